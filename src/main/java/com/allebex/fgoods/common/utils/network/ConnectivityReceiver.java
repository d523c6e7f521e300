/*
 * Turns connectivity broadcasts into disconnected or restored callbacks. A callback fires only
 * when CommonUtils2.isNetworkAvailable differs from connected, which starts as the state at
 * construction. register and unregister track contexts in a weak set, so repeated calls on one
 * context neither double-register nor unregister a receiver that was never registered.
 */
package com.allebex.fgoods.common.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells its listener when the network goes away or comes back. One receiver can be registered
 * with several contexts; each context is registered at most once.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onNetworkDisconnected();

        void onNetworkRestored();
    }

    /**
     * Weak keys let a context that is no longer referenced drop out of the set.
     */
    private final Set<Context> registered = Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());
    private NetworkStateListener listener;
    private boolean connected;

    public ConnectivityReceiver(Context context) {
        connected = CommonUtils2.isNetworkAvailable(context);
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (registered.add(context)) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregister(Context context) {
        if (registered.remove(context)) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = CommonUtils2.isNetworkAvailable(context);
        // Repeated broadcasts with unchanged availability are ignored, so the listener hears each
        // change once.
        if (now == connected) {
            return;
        }
        connected = now;
        if (listener != null) {
            if (now) {
                listener.onNetworkRestored();
            } else {
                listener.onNetworkDisconnected();
            }
        }
    }
}
