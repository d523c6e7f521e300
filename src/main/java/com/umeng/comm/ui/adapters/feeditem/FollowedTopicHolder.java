/*
 * View holder for a row in the followed-topic list. It binds the title, description, follow toggle
 * and icon views out of the layout named by getLayoutId.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.RoundImageView;

/** 
 * 显示关注的话题用到的ViewHolder
 * 
 */
public class FollowedTopicHolder extends BaseViewHolder {
    // 话题标题
    public TextView titleView;
    // 话题描述
    public TextView descView;
    // 关注取消关注按钮
    public ToggleButton followToggle;
    // 话题头像
    public RoundImageView icon;

    @Override
    protected void initViews() {
        // Each id is resolved by name at runtime and the view is cast to the field's type, so the
        // layout must hold views of these types under these names.
        titleView = (TextView) findViewById(ResFinder.getId("umeng_comm_topic_tv"));
        descView = (TextView) findViewById(ResFinder.getId("umeng_comm_topic_desc_tv"));
        followToggle = (ToggleButton) findViewById(ResFinder.getId("umeng_comm_topic_togglebutton"));
        icon = (RoundImageView) findViewById(ResFinder.getId("umeng_comm_topic_icon"));
    }

    @Override
    protected int getLayoutId() {
        return ResFinder.getLayout("umeng_comm_followed_topic_lv_item");
    }
}
