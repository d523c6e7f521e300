// Stand-in for the Umeng community SDK's Loginable (a plain stand-in, not the real SDK).
package com.umeng.comm.core.login;

import android.content.Context;

public interface Loginable {
    void login(Context context, LoginListener listener);

    void logout(Context context, LoginListener listener);
}
