/*
 * View holder for an entry in the list of users who liked a feed. It binds the avatar and name
 * views from the layout returned by getLayoutId.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.widget.TextView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.RoundImageView;

/** 
 * 点赞用户头像、名字展示区的ViewHolder
 * 
 */
public class LikeUserHolder extends BaseViewHolder {
    // 点赞者头像
    public RoundImageView avatar;
    // 点赞者名字
    public TextView nameView;
    @Override
    protected void initViews() {
        // Both names must match views in the like user item layout, of types RoundImageView and
        // TextView, for the casts below to succeed.
        final int avatarId = ResFinder.getId("umeng_comm_like_user_profile");
        final int nameId = ResFinder.getId("umeng_comm_like_user_name");
        
        avatar = (RoundImageView) findViewById(avatarId);
        nameView = (TextView) findViewById(nameId);
    }

    @Override
    protected int getLayoutId() {
        return ResFinder.getLayout("umeng_comm_like_user_item");
    }
}
