/*
 * NamedEntity subtype carrying a level; getSize reports that level, LOW 1 or HIGH 2 by the
 * constants, though the constructor accepts any int.
 */
package com.allebex.fgoods.state;

import com.allebex.fgoods.common.base.NamedEntity;

public class FlagState extends NamedEntity {

    public static final int LOW = 1;

    public static final int HIGH = 2;

    private int level;

    public FlagState(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public int getSize() {
        return getLevel();
    }
}
