package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

/**
 * Stand-in for the AMap navigation SDK (a host service): a listener hears that navigation is ready
 * (on the main thread); ride routes are accepted but not planned, as no code reads their result.
 */
public class AMapNavi {
    private static AMapNavi mInstance;

    public static synchronized AMapNavi getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AMapNavi();
        }
        return mInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return true;
    }
}
