/*
 * Dialog button handler that starts the APK download from the DOWNURL in MainActivity's
 * versionInfo once external-storage write permission is held.
 */
package com.allebex.fgoods.ui.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.allebex.fgoods.common.utils.dialog.ApkDownloader;

class UpdateDownloadAltListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateDownloadAltListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Without the permission, this click only requests it under request code 1 and downloads
        // nothing; with it, the download starts at once.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {                                                    // 具有权限
            ApkDownloader downloader = new ApkDownloader(activity, true);
            // versionInfo must already hold a DOWNURL value when the button is pressed.
            downloader.download(activity.versionInfo.get("DOWNURL").toString());
        }
    }
}
