/*
 * Drives one Camera through the surface's life: surfaceCreated opens it and binds the display,
 * surfaceChanged picks sizes and orientation and starts the preview, and surfaceDestroyed releases
 * it. These steps share mCamera and mCameraId, and upright reads mCameraId to turn each capture.
 * When a listener is set, captureImage answers with null if no camera is open or the camera
 * refuses the picture.
 */
package com.nordaro.stp.stpUtils.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nordaro.stp.stpUtils.viewUtils.CameraPreviewUtil;

import java.io.IOException;

/**
 * Live camera picture in a SurfaceView (front or back camera). captureImage() takes a photo and
 * hands it, turned upright, to the CameraListener; the preview then stays frozen until
 * startPreview() is called.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    public interface CameraListener {
        void onCaptured(Bitmap bitmap);
    }

    /**
     * Fixed at construction; it picks which facing openCamera looks for.
     */
    private final boolean mFront;
    private int mCameraId;
    private Camera mCamera;
    private CameraListener mCameraListener;
    /**
     * Attached only when the preview starts, so set it before the surface is ready or call
     * startPreview again.
     */
    private Camera.FaceDetectionListener mFaceDetectionListener;

    public CameraPreview(Context context, boolean front) {
        super(context);
        mFront = front;
        getHolder().addCallback(this);
    }

    public void setCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
        mFaceDetectionListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Leaves mCamera null if the camera could not be opened, which every later method checks.
        openCamera();
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "surfaceCreated: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null) {
            return;
        }
        // The preview must be stopped before its size is changed.
        mCamera.stopPreview();
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size preview = CameraPreviewUtil.getPreviewPreSize(portrait, width, height, parameters.getSupportedPreviewSizes());
            Camera.Size picture = CameraPreviewUtil.getPicturePreSize(portrait, width, height, parameters.getSupportedPictureSizes());
            parameters.setPreviewSize(preview.width, preview.height);
            parameters.setPictureSize(picture.width, picture.height);
            mCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            // no size in the wanted range, or the driver refused it: keep the camera's defaults
            Log.w(TAG, "surfaceChanged: default sizes kept, " + e);
        }
        // Turns only the on-screen preview; the captured JPEG data is not affected, which is why
        // upright rotates it again.
        mCamera.setDisplayOrientation(portrait ? 90 : 0);
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    public void startPreview() {
        if (mCamera == null) {
            return;
        }
        mCamera.startPreview();
        // Face detection starts only when the hardware reports it can find at least one face.
        if (mFaceDetectionListener != null && mCamera.getParameters().getMaxNumDetectedFaces() > 0) {
            mCamera.setFaceDetectionListener(mFaceDetectionListener);
            mCamera.startFaceDetection();
        }
    }

    public void captureImage() {
        if (mCamera == null) {
            // With no camera the listener is still answered, with null, so callers are not left
            // waiting.
            if (mCameraListener != null) {
                mCameraListener.onCaptured(null);
            }
            return;
        }
        try {
            // Only the JPEG callback is given; no shutter callback or raw image is requested.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Null data, or bytes that do not decode, give null to the listener.
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        bitmap = upright(bitmap);
                    }
                    if (mCameraListener != null) {
                        mCameraListener.onCaptured(bitmap);
                    }
                }
            });
        } catch (RuntimeException e) {
            // a picture still being taken, or the preview frozen after one: the camera refuses
            Log.w(TAG, "captureImage: " + e);
            if (mCameraListener != null) {
                mCameraListener.onCaptured(null);
            }
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulling mCamera lets the next surfaceCreated open a fresh camera.
            mCamera = null;
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        int facing = mFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Falls back to id 0 when no camera faces the wanted way; a front request on a phone with
        // only a back camera at id 0 opens that back camera.
        mCameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                mCameraId = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            // busy or missing camera: nothing is shown and capture reports null
            Log.e(TAG, "openCamera: " + e.getMessage());
            mCamera = null;
        }
    }

    /**
     * Turns the sensor image to the way the user held the phone; the front camera's image is also
     * mirrored, as the user saw it in the preview.
     */
    private Bitmap upright(Bitmap source) {
        // info.orientation is the clockwise turn that makes the sensor image upright; at 90, a
        // 4000x3000 photo becomes 3000x4000.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Mirroring after the rotation flips the already upright image left to right.
            matrix.postScale(-1, 1);
        }
        // When the matrix does nothing, such as orientation 0 on a back camera, this may return
        // source itself rather than a copy.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
