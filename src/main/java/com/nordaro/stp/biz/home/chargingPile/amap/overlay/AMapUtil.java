package com.nordaro.stp.biz.home.chargingPile.amap.overlay;

/**
 * Text helpers for map overlays.
 */
public class AMapUtil {
    /**
     * HTML for text in the given colour, e.g. colorFont("早退", "#99999D").
     */
    public static String colorFont(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }
}
