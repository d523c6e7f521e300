package com.allebex.fgoods.ui.view;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;

/**
 * Location started on resume: keeps each fix; the first one switches to the periodic
 * locationListenerCompat.
 */
class FillInOrderLocationListener implements LocationListener {
    final ActivityFillInOrderInfoGuan activity;

    FillInOrderLocationListener(ActivityFillInOrderInfoGuan activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.location = location;
        // Only the first fix hands over to the periodic locationListenerCompat.
        if (activity.firstLocation) {
            activity.firstLocation = false;
            NetworkUtils2.stopLocationUpdates(activity, activity.locationListener);
            activity.requestLocationUpdates();
        }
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
