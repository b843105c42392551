/*
 * Opens the address search from the map and checks both of its lists: the nearby sites shown under
 * the phone's located address, and the sites matching a typed name. Each row opens its site's
 * detail screen by id. Clearing the field and the title's right button, which closes the screen,
 * are checked last.
 */
package com.nordaro.stp.charging;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChargingSearchTest extends ChargingTestCase {

    /** Nearby sites (within 5 km) under the phone's address; typing a name lists the matching sites. */
    @Test
    public void searchListsNearbySitesAndSitesByName() throws Exception {
        Activity search = fromMap(R.id.tv_input_address);
        RecyclerView near = search.findViewById(R.id.recyclerView_near);
        // Only two sites are listed as nearby, yet the name search below still finds site 3.
        idleUntilRows(near, 2);
        assertEquals("浙江省杭州市西湖区文三路90号", text(search, R.id.tv_value_location));
        assertEquals("翠苑小区充电站", text(row(near, 0), R.id.name));
        assertEquals("锦绣花园充电站", text(row(near, 1), R.id.name));
        click(row(near, 1));
        assertNext(search, ChargingPileDetailActivity.class, "siteID", "2");

        type(search, R.id.et_input, "江南");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        idleUntilRows(found, 1);
        // Typing a name shows the results list and hides the container of nearby sites.
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rl_container).getVisibility());
        assertEquals("江南大道充电站", text(row(found, 0), R.id.name));
        click(row(found, 0));
        assertNext(search, ChargingPileDetailActivity.class, "siteID", "3");

        click(search, R.id.iv_clear);
        assertEquals("", text(search, R.id.et_input));
        click(search, R.id.title_right);
        assertTrue(search.isFinishing());
    }
}
