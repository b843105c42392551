package com.nordaro.yiyunble.library.connect.response;

import java.util.UUID;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): onResponse answers the subscription
 * (0 = open), onNotify brings each value the device sends.
 */
public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
