package com.nordaro.yiyunble.library.connect.response;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): 0 when the device accepted the write.
 */
public interface BleWriteResponse {
    void onResponse(int code);
}
