/*
 * Picks the camera picture size or preview size whose width-to-height ratio is closest to the
 * screen's, looking only at sizes 1000 to 1500 pixels wide. The two pickers run the same selection
 * and differ only in their log text. In portrait the given width and height are swapped before the
 * screen ratio is taken. A separate helper reports whether every permission in a list is granted.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.List;

public class CameraPreviewUtil {
    private static String TAG = "CameraPreviewUtil";
    // 可选尺寸的宽度范围
    private static final int limitMaxWidth = 1500;
    private static final int limitMinWidth = 1000;

    private static final int resourceWidth = 295;
    private static final int resourceHeight = 413;

    public static Camera.Size getPicturePreSize(boolean isPortrait, int width, int height, List<Camera.Size> list) {
        Log.i(TAG, "getPicturePreSize: ===============>图片尺寸");
        if (isPortrait) {
            int temp = width;
            width = height;
            height = temp;
        }
        Log.i(TAG, "原尺寸(屏幕大小): " + width + " " + height + " radio(w/h)-> " + (float) width / height);

        for (Camera.Size size : list) {
            Log.i(TAG, "getPicturePreSize: " + "width -->" + size.width + " height -->" + size.height);
            if (size.width == width) {
                int matchedHeight = size.height;
            }
        }
        // Example: a portrait 1080x1920 screen is swapped to 1920x1080, a ratio of about 1.778.
        // 1280x720 matches exactly and beats 1440x1080 at about 1.333, while 1920x1080 is skipped
        // for being wider than 1500.
        float DefaultParam = (float) width / height;// 屏幕分辨率要求
        float min = Float.MAX_VALUE;
        // Stays null if no listed size has a width within the limits.
        Camera.Size retSize = null;
        for (Camera.Size size : list) {
            if (size.width > limitMaxWidth || size.width < limitMinWidth) {
                continue;
            }
            float radio = (float) size.width / size.height;
            // The strict comparison keeps the earlier size in the list when two ratios are equally
            // close.
            if (Math.abs(DefaultParam - radio) < min) {
                retSize = size;
                min = Math.abs(DefaultParam - radio);
            }
        }
        Log.i(TAG, "retSize:-->>===============>图片尺寸 " + retSize.width + "*" + retSize.height + " radio(w/h)-> " + (float) retSize.width / retSize.height);
        return retSize;
    }

    /**
     * Uses the same width filter and closest-ratio rule as getPicturePreSize.
     */
    public static Camera.Size getPreviewPreSize(boolean isPortrait, int width, int height, List<Camera.Size> list) {
        Log.i(TAG, "getPreviewPreSize: ==============>预览尺寸");
        if (isPortrait) {
            int temp = width;
            width = height;
            height = temp;
        }
        Log.i(TAG, "原尺寸: " + width + " " + height);

        for (Camera.Size size : list) {
            Log.i(TAG, "getPreviewPreSize: " + "width -->" + size.width + " height -->" + size.height);
            if (size.width == width) {
                int matchedHeight = size.height;
            }
        }
        float DefaultParam = (float) width / height;// 屏幕分辨率要求
        float min = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : list) {
            if (size.width > limitMaxWidth || size.width < limitMinWidth) {
                continue;
            }

            float radio = (float) size.width / size.height;
            if (Math.abs(DefaultParam - radio) < min) {
                retSize = size;
                min = Math.abs(DefaultParam - radio);
            }
        }
        Log.i(TAG, "retSize: ==============>预览尺寸" + retSize.width + "*" + retSize.height + " radio(w/h)-> " + (float) retSize.width / retSize.height);
        return retSize;
    }

    /**
     * Stops at the first permission that is not granted, and returns true for an empty array.
     */
    public static boolean checkPermissionAllGranted(Context mContext, String[] permissions) {
        // 检查是否已经授权了这些权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
