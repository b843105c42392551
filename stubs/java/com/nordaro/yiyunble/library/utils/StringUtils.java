package com.nordaro.yiyunble.library.utils;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): string helpers. Blank means null,
 * empty or whitespace only.
 */
public class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }
}
