/*
 * NamedEntity subtype carrying a mode, OFF 0, ON 1 or BUSY 2; getSize returns the mode, so OFF
 * reports 0, and any other int passed in is kept as given.
 */
package com.allebex.fgoods.state;

import com.allebex.fgoods.common.base.NamedEntity;

public class ModeState extends NamedEntity {

    public static final int OFF = 0;

    public static final int ON = 1;

    public static final int BUSY = 2;

    private int mode;

    public ModeState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }


    @Override
    public int getSize() {
        return getMode();
    }
}
