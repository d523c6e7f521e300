/*
 * Draws the resend-code countdown on the owner's button from message 11111, whose arg1 holds the
 * seconds left.
 */
package com.allebex.fgoods.ui.view;

import android.os.Handler;
import android.os.Message;

import com.allebex.fgoods.R;

class CountdownHandler extends Handler {
    final RegisterInputCodeAty owner;

    CountdownHandler(RegisterInputCodeAty registerInputCodeAty) {
        owner = registerInputCodeAty;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11111:
                // Negative counts are ignored. A positive count such as 12 shows "12秒后重新获取" on a
                // gray, disabled button, while zero restores the white-text style and label.
                if (msg.arg1 >= 0) {
                    String s = String.valueOf(msg.arg1);
                    if (!"0".equals(s)) {
                        owner.getCodeAgainBt.setBackgroundResource(R.drawable.round_corner_grayline_white_bg);
                        owner.getCodeAgainBt.setTextColor(owner.getResources().getColor(
                                R.color.third_text));
                        owner.getCodeAgainBt.setText(s + "秒后重新获取");
                        owner.getCodeAgainBt.setEnabled(false);
                    } else {
                        owner.getCodeAgainBt.setBackgroundResource(R.drawable.get_verification_code_back);
                        owner.getCodeAgainBt.setTextColor(owner.getResources().getColor(
                                R.color.white));
                        owner.getCodeAgainBt.setText("获取验证码");
                        // The button is enabled only at zero, so it cannot be pressed while a
                        // countdown is still running.
                        owner.getCodeAgainBt.setEnabled(true);
                    }
                }
                break;
        }
    }
}
