/*
 * Converts a point in Baidu coordinates into AMap coordinates using the AMap SDK's
 * CoordinateConverter.
 */
package com.nordaro.stp.biz.home.chargingPile.utils;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

/**
 * @Description: 高德地图工具类
 */

public class AmapUtils {

    public static LatLng baiduToAmapLatlng(Context context,LatLng source) {
        // A new converter is made on each call, and the source type and point are set on it before
        // convert runs.
        CoordinateConverter converter  = new CoordinateConverter(context);
        // CoordType.BAIDU 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // source待转换坐标点
        converter.coord(source);
        // 执行转换操作
        return  converter.convert();
    }

}
