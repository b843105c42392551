/*
 * Checks the pedestrian tab of MainActivity for a signed-in resident. The tests cover the passes,
 * family members and attendance the tab shows from platform data, and how it changes when that
 * data is emptied or the resident's info is under review. They also check which screens its views
 * start. setUp signs in and starts one MainActivity per test. showTab switches to the tab and
 * waits for a given view, and started taps a view inside the tab and turns the started intent into
 * a class.
 */
package com.nordaro.stp.pedestrian;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.pedestrian.attendance.AttendanceCountActivity;
import com.nordaro.stp.biz.main.pedestrian.editfamilymember.EditFamilyActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.myPassport.MyPassportActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PedestrianTabTest extends PlatformTestCase {
    /**
     * Started fresh in setUp for each test; every tap and started-activity check goes through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        signInResident();
        main = start(MainActivity.class);
    }

    @Test
    public void tabShowsPassesFamilyAndAttendance() throws Exception {
        showTab(R.id.rl3);
        View tab = main.findViewById(R.id.srfl);
        assertEquals("翠苑", text(tab, R.id.tv_community_name));
        assertEquals("翠苑小区", text(tab, R.id.tv_gate_name));
        assertEquals("业主", text(tab, R.id.tv_identity));
        assertEquals("12月31日前使用有效", text(tab, R.id.tv_time_limit));
        assertEquals("小区", text(tab, R.id.tv_community_name3));
        assertEquals("小区东门", text(tab, R.id.tv_gate_name3));
        // With passes present, tv_add_pass stays hidden; the next test waits for it once permits
        // are emptied.
        assertEquals(View.GONE, main.findViewById(R.id.tv_add_pass).getVisibility());
        assertEquals("张小明", text(tab, R.id.tv_family_name1));
        assertEquals("妻子", text(tab, R.id.tv_family_relationship2));
        // Two members fill slots 1 and 2, so slot 3 is hidden while sl_add_family2 shows.
        assertEquals(View.GONE, main.findViewById(R.id.ll_member3).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sl_add_family2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_attendance).getVisibility());

        // Each tap goes through started, which also checks that slot 1 carries 张小明.
        assertEquals(EditFamilyActivity.class, started(R.id.ll_member1));
        assertEquals(MyPassportActivity.class, started(R.id.tv_pass));
        assertEquals(FamilyMemberActivity.class, started(R.id.tv_home_member_manager));
        assertEquals(AttendanceCountActivity.class, started(R.id.cl_attendance));
    }

    @Test
    public void tabFollowsTheDataAndTheReview() throws Exception {
        showTab(R.id.rl3);
        // Permits and members are emptied and attendance is turned off for complex c1. Going to
        // Home and back to the tab makes it load again, this time waiting on tv_add_pass.
        server.state().add("permits", new JsonArray());
        server.state().add("familyMembers", new JsonArray());
        server.find("attendanceRules", "complexId", "c1").addProperty("isNeedWork", 0);
        click(main, R.id.ll_main_home);
        showTab(R.id.tv_add_pass);
        // The wait ends only once both changes are on screen: attendance hidden and sl_add_family3
        // shown.
        idleUntil(() -> main.findViewById(R.id.cl_attendance).getVisibility() == View.GONE
                && main.findViewById(R.id.sl_add_family3).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_1).getVisibility());

        // After burauditState is set to 0 and the resident signs in again, the add-family tap
        // opens a dialog about info under review and starts nothing.
        server.find("accounts", "phoneNum", PHONE).addProperty("burauditState", 0);
        signInResident();
        click(main, R.id.tv_add_family3);
        assertEquals("您的个人信息正在审核中,是否查看?", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_content2).getRootView(), R.id.dialog2_content2));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Tapping tv_find_device only toasts a request to turn on Bluetooth.
        click(main, R.id.tv_find_device);
        assertEquals("请先打开蓝牙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceManagerPage() throws Exception {
        showTab(R.id.rl3);
        // tv_more starts WebActivity, and ll_gate starts a page with the device-manager url.
        assertEquals(WebActivity.class, started(R.id.tv_more));
        click(main, R.id.ll_gate);
        assertEquals("https://h5.example/#/people/devicemanager", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Taps the pedestrian tab, waits until shown is visible and pending answers are in, then
     * clears started activities so the caller's next check sees only what it starts itself.
     */
    private void showTab(final int shown) throws Exception {
        click(main, R.id.ll_main_pedestrian);
        idleUntilVisible(main.findViewById(shown));
        idleUntilAnswered();
        shadowOf(main).clearNextStartedActivities();
    }

    /** Taps the view of the Pedestrian tab (Home's header holds views of the same ids) and returns the screen it starts. */
    private Class<?> started(int id) throws ClassNotFoundException {
        click(main.findViewById(R.id.srfl), id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Slot 1 must pass its member as the Serializable "data" extra.
        if (id == R.id.ll_member1) {
            assertEquals("张小明", ((FamilyMemberBean.DataBean) intent.getSerializableExtra("data")).getName());
        }
        // The name is resolved to a class so callers can compare with class literals.
        return Class.forName(intent.getComponent().getClassName());
    }
}
