package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for Play services vision's frame. The stand-in detector looks at no picture, so none is
 * kept.
 */
public class Frame {
    private Frame() {
    }

    public static class Builder {
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Frame build() {
            return new Frame();
        }
    }
}
