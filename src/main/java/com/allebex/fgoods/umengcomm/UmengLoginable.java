/*
 * Login provider for the community SDK. login stores a wrapped listener in CustonLoginActivity's
 * static field and starts that activity, which reports the result. logout reports status 200 with
 * the SDK's logged-in user and removes the stored isLogin flag.
 */
package com.allebex.fgoods.umengcomm;

import android.content.Context;
import android.content.Intent;

import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;
import com.umeng.comm.core.utils.Log;

public class UmengLoginable implements Loginable {

    @Override
    public void login(Context contex, LoginListener l) {

        SharedPrefsUtils.getBoolean(contex, "isLogin");
        // Set before startActivity so the activity finds it when it resumes.
        CustonLoginActivity.loginListener = new LoginCallbackWrapper(this, l, contex);
        contex.startActivity(new Intent(contex, CustonLoginActivity.class));
    }

    @Override public void logout(Context context, LoginListener listener) {
        Log.d("", "### 注销登录 ");
        listener.onComplete(200, CommConfig.getConfig().loginedUser);
        SharedPrefsUtils.remove(context, "isLogin");
    }
}
