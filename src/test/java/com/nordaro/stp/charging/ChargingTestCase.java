package com.nordaro.stp.charging;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The charging screens, reached as the app reaches them: from the Home tab's charging shortcut. */
abstract class ChargingTestCase extends PlatformTestCase {
    /** Signs in, opens Home (which locates the phone) and taps its charging shortcut. */
    Activity openMap() throws Exception {
        signIn();
        final Activity main = start(MainActivity.class);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        idleUntil(() -> main.findViewById(R.id.tv_charging_pile) != null);
        click(main, R.id.tv_charging_pile);
        return next(main);
    }

    /** Opens the map and taps its button: the screen that opens. */
    Activity fromMap(int button) throws Exception {
        Activity map = openMap();
        click(map, button);
        return next(map);
    }

    /** The popup window last shown. */
    static View popup(final Activity activity) throws Exception {
        idleUntil(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** A charging order of the resident on the socket, started minutes ago, as a paid order leaves it. */
    static JsonObject chargingOrder(String portId, int minutesAgo, int minutes) {
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        JsonObject order = JsonParser.parseString(String.format("{orderNo:'CP%s',userId:'u1',siteId:'1',siteName:'翠苑小区北门停车场',"
                + "portId:'%s',duration:%d,money:%d,orderState:2,remarkCode:0,createTime:'%s',endTime:''}",
                portId, portId, minutes, minutes * 100 / 60, start)).getAsJsonObject();
        server.list("chargingOrders").add(order);
        socket(portId).addProperty("state", 3);
        return order;
    }

    static JsonObject socket(String portId) {
        for (JsonElement pile : server.list("chargingPiles")) {
            for (JsonElement socket : pile.getAsJsonObject().getAsJsonArray("socketVOList")) {
                if (socket.getAsJsonObject().get("portId").getAsString().equals(portId)) {
                    return socket.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(portId);
    }

    static int state(JsonObject item, String field) {
        return item.get(field).getAsInt();
    }

    /** Opens the nearest site from the map, orders its first duration and returns the checkout screen. */
    Activity orderFromMap() throws Exception {
        Activity map = openMap();
        click(popup(map).findViewById(R.id.tv_go_charge));
        Activity detail = next(map);
        RecyclerView times = detail.findViewById(R.id.rv_charge_time);
        idleUntilRows(times, 3);
        idleUntilRows((RecyclerView) detail.findViewById(R.id.rv_charge_socket_no), 2);
        click(row(times, 0));
        click(detail, R.id.tv_start_charge);
        return next(detail);
    }

    /** Lets the main looper's clock run in steps until the condition holds (delayed messages, answers). */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    static void assertNext(Activity from, Class<?> screen, String extra, String value) throws Exception {
        assertEquals(value, next(from, screen).getStringExtra(extra));
    }
}
