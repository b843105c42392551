/*
 * Checks and requests Android runtime permissions through a singleton. checkPermissionAllGranted
 * returns true below API 23 without checking anything; otherwise it returns false at the first
 * permission not granted. Both request methods collect only the permissions not yet granted into a
 * reused list and ask for all of them in a single request with code 1. The grant result arrives in
 * the Activity's onRequestPermissionsResult.
 */
package com.nordaro.stp.stpUtils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Reused across calls and cleared at the start of each request, so it holds only the current
     * call's missing permissions.
     */
    private List<String> permissionList;

    private   static volatile PermissionUtils mInstance = null;

    private OnRequestPermissionsResultCallbackListener mListener;

    public static PermissionUtils getInstance() {
        if (mInstance == null) {
            synchronized (PermissionUtils.class) {
                if (mInstance == null) {
                    mInstance = new PermissionUtils();
                }
            }
        }
        return mInstance;
    }







    public interface  OnRequestPermissionsResultCallbackListener{
        void onRequestPermissionsResultCallback(  boolean isGranted );

    }

    private PermissionUtils(){

    }


    /**
     * With no permissions passed, the loop does nothing and the method returns true.
     */
    public boolean  checkPermissionAllGranted(Context context, String... permissions){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String s : permissions) {
               if( ContextCompat.checkSelfPermission( context , s  ) != PackageManager.PERMISSION_GRANTED){
                    return false ;

               }

            }
        }

        return true ;


    }


    public void getPermission(Activity context, String... permissions){

        if(permissionList == null ){
            permissionList = new ArrayList<>();
        }else{
            permissionList.clear();
        }

        for (int i = 0; i < permissions.length; i++) {
            if( ContextCompat.checkSelfPermission(context , permissions[i]) != PackageManager.PERMISSION_GRANTED){
                permissionList.add(permissions[i]);
            }
        }
        // When everything is already granted, no request is made, so the Activity gets no result
        // callback.
        if (permissionList.size() > 0) {
            String[] perimssiones = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                perimssiones[i]=permissionList.get(i);
            }
            // Both methods use request code 1, so the Activity cannot tell their results apart by
            // code.
            ActivityCompat.requestPermissions(context, perimssiones, 1 );
        }
    }


    public void getPermision(Activity context, OnRequestPermissionsResultCallbackListener listener , String... permissions){

        if(permissionList == null ){
            permissionList = new ArrayList<>();
        }else{
            permissionList.clear();
        }

        for (int i = 0; i < permissions.length; i++) {
            if( ContextCompat.checkSelfPermission(context , permissions[i]) != PackageManager.PERMISSION_GRANTED){
                permissionList.add(permissions[i]);
            }
        }
        if (permissionList.size() > 0) {
            String[] perimssiones = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                perimssiones[i]=permissionList.get(i);
            }
            ActivityCompat.requestPermissions(context, perimssiones, 1 );
        }
    }






}
