/*
 * Runs the resend countdown of AtyResetPwd, sleeping one second per step and posting each
 * remaining value to the activity's countdownHandler. The static countdownBase carries spent
 * seconds between runs.
 */
package com.allebex.fgoods.ui.view;

import android.os.Message;

import com.allebex.fgoods.common.utils.time.TimeUtil;

// Counts the 30 second resend delay down, continuing from time already spent.
class ResetPwdCountdownRunnable implements Runnable {
    final AtyResetPwd activity;

    ResetPwdCountdownRunnable(AtyResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int remaining = 30;
        // Example: base 5 and elapsedSeconds 10 give remaining 15 and base 15; a sum of 30 or more
        // restarts a full 30.
        if (AtyResetPwd.countdownBase + this.activity.elapsedSeconds >= 30) {
            AtyResetPwd.countdownBase = 0;
        } else {
            remaining = 30 - this.activity.elapsedSeconds - AtyResetPwd.countdownBase;
            AtyResetPwd.countdownBase += this.activity.elapsedSeconds;
        }

        // Stops early when isAlive turns false, leaving countdownBase at the seconds already
        // spent.
        while (remaining > 0 && this.activity.isAlive) {
            try {
                Thread.sleep(1000L);
                --remaining;
                ++AtyResetPwd.countdownBase;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Message message = this.activity.countdownHandler.obtainMessage(11111);
            message.arg1 = remaining;
            message.sendToTarget();
            if (remaining == 0) {
                AtyResetPwd.lastExitTime = TimeUtil.now();
                // Setting 31 makes the next run's check reach 30, so that run starts a fresh full
                // countdown.
                this.activity.elapsedSeconds = 31;
                break;
            }
        }

    }
}
