// Stand-in for blankj utilcode's ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isActivityAlive(Activity activity) {
        // Calls isDestroyed on every API level; utilcode skips it below API 17, where it does not
        // exist.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
