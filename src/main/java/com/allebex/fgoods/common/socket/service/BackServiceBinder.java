/*
 * Binder that forwards sendMessage to the service, first storing the content as
 * BackService.currentFilter, which dispatchMessage matches against incoming WAREID values.
 */
package com.allebex.fgoods.common.socket.service;

import android.os.RemoteException;

/**
 * IBackService binder
 */
class BackServiceBinder extends IBackService.Stub {
    final BackService service;
    BackServiceBinder(BackService service) {
        this.service = service;
    }

    @Override
    public boolean sendMessage(String content) throws RemoteException {
        BackService.currentFilter = content;
        return service.sendMessage(content);
    }

}
