/*
 * Holds a device MAC address set at construction, which can be read or replaced later.
 */
package com.nordaro.stp.biz.commonbean;

public class Pass {
    public Pass(String _mac){
        mDeviceMac = _mac;
    }
    private String mDeviceMac;

    public String getmDeviceMac() {
        return mDeviceMac;
    }

    public void setmDeviceMac(String mDeviceMac) {
        this.mDeviceMac = mDeviceMac;
    }
}
