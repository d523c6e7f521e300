/*
 * Fetches an APK over HTTP into the external-files Downloads directory and hands it to the system
 * installer. download builds a Task and starts it at once, or asks first through AlertDialogUtil
 * when askOnMobileData is set and the active network is not WiFi. Task.run copies the file on a
 * new thread, then returns to the UI thread to open the installer or show a failure toast.
 */
package com.allebex.fgoods.common.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.sdk.SdkVersionUtil;
import com.allebex.fgoods.ui.widget.dialog.AlertDialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new app version into the app's external Downloads folder and opens the installer
 * when done.
 */
public class ApkDownloader {
    private final Activity activity;
    /** Ask before downloading over a mobile connection. */
    private final boolean askOnMobileData;

    public ApkDownloader(Activity activity, boolean askOnMobileData) {
        this.activity = activity;
        this.askOnMobileData = askOnMobileData;
    }

    public void download(String url) {
        Task task = new Task(url);
        // Having no active network at all also counts as not WiFi, so the user is asked in that
        // case too.
        if (askOnMobileData && !isWifi()) {
            AlertDialogUtil.show(activity, null, "当前不是WiFi网络，确定下载新版本吗？",
                    new StartOnClickListener(this, task), new NoOpClickListener(this), "下载", "取消", true);
        } else {
            task.start();
        }
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** One download of one url: an HTTP GET into the app's Downloads folder, then the installer. */
    class Task implements Runnable {
        private final String url;

        Task(String url) {
            this.url = url;
        }

        void start() {
            ToastUtil.show(activity, "正在后台下载新版本");
            // The transfer runs on a plain background thread, and the UI is touched again only
            // through runOnUiThread.
            new Thread(this).start();
        }

        @Override
        public void run() {
            String name = Uri.parse(url).getLastPathSegment();
            // The saved name is the URL's last path segment when it ends in .apk. Otherwise it is
            // the package name plus .apk; for example, a URL ending in /latest saves as that.
            final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    name == null || !name.endsWith(".apk") ? activity.getPackageName() + ".apk" : name);
            file.getParentFile().mkdirs();
            boolean done = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // done is set only after the whole body has been copied, so a partial transfer
                    // never reaches install.
                    done = true;
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                // A failed transfer deletes the partial file before the failure toast is shown.
                file.delete();
            }
            final boolean ok = done;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        install(file);
                    } else {
                        ToastUtil.show(activity, "下载失败，请稍后重试");
                    }
                }
            });
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = SdkVersionUtil.isAtLeast(24)
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
