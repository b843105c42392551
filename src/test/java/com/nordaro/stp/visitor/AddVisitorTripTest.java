/*
 * Tests the invitation screen for a visitor's trip against the fake server's "visitors" and
 * "visitorRecords" sections, which are seeded with two visitors and three trips. Each test opens
 * the screen through `openTripScreen`, which waits until both seeded contacts are loaded. It then
 * fills the form, either by typing through `fill` or by picking a contact, and saves. The results
 * are checked in the dialog or toast shown and in the records added or left unchanged on the
 * server.
 */
package com.nordaro.stp.visitor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.nordaro.commonutils.DateUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip.AddVisitorTripActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting a visitor: AddVisitorTripActivity, from the trips page. */
public class AddVisitorTripTest extends VisitorTestCase {

    /** The screen once its address book has loaded. */
    private static Activity openTripScreen(Intent intent) throws Exception {
        final Activity trip = start(AddVisitorTripActivity.class, intent);
        idleUntil(() -> {
            RecyclerView contacts = trip.findViewById(R.id.rv_visitor);
            // The adapter is set only after the address book answers, so a null adapter means it
            // is still loading. The 2 is the number of seeded visitors.
            return contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 2;
        });
        return trip;
    }

    /** Fills the form as a user types it, the name first (a new name clears what a pick filled in). */
    private static void fill(Activity trip, String name, String phone, String car, String idCard, String days) {
        type(trip, R.id.et_visitor_name_value, name);
        type(trip, R.id.et_addvisitor_phone_value, phone);
        // A null car picks "not driving". Any string, even an empty one, picks "driving", which is
        // how the empty-plate case is made.
        click(trip.findViewById(car == null ? R.id.rb_drive_n : R.id.rb_drive_y));
        type(trip, R.id.et_addvisitor_carnum_value, car);
        type(trip, R.id.et_id_card, idCard);
        type(trip, R.id.et_visit_day_value, days);
    }

    private static JsonObject lastTrip() {
        // New trips are appended, so the last record is the one just saved.
        return server.list("visitorRecords").get(server.list("visitorRecords").size() - 1).getAsJsonObject();
    }

    @Test
    public void aNewVisitorIsInvitedWithAPickedFace() throws Exception {
        ListView trips = openVisitorTab(0, 3);
        click(((Activity) trips.getContext()).findViewById(R.id.tv_visitor_add_visitor_trip));
        // The add button only starts an intent; the test takes that intent from the shadow and
        // starts the screen itself.
        Activity trip = openTripScreen(shadowOf((Activity) trips.getContext()).getNextStartedActivity());
        fill(trip, "赵六", "13900000003", "京C11111", "", "3");
        click(trip, R.id.iv_camera);
        pickFromGallery(trip, photo(600, 800));
        // The picked photo must finish loading before saving, or the face check would refuse the
        // form.
        idleUntilLoaded();
        click(trip, R.id.btn_save);
        idleUntilDialog(R.id.dialog1_btn);
        assertEquals("恭喜添加访客行程成功!!", dialogText(R.id.dialog1_content));
        // A new name and phone create a visitor on the server. The trip points to it by id, reuses
        // its face image, starts today at 00:00:00 and has syn_state 2.
        JsonObject visitor = server.find("visitors", "phoneNum", "13900000003");
        JsonObject added = lastTrip();
        assertEquals(visitor.get("id"), added.get("vid"));
        assertEquals("京C11111", added.get("carNo").getAsString());
        assertEquals(DateUtils.getNowTimeString("yyyy-MM-dd") + " 00:00:00", added.get("time").getAsString());
        assertEquals(3, added.get("visitDays").getAsInt());
        assertEquals(visitor.get("faceImg"), added.get("fimg"));
        assertEquals(2, added.get("syn_state").getAsInt());
        clickInDialog(R.id.dialog1_btn);
        assertTrue(trip.isFinishing());
        // Resuming the main screen reloads the trips, so 3 become 4.
        main.pause().resume();
        idleUntilCount(trips, 4);
    }

    @Test
    public void aSavedVisitorIsInvitedWithTheFaceOnFile() throws Exception {
        String face = server.url() + "/Upload/Face/f1.jpg";
        item("visitors", "v1").addProperty("faceImg", face);
        Activity trip = openTripScreen(new Intent());
        click(trip, R.id.tv_showList);
        RecyclerView contacts = trip.findViewById(R.id.rv_visitor);
        // Picking the first seeded contact fills its phone, plate and ID card. A plate on file
        // also selects "driving".
        click(contacts.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("13900000001", text(trip, R.id.et_addvisitor_phone_value));
        assertTrue(((RadioButton) trip.findViewById(R.id.rb_drive_y)).isChecked());
        assertEquals("京B67890", text(trip, R.id.et_addvisitor_carnum_value));
        assertEquals("110101199001011237", text(trip, R.id.et_id_card));
        click(trip, R.id.btn_save);
        idleUntilDialog(R.id.dialog1_btn);
        assertEquals("恭喜添加访客行程成功!!", dialogText(R.id.dialog1_content));
        // Still two visitors: a picked contact is reused, and its face on file goes on the trip.
        assertEquals(2, server.list("visitors").size());
        assertEquals("v1", lastTrip().get("vid").getAsString());
        assertEquals(face, lastTrip().get("fimg").getAsString());
    }

    @Test
    public void typingAnotherContactsNameDropsThePickedContact() throws Exception {
        item("visitors", "v1").addProperty("faceImg", server.url() + "/Upload/Face/f1.jpg");
        Activity trip = openTripScreen(new Intent());
        click(trip, R.id.tv_showList);
        RecyclerView contacts = trip.findViewById(R.id.rv_visitor);
        click(contacts.findViewHolderForAdapterPosition(0).itemView);
        type(trip, R.id.et_visitor_name_value, "王芳");
        // The new name clears what the pick filled in. Saving then fails on the empty phone, and
        // no trip is added.
        assertEquals("", text(trip, R.id.et_addvisitor_phone_value));
        click(trip, R.id.btn_save);
        idleUntilShown("手机号码不能为空");
        assertEquals(3, server.list("visitorRecords").size());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSaved() throws Exception {
        // With "isregidcard" set to "1" on the account, the form shows the ID-card case, and after
        // reloading the user an invalid ID card is refused.
        server.find("accounts", "phoneNum", PHONE).addProperty("isregidcard", "1");
        reloadUser();
        Activity trip = openTripScreen(new Intent());
        String id = "110101199001011237";
        // Each row breaks a single rule, checked in the order the screen checks them. The bad ID
        // differs from the valid one only in its last two digits. The last row passes every field
        // but has no face photo.
        String[][] cases = {{"", "13900000003", null, id, "1", "姓名不能为空"},
                {"欧阳娜娜娜娜", "13900000003", null, id, "1", "姓名不能超过5个字"},
                {"赵六", "139", null, id, "1", "请输入正确的手机号码"},
                {"赵六", "13900000003", "", id, "1", "请输入车牌号"},
                {"赵六", "13900000003", "京1", id, "1", "请输入正确的车牌号"},
                {"赵六", "13900000003", null, "110101199001011234", "1", "请填写正确的身份证号码"},
                {"赵六", "13900000003", null, id, "8", "访问天数不能超过7天"},
                {"赵六", "13900000003", null, id, "0", "访问天数不能少于1天"},
                {"赵六", "13900000003", null, id, "2", "请上传人脸照片"}};
        // The same screen is refilled for each case. Typing the name first, as fill does, clears
        // anything left from a pick.
        for (String[] form : cases) {
            fill(trip, form[0], form[1], form[2], form[3], form[4]);
            click(trip, R.id.btn_save);
            idleUntilShown(form[5]);
        }
        // No case saved anything, so the seeded counts remain.
        assertEquals(2, server.list("visitors").size());
        assertEquals(3, server.list("visitorRecords").size());
    }
}
