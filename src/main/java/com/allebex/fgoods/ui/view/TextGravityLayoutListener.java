/*
 * Waits for the first layout of companyNameText in AtyMyInfoData and unregisters itself so it runs
 * once. If the text wraps past one line, it is left-aligned and vertically centred.
 */
package com.allebex.fgoods.ui.view;

import android.view.Gravity;
import android.view.ViewTreeObserver;

import com.allebex.fgoods.common.utils.sdk.SdkVersionUtil;

class TextGravityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtyMyInfoData activity;

    TextGravityLayoutListener(AtyMyInfoData activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.activity.companyNameText.getViewTreeObserver();
        // API 16 added removeOnGlobalLayoutListener; older versions use the earlier
        // removeGlobalOnLayoutListener name.
        if (SdkVersionUtil.isAtLeast(16)) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener(this);
        }

        if (this.activity.companyNameText.getLineCount() > 1) {
            this.activity.companyNameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

    }
}
