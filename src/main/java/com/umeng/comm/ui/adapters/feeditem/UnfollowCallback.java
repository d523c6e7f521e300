/*
 * Processes the server reply to unfollowing a feed's creator. On success it clears the creator's
 * followed flag, persists the user, records the unfollow in the follow table, and broadcasts the
 * cancel and a count change of -1. It then deletes the creator's feeds from the local feed table
 * and broadcasts followed set to false. errCode 110000 and other failures only show a toast.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.utils.BroadcastUtils;

/** 
 * 取消关注回调类
 * 
 */
class UnfollowCallback extends Listeners.SimpleFetchListener<Response> {
    
    UnfollowCallback (FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onComplete(Response response) {
       onUnfollowResult(response);  
    }
    
    /**
     * When handleResponseComm returns true, nothing else runs.
     */
    public void onUnfollowResult(Response response) {
        if(!NetworkUtils.handleResponseComm(response)){
            if (response.errCode == 0) {
                ToastMsg.showShortMsgByResName("umeng_comm_follow_cancel_success");
                
                CommUser user = feedAdapter.feed.creator;
                // The flag is cleared before both saveEntity and save, so each stored copy holds
                // the unfollowed state.
                user.isFollowed = false;
                // 更新数据库中内容
                user.saveEntity();
                user.save();
                // 向取消关注表中添加记录信息
                DatabaseAPI.getInstance().getFollowDBAPI().unfollow(feedAdapter.feed.creator);
                
                 // 广播更新某一个  
                BroadcastUtils.sendUserCancelFollow(feedAdapter.context, user);
                // The count delta is -1 here, the opposite of the 1 sent by FollowCallback.
                BroadcastUtils.sendUserCount(feedAdapter.context, -1);
                
                // 删除所有关注用户的feed
                DatabaseAPI.getInstance().getFeedDBAPI().deleteFriendFeed(feedAdapter.feed.creator.id);
                
                // Sends the same action as FollowCallback, with followed set to false.
                Intent intent = new Intent();
                intent.putExtra("followed", false);
                intent.setAction("com.umeng.comm.ui.changeToggleButtonStatus");
                feedAdapter.context.sendBroadcast(intent);
             
            } else if(response.errCode == 110000){
                // 之前未关注过，无法取消关注
                ToastMsg.showShortMsgByResName("umeng_comm_user_has_not_focused");
            } else {
                // Failures other than 110000 reuse the follow failure message.
                ToastMsg.showShortMsgByResName("umeng_comm_follow_user_failed");
            }
        }
    }
    
    final private FeedAdapter feedAdapter;
}
