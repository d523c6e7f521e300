/*
 * Fetches data through HttpRequester with an empty RequestParams and delivers the result to a
 * DataCallback. load() hands the request a LoadCallback, which posts Messages to the
 * CallbackHandler. A what 0 message passes the result map to onData, and a what 1 message parses
 * the map's STATE value into an int for onState.
 */
package com.allebex.fgoods.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.allebex.fgoods.login.HttpRequester;

import java.lang.ref.WeakReference;
import java.util.Map;

public class DataLoader
{
    public interface DataCallback
    {
        void onData(Map<String,Object> data);
        void onState(int state);
    }

    CallbackHandler handler;
    public DataLoader(DataCallback callback)
    {
        // The no-argument Handler binds to the Looper of the constructing thread, and the
        // callbacks then run on that thread.
        handler = new CallbackHandler(callback);
    }

    public void load()
    {
        com.allebex.fgoods.third.xutils.http.RequestParams request = new com.allebex.fgoods.third.xutils.http.RequestParams();
        HttpRequester.getInstance().requestData(request, new LoadCallback(this));
    }

    static class CallbackHandler extends Handler
    {
        WeakReference<DataCallback> callbackRef;
        CallbackHandler(DataCallback callback)
        {
            // Held weakly, so once the callback is collected, handleMessage drops its messages.
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg)
        {
            DataCallback callback = callbackRef.get();
            if(callback == null) return;

            switch (msg.what)
            {
                case 0:
                    callback.onData((Map<String, Object>) msg.obj);
                    break;

                case 1:
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    callback.onState(Integer.valueOf(map.get("STATE").toString()));
                    break;
            }
        }
    }
}
