package com.allebex.fgoods.common.utils;

public final class PhotoUtils {

    private PhotoUtils() {
    }

    /** Told the path of a photo that is ready (taken, picked or cropped). */
    public interface PhotoCallback {
        void onPhotoReady(String path);
    }
}
