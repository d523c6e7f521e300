/*
 * Handles the server reply to withdrawing a requirement. A success state logs, raises the parent
 * FragmentBuyer's expired count and reloads this tab's data, while any other state goes to the
 * fragment's error handler. Both the reply path and the network-failure path end by hiding the
 * loading view.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

class CancelRequireFindingCallback extends RequestCallBack<String>
{
    final FragmentBuyerTabFindding fragment;

    CancelRequireFindingCallback(FragmentBuyerTabFindding findding)
    {
        fragment = findding;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData)
    {
        Map<String, Object> result = responseData.getResultMap();

        if (CommonUtils2.isStateSuccess(result))
        {
            // The cast below requires parent_fragment to be a FragmentBuyer; any other parent type
            // throws ClassCastException.
            PrettyLogger.tag(fragment.logTag).logNoThrowable("onSuccess : withdraw");
            ((FragmentBuyer) fragment.parent_fragment)
                    .increaseExpiredCount();
            fragment.loadData();
        } else
        {
            fragment.utils.handle(null, fragment.getActivity(), result, true);
        }
        // hideLoading runs after either branch, so an error reply also closes the loading view.
        fragment.hideLoading();
    }

    @Override
    public void onFailure(HttpException error, String info)
    {
        fragment.hideLoading();
    }
}
