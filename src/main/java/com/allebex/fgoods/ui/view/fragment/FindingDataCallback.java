/*
 * Handles the reply to a network request made for FragmentBuyerTabFindding and hands each outcome
 * back to that fragment. A reply in a success state with a DATAS key goes to handleDataResult. A
 * success without DATAS goes to the fragment's utils handler. Any other reply goes to that handler
 * with a ReloginCallback, and the fragment's refresh is ended. A failure shows a network-error
 * toast. onFailure, onFinished and onSuccess each call reloadData.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

class FindingDataCallback extends RequestCallBack<String>
    {
        /**
         * ReloginCallback reaches the fragment through this field, so it is kept package-visible.
         */
        final FragmentBuyerTabFindding fragment;

        FindingDataCallback(FragmentBuyerTabFindding findding)
        {
            super();
            fragment = findding;
        }

        @Override
        public final void onFailure(HttpException httpexception, String s)
        {
            fragment.showToast(fragment.getStringSafe(R.string.net_state_net_err));
            fragment.reloadData();
        }

        @Override
        public final void onFinished()
        {
            super.onFinished();
            fragment.reloadData();
        }

        @Override
        public final void onLoading(long l, long l1, boolean flag)
        {
            super.onLoading(l, l1, flag);
        }

        @Override
        public final void onStart()
        {
            super.onStart();
        }

        @Override
        public final void onSuccess(ResponseInfo<String> responsedata)
        {
            Map map = responsedata.getResultMap();
            PrettyLogger.tag(fragment.logTag).logNoThrowable((new StringBuilder("fooo 2030=======")).append(map).toString(), new Object[0]);
            // A reply not in a success state goes to the handler with a ReloginCallback, so a 205
            // result can switch the fragment to its no-data view.
            if (responsedata != null && CommonUtils2.isStateSuccess(map))
            {
                if (map.containsKey("DATAS"))
                {
                    fragment.handleDataResult(map);
                } else
                {
                    fragment.utils.handle(null, fragment.getActivity(), map, false);
                }
            } else
            {
                fragment.utils.handle(new ReloginCallback(this), fragment.getActivity(), map, true);
                fragment.onRefreshEnd();
            }
            fragment.reloadData();
        }
    }
