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
         * code is a Constants code. searchResult is null unless code is SEARCH_SUCCESSFUL.
         */
        void onGetResult(int code, SearchResult searchResult);

    }

    interface OnBleConnectListener {
        /**
         * service and characteristic are the ones to pass to openLock. Both are null on some
         * failures.
         */
        void onConnectResult(int code, UUID service, UUID characteristic);

    }

    interface OnOpenLockListener {
        void OnOpenLockResult(int code);
    }
}
