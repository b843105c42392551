package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's point. The stand-in navigation plans no route, so the
 * point is not kept.
 */
public class NaviLatLng {
    public NaviLatLng(double latitude, double longitude) {
    }
}
