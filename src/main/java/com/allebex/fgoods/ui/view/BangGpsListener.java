/*
 * Feeds each periodic fix into ActivityFillInOrderInfoBang's location field. The provider and
 * status callbacks do nothing, so the last fix stays in place when updates stop or a provider
 * turns off.
 */
package com.allebex.fgoods.ui.view;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Periodic location updates started by startLocation: keeps the latest fix for the order.
 */
class BangGpsListener implements LocationListener {
    final ActivityFillInOrderInfoBang activity;

    BangGpsListener(ActivityFillInOrderInfoBang activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the previous one outright, with no check of accuracy or age.
        activity.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
