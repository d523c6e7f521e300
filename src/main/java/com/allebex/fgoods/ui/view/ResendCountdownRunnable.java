/*
 * Counts down the 30-second resend wait one second per tick, posting each remaining count to the
 * owner's handler as message 11111.
 */
package com.allebex.fgoods.ui.view;

import android.os.Message;

import com.allebex.fgoods.common.utils.time.TimeUtil;

class ResendCountdownRunnable implements Runnable {
    final RegisterInputCodeAty owner;

    ResendCountdownRunnable(RegisterInputCodeAty registerInputCodeAty) {
        owner = registerInputCodeAty;
    }


    @Override
    public void run() {
        final int SECONDS = 30;
        int s;
        // Continue a countdown already in progress, or start a new one once it has run out
        if (RegisterInputCodeAty.lastElapsedSeconds + owner.elapsedSeconds >= SECONDS) {
            RegisterInputCodeAty.lastElapsedSeconds = 0;
            s = SECONDS;
        } else {
            s = SECONDS - (owner.elapsedSeconds + RegisterInputCodeAty.lastElapsedSeconds);

            RegisterInputCodeAty.lastElapsedSeconds += owner.elapsedSeconds;
        }

        while (s > 0) {
            if (!owner.countingDown)
                break;
            try {
                Thread.sleep(1000);
                s--;
                RegisterInputCodeAty.lastElapsedSeconds++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = owner.handler.obtainMessage(11111);
            msg.arg1 = s;
            msg.sendToTarget();
            if (s == 0) {
                RegisterInputCodeAty.lastSendTimeMillis = TimeUtil.now();
                // 31 exceeds the 30-second limit, so the next run starts a fresh full countdown.
                owner.elapsedSeconds = 31;
                break;
            }
        }
    }
}
