/*
 * Covers PassByHumanFaceActivity in its modes. A resident uploads their own face for review from
 * the gallery or the camera, and the upload rules are checked. A manager replaces another
 * resident's face and follows its sync, and a manager registers a new owner or a school student.
 * The class Config installs PictureCamera for every test, and pickFromGallery wraps the add button
 * and the gallery pick used throughout. Tests adjust the platform's accounts, userStates and
 * faceSyncs records, then check the screen's toasts or text and the stored faceImg.
 */
package com.nordaro.stp.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonObject;
import com.nordaro.stp.PictureCamera;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.passByFace.HumanFaceCameraActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.passByFace.SelectCommunityActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = PictureCamera.class)
public class FaceTest extends MineTestCase {

    /** Picks a photo from the gallery as the user would: the add button, the menu's 相册, then the system picker. */
    private static void pickFromGallery(Activity screen) throws Exception {
        click(screen, R.id.ll_container_add_pic);
        pickFromGallery(screen, photo(480, 720));
    }

    @Test
    public void myFaceIsUploadedForReview() throws Exception {
        final PassByHumanFaceActivity face = fromMineTab(R.id.user_pass_face, PassByHumanFaceActivity.class);
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertEquals("认证审核中", text(face, R.id.tv_status_face_pasee));
        String faceImg = server.find("accounts", "id", "u1").get("faceImg").getAsString();
        // The regex pins the stored path to a numbered .jpg under Upload/Face on some http host.
        assertTrue(faceImg.matches("http://.*/Upload/Face/f\\d+\\.jpg"));

        // the manager passes it; a refresh shows the new state
        server.find("accounts", "id", "u1").addProperty("faceStateMsg", "审核通过");
        click(face, R.id.tv_refresh_top);
        idleUntilText(face.findViewById(R.id.tv_status_face_pasee), "审核通过");
    }

    @Test
    public void cameraTakesTheFacePhoto() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PassByHumanFaceActivity face = start(PassByHumanFaceActivity.class);
        click(face, R.id.btn_take_picture);
        // The take-picture tap starts the camera screen for a result, and PictureCamera shoots a
        // 480 by 720 photo on that intent.
        Intent take = shadowOf(face).getNextStartedActivityForResult().intent;
        HumanFaceCameraActivity camera = PictureCamera.takePhoto(take, photo(480, 720));
        assertEquals("拍照成功", ShadowToast.getTextOfLatestToast());
        // The camera screen answers with code 985 and puts the compressed file's path in
        // path_camera_compress_pic. That file decodes at 295 by 413, not at the source size.
        assertEquals(985, shadowOf(camera).getResultCode());
        Intent photo = shadowOf(camera).getResultIntent();
        Bitmap taken = BitmapFactory.decodeFile(photo.getStringExtra("path_camera_compress_pic"));
        assertEquals(295, taken.getWidth());
        assertEquals(413, taken.getHeight());

        // The same intent, code and result are handed back to the face screen, after which its
        // upload succeeds.
        shadowOf(face).receiveResult(take, 985, photo);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertTrue(server.find("accounts", "id", "u1").get("faceImg").getAsString().contains("/Upload/Face/"));
    }

    @Test
    public void faceUploadRules() throws Exception {
        PassByHumanFaceActivity face = start(PassByHumanFaceActivity.class);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("您还没有选择照片");

        // what is not a picture is refused by the upload service
        File empty = new File(app.getCacheDir(), "empty.jpg");
        // A zero-byte file in the cache is handed back as the camera result without going through
        // PictureCamera.
        new FileOutputStream(empty).close();
        click(face, R.id.btn_take_picture);
        shadowOf(face).receiveResult(shadowOf(face).getNextStartedActivityForResult().intent, 985,
                new Intent().putExtra("path_camera_compress_pic", empty.getPath()));
        click(face, R.id.btn_upload_picture);
        idleUntilToast("上传人脸信息失败");

        // without a house the user is sent to complete the info first
        server.find("accounts", "id", "u1").addProperty("houseId", "");
        // The user is reloaded with the cleared houseId, and a new screen opens the
        // complete-your-info dialog at once.
        reloadUser();
        PassByHumanFaceActivity incomplete = start(PassByHumanFaceActivity.class);
        assertEquals("请先完善个人信息", dialogText(R.id.dialog2_content2));
        // Confirming starts UserInfoActivity and finishes the face screen.
        confirm();
        next(incomplete, UserInfoActivity.class);
        assertTrue(incomplete.isFinishing());
    }

    @Test
    public void managerReplacesAResidentsFaceAndFollowsItsSync() throws Exception {
        final PassByHumanFaceActivity face = fromMineTab(R.id.user_pass_face_manager, PassByHumanFaceActivity.class);
        // In manager mode the title changes, the community is shown and a phone field appears. The
        // face then goes to the resident with that phone, u2.
        assertEquals("上传人脸", text(face, R.id.tv_title));
        assertEquals("翠苑小区", text(face, R.id.tv_item_value_community));
        assertTrue(face.findViewById(R.id.et_input_phone).isShown());
        type(face, R.id.et_input_phone, "13800000002");
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertTrue(server.find("accounts", "id", "u2").get("faceImg").getAsString().contains("/Upload/Face/"));

        click(face, R.id.tv_fresh_tip);
        // tv_fresh_tip loads u2's sync state into tv_upload_face_tip. Once faceSyncs statevalue is
        // 2, a refresh shows 同步成功 in the check-state view.
        idleUntil(() -> text(face, R.id.tv_upload_face_tip).startsWith("下发信息:已发送->20"));
        server.find("faceSyncs", "userid", "u2").addProperty("statevalue", 2);
        click(face, R.id.tv_fresh_tip);
        idleUntilText(face.findViewById(R.id.tv_value_human_face_check_state), "下发信息:同步成功");
    }

    @Test
    public void managerFaceRules() throws Exception {
        PassByHumanFaceActivity face = fromMineTab(R.id.user_pass_face_manager, PassByHumanFaceActivity.class);
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        // Without a phone the upload asks for one, and an unknown phone is refused with a
        // not-found toast.
        idleUntilToast("请输入手机号码");
        type(face, R.id.et_input_phone, "13800000009");
        click(face, R.id.btn_upload_picture);
        idleUntilToast("未找到该手机号的住户");
        // its sync state is refused too, and the loading closes
        click(face, R.id.tv_fresh_tip);
        final Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        // the community row is hidden here, and an admin of one community cannot pick another; a manager of several can
        assertFalse(face.findViewById(R.id.rl_item_select_community).isShown());
        assertFalse(face.findViewById(R.id.rl_item_select_community).isEnabled());
        // With isadmin set to -1 and the user reloaded, the registration screen's community row
        // starts SelectCommunityActivity for a result.
        server.find("userStates", "userid", "u1").addProperty("isadmin", -1);
        reloadUser();
        PassByHumanFaceActivity several = fromMineTab(R.id.manager_owner_registration, PassByHumanFaceActivity.class);
        click(several, R.id.rl_item_select_community);
        assertEquals(SelectCommunityActivity.class.getName(), shadowOf(several).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aSchoolManagerRegistersAStudentWithTheirNumber() throws Exception {
        server.find("accounts", "id", "u1").addProperty("houseId", "h14");
        server.find("accounts", "id", "u1").addProperty("type", "1");
        reloadUser();
        // a teacher picked on an earlier visit is not the identity of the next one
        PassByHumanFaceActivity earlier = fromMineTab(R.id.manager_owner_registration, PassByHumanFaceActivity.class);
        // rb_identity2 is checked and that screen finished, then a new screen is opened on the
        // same account.
        click(earlier, R.id.rb_identity2);
        earlier.finish();
        PassByHumanFaceActivity face = fromMineTab(R.id.manager_owner_registration, PassByHumanFaceActivity.class);
        type(face, R.id.et_input_phone, "13900000009");
        type(face, R.id.et_input_name, "孙八");
        pickFromGallery(face);
        // Department, class and dormitory are chosen but no student number is typed, so the upload
        // asks for it.
        choose(face, R.id.rl_item_select_department, "计算机学院");
        choose(face, R.id.rl_item_select_class, "计科1班");
        choose(face, R.id.rl_item_select_dormitory, "1号楼101");
        click(face, R.id.btn_upload_picture);
        idleUntilToast("请输入学号");
    }

    @Test
    public void managerRegistersANewOwner() throws Exception {
        PassByHumanFaceActivity face = fromMineTab(R.id.manager_owner_registration, PassByHumanFaceActivity.class);
        assertEquals("业主登记管理", text(face, R.id.tv_title));
        type(face, R.id.et_input_phone, "13900000009");
        type(face, R.id.et_input_name, "孙八");
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        // With no unit chosen, the upload asks for the building unit first.
        idleUntilToast("请选择楼栋单元");
        choose(face, R.id.rl_item_select_unit, "1幢");
        choose(face, R.id.rl_item_select_house, "1单元102");
        // a new unit drops the house of the old one
        choose(face, R.id.rl_item_select_unit, "2幢");
        click(face, R.id.btn_upload_picture);
        idleUntilToast("请选择户号");
        choose(face, R.id.rl_item_select_house, "2单元201");
        // The preview joins community, unit and house with dashes.
        assertEquals("翠苑小区-2幢-2单元201", text(face, R.id.tv_value_human_face_community_format_preview));
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertTrue(face.isFinishing());
        // The new account is stored under the typed phone, with the name, house h3 for the chosen
        // 2单元201, and a Face upload.
        JsonObject owner = server.find("accounts", "phoneNum", "13900000009");
        assertEquals("孙八", owner.get("realName").getAsString());
        assertEquals("h3", owner.get("houseId").getAsString());
        assertTrue(owner.get("faceImg").getAsString().contains("/Upload/Face/"));
    }
}
