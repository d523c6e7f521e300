package com.allebex.fgoods.third.xutils.http.callback;

import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

/**
 * Receives the events of one request, all on the main thread: onStart, onLoading while the body
 * is sent, then onSuccess or onFailure, then onFinished.
 */
public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public void onFinished() {
    }
}
