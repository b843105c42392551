// Stand-in for blankj utilcode's ImageUtils.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;

public class ImageUtils {
    /** The width by height part of src whose top left corner is at (x, y). */
    public static Bitmap clip(Bitmap src, int x, int y, int width, int height) {
        return Bitmap.createBitmap(src, x, y, width, height);
    }
}
