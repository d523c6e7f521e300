/*
 * Downloads the new version when storage write permission is already granted. Otherwise this click
 * only asks for that permission and starts no download.
 */
package com.allebex.fgoods.ui.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.allebex.fgoods.common.utils.dialog.ApkDownloader;

import java.util.Map;

/**
 * Upgrade button of ActivityBrowse's update dialog: downloads the new version from DOWNURL, or,
 * without storage write permission, only requests it (code 1).
 */
class UpdateNowListener implements DialogInterface.OnClickListener {
    final ActivityBrowse activity;
    final Map<String, Object> updateInfo;

    UpdateNowListener(ActivityBrowse activity, Map<String, Object> updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request when the result reaches the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // updateInfo is the map given to the constructor. A map without DOWNURL makes toString
            // throw NullPointerException.
            new ApkDownloader(activity, true).download(updateInfo.get("DOWNURL").toString());
        }
    }
}
