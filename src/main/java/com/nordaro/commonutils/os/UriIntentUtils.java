/*
 * Starts system activities for the calling app's own package: the app details screen, the
 * notification settings screen, or the store listing through a market: URI. Each method takes the
 * package name from the activity passed in.
 */
package com.nordaro.commonutils.os;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Opens system screens about this app: its settings, its notification settings, its store page.
 */
public class UriIntentUtils {

    public static void jumpAppSettingView(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI tells the details screen which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void jumpNotificationSettingView(Activity activity) {
        // The per-app notification settings action exists from Android 8.0; older versions open
        // the app details screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        } else {
            jumpAppSettingView(activity);
        }
    }

    public static void viewAppStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
