package com.allebex.fgoods.event;

import com.allebex.fgoods.common.base.AppEvent;

/** Open the saler page on this sub-tab. */
public class SalerTabEvent extends AppEvent {
    public SalerTabEvent(int value) {
        super(value);
    }
}
