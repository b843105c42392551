package com.nordaro.key;

import com.nordaro.yiyunble.library.search.SearchResult;

import java.util.List;
import java.util.UUID;

public interface INordaRoBle {
    /**
     * Results arrive through the listener, possibly several times per call: once per match, then
     * finished or canceled.
     */
    void search(int searchTime, List<String> macs, OnBleSearchListener listener);

    void connect(int connectTime, String mac, OnBleConnectListener listener);

    void openLock(String mac, UUID service, UUID characteristic, byte[] params, OnOpenLockListener listener);

    void stopSearch();

    void disconnect(String mac);

    boolean isBluetoothOpened();

    boolean isSupportBle();

    interface OnBleSearchListener {
        /**
         * i is a Constants code. searchResult is null unless i is SEARCH_SUCCESSFUL.
         */
        void onGetResult(int i, SearchResult searchResult);

    }

    interface OnBleConnectListener {
        /**
         * uuid and uuid2 are the service and characteristic to pass to openLock. Both are null on
         * some failures.
         */
        void onConnectResult(int i, UUID uuid, UUID uuid2);

    }

    interface OnOpenLockListener {
        void OnOpenLockResult(int code);
    }
}
