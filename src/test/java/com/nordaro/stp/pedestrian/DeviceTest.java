/*
 * Covers the pedestrian tab's two device screens: a Bluetooth scan that groups nearby locks by
 * whether the server knows them, and the list of doors the platform knows. setUp signs in, enables
 * BLE, fakes three nearby locks, opens the pedestrian tab and clears the started intents, so each
 * test reads only the intents it triggers. Both tests remove the permit for the lock ending 02, so
 * that door is listed without permission.
 */
package com.nordaro.stp.pedestrian;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.pedestrian.findDevice.FindDeviceActivity;
import com.nordaro.stp.biz.main.pedestrian.searchDevice.SearchDeviceActivity2;
import com.nordaro.yiyunble.library.BluetoothClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DeviceTest extends PlatformTestCase {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        signInResident();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothClient.nearbyLocks.put("A4:C1:38:00:00:01", -60);
        BluetoothClient.nearbyLocks.put("A4:C1:38:00:00:02", -70);
        // The FF lock is in range but not among the server's doors, so it lands in the second
        // group under its prefixed MAC.
        BluetoothClient.nearbyLocks.put("A4:C1:38:00:00:FF", -80);
        main = start(MainActivity.class);
        click(main, R.id.ll_main_pedestrian);
        shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void findNearbyDoorsByBluetooth() throws Exception {
        server.list("permits").remove(server.find("permits", "mac", "A4:C1:38:00:00:02"));
        click(main, R.id.tv_find_device);
        final SearchDeviceActivity2 activity = start(SearchDeviceActivity2.class,
                shadowOf(main).getNextStartedActivity());
        final ExpandableListView list = activity.findViewById(R.id.elv);
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0 holds the two known doors and group 1 the unknown lock.
        Callable<Boolean> found = () -> adapter.getChildrenCount(0) == 2 && adapter.getChildrenCount(1) == 1;
        idleUntil(found);
        // Idling two more seconds and checking again makes sure later scan results don't change
        // the counts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(true, found.call());
        View permitted = adapter.getChildView(0, 0, false, null, list);
        assertEquals("1幢单元门", text(permitted, R.id.search_device_building_name));
        assertEquals(View.VISIBLE, permitted.findViewById(R.id.search_device_permission_blue).getVisibility());
        View refused = adapter.getChildView(0, 1, false, null, list);
        assertEquals("小区东门", text(refused, R.id.search_device_building_name));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.search_device_permission_cyan_blue).getVisibility());
        assertEquals("YYKJ-A4:C1:38:00:00:FF", text(adapter.getChildView(1, 0, false, null, list), R.id.search_device_building_name));

        // Each row gives group, child and expected auth: 1 for permitted, 0 for known but refused,
        // -1 for unknown. The default of 9 makes a missing extra fail.
        int[][] children = {{0, 0, 1}, {0, 1, 0}, {1, 0, -1}};
        String[] macs = {"A4:C1:38:00:00:01", "A4:C1:38:00:00:02", "A4:C1:38:00:00:FF"};
        for (int i = 0; i < children.length; i++) {
            // Expandable lists take clicks by flat position, so each group and child pair is
            // packed and converted first.
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(children[i][0], children[i][1]));
            list.performItemClick(null, flat, 0);
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://h5.company.example/#/people/devicedetail", detail.getStringExtra("url"));
            assertEquals(macs[i], detail.getStringExtra("mac"));
            assertEquals(children[i][2], detail.getIntExtra("auth", 9));
        }

        // With the server's doors emptied, a refresh ends in a toast.
        server.state().add("doors", new JsonArray());
        click(activity, R.id.tv_refresh);
        idleUntilToast("您没有有权限的设备");
    }

    @Test
    public void listDevicesThePlatformKnows() throws Exception {
        server.list("permits").remove(server.find("permits", "mac", "A4:C1:38:00:00:02"));
        click(main, R.id.tv_search_device);
        FindDeviceActivity activity = start(FindDeviceActivity.class,
                shadowOf(main).getNextStartedActivity());
        final RecyclerView list = activity.findViewById(R.id.rv_find_device);
        // Waits for two laid-out rows: the server lists both doors whether permitted or not.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        String[] names = {"1幢单元门", "小区东门"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.search_device_building_name));
            // Only the permitted first row shows the blue mark; the refused second row shows the
            // cyan-blue one.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE,
                    list.getChildAt(i).findViewById(R.id.search_device_permission_blue).getVisibility());
        }
        assertEquals(View.VISIBLE,
                list.getChildAt(1).findViewById(R.id.search_device_permission_cyan_blue).getVisibility());
        click(list.getChildAt(1).findViewById(R.id.rl_container));
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }
}
