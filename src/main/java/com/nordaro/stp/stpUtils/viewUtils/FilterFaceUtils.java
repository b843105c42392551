/*
 * Checks whether a bitmap contains a face of acceptable size using the Google Play services face
 * detector, and reports the outcome through a callback. One shared instance holds the last bitmap,
 * the detected faces and the listener. setmBitmap replaces all three, runs detection, and then
 * hands over to filterBitmap, which judges the first detected face by the share of the image its
 * bounding box covers. Exactly one of the two callbacks fires per call, synchronously on the
 * calling thread.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

/**
 * 过滤图片中的人脸
 */

public class FilterFaceUtils
{
    private String TAG = "FilterFaceUtils";
    /**
     * volatile makes the fully built instance visible to other threads through the double-checked
     * locking in getInstance.
     */
    private static volatile FilterFaceUtils mInstance;
    private SparseArray<Face> mFaces;
    private Bitmap mBitmap;
    OnFilterFaceListener mListener;
    //判断脸部面积于整个图像的比例，取值范围0~1
    float standardRate_bottom = (float) 0.15;
    float standardRate_top = (float) 0.80;

    private FilterFaceUtils()
    {
    }

    public static FilterFaceUtils getInstance() //单例模式
    {
        if (mInstance == null)
        {
            synchronized (FilterFaceUtils.class)
            {
                if (mInstance == null)
                {
                    mInstance = new FilterFaceUtils();
                }
            }
        }
        return mInstance;
    }

    public void setmBitmap(Bitmap mBitmap, Context context, OnFilterFaceListener listener)
    {
        this.mBitmap = mBitmap;
        this.mListener = listener;
        // A new detector is built for each call and released on both paths before the result is
        // judged. Tracking is off because only a single still frame is analysed.
        FaceDetector detector = new FaceDetector.Builder(context)
                .setTrackingEnabled(false)
                .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                .setMode(FaceDetector.FAST_MODE).build();
        if (!detector.isOperational())
        {
            // Handle contingency
            Log.e(TAG, "detector can not operate !!! try again");
            detector.release();
            listener.onFilterFaceFail("detector can not operate !!!");
            return;
        } else
        {
            Frame frame = new Frame.Builder().setBitmap(this.mBitmap).build();
            mFaces = detector.detect(frame);
            detector.release();
        }
        filterBitmap();
    }

    private void filterBitmap()
    {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        if (mFaces != null && mFaces.size() > 0)
        {
            // Only the face at index 0 of the detector's result is judged, and any other faces are
            // ignored.
            Face face = mFaces.valueAt(0);
            float left_x = face.getPosition().x;
            float bottom_y = face.getPosition().y;
            float right_x = left_x + face.getWidth();
            float top_y = bottom_y + face.getHeight();
            float face_size = face.getWidth() * face.getHeight();
            float pic_size = width * height;
            float faceRate = face_size / pic_size;
            Log.d(TAG,"脸部矩形 方框占整个图像的比例:("+face.getWidth()+"X"+face.getHeight()+")/("+width+"X"+height+")="+faceRate);
            // Both bounds are exclusive. Example: a 300x400 face in a 1000x1000 image covers
            // 120000 / 1000000 = 0.12, which is below 0.15, so the failure callback fires.
            if (faceRate > standardRate_bottom && faceRate < standardRate_top)
            {
                mListener.onFilterFaceSuccess("脸部面积占总面积比例"+faceRate);
            } else
            {
                mListener.onFilterFaceFail("脸部面积占总面积比例"+faceRate);
            }
            // Logs the various face attributes
            float mIsSmilingProbability = face.getIsSmilingProbability();
            float mIsLeftEyeOpenProbability = face.getIsLeftEyeOpenProbability();
            float mIsRightEyeOpenProbability = face.getIsRightEyeOpenProbability();
            float mEulerY = face.getEulerY();
            float mEulerZ = face.getEulerZ();
            Log.e(TAG + "Tuts+ Face Detection", "Smiling: " + mIsSmilingProbability);
            Log.e(TAG + "Tuts+ Face Detection", "Left eye open: " + mIsLeftEyeOpenProbability);
            Log.e(TAG + "Tuts+ Face Detection", "Right eye open: " + mIsRightEyeOpenProbability);
            Log.e(TAG + "Tuts+ Face Detection", "Euler Y: " + mEulerY);
            Log.e(TAG + "Tuts+ Face Detection", "Euler Z: " + mEulerZ);
        } else
        {
            mListener.onFilterFaceFail("未检测到脸");
        }
    }

    public interface OnFilterFaceListener
    {
        void onFilterFaceSuccess(String message);

        void onFilterFaceFail(String message);
    }
}
