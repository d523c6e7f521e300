/*
 * Picks the headline from a fetched feed page. The first item that is recommended and has isTop
 * equal to 0 has its share link and text stored on the fragment and shown in the headline view,
 * with the item id set as the view tag. Later items are not examined.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;

import java.util.Iterator;
import java.util.List;

class BrowseFeedFetchListener implements Listeners.FetchListener {
    final FragmentBrowse browse;

    BrowseFeedFetchListener(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void onComplete(Object obj) {
        applyRecommendedFeed((FeedsResponse)obj);
    }

    @Override
    public void onStart() {
    }

    public void applyRecommendedFeed(FeedsResponse feedsresponse) {
        FeedItem feeditem;
        for(Iterator iterator = ((List) feedsresponse.result).iterator(); iterator.hasNext();) {
            feeditem = (FeedItem)iterator.next();
            if(feeditem.isTop == 0 && feeditem.isRecommended) {
                browse.headlineUrl = feeditem.shareLink;
                browse.headlineTitle = feeditem.text;
                // Only the first occurrence of the escaped tag text is removed from the displayed
                // text, while headlineTitle keeps the full text.
                browse.headlineTextView.setText(feeditem.text.replaceFirst("#DD\u5934\u6761#", ""));
                browse.headlineTextView.setTag(feeditem.id);
                return;
            }
        }

    }
}
