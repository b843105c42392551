/*
 * Walks the site detail screen, where a pile, socket and duration are picked, then the checkout
 * and the start steps that follow a wallet payment. Socket states are read and changed in the
 * server state's chargingPiles array, and a state written there changes what the next request is
 * answered with. The first test follows the whole path from the map. The second opens sites
 * directly to check refusals, and the third copies piles to check the letter names past the first
 * two.
 */
package com.nordaro.stp.charging;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.ChargePileStepperDialogs;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;
import com.nordaro.stp.biz.home.chargingPile.charging.ChargingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChargingStartTest extends ChargingTestCase {

    /** Pile, socket and duration at a site, the order paid from the wallet, then the start steps until the pile charges. */
    @Test
    public void startChargingAtASitePaidFromTheWallet() throws Exception {
        Activity map = openMap();
        click(popup(map).findViewById(R.id.tv_go_charge));
        final Activity detail = next(map);
        RecyclerView piles = detail.findViewById(R.id.rv_charge_pile_no);
        RecyclerView sockets = detail.findViewById(R.id.rv_charge_socket_no);
        RecyclerView times = detail.findViewById(R.id.rv_charge_time);
        // Waits for the two piles and three durations; the socket rows are read without a wait of
        // their own.
        idleUntilRows(piles, 2);
        idleUntilRows(times, 3);
        assertEquals("翠苑小区北门停车场", text(detail, R.id.tv_location));
        assertEquals("B", text(row(piles, 1), R.id.tv_no));
        assertEquals("空闲", text(row(sockets, 0), R.id.tv_state));
        // The first idle socket is selected on load, so starting needs no socket tap.
        assertTrue(row(sockets, 0).isSelected());
        assertEquals("充电中", text(row(sockets, 1), R.id.tv_state));
        // The third duration row carries the 4-hour price, and picking it sets the total to ¥3.5.
        assertEquals("3.5元4小时", text(row(times, 2), R.id.tv_no));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_container_charging).getVisibility());
        click(row(times, 2));
        assertEquals("¥3.5", text(detail, R.id.tv_money));

        click(detail, R.id.tv_start_charge);
        Activity checkout = next(detail);
        assertEquals("4小时", text(checkout, R.id.tv_checkout_counter_time));
        assertEquals("3.50", text(checkout, R.id.tv_checkout_counter_money));
        // The order already exists at checkout, unpaid with state 0, as the third entry after the
        // two existing orders.
        JsonObject order = server.list("chargingOrders").get(2).getAsJsonObject();
        assertEquals(0, order.get("orderState").getAsInt());

        click(checkout, R.id.tv_confirm_order_pay);
        // runUntil advances the main looper's clock in 100 ms steps, which the delayed start steps
        // need before the detail screen closes.
        runUntil(() -> detail.isFinishing());
        assertTrue(checkout.isFinishing());
        assertNext(detail, ChargingActivity.class, "charging_order_no", order.get("orderNo").getAsString());
        // The latest dialog holds the step list; each of its first five steps must be marked done,
        // and the dialog is closed by then.
        ListView steps = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        for (int i = 0; i < 5; i++) {
            assertTrue(((ChargePileStepperDialogs.Step) steps.getAdapter().getItem(i)).isSteped());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the steps the order is at state 2, the wallet has paid 3.5 (100 − 3.5 = 96.5) and
        // the first pile's first socket holds 3, the value chargingOrder gives a socket it
        // occupies.
        assertEquals(2, order.get("orderState").getAsInt());
        assertEquals(96.5, server.find("wallets", "userId", "u1").get("balance").getAsDouble(), 0);
        assertEquals(3, server.state().getAsJsonArray("chargingPiles").get(0).getAsJsonObject()
                .getAsJsonArray("socketVOList").get(0).getAsJsonObject().get("state").getAsInt());
    }

    /** Busy and offline sockets can't be picked; a socket taken meanwhile can't be ordered; a site without piles says so. */
    @Test
    public void onlyAnIdleSocketOfASiteCanBeOrdered() throws Exception {
        signIn();
        // Opens site 1 directly after signing in, without passing through the map.
        Activity detail = start(ChargingPileDetailActivity.class, new Intent().putExtra("siteID", "1"));
        RecyclerView piles = detail.findViewById(R.id.rv_charge_pile_no);
        RecyclerView sockets = detail.findViewById(R.id.rv_charge_socket_no);
        RecyclerView times = detail.findViewById(R.id.rv_charge_time);
        idleUntilRows(piles, 2);
        idleUntilRows(times, 3);
        // The first pile's second socket is busy, so tapping it only toasts and leaves the
        // selection alone.
        click(row(sockets, 1));
        assertEquals("此插座号已被占用!请选择其他插座!", ShadowToast.getTextOfLatestToast());
        // Picking the second pile reselects its first socket; its second socket shows as offline
        // and is refused too.
        click(row(piles, 1));
        assertTrue(row(sockets, 0).isSelected());
        assertEquals("离线", text(row(sockets, 1), R.id.tv_state));
        click(row(sockets, 1));
        assertEquals("此插座号已离线!请选择其他插座!", ShadowToast.getTextOfLatestToast());

        // The selected socket is marked occupied on the server after it was picked, so the start
        // is refused and no order is added, leaving the list at two.
        server.state().getAsJsonArray("chargingPiles").get(1).getAsJsonObject().getAsJsonArray("socketVOList")
                .get(0).getAsJsonObject().addProperty("state", 3);
        click(row(times, 0));
        click(detail, R.id.tv_start_charge);
        idleUntilToast("该插座不可用");
        assertEquals(2, server.list("chargingOrders").size());

        // Site 3 has no piles, so the blank view replaces the scrolling content.
        Activity empty = start(ChargingPileDetailActivity.class, new Intent().putExtra("siteID", "3"));
        idleUntilToast("当前站点没有数据");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_container_blank).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ns_container).getVisibility());
    }

    /** A site with eight piles lists them all, the eighth as H. */
    @Test
    public void aSiteWithEightPilesListsThemAll() throws Exception {
        signIn();
        // Six deep copies of the first pile join the two already there, making eight.
        for (int i = 0; i < 6; i++) {
            server.list("chargingPiles").add(server.list("chargingPiles").get(0).deepCopy());
        }
        Activity detail = start(ChargingPileDetailActivity.class, new Intent().putExtra("siteID", "1"));
        RecyclerView piles = detail.findViewById(R.id.rv_charge_pile_no);
        idleUntilRows(piles, 8);
        // Piles are lettered from A, so the eighth row, at index 7, reads H.
        assertEquals("H", text(row(piles, 7), R.id.tv_no));
    }
}
