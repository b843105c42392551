/*
 * Static wrappers over android.util.Log that tag each message with the class's simple name. g
 * instead takes an explicit tag and prefixes the class name to the message.
 */
package com.nordaro.stp.stpUtils.common;

import android.util.Log;

public class LogUtils {
    /**
     * Every method checks this, so setting it to false silences all logging here at once.
     */
    private static final boolean IS_SHOW = true;


    public static void g(String TAG, Class cls, String msg) {
        if (IS_SHOW) Log.i(TAG, cls.getSimpleName() + "::" + msg);
    }

    public static void i(Class cls, String msg) {
        if (IS_SHOW) Log.i(cls.getSimpleName(), msg);
    }

    public static void d(Class cls, String msg) {
        if (IS_SHOW) Log.d(cls.getSimpleName(), msg);
    }

    public static void e(Class cls, String msg) {
        if (IS_SHOW) Log.e(cls.getSimpleName(), msg);
    }

    public static void v(Class cls, String msg) {
        if (IS_SHOW) Log.v(cls.getSimpleName(), msg);
    }

    public static void w(Class cls, String msg) {
        if (IS_SHOW) Log.w(cls.getSimpleName(), msg);
    }

}
