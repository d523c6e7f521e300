/*
 * Decodes one image off the caller's thread, stores it in the BitmapCache under cacheKey, then
 * posts a ResultPoster to the cache's handler, which reads this thread's fields to deliver the
 * result.
 */
package com.allebex.fgoods.common.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.allebex.fgoods.common.base.log.LogUtils;

class BitmapLoadThread extends Thread {
	final BitmapCache cache;
    final boolean fromFile;
    final String filePath;
    final String url;
    final String cacheKey;
    final BitmapCache.OnBitmapLoadedListener callback;
    final ImageView view;
    /**
     * Written by run before the post and read afterwards by ResultPoster; it stays null when
     * decoding fails.
     */
    Bitmap bitmap;

    BitmapLoadThread(BitmapCache cache,
                     boolean fromFile, String filePath, String url,
                     String cacheKey, BitmapCache.OnBitmapLoadedListener callback,
                     ImageView view) {
    	this.cache = cache;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.url = url;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // A file path is decoded at full size. If that yields null, url is handed to
            // decodeSampledBitmap, which opens it as a local file and downsamples it to 256 or
            // less.
            if (fromFile) {
                // 优先按本地路径解码
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {//本地解码失败时按url解码
                	bitmap = cache.decodeSampledBitmap(url);
				}
            } else {
                // 缩略模式
                bitmap = cache.decodeSampledBitmap(url);
            }
        } catch (Exception e) {
        }
        if (bitmap == null) {
		}
        LogUtils.error(cache.tag,"-------thumb------" + bitmap);
        // A null bitmap is skipped by cacheBitmap, but the result is still posted, so the listener
        // or view always hears back.
        cache.cacheBitmap(cacheKey, bitmap);
        cache.handler.post(new ResultPoster(this));
    }
}
