/*
 * Location listener for ActivitySalerGetBid. It stores each new fix on the activity, unregisters
 * the activity's requestLocationListener through NetworkUtils2, and then calls
 * requestLocationUpdate. Status and provider-enabled events are ignored, and a disabled provider
 * is only logged.
 */
package com.allebex.fgoods.ui.view;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

  class SalerGetBidLocationListener implements LocationListener {

      final ActivitySalerGetBid activity;

      SalerGetBidLocationListener(ActivitySalerGetBid act){
          activity = act;
      }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {
            PrettyLogger.debug("fooooo location provider disable", new Object[0]);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Latitude and longitude are joined with no separator in this log line.
            PrettyLogger.debug("fooooo location Changed " + location.getLatitude() + location.getLongitude(), new Object[0]);
            // Overwrites any earlier fix, so the activity holds only the latest location.
            activity.location = location;
            NetworkUtils2.stopLocationUpdates(activity, activity.requestLocationListener);
            activity.requestLocationUpdate();
        }

    };
