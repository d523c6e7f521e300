/*
 * On click, once the user is logged in, toggles a feed's favorite state: it calls cancelFavorite
 * when the category is FAVORITES and addFavorite otherwise.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;

/**
 * 点击收藏按钮，要求用户必须登陆
 */
class FavoriteToggleListener extends Listeners.LoginOnViewClickListener {
    final FeedViewHolder holder;

    FavoriteToggleListener(FeedViewHolder feedViewHolder) {
        super();
        holder = feedViewHolder;
    }

    @Override
    protected void doAfterLogin(View view) {
        if (holder.feedItem.category == FeedItem.CATEGORY.FAVORITES) {
            holder.cancelFavorite();
        } else {
            holder.addFavorite();
        }
    }
}
