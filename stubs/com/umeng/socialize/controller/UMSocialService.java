// Stand-in for the Umeng share SDK 4.x UMSocialService, with the obfuscated method names the app calls (a plain stand-in, not the real SDK).
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.c.c;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMSocialService {
    private String shareContent;
    private final Map<c, BaseShareContent> media = new LinkedHashMap<c, BaseShareContent>();

    /** setShareContent: text for platforms whose content has none. */
    public void a(String content) {
        shareContent = content;
    }

    /** setShareMedia: the content for its platform. */
    public void a(BaseShareContent content) {
        media.put(content.platform, content);
    }

    /** openShare: a board of the platforms given content; a tap shares that platform's content. */
    public void a(final Activity activity, boolean forceLogin) {
        new ShareAction(activity).setDisplayList(media.keySet().toArray(new c[0]))
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void a(com.umeng.socialize.shareboard.a_2 snsPlatform, c platform) {
                        BaseShareContent content = media.get(platform);
                        new ShareAction(activity).setPlatform(platform).withTitle(content.title)
                                .withText(content.text != null ? content.text : shareContent)
                                .withMedia(content.image).withTargetUrl(content.targetUrl).share();
                    }
                }).open();
    }
}
