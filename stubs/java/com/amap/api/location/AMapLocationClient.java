/*
 * Each startLocation gives just one fix, built from static fields that all clients share, unlike
 * the SDK, which keeps locating at the option's interval; the option is ignored here.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's client (a host service): startLocation reports one fix,
 * on the main thread, from the stand-in position, which tests can move with setStandInPosition.
 */
public class AMapLocationClient {
    private static String province = "浙江省";
    private static String city = "杭州市";
    private static String district = "西湖区";
    private static String address = "浙江省杭州市西湖区文三路90号";
    private static double latitude = 30.2776;
    private static double longitude = 120.1264;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(province, city, district, address, latitude, longitude));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public static void setStandInPosition(String province, String city, String district, String address,
                                          double latitude, double longitude) {
        AMapLocationClient.province = province;
        AMapLocationClient.city = city;
        AMapLocationClient.district = district;
        AMapLocationClient.address = address;
        AMapLocationClient.latitude = latitude;
        AMapLocationClient.longitude = longitude;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
