/*
 * Checks and requests Android runtime permissions and relays the outcome of a request to one
 * stored callback. checkPermissionAllGranted answers without asking the user. The two request
 * methods filter the given array down to permissions not yet granted, ask the system only for
 * those, and do nothing when none are missing. getPermisionForResponse records the listener and
 * request code; onRequestPermissionsResult, fed by the host activity, matches that code and calls
 * back. The singleton keeps this state between request and result, so a newer request replaces a
 * pending listener.
 */
package com.nordaro.commonutils.os.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * int:就是请求码
     */
    private int mRequestCode;

    /**
     * Scratch list reused by both request methods and cleared at the start of each.
     */
    private List<String> permissionList;
    /**
     * At most one pending callback; replaced by each getPermisionForResponse call and cleared when
     * getPermissionWithoutResponse sends a request.
     */
    private OnRequestPermissionsResultCallbackListener onRequestPermissionsResultCallbackListener;

    /** 单例对象 */
    private volatile static PermissionUtils mInstance;

    public static PermissionUtils getInstance(){
        if(mInstance == null){
            synchronized (PermissionUtils.class){
                if(mInstance == null) {
                    mInstance = new PermissionUtils();
                }
            }
        }
        return mInstance;
    }

    private PermissionUtils(){};

    /**
     * 供Activity或Fragement判断是否拥有权限
     */
    public boolean checkPermissionAllGranted(Activity activity, String...permissionArray) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // checking; otherwise the first missing one returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionArray) {
                //动态权限判断
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {//未获取的权限
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 显示获取权限的弹窗(无回调)
     * @param permissionArray 申请哪些权限
     */
    public void getPermissionWithoutResponse(Activity activity,String... permissionArray){
        // Request code is fixed at 1 and mRequestCode is left alone, so a result for this request
        // reaches no listener: the stored one is cleared below before requesting.
        if (permissionList == null) {
            permissionList = new ArrayList<String>();
        } else {
            permissionList.clear();
        }
        for(int i = 0; i < permissionArray.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissionArray[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissionArray[i]);
            }
        }
        // When everything is already granted no dialog is shown and the stored listener is kept.
        if (permissionList.size() > 0) {
            String[] strs = new String[permissionList.size()];
            for(int i = 0; i < strs.length; i++) {
                strs[i] = permissionList.get(i);
            }
            onRequestPermissionsResultCallbackListener = null;
            ActivityCompat
                    .requestPermissions(activity,
                            strs, 1);
        }
    }

    /**
     *通过回调，来进行操作
     * @param requestCode 请求码
     * @param onRequestPermissionsResultCallbackListener 回调接口
     * @param permissionArray 申请哪些权限
     */
    public void getPermisionForResponse(Activity activity,int requestCode, OnRequestPermissionsResultCallbackListener onRequestPermissionsResultCallbackListener, String... permissionArray) {
        // Stored before the check, so it stays pending even when nothing needs requesting and no
        // result will arrive.
        this.onRequestPermissionsResultCallbackListener = onRequestPermissionsResultCallbackListener;
        if (permissionList == null) {
            permissionList = new ArrayList<String>();
        } else {
            permissionList.clear();
        }
        for(int i = 0; i < permissionArray.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissionArray[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissionArray[i]);
            }
        }
        if (permissionList.size() > 0) {
            String[] strs = new String[permissionList.size()];
            for(int i = 0; i < strs.length; i++) {
                strs[i] = permissionList.get(i);
            }
            // The code is saved only when a request is actually sent, keeping the previous code
            // otherwise.
            this.mRequestCode = requestCode;
            ActivityCompat
                    .requestPermissions(activity,
                            strs, requestCode);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int reqCode, String[] permissionsArray, int[] grantResults) {
        // Results for any code other than the last one sent by getPermisionForResponse are
        // ignored. E.g. results {GRANTED, DENIED} for that code call hasPermissionDismiss.
        if(this.mRequestCode == reqCode){
            boolean hasPermissionDismiss = grantResults.length == 0;
            // A single denial is enough to report a dismissal; an empty result array counts as
            // a dismissal.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                if(onRequestPermissionsResultCallbackListener != null){
                    onRequestPermissionsResultCallbackListener.hasPermissionDismiss();
                }
            }else{
                if(onRequestPermissionsResultCallbackListener != null){
                    onRequestPermissionsResultCallbackListener.passPermissons();
                }
            }
        }
    }

    /** 权限回调接口 */
    public interface OnRequestPermissionsResultCallbackListener {
        /**
         * Called when any permission was denied or the result array came back empty.
         */
        public void hasPermissionDismiss();
        public void passPermissons();
    }
}
