package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap SDK's location source: the map activates it and gets fixes through the
 * listener it hands over.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
