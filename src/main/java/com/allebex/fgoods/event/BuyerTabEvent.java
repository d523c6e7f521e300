package com.allebex.fgoods.event;

import com.allebex.fgoods.common.base.AppEvent;

/** Open the buyer page on this sub-tab. */
public class BuyerTabEvent extends AppEvent {
    public BuyerTabEvent(int value) {
        super(value);
    }
}
