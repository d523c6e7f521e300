/*
 * Wraps the SDK's login listener so a successful login also saves a flag in shared preferences.
 * Start and completion events are passed on to the wrapped listener unchanged.
 */
package com.allebex.fgoods.umengcomm;

import android.content.Context;

import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

class LoginCallbackWrapper implements LoginListener {
    final UmengLoginable loginable;
    final LoginListener listener;
    final Context context;

    LoginCallbackWrapper(UmengLoginable loginable, LoginListener listener, Context context) {
        this.loginable = loginable;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onComplete(int stCode, CommUser userInfo) {
        // Only status 200 writes isLogin as true. Other codes leave the stored flag as it is but
        // still reach the listener.
        if (stCode == 200) {
            SharedPrefsUtils.putBoolean(context, "isLogin", true);
        }
        listener.onComplete(stCode, userInfo);
    }
}
