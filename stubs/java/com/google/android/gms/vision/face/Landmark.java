package com.google.android.gms.vision.face;

import android.graphics.PointF;

/**
 * Stand-in for Play services vision's face landmark (eye, nose...).
 */
public abstract class Landmark {
    public abstract PointF getPosition();
}
