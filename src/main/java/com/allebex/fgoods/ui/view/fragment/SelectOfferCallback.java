/*
 * Handles the reply to choosing an offer. A success state shows a tip toast with the gained SCORE,
 * shows an upgrade toast when LEVEL is not "0", then passes the result to handleSucConfirm. Any
 * other state goes to the fragment's error handler, and the loading view is hidden after the reply
 * or a network failure.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.widget.ToastHelper;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

class SelectOfferCallback extends RequestCallBack<String>
{
    final FragmentBuyerTabFindding fragment;

    SelectOfferCallback(FragmentBuyerTabFindding findding)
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
        // A success reply must carry SCORE and LEVEL, because each is read with toString and a
        // missing one throws before hideLoading is reached.
        Map result = responseData.getResultMap();
        if (CommonUtils2.isStateSuccess(result))
        {
            // The tip text is "+" plus SCORE, e.g. SCORE 5 shows "+5" next to " 提交成功". Both toasts
            // go into the rootView's toast_layout.
            ToastHelper.getInstance().showTipToast(fragment.context,
                    (ViewGroup) fragment.rootView.findViewById(R.id.toast_layout),
                    "+" + result.get("SCORE").toString(), " 提交成功");

            // LEVEL is compared as text, so only the exact string "0" skips the upgrade toast;
            // "0.0" or "2" both show it.
            if (!result.get("LEVEL").toString().equals("0"))
            {
                ToastHelper.getInstance()
                        .showUpgradeToast(fragment.context,
                                (ViewGroup) fragment.rootView.findViewById(R.id.toast_layout));
            }
            fragment.handleSucConfirm(result);
        } else
        {
            fragment.utils.handle(null, fragment.getActivity(), result,
                    true);
        }
        fragment.hideLoading();
    }

    @Override
    public void onFailure(HttpException error, String info)
    {
        fragment.hideLoading();
    }
}
