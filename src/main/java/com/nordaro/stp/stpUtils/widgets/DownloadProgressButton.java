/*
 * Keeps one of four states and a clamped percent, and showState turns them into the label and a
 * redraw. Taps move the state forward and then tell the listener; setProgress moves NORMAL to
 * DOWNLOADING, and moves any state to FINISH at 100. No path here leads back to NORMAL.
 */
package com.nordaro.stp.stpUtils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.nordaro.stp.R;

/**
 * Button of the update dialog that shows the download: 立即下载 → 下载中 n% (tap pauses, tap again
 * resumes) → 安装 once the progress reaches 100. Each tap reports the matching step to the
 * listener.
 */
public class DownloadProgressButton extends AppCompatTextView implements View.OnClickListener {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_FINISH = 3;

    public interface OnDownLoadClickListener {
        void clickDownload();

        /** for a download that failed; the update dialog restarts it */
        void clickRetryDownload();

        void clickPause();

        void clickResume();

        void clickFinish();
    }

    private int mState = STATE_NORMAL;
    private float mProgress;
    private OnDownLoadClickListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(this);
        showState();
    }

    public void setOnDownLoadClickListener(OnDownLoadClickListener listener) {
        mListener = listener;
    }

    /**
     * Progress in percent (0..100); reaching 100 switches the button to 安装.
     */
    public void setProgress(float progress) {
        // Clamped, so 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        if (mProgress >= 100) {
            mState = STATE_FINISH;
        } else if (mState == STATE_NORMAL) {
            mState = STATE_DOWNLOADING;
        }
        showState();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps change nothing, not even the label.
        if (mListener == null) {
            return;
        }
        switch (mState) {
            case STATE_NORMAL:
                // State and label change before the listener runs, so a setProgress call made from
                // inside it sees the new state.
                mState = STATE_DOWNLOADING;
                showState();
                mListener.clickDownload();
                break;
            case STATE_DOWNLOADING:
                mState = STATE_PAUSE;
                showState();
                mListener.clickPause();
                break;
            case STATE_PAUSE:
                mState = STATE_DOWNLOADING;
                showState();
                mListener.clickResume();
                break;
            // FINISH is never left; each tap reports clickFinish again.
            case STATE_FINISH:
                mListener.clickFinish();
                break;
        }
    }

    private void showState() {
        switch (mState) {
            case STATE_DOWNLOADING:
                // The cast drops the fraction, so 99.9 shows as 99 until 100 switches the label to
                // 安装.
                setText("下载中 " + (int) mProgress + "%");
                break;
            case STATE_PAUSE:
                setText("继续");
                break;
            case STATE_FINISH:
                setText("安装");
                break;
            default:
                setText("立即下载");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives pill-shaped ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary_light));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Before any download the whole bar is filled; otherwise the fill covers the progress
        // share, so 40 on a 300 px button clips to 120 px.
        float done = mState == STATE_NORMAL ? 1f : mProgress / 100f;
        if (done > 0) {
            // Clipping the same rounded rect keeps the fill's left end rounded and its right edge
            // straight.
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * done, getHeight());
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue_theme));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        }
        // Text is drawn last so it sits above both layers.
        super.onDraw(canvas);
    }
}
