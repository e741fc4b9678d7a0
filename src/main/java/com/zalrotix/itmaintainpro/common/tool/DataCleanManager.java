/*
 * Measures and empties the app's internal and external cache directories, formatting the total
 * size with the largest fitting unit.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir may return null; getFolderSize counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int i = 0;
        // Divides by 1024 until below 1024 or GB is reached: 1572864 bytes gives 1.5 with i = 2,
        // so "1.50MB".
        for (; value >= 1024 && i < units.length - 1; i++) {
            value /= 1024;
        }
        // Bytes keep no decimals, so 500 bytes gives "500B"; larger units keep two, rounded half
        // up.
        return new BigDecimal(value).setScale(i == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        // Deletes a directory's contents but leaves the directory itself.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first so a directory is empty when delete is called on it.
                deleteDir(child);
                child.delete();
            }
        }
    }
}
