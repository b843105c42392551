package com.nordaro.stp.stpUtils;

/**
 * Values shared by the screens while the app runs: the picture-code session id and the last
 * location reported on the home screen.
 */
public class Cache {
    public static String UUID;
    public static String address;
    public static double latitude;
    public static double longitude;
}
