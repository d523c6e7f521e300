// Stand-in for the Umeng share SDK 4.x WeiXinShareContent (a plain stand-in, not the real SDK).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.c.c;
import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
    public WeiXinShareContent() {
        super(c.WEIXIN);
    }
}
