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

    /**
     * The exact sum of two amounts as they print: "0.1" and "0.2" give "0.3", not 0.30000000000000004.
     */
    public static String add(String augend, String addend) {
        return new BigDecimal(augend).add(new BigDecimal(addend)).toPlainString();
    }
}
