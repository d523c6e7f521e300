/*
 * Background task that connects the activity's socket and then reads lines until the stream ends
 * or fails.
 */
package com.allebex.fgoods.ui.view.hangqing;

class SocketReadTask implements Runnable {

    final HangQingAty activity;

    SocketReadTask(HangQingAty tab) {
        activity = tab;
    }

    @Override
    public void run() {
        activity.connectSocket();
        activity.readSocketLines();
    }
}
