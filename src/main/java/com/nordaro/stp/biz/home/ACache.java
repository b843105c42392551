/*
 * A disk cache of strings, with one file per key inside an "ACache" folder under the app's cache
 * directory. get builds a single instance under a lock, using the application context. put,
 * getAsString and remove each work on the file that the key maps to. I/O failures are printed and
 * never thrown.
 */
package com.nordaro.stp.biz.home;

import android.content.Context;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small text cache on disk: one file per key in the app's cache folder, kept across starts.
 */
public class ACache {
    /**
     * Built once by get under the class lock; every later caller gets this same instance.
     */
    private static ACache mInstance;
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // Creates the folder if it is missing. The result is ignored, because an existing folder
        // also returns false.
        mCacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (mInstance == null) {
            mInstance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return mInstance;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so key "a" is stored in file "97". Keys
        // with equal hash codes share one file.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // Opening without append truncates the file, so a put replaces the old value. value
            // must be non-null: a null throws from getBytes, which this catch does not handle.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * The text kept under key, or null when there is none.
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // Reads the whole file in one go. An empty file gives "", not null.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public void remove(String key) {
        // The result of delete is ignored, so removing a key that has no file does nothing.
        file(key).delete();
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
