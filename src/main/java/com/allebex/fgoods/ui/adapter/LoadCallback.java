/*
 * Receives the HTTP outcome of one DataLoader.load call and forwards it as a Message to that
 * loader's handler. A response whose map passes CommonUtils2.isStateSuccess becomes what 0
 * carrying the map; any other response map becomes what 1, and onFailure also sends what 1. arg1
 * mirrors what, but the handler reads only what and obj.
 */
package com.allebex.fgoods.ui.adapter;

import android.os.Message;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class LoadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String>
{
    /**
     * Gives access to the loader's package-private handler.
     */
    final DataLoader loader;

    LoadCallback(DataLoader dataLoader)
    {
        loader = dataLoader;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> stringResponseInfo)
    {
        Map<String, Object> map = stringResponseInfo.getResultMap();
        if (stringResponseInfo == null || !CommonUtils2.isStateSuccess(map))
        {
            // obtainMessage takes a pooled Message already targeted at this handler, so
            // sendMessage queues it to run on the handler's thread.
            Message msg = loader.handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = 1;
            msg.obj = map;
            loader.handler.sendMessage(msg);
        }
        else
        {
            Message msg = loader.handler.obtainMessage();
            msg.what = 0;
            msg.arg1 = 0;
            msg.obj = map;
            loader.handler.sendMessage(msg);
        }
    }

    /**
     * Sends a what 1 message whose map holds STATE 100, the network error, so the DataCallback is
     * told this request failed.
     */
    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg)
    {
        Message message = loader.handler.obtainMessage();
        message.what = 1;
        message.arg1 = 1;
        message.obj = java.util.Collections.singletonMap("STATE", "100");
        loader.handler.sendMessage(message);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        super.onLoading(total, current, isUploading);
    }
}
