// Stand-in for the Umeng share SDK's ShareAction (a plain stand-in, not the real SDK).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.c.c;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.a_2;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * One share. No platform client is reached: share() keeps the share in lastShare and reports it
 * to the callback as done.
 */
public class ShareAction {
    /** The last share made, for callers to read. */
    public static ShareAction lastShare;

    public c platform;
    public String title;
    public String text;
    public UMImage media;
    public String targetUrl;

    private final Activity activity;
    private c[] displayList = new c[0];
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(c... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setPlatform(c platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    /** Shows the display list as a board; a tap goes to the board listener, or else shares there. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                c chosen = displayList[which];
                if (boardListener != null) {
                    boardListener.a(new a_2(chosen), chosen);
                } else {
                    setPlatform(chosen).share();
                }
            }
        }).show();
    }

    public void share() {
        if (platform == null) {
            if (callback != null) {
                callback.onError(null, new IllegalStateException("no platform set"));
            }
            return;
        }
        lastShare = this;
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
