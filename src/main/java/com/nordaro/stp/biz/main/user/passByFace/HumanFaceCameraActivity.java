/*
 * Shows a circular camera preview, captures a face photo, crops it to a fixed 295 by 413 portrait,
 * and returns the compressed file's path to the caller. onCreate binds views, sizes the header and
 * checks permissions; the camera starts from onResume when permissions are already held, or from
 * the permission result otherwise. The take-photo button alternates between capturing and
 * restarting the preview, tracked by hasTake. A capture is scaled to 320 px wide, clipped from the
 * top centre, shown in the avatar view and compressed; a successful compression sets result 985
 * with the file path and finishes. Face detection results for the first face are written as text
 * into tvResult.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.common.PermissionUtils;
import com.nordaro.stp.stpUtils.common.NordaRoCompressUtils;
import com.nordaro.stp.stpUtils.viewUtils.CircleCameraLayout;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.widgets.CameraPreview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Must be started for a result to receive the compressed photo path.
 */
public class HumanFaceCameraActivity extends BaseActivity {

    private String TAG = HumanFaceCameraActivity.class.getSimpleName();

    /**
     * Assigned by ButterKnife.bind in onCreate and nulled again when the binding is undone.
     */
    FrameLayout frame;
    ImageView ivTitleBack;
    TextView tvTitle;
    CircleCameraLayout circleCameraLayoutSurface;
    Button btnTakePhoto;
    ImageView ivAvatarReview;
    TextView tvResult;
    LinearLayout mHeadView;
    ImageView ivCamera;

    private Activity mActivity;
    /**
     * All three must be granted before the camera is started from onResume.
     */
    private String[] mPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Set true only in initPermission when every permission was already granted; the grant path in
     * onRequestPermissionsResult leaves it false.
     */
    private boolean hasPermissions;

    // 证件照裁剪尺寸
    private static final int resourceWidth = 295;
    /**
     * Crop width and height in pixels; the width fits inside the 320 px width the capture is
     * scaled to.
     */
    private static final int resourceHeight = 413;
    /**
     * Becomes true after the first onResume that starts the camera; startCamera reads it to decide
     * whether to call startView.
     */
    private boolean resume = false;
    SensorManager senosrManager;

    /**
     * 控制连续点击
     */
    private boolean hasTake = false;

    /**
     * Current preview; replaced when the camera direction changes and released in onDestroy.
     */
    private CameraPreview cameraPreview;
    /**
     * True means the front camera; updated only in startCamera when an existing preview is swapped
     * for one facing the other way.
     */
    private boolean cameraDirectionFront = true;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        this.setContentView(R.layout.activity_human_face_camera);
        // Binding must run before mHeadView and tvTitle are touched below.
        ButterKnife.bind(this);

        int statusHeight = StatusBarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Header height equals 44 dp in pixels plus the status bar, for example 132 px on a
        // density-3 screen plus a 72 px status bar gives 204 px.
        layoutParams.height = ScreenUtils.dp2px(mActivity,44) + statusHeight;
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.please_fill_in_face);

        initPermission();
    }

    private void initPermission() {
        // Passes only when every entry of mPermissions is already granted.
        boolean pass = PermissionUtils.getInstance().checkPermissionAllGranted(this, mPermissions);
        if (pass) {
            hasPermissions = true;
        } else {
            // The answer arrives in onRequestPermissionsResult, which handles only request code 1.
            PermissionUtils.getInstance().getPermission(this, mPermissions);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Without permissions nothing starts here; the camera then starts from the permission
        // result instead.
        if (hasPermissions) {
            startCamera(true);
            resume = true;
        }
    }

    /**
     * Clicks on iv_avatar_review also reach this method but match no case, so they do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.iv_camera:
                changeCamera();
                break;
        }
    }

    /**
     * 切换摄像头
     */
    private void changeCamera() {
        // Passing the opposite of the current direction makes startCamera release the old preview
        // and build one facing the other way.
        if (cameraDirectionFront) {
            startCamera(false);
        }else {
            startCamera(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // pass starts true only when at least one result exists, and stays true only if no
                // entry is denied.
                boolean pass = grantResults.length > 0;
                // An empty grantResults array (interrupted request) counts as not granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        pass = false;
                        break;
                    }
                }

                // A full grant starts the front camera directly.
                if (pass) {
                    startCamera(true);
                    return;
                }
                // On any denial a dialog is shown whose confirm action runs the permission check
                // and request again.
                Dialogs.showDialogWithFinshActivity(this, R.string.tips,
                        R.string.camera_permission, R.string.cancel, R.string.yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initPermission();
                            }
                        });
                break;
        }
    }

    /**
     * flag true selects the front camera, false the rear one.
     */
    private void startCamera(boolean flag) {
        Log.i(TAG, "startCamera: --");

        // Example: from the front camera, changeCamera calls startCamera(false); the direction
        // differs and a preview exists, so direction becomes false and the old camera is released
        // before a rear preview is built. With no preview yet, the direction field is left
        // unchanged.
        if (cameraDirectionFront != flag) {
            if (cameraPreview != null) {
                cameraDirectionFront = flag;
                cameraPreview.releaseCamera();
                cameraPreview = null;
            }
        }

        if (cameraPreview == null) {
            cameraPreview = new CameraPreview(this, flag);
        }
        // The layout is handed the current preview, new or reused, on every call.
        circleCameraLayoutSurface.setCameraPreview(cameraPreview);
        // startView runs when startCamera comes from the permission result, where hasPermissions
        // is still false, or on a resume after the first; the first onResume skips it because
        // resume is set only after this call returns.
        if (!hasPermissions || resume) {
            Log.i(TAG, "startCamera: ---startView ");
            circleCameraLayoutSurface.startView();
        }

        Log.i(TAG, "startCamera: --setCameraListener--");
        // Both listeners are set again on every call, so a preview built on a direction change
        // gets the same handling.
        cameraPreview.setCameraListener(new CameraPreview.CameraListener() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                Log.i(TAG, "onCaptured: ");
                if (bitmap != null) {
                    Log.i(TAG, "onCaptured: " + bitmap.getWidth() + "*" + bitmap.getHeight());
//                    压缩大图
                    Bitmap scaleBitmap = scaleBitmap(bitmap, (float) 320 / (float) bitmap.getWidth());
//                    得到剪裁位置
                    int tmpHeight = scaleBitmap.getHeight();
                    int tmpWidth = scaleBitmap.getWidth();
                    Log.i(TAG, "onCaptured:scaleBitmap  " + tmpWidth + "*" + tmpHeight);
                    // With a 320 px width, x = (320 - 295) / 2 = 12, centring the crop
                    // horizontally; y = 0 anchors it at the top, so the scaled height must be at
                    // least 413.
                    int x = (tmpWidth - resourceWidth) / 2;
                    int y = 0;
                    //                    居中剪裁
                    Bitmap clippedBitmap = ImageUtils.clip(scaleBitmap, x, y, resourceWidth, resourceHeight);
                    // Marks that a photo was taken so the next button press restarts the preview
                    // instead of capturing again.
                    hasTake = true;

                    ivAvatarReview.setImageBitmap(clippedBitmap);
                    // On success the compression callback sets the result and finishes this
                    // activity.
                    compressAndSaveBitmap(clippedBitmap);
                    Toast.makeText(mActivity, "拍照成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A null bitmap only shows a failure toast; hasTake stays unchanged, so the
                    // next press captures again.
                    Toast.makeText(mActivity, "拍照失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cameraPreview.setFaceDetectionListener(new Camera.FaceDetectionListener() {
            @Override
            public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                // Only the first detected face is reported; its score, centre and rectangle are
                // written into tvResult.
                if (faces.length > 0) {
                    Log.i(TAG, "onFaceDetection: length >0 检测到人脸" + faces[0].leftEye);
                    Log.i(TAG, "onFaceDetection: length >0 检测到人脸" + faces[0].mouth);
                    Camera.Face face = faces[0];
                    Rect rect = face.rect;
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("可信度：" + face.score + "\n");
                    stringBuffer.append("face detected: " + faces.length + "\n");
                    stringBuffer.append(" Face 1 Location X: " + rect.centerX() + "\n");
                    stringBuffer.append("Y: " + rect.centerY() + "   " + rect.left + " " + rect.top + " " + rect.right +
                            " " + rect.bottom);
                    tvResult.setText(stringBuffer.toString());
                } else {
                    Log.d(TAG, "onFaceDetection: length <=0 未检测到人脸");
                }
            }
        });
    }

    private void showWaiteDialog() {
        // Loading dialog with a timeout, shown at the start of every take-photo press.
        showLoadingDialogWithTimeOut(getResources().getString(R.string.pressing_please_wait));
    }

    private void dissWaiteDialog() {
        // Closes the same loading dialog opened by showWaiteDialog.
        cancelLoadingDialog();
    }

    /**
     * Hands the cropped bitmap to the shared compression helper and registers a listener that
     * returns the file path or reports failure.
     */
    private void compressAndSaveBitmap(Bitmap bitmap) {
        Log.i(TAG, "compressAndSaveBitmap: ------------------>>");
        NordaRoCompressUtils.getInstance().LubanCompressHuman(mActivity, bitmap);

        NordaRoCompressUtils.getInstance().setOnNordaroCompressListener(
                new NordaRoCompressUtils.OnNordaroCompressListener() {
                    @Override
                    public void onStartYiyunoCompress() {
                        Log.i(TAG, "onStart: ------");
                    }

                    @Override
                    public void onSuccessNordaroCompress(File file) {
                        String path = file.getAbsolutePath();
                        Log.i(TAG, "onSuccess: " + path);
                        Log.i(TAG, "onSuccess: file length-->" + file.length());

                        // If the activity is already destroyed, neither the dialog nor the result
                        // is touched.
                        if (Dialogs.isDestroyActivity(mActivity)) {
                            return;
                        }
                        cancelLoadingDialog();

                        Intent intent = new Intent();
                        intent.putExtra("path_camera_compress_pic", path);
                        // Callers read the compressed file path from the extra
                        // path_camera_compress_pic when the result code is 985.
                        setResult(985, intent);
                        finish();
                    }

                    @Override
                    public void onErrorNordaroCompress(Throwable e) {
                        Log.i(TAG, "onError: ----" + e.getMessage());
                        // The toast is shown even when the activity is being torn down; only the
                        // dialog handling is skipped.
                        toast("压缩失败");

                        if (Dialogs.isDestroyActivity(mActivity)) {
                            return;
                        }
                        cancelLoadingDialog();
                    }
                });

    }

    @Deprecated
    private void lubanCompressAndSaveBitmap(Bitmap bitmap) {
        Log.d(TAG, "lubanCompressAndSaveBitmap: ------");
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        String path = Environment.getExternalStorageDirectory().getPath() + "/nordaro/" + date +
                ".jpg";
        boolean result = com.nordaro.stp.stpUtils.viewUtils.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG,
                true);
        Log.d(TAG, "lubanCompressAndSaveBitmap: path is " + path + " result is " + result);

        String path_luban = Environment.getExternalStorageDirectory().getPath() + "/nordaro/";
        Log.d(TAG, "lubanCompressAndSaveBitmap: path_luban is " + path);

        Luban.with(mActivity)
                .load(path)
                .ignoreBy(50)
                .setTargetDir(path_luban)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String str) {
                        // Only non-empty paths are passed on for compression.
                        return !TextUtils.isEmpty(str);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.d(TAG, "onStart: ---");
                    }

                    @Override
                    public void onSuccess(File file) {
                        dissWaiteDialog();
                        String path = file.getAbsolutePath();
                        Log.d(TAG, "onSuccess: ---" + path);
                        Intent intent = new Intent();
                        intent.putExtra("path_camera_compress_pic", path);
                        // Returns the same result code and extra key as compressAndSaveBitmap, so
                        // callers handle both paths alike.
                        setResult(985, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w(TAG, "onError: " + e.getMessage());
                        toast("压缩失败");
                    }
                })
                .launch();

    }

    /**
     * The wait dialog appears on every press; it is dismissed by the compression callbacks on the
     * capture path.
     */
    private void takePhoto() {
        showWaiteDialog();
        Log.i(TAG, "takePhoto: ------");
        Log.i(TAG, "doWork: take photo !!");
//        开启拍照
        if (hasTake) {
            Log.i(TAG, "takePhoto: startPreview!!");
            // Restarting the preview lets the user retake the photo; the next press then captures.
            cameraPreview.startPreview();
            hasTake = false;
        } else {
            Log.i(TAG, "takePhoto: captureImage!!");
            cameraPreview.captureImage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        circleCameraLayoutSurface.release();
    }

    /**
     * 对Bitmap图片按照缩放大小进行缩放
     *
     * @param bitmap 原图
     * @param size   缩放大小
     * @return 缩放后的图片
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float size) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(size, size);
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // createBitmap can return the same object when the matrix changes nothing, for example
        // size 1, so the input is recycled only when a new bitmap was made and must not be used
        // afterwards.
        if (dstbmp.equals(bitmap))
            return dstbmp;
        bitmap.recycle();
        return dstbmp;
    }
}
