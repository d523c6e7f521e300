/*
 * Holds the widgets of one comment item. The layout and every view id are looked up by resource
 * name through ResFinder. The views are bound once, when BaseViewHolder.createView calls
 * initViews.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.widget.TextView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.RoundImageView;

public class CommentItemViewHolder extends BaseViewHolder {
    /**
     * 评论内容
     */
    public TextView contentView;
    /**
     * 头像
     */
    public RoundImageView headerImage;
    /**
     * 用户名
     */
    public TextView nameView;
    /**
     * 评论时间
     */
    public TextView timeView;
    
    public TextView likeView;
    
    @Override
    protected int getLayoutId() {
        return ResFinder.getLayout("umeng_comm_msg_comment_item");
    }
    
    @Override
    protected void initViews() {
        // Each cast assumes the view with that id in the layout has that type; a mismatch throws
        // ClassCastException while the views are bound.
        contentView = (TextView) findViewById(ResFinder.getId("umeng_comm_msg_comment_content"));
        headerImage = (RoundImageView) findViewById(ResFinder.getId("umeng_comm_msg_comment_header"));
        nameView = (TextView) findViewById(ResFinder.getId("umeng_comm_comment_name"));
        timeView = (TextView) findViewById(ResFinder.getId("umeng_comm_comment_time"));
        likeView = (TextView) findViewById(ResFinder.getId("umeng_comm_msg_comment_like_tv"));
    }
}
