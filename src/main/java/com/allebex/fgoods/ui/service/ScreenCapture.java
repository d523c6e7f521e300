/*
 * Captures an activity's screen and writes it to a file. saveScreenshot takes the decor view's
 * drawing cache through captureDecorView, which passes it through downsample to cut its pixel size
 * and then compressToSize to bring its JPEG size near 100 KB, and stores the result as PNG.
 * findTopActivity finds the activity to capture through reflection on framework internals;
 * getActivityBitmap returns the unscaled drawing cache.
 */
package com.allebex.fgoods.ui.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ScreenCapture {
	public static void saveScreenshot(Activity activity, File saveFile) {
		// A null file makes the call do nothing; parent folders are created so the stream can
		// open.
		if (saveFile == null) {
			return;
		}
		// 确保目录的存在
		if (!saveFile.getParentFile().exists()) {
			saveFile.getParentFile().mkdirs();
		}
		FileOutputStream fout = null;
		Bitmap screenshot = null;
		try {
			// Only FileNotFoundException is caught; the finally block flushes and closes the
			// stream and recycles the screenshot, which is not returned.
			fout = new FileOutputStream(saveFile);
			if (null != fout) {
				screenshot = captureDecorView(activity);
				if (null != screenshot) {
					// PNG is lossless, so the quality value 100 does not change the output.
					screenshot.compress(Bitmap.CompressFormat.PNG, 100, fout); // 保存图片
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (null != fout) {
				try {
					fout.flush();
					fout.close();
					if (null != screenshot && !screenshot.isRecycled()) {
						screenshot.recycle();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取顶级Activity
	 */
	public static Activity findTopActivity() throws ClassNotFoundException, IllegalArgumentException, SecurityException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException, NoSuchFieldException {
		// Reads ActivityThread's private mActivities map and returns the activity of the first
		// record whose paused flag is false, in the map's iteration order, or null when all are
		// paused; missing classes or fields surface as the declared exceptions.
		Class activityThreadClass = Class.forName("android.app.ActivityThread");
		Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
		Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
		activitiesField.setAccessible(true);
		Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
		for (Object activityRecord : activities.values()) {
			Class activityRecordClass = activityRecord.getClass();
			Field pausedField = activityRecordClass.getDeclaredField("paused");
			pausedField.setAccessible(true);
			if (!pausedField.getBoolean(activityRecord)) {
				Field activityField = activityRecordClass.getDeclaredField("activity");
				activityField.setAccessible(true);
				Activity activity = (Activity) activityField.get(activityRecord);
				return activity;
			}
		}
		return null;
	}

	/**
	 * 获取Activity View
	 */
	private static Bitmap captureDecorView(Activity activity) {
		// Builds the decor view's drawing cache, shrinks it through downsample, then frees the
		// cache. Exceptions from downsample are logged and null is returned.
		Bitmap screenshot = null;
		View cv = activity.getWindow().getDecorView();
		// 开启 Cache 为 Bitmap
		cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
		Bitmap cacheBitmap = cv.getDrawingCache();
		// 通过 getWindowVisibleDisplayFrame 获取可见区域，其 top 即状态栏高度
		Rect outRect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		int StatusBarHeight = outRect.top;
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// 屏幕高度
		int contentHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		// 此对象有关于屏幕的描述信息
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int screenWidth_1 = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// 获取标题栏高度（绝对高度）
		int top = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		int TitleBarHeight = top - StatusBarHeight;
		int barsHeight = StatusBarHeight + TitleBarHeight;
		// When the display is taller than the cached bitmap, visibleHeight is clamped: display
		// 1920, bars 240 and bitmap 1800 give 1560 instead of 1680.
		int bitmapHeight = cacheBitmap.getHeight();
		// 有的屏幕获取到的高度大于了 Bitmap 的高度，这种情况需要灵活处理
		int visibleHeight = contentHeight - barsHeight;
		if (visibleHeight + barsHeight > bitmapHeight) {
			visibleHeight = bitmapHeight - barsHeight;
		}
		try {
			screenshot = downsample(cacheBitmap);
			// The cache is freed only after downsample has decoded a new bitmap from encoded
			// bytes, so the result shares no pixels with it.
			cv.destroyDrawingCache();
			cacheBitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return screenshot;
	}

	/**
	 * bytes长度将被限制到规定大小
	 */
	private static Bitmap downsample(Bitmap bitMap) {
		// 将bitmap放至数组中，意在得到图片的大小
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 超过 1024KB 时降低质量
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			// 重新压缩
			bitMap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(isBm, null, opts);
		opts.inJustDecodeBounds = false;

		int w = opts.outWidth;
		int h = opts.outHeight;
		int size = 0;
		// A 1080x1920 portrait capture takes the height branch, 1920/800 = 2, decoding at 540x960;
		// square images or sizes within 480 or 800 keep size 1.
		if (w > h && w > 480f) {//如果宽度大的话根据宽度固定大小缩放
			size = (int) (opts.outWidth / 480f);
		} else if (w < h && h > 800f) {//如果高度高的话根据高度固定大小缩放
			size = (int) (opts.outHeight / 800f);
		} else {
			size = 1;
		}
		if (size <= 0)
			size = 1;
		opts.inSampleSize = size;

		Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);

		return compressToSize(bitmap);
	}

	public static Bitmap getActivityBitmap(Activity activity) {
		View cv = activity.getWindow().getDecorView();
		// 开启 Cache 为 Bitmap
		cv.setDrawingCacheEnabled(true);
		// Unlike captureDecorView, this neither builds nor destroys the cache explicitly and
		// applies no scaling.
		return activity.getWindow().getDecorView().getDrawingCache();
	}

	/**
	 * bytes长度将被限制到规定大小
	 */
	private static Bitmap compressToSize(Bitmap bitMap) {

		// 将bitmap放至数组中，意在得到图片的大小
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		// 超过 100KB 时逐步降低质量
		int size = 100;
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();
			// 重新压缩
			bitMap.compress(Bitmap.CompressFormat.JPEG, size, baos);
			size -= 10;
		}

		// The result is decoded from the final JPEG bytes, so it carries that quality loss.
		Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);

		return bitmap;
	}
}
