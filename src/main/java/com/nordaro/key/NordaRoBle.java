/*
 * Implements the INordaRoBle lock flow as a lazily created singleton that hands each Bluetooth
 * call to the client returned by ClientManager.getClient. The application set by init is passed to
 * every one of those calls, and it stays null until init runs. A caller first searches for devices
 * whose address is in a given list. It then connects to one, which finds a characteristic whose
 * UUID text contains "2af0" and turns on notification for it. Last, it writes an open command to
 * that service and characteristic. The command bytes come from getParams, and every result reaches
 * the caller only through listener callbacks carrying Constants codes.
 */
package com.nordaro.key;

import android.app.Application;
import android.util.Log;

import com.nordaro.yiyunble.library.connect.options.BleConnectOptions;
import com.nordaro.yiyunble.library.connect.response.BleConnectResponse;
import com.nordaro.yiyunble.library.connect.response.BleNotifyResponse;
import com.nordaro.yiyunble.library.connect.response.BleWriteResponse;
import com.nordaro.yiyunble.library.model.BleGattCharacter;
import com.nordaro.yiyunble.library.model.BleGattProfile;
import com.nordaro.yiyunble.library.model.BleGattService;
import com.nordaro.yiyunble.library.search.SearchRequest;
import com.nordaro.yiyunble.library.search.SearchResult;
import com.nordaro.yiyunble.library.search.response.SearchResponse;
import com.nordaro.yiyunble.library.utils.ByteUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class NordaRoBle implements INordaRoBle {
    /**
     * Shared by all instance methods through ClientManager.getClient; assigned only by init.
     */
    private static Application context;
    private static final String TAG = "NordaRoBle";
    private static NordaRoBle mInstance;

    private NordaRoBle() {
    }

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static NordaRoBle getInstance() {
        if (mInstance == null) {
            synchronized (NordaRoBle.class) {
                if (mInstance == null) {
                    mInstance = new NordaRoBle();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores app even when it is null; the null case is only logged, so later client lookups
     * receive null.
     */
    public static void init(Application app) {
        context = app;
        if (app == null) {
            Log.e(TAG, "you should not pass null context");
        }
    }

    @Override
    public void search(int searchTime, final List<String> macs, final OnBleSearchListener listener) {
        // Unsupported BLE is reported through the listener with a null result, and no scan is
        // started.
        if (!(ClientManager.getClient(context).isBleSupported())) {
            listener.onGetResult(Constants.SEARCH_FAILED_BLE_NOT_SUPPORT, null);
            Log.e(TAG, "device not support ble");
            return;
        }
        // A null or empty address list ends the call with SEARCH_FAILED_USER_NO_DEVICE, because no
        // found device could match it.
        if (macs == null || macs.size() == 0) {
            listener.onGetResult(Constants.SEARCH_FAILED_USER_NO_DEVICE, null);
            Log.e(TAG, "you don't have any permission");
            return;
        }
        // searchTime is handed to the request builder unchanged.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(searchTime, 1).build();
        ClientManager.getClient(context).search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.e(TAG, "searching...");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                if (device == null) {
                    return;
                }
                Log.d(TAG, "Found a device around name : " + device.getName() + " mac : " + device.getAddress());
                // Addresses are compared as exact strings, and each matching list entry fires
                // SEARCH_SUCCESSFUL. A repeated address in macs therefore reports the same device
                // more than once, and so does every later call here for a matching device.
                for (String mac : macs) {
                    if (device.getAddress().equals(mac)) {
                        Log.e(TAG, "A matching device : " + device.getAddress());
                        listener.onGetResult(Constants.SEARCH_SUCCESSFUL, device);
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                // SEARCH_FINISHED arrives with a null result, after any SEARCH_SUCCESSFUL
                // callbacks already delivered during the scan.
                listener.onGetResult(Constants.SEARCH_FINISHED, null);
                Log.e(TAG, "Search is stopped");
            }

            @Override
            public void onSearchCanceled() {
                listener.onGetResult(Constants.SEARCH_CANCELED, null);
                Log.e(TAG, "Search is canceled");
            }
        });
    }

    @Override
    public void connect(int connectTime, final String mac, final OnBleConnectListener listener) {
        Log.e(TAG, "now try connect to " + mac);
        // A connection status of 2 leads to a disconnect first, so the connect below runs service
        // discovery again and a profile is available to scan.
        if (ClientManager.getClient(context).getConnectStatus(mac) == 2) {
            Log.e(TAG, "this device already connect,but we want get the service and characters, so we disconnect and reconnect to it ");
            ClientManager.getClient(context).disconnect(mac);
        }
        // One connect retry bounded by connectTime, and one service discovery retry bounded by a
        // 3000 ms timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(1)
                .setConnectTimeout(connectTime)
                .setServiceDiscoverRetry(1)
                .setServiceDiscoverTimeout(3 * 1000)
                .build();
        Log.d(TAG, "connect params: ConnectRetry:1,ConnectTimeout " + connectTime +
                "ServiceDiscoverRetry:1 ,ServiceDiscoverTimeout:5000ms");
        ClientManager.getClient(context).connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                Log.e(TAG, "connect response " + (code == Constants.CONNECT_SUCCESS ? "success" : code));
                // Only a zero code reads the profile; any other code goes to the listener
                // unchanged, with both UUIDs null.
                if (code == Constants.CONNECT_SUCCESS) {
                    List<BleGattService> services = profile.getServices();
                    if (services == null || services.size() == 0) {
                        Log.e(TAG, "there is no service found!");
                        listener.onConnectResult(Constants.CONNECT_FAILED_NO_SERVICE, null, null);
                        return;
                    }
                    Log.d(TAG, "services size : " + services.size());
                    // Services and their characteristics are scanned in list order, and the first
                    // UUID containing "2af0" wins. The return hands the final callback to
                    // openNotify, so the listener is not also given the failure below.
                    for (BleGattService s : services) {
                        List<BleGattCharacter> characters = s.getCharacters();
                        for (BleGattCharacter c : characters) {
                            if (c.getUuid().toString().contains("2af0")) {
                                Log.e(TAG, "found character match \"2af0\" -> " + c.getUuid().toString());
                                openNotify(mac, s.getUUID(), c.getUuid(), listener);

                                return;
                            }
                        }
                    }
                    // On this path the listener receives the no-service failure code.
                    Log.e(TAG, "there is no character match \"2af0\" found!");
                    listener.onConnectResult(Constants.CONNECT_FAILED_NO_SERVICE, null, null);
                } else {
                    listener.onConnectResult(code, null, null);
                }
            }
        });
    }


    /**
     * Turns on notifications for the chosen characteristic and completes the connect callback. The
     * listener receives the service and characteristic on both outcomes, with CONNECT_SUCCESS or
     * CONNECT_FAILED_NOTIFY_OPEN_FAILED.
     */
    private void openNotify(String mac, final UUID service, final UUID characteristic, final OnBleConnectListener listener) {
        Log.e(TAG, "now trying to open notify...");
        ClientManager.getClient(context).notify(mac, service, characteristic, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Incoming notification values are only logged and never passed on to the caller.
                Log.e(TAG, "notify : get message : " + Arrays.toString(value));
            }

            @Override
            public void onResponse(int code) {
                Log.e(TAG, "open notify : response " + (code == Constants.CONNECT_SUCCESS ? "success" : code));
                if (code != Constants.CONNECT_SUCCESS) {
                    listener.onConnectResult(Constants.CONNECT_FAILED_NOTIFY_OPEN_FAILED, service, characteristic);
                } else {
                    listener.onConnectResult(Constants.CONNECT_SUCCESS, service, characteristic);
                }
            }
        });
    }

    @Override
    public void openLock(String mac, UUID service, UUID character, byte[] params, final OnOpenLockListener listener) {
        Log.e(TAG, "now trying to open lock");
        // Sends params in one write to the characteristic found by connect; the result arrives
        // later through the callback.
        ClientManager.getClient(context).write(mac, service, character, params, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.e(TAG, "open lock command result: " + (code == Constants.OPEN_SUCCESS ? "success" : code));
                // The listener receives the write result code, on success and on failure.
                listener.OnOpenLockResult(code);
            }
        });
    }

    /**
     * Example: type "02", value "v", lockId "L", versionName "1.5" gives "A7,v,02,5,L,1.5" through the
     * changed generator. Any other type uses "A9". versionName must parse as a float, or
     * NumberFormatException is thrown.
     */
    public static byte[] getParams(String type, String value, String lockId, String versionName) {
        byte[] key;
        String opType = type.equals("02") ? "A7" : "A9";
        // values up to 1.6 use the changed key generation
        if (Float.parseFloat(versionName) <= 1.6f) {
            // Both branches build the same string and only the generator differs. For example,
            // versionName "1.6" parses to 1.6f, which passes the <= test and uses GetKeyChanged,
            // while "1.7" uses getKey.
            key = genericKey(opType + "," + value + "," + type + ",5," + lockId + "," + versionName, true);
        } else {
            key = genericKey(opType + "," + value + "," + type + ",5," + lockId + "," + versionName, false);
        }
        return key;
    }

    /**
     * Runs params through GetKeyChanged when changedKey is true, otherwise through getKey. Each
     * int is then converted with ByteUtils.intToByte into a byte array of the same length and
     * order.
     */
    private static byte[] genericKey(String params, boolean changedKey) {
        Log.e(TAG, "genericKey");
        int[] ints;
        if (changedKey) {
            ints = GetKeyChanged.getOpenLockData(params);
        } else {
            ints = getKey.getOpenLockData(params);
        }
        byte[] bytes = new byte[ints.length];
        for (int i = 0; i < ints.length; i++) {
            bytes[i] = ByteUtils.intToByte(ints[i]);
        }
        return bytes;
    }

    @Override
    public void stopSearch() {
        // Stops the scan started by search; how that is reported to the search listener is decided
        // by the client's callbacks.
        ClientManager.getClient(context).stopSearch();
    }

    @Override
    public void disconnect(String mac) {
        // Disconnects through the client and logs; no listener is told.
        ClientManager.getClient(context).disconnect(mac);
        Log.e(TAG, "disconnect " + mac);
    }

    @Override
    public boolean isBluetoothOpened() {
        // Asks the client directly; nothing is cached here.
        return ClientManager.getClient(context).isBluetoothOpened();
    }

    @Override
    public boolean isSupportBle() {
        // Uses the same client check that search runs before scanning.
        return ClientManager.getClient(context).isBleSupported();
    }

}
