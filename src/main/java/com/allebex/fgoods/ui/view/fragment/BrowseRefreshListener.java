/*
 * Pull-to-refresh handler for FragmentBrowse. It rebuilds the lists, reloads the recommend page,
 * web settings and community topics, then posts a runnable 100 ms later that ends the refresh.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class BrowseRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final FragmentBrowse browse;

    BrowseRefreshListener(FragmentBrowse browse)
    {
        this.browse = browse;
    }

    @Override
    public void onRefresh()
    {
        browse.initLists();
        browse.loadPage(browse.recommendUrl);
        browse.configureWebSettings();
        browse.fetchCommunityTopics();
        (new Handler()).postDelayed(new SalerTabRefreshStopRunnable(this), 100L);
    }
}
