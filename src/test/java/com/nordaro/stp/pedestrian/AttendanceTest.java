/*
 * Checks the monthly attendance statistics, their drill-down dialogs, the rule page and the
 * calendar against six punch records seeded for last month. setUp picks the first Monday of last
 * month, so the records fall on Monday to Saturday of one week and stay inside that month. Every
 * test starts on AttendanceCountActivity for the current month, which has no records and shows 0
 * days. Stepping left moves the screens to last month, where the seeded week is checked.
 */
package com.nordaro.stp.pedestrian;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.pedestrian.attendance.AttendanceCalendar2Activity;
import com.nordaro.stp.biz.main.pedestrian.attendance.AttendanceCountActivity;
import com.nordaro.stp.biz.main.pedestrian.attendance.AttendanceRuleActivity;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.AMonthAllData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AttendanceTest extends PlatformTestCase {
    /** The first Monday of last month, and its date as the platform writes it. */
    private int monday;
    private String mondayDate;
    /**
     * Month title as the calendar shows it. One is added because Calendar.MONTH counts from 0.
     */
    private String lastMonth;
    /**
     * The statistics screen started in setUp and shared by the tests.
     */
    private AttendanceCountActivity count;

    @Before
    public void setUp() throws Exception {
        signInResident();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 1);
        // The first Monday is day 1 to 7, so monday + 5 is at most day 12 and never runs past the
        // month.
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        monday = day.get(Calendar.DAY_OF_MONTH);
        mondayDate = String.format("%tF", day);
        lastMonth = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        // Monday late, Tuesday early, Wednesday no off punch, Thursday absent, Friday whole, Saturday rest
        String[][] punches = {{"09:10", "18:00"}, {"08:50", "17:30"}, {"08:55", ""}, {"", ""}, {"08:30", "18:30"}, {"", ""}};
        JsonArray records = new JsonArray();
        for (int i = 0; i < punches.length; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", "u1");
            record.addProperty("monthsAgo", 1);
            record.addProperty("day", monday + i);
            record.addProperty("on", punches[i][0]);
            record.addProperty("off", punches[i][1]);
            records.add(record);
        }
        server.state().add("attendance", records);
        count = start(AttendanceCountActivity.class);
        // Waiting for the current month's 0 ensures the later clicks act on loaded data.
        idleUntilText(count.findViewById(R.id.tv_attendance_days_val), "0");
    }

    @Test
    public void monthlyStatisticsAndTheirDays() throws Exception {
        click(count, R.id.iv_left);
        // Four days have an on punch (Monday, Tuesday, Wednesday and Friday); Thursday is absent
        // and Saturday is rest.
        idleUntilText(count.findViewById(R.id.tv_attendance_days_val), "4");
        int[] tiles = {R.id.tv_balance_work_time_val, R.id.tv_rest_days_val, R.id.tv_miss_check_val, R.id.tv_late_val,
                R.id.tv_leave_early_val, R.id.tv_absent_from_work_val};
        // Late, early, missing punch and absent each come from one seeded day, and rest days count
        // one.
        String[] values = {"9.2", "1", "1", "1", "1", "1"};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(values[i], text(count, tiles[i]));
        }

        click(count, R.id.tv_late_val);
        View row = dialogRow("迟到");
        assertEquals(mondayDate + "(星期一)", text(row, R.id.tv_time));
        // Monday's 09:10 on punch, against the rule's 09:00 start, gives 10 minutes late.
        assertEquals("上班迟到10分钟", text(row, R.id.tv_detail));
        ShadowDialog.getLatestDialog().dismiss();
        click(count, R.id.tv_balance_work_time_val);
        // The first row's 8 hours 50 minutes matches Monday's span from 09:10 to 18:00.
        assertEquals("8小时50分钟", text(dialogRow("平均天数"), R.id.tv_time_length));
        ShadowDialog.getLatestDialog().dismiss();

        click(count, R.id.iv_right);
        idleUntilText(count.findViewById(R.id.tv_attendance_days_val), "0");
        click(count, R.id.tv_leave_early_val);
        idleUntilText(count.findViewById(R.id.tv_hint), "本月无早退");
        // Seven steps back from the current month pass the limit, so the last step is refused with
        // a toast.
        for (int i = 0; i < 7; i++) {
            click(count, R.id.iv_left);
        }
        assertEquals("最多可查看6个月之内的考勤记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendanceRule() throws Exception {
        click(count, R.id.iv_info);
        Intent intent = shadowOf(count).getNextStartedActivity();
        AttendanceRuleActivity rule = start(AttendanceRuleActivity.class, intent);
        idleUntilText(rule.findViewById(R.id.tv_work_time), "周一二三四五 默认班次:09:00-18:00 周六日 休息");
    }

    @Test
    public void calendarWithTheDaysPunches() throws Exception {
        click(count, R.id.tv_monthly_calendar);
        Intent intent = shadowOf(count).getNextStartedActivity();
        final AttendanceCalendar2Activity calendar = start(AttendanceCalendar2Activity.class, intent);
        final GridView grid = calendar.findViewById(R.id.gv_calendar);
        // Waiting for the adapter makes sure the month switch acts on a loaded calendar.
        idleUntil(() -> grid.getAdapter() != null);
        click(calendar, R.id.iv_left);
        // position() returns -1 until last month's cells load, so this waits for the switch to
        // finish.
        idleUntil(() -> position(grid, mondayDate) >= 0);
        assertEquals(lastMonth, text(calendar, R.id.tv_month));
        int late = position(grid, mondayDate);
        ImageView mark = grid.getAdapter().getView(late, null, grid).findViewById(R.id.iv_mark);
        assertEquals(R.drawable.people_icon_circular_r, shadowOf(mark.getDrawable()).getCreatedFromResId());

        // The cells are taken as consecutive days: late + 2 is Wednesday with no off punch, + 3 is
        // Thursday (absent) and + 5 is Saturday with no data.
        grid.performItemClick(null, late, 0);
        View page = calendar.getWindow().getDecorView();
        assertEquals("今日打卡 2次,共计工时 8小时50分钟", text(page, R.id.tv_total_time));
        assertEquals("迟到10分钟", text(page, R.id.tv_start_state));
        assertEquals("正常打卡", text(page, R.id.tv_middle_state));
        grid.performItemClick(null, late + 2, 0);
        assertEquals("缺卡", text(page, R.id.tv_middle_state));
        grid.performItemClick(null, late + 3, 0);
        assertEquals("旷工1天", text(page, R.id.tv_start_state));
        grid.performItemClick(null, late + 5, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_data).getVisibility());
    }

    /** The first row of the drill-down dialog with the title. */
    private static View dialogRow(final String title) throws Exception {
        // Polls until the latest dialog is showing, its title (looked up from the list's root
        // view) matches, and the list has laid out at least one row.
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View rows = dialog.findViewById(R.id.rv);
            return rows != null && dialog.isShowing() && title.equals(text(rows.getRootView(), R.id.tv_title))
                    && ((RecyclerView) rows).getChildCount() > 0;
        });
        return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).getChildAt(0);
    }

    /**
     * Linear scan that skips cells with a null day. It returns -1 when there is no adapter yet or
     * no cell matches.
     */
    private static int position(GridView grid, String date) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            String day = ((AMonthAllData.DataBean) adapter.getItem(i)).getCurrentday();
            if (day != null && date.equals(day)) {
                return i;
            }
        }
        return -1;
    }
}
