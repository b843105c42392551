/*
 * Paints a rounded white rectangle with a drop shadow behind its children. The rectangle is inset
 * by the shadow size so the blur fits inside the view bounds. The radius is fixed at 8 dp and the
 * shadow at 5 dp in the constructor.
 */
package com.nordaro.commonutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a white rounded card with a soft grey shadow around it; its padding
 * leaves room for the shadow.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    private final int mShadow;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = ScreenUtils.dp2px(context, 8);
        mShadow = ScreenUtils.dp2px(context, 5);
        // FrameLayout skips onDraw by default; without this the card would not be painted.
        setWillNotDraw(false);
        // A shadow layer on a shape is not drawn by the hardware renderer on older Android
        // versions, so this view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint.setColor(Color.WHITE);
        // The blur radius equals the shadow size, and the shadow is shifted down by a third of it.
        mPaint.setShadowLayer(mShadow, 0, mShadow / 3f, 0x33000000);
        // Padding set in XML is kept. A view with none gets the shadow size on every side, which
        // keeps children inside the card.
        if (getPaddingLeft() + getPaddingTop() + getPaddingRight() + getPaddingBottom() == 0) {
            setPadding(mShadow, mShadow, mShadow, mShadow);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 10 px shadow, a 300×200 view gets its card at (10, 10, 290, 190).
        mRect.set(mShadow, mShadow, getWidth() - mShadow, getHeight() - mShadow);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        // Children are drawn after this, in dispatchDraw, so they sit on top of the card.
        super.onDraw(canvas);
    }
}
