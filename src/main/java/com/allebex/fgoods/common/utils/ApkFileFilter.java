/*
 * Accepts a file only when its name ends with the lowercase ".apk" suffix, whether it is a file or
 * a directory.
 */
package com.allebex.fgoods.common.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * 描述: 只留符合条件的apk文件
 */
final class ApkFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        String fileName = file.getName();
        return fileName.endsWith(".apk");
    }
}
