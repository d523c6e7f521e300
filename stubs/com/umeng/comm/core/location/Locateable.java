// Stand-in for the Umeng community SDK's Locateable (a plain stand-in, not the real SDK).
package com.umeng.comm.core.location;

import android.content.Context;
import android.location.Location;

import com.umeng.comm.core.listeners.Listeners;

/** A location source for the community: answers one location (null when none) to the listener. */
public interface Locateable {
    void requestLocation(Context context, Listeners.SimpleFetchListener<Location> listener);

    void unbind();

    void onPause();
}
