// Stand-in for the Umeng share SDK 4.x SocializeListeners (a plain stand-in, not the real SDK).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {
    public interface SocializeClientListener {
        void onStart();

        void onComplete(int stCode, SocializeEntity entity);
    }
}
