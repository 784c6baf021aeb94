/*
 * Measures and clears the app's internal and external cache directories. Both walks are recursive,
 * and both skip any entry named CacheDiskStaticUtils.DIR_NAME together with everything under it.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * 缓存大小计算与清除，范围为内部与外部缓存目录；CacheDiskStaticUtils 的目录（登录用户等）不计入也不清除
 */
public class CacheClearUtils {

    public static String getTotalCacheSize(Context context) {
        // A null external cache directory, which happens when external storage is unavailable,
        // counts as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // The name is checked at every depth, so a folder called cacheUtils anywhere under either
        // cache directory is skipped.
        if (file == null || file.getName().equals(CacheDiskStaticUtils.DIR_NAME)) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so that file's length is counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        // The cache roots themselves are never deleted, only what they contain.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!child.getName().equals(CacheDiskStaticUtils.DIR_NAME)) {
                // Children are emptied before delete is called because File.delete fails on a
                // non-empty directory. A folder that still holds a cacheUtils entry therefore
                // remains.
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
