package com.autonavi.tbt;

/**
 * Stand-in for the AMap navigation engine's TrafficFacilityInfo, a callback argument no code reads.
 */
public class TrafficFacilityInfo {
}
