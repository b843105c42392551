package com.nordaro.stp;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.nordaro.stp.biz.main.user.passByFace.HumanFaceCameraActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** The phone's front camera (a test's @Config shadow): a picture taken is the photo the test gave it. */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    private static byte[] picture;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        jpeg.onPictureTaken(picture, null);
    }

    /** Opens the camera screen the app asked for, brings its preview up and takes the photo; returns the screen once it has finished. */
    public static HumanFaceCameraActivity takePhoto(Intent take, File photo) throws Exception {
        PlatformTestCase.grant(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        picture = Files.readAllBytes(photo.toPath());
        HumanFaceCameraActivity camera = PlatformTestCase.start(HumanFaceCameraActivity.class, take);
        SurfaceView preview = (SurfaceView) ((ViewGroup) ((ViewGroup) camera.findViewById(R.id.circleCameraLayout_surface)).getChildAt(0)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        PlatformTestCase.click(camera, R.id.btn_take_photo);
        PlatformTestCase.idleUntilFinishing(camera);
        return camera;
    }
}
