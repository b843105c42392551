package com.nordaro.yiyunble.library.model;

import java.util.UUID;

/**
 * Stand-in for the maker's Bluetooth LE library (yiyunble): a GATT characteristic.
 */
public class BleGattCharacter {
    private final UUID uuid;

    public BleGattCharacter(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
