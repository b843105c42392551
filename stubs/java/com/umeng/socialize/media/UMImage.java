package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's picture (from a URL or a resource). The share board shows no
 * picture, so none is kept.
 */
public class UMImage {
    public CompressStyle compressStyle;

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }

    public enum CompressStyle {
        SCALE
    }
}
