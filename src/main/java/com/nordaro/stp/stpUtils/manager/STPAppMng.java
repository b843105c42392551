/*
 * Holds app-wide update and settings state in one lazily created instance. The server version code
 * and the force-update and ignore-update flags live only in memory. The newest version code,
 * privacy-policy consent and the location values go through PreferenceUtils, so they survive
 * restarts. The newest version code is never lowered: setAppNewestVersionCode only stores a code
 * higher than the saved one. getAppNewestVersionCode re-reads storage and lifts the result to at
 * least BuildConfig.VERSION_CODE, so it never reports a version below the installed one.
 */
package com.nordaro.stp.stpUtils.manager;

import android.util.Log;

import com.nordaro.stp.BuildConfig;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;

public class STPAppMng {
    private String TAG = STPAppMng.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static  volatile STPAppMng mInstance = null;
    private STPAppMng(){}
    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both saw null from each creating one.
     */
    public static  STPAppMng getInstance() {
        if (mInstance == null) {
            synchronized (STPAppMng.class) {
                if (mInstance == null)
                mInstance = new STPAppMng();
            }
        }
        return mInstance;
    }
    /**
     * Starts at -1 until setAppVersionCodeServer is called; the other three fields start at 0 and
     * false.
     */
    int appVersionCodeServer = -1;
    int appNewestVersionCode;
    boolean isForceUpdate;
    boolean isIgnoreThisUpdate;

    /**
     * 服务器端获取到的版本号
     */
    public int getAppVersionCodeServer() {
        return appVersionCodeServer;
    }

    public void setAppVersionCodeServer(int appVersionCodeServer) {
        this.appVersionCodeServer = appVersionCodeServer;
    }

    /**
     * 获取本地存储的最新版本的app的版本号,不低于当前安装的版本号
     */
    public int getAppNewestVersionCode() {
        // Falls back to 39 when nothing is stored, then clamps to the installed version: stored 41
        // with VERSION_CODE 45 returns 45, stored 50 returns 50. The clamped value is cached in
        // the field but not written back.
        int appNewestVersionCodeLocal = PreferenceUtils.getInstance().getIntValue("nordaro_app_newest_code_key", 39);
        appNewestVersionCode = appNewestVersionCodeLocal;
        appNewestVersionCode = appNewestVersionCode >= BuildConfig.VERSION_CODE ? appNewestVersionCode : BuildConfig.VERSION_CODE;
        Log.i(TAG, "getAppNewestVersionCode: "+appNewestVersionCode);
        return appNewestVersionCode;
    }

    public void setAppNewestVersionCode(int appNewestVersionCode) {
        // Compares against the stored value, not the field, so an incoming code wins only when
        // strictly higher: stored 42 and incoming 45 stores 45; incoming 40 keeps 42 and writes it
        // again.
        int appNewestVersionCodeLocal = PreferenceUtils.getInstance().getIntValue("nordaro_app_newest_code_key", 39);
        Log.i(TAG, "setAppNewestVersionCode: appNewestVersionCodeLocal "+appNewestVersionCodeLocal+" appNewestVersionCode "+appNewestVersionCode);
        if (appNewestVersionCodeLocal < appNewestVersionCode) {
            //把服务器获取的最新的版本号存储到本地
            PreferenceUtils.getInstance().setIntValue("nordaro_app_newest_code_key",appNewestVersionCode);
            this.appNewestVersionCode = appNewestVersionCode;
        } else {
            this.appNewestVersionCode = appNewestVersionCodeLocal;
            PreferenceUtils.getInstance().setIntValue("nordaro_app_newest_code_key",this.appNewestVersionCode);
        }
        Log.i(TAG, "setAppNewestVersionCode: final version is "+this.appNewestVersionCode);

    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public boolean isIgnoreThisUpdate() {
        return isIgnoreThisUpdate;
    }

    public void setIgnoreThisUpdate(boolean ignoreThisUpdate) {
        isIgnoreThisUpdate = ignoreThisUpdate;
    }

    public void setAgreePrivacyPolicy( boolean agreePrivacyPolicy) {
        PreferenceUtils.getInstance().setBooleanValue("key_privacy_policy",agreePrivacyPolicy);
    }
    /**
     * Reads false until setAgreePrivacyPolicy has stored a value.
     */
    public boolean isAgreePricacyPolicy() {
        return PreferenceUtils.getInstance().getBooleanValue("key_privacy_policy",false);
    }

    /**
     * Both location getters read storage on each call; this class never writes these keys.
     */
    public String getLocationProvince() {
        return PreferenceUtils.getInstance().getStringValue("location_province");
    }

    public String getLocationCity() {
        return PreferenceUtils.getInstance().getStringValue("location_city");
    }
}
