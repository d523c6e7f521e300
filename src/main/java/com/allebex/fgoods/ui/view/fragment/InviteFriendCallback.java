/*
 * Handles the invite-friends request for the user center. On a successful state it reads TITLE,
 * DETAILS and URL from the response and passes them to ShareHelper.shareToAll. Otherwise the
 * response handler gets the fragment's shared callback. The loading indicator is hidden after
 * success or HTTP failure, but not on cancel.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

class InviteFriendCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentUserCenter userCenter;

    InviteFriendCallback(FragmentUserCenter fragmentusercenter) {
        userCenter = fragmentusercenter;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responsedata)
    {
        Map map = (Map)responsedata.getResultMap();
        PrettyLogger.logNoThrowable("fooooo2096====" + map, new Object[0]);
        if(responsedata != null && CommonUtils2.isStateSuccess(map))
        {
            // The three values are cast to String, so each must be a string or absent.
            String title = (String)map.get("TITLE");
            String details = (String)map.get("DETAILS");
            String url = (String)map.get("URL");
            // The static field b_2.a is set to the escaped label just before the share call and
            // stays set afterwards.
            com.umeng.comm.ui.a.b_2.a = "\u6211-\u9080\u8bf7\u597d\u53cb";
            com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToAll(userCenter.getActivity(), url, title, details);
        } else
        {
            userCenter.utils.handle(userCenter.callback, userCenter.context, map, true);
        }
        userCenter.hideLoading();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException httpexception, String s)
    {
        userCenter.hideLoading();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    public void onLoading(long total, long current, boolean flag)
    {
        super.onLoading(total, current, flag);
    }
}
