package com.allebex.fgoods.common.utils.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures for upload as JPEG files in the temporary directory (the app's cache).
 */
public final class BitmapUtils {
    /** Longest side of a compressed picture. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private BitmapUtils() {
    }

    /** Scales the picture at path down to MAX_SIDE and stores it as JPEG. */
    public static File compress(String path) throws FileNotFoundException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new FileNotFoundException(path);
        }
        File file = saveBitmap(bitmap, new File(path).getName() + "_c");
        bitmap.recycle();
        if (file == null) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    /** Stores bitmap as name.jpg; null when it cannot be written. */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File file = new File(System.getProperty("java.io.tmpdir"), name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
