/*
 * Singleton wrapper over one private SharedPreferences file. init must be called with a non-null
 * Context before use. Until then, getters return their default (an empty string for strings) and
 * setters do nothing. Each setter writes one key and commits synchronously on the calling thread.
 */
package com.nordaro.stp.stpUtils.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Public and non-final. Changing it before init changes which preferences file is opened.
     */
    public static String LAN_PARAM_DB = "yiyu_stp_db";

    private Context mContext = null;
    private SharedPreferences mPreferences = null;

    private static volatile PreferenceUtils mInstance = null;

    public static PreferenceUtils getInstance() {
        if (mInstance == null) {
            synchronized (PreferenceUtils.class) {
                if (mInstance == null) {
                    mInstance = new PreferenceUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Key names, visible only inside this package.
     */
    static final String PKEY_USER_ID = "USER_ID";
    static final String PKEY_USER_EMAIL = "USER_EMAIL";
    static final String PKEY_USER_ACCOUNT = "USER_ACCOUNT";
    static final String PKEY_USER_PASSWORD = "USER_PASSWORD";



    public void init(Context context1) {
        mContext = context1;
        // A null context leaves any preferences opened earlier in place, so later reads and writes
        // keep using them.
        if (mContext != null) {
            mPreferences = mContext.getSharedPreferences(LAN_PARAM_DB, Context.MODE_PRIVATE);
        }
    }

    public void setStringValue(String key, String value) {
        // A null value is ignored, so the stored value cannot be cleared by passing null; the
        // previous value stays.
        if (mPreferences != null && value != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(key, value);
            // commit() blocks until written. Its success result is not checked.
            editor.commit();
        }
    }

    public String getStringValue(String key) {
        if (mPreferences != null) {
            // A key that was never stored reads as "".
            return mPreferences.getString(key, "");
        }
        return "";
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        boolean bRet = defaultValue;
        if (mPreferences != null) {
            bRet = mPreferences.getBoolean(key, defaultValue);
        }
        return bRet;

    }

    public void setBooleanValue(String key, boolean value) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }

    }

    public int getIntValue(String key, int defaultValue) {
        int nRet = defaultValue;
        if (mPreferences != null) {
            nRet = mPreferences.getInt(key, defaultValue);
        }
        return nRet;
    }

    public void setIntValue(String key, int value) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public long getLongValue(String key, long defaultValue) {
        long bRet = defaultValue;
        if (mPreferences != null) {
            bRet = mPreferences.getLong(key, defaultValue);
        }
        return bRet;

    }

    public void setLongValue(String key, long value) {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putLong(key, value);
            editor.commit();
        }

    }







}
