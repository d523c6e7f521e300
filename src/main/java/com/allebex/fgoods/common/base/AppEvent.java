package com.allebex.fgoods.common.base;

/**
 * EventBus event carrying one int (a role or tab index).
 */
public class AppEvent {
    private final int value;

    public AppEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
