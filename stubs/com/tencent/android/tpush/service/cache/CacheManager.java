// Stand-in for Tencent XG push's CacheManager (a plain stand-in, not the real SDK).
package com.tencent.android.tpush.service.cache;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;

public class CacheManager {
    /** The registration kept on this device: its token, or null before registerPush. */
    public static String getRegisterInfo(Context context) {
        return XGPushConfig.getToken(context);
    }
}
