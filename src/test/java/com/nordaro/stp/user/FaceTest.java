package com.nordaro.stp.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.passByFace.HumanFaceCameraActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.passByFace.SelectCommunityActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static com.nordaro.stp.user.MineTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = FaceTest.ShadowFaceCamera.class)
public class FaceTest extends MineTestCase {

    /** The phone's camera: takes the picture the test holds. */
    @Implements(Camera.class)
    public static class ShadowFaceCamera extends ShadowCamera {
        static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** A portrait picture, written as the format asks. */
    static File picture(Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 200, 180));
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(240, 300, 150, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face." + format.name().toLowerCase());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 90, out);
        out.close();
        return file;
    }

    /** Picks the picture from the gallery as the user would: the menu's 相册, then the system picker. */
    static void pickFromGallery(Activity screen) throws Exception {
        click(screen, R.id.ll_container_add_pic);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(Bitmap.CompressFormat.PNG))));
    }

    @Test
    public void myFaceIsUploadedForReview() throws Exception {
        final PassByHumanFaceActivity face = fromMineTab(R.id.user_pass_face, PassByHumanFaceActivity.class);
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertEquals("认证审核中", text(face, R.id.tv_status_face_pasee));
        String faceImg = server.find("accounts", "id", "u1").get("faceImg").getAsString();
        assertTrue(faceImg.matches("http://.*/Upload/Face/f\\d+\\.jpg"));

        // the manager passes it; a refresh shows the new state
        server.find("accounts", "id", "u1").addProperty("faceStateMsg", "审核通过");
        click(face, R.id.tv_refresh_top);
        idleUntil(() -> text(face, R.id.tv_status_face_pasee).equals("审核通过"));
    }

    @Test
    public void cameraTakesTheFacePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowFaceCamera.picture = Files.readAllBytes(picture(Bitmap.CompressFormat.JPEG).toPath());

        PassByHumanFaceActivity face = start(PassByHumanFaceActivity.class);
        click(face, R.id.btn_take_picture);
        Intent take = shadowOf(face).getNextStartedActivityForResult().intent;
        final HumanFaceCameraActivity camera = start(HumanFaceCameraActivity.class, take);
        // the surface of the preview comes up
        SurfaceView preview = (SurfaceView) ((ViewGroup) ((ViewGroup) camera.findViewById(R.id.circleCameraLayout_surface)).getChildAt(0)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        click(camera, R.id.btn_take_photo);
        idleUntil(camera::isFinishing);
        assertEquals("拍照成功", ShadowToast.getTextOfLatestToast());
        assertEquals(985, shadowOf(camera).getResultCode());
        Intent photo = shadowOf(camera).getResultIntent();
        Bitmap taken = BitmapFactory.decodeFile(photo.getStringExtra("path_camera_compress_pic"));
        assertEquals(295, taken.getWidth());
        assertEquals(413, taken.getHeight());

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
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        new FileOutputStream(empty).close();
        click(face, R.id.btn_take_picture);
        shadowOf(face).receiveResult(shadowOf(face).getNextStartedActivityForResult().intent, 985,
                new Intent().putExtra("path_camera_compress_pic", empty.getPath()));
        click(face, R.id.btn_upload_picture);
        idleUntilToast("上传人脸信息失败");

        // without a house the user is sent to complete the info first
        server.find("accounts", "id", "u1").addProperty("houseId", "");
        reloadUser();
        PassByHumanFaceActivity incomplete = start(PassByHumanFaceActivity.class);
        assertEquals("请先完善个人信息", MineTabTest.dialogText(R.id.dialog2_content2));
        MineTabTest.confirm();
        next(incomplete, UserInfoActivity.class);
        assertTrue(incomplete.isFinishing());
    }

    @Test
    public void managerReplacesAResidentsFaceAndFollowsItsSync() throws Exception {
        final PassByHumanFaceActivity face = fromMineTab(R.id.user_pass_face_manager, PassByHumanFaceActivity.class);
        assertEquals("上传人脸", text(face, R.id.tv_title));
        assertEquals("翠苑小区", text(face, R.id.tv_item_value_community));
        ((EditText) face.findViewById(R.id.et_input_phone)).setText("13800000002");
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertTrue(server.find("accounts", "id", "u2").get("faceImg").getAsString().contains("/Upload/Face/"));

        click(face, R.id.tv_fresh_tip);
        idleUntil(() -> text(face, R.id.tv_upload_face_tip).startsWith("下发信息:已发送->20"));
        server.find("faceSyncs", "userid", "u2").addProperty("statevalue", 2);
        click(face, R.id.tv_fresh_tip);
        idleUntil(() -> text(face, R.id.tv_value_human_face_check_state).equals("下发信息:同步成功"));
    }

    @Test
    public void managerFaceRules() throws Exception {
        PassByHumanFaceActivity face = fromMineTab(R.id.user_pass_face_manager, PassByHumanFaceActivity.class);
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("请输入手机号码");
        ((EditText) face.findViewById(R.id.et_input_phone)).setText("13800000009");
        click(face, R.id.btn_upload_picture);
        idleUntilToast("未找到该手机号的住户");
        // an admin of one community cannot pick another; a manager of several can
        click(face, R.id.rl_item_select_community);
        idleUntilToast("您没有权限");
        server.find("userStates", "userid", "u1").addProperty("isadmin", -1);
        reloadUser();
        PassByHumanFaceActivity several = fromMineTab(R.id.user_pass_face_manager, PassByHumanFaceActivity.class);
        click(several, R.id.rl_item_select_community);
        assertEquals(SelectCommunityActivity.class.getName(), shadowOf(several).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void managerRegistersANewOwner() throws Exception {
        PassByHumanFaceActivity face = fromMineTab(R.id.manager_owner_registration, PassByHumanFaceActivity.class);
        assertEquals("业主登记管理", text(face, R.id.tv_title));
        ((EditText) face.findViewById(R.id.et_input_phone)).setText("13900000009");
        ((EditText) face.findViewById(R.id.et_input_name)).setText("孙八");
        pickFromGallery(face);
        click(face, R.id.btn_upload_picture);
        idleUntilToast("请选择楼栋单元");
        choose(face, R.id.rl_item_select_unit, "2幢");
        choose(face, R.id.rl_item_select_house, "2单元201");
        assertEquals("翠苑小区-2幢-2单元201", text(face, R.id.tv_value_human_face_community_format_preview));
        click(face, R.id.btn_upload_picture);
        idleUntilToast("操作成功");
        assertTrue(face.isFinishing());
        JsonObject owner = server.find("accounts", "phoneNum", "13900000009");
        assertEquals("孙八", owner.get("realName").getAsString());
        assertEquals("h3", owner.get("houseId").getAsString());
        assertTrue(owner.get("faceImg").getAsString().contains("/Upload/Face/"));
    }
}
