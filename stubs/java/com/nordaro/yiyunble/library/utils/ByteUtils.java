package com.nordaro.yiyunble.library.utils;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): byte helpers.
 */
public class ByteUtils {
    /**
     * The low 8 bits of value, e.g. 0xA5 becomes (byte) -91.
     */
    public static byte intToByte(int value) {
        return (byte) value;
    }
}
