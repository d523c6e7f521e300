/*
 * Loads images for ImageViews and keeps decoded bitmaps in a map of soft references, keyed by file
 * path or url. loadImage picks the key and answers from the map while the bitmap is still
 * reachable. Otherwise it clears the view and starts a BitmapLoadThread, which decodes the image,
 * stores it with cacheBitmap and posts a ResultPoster to handler. The listener or view update then
 * runs on the handler's thread. Every access to the shared map locks on the map itself.
 */
package com.allebex.fgoods.common.pic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.allebex.fgoods.common.base.log.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片缓存器
 * 
 * <li>一级缓存(软缓存)
 * 
 */
public class BitmapCache extends Activity {
	/**
	 * 图像缓存器回调接口
	 */
	public static interface OnBitmapLoadedListener {

		/**
		 * 
		 * @param view
		 *            ImageView
		 * @param bitmap
		 *            加载到的图像
		 * @param params
		 *            附加参数(图片url)
		 */
		void onBitmapLoaded(ImageView view, Bitmap bitmap, Object... params);

	}

	/**
	 * 用于投递加载回调的Handler
	 */
	public Handler handler = new Handler();

    /**
     * LOG TAG
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * soft cache
     */
    private HashMap<String, SoftReference<Bitmap>> softCache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * 缓存图像
     *
     * @param homeDir
     *            缓存键(文件路径或url)
     * @param bitmap
     */
	public void cacheBitmap(String homeDir, Bitmap bitmap) {
		// Empty keys and null bitmaps are ignored, so a failed decode is never stored and the next
		// loadImage for that key decodes again. A second bitmap for the same key replaces the
		// first.
		if (!TextUtils.isEmpty(homeDir) && bitmap != null) {
			// save to soft cache
			SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(bitmap);
			// Loader threads write here while loadImage reads on the caller's thread, so both
			// sides lock on the same map.
			synchronized (softCache) {
				softCache.put(homeDir, softRef);
			}
		}
	}

	/**
	 * 加载本地图片；本地路径为空或解码失败时，按url路径解码
	 *
	 * @param view
	 * @param filePath
	 *            本地图片路径
	 * @param url
	 *            图片完整url
	 * @param listener
	 *            回调
	 */
	public void loadImage(ImageView view, String filePath, final String url,
			OnBitmapLoadedListener listener) {
		if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(url)) {
            LogUtils.error(tag,"no paths pass in");
            return;
		}

        boolean fromFile = false;
        String cacheKey = null;

		// 选择加载来源及缓存键
		if (!TextUtils.isEmpty(filePath)) {
            // A non-empty filePath wins and becomes the cache key; url is the key only when
            // filePath is empty.
            fromFile = true;
            cacheKey = filePath;
		} else if (!TextUtils.isEmpty(url)) {
            fromFile = false;
            cacheKey = url;
		} else {
            return;
        }
		// check cache
        SoftReference<Bitmap> cachedRef;
        synchronized (softCache) {
            cachedRef = softCache.get(cacheKey);
        }
        if (cachedRef != null) {
            // The collector may have cleared the soft reference under memory pressure; a cleared
            // entry counts as a miss and the image is decoded again.
            Bitmap softRef = cachedRef.get();
            if (softRef != null) {
                if (listener != null) {
                    // On a hit the listener receives url as its extra parameter even when the key
                    // is filePath, and the view is set whether or not a listener exists.
                    listener.onBitmapLoaded(view, softRef, url);
                }
                view.setImageBitmap(softRef);
                LogUtils.debug(tag,"hit cache");
                return;
            }
        }
		// The view shows nothing, not its previous image, until ResultPoster delivers the decoded
		// one.
		view.setImageBitmap(null);
        new BitmapLoadThread(this, fromFile, filePath, url, cacheKey,
                listener, view).start();
	}

	/**
	 * 解码图片字节流
	 *
	 * @param dirs
	 *            文件路径
	 * @return Bitmap
	 * @throws java.io.IOException
	 */
	public Bitmap decodeSampledBitmap(String dirs) throws IOException {
		BufferedInputStream bin = new BufferedInputStream(new FileInputStream(
				new File(dirs)));

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bin, null, options);
		// The bounds pass has consumed the stream, so it is closed here and reopened for the real
		// decode.
		bin.close();
		// 计算使宽高均不超过256的采样倍数
		int scale = 0;
		// Finds the smallest shift that brings both sides to 256 or less. For example, a 1000x600
		// image needs scale 2 (1000>>2 = 250, 600>>2 = 150), so inSampleSize is 4 and the bitmap
		// is about 250x150.
		while ((options.outWidth >> scale) > 256 ||
		(options.outHeight >> scale) > 256) {
		scale++;
		}

		bin = new BufferedInputStream(new FileInputStream(new File(dirs)));
		options.inSampleSize = (int) Math.pow(2.0, scale);
		options.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeStream(bin, null, options);
		} finally {
			bin.close();
		}
	}

}
