// Stand-in for the Umeng share SDK's SHARE_MEDIA enum, obfuscated as com.umeng.socialize.c.c (a plain stand-in, not the real SDK).
package com.umeng.socialize.c;

public enum c {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
