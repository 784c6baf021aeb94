/*
 * Stores one Java-serialized value per key as a file under the cacheUtils folder of the
 * application's cache directory. put overwrites that file, getSerializable reads it back and
 * remove deletes it. CacheClearUtils skips the folder by DIR_NAME, so these values survive a cache
 * clear.
 */
package com.gartatec.soft.sh.union.platform.util;

import com.gartatec.soft.sh.union.platform.UnionPlatformApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 磁盘缓存：每个 key 一个文件，存放在应用缓存目录的 cacheUtils 下
 */
public class CacheDiskStaticUtils {

    /**
     * Package-private so that CacheClearUtils can recognise and skip this folder.
     */
    static final String DIR_NAME = "cacheUtils";

    private static File getFile(String key) {
        File dir = new File(UnionPlatformApp.getInstance().getCacheDir(), DIR_NAME);
        // mkdirs does nothing when the folder already exists, so it can safely run on every
        // access.
        dir.mkdirs();
        // The key is used directly as the file name, so it must be a valid file name, and equal
        // keys share a file.
        return new File(dir, key);
    }

    /**
     * Strings go through here too, since String is Serializable.
     */
    public static void put(String key, Serializable value) {
        // Writing replaces any earlier value for the key. An IOException is only printed, and the
        // caller is not told.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the stored value, or null when the key is absent or unreadable
     */
    public static Object getSerializable(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getString(String key) {
        // The cast succeeds for a String or a missing value (null). A stored value of any other
        // type throws ClassCastException.
        return (String) getSerializable(key);
    }

    public static void remove(String key) {
        // Removing a key that has no file does nothing.
        getFile(key).delete();
    }
}
