package com.nordaro.key;

import android.content.Context;

import com.nordaro.yiyunble.library.BluetoothClient;

/**
 * Holds the app's one Bluetooth LE client, made on first use with the application context.
 */
public class ClientManager {
    private static BluetoothClient mClient;

    public static BluetoothClient getClient(Context context) {
        if (mClient == null) {
            synchronized (ClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(context.getApplicationContext());
                }
            }
        }
        return mClient;
    }
}
