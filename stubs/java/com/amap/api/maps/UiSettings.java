package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's map controls. The stand-in map shows no controls.
 */
public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
