package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the AMap SDK's marker: a position, a title and an object of the caller's, held in
 * its map's marker list until removed.
 */
public class Marker {
    private final List<Marker> markers;
    private final LatLng position;
    private final String title;
    private Object object;

    public Marker(List<Marker> markers, MarkerOptions options) {
        this.markers = markers;
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public void remove() {
        markers.remove(this);
    }
}
