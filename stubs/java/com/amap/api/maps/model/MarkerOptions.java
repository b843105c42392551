/*
 * The icon is dropped, unlike the SDK; only position and title are kept.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's marker options: position and title.
 */
public class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
