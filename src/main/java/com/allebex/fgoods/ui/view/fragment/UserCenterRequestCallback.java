/*
 * Handles the user-center info request. A successful state passes the response map to the fragment
 * through access$1300, and any other state goes to the response handler with the fragment's shared
 * callback. hideLoading() runs after success or HTTP failure, while a cancel leaves the loading
 * indicator as it is.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

class UserCenterRequestCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentUserCenter userCenter;

    UserCenterRequestCallback(FragmentUserCenter fragmentusercenter) {
        userCenter = fragmentusercenter;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responsedata)
    {
        // The result map is read before the state check and is what both branches receive.
        Map map = (Map)responsedata.getResultMap();
        PrettyLogger.logNoThrowable("fooooo====" + responsedata, new Object[0]);
        if(responsedata != null && CommonUtils2.isStateSuccess(map))
        {
            com.allebex.fgoods.ui.view.fragment.FragmentUserCenter.access$1300(userCenter, map);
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
