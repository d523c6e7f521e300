/*
 * Supplies one location fix through the AMap location client. requestLocation builds the client on
 * first use, starts a one-shot, high-accuracy request with address lookup, and stores the caller's
 * listener. onLocationChanged turns the AMap result into an android Location and hands it to that
 * listener. unbind and onPause both go through stopLocation, which destroys the client and clears
 * the client, option and listener fields, so the next request builds a fresh client.
 */
package com.umeng.comm.ui.location;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.location.Locateable;

public class LocationProvider implements AMapLocationListener, Locateable {

    // 定位的AMapLocationClient
    public AMapLocationClient locationClient = null;

    public AMapLocationClientOption locationOption = null;

    private final static int INVALID_CODE = -1;

    private final static int TIMEOUT_SECONDS = 15;

    private Listeners.SimpleFetchListener<Location> listener;

    private void startLocation(Context context) {
            // The client is built only once; each requestLocation starts it again for a new
            // one-shot fix.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(context);
                locationOption = new AMapLocationClientOption();
                locationOption.setNeedAddress(true);
                locationOption.setOnceLocation(true);
                // 设置定位监听
                locationClient.setLocationListener(this);
                // 设置为高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位参数
                locationClient.setLocationOption(locationOption);
            }
            locationClient.startLocation();
    }

    @Override
    public void requestLocation(Context context, Listeners.SimpleFetchListener<Location> listener) {
        startLocation(context);
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        Location location = null;
        // Only a result whose error code is 0 becomes a Location; a null or other result is reported
        // to the listener as null.
        if (mapLocation != null && mapLocation.getErrorCode() == 0) {
            // Only latitude and longitude are copied into the Location, under an empty provider
            // name; the address asked for in the option is not carried over.
            location = new Location("");
            location.setLatitude(mapLocation.getLatitude());
            location.setLongitude(mapLocation.getLongitude());
        }
        // The listener also receives null when the fix failed, so callers must handle a null
        // Location.
        listener.onComplete(location);
    }

    @Override
    public void unbind() {
        stopLocation();
    }

    @Override
    public void onPause() {
            stopLocation();
    }

    private void stopLocation() {
        // 停止定位
        synchronized (LocationProvider.class) {
            // The client is stopped and destroyed only if it exists, but all three fields are
            // cleared either way.
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
            locationOption = null;
            listener = null;
        }
    }
}
