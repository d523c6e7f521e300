package com.allebex.fgoods.common.utils.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.ui.widget.dialog.AlertDialogUtil;

/**
 * Downloads a new app version into the public Downloads folder with the system DownloadManager;
 * its notification opens the installer when done. Needs storage write permission.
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

    /** One download of one url. */
    class Task {
        private final String url;

        Task(String url) {
            this.url = url;
        }

        void start() {
            DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String name = Uri.parse(url).getLastPathSegment();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    name == null || !name.endsWith(".apk") ? activity.getPackageName() + ".apk" : name);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            dm.enqueue(request);
            ToastUtil.show(activity, "正在后台下载新版本");
        }
    }
}
