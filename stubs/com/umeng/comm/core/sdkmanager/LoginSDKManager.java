// Stand-in for the Umeng community SDK's LoginSDKManager (a plain stand-in, not the real SDK).
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.core.login.Loginable;

public class LoginSDKManager {
    private static final LoginSDKManager instance = new LoginSDKManager();

    /** The login implementation the community uses. */
    public Loginable currentLoginable;

    public static LoginSDKManager getInstance() {
        return instance;
    }

    public void addAndUse(Loginable loginable) {
        currentLoginable = loginable;
    }
}
