/*
 * Background countdown for AtyBangdPhoneNext. Once a second, while the activity's running flag is
 * set, it sends message 11111 to the activity's handler with the remaining seconds in arg1.
 * Reaching zero clears running, records pausedAt and ends the loop.
 */
package com.allebex.fgoods.ui.view;

import android.os.Message;

import com.allebex.fgoods.common.utils.time.TimeUtil;

class CountdownRunnable implements Runnable {
    final AtyBangdPhoneNext activity;
    final int leaveSeconds;

    CountdownRunnable(AtyBangdPhoneNext next, int i) {
        activity = next;
        leaveSeconds = i;
    }

    @Override
    public void run() {
        int remainSec = leaveSeconds;
        com.allebex.fgoods.third.logging.PrettyLogger.tag(activity.logTag).debug("fooo leaveSeconds======" + remainSec, new Object[0]);
        // If another thread clears activity.running, the loop ends after the current tick's
        // message is sent.
        while (activity.running) {
            Message msg = activity.handler.obtainMessage(11111);
            try {
                Thread.sleep(1000);
                --remainSec;
                AtyBangdPhoneNext.retryCount++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Example: leaveSeconds 30 sends 29, 28 and so on down to 0. At 0, running is cleared
            // before that last message is sent.
            if (remainSec == 0) {
                activity.running = false;
            }
            msg.arg1 = remainSec;
            msg.sendToTarget();
            if (remainSec == 0) {
                AtyBangdPhoneNext.pausedAt = TimeUtil.now();
                activity.elapsedSeconds = 31;
                break;
            }
        }
    }
}
