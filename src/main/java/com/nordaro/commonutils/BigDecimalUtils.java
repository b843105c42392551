package com.nordaro.commonutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as text.
 */
public class BigDecimalUtils {

    /**
     * Two decimals, rounded half up, no grouping: 12 → "12.00", 0.5 → "0.50", 1234.567 → "1234.57".
     */
    public static String formatToNumber(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
