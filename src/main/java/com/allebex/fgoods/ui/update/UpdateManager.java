/*
 * Checks for a newer app version and starts its download. checkUpdate posts TYPE and the installed
 * version code through HttpRequester. A reply that qualifies stores the download URL, which
 * hasUpdate then reports and startUpdate passes to ApkDownloader; any other reply sends onNoUpdate
 * to the listener.
 */
package com.allebex.fgoods.ui.update;

import android.app.Activity;
import android.content.Context;

import com.allebex.fgoods.common.utils.AppInfoUtil;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.collections.MapUtils;
import com.allebex.fgoods.common.utils.dialog.ApkDownloader;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * Asks the server whether a newer version exists (UPDATEFLAG other than "A") and downloads it on
 * request.
 */
public class UpdateManager {

    public interface UpdateListener {
        void onUpdateStart();

        void onNoUpdate();
    }

    private final Activity activity;
    private UpdateListener listener;
    private String downloadUrl;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public boolean hasUpdate() {
        return downloadUrl != null;
    }

    public void checkUpdate(Context context) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("TYPE", "A");
        params.addBodyParameter("VERSION", String.valueOf(AppInfoUtil.getVersionCode(context)));
        HttpRequester.getInstance().checkVersion(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Map<String, Object> data = info.getResultMap();
                // All four conditions must hold: a successful state, an UPDATEFLAG that is present
                // and not "A", and a DOWNURL that is present. For example, UPDATEFLAG "B" with a
                // DOWNURL stores the URL, while "A" reports no update.
                if (CommonUtils2.isStateSuccess(data) && MapUtils.hasObjectValue(data, "UPDATEFLAG")
                        && !"A".equals(data.get("UPDATEFLAG").toString()) && MapUtils.hasObjectValue(data, "DOWNURL")) {
                    // Only this branch sets downloadUrl, and the listener is not told here, so
                    // callers learn of the update through hasUpdate.
                    downloadUrl = data.get("DOWNURL").toString();
                } else if (listener != null) {
                    listener.onNoUpdate();
                }
            }

            // A failed request changes nothing and calls no listener, so hasUpdate keeps its
            // previous answer.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    public void startUpdate() {
        if (listener != null) {
            listener.onUpdateStart();
        }
        // The listener is told first; the URL is whatever the last check stored, and it is null if
        // no check found an update.
        new ApkDownloader(activity, true).download(downloadUrl);
    }
}
