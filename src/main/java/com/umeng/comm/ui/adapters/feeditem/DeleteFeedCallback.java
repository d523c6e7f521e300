/*
 * Handles the server reply to a feed deletion: on success it removes the item from the adapter and
 * refreshes the list, and it shows a success or failure toast.
 */
package com.umeng.comm.ui.adapters.feeditem;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

/**
 * 删除Feed的回调类
 */
class DeleteFeedCallback implements Listeners.CommListener {

    DeleteFeedCallback(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(Object response) {
        onDeleteResult((Response) response);
    }

    /**
     * Does nothing when NetworkUtils.handleResponseComm returns true; otherwise errCode 0 counts
     * as success and any other code shows the failure toast.
     */
    public void onDeleteResult(Response response) {
        if (!NetworkUtils.handleResponseComm(response)) {
            if (response.errCode == 0) {
                // Removal comes before refreshList, so the redrawn list no longer contains the
                // deleted feed.
                feedAdapter.removeFeedItem();
                feedAdapter.refreshList();
            }
            ToastMsg.showShortMsgByResName(
                    response.errCode == 0 ? "umeng_comm_delete_success" : "umeng_comm_delete_failed");
        }
    }
    
    final private FeedAdapter feedAdapter;
}
