package com.nordaro.commonutils.view;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion.
 */
public class ConvertUtils {

    /**
     * dp to whole pixels, at least 1 for a positive value.
     */
    public static int toPx(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return dp > 0 ? Math.max(1, Math.round(px)) : Math.round(px);
    }
}
