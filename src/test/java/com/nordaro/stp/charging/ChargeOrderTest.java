/*
 * Robolectric tests of the charging order history opened from the map. They check each order's
 * state in the list and the detail dialog a tap opens. The dialog's rows are read from its list
 * adapter's `ChargePileDialogs.Step` items instead of from laid-out views. The last test covers
 * the blank picture shown with no orders and the reload its tap starts.
 */
package com.nordaro.stp.charging;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.ChargePileDialogs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChargeOrderTest extends ChargingTestCase {

    /** The title and name → content rows of the order dialog last shown. */
    private static Map<String, String> orderDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("title", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        ListAdapter steps = ((ListView) dialog.findViewById(R.id.lv)).getAdapter();
        for (int i = 0; i < steps.getCount(); i++) {
            ChargePileDialogs.Step step = (ChargePileDialogs.Step) steps.getItem(i);
            rows.put(step.getName(), step.getContent());
        }
        return rows;
    }

    /** The resident's orders, newest first, each with its state; a tap shows the order, a failed one why. */
    @Test
    public void orderHistoryAndDetails() throws Exception {
        Activity orders = fromMap(R.id.iv_order);
        RecyclerView list = orders.findViewById(R.id.rv);
        idleUntilRows(list, 2);
        // Row 0 is the newer order, 2024-05-02, ahead of the one ending 2024-05-01.
        assertEquals("2024-05-02 08:00:00", text(row(list, 0), R.id.time));
        assertEquals("充电失败", text(row(list, 0), R.id.tv_status_charge));
        assertEquals("充电完成", text(row(list, 1), R.id.tv_status_charge));
        // Only the completed order's status view is checked as selected.
        assertTrue(row(list, 1).findViewById(R.id.tv_status_charge).isSelected());

        click(row(list, 1));
        Map<String, String> done = orderDialog();
        assertEquals("充电成功", done.get("title"));
        assertEquals("2.0元", done.get("充电金额"));
        assertEquals("桩号10001-插座号1", done.get("充电桩号"));
        assertEquals("2024-05-01 21:00:00", done.get("结束时间"));
        assertEquals("02:00:00", done.get("充电时长"));
        click(row(list, 0));
        Map<String, String> failed = orderDialog();
        assertEquals("充电失败", failed.get("title"));
        // A failed order's dialog has a refund amount and a reason row in place of the completed
        // order's rows.
        assertEquals("1.0元", failed.get("退款金额"));
        assertEquals("3分钟内结束充电", failed.get("失败原因"));
    }

    /** Without orders the blank picture shows; a tap on it loads again. */
    @Test
    public void noOrdersShowTheBlankPicture() throws Exception {
        // Replaces the seeded `chargingOrders` with an empty array before the screen loads.
        server.state().add("chargingOrders", new JsonArray());
        Activity orders = fromMap(R.id.iv_order);
        final View blank = orders.findViewById(R.id.iv_blank);
        idleUntilVisible(blank);
        assertEquals(View.GONE, orders.findViewById(R.id.srfl).getVisibility());
        // The order is added only after the blank shows, so only the reload from tapping the blank
        // can bring it in.
        chargingOrder("10001-1", 10, 60);
        click(blank);
        idleUntilRows((RecyclerView) orders.findViewById(R.id.rv), 1);
        assertEquals(View.GONE, blank.getVisibility());
        assertEquals("充电中", text(row((RecyclerView) orders.findViewById(R.id.rv), 0), R.id.tv_status_charge));
    }
}
