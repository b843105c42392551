package com.nordaro.yiyunble.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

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

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's Bluetooth LE client (yiyunble). Bluetooth state comes from Android's
 * BluetoothAdapter; the devices around are played by this class: the door locks in nearbyLocks
 * (MAC to RSSI, advertising as "@@" + MAC) are found by scans, accept a connection, offer one
 * service with a characteristic whose UUID holds "2af0", and answer the open-lock frame written
 * there (see com.nordaro.key.getKey) with a notify {0xAA, 0}; an unknown frame is refused and
 * answered with {0xAA, 1}. Every callback arrives on the main thread.
 */
public class BluetoothClient {
    /**
     * The locks in range. Tests put the MACs (upper-case, colon-separated) the platform lists.
     */
    public static final Map<String, Integer> nearbyLocks = Collections.synchronizedMap(new LinkedHashMap<String, Integer>());
    private static final UUID LOCK_SERVICE = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
    private static final UUID LOCK_CHARACTER = UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb");
    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final int STATUS_CONNECTED = 2;
    private static final int STATUS_DISCONNECTED = 0;
    private static final int ADVERTISE_INTERVAL = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BleNotifyResponse> connected = new HashMap<>();
    private Runnable scan;
    private SearchResponse searchResponse;

    public BluetoothClient(Context context) {
        this.context = context;
    }

    public boolean isBleSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void openBluetooth() {
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    public void closeBluetooth() {
        BluetoothAdapter.getDefaultAdapter().disable();
    }

    /**
     * Reports every nearby lock once a second while the scan lasts, then stops. A scan with
     * Bluetooth off finds nothing.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        stopScan();
        final long end = SystemClock.uptimeMillis() + request.getDuration();
        scan = new Runnable() {
            @Override
            public void run() {
                if (SystemClock.uptimeMillis() >= end) {
                    scan = null;
                    response.onSearchStopped();
                    return;
                }
                if (isBluetoothOpened()) {
                    for (Map.Entry<String, Integer> lock : new LinkedHashMap<>(nearbyLocks).entrySet()) {
                        response.onDeviceFounded(new SearchResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lock.getKey()),
                                lock.getValue(), "@@" + lock.getKey()));
                    }
                }
                handler.postDelayed(this, ADVERTISE_INTERVAL);
            }
        };
        searchResponse = response;
        response.onSearchStarted();
        handler.post(scan);
    }

    public void stopSearch() {
        if (stopScan()) {
            final SearchResponse response = searchResponse;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onSearchCanceled();
                }
            });
        }
    }

    private boolean stopScan() {
        if (scan == null) {
            return false;
        }
        handler.removeCallbacks(scan);
        scan = null;
        return true;
    }

    public int getConnectStatus(String mac) {
        return connected.containsKey(mac) ? STATUS_CONNECTED : STATUS_DISCONNECTED;
    }

    /**
     * A lock in range connects at once; anything else fails when the timeout has passed.
     */
    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        if (isBluetoothOpened() && nearbyLocks.containsKey(mac)) {
            connected.put(mac, null);
            final BleGattProfile profile = new BleGattProfile(Collections.singletonList(new BleGattService(LOCK_SERVICE,
                    Collections.singletonList(new BleGattCharacter(LOCK_CHARACTER)))));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(REQUEST_SUCCESS, profile);
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(REQUEST_FAILED, null);
                }
            }, options.getConnectTimeout());
        }
    }

    public void disconnect(String mac) {
        connected.remove(mac);
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        final boolean open = connected.containsKey(mac) && LOCK_SERVICE.equals(service) && LOCK_CHARACTER.equals(character);
        if (open) {
            connected.put(mac, response);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(open ? REQUEST_SUCCESS : REQUEST_FAILED);
            }
        });
    }

    /**
     * The lock opens for a well-formed open-lock frame and answers on the notify it has open.
     */
    public void write(String mac, final UUID service, final UUID character, byte[] value, final BleWriteResponse response) {
        if (!connected.containsKey(mac) || !LOCK_CHARACTER.equals(character)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(REQUEST_FAILED);
                }
            });
            return;
        }
        final boolean opened = isOpenLockFrame(value);
        final BleNotifyResponse notify = connected.get(mac);
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(opened ? REQUEST_SUCCESS : REQUEST_FAILED);
                if (notify != null) {
                    notify.onNotify(service, character, new byte[]{(byte) 0xAA, (byte) (opened ? 0 : 1)});
                }
            }
        });
    }

    /**
     * Header 0xA5 (op code, then length) or, from older firmware's key, 0x5A (length, then op code),
     * op code 0xA7 or 0xA9, a body of five comma-separated fields, and the low 8 bits of the sum of
     * all bytes before it as the last byte; the header must fit the firmware version in the body.
     */
    private static boolean isOpenLockFrame(byte[] frame) {
        if (frame == null || frame.length < 4) {
            return false;
        }
        int header = frame[0] & 0xFF;
        if (header != 0xA5 && header != 0x5A) {
            return false;
        }
        int op = frame[header == 0xA5 ? 1 : 2] & 0xFF;
        int length = frame[header == 0xA5 ? 2 : 1] & 0xFF;
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        if ((op != 0xA7 && op != 0xA9) || length != frame.length - 4 || (sum & 0xFF) != (frame[frame.length - 1] & 0xFF)) {
            return false;
        }
        String[] fields = new String(frame, 3, length, Charset.forName("UTF-8")).split(",", -1);
        // firmware 1.6 and older (the last field) reads only the older key's frame
        return fields.length == 5 && (header == 0x5A) == (Double.parseDouble(fields[4]) <= 1.6);
    }
}
