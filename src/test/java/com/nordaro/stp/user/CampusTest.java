/*
 * Checks a school account's campus dashboard and its detail lists. Once u1 gets house h14 and type
 * "1", the screen opened from the Mine tab shows counts that change with the college picked in a
 * bottom dialog. Each count tile opens DetailActivity with a list of people. pick taps a row of
 * the dialog once it shows, and campusRows reduces a detail list to one string for comparison.
 */
package com.nordaro.stp.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.university.DetailActivity;
import com.nordaro.stp.biz.main.user.university.UniversityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class CampusTest extends MineTestCase {

    /** Picks the item of the bottom single-choice dialog, once it shows (its items may be on their way). */
    private static void pick(int position) throws Exception {
        RecyclerView items = idleUntilDialog(R.id.lv).findViewById(R.id.lv);
        click(row(items, position));
    }

    /** The rows of a campus list under its summary row: name and what its code column shows. */
    private static String campusRows(RecyclerView list) {
        // Row 0 is skipped, and row 1's count text starts the string. Each later row with tv_name
        // adds ", name code", e.g. "总注册人数 2, 李雷 绿码, 韩梅梅 黄码".
        StringBuilder rows = new StringBuilder(text(row(list, 1), R.id.tv_people_num));
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row.findViewById(R.id.tv_name) != null) {
                rows.append(", ").append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_code_color));
            }
        }
        return rows.toString();
    }

    @Test
    public void campusDashboardCountsAndLists() throws Exception {
        server.find("accounts", "id", "u1").addProperty("houseId", "h14");
        server.find("accounts", "id", "u1").addProperty("type", "1");
        // The user is reloaded so the changed house and type take effect before the screen is
        // opened.
        reloadUser();
        final UniversityActivity campus = fromMineTab(R.id.tv_university, UniversityActivity.class);
        assertEquals("东城大学", text(campus, R.id.tv_title));
        idleUntilText(campus.findViewById(R.id.tv_people_num), "4");
        int[] tiles = {R.id.tv_register_num, R.id.tv_unregister_num, R.id.tv_green_code_num, R.id.tv_yellow_code_num,
                R.id.tv_red_code_num, R.id.tv_normally_count, R.id.tv_abnormal_count, R.id.tv_today_num};
        // Each tile shows one digit here, so the joined string reads: registered 3, unregistered
        // 1, green 1, yellow 1, red 1, normal 3, abnormal 1, today 2. A two-digit count would
        // shift every later digit.
        String counts = "";
        for (int tile : tiles) {
            counts += text(campus, tile);
        }
        assertEquals("31111312", counts);

        idleUntil(() -> { // the colleges may still be on their way: the tap then fetches them again
            click(campus, R.id.tv_all);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv) != null;
        });
        // Row 1 is 计算机学院. Its total is 2 and its red count is 0, so tapping that tile only toasts
        // 无数据.
        pick(1);
        assertEquals("计算机学院", text(campus, R.id.tv_all));
        idleUntilText(campus.findViewById(R.id.tv_people_num), "2");
        assertEquals("0", text(campus, R.id.tv_red_code_num));
        click(campus, R.id.rl_red_code_num);
        idleUntilToast("无数据");

        // The registered tile passes "a4" as data, and the detail screen lists that college's two
        // registered people.
        click(campus, R.id.rl_register_num);
        Intent registered = next(campus, DetailActivity.class);
        assertEquals("a4", registered.getStringExtra("data"));
        DetailActivity detail = start(DetailActivity.class, registered);
        final RecyclerView list = detail.findViewById(R.id.rv);
        idleUntil(() -> campusRows(list).equals("总注册人数 2, 李雷 绿码, 韩梅梅 黄码"));
        // the summary row filters by class
        click(row(list, 1));
        // Row 1 of the class dialog leaves one registered person.
        pick(1);
        idleUntil(() -> campusRows(list).equals("总注册人数 1, 李雷 绿码"));

        // The abnormal tile lists people by temperature rather than code colour: one at 37.6℃.
        click(campus, R.id.rl_abnormally_num);
        DetailActivity hot = start(DetailActivity.class, next(campus, DetailActivity.class));
        final RecyclerView hotList = hot.findViewById(R.id.rv);
        idleUntil(() -> campusRows(hotList).equals("体温异常人数 1, 韩梅梅 37.6℃"));
    }
}
