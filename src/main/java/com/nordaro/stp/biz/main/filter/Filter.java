/*
 * Logs each flag string at debug level under a fixed tag and returns it unchanged.
 */
package com.nordaro.stp.biz.main.filter;

import android.util.Log;

public class Filter implements INordaRoFilter{
    @Override
    public String filter(String flag) {
        Log.d("NordaRoConvert", flag);
        return flag;
    }
}
