// Stand-in for the Umeng share SDK's UMShareListener (a plain stand-in, not the real SDK).
package com.umeng.socialize;

import com.umeng.socialize.c.c;

public interface UMShareListener {
    void onResult(c platform);

    void onError(c platform, Throwable t);

    void onCancel(c platform);
}
