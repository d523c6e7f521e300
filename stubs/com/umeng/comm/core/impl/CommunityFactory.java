// Stand-in for the Umeng community SDK's CommunityFactory (a plain stand-in, not the real SDK).
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.utils.ResFinder;

public class CommunityFactory {
    private static CommunitySDK sdk;

    /** The one community instance; the first call also hands the context to ResFinder. */
    public static synchronized CommunitySDK getCommSDK(Context context) {
        if (sdk == null) {
            ResFinder.initContext(context);
            sdk = new CommunitySDK();
        }
        return sdk;
    }
}
