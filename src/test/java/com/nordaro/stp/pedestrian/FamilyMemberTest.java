package com.nordaro.stp.pedestrian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.AddFamilyMember2Activity;
import com.nordaro.stp.biz.main.pedestrian.editfamilymember.EditFamilyActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FamilyMemberTest extends PedestrianTestCase {

    @Before
    public void setUp() throws Exception {
        signInResident();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listAndDeleteMembers() throws Exception {
        final FamilyMemberActivity activity = Robolectric.buildActivity(FamilyMemberActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.sdlv_family_member);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 2;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("张小明", text(row, R.id.tv_family_name));
        assertEquals("儿子", text(row, R.id.tv_family_relationship));

        swipeLeft(list, row);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(2)).getChildAt(0).performClick();
        idleUntilToast("操作成功");
        assertNull(server.find("familyMembers", "id", "fm1"));
        assertEquals(1, list.getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditFamilyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("李梅", ((FamilyMemberBean.DataBean) edit.getSerializableExtra("data")).getName());
    }

    @Test
    public void addMemberWithAvatarAndFaceFromGallery() throws Exception {
        final AddFamilyMember2Activity activity = Robolectric.buildActivity(AddFamilyMember2Activity.class).setup().get();
        click(activity, R.id.iv_add_family_member_avatar);
        pick(activity, photo(600, 600));
        idleUntil(uploads(1));

        click(activity, R.id.iv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick(activity, photo(900, 1200));
        idleUntilLoaded();

        type(activity, R.id.et_add_family_member_name, "张小红");
        click(activity, R.id.rl_arr);
        click(activity, R.id.rb_relationship_daughter);
        assertEquals("女儿", text(activity.getWindow().getDecorView(), R.id.et_relationship));
        click(activity, R.id.tv_add_family_member_save);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_content) != null;
            }
        });
        assertEquals("恭喜添加家庭成员成功!!", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog1_content));
        JsonObject member = server.find("familyMembers", "name", "张小红");
        assertEquals("女儿", member.get("relation").getAsString());
        assertEquals(PHONE, member.get("phoneNum").getAsString());
        assertTrue(member.get("headimg").getAsString().contains("/upload/pic/"));
        assertTrue(member.get("faceImg").getAsString().contains("/upload/face/"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    private static Callable<Boolean> uploads(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.list("uploads").size() == count;
            }
        };
    }

    private static void swipeLeft(ListView list, View row) {
        long now = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
