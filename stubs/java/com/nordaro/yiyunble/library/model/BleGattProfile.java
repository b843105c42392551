package com.nordaro.yiyunble.library.model;

import java.util.List;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): the services of a connected device.
 */
public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
