package com.nordaro.stp.biz.home.chargingPile.amap.utils;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

/**
 * Coordinate conversion for the map: the charging platform gives sites in Baidu coordinates.
 */
public class ConvertUtils {
    public static LatLng toAmapLatlng(Context context, LatLng latLng) {
        return new CoordinateConverter(context).from(CoordinateConverter.CoordType.BAIDU).coord(latLng).convert();
    }
}
