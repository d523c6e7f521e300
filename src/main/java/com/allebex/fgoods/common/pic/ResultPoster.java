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
        // Runs on the handler's thread. The bitmap is null when decoding failed. Without a
        // callback the view, cleared by loadImage, gets the bitmap itself, as on a cache hit.
        if (callback != null) {
            callback.onBitmapLoaded(loader.view, loader.bitmap, loader.url);
        } else {
            loader.view.setImageBitmap(loader.bitmap);
        }
    }
}
