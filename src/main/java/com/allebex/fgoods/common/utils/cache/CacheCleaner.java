package com.allebex.fgoods.common.utils.cache;

import java.io.File;

public final class CacheCleaner {

    private CacheCleaner() {
    }

    /**
     * Deletes the files under dir (sub-directories included) last modified before the given time;
     * returns how many were deleted. The directories themselves stay.
     */
    public static int clean(File dir, long before) {
        int deleted = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleted += clean(child, before);
            } else if (child.lastModified() < before && child.delete()) {
                deleted++;
            }
        }
        return deleted;
    }
}
