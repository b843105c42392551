/*
 * Saves a bitmap to a file path and reports success as a boolean rather than throwing.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap file helpers.
 */
public class ImageUtils {

    /**
     * Writes the bitmap to path at full quality, creating missing folders; recycles it afterwards
     * when asked. Returns whether the file was written.
     */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        // A null or recycled bitmap, or a null path, fails at once, before any folder is made.
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream os = null;
        boolean result = false;
        try {
            os = new FileOutputStream(file);
            // Quality 100 is passed for every format; PNG ignores it.
            result = bitmap.compress(format, 100, os);
            // Runs even when compress returned false, but not when the file could not be opened.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }
}
