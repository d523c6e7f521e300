/*
 * View holder for a friend list row: getLayoutId supplies the row layout, and initViews binds its
 * avatar and name views.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.widget.TextView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.RoundImageView;

/** 
 * 好友列表项的ViewHolder
 * 
 */
public class FriendHolder extends BaseViewHolder{

    public RoundImageView avatar;
    public TextView nameView;

    @Override
    protected int getLayoutId() {
        return ResFinder.getLayout("umeng_comm_friends_item");
    }

    @Override
    protected void initViews() {
        // These id names differ from those in AtFriendHolder and must match the friends item
        // layout.
        avatar = (RoundImageView) findViewById(ResFinder.getId("umeng_comm_user_picture"));
        nameView = (TextView) findViewById(ResFinder.getId("umeng_comm_user_name"));
    }
}
