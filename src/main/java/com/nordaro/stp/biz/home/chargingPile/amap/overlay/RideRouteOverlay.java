/*
 * Adds ride-route markers to an AMap and keeps each one in a list, so that removeFromMap can take
 * all of them off again. Call setNodeIconVisibility before addToMap. Markers that are already
 * drawn do not change afterwards.
 */
package com.nordaro.stp.biz.home.chargingPile.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a ride route on the map: a start and an end marker (the end one titled with the ride
 * distance) and, if node icons are visible, a marker where each step begins.
 */
public class RideRouteOverlay {
    private AMap aMap;
    private RidePath ridePath;
    private LatLonPoint start;
    private LatLonPoint end;
    private boolean nodeIconVisible = true;
    /**
     * Every marker added by addMarker, in order. Calling addToMap twice adds a second set, and one
     * removeFromMap clears both.
     */
    private List<Marker> markers = new ArrayList<>();

    public RideRouteOverlay(Context context, AMap aMap, RidePath ridePath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.ridePath = ridePath;
        this.start = start;
        this.end = end;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        addMarker(start, "起点");
        if (nodeIconVisible) {
            // Each step's polyline must hold at least one point, because its first point marks
            // where the step begins. An empty polyline would throw. Step markers have a null
            // title.
            for (RideStep step : ridePath.getSteps()) {
                addMarker(step.getPolyline().get(0), null);
            }
        }
        // getDistance is a float and is rounded to whole metres, e.g. 1234.6 gives "终点(1235米)".
        addMarker(end, "终点(" + Math.round(ridePath.getDistance()) + "米)");
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    private void addMarker(LatLonPoint point, String title) {
        markers.add(aMap.addMarker(new MarkerOptions()
                .position(new LatLng(point.getLatitude(), point.getLongitude())).title(title)));
    }
}
