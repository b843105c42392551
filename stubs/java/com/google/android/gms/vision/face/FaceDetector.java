package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

/**
 * Stand-in for Play services vision's face detector on a phone without Google Play services: it is
 * never operational and detects no face, so the callers' own "not operational" branches run.
 */
public class FaceDetector {
    public static final int ALL_LANDMARKS = 1;
    public static final int FAST_MODE = 0;

    private FaceDetector() {
    }

    public boolean isOperational() {
        return false;
    }

    public SparseArray<Face> detect(Frame frame) {
        return new SparseArray<>();
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean tracking) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
