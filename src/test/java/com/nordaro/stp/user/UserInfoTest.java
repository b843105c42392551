/*
 * Exercises the user info screen and its community picker: moving to another community, the
 * student and staff forms of a university, the save rules, and searching communities by name or by
 * place. Pickers are started from the intent the info screen asked a result for and driven by
 * typing and clicking. Their result is then handed back by hand. The tests save, accept the
 * one-button success dialog and read the account fields the server stored. Changing the house
 * resets the review state, which a reload shows as awaiting review.
 */
package com.nordaro.stp.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.passByFace.SelectCommunityActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends MineTestCase {

    /** The names the community picker lists. */
    private static List<String> communities(SelectCommunityActivity picker) {
        // The list is laid out first so that it has child views; only rows it has laid out are
        // counted.
        RecyclerView list = layout((RecyclerView) picker.findViewById(R.id.rv_community));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child 1 of each row holds the community name.
            names.add(text(((ViewGroup) list.getChildAt(i)).getChildAt(1)));
        }
        return names;
    }

    private static void chooseCommunity(Activity caller, int entry, String name) throws Exception {
        click(caller, entry);
        Intent pick = shadowOf(caller).getNextStartedActivityForResult().intent;
        final SelectCommunityActivity picker = start(SelectCommunityActivity.class, pick);
        type(picker, R.id.et_query_community, name);
        // Typing filters the list asynchronously, so the row is looked up only once its name
        // shows.
        idleUntil(() -> communities(picker).contains(name));
        RecyclerView list = picker.findViewById(R.id.rv_community);
        // The name's index in the listed names is also the row's child index, since both come from
        // the same laid-out children.
        click(((ViewGroup) list.getChildAt(communities(picker).indexOf(name))).getChildAt(1));
        assertTrue(picker.isFinishing());
        // The picker finishes on the click, and its result is delivered back to the caller as the
        // platform would.
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void saved(UserInfoActivity info) throws Exception {
        click(info, R.id.btn_save);
        // A successful save ends in the one-button dialog; confirmSaved is kept apart for saves
        // started in another way.
        confirmSaved(info);
    }

    private static void confirmSaved(UserInfoActivity info) throws Exception {
        idleUntilDialog(R.id.dialog1_content);
        assertEquals("保存成功!", dialogText(R.id.dialog1_content));
        clickInDialog(R.id.dialog1_btn);
        // The dialog's button closes the info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void infoMovesToAnotherCommunityAndAwaitsReview() throws Exception {
        UserInfoActivity info = fromMineTab(R.id.rl_top, UserInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_name_val));
        assertEquals("翠苑小区-1幢-1单元101", text(info, R.id.tv_value_human_face_community_format_preview));
        assertEquals("物业审核通过", text(info, R.id.tv_value_human_face_check_state_n));

        chooseCommunity(info, R.id.ll_community, "锦绣花园");
        // Choosing a new community clears the building chosen under the old one.
        assertEquals("", text(info, R.id.tv_build_val));
        choose(info, R.id.ll_build, "A座");
        choose(info, R.id.ll_room, "1801");
        // The preview joins community, building and room with hyphens.
        assertEquals("锦绣花园-A座-1801", text(info, R.id.tv_value_human_face_community_format_preview));
        saved(info);
        JsonObject me = server.find("accounts", "id", "u1");
        assertEquals("h4", me.get("houseId").getAsString());
        // The new house is stored and the review state goes to 0, which after a reload reads as
        // awaiting review.
        assertEquals(0, me.get("burauditState").getAsInt());

        reloadUser();
        assertEquals("待审核", text(start(UserInfoActivity.class), R.id.tv_value_human_face_check_state_n));
    }

    @Test
    public void studentPicksDepartmentClassAndDormitory() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class);
        chooseCommunity(info, R.id.ll_community, "东城大学");
        // Choosing a university shows the identity row and hides the building row, with the first
        // identity preset.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_identity).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_build).getVisibility());
        assertTrue(((RadioButton) info.findViewById(R.id.rb_identity1)).isChecked());
        choose(info, R.id.ll_department, "计算机学院");
        choose(info, R.id.ll_class, "计科2班");
        choose(info, R.id.ll_room_dormitory, "1号楼102");
        type(info, R.id.tv_student_no_val, "2024001");
        saved(info);
        JsonObject me = server.find("accounts", "id", "u1");
        // The student form stores type 1, utype 2, the chosen class, the dormitory as the house
        // and the typed number.
        assertEquals("1", me.get("type").getAsString());
        assertEquals("2", me.get("utype").getAsString());
        assertEquals("k2", me.get("classid").getAsString());
        assertEquals("h12", me.get("houseId").getAsString());
        assertEquals("2024001", me.get("num").getAsString());
    }

    @Test
    public void staffGetTheOnlyClassAndDormitoryOfTheirOffice() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class);
        chooseCommunity(info, R.id.ll_community, "东城大学");
        click(info, R.id.rb_administrative);
        choose(info, R.id.ll_department, "校长办公室");
        // Choosing the office fills in its only dormitory by itself.
        idleUntilText(info.findViewById(R.id.tv_room_dormitory_val), "教工宿舍1");
        idleUntil(() -> { // the class is picked when its own answer arrives
            ShadowToast.reset();
            click(info, R.id.btn_save);
            // Each refused save shows a toast, so toasts are cleared before each click and the
            // loop stops at the first click that shows none; that click started the save the
            // dialog then confirms.
            return ShadowToast.getTextOfLatestToast() == null;
        });
        confirmSaved(info);
        JsonObject me = server.find("accounts", "id", "u1");
        // Staff get utype 4, with the office's class and dormitory.
        assertEquals("4", me.get("utype").getAsString());
        assertEquals("k4", me.get("classid").getAsString());
        assertEquals("h14", me.get("houseId").getAsString());
    }

    @Test
    public void saveRules() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class);
        // nothing changed: saved at once, still reviewed
        saved(info);
        // The review state stays 2, as it was before.
        assertEquals(2, server.find("accounts", "id", "u1").get("burauditState").getAsInt());

        info = start(UserInfoActivity.class);
        // The rules are tried one at a time: an empty name, a community without a building, then a
        // university department without a class.
        type(info, R.id.tv_name_val, "");
        click(info, R.id.btn_save);
        idleUntilToast("姓名不能为空");
        type(info, R.id.tv_name_val, "张三");
        chooseCommunity(info, R.id.ll_community, "锦绣花园");
        click(info, R.id.btn_save);
        // A housing community with no building chosen is refused.
        idleUntilToast("请选择楼栋单元");
        chooseCommunity(info, R.id.ll_community, "东城大学");
        choose(info, R.id.ll_department, "外国语学院");
        click(info, R.id.btn_save);
        // A university also needs a class once a department is chosen.
        idleUntilToast("请选择班级");
    }

    /** Turns the wheel as the user would. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue does not call the change listener, so the listener is invoked by
        // hand with the old and new values, as a user's turn would.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void communityPickerSearchesByNameAndByPlace() throws Exception {
        final SelectCommunityActivity picker = start(SelectCommunityActivity.class);
        assertEquals("北京 北京 东城区", text(picker, R.id.tv_location));
        // With an empty query, the picker lists three communities under the default place.
        idleUntil(() -> communities(picker).size() == 3);
        type(picker, R.id.et_query_community, "大学");
        idleUntil(() -> communities(picker).equals(java.util.Collections.singletonList("东城大学")));

        type(picker, R.id.et_query_community, "");
        click(picker, R.id.tv_location);
        // The location dialog's picker is its content's first grandchild; its child 0 holds the
        // header and child 1 the three wheels.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picked = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picked.getChildAt(1);
        // The first wheel is turned with its listener fired, while the third is only set.
        turn((NumberPicker) wheels.getChildAt(0), 2);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        // Child 2 of the header confirms, which writes the picked province, city and district.
        click(((ViewGroup) picked.getChildAt(0)).getChildAt(2));
        assertEquals("浙江省-杭州市-西湖区", text(picker, R.id.tv_location));
        // The picker then lists only the communities of the new place.
        idleUntil(() -> communities(picker).equals(java.util.Collections.singletonList("西湖花园")));
    }
}
