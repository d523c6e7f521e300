/*
 * Runs on the service handler: after 3000 ms without a send it writes an empty line, and if that
 * fails it tears the connection down and starts a new ConnectThread.
 */
package com.allebex.fgoods.common.socket.service;

/**
 * 心跳包，每3000毫秒检查一次，发送失败时重新连接
 */
class HeartbeatTask implements Runnable {
    final BackService service;

    HeartbeatTask(BackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Last send at 10000 ms: a check at 12000 skips (2000 < 3000), and a check at 15000 sends.
        if (System.currentTimeMillis() - service.lastActivityTime >= 
        3000L){
            if (!service.sendMessage("")) {
                service.handler.removeCallbacks(service.heartbeatTask);
                service.socketReader.shutdown();
                service.closeSocket(service.socketRef);
                service.new ConnectThread().start();
                // It does not repost here; the new ConnectThread schedules the heartbeat again
                // once its socket opens.
                return;
            }
        }
        service.handler.postDelayed(this, 3000L);
    }
}
