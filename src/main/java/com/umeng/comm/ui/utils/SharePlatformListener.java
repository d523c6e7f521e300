/*
 * Reacts to a platform picked on the share board: it records an analytics event named by b_2.a,
 * with the platform's display name and, for most sources, the link and source. It then passes
 * ShareHelper's link, title, text and media to the matching share method. A JSON error only skips
 * the event, and sharing still runs afterward.
 */
package com.umeng.comm.ui.utils;

import android.util.Log;

import com.tracking.analytics.events.EventTracker;
import com.umeng.comm.ui.a.b_2;
import com.umeng.socialize.c.c;
import com.umeng.socialize.shareboard.a_2;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONException;
import org.json.JSONObject;

class SharePlatformListener implements ShareBoardlistener {
	final ShareHelper content;
	SharePlatformListener ( ShareHelper content) {
		this.content = content;
	}
	
	@Override
	public void a(a_2 snsPlatform,
			c share_media) {
		JSONObject _property = new JSONObject();
		try {
			// 分享平台
			if (share_media.toString().equals("WEIXIN")) {
				_property.put("分享平台", "微信");
			} else if (share_media.toString().equals("WEIXIN_CIRCLE")) {
				_property.put("分享平台", "朋友圈");
			} else if (share_media.toString().equals("SINA")) {
				_property.put("分享平台", "微博");
			} else if (share_media.toString().equals("QQ")) {
				_property.put("分享平台", "QQ");
			}
			// For the mall detail and list share sources only the platform is recorded; every
			// other source also gets the target link and the source name.
			if (b_2.a.equals("商城-详情分享")
					|| b_2.a.equals("商城-详情分享")
					|| b_2.a.equals("商城-列表分享")
					|| b_2.a.equals("商城-列表分享")) {

			} else {
				_property.put("分享链接", content.targetUrl);
				_property.put("分享来源", b_2.a);
			}
			Log.d("_property====>", _property.toString());
			EventTracker.getInstance().track(content.activity, b_2.a,
					_property);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Platforms other than these four start no share, though the event above is still tracked.
		if (share_media.equals(c.QQ)) {
			content.shareToQQ(content.activity, content.targetUrl, content.title,
					content.text, content.mediaUrl);

		} else if (share_media.equals(c.WEIXIN)) {
			content.shareToWeixin(content.activity, content.targetUrl, content.title,
					content.text, content.mediaUrl);
		} else if (share_media.equals(c.WEIXIN_CIRCLE)) {
			// Moments gets the title and text joined by a space as its title.
			content.shareToWeixinCircle(content.activity, content.targetUrl, content.title
					+ " " + content.text, content.text, content.mediaUrl);
		} else if (share_media.equals(c.SINA)) {
			content.shareToSina(content.activity, content.targetUrl,
					content.title, content.text, content.mediaUrl);
		}
	}
}
