/*
 * Fills the home banner from an HTTP response. A successful state with a DATAS list swaps that
 * list into the fragment's itemMapList and rebuilds one inflated slide per entry, loading each IMG
 * path from the fixed image host. BrowseAdClickListener reads the same list by slide index, so the
 * slides and the list entries must stay in step. A success without DATAS, or a failed state, goes
 * to the fragment's response handler, and a failed state also hides the scroll view.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.List;
import java.util.Map;

class BrowseBannerCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentBrowse browse;

    BrowseBannerCallback(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responsedata)
    {
        PrettyLogger.logNoThrowable("\u9996\u98753\u5f20\u56fe\u7247===" + (String)responsedata.result, new Object[0]);
        Map map = (Map)responsedata.getResultMap();
        if(responsedata != null && CommonUtils2.isStateSuccess(map))
        {
            if(map.containsKey("DATAS"))
            {
                List list = (List)map.get("DATAS");
                // An empty or missing current list simply takes the new one.
                if(browse.itemMapList == null || browse.itemMapList.isEmpty())
                {
                    browse.itemMapList = list;
                } else
                if(browse.itemMapList.equals(list))
                {
                    // An equal list means the current slides already match it, so nothing is
                    // rebuilt.
                    PrettyLogger.tag(FragmentBrowse.TAG).logNoThrowable("fooo :return ", new Object[0]);
                    return;
                } else
                {
                    browse.itemMapList.clear();
                    browse.itemMapList = list;
                    PrettyLogger.tag(FragmentBrowse.TAG).logNoThrowable("fooo :new list", new Object[0]);
                }
                // The old slides are removed so that the view's children line up one for one, by
                // index, with itemMapList.
                browse.slidingPlayView.removeAllViews();
                for(int i = 0; i < browse.itemMapList.size(); i++)
                {
                    // IMG is trimmed and joined to the host after a slash, so it is used as a path
                    // relative to that host.
                    String s = ((String)((Map)browse.itemMapList.get(i)).get("IMG")).trim();
                    View view = browse.layoutInflater.inflate(R.layout.play_view_item, null);
                    ImageView imageview = (ImageView)view.findViewById(R.id.mPlayImage);
                    ((TextView)view.findViewById(R.id.mPlayText)).setText("");
                    ImageLoader.getInstance().displayImage("http://" + "app.api.market.example/".trim() + "/" + s, imageview, browse.imageOptions);
                    browse.slidingPlayView.addView(view);
                }

            } else
            {
                browse.utils.handle(null, browse.appContext, map, false);
            }
        } else
        {
            browse.hideScrollView();
            browse.utils.handle(null, browse.appContext, map, true);
        }
    }

    /**
     * A transport failure leaves the current banner and list as they are.
     */
    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException httpexception, String s)
    {
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean flag)
    {
        super.onLoading(total, current, flag);
    }
}
