/*
 * Drives the charging map reached from Home through openMap, checking the site markers, the info
 * popup of the selected site, the route drawn to a tapped marker and the banner listing the
 * resident's running orders. Both tests read the server state held by the base class. The second
 * test seeds its orders with chargingOrder before opening the map, so they are already in that
 * state when the map first loads.
 */
package com.nordaro.stp.charging;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;
import com.nordaro.stp.biz.home.chargingPile.amap.bean.ChargePointBean;
import com.nordaro.stp.biz.home.chargingPile.charging.ChargingActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChargingMapTest extends ChargingTestCase {

    /** The sites of the phone's city become markers, the nearest one is shown; a tap plans a ride there. */
    @Test
    public void mapShowsTheSitesOfTheCityAndRidesToATappedOne() throws Exception {
        final Activity map = openMap();
        final AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        // Waits for three site markers, then reads the popup shown for the first site, whose
        // subtitle3 row is visible, unlike the tapped site's below.
        idleUntil(() -> aMap.getMapScreenMarkers().size() == 3);
        View window = popup(map);
        assertEquals("翠苑小区充电站", text(window, R.id.tv_location_title));
        assertEquals("浙江省杭州市西湖区", text(window, R.id.tv_location_subtitle));
        assertEquals("收费规则：1元/小时，4小时3.5元", text(window, R.id.tv_location_subtitle2));
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_location_subtitle3).getVisibility());

        // Index 1 of the screen markers is expected to be the second site; the title check after
        // the tap confirms which site it is.
        Marker jinxiu = aMap.getMapScreenMarkers().get(1);
        aMap.clickMarker(jinxiu);
        window = popup(map);
        assertEquals("锦绣花园充电站", text(window, R.id.tv_location_title));
        assertEquals(View.GONE, window.findViewById(R.id.tv_location_subtitle3).getVisibility());
        assertTrue(((ChargePointBean) jinxiu.getObject()).isChecked());
        // The tap adds the route's two markers, raising the count from 3 to 5, and they come last
        // in the list, at indexes 3 and 4.
        idleUntil(() -> aMap.getMapScreenMarkers().size() == 5);
        List<String> titles = new ArrayList<>();
        for (Marker marker : aMap.getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals("起点", titles.get(3));
        // The end marker's title carries a distance in metres that depends on the computed route,
        // so it is matched by pattern, with the title itself as the failure message.
        assertTrue(titles.get(4), titles.get(4).matches("终点\\(\\d+米\\)"));

        click(window, R.id.tv_go_charge);
        // The popup's go-charge button opens the detail screen with the tapped site's id, 2.
        assertNext(map, ChargingPileDetailActivity.class, "siteID", "2");
    }

    /** The resident's charging orders show above the map and open their session; an order whose time is up drops out. */
    @Test
    public void chargingOrdersShowAboveTheMap() throws Exception {
        // Started 10 minutes ago for 60 minutes, the first order is still running; the second,
        // started 90 minutes ago for 60, has run out, so the tip counts one order.
        JsonObject order = chargingOrder("10001-1", 10, 60);
        JsonObject ended = chargingOrder("10002-1", 90, 60);
        final Activity map = openMap();
        popup(map);
        idleUntilVisible(map.findViewById(R.id.ll_container_charging));
        assertEquals("正在充电(1条数据)", text(map, R.id.tv_charging_order_tip));
        // Loading the map settles the expired order: its state moves from the 2 chargingOrder gave
        // it to 1, and its socket from 3 to 2.
        assertEquals(1, state(ended, "orderState"));
        assertEquals(2, state(socket("10002-1"), "state"));

        click(map, R.id.ll_container_charging);
        // Tapping the banner opens a popup whose one row names the seeded order's site.
        RecyclerView list = popup(map).findViewById(R.id.recyclerView);
        assertEquals("正在充电(翠苑小区北门停车场)", text(row(list, 0), R.id.tv_title));
        click(row(list, 0));
        assertNext(map, ChargingActivity.class, "charging_order_no", order.get("orderNo").getAsString());
    }
}
