/*
 * Shows a toast for the result of a share started by ShareHelper, using the application context
 * from ResFinder so no activity is needed.
 */
package com.umeng.comm.ui.utils;

import android.widget.Toast;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {

    final ShareHelper helper;

    ShareResultListener(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(com.umeng.socialize.c.c platform) {
        // Matches on the platform's name() string; a platform with any other name gets no success
        // toast.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(ResFinder.getApplicationContext(), platform.name() + " 收藏成功啦",
                    Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QQ")) {
            Toast.makeText(ResFinder.getApplicationContext(), "QQ分享成功啦", Toast.LENGTH_SHORT)
                    .show();
        } else if (platform.name().equals("WEIXIN_CIRCLE")) {
            Toast.makeText(ResFinder.getApplicationContext(), "微信朋友圈分享成功啦",
                    Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN")) {
            Toast.makeText(ResFinder.getApplicationContext(), "微信分享成功啦", Toast.LENGTH_SHORT)
                    .show();
        } else if (platform.name().equals("SINA")) {
            Toast.makeText(ResFinder.getApplicationContext(), "新浪微博分享成功啦", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onError(com.umeng.socialize.c.c platform, Throwable t) {
        // The failure text is built from the platform object's string form, so every platform gets
        // one; cancelling shows nothing.
        Toast.makeText(ResFinder.getApplicationContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onCancel(com.umeng.socialize.c.c platform) {
    }
}
