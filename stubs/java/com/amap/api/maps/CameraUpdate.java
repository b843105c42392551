package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's camera move. The stand-in map has no camera to move.
 */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
