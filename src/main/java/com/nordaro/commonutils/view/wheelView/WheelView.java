/*
 * Keeps one scroll offset in pixels, from which each row's position, colour and fade are computed
 * at draw time. Touches move the offset directly, and on release a Scroller animates it toward a
 * multiple of the row height. computeScroll feeds the animation into the offset, and when it ends,
 * settle() snaps it and reports any change of selected index. Row height comes from the text size,
 * so text size, visible count and padding together fix the measured height.
 */
package com.nordaro.commonutils.view.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * Vertical wheel picker: the items scroll under two divider lines, the one between them is
 * selected. Dragging or flinging moves the wheel, which then settles on the nearest item and
 * reports it; a tap on an item scrolls it to the middle.
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /**
     * The two lines around the selected item: width ratio cut off each side, colour, alpha, thickness in px.
     */
    public static class DividerConfig {
        /**
         * Fraction of the width left empty at each end of a line: 0.1 on a 1000 px view draws from
         * 100 to 900.
         */
        private float ratio = 0.1f;
        private int color = 0xFFCFCFCF;
        private int alpha = 255;
        private float thick = 2;

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    /**
     * Never null: setItems replaces null with an empty array.
     */
    private String[] mItems = new String[0];
    /**
     * Changes only in setItems and settle, and only settle notifies the listener.
     */
    private int mSelectedIndex;
    private int mVisibleItemCount = 5;
    private int mTextColorNormal = 0xFF8E8E93;
    private int mTextColorFocus = 0xFF373737;
    private DividerConfig mDividerConfig = new DividerConfig();
    private OnItemSelectListener mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    /** scroll position in px: index * item height when at rest */
    private float mOffset;
    /**
     * y of the last move, for incremental drags; mDownY keeps the down position to tell a tap from
     * a drag.
     */
    private float mLastY;
    private float mDownY;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(String[] items, int selectedIndex) {
        mItems = items == null ? new String[0] : items;
        // Clamped into range; for an empty array the upper bound is -1, so the result is 0. The
        // offset then centres this item without notifying the listener.
        mSelectedIndex = Math.max(0, Math.min(selectedIndex, mItems.length - 1));
        mOffset = mSelectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColor(int normalColor, int focusColor) {
        mTextColorNormal = normalColor;
        mTextColorFocus = focusColor;
        invalidate();
    }

    /**
     * Size in sp.
     */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        // Row height depends on text size, so the offset is rebuilt to keep the selected row
        // centred.
        mOffset = mSelectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * Rows on screen; an even count is made odd so one row sits in the middle.
     */
    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setDividerConfig(DividerConfig config) {
        mDividerConfig = config == null ? new DividerConfig() : config;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private float itemHeight() {
        // Row height is 2.2 times the text size: 16 sp at density 3 is 48 px of text and 105.6 px
        // rows.
        return mTextPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 105.6 px ask for 528 px plus vertical padding; resolveSize lets an exact or
        // smaller parent limit win.
        int height = (int) (itemHeight() * mVisibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Baseline shift that centres the text's ascent-to-descent box on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // Only rows within half a view height of the middle, and inside the array, are drawn.
        int first = (int) Math.floor((mOffset - centerY) / itemHeight);
        int last = (int) Math.ceil((mOffset + centerY) / itemHeight);
        // The row nearest the middle gets the focus colour even mid-scroll, before settle updates
        // the selection.
        int current = Math.round(mOffset / itemHeight);
        for (int i = Math.max(0, first); i <= Math.min(mItems.length - 1, last); i++) {
            float y = centerY + i * itemHeight - mOffset;
            // Fade grows with distance from the middle, capped at 1: an opaque colour keeps alpha
            // 255 at the centre and drops to 102 at the edge.
            float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
            mTextPaint.setColor(i == current ? mTextColorFocus : mTextColorNormal);
            mTextPaint.setAlpha((int) (Color.alpha(mTextPaint.getColor()) * (1f - 0.6f * distance)));
            canvas.drawText(mItems[i], centerX, y + baseline, mTextPaint);
        }
        mLinePaint.setColor(mDividerConfig.color);
        mLinePaint.setAlpha(mDividerConfig.alpha);
        mLinePaint.setStrokeWidth(mDividerConfig.thick);
        float startX = getWidth() * mDividerConfig.ratio;
        float endX = getWidth() - startX;
        canvas.drawLine(startX, centerY - itemHeight / 2, endX, centerY - itemHeight / 2, mLinePaint);
        canvas.drawLine(startX, centerY + itemHeight / 2, endX, centerY + itemHeight / 2, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items there is nothing to scroll, so the touch is not consumed.
        if (mItems.length == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle animation. The parent is told not to
                // intercept, so a surrounding scroll container cannot take the drag.
                mScroller.forceFinished(true);
                mLastY = mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y and raises the offset, which brings later items in;
                // clamp keeps the offset between the first and last item.
                mOffset = clamp(mOffset + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float itemHeight = itemHeight();
                float target;
                // Movement of under a quarter row counts as a tap. A tap 1.2 rows below the middle
                // moves the target by round(1.2) = 1 row.
                if (Math.abs(event.getY() - mDownY) < itemHeight / 4) {
                    // a tap: bring the tapped row to the middle
                    target = mOffset + Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                } else {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // On a fling the target runs on by 0.3 s of the release velocity: an upward
                    // flick at -2000 px/s adds 600 px before rounding.
                    target = mOffset - mVelocityTracker.getYVelocity() * 0.3f;
                }
                // The target is snapped to a whole row and clamped to the item range; the
                // animation runs 300 ms even over zero distance.
                target = clamp(Math.round(target / itemHeight) * itemHeight);
                mScroller.startScroll(0, (int) mOffset, 0, (int) (target - mOffset), 300);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // On the final step computeScrollOffset still returns true with the scroller finished,
            // and that is when settle runs.
            mOffset = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        // startScroll works in whole pixels, so the offset is snapped to an exact row here; the
        // listener hears only a real index change.
        int index = Math.max(0, Math.min(mItems.length - 1, Math.round(mOffset / itemHeight())));
        mOffset = index * itemHeight();
        invalidate();
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mListener != null) {
                mListener.onSelected(index);
            }
        }
    }

    private float clamp(float offset) {
        // The highest offset puts the last item in the middle; with no items the bound is negative
        // and the result is 0.
        return Math.max(0, Math.min(offset, (mItems.length - 1) * itemHeight()));
    }
}
