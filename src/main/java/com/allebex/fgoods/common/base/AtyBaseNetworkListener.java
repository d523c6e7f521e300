/*
 * Receives connectivity changes from ConnectivityReceiver and only logs them under the AtyBase
 * tag, with one message when the connection drops and another when it returns.
 */
package com.allebex.fgoods.common.base;

import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.network.ConnectivityReceiver;

class AtyBaseNetworkListener implements ConnectivityReceiver.NetworkStateListener {
    final AtyBase activity;
    AtyBaseNetworkListener(AtyBase activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkDisconnected() {
        LogUtils.info("AtyBase","fooooo ======>已断开与互联网的连接");
    }

    @Override
    public void onNetworkRestored() {
        LogUtils.info("AtyBase","fooooo ======>网络恢复正常啦");
    }

}
