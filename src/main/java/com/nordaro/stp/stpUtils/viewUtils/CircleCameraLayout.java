/*
 * Hosts one camera preview clipped to a centred circle, then adds a ring once its own size is
 * known. setCameraPreview stores the preview and builds the views; startView rebuilds them from
 * the stored preview, and release clears both.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.stp.stpUtils.widgets.CameraPreview;

/**
 * Shows a CameraPreview cut to a circle, centred, with a CircleView ring around it.
 */
public class CircleCameraLayout extends RelativeLayout {
    private CameraPreview mCameraPreview;

    public CircleCameraLayout(Context context) {
        super(context);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the preview on screen.
     */
    public void setCameraPreview(CameraPreview cameraPreview) {
        mCameraPreview = cameraPreview;
        startView();
    }

    /**
     * Puts the preview on screen again, afresh; the ring is added once the layout knows its size.
     */
    public void startView() {
        // Clearing first stops repeated calls from stacking containers and rings.
        removeAllViews();
        if (mCameraPreview == null) {
            return;
        }
        // A view can have only one parent, so the preview is detached from its previous container
        // before it is added again.
        if (mCameraPreview.getParent() != null) {
            ((ViewGroup) mCameraPreview.getParent()).removeView(mCameraPreview);
        }
        FrameLayout container = new FrameLayout(getContext());
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The largest centred square is the oval's box; for a 600x800 view, side is 600
                // and top is 100, so the circle spans y 100 to 700.
                int side = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - side) / 2;
                int top = (view.getHeight() - side) / 2;
                outline.setOval(left, top, left + side, top + side);
            }
        });
        container.setClipToOutline(true);
        container.addView(mCameraPreview, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Posted so it runs after layout, when getWidth and getHeight are real.
        post(new Runnable() {
            @Override
            public void run() {
                int border = ScreenUtils.dp2px(getContext(), 3);
                // With a 6 px border and a 600x800 layout, side is min(600, 788) = 600.
                int side = Math.min(getWidth(), getHeight() - border * 2);
                // Skips the ring when there is no room yet, or when release ran before this task.
                if (side <= 0 || mCameraPreview == null) {
                    return;
                }
                CircleView ring = new CircleView(getContext());
                ring.setBorderWidth(side, border);
                addView(ring);
            }
        });
    }

    public void release() {
        removeAllViews();
        mCameraPreview = null;
    }
}
