package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's options. The stand-in position is the same in every mode.
 */
public class AMapLocationClientOption {
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
