package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.List;

/**
 * Stand-in for Play services vision's detected face. The stand-in detector finds none.
 */
public abstract class Face {
    public abstract PointF getPosition();

    public abstract float getWidth();

    public abstract float getHeight();

    public abstract List<Landmark> getLandmarks();

    public abstract float getIsSmilingProbability();

    public abstract float getIsLeftEyeOpenProbability();

    public abstract float getIsRightEyeOpenProbability();

    public abstract float getEulerY();

    public abstract float getEulerZ();
}
