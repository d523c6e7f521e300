/*
 * A mutable pair of two strings, set by the constructor and replaceable through setters. The
 * fields are package-visible, so code in the same package can also change them directly.
 */
package com.allebex.fgoods.ui.model;

public class StringPair {
    String first;
    String second;
    public StringPair(String f, String s) {
        first = f;
        second = s;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
