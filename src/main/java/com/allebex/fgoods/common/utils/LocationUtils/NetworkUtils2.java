/*
 * Static helpers that ask Android system services about location providers, Wi-Fi and the active
 * network, open the system location and Wi-Fi settings screens, and register or remove a
 * LocationListener on the network provider. No state is kept between calls: each method fetches
 * the manager it needs from the given Context. Updates started by either start method keep
 * arriving until stopLocationUpdates is called with the same listener object. All three of those
 * methods act only when fine or coarse location permission is granted, and otherwise return
 * without doing anything.
 */
package com.allebex.fgoods.common.utils.LocationUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

public class NetworkUtils2
{
    /**
     * Returns true when either the GPS or the network provider is switched on. A null context or a
     * missing LocationManager gives false.
     */
    public static boolean isLocationEnabled(Context context)
    {
        boolean gps_enabled = false;
        boolean network_enabled = false;
        if (context != null) {
            LocationManager lm = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                gps_enabled = lm
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = lm
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            if (gps_enabled || network_enabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports NetworkInfo.isAvailable for the active network rather than whether it is connected.
     * A null context or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                available = netInfo.isAvailable();
            }
        }
        return available;
    }

    /**
     * A null context or a missing WifiManager gives false, not an exception.
     */
    public static boolean isWifiEnabled(Context context) {
        boolean result = false;
        if (context != null) {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                result = wm.isWifiEnabled();
            }
        }
        return result;
    }

    public static void openLocationSettings(Context context) {
        Intent callGPSSettingIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The new-task flag lets the settings screen start from a non-Activity context, such as an
        // application Context, which would otherwise reject startActivity.
        callGPSSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callGPSSettingIntent);
    }

    public static void openWifiSettings(Context context) {
        Intent callWifiSettingIntent = new Intent(
                Settings.ACTION_WIFI_SETTINGS);
        callWifiSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callWifiSettingIntent);
    }

    /**
     * Asks for a fine-accuracy, low-power provider that needs no altitude, speed or cost. Because
     * enabledOnly is false, the returned name may belong to a provider the user has switched off.
     * The result can be null when no provider fits.
     */
    public static String getBestLocationProvider(Context context) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);

        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.getBestProvider(criteria, false);
    }

    /**
     * A minimum time of 0 and a distance of 0 request every update the network provider produces.
     * The platform delivers callbacks on the calling thread's Looper, so the call must come from a
     * thread that has one.
     */
    public static void startNetworkLocation(Context context, LocationListener listener) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        if ((ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    0, 0, listener);
        }
    }

    /**
     * milliseconds and meters are passed as the minimum time and distance between updates. For
     * example, 5000 and 10 allow at most one update every 5 s and only after a 10 m move.
     */
    public static void startNetworkLocationWithInterval(Context context,
                                                        int milliseconds, int meters, LocationListener listener) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if ((ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    milliseconds, meters, listener);
        }
    }

    /**
     * Uses the same permission test as the start methods. The listener must be the same instance
     * that was registered for its updates to stop.
     */
    public static void stopLocationUpdates(Context context, LocationListener listener) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if ((ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lm.removeUpdates(listener);
        }
    }
}
