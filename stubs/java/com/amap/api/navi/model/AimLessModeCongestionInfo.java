package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo, a callback argument no code reads.
 */
public class AimLessModeCongestionInfo {
}
