package com.allebex.fgoods.event;

import com.allebex.fgoods.common.base.AppEvent;

/** Asks the main page to show its filter popup. */
public class PopupRequestEvent extends AppEvent {
    public PopupRequestEvent() {
        super(0);
    }
}
