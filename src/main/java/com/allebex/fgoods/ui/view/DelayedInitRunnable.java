/*
 * Starts the owner's loading indicator, then posts empty message 3 to the owner's handler.
 */
package com.allebex.fgoods.ui.view;

class DelayedInitRunnable implements Runnable {
    final WhatsnewActivity owner;

    DelayedInitRunnable(WhatsnewActivity whatsnewActivity) {
        owner = whatsnewActivity;
    }

    @Override
    public void run() {
        owner.loadingIndicator.start();
        owner.handler.sendEmptyMessage(3);
    }
}
