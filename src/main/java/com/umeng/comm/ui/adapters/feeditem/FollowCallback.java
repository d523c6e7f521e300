/*
 * Processes the server reply to following a feed's creator. On success it marks the creator
 * followed, persists the user, records the follow in the local follow table, broadcasts the follow
 * and a count change of 1, and sends a broadcast carrying followed set to true. errCode 10007 and
 * other failures only show a toast.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.content.Intent;

import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.utils.BroadcastUtils;

/**
 * 关注某个人的回调
 */
class FollowCallback extends Listeners.SimpleFetchListener<Response> {

    FollowCallback(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onComplete(Response response) {
        onFollowResult(response);
    }

    /**
     * Nothing happens when handleResponseComm returns true.
     */
    public void onFollowResult(Response response) {
        if(!NetworkUtils.handleResponseComm(response)){
            if (response.errCode == 0) {
                ToastMsg.showShortMsgByResName("umeng_comm_follow_user_success"); 
                // The flag is set on the in-memory creator before saveEntity and the follow table
                // update, so both store the followed state.
                feedAdapter.feed.creator.isFollowed = true;
                // 更新数据库中内容
                feedAdapter.feed.creator.saveEntity();
                // 向关注表中添加记录信息
                DatabaseAPI.getInstance().getFollowDBAPI().follow(feedAdapter.feed.creator);
                // 发送广播通知更新本地的粉丝关注列表
                BroadcastUtils.sendUserFollow(feedAdapter.context, feedAdapter.feed.creator);
                // 广播更新某一个
                BroadcastUtils.sendUserCount(feedAdapter.context, 1);
                
                // Receivers of this action get the new state in the followed extra: true here,
                // false in UnfollowCallback.
                Intent intent = new Intent();
                intent.putExtra("followed", true);
                intent.setAction("com.umeng.comm.ui.changeToggleButtonStatus");
                feedAdapter.context.sendBroadcast(intent);
             
            } else if(response.errCode == 10007){
                // 之前已经关注过，不可重复关注
                ToastMsg.showShortMsgByResName("umeng_comm_user_has_focused");
            } else {
                ToastMsg.showShortMsgByResName("umeng_comm_follow_user_failed");
            }
        }
    }
    
    final private FeedAdapter feedAdapter;
}
