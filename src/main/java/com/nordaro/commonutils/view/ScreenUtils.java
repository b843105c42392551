/*
 * Static helpers that read the display metrics of a context's resources. It also sets brightness
 * for one activity's window and the system auto-brightness mode.
 */
package com.nordaro.commonutils.view;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen size, unit conversion and brightness.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 5 dp at
        // density 2.75 is 13.75, plus 0.5 gives 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Brightness of this window only, 0..255.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 0..255, then scaled to the window's 0..1 range: 128 gives about 0.5, 300
        // gives 1.0.
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Turns the system's automatic brightness on or off; needs the WRITE_SETTINGS grant.
     */
    public static void autoBrightness(Activity activity, boolean auto) {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
}
