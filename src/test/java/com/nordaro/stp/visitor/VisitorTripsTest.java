/*
 * Tests the trips page of the Visitor tab and the screens it opens: trip details, face upload, the
 * dialler and the invitation screen. Data comes from the server's "visitorRecords" and "visitors"
 * sections, seeded with trips r1 to r3. Tests change these records before opening the tab, or
 * change them and reload the user or pull to refresh. Most tests find the screen a click opened by
 * reading the next started intent from the main activity's shadow through `nextStarted`.
 */
package com.nordaro.stp.visitor;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.VisitorTripDetailActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip.AddVisitorTripActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addface.AddFaceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trips page of the Visitor tab (FragmentVisitorRecorder) and the screens it opens. */
public class VisitorTripsTest extends VisitorTestCase {

    private static Intent nextStarted(ListView list) {
        // Robolectric removes the intent it returns, so each call gives the next started activity,
        // or null when none is left.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void tripsShowTheirVisitorAndFaceState() throws Exception {
        ListView list = openVisitorTab(0, 3);
        // Row 0 is r1: it has a plate, and its face went through, so the re-upload row is hidden.
        View trip = row(list, 0);
        assertEquals("李四", text(trip, R.id.tv_visitor_name_value));
        assertEquals("2099-01-01", text(trip, R.id.tv_visitor_time_value));
        assertEquals("京B67890", text(trip, R.id.tv_visitor_car_num_value));
        assertEquals(View.GONE, trip.findViewById(R.id.ll_container_reupload_face).getVisibility());
        // Row 1 is a trip whose face failed: no plate, a failure message and a re-upload button.
        // It has no cancelled mark, which only the third row shows.
        View failed = row(list, 1);
        assertEquals(View.GONE, failed.findViewById(R.id.ll_container_car_num).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_container_reupload_face).getVisibility());
        assertEquals("人脸下发失败(图片不是有效人脸)", text(failed, R.id.flag_check_human_result));
        assertEquals("重新上传", text(failed, R.id.tv_reupload_picture));
        assertEquals(View.GONE, failed.findViewById(R.id.tv_visit_state_cancle).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_visit_state_cancle).getVisibility());
        // the address book page is hidden under the trips page
        assertFalse(((Activity) list.getContext()).findViewById(R.id.sdlv_vivitor).isShown());
    }

    @Test
    public void eachPullReloadsTheTrips() throws Exception {
        ListView list = openVisitorTab(0, 3);
        View trips = ((Activity) list.getContext()).findViewById(R.id.srf_visitor_recorder);
        // The pull only reloads what the server now holds. A positive drag pulls down, so removing
        // one record before each pull takes the list from 3 rows to 2, then to 1.
        server.list("visitorRecords").remove(item("visitorRecords", "r1"));
        pull(trips, 1000);
        idleUntilCount(list, 2);
        server.list("visitorRecords").remove(item("visitorRecords", "r2"));
        pull(trips, 1000);
        idleUntilCount(list, 1);
    }

    @Test
    public void theTabsSwitchOnePairOfPagesAfterTheScreenIsRecreated() throws Exception {
        openVisitorTab(0, 3);
        // After the activity is recreated, switching tabs must still leave exactly two pages in
        // the container, with only the selected one shown.
        main.recreate();
        idleUntilAnswered();
        ((TabLayout) main.get().findViewById(R.id.visitor_tab)).getTabAt(1).select();
        idleMainLooper();
        ViewGroup pages = main.get().findViewById(R.id.fl_visitor);
        assertEquals(2, pages.getChildCount());
        assertFalse(main.get().findViewById(R.id.list_visitor_recycler).isShown());
        assertTrue(main.get().findViewById(R.id.sdlv_vivitor).isShown());
    }

    @Test
    public void phoningAVisitorOpensTheDialler() throws Exception {
        ListView list = openVisitorTab(0, 3);
        click(row(list, 0), R.id.tv_visitor_phone_value);
        assertEquals("确定拨打13900000001吗?", dialogText(R.id.dialog2_content2));
        clickInDialog(R.id.dialog2_btn_right);
        Intent dial = nextStarted(list);
        // The confirmed number opens the dialler with ACTION_DIAL, which does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void sharingAnInvitationNeedsWeChatAndAReviewedResident() throws Exception {
        ListView list = openVisitorTab(0, 3);
        Activity main = (Activity) list.getContext();
        // Sharing needs WeChat, which the test device lacks, so it stops at a toast.
        click(main, R.id.tv_wx_shard);
        idleUntilShown("您还没有安装微信");
        // a resident still under review is sent to the user info screen instead
        server.find("accounts", "phoneNum", PHONE).addProperty("burauditState", 0);
        reloadUser();
        click(main, R.id.tv_visitor_add_visitor_trip);
        assertEquals("您的个人信息正在审核中,是否查看?", dialogText(R.id.dialog2_content2));
        clickInDialog(R.id.dialog2_btn_right);
        assertEquals(UserInfoActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // a reviewed resident may invite
        server.find("accounts", "phoneNum", PHONE).addProperty("burauditState", 2);
        reloadUser();
        click(main, R.id.tv_visitor_add_visitor_trip);
        assertEquals(AddVisitorTripActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void aFaceThatFailedIsUploadedAgain() throws Exception {
        // syn_state -1 marks r1's face as failed, so the first two rows both show the retry
        // button.
        item("visitorRecords", "r1").addProperty("syn_state", -1);
        item("visitorRecords", "r1").addProperty("source", 1);
        ListView list = openVisitorTab(0, 3);
        // a trip whose face came through WeChat is sent again there
        assertEquals("重新发送", text(row(list, 0), R.id.tv_reupload_picture));
        click(row(list, 0), R.id.tv_reupload_picture);
        idleUntilShown("您还没有安装微信");
        // The second row, r2, opens the face screen with its visitor id, v2.
        click(row(list, 1), R.id.tv_reupload_picture);
        Intent intent = nextStarted(list);
        assertEquals("v2", intent.getStringExtra("vid"));
        AddFaceActivity addFace = start(AddFaceActivity.class, intent);
        click(addFace, R.id.btn_save);
        // Saving without a photo is refused before anything is sent.
        idleUntilShown("请上传人脸照片");
        click(addFace, R.id.rl_container_face);
        pickFromGallery(addFace, photo(600, 800));
        idleUntilLoaded();
        click(addFace, R.id.btn_save);
        idleUntilDialog(R.id.dialog1_btn);
        assertEquals("恭喜人脸照片上传成功!!", dialogText(R.id.dialog1_content));
        // The uploaded face is stored on visitor v2 and copied onto trip r2, whose syn_state
        // becomes 2.
        String face = item("visitors", "v2").get("faceImg").getAsString();
        assertTrue(face, face.endsWith(".jpg"));
        assertEquals(face, item("visitorRecords", "r2").get("fimg").getAsString());
        assertEquals(2, item("visitorRecords", "r2").get("syn_state").getAsInt());
        clickInDialog(R.id.dialog1_btn);
        assertTrue(addFace.isFinishing());
    }

    @Test
    public void aTripIsCancelledFromItsDetails() throws Exception {
        ListView list = openVisitorTab(0, 3);
        // Clicking the first row opens r1's details.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = nextStarted(list);
        assertEquals(VisitorTripDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = start(VisitorTripDetailActivity.class, intent);
        idleUntilText(detail.findViewById(R.id.tv_name), "李四");
        assertEquals("13900000001", text(detail, R.id.tv_phone));
        assertEquals("2", text(detail, R.id.tv_visitor_day));
        assertEquals("2099-01-01", text(detail, R.id.tv_visitor_date));
        assertEquals("京B67890", text(detail, R.id.tv_visitor_car_num_value));
        click(detail, R.id.btn_cancle_trip);
        idleUntilFinishing(detail);
        // Cancelling sets r1's state to -1 and closes the details screen.
        assertEquals(-1, item("visitorRecords", "r1").get("state").getAsInt());
    }

    @Test
    public void aPastOrCancelledTripCannotBeCancelled() throws Exception {
        server.find("accounts", "phoneNum", PHONE).addProperty("isregidcard", "1");
        reloadUser();
        // Opens r3 directly by its id, "fid". The cancel button is hidden, disabled and shows that
        // the trip was already cancelled.
        Intent intent = new Intent().putExtra("fid", "r3").putExtra("url", "").putExtra("is_show_pic", true);
        VisitorTripDetailActivity detail = start(VisitorTripDetailActivity.class, intent);
        final Button cancel = detail.findViewById(R.id.btn_cancle_trip);
        idleUntil(() -> cancel.getVisibility() == View.GONE);
        assertFalse(cancel.isEnabled());
        assertEquals("行程已取消", cancel.getText().toString());
        // The ID card shows only its first four and last two digits.
        assertEquals("1101*****37", text(detail, R.id.tv_idcard));
    }

    @Test
    public void aSwipedTripIsDeleted() throws Exception {
        ListView list = openVisitorTab(0, 3);
        // Deleting r1 removes it on the server, and the list moves the next trip, 王芳's, up to row
        // 0.
        swipeDelete(list, 0);
        idleUntilShown("操作成功");
        assertNull(item("visitorRecords", "r1"));
        assertEquals(2, list.getCount());
        assertEquals("王芳", text(row(list, 0), R.id.tv_visitor_name_value));
    }
}
