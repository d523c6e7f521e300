/*
 * NamedEntity subtype carrying a value, OFF 0 or ON 1; getSize returns it unchanged, and the
 * constructor accepts any int.
 */
package com.allebex.fgoods.state;

import com.allebex.fgoods.common.base.NamedEntity;

public class ValueState extends NamedEntity {

    public static final int OFF = 0;

    public static final int ON = 1;

    private int value;

    public ValueState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int getSize() {
        return getValue();
    }
}
