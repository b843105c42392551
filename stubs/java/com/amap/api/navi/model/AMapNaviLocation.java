package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviLocation, a callback argument no code reads.
 */
public class AMapNaviLocation {
}
