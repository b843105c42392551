/*
 * Wraps PermissionUtils with fixed permission sets for each feature. The listener-based request
 * methods check whether every permission in their set is granted. If so they call passPermissons
 * at once; if not, they ask the system only for the missing ones and return without calling the
 * listener, so the caller must ask again after the user answers.
 * requestReadAndWritePermissionForResponse and requestXIAOMIPushPermission instead hand a request
 * code and listener to PermissionUtils, which calls back once the activity forwards its result
 * through onRequestPermissionsResult. The lazily created singleton keeps no fields; all request
 * state lives in PermissionUtils.
 */
package com.nordaro.commonutils.os.permission;

import android.Manifest;
import android.app.Activity;

/**
 *	权限管理
 */

public class PermissionMng {

    /** 单例对象 */
    private volatile static PermissionMng mInstance;

    /**
     * Double-checked locking: the volatile field means another thread never sees a half-built
     * instance, and the lock is only taken while it is still null.
     */
    public static PermissionMng getInstance(){
        if(mInstance == null){
            synchronized (PermissionMng.class){
                if(mInstance == null) {
                    mInstance = new PermissionMng();
                }
            }
        }
        return mInstance;
    }

    private PermissionMng(){};

    public void requestCallPhonePermission(Activity activity, OnPermissionMngResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.CALL_PHONE
        };
        // checkPermissionAllGranted stops at the first missing permission, while
        // getPermissionWithoutResponse asks only for those still missing and clears any listener
        // pending in PermissionUtils.
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(!isGranted){
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, needPermisionList);
            return;
        }
        if(listener != null){
            listener.passPermissons();
        }
    }

    /**
     * Camera use is gated on storage access too, so all three must be granted before the listener
     * runs.
     */
    public void requestCameraPermission(Activity activity, OnPermissionMngResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(!isGranted){
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, needPermisionList);
            return;
        }
        if(listener != null){
            listener.passPermissons();
        }
    }

    public void requestWIFIPermission(){
    }

    public void requestRecorderAudioPermission(){

    }

    /**
     * Same flow as above for storage read and write; the result of the system dialog is not
     * reported back to the listener.
     */
    public void requestReadAndWritePermission(Activity activity, OnPermissionMngResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(!isGranted){
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, needPermisionList);
            return;
        }
        if(listener != null){
            listener.passPermissons();
        }
    }

    /**
     * The listener must be non-null: it is called directly when both are already granted,
     * otherwise stored and later called with passPermissons or hasPermissionDismiss from
     * onRequestPermissionsResult.
     */
    public void requestReadAndWritePermissionForResponse(Activity activity, int requestCode, PermissionUtils.OnRequestPermissionsResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(isGranted){
            listener.passPermissons();
            return;
        }
        PermissionUtils.getInstance().getPermisionForResponse(activity, requestCode, listener, needPermisionList);
    }

    /**
     * The host activity must forward its results here, or the listener stored by the ForResponse
     * requests is never called.
     */
    public void onRequestPermissionsResult(Activity activity,int requestCode,String[] permissions,int[] grantResults) {
        PermissionUtils.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Fine location alone; coarse location is not requested.
     */
    public void requestLocationPermission(Activity activity, OnPermissionMngResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(!isGranted){
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, needPermisionList);
            return;
        }
        if(listener != null){
            listener.passPermissons();
        }
    }

    public void requestBLEPermission(){
        String[] needPermisionList = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
        };
    }

    /**
     * Same immediate-or-request flow, for reading phone state.
     */
    public void requestPhonePermission(Activity activity, OnPermissionMngResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(!isGranted){
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, needPermisionList);
            return;
        }
        if(listener != null){
            listener.passPermissons();
        }
    }

    /**
     * Uses the callback path, so a result arrives only if requestCode is forwarded back through
     * onRequestPermissionsResult; the listener is null-checked only on the already-granted path.
     */
    public void requestXIAOMIPushPermission(Activity activity, int requestCode, PermissionUtils.OnRequestPermissionsResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(!isGranted){
            PermissionUtils.getInstance().getPermisionForResponse(activity, requestCode,listener, needPermisionList);
            return;
        }
        if(listener!=null){
            listener.passPermissons();
        }
    }

    /**
     * All six must be granted for the listener to run; if any one is missing, the dialog is shown
     * instead.
     */
    public void requestUmengSharePermission(Activity activity, OnPermissionMngResultCallbackListener listener){
        String[] needPermisionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS
        };
        boolean isGranted = PermissionUtils.getInstance().checkPermissionAllGranted(activity, needPermisionList);
        if(!isGranted){
            PermissionUtils.getInstance().getPermissionWithoutResponse(activity, needPermisionList);
            return;
        }
        if(listener != null){
            listener.passPermissons();
        }
    }

    /********************************************************************************************/
    ////////////////////////////////////	 权限回调		////////////////////////////////////////
    /********************************************************************************************/
    public interface OnPermissionMngResultCallbackListener{
        /**
         * Called when every permission in the set was already granted at the time of the request.
         */
        void passPermissons();
        void forbitPermissons();
    }

}
