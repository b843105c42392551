/*
 * Clamps a float or int into low..high: for example constrain(7, 0, 5) returns 5 and constrain(-2,
 * 0, 5) returns 0.
 */
package com.nordaro.commonutils.view.tablayout;

class MathUtils {
    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
