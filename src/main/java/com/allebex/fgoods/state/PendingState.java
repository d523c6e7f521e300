/*
 * NamedEntity subtype whose getSize always reports 0.
 */
package com.allebex.fgoods.state;

import com.allebex.fgoods.common.base.NamedEntity;

public class PendingState extends NamedEntity {
    @Override
    public int getSize() {
        return 0;
    }
}
