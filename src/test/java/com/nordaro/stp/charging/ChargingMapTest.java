package com.nordaro.stp.charging;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;
import com.nordaro.stp.biz.home.chargingPile.amap.bean.ChargePointBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChargingMapTest extends ChargingTestCase {

    private static View popup(Activity activity) {
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** J21: the sites of the phone's city become markers, the nearest one is shown; a tap plans a ride there. */
    @Test
    public void mapShowsTheSitesOfTheCityAndRidesToATappedOne() throws Exception {
        final Activity map = openMap();
        final AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return aMap.getMapScreenMarkers().size() == 3;
            }
        });
        View window = popup(map);
        assertEquals("翠苑小区充电站", text(window, R.id.tv_location_title));
        assertEquals("浙江省杭州市西湖区", text(window, R.id.tv_location_subtitle));
        assertEquals("收费规则：1元/小时，4小时3.5元", text(window, R.id.tv_location_subtitle2));
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_location_subtitle3).getVisibility());

        Marker jinxiu = aMap.getMapScreenMarkers().get(1);
        aMap.clickMarker(jinxiu);
        window = popup(map);
        assertEquals("锦绣花园充电站", text(window, R.id.tv_location_title));
        assertEquals(View.GONE, window.findViewById(R.id.tv_location_subtitle3).getVisibility());
        assertTrue(((ChargePointBean) jinxiu.getObject()).isChecked());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return aMap.getMapScreenMarkers().size() == 5;
            }
        });
        List<String> titles = new ArrayList<>();
        for (Marker marker : aMap.getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals("起点", titles.get(3));
        assertTrue(titles.get(4), titles.get(4).matches("终点\\(\\d+米\\)"));

        click(window.findViewById(R.id.tv_go_charge));
        assertNext(map, ChargingPileDetailActivity.class, "siteID", "2");
    }
}
