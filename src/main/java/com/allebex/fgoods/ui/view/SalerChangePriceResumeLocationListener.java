package com.allebex.fgoods.ui.view;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;

/**
 * Location started on resume: keeps the first fix, then switches to the periodic updateLocationListener.
 */
class SalerChangePriceResumeLocationListener implements LocationListener {
    final ActivitySalerChangePrice activity;

    SalerChangePriceResumeLocationListener(ActivitySalerChangePrice activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.location = location;
        // The first fix ends this listener and hands over to the periodic updates.
        NetworkUtils2.stopLocationUpdates(activity, activity.resumeLocationListener);
        activity.requestLocationUpdate();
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
