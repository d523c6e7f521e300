package com.allebex.fgoods.event;

import com.allebex.fgoods.common.base.AppEvent;

/** Switch the main page to this role. */
public class RoleChangeEvent extends AppEvent {
    public RoleChangeEvent(int value) {
        super(value);
    }
}
