/*
 * Checks a signed-in resident's own passes and pass methods. MyPassportActivity lists the passes
 * under header rows, and shows an empty state when the platform's permits are emptied. The
 * pass-way grid is reached from the main screen; each of its tiles either opens a screen or
 * reports that the method is unsupported.
 */
package com.nordaro.stp.pedestrian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.pedestrian.myPassport.MyPassportActivity;
import com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay.PedestrianPassWayActivity;
import com.nordaro.stp.biz.main.user.passByBluetooth.PassByBluetoothActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
public class PassTest extends PlatformTestCase {

    @Before
    public void setUp() throws Exception {
        signInResident();
    }

    @Test
    public void myPassesGroupedByKind() throws Exception {
        final MyPassportActivity activity = start(MyPassportActivity.class);
        final RecyclerView list = activity.findViewById(R.id.rv_my_pass);
        // Seven items in all: header rows (view type 0) at 0, 2 and 5, with pass rows (type 1)
        // between them. A null in rows marks a header.
        idleUntil(() -> list.getAdapter().getItemCount() == 7);
        String[] rows = {null, "翠苑小区", null, "1幢单元门", "小区东门", null, "锦绣花园A座"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i] == null ? 0 : 1, list.getAdapter().getItemViewType(i));
            if (rows[i] != null) {
                assertEquals(rows[i], text(list.getChildAt(i), R.id.tv_pass_gate_name));
            }
        }
        // Row 4, 小区东门, shows its community, the admin identity and a validity text with the
        // expected prefix.
        assertEquals("小区", text(list.getChildAt(4), R.id.tv_community_name));
        assertEquals("管理员", text(list.getChildAt(4), R.id.tv_pass_gate_identity));
        assertTrue(text(list.getChildAt(4), R.id.tv_pass_gate_backup).startsWith("06月30日"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_blank).getVisibility());

        // Permits are emptied on the platform, and a new screen is started that shows iv_blank
        // once its empty answer arrives.
        server.state().add("permits", new JsonArray());
        final MyPassportActivity empty = start(MyPassportActivity.class);
        idleUntilVisible(empty.findViewById(R.id.iv_blank));
    }

    @Test
    public void chooseMyPassMethod() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_main_pedestrian);
        // Anything started by the tab switch is cleared, so the next started activity is the one
        // that tv_set_pass opens.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_set_pass);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("pass_type_users", intent.getStringExtra("pass_type"));
        PedestrianPassWayActivity activity = start(PedestrianPassWayActivity.class, intent);
        RecyclerView grid = activity.findViewById(R.id.rv_pass_way);
        // Eight tiles appear for the resident, against four for a family member.
        assertEquals(8, grid.getAdapter().getItemCount());
        String[] names = {"人脸通行", "指纹通行", "蓝牙通行", "身份证通行", "手环通行", "IC卡通行", "微信通行", "健康码"};
        Class<?>[] screens = {PassByHumanFaceActivity.class, null, PassByBluetoothActivity.class, null, null, null,
                PassByWechatActivity.class, null};
        for (int i = 0; i < names.length; i++) {
            View tile = grid.getLayoutManager().findViewByPosition(i);
            assertEquals(names[i], text(tile, R.id.tv_item_pedestrian_pass_way));
            // Only tile 1 and the tiles with a target screen are tapped. Tiles 3, 4, 5 and 7 are
            // checked for their names only.
            if (i == 1 || screens[i] != null) {
                // The toast record is reset first, so the unsupported check reads this tap's toast
                // and not an earlier one.
                ShadowToast.reset();
                click(tile.findViewById(R.id.iv_item_pedestrian_pas_parent));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (screens[i] == null) {
                    assertNull(next);
                    assertEquals("该小区暂不支持此功能", ShadowToast.getTextOfLatestToast());
                } else {
                    assertEquals(screens[i].getName(), next.getComponent().getClassName());
                    // The screen is opened for the resident, not a family member, so no member id
                    // is passed.
                    assertNull(next.getStringExtra("intentFamilyMemberId"));
                }
            }
        }
    }
}
