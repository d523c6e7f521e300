/*
 * Reports the result of a spam report on a feed as a toast: a success message for errCode 0, the
 * already-reported message for 40002, and a failure message for any other code.
 * SpamFeedLoginCallback creates it once login succeeds.
 */
package com.umeng.comm.ui.adapters.feeditem;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

/**
 * 举报Feed的回调
 */
class SpamFeedCallback implements Listeners.FetchListener<SimpleResponse> {

    SpamFeedCallback(SpamFeedLoginCallback spamFeedLoginCallback) {
        this.parentLoader = spamFeedLoginCallback;
    }

    /**
     * No work is done when the request starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SimpleResponse response) {
        onSpamResult(response);
    }

    /**
     * No toast is shown when handleResponseComm returns true for the response.
     */
    public void onSpamResult(SimpleResponse response) {
        if (!NetworkUtils.handleResponseComm(response)) {
            if (response.errCode == 0) {
                ToastMsg.showShortMsgByResName("umeng_comm_text_spammer_success");
            } else if (response.errCode == 40002){
                // 之前已经举报过，不可重复举报
                ToastMsg.showShortMsgByResName("umeng_comm_text_spammered");
            } else {
                ToastMsg.showShortMsgByResName("umeng_comm_text_spammer_failed");
            }
        }
    }
    
    final private SpamFeedLoginCallback parentLoader;
}
