/*
 * View holder for one row of the @-friend list: getLayoutId names the row layout, and initViews
 * binds the avatar, name and extra-info views out of it by resource id.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.widget.TextView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.RoundImageView;

/** 
 * @好友列表项需要显示的头像、名字和其他信息
 * 
 */
public class AtFriendHolder extends BaseViewHolder {
    // 好友头像
    public RoundImageView avatar;
    // 好友名字
    public TextView nameView;
    // 其他信息
    public TextView infoView;
    @Override
    protected void initViews() {
        // Ids are resolved by name at runtime, so these three names must match views in the layout
        // returned by getLayoutId, with the types used in the casts below.
        final int avatarId = ResFinder.getId("umeng_comm_friend_picture");
        final int nameId = ResFinder.getId("umeng_comm_friend_name");
        final int otherInfo = ResFinder.getId("umeng_comm_other_info");
        
        avatar = (RoundImageView) findViewById(avatarId);
        nameView = (TextView) findViewById(nameId);
        infoView = (TextView) findViewById(otherInfo);
    }

    @Override
    protected int getLayoutId() {
        return ResFinder.getLayout("umeng_comm_at_friend_lv_item");
    }
}
