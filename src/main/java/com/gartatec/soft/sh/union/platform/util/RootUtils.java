package com.gartatec.soft.sh.union.platform.util;

import java.io.File;

/**
 * Root 检测
 */
public class RootUtils {

    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};

    /**
     * @return true when an su binary exists in one of the usual Android directories
     */
    public static boolean isRootSystem() {
        for (String dir : SU_DIRS) {
            // Only checks that the file exists. The file is never run.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
