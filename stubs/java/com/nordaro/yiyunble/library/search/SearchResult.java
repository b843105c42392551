package com.nordaro.yiyunble.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): one device seen by a scan. name,
 * isSelected and notFoundTimesInFiveSecond are free fields the app fills in itself.
 */
public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public String name;
    public boolean isSelected;
    public int notFoundTimesInFiveSecond;
    public int havePermission;
    private final String advertisedName;

    public SearchResult(BluetoothDevice device, int rssi, String advertisedName) {
        this.device = device;
        this.rssi = rssi;
        this.advertisedName = advertisedName;
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * The name the device advertises.
     */
    public String getName() {
        return advertisedName;
    }

    /** The same device, seen by another scan. */
    @Override
    public boolean equals(Object other) {
        return other instanceof SearchResult && getAddress().equals(((SearchResult) other).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
