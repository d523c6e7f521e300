package com.allebex.fgoods.common.pic;

/**
 * 回调方法的包装类
 */
class ResultPoster implements Runnable {

    final BitmapLoadThread loader;


    ResultPoster(BitmapLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        BitmapCache.OnBitmapLoadedListener callback = loader.callback;
        // Runs on the handler's thread. It is only posted when the callback is non-null, and the
        // bitmap is null when decoding failed.
        callback.onBitmapLoaded(loader.view, loader.bitmap, loader.url);
    }
}
