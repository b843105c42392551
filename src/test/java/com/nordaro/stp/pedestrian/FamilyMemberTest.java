/*
 * Drives a signed-in resident's family-member screens against the platform records held in server.
 * The tests list and swipe-delete members, add one with an avatar and a face photo, check the add
 * form's rules, edit a member, and open a member's pass-way, face and pass pages. Each test acts
 * on the screen, then checks both what it shows and what the "familyMembers" and "uploads"
 * collections hold. editActivity builds an edit screen from the record as it stands at that
 * moment. idleUntilUploaded waits for the stored upload and then for the screen to take in the
 * reply.
 */
package com.nordaro.stp.pedestrian;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordaro.stp.PictureCamera;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.AddFamilyMember2Activity;
import com.nordaro.stp.biz.main.pedestrian.editfamilymember.EditFamilyActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay.PedestrianPassWayActivity;
import com.nordaro.stp.biz.main.user.passByFace.HumanFaceCameraActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FamilyMemberTest extends PlatformTestCase {

    @Before
    public void setUp() throws Exception {
        signInResident();
        // Both storage permissions are granted before every test, ahead of the photo picks that
        // several of these tests make.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listAndDeleteMembers() throws Exception {
        final FamilyMemberActivity activity = start(FamilyMemberActivity.class);
        final ListView list = activity.findViewById(R.id.sdlv_family_member);
        // The platform holds two members, so a count of two shows the load has finished. Row 0 is
        // fm1 (张小明, 儿子).
        idleUntil(() -> list.getCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("张小明", text(row, R.id.tv_family_name));
        assertEquals("儿子", text(row, R.id.tv_family_relationship));

        // Swiping row 0 away deletes fm1 on the platform: the success toast comes back, the record
        // is gone and one row remains on screen.
        swipeDelete(list, 0);
        idleUntilToast("操作成功");
        assertNull(server.find("familyMembers", "id", "fm1"));
        assertEquals(1, list.getCount());

        // Tapping the remaining row opens the edit screen with that member, 李梅, serialized in the
        // "data" extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditFamilyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("李梅", ((FamilyMemberBean.DataBean) edit.getSerializableExtra("data")).getName());

        // fm2 is removed from the platform behind the screen's back, so deleting its row gets the
        // not-found answer. After that the screen shows rl_container and hides srf.
        server.list("familyMembers").remove(server.find("familyMembers", "id", "fm2"));
        swipeDelete(list, 0);
        idleUntilToast("家庭成员不存在");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.srf).getVisibility());
    }

    @Test
    public void addMemberWithAvatarAndFaceFromGallery() throws Exception {
        final AddFamilyMember2Activity activity = start(AddFamilyMember2Activity.class);
        // The avatar is picked and waited on until its upload is stored, before the face photo is
        // chosen.
        click(activity, R.id.iv_add_family_member_avatar);
        pick(activity, photo(600, 600));
        idleUntilUploaded();

        click(activity, R.id.iv);
        // The face photo comes from the gallery and only has to load, not upload, before save.
        pickFromGallery(activity, photo(900, 1200));
        idleUntilLoaded();

        type(activity, R.id.et_add_family_member_name, "张小红");
        // Opening rl_arr and checking the daughter radio fills the relationship field with "女儿".
        click(activity, R.id.rl_arr);
        click(activity, R.id.rb_relationship_daughter);
        assertEquals("女儿", text(activity, R.id.et_relationship));
        // No phone is typed, yet the stored record carries the resident's PHONE. Its avatar and
        // face paths point under the Pic and Face upload folders.
        click(activity, R.id.tv_add_family_member_save);
        idleUntilDialog(R.id.dialog1_content);
        assertEquals("恭喜添加家庭成员成功!!", dialogText(R.id.dialog1_content));
        JsonObject member = server.find("familyMembers", "name", "张小红");
        assertEquals("女儿", member.get("relation").getAsString());
        assertEquals(PHONE, member.get("phoneNum").getAsString());
        assertTrue(member.get("headimg").getAsString().contains("/Upload/Pic/"));
        assertTrue(member.get("faceImg").getAsString().contains("/Upload/Face/"));
        // Confirming the success dialog finishes the add screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWaitsForTheAvatarUpload() throws Exception {
        AddFamilyMember2Activity activity = start(AddFamilyMember2Activity.class);
        // Name and relationship are filled first, so the avatar upload is the only thing the save
        // can be waiting on.
        type(activity, R.id.et_add_family_member_name, "张小红");
        type(activity, R.id.et_relationship, "女儿");
        click(activity, R.id.iv_add_family_member_avatar);
        synchronized (server) { // holding the platform answers the avatar upload only after the tap on save
            pick(activity, photo(600, 600));
            idleUntilLoaded();
            click(activity, R.id.tv_add_family_member_save);
        }
        // Once the lock is released the upload gets its answer. The second tap on save must then
        // store the member with the uploaded avatar path.
        idleUntilUploaded();
        click(activity, R.id.tv_add_family_member_save);
        idleUntilDialog(R.id.dialog1_content);
        assertTrue(server.find("familyMembers", "name", "张小红").get("headimg").getAsString().contains("/Upload/Pic/"));
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void addMemberWithFaceFromCamera() throws Exception {
        AddFamilyMember2Activity activity = start(AddFamilyMember2Activity.class);
        click(activity, R.id.iv);
        // Item 0 of the latest alert dialog starts a screen for a result with request code 984.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(984, request.requestCode);

        // PictureCamera, installed as a shadow by the Config above, shoots a 640 by 960 photo on
        // that intent and returns the camera screen. Its result is then handed back to the add
        // screen.
        HumanFaceCameraActivity camera = PictureCamera.takePhoto(request.intent, photo(640, 960));
        assertEquals("拍照成功", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        type(activity, R.id.et_add_family_member_name, "张奶奶");
        type(activity, R.id.et_relationship, "奶奶");
        type(activity, R.id.et_add_family_member_phone_num, "13900000002");
        click(activity, R.id.tv_add_family_member_save);
        // No dialog is checked here; the test waits for the record to appear with the typed phone
        // and a Face upload path.
        idleUntil(() -> server.find("familyMembers", "name", "张奶奶") != null);
        JsonObject member = server.find("familyMembers", "name", "张奶奶");
        assertEquals("13900000002", member.get("phoneNum").getAsString());
        assertTrue(member.get("faceImg").getAsString().contains("/Upload/Face/"));
    }

    @Test
    public void addMemberChecksItsFields() throws Exception {
        AddFamilyMember2Activity activity = start(AddFamilyMember2Activity.class);
        // Each tap reports one rule, in this order: empty name, then a name over five characters
        // ("欧阳小小明明" has six; "欧阳明" has three and passes), then an empty relationship, then the
        // phone format ("1380000" has seven digits).
        click(activity, R.id.tv_add_family_member_save);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_add_family_member_name, "欧阳小小明明");
        click(activity, R.id.tv_add_family_member_save);
        assertEquals("姓名不能超过5个字", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_add_family_member_name, "欧阳明");
        click(activity, R.id.tv_add_family_member_save);
        assertEquals("请选择或输入关系", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_relationship, "爷爷");
        type(activity, R.id.et_add_family_member_phone_num, "1380000");
        click(activity, R.id.tv_add_family_member_save);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the platform: it still holds only its two members.
        assertEquals(2, server.list("familyMembers").size());
    }

    @Test
    public void editMember() throws Exception {
        // Two edit screens of fm2 are opened. The first is kept aside so that, once fm2 is
        // removed, its save can be shown the not-found answer.
        EditFamilyActivity gone = editActivity("fm2");
        EditFamilyActivity activity = editActivity("fm2");
        // The screen is filled from the bean: the name, the phone, and the wife radio for fm2's
        // relationship.
        assertEquals("李梅", text(activity, R.id.et_add_family_member_name));
        assertEquals("13800000012", text(activity, R.id.et_add_family_member_phone_num));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_relationship_wife)).isChecked());

        // A seven-digit phone is refused here just as on the add screen.
        type(activity, R.id.et_add_family_member_phone_num, "1390000");
        click(activity, R.id.tv_add_family_member_save);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.iv_add_family_member_avatar);
        pick(activity, photo(400, 400));
        idleUntilUploaded();
        type(activity, R.id.et_add_family_member_name, "李小梅");
        // The phone is cleared before saving, and the stored record then holds the resident's
        // PHONE, as the assertion below expects.
        type(activity, R.id.et_add_family_member_phone_num, "");
        click(activity, R.id.tv_add_family_member_save);
        idleUntilToast("操作成功");
        assertTrue(activity.isFinishing());
        JsonObject member = server.find("familyMembers", "id", "fm2");
        assertEquals("李小梅", member.get("name").getAsString());
        assertEquals(PHONE, member.get("phoneNum").getAsString());
        assertTrue(member.get("headimg").getAsString().contains("/Upload/Pic/"));

        // Removing the record leaves the first screen holding a member the platform no longer has.
        server.list("familyMembers").remove(member);
        click(gone, R.id.tv_add_family_member_save);
        idleUntilToast("家庭成员不存在");
    }

    @Test
    public void facePassAndHealthCodeOfMember() throws Exception {
        EditFamilyActivity edit = editActivity("fm1");
        click(edit, R.id.tv_pass_way);
        Intent intent = shadowOf(edit).getNextStartedActivity();
        PedestrianPassWayActivity passWay = start(PedestrianPassWayActivity.class, intent);
        RecyclerView grid = passWay.findViewById(R.id.rv_pass_way);
        // A member's pass-way grid has four tiles, while the resident's own grid has eight.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("健康码", text(grid.getChildAt(3), R.id.tv_item_pedestrian_pass_way));
        // Tile 3, 健康码, starts a web page whose intent carries fm1 as the member id. Tile 0 starts
        // the face screen.
        click(grid.getChildAt(3).findViewById(R.id.iv_item_pedestrian_pas_parent));
        Intent web = shadowOf(passWay).getNextStartedActivity();
        assertEquals("https://h5.vendor.example/#/healthcode", web.getStringExtra("url"));
        assertEquals("fm1", web.getStringExtra("intentFamilyMemberId"));
        click(grid.getChildAt(0).findViewById(R.id.iv_item_pedestrian_pas_parent));
        intent = shadowOf(passWay).getNextStartedActivity();
        assertEquals(PassByHumanFaceActivity.class.getName(), intent.getComponent().getClassName());

        final PassByHumanFaceActivity face = start(PassByHumanFaceActivity.class, intent);
        // The face screen starts with no face uploaded and refuses an upload until a photo is
        // picked. After the upload the status turns to review, and fm1's faceImg points at a Face
        // upload.
        idleUntilText(face.findViewById(R.id.tv_status_face_pasee), "未上传人脸");
        click(face, R.id.btn_upload_picture);
        assertEquals("您还没有选择照片", ShadowToast.getTextOfLatestToast());
        click(face, R.id.btn_select_picture);
        pick(face, photo(518, 826));
        idleUntilLoaded();
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertEquals("认证审核中", text(face, R.id.tv_status_face_pasee));
        assertTrue(server.find("familyMembers", "id", "fm1").get("faceImg").getAsString().contains("/Upload/Face/"));
    }

    @Test
    public void ePassOfMember() throws Exception {
        EditFamilyActivity edit = editActivity("fm1");
        // The pass link opens the web pass page titled for a family member, with fm1 in the
        // intent.
        click(edit, R.id.tv_pass);
        Intent web = shadowOf(edit).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/#/people/mypass", web.getStringExtra("url"));
        assertEquals("家庭成员通行证", web.getStringExtra("intentTitle"));
        assertEquals("fm1", web.getStringExtra("intentFamilyMemberId"));
    }

    /** The edit screen as the list and the tab open it: the member as Serializable "data". */
    private static EditFamilyActivity editActivity(String id) {
        // The bean is decoded from the record as it stands at this call, so edits made to the
        // record afterwards do not reach the opened screen.
        JsonObject member = server.find("familyMembers", "id", id);
        return start(EditFamilyActivity.class, new Intent().putExtra("data", new Gson().fromJson(member, FamilyMemberBean.DataBean.class)));
    }

    /** Idles until the avatar is stored and its answer has reached the screen. */
    private static void idleUntilUploaded() throws Exception {
        // The wait is for exactly one stored upload, so this fits where the avatar is the test's
        // first upload. idleUntilAnswered then lets the screen take in the reply.
        idleUntil(() -> server.list("uploads").size() == 1);
        idleUntilAnswered();
    }
}
