/*
 * Opens Umeng social sharing for a link with a title and text, either through a share board
 * listing four platforms or directly for one platform. A lazily created singleton keeps the
 * arguments of the latest call in package-visible fields. It builds two listeners once, each given
 * this instance. Every share reports its outcome to shareListener, a ShareResultListener, and
 * board-based shares also register a board click listener. The direct methods fall back to the
 * launcher icon as media when no media URL is given.
 */
package com.umeng.comm.ui.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.allebex.fgoods.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享相关api,调用分享功能，先调用该类中相应的方法
 * 
 */

public class ShareHelper {
    /**
     * Public and mutable, so callers can replace or clear the shared instance; getInstance creates
     * a new one whenever it is null.
     */
    public static ShareHelper instance = null;

    /**
     * These five fields are overwritten by every share method except shareWithBoardListener, so
     * they describe the latest share started through those methods.
     */
    Activity activity;
    String title;
    String targetUrl;
    String text;
    String mediaUrl;
    /**
     * Both listeners are created with this instance, once per helper, and reused by every share.
     */
    public UMShareListener shareListener = new ShareResultListener(this);
    ShareBoardlistener boardListener = new SharePlatformListener(this);

    /**
     * Created on first call and reused afterwards, so the stored share fields persist across
     * callers.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }
    
    /**
     * Leaves the stored fields untouched and uses the caller's board listener in place of
     * boardListener, while still reporting results to shareListener.
     */
    public void shareWithBoardListener(Activity activity, String targetUrl, String title, String text, ShareBoardlistener boardlistener) {
        new ShareAction(activity).setDisplayList(com.umeng.socialize.c.c.WEIXIN, com.umeng.socialize.c.c.WEIXIN_CIRCLE,
                com.umeng.socialize.c.c.QQ, com.umeng.socialize.c.c.SINA)
                .withTitle(title)
                .withText(text)
                .withMedia(new com.umeng.socialize.media.j(activity, R.drawable.ic_launcher))
                .withTargetUrl(targetUrl)
                .setCallback(shareListener)
                .setShareboardclickCallback(boardlistener)
                .open();
    }

    /**
     * Stores the arguments with mediaUrl cleared, then opens the board with the launcher icon as
     * media; each board-based method shows the same four display entries.
     */
    public void shareToAll(Activity activity, String targetUrl, String title, String text) {
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.title = title;
        this.text = text;
        this.mediaUrl = "";
        new ShareAction(activity).setDisplayList(com.umeng.socialize.c.c.WEIXIN, com.umeng.socialize.c.c.WEIXIN_CIRCLE,
                com.umeng.socialize.c.c.QQ, com.umeng.socialize.c.c.SINA)
                .withTitle(title)
                .withText(text)
                .withMedia(new com.umeng.socialize.media.j(activity, R.drawable.ic_launcher))
                .withTargetUrl(targetUrl)
                .setCallback(shareListener)
                .setShareboardclickCallback(boardListener)
                .open();
    }
    
    /**
     * Like shareToAll but with caller-supplied media. Stores the arguments with mediaUrl cleared.
     */
    public void shareWithMedia(Activity activity, String targetUrl, String title, String text, com.umeng.socialize.media.j media) {
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.title = title;
        this.text = text;
        this.mediaUrl = "";
        // The supplied media object replaces the launcher icon and is not kept in any field.
        new ShareAction(activity).setDisplayList(com.umeng.socialize.c.c.WEIXIN, com.umeng.socialize.c.c.WEIXIN_CIRCLE,
                com.umeng.socialize.c.c.QQ, com.umeng.socialize.c.c.SINA)
                .withTitle(title)
                .withText(text)
                .withMedia(media)
                .withTargetUrl(targetUrl)
                .setCallback(shareListener)
                .setShareboardclickCallback(boardListener)
                .open();
    }


    /**
     * 分享到qq
     * 
     * @param activity
     * @param targetUrl
     * @param title
     * @param mediaUrl
     */
    public void shareToQQ(Activity activity, String targetUrl, String title, String text,
            String mediaUrl) {
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.title = title;
        this.text = text;
        this.mediaUrl = mediaUrl;
        
        // A direct share: setPlatform plus share() skips the board, so no board listener is set.
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(com.umeng.socialize.c.c.QQ);
        shareAction.withTitle(title);
        shareAction.withText(text);
        // A null or empty mediaUrl, as judged by TextUtils.isEmpty, falls back to the launcher
        // icon; otherwise the media is built from mediaUrl.
        if (TextUtils.isEmpty(mediaUrl)) {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, R.drawable.ic_launcher));
        } else {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, mediaUrl));
        }
        shareAction.withTargetUrl(targetUrl);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    /**
     * 分享到微博
     * 
     * @param activity
     * @param targetUrl
     * @param title
     * @param mediaUrl
     */
    public void shareToSina(Activity activity, String targetUrl, String title, String text,
            String mediaUrl) {
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.title = title;
        this.text = text;
        this.mediaUrl = mediaUrl;
        
        Log.d("ShareInfo","shareToSINA======"+text);
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(com.umeng.socialize.c.c.SINA);
        
        // 新浪分享时text作为标题, title作为正文
        shareAction.withTitle(text);
        // Example: title "Hello" and text "World" are shared with title "World" and body "Hello -
        // ".
        shareAction.withText(title + " - ");
        if (TextUtils.isEmpty(mediaUrl)) {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, R.drawable.ic_launcher));
        } else {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, mediaUrl));
        }
        shareAction.withTargetUrl(targetUrl);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    /**
     * 分享状态到微信
     * 
     * @param activity
     * @param targetUrl
     * @param title
     * @param mediaUrl
     */
    public void shareToWeixin(Activity activity, String targetUrl, String title, String text,
            String mediaUrl) {
        // Same flow as shareToQQ with only the platform changed.
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.title = title;
        this.text = text;
        this.mediaUrl = mediaUrl;
        
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(com.umeng.socialize.c.c.WEIXIN);
        shareAction.withTitle(title);
        shareAction.withText(text);
        if (TextUtils.isEmpty(mediaUrl)) {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, R.drawable.ic_launcher));
        } else {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, mediaUrl));
        }
        shareAction.withTargetUrl(targetUrl);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    /**
     * 分享到微信朋友圈
     * 
     * @param activity
     * @param targetUrl
     * @param title
     * @param mediaUrl
     */
    public void shareToWeixinCircle(Activity activity, String targetUrl, String title, String text,
            String mediaUrl) {
        // Same flow as shareToQQ with only the platform changed.
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.title = title;
        this.text = text;
        this.mediaUrl = mediaUrl;
        
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(com.umeng.socialize.c.c.WEIXIN_CIRCLE);
        shareAction.withTitle(title);
        shareAction.withText(text);
        if (TextUtils.isEmpty(mediaUrl)) {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, R.drawable.ic_launcher));
        } else {
            shareAction.withMedia(new com.umeng.socialize.media.j(activity, mediaUrl));
        }
        shareAction.withTargetUrl(targetUrl);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }
}
