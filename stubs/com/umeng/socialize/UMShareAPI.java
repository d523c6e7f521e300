// Stand-in for the Umeng share SDK's UMShareAPI (a plain stand-in, not the real SDK).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** No platform client is started by the stand-in, so no share waits for an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
