// Stand-in for the Umeng share SDK's SnsPlatform, obfuscated as com.umeng.socialize.shareboard.a_2 (a plain stand-in, not the real SDK).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.c.c;

/** A platform entry of the share board. */
public class a_2 {
    public final c mPlatform;

    public a_2(c platform) {
        mPlatform = platform;
    }
}
