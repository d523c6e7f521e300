/*
 * Receives map location updates for the owner and publishes the city of each successful fix to
 * static fields.
 */
package com.allebex.fgoods.ui.view;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.allebex.fgoods.analytics.source.ClickSource;

class LocationResultListener implements AMapLocationListener {
    final WhatsnewActivity owner;

    LocationResultListener(WhatsnewActivity whatsnewActivity) {
        owner = whatsnewActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null locations and nonzero error codes only log. On success, the city is stored
        // in ClickSource.location and a second static field.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // The city is logged before it is stored, so the log shows each fix this listener
                // accepted.
                Log.e("location====", aMapLocation.getCity());
                ClickSource.location = aMapLocation.getCity();
                com.umeng.comm.ui.a.b_2.f = aMapLocation.getCity();

            } else {

                // Error code and info come from the location result itself, and a failed fix
                // leaves both static city fields at their previous values.
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
