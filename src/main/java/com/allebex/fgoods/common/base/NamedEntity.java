/*
 * An abstract base that holds a mutable name, null until set, and leaves getSize to subclasses.
 */
package com.allebex.fgoods.common.base;

public abstract class NamedEntity {

    private String name;

    public abstract int getSize();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
