package com.nordaro.yiyunble.library.connect.response;

import com.nordaro.yiyunble.library.model.BleGattProfile;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): code 0 with the device's GATT profile,
 * or a negative code and null.
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
