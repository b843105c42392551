package com.nordaro.stp.charging;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.charging.ChargingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChargingSessionTest extends ChargingTestCase {

    /** Opens the order's session as the map's list of charging orders does, and waits for it to load. */
    private Activity session(JsonObject order) throws Exception {
        final Activity session = start(ChargingActivity.class, new Intent()
                .putExtra("charging_order_no", order.get("orderNo").getAsString()));
        idleUntil(() -> !text(session, R.id.tv_charge_fee).isEmpty());
        return session;
    }

    /** Taps 结束充电 and confirms it in the dialog. */
    private static Dialog stop(Activity session) {
        click(session, R.id.btn_finish_charging);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        return dialog;
    }

    /** The session shows place, socket, duration and fee; stopped after 3 minutes the order is done and the socket idle. */
    @Test
    public void watchASessionAndStopIt() throws Exception {
        signIn();
        JsonObject order = chargingOrder("10001-1", 10, 60);
        Activity session = session(order);
        assertEquals("翠苑小区北门停车场", text(session, R.id.tv_location));
        assertEquals("桩号10001-插座号1", text(session, R.id.tv_position));
        assertEquals("60分钟", text(session, R.id.tv_charge_duration));
        assertEquals("1.0元", text(session, R.id.tv_charge_fee));
        Dialog dialog = stop(session);
        assertEquals("1.0元", text(dialog.getWindow().getDecorView(), R.id.tv_value_charging_money));
        idleUntilFinishing(session);
        assertEquals(1, state(order, "orderState"));
        assertEquals(10, state(order, "duration"));
        assertEquals(2, state(socket("10001-1"), "state"));
        assertEquals(100.0, server.find("wallets", "userId", "u1").get("balance").getAsDouble(), 0);
    }

    /** Stopped within 3 minutes the order fails and is refunded; an order no longer charging can't be stopped. */
    @Test
    public void stoppingWithinThreeMinutesRefunds() throws Exception {
        signIn();
        JsonObject order = chargingOrder("10001-1", 1, 60);
        Activity session = session(order);
        stop(session);
        idleUntilFinishing(session);
        assertEquals(-1, state(order, "orderState"));
        assertEquals(-1001, state(order, "remarkCode"));
        assertEquals(101.0, server.find("wallets", "userId", "u1").get("balance").getAsDouble(), 0);
        assertEquals(2, state(socket("10001-1"), "state"));

        Activity again = session(order);
        stop(again);
        idleUntilToast("该订单未在充电");
        assertFalse(again.isFinishing());
    }
}
