// Stand-in for the Umeng share SDK 4.x CircleShareContent (WeChat Moments; a plain stand-in, not the real SDK).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.c.c;
import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
    public CircleShareContent() {
        super(c.WEIXIN_CIRCLE);
    }
}
