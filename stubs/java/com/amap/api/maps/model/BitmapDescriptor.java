package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's marker icon. The stand-in map draws nothing, so no picture is kept.
 */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
