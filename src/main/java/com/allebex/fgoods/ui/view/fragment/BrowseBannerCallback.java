package com.allebex.fgoods.ui.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.List;
import java.util.Map;

/**
 * Loads the home banners and rebuilds the play view only when the list differs from the current
 * one.
 */
class BrowseBannerCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentBrowse browse;

    BrowseBannerCallback(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responsedata)
    {
        PrettyLogger.logNoThrowable("\u9996\u98753\u5f20\u56fe\u7247===" + (String)responsedata.a, new Object[0]);
        Map map = (Map)responsedata.b();
        if(responsedata != null && CommonUtils2.isStateSuccess(map))
        {
            if(map.containsKey("DATAS"))
            {
                List list = (List)map.get("DATAS");
                // The first load adopts the list. An equal list returns early, so the existing
                // views stay untouched.
                if(browse.adList == null || browse.adList.isEmpty())
                {
                    browse.adList = list;
                } else
                if(browse.adList.equals(list))
                {
                    PrettyLogger.tag(FragmentBrowse.TAG).logNoThrowable("fooo :return ", new Object[0]);
                    return;
                } else
                {
                    // The old list is emptied in place before adList is replaced. Any other holder
                    // of the old reference will see it empty.
                    browse.adList.clear();
                    browse.adList = list;
                    PrettyLogger.tag(FragmentBrowse.TAG).logNoThrowable("fooo :new list", new Object[0]);
                }
                // Views are added in list order, so view index i matches adList index i for
                // BrowseAdClickListener.
                browse.playView.removeAllViews();
                for(int i = 0; i < browse.adList.size(); i++)
                {
                    String s = ((String)((Map)browse.adList.get(i)).get("IMG")).trim();
                    View view = browse.inflater.inflate(R.layout.play_view_item, null);
                    ImageView imageview = (ImageView)view.findViewById(R.id.mPlayImage);
                    ((TextView)view.findViewById(R.id.mPlayText)).setText("");
                    d_2.a().a("http://" + "app.api.market.example/".trim() + "/" + s, imageview, browse.imageOptions);
                    browse.playView.addView(view);
                }

            } else
            {
                // A success response without DATAS goes to the handler with no listener and false
                // as its flag.
                browse.utils.handle(null, browse.mContext, map, false);
            }
        } else
        {
            // The failed-load state is shown before the handler runs.
            browse.showLoadFailed();
            browse.utils.handle(null, browse.mContext, map, true);
        }
    }

    /**
     * Transport failures are ignored here, so any banners already built stay in place.
     */
    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c httpexception, String s)
    {
    }

    @Override
    public void a()
    {
        super.a();
    }

    @Override
    public void a(long total, long current, boolean flag)
    {
        super.a(total, current, flag);
    }
}
