/*
 * Shows an image and runs the Mobile Vision face detector on it once, when setBitmap is called,
 * keeping the bitmap and the detected faces in two fields. The private helpers read that shared
 * state: drawBitmap fits the bitmap into the canvas and returns the scale it used. drawFaceBox and
 * drawFaceLandmarks then multiply face coordinates, which are in bitmap pixels, by that scale to
 * place them on the canvas. onDraw itself only defers to the image view's own drawing.
 */
package com.nordaro.stp.stpUtils.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;

public class FaceView extends AppCompatImageView {

    private String TAG = "FaceView";

    private Bitmap mBitmap;
    /**
     * Detected faces keyed by the detector's face id. Stays null until setBitmap runs with an
     * operational detector, and the helpers that loop over it need it set.
     */
    private SparseArray<Face> mFaces;


    public FaceView(Context context) {
        super(context);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // A new detector is built on each call, with tracking off because each call passes one
        // still frame, all landmarks on and the faster mode. It is released on both branches, so
        // no detector outlives the call.
        FaceDetector detector = new FaceDetector.Builder(getContext())
                .setTrackingEnabled(false)
                .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                .setMode(FaceDetector.FAST_MODE)
                .build();
        // When the library cannot run yet, mFaces keeps its previous value, which is null before
        // any successful detection.
        if (!detector.isOperational()) {
            Log.e(TAG, "detector can not operate !!! try again");
            detector.release();
        } else {
            Frame frame = new Frame.Builder().setBitmap(mBitmap).build();
            mFaces = detector.detect(frame);
            detector.release();
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Scales the bitmap to fit inside the canvas while keeping its aspect ratio, drawn from the
     * top-left corner. For example, a 2000x1000 image on a 1080x1920 canvas gives min(0.54, 1.92)
     * = 0.54 and a 1080x540 destination. The returned scale is what the face helpers multiply by.
     */
    private double drawBitmap(Canvas canvas) {
        double viewWidth = canvas.getWidth();
        double viewHeight = canvas.getHeight();
        double imageWidth = mBitmap.getWidth();
        double imageHeight = mBitmap.getHeight();
        double scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);

        Rect destBounds = new Rect(0, 0, (int) (imageWidth * scale), (int) (imageHeight * scale));
        Log.d(TAG, "drawBitmap: picture  width is " );
        canvas.drawBitmap(mBitmap, null, destBounds, null);
        return scale;
    }

    private void drawFaceBox(Canvas canvas, double scale) {
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;

        for (int i = 0; i < mFaces.size(); i++) {
            Face face = mFaces.valueAt(i);

            // Bitmap coordinates times the same scale: a face at (100, 200), 50 wide and 60 high,
            // at scale 0.5 gives the box (50, 100, 75, 130).
            left = (float) (face.getPosition().x * scale);
            top = (float) (face.getPosition().y * scale);
            right = (float) scale * (face.getPosition().x + face.getWidth());
            bottom = (float) scale * (face.getPosition().y + face.getHeight());
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawFaceLandmarks(Canvas canvas, double scale) {
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        for (int i = 0; i < mFaces.size(); i++) {
            Face face = mFaces.valueAt(i);

            // Each landmark becomes a 10 px circle at its scaled position, truncated to whole
            // pixels.
            for (Landmark landmark : face.getLandmarks()) {
                int cx = (int) (landmark.getPosition().x * scale);
                int cy = (int) (landmark.getPosition().y * scale);
                canvas.drawCircle(cx, cy, 10, paint);
            }

        }

    }

    /**
     * Writes each face's smiling and eye-open probabilities and its Y and Z Euler angles to the
     * log at error level, one line per value.
     */
    private void logFaceData() {
        float smilingProbability;
        float eyeOpenProbability;
        float rightEyeOpenProbability;
        float eulerY;
        float eulerZ;
        for (int i = 0; i < mFaces.size(); i++) {
            Face face = mFaces.valueAt(i);

            smilingProbability = face.getIsSmilingProbability();
            eyeOpenProbability = face.getIsLeftEyeOpenProbability();
            rightEyeOpenProbability = face.getIsRightEyeOpenProbability();
            eulerY = face.getEulerY();
            eulerZ = face.getEulerZ();

            Log.e(TAG + "Tuts+ Face Detection", "Smiling: " + smilingProbability);
            Log.e(TAG + "Tuts+ Face Detection", "Left eye open: " + eyeOpenProbability);
            Log.e(TAG + "Tuts+ Face Detection", "Right eye open: " + rightEyeOpenProbability);
            Log.e(TAG + "Tuts+ Face Detection", "Euler Y: " + eulerY);
            Log.e(TAG + "Tuts+ Face Detection", "Euler Z: " + eulerZ);

        }
    }
}
