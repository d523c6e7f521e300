/*
 * Reacts to a pick on the AtyBaiKe share board. It first reports a share event that records the
 * platform name and the link. It then hands the activity's title, content, image and an altered
 * URL to the Umeng ShareHelper for the matching platform. Every branch uses shareUrl with its last
 * character removed and one platform-specific letter appended.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.EventReporter;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONException;
import org.json.JSONObject;

class BaiKeShareListener implements ShareBoardlistener{
    final AtyBaiKe activity;

    BaiKeShareListener(AtyBaiKe ke) {
        activity = ke;
    }

    @Override
    public void a(com.umeng.socialize.shareboard.a_2 platform, com.umeng.socialize.c.c share_media) {
        JSONObject object = new JSONObject();
        // A JSONException only skips the event report; sharing still goes ahead below.
        try {
            object.put("分享平台", share_media.name());
            // shareUrl must be non-empty, because substring(0, length - 1) drops its final
            // character.
            object.put("分享链接",activity.shareUrl.substring(0, activity.shareUrl.length() - 1));
            EventReporter.reportEvent(activity.context,"不锈百科-文章分享",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        LogUtils.debug("ShareInfo", "share_media=====" + share_media.name());
        com.allebex.fgoods.third.logging.PrettyLogger.tag("ShareInfo").debug("shareUrl========= " + activity.shareUrl.substring(0, activity.shareUrl.length() - 1) + "D", new Object[0]);
        // The suffix depends on the media name: SINA gets E, QQ gets D, WEIXIN gets C and
        // WEIXIN_CIRCLE gets F. For example, "...id=5x" shared to QQ becomes "...id=5D". Any other
        // name shares nothing.
        if (share_media.name().equals("SINA")) {
            com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToSina(activity, activity.shareUrl.substring(0, activity.shareUrl.length() - 1) + "E", activity.shareTitle, activity.shareContent, activity.shareImage);
        } else if (share_media.name().equals("QQ")) {
            com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToQQ(activity, activity.shareUrl.substring(0, activity.shareUrl.length() - 1) + "D", activity.shareTitle, activity.shareContent, activity.shareImage);
        } else if (share_media.name().equals("WEIXIN")) {
            com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToWeixin(activity, activity.shareUrl.substring(0, activity.shareUrl.length() - 1) + "C", activity.shareTitle, activity.shareContent, activity.shareImage);
        } else if(share_media.name().equals("WEIXIN_CIRCLE")) {
            com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToWeixinCircle(activity, activity.shareUrl.substring(0, activity.shareUrl.length() - 1) + "F", activity.shareTitle, activity.shareContent, activity.shareImage);
        }
    }

}
