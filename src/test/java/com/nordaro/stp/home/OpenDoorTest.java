/*
 * Checks the Home page's open-now flow against locks faked in BluetoothClient.nearbyLocks, a
 * static map from lock MAC to signal value. The button opens a dialog listing doors; choosing one
 * and confirming tries that lock, and the server's unlockRecords gains an entry only on success.
 * Setup turns on BLE support and the adapter and puts both locks in range. Each test then removes
 * a lock or switches a feature off to reach a failure message.
 */
package com.nordaro.stp.home;

import android.bluetooth.BluetoothAdapter;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.yiyunble.library.BluetoothClient;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class OpenDoorTest extends HomeTestCase {
    private static final String GATE = "A4:C1:38:00:00:01";
    private static final String EAST_GATE = "A4:C1:38:00:00:02";

    @Before
    public void phoneWithBluetoothBesideTwoDoors() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothClient.nearbyLocks.put(EAST_GATE, -78);
        BluetoothClient.nearbyLocks.put(GATE, -55);
    }

    /**
     * Builds the row at position afresh, with no view to reuse, and reads the door name from it.
     */
    private static String name(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.item_home_device_door_name);
    }

    @Test
    public void openNowOpensTheChosenDoor() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_home_open_now));
        Dialog dialog = idleUntilDialog(R.id.dialog_container_btn_right);
        // The door list has no id of its own; it is the first child of the dialog's container.
        ListView doors = (ListView) ((ViewGroup) dialog.findViewById(R.id.ll_dialog_container)).getChildAt(0);
        assertEquals(2, doors.getAdapter().getCount());
        assertEquals("小区东门", name(doors, 0));
        assertEquals("1幢单元门", name(doors, 1));
        // Position 1 is the door whose lock is GATE, as the mac in the stored record confirms.
        doors.performItemClick(null, 1, 1);
        click(dialog.findViewById(R.id.dialog_container_btn_right));
        idleUntilToast("开锁成功");
        idleUntilAnswered();
        JsonElement record = server.list("unlockRecords").get(0);
        assertEquals(GATE, record.getAsJsonObject().get("mac").getAsString());
        // the scan's thread ends with the home page
        Fragment homePage = main.getSupportFragmentManager().findFragmentByTag("home");
        // Reaches the thread through the private fields p, model and searchThread. Renaming any of
        // them breaks this reflection at run time, not at compile time.
        Thread scan = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(homePage, "p"), "model"), "searchThread");
        main.getSupportFragmentManager().beginTransaction().remove(homePage).commitNow();
        // The 5000 ms cap means a scan thread that never stops fails the assertion instead of
        // hanging the test.
        scan.join(5000);
        assertFalse(scan.isAlive());
    }

    @Test
    public void aDoorOutOfReachFailsAndIsNotRecorded() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.tv_home_open_now));
        Dialog dialog = idleUntilDialog(R.id.dialog_container_btn_right);
        ListView doors = (ListView) ((ViewGroup) dialog.findViewById(R.id.ll_dialog_container)).getChildAt(0);
        doors.performItemClick(null, 1, 1);
        // GATE is removed after it is chosen, so the door stays listed but its lock is out of
        // reach when confirm is pressed.
        BluetoothClient.nearbyLocks.remove(GATE);
        click(dialog.findViewById(R.id.dialog_container_btn_right));
        // Advancing the main looper by five seconds lets the connect attempt's waiting run out
        // before the failure toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntilToast("连接失败,请重试");
        idleUntilAnswered();
        assertEquals(0, server.list("unlockRecords").size());
    }

    @Test
    public void openNowTellsWhyNoDoorOpens() throws Exception {
        MainActivity main = home();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        click(main.findViewById(R.id.tv_home_open_now));
        idleUntilToast("抱歉,您的设备不支持低功耗蓝牙,无法使用蓝牙开锁功能!");

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().disable();
        click(main.findViewById(R.id.tv_home_open_now));
        idleUntilToast("请您先打开蓝牙!");

        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothClient.nearbyLocks.clear();
        click(main.findViewById(R.id.tv_home_open_now));
        idleUntilToast("附近暂未找到有权限设备!请重试");

        // Emptying the server's doors and refreshing Home's list leaves no permitted device at
        // all. The last tap then only toasts, and no dialog stays open.
        server.state().add("doors", new JsonArray());
        ((XRecyclerView) main.findViewById(R.id.rv)).refresh();
        idleUntilAnswered();
        click(main.findViewById(R.id.tv_home_open_now));
        idleUntilToast("没有有权限的设备");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
