/*
 * Converts AMap-style (COMMON) latitude and longitude into Baidu coordinates with the Baidu SDK
 * converter.
 */
package com.nordaro.stp.biz.home.chargingPile.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * @Description: 百度地图工具类
 */

public class BaiduMapUtils {


    public static LatLng amapToBaiduLatln(double latitude,double longitude){

        // 将高德(COMMON)坐标转换成百度坐标
        com.baidu.mapapi.model.LatLng sourceLatLng = new  com.baidu.mapapi.model.LatLng(latitude,longitude);

        // The chain sets the source type, then the point, then converts, and returns a new Baidu
        // LatLng.
        return  new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(sourceLatLng).convert();
    }
}
