/*
 * Draws one month as a grid of seven Monday-first columns under a row of weekday labels, for the
 * year and month held in mCurrentShowYear and mCurrentShowMonth. Each onDraw pass lays out the
 * days, boxes the selected day and today, and draws any mark bitmap under a day. It also records
 * each day's touch rectangle in numAreaMap. A touch that ends in the view is matched against those
 * rectangles to set mSelectNum and call the listener. The overridden invalidate clears the
 * rectangles so that the next draw rebuilds them, and most setters go through it.
 */
package com.nordaro.stp.stpUtils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.nordaro.stp.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NordaRoCalendar extends View {

    private static final String TAG = "NordaRoCalendar >>>";

    /**
     * Mark value treated like an absent mark: a day whose entry in mMarks equals it gets no
     * bitmap.
     */
    public static final int SELECT_NUM = 257;

    private Paint mWeekPaint, mNumPaint, mRoundRectBgPaint;
    /**
     * Column headers in Monday-to-Sunday order, matching the 1 = Monday ... 7 = Sunday numbering
     * of getWeekdayOfMonth.
     */
    private String[] mWeekStr = {"一", "二", "三", "四", "五", "六", "日"};

    private int mCurrentShowYear; // 年
    private int mCurrentShowMonth; // 月
    private int mCurrentShowDay; // 日
    private int mThisYear; // 年
    private int mThisMonth; // 月
    private int mToday;
    /**
     * Starts as today; 0 selects nothing, since days run from 1.
     */
    private int mSelectNum; //被点中的天

    private int mTextColor;
    private int mWeekTextColor;
    private int mWeekendTextColor;
    private float mLineSpace;
    private float mTextSize;
    private float mBoxPaddingAdd;
    private int mDrawablePadding;

    /**
     * Maps a day of the month to a drawable resource id; get returns 0 for days without a mark,
     * which draws nothing.
     */
    private SparseIntArray mMarks = new SparseIntArray();

    /**
     * Decoded mark bitmaps keyed by resource id, so each drawable is decoded once and reused
     * across draws and days.
     */
    private SparseArray<Bitmap> mStoreBitmaps = new SparseArray<>();

    /**
     * Touch rectangle of each drawn day, filled by drawDaysText and cleared by invalidate. NumArea
     * has no equals or hashCode, so every rectangle is its own key.
     */
    private HashMap<NumArea, Integer> numAreaMap = new HashMap<>();

    /**
     * Pixels added on each side of a mark bitmap's rectangle, and a horizontal shift applied only
     * to square bitmaps; both start at 0.
     */
    private int scale, moveLeftRight;

    public NordaRoCalendar(Context context) {
        this(context, null);
    }

    public NordaRoCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NordaRoCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into R.styleable.NordaRoCalendar: 0 text color, 1 text
        // size, 2 box padding, 4 drawable padding, 5 line space, 6 weekday label color, 7 weekend
        // color; index 3 is not read. Defaults are raw pixels, and three of the sizes are
        // truncated to whole pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NordaRoCalendar, 0, 0);
        try {
            mTextSize = (int) ta.getDimension(1, 16f);
            mDrawablePadding = (int) ta.getDimension(4, 5f);
            mLineSpace = (int) ta.getDimension(5, 10f);
            mBoxPaddingAdd = ta.getDimension(2, 10);
            mTextColor = ta.getColor(0, getResources().getColor(R.color.colorAccent));
            mWeekendTextColor = ta.getColor(7, getResources().getColor(R.color.colorAccent));
            mWeekTextColor = ta.getColor(6, getResources().getColor(R.color.colorAccent));
        } finally {
            ta.recycle();
        }
        // Runs after the attributes are read, because the paints take their colors and text size
        // from them.
        init();
    }


    private void init() {
        mWeekPaint = new Paint();
        mWeekPaint.setColor(mWeekTextColor);
        mWeekPaint.setTextSize(mTextSize);
        mWeekPaint.setAntiAlias(true);
        // Centered alignment makes each drawText x the middle of a column.
        mWeekPaint.setTextAlign(Paint.Align.CENTER);

        mNumPaint = new Paint();
        mNumPaint.setColor(mTextColor);
        mNumPaint.setTextSize(mTextSize);
        mNumPaint.setAntiAlias(true);
        mNumPaint.setTextAlign(Paint.Align.CENTER);

        mRoundRectBgPaint = new Paint();
        mRoundRectBgPaint.setColor(Color.parseColor("#50CAFF"));
        mRoundRectBgPaint.setAntiAlias(true);
        Calendar calendar = Calendar.getInstance();

        mCurrentShowYear = mThisYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while the view uses 1 to 12 throughout.
        mCurrentShowMonth = mThisMonth = calendar.get(Calendar.MONTH) + 1;
        // Today starts out selected.
        mSelectNum = mToday = calendar.get(Calendar.DAY_OF_MONTH);

    }

    public void setCurrentShowYear(int currentShowYear) {
        this.mCurrentShowYear = currentShowYear;
        invalidate();
    }

    public int getCurrentShowYear() {
        return mCurrentShowYear;
    }

    public int getCurrentShowDay() {
        return mCurrentShowDay;
    }

    public int getCurrentShowMonth() {
        return mCurrentShowMonth;
    }

    public int getSelectNum() {
        return mSelectNum;
    }

    /**
     * Expects 1 to 12; getDaysOfMonth gives 30 days to any other value.
     */
    public void setCurrentShowMonth(int currentShowMonth) {
        this.mCurrentShowMonth = currentShowMonth;
        invalidate();
    }

    /**
     * A day outside the shown month matches no cell, so no box is drawn for it.
     */
    public void setCurrentShowSelectDay(int currentShowSelectDay) {
        this.mSelectNum = currentShowSelectDay;
        invalidate();
    }

    /**
     * The array is kept, not copied, so later changes to it show on the next draw.
     */
    public void showMarks(SparseIntArray marks) {
        mMarks = marks;
        invalidate();
    }

    /**
     * Clearing here drops rectangles from the old layout, so taps between this call and the next
     * draw select nothing.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        numAreaMap.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWeekText(canvas);
        drawDaysText(canvas);
    }

    /**
     * Walks each cell by column i (1 = Monday) and row j, drawing the number, its box and its
     * mark, and recording its touch rectangle.
     */
    private void drawDaysText(Canvas canvas) {
        int width = getMeasuredWidth();
        Rect weekRect = new Rect();
        // One label's bounds set the width and height of every cell.
        mWeekPaint.getTextBounds(mWeekStr[3], 0, mWeekStr[3].length(), weekRect);
        int daysOfMonth = getDaysOfMonth(mCurrentShowMonth, isLeapYear(mCurrentShowYear));
        int textWidth = weekRect.width();
        int textHeight = weekRect.height();
        int weekdayOfMonth = getWeekdayOfMonth(mCurrentShowYear, mCurrentShowMonth);
        int startX = getPaddingLeft();
        int endX = getPaddingRight();
        int textTop = getPaddingTop();
        // The width left after seven cells and both paddings is split into six equal gaps. For
        // example, width 700, padding 20 on each side and 40 px cells give (700 - 320) / 6 ≈ 63.3.
        float margin = (width - (textWidth * 7 + startX + endX)) / 6.f;
        int row = 5;
        // A sixth row is needed only when the month runs past row five. A month starting on Sunday
        // puts day 1 alone in row one and days 2 to 29 in rows two to five, so day 30 needs row
        // six; a month starting on Saturday has the same problem with day 31.
        if ((weekdayOfMonth == 6) && (daysOfMonth == 31) || (weekdayOfMonth == 7) && (daysOfMonth >= 30)) {
            row = 6;
        }
        RectF roundRectF;
        for (int i = 1; i < 7 + 1; i++) {
            for (int j = 1; j < row + 1; j++) {
                // Day number for the cell, where row one holds 8 - weekdayOfMonth days. For a
                // month starting Wednesday (3), row 1 Monday gives 5 - 7 + 1 = -1 and is skipped,
                // row 1 Wednesday gives 1, and row 2 Monday gives 6.
                int t = (7 - weekdayOfMonth + 1) + (j - 2) * 7 + i;
                if (t > 0 && t <= daysOfMonth) {
                    float lastRight = (i - 1) * (textWidth + margin);
                    float x = lastRight + textWidth / 2f + startX;
                    // Baseline of row j: the header takes row 0, and each row adds one text height
                    // plus mLineSpace.
                    float y = (j + 1) * weekRect.height() + mLineSpace * j + textTop;
                    // Columns 1 to 5 are weekdays; 6 and 7 take the weekend branch and its color.
                    if (i < 6) {
                        // Reset because an earlier boxed day may have left the paint white.
                        mNumPaint.setColor(mTextColor);
                        int markResId = mMarks.get(t);
                        // The box marks both the selected day and today, but today only while the
                        // current month of the current year is shown.
                        if (t == mSelectNum || (mCurrentShowYear == mThisYear && mCurrentShowMonth == mThisMonth && t == mToday)) {

                            roundRectF = new RectF();
                            // The box spans from one text height above the baseline down to the
                            // baseline, grown by mBoxPaddingAdd on every side.
                            roundRectF.left = lastRight - mBoxPaddingAdd + startX;
                            roundRectF.top = (mLineSpace + weekRect.height()) * j - mBoxPaddingAdd + textTop;
                            Log.e(TAG, roundRectF.top + " ");
                            roundRectF.right = lastRight + textWidth + mBoxPaddingAdd + startX;
                            roundRectF.bottom = weekRect.height() * (j + 1) + mLineSpace * (j) + mBoxPaddingAdd + textTop;

                            // Today, when it is not also selected, gets the first fill; the
                            // selected day gets the second.
                            if (mCurrentShowYear == mThisYear && mCurrentShowMonth == mThisMonth && t == mToday && t != mSelectNum) {
                                mRoundRectBgPaint.setColor(Color.parseColor("#C1ECFF"));
                                canvas.drawRoundRect(roundRectF, 10, 10, mRoundRectBgPaint);
                            } else {
                                mRoundRectBgPaint.setColor(Color.parseColor("#50CAFF"));
                                canvas.drawRoundRect(roundRectF, 10, 10, mRoundRectBgPaint);
                            }
                            mNumPaint.setColor(Color.WHITE);
                        }
                        canvas.drawText(t + "", x, y, mNumPaint);
                        // The touch rectangle spans half a gap on each side and half a line space
                        // above and below the text, so neighbouring cells' rectangles meet without
                        // gaps.
                        numAreaMap.put(new NumArea((int) (x - weekRect.width() / 2.0f - margin / 2.0f), (int) ((j + 1) * weekRect.height() + mLineSpace * j + textTop - weekRect.height() - mLineSpace / 2.0f), (int) (x + weekRect.width() / 2.0f + margin / 2.0f), (int) ((j + 1) * weekRect.height() + mLineSpace * j + textTop + mLineSpace / 2.0f)), t);
                        // 0 (no mark) and SELECT_NUM draw no bitmap.
                        if (markResId != SELECT_NUM && markResId != 0) {
                            drawBitmap(canvas, t, x, markResId, y);
                        }
                    } else {
                        x = lastRight + textWidth / 2f + startX;
                        if (t == mSelectNum || (mCurrentShowYear == mThisYear && mCurrentShowMonth == mThisMonth && t == mToday)) {
                            mNumPaint.setColor(Color.WHITE);

                            roundRectF = new RectF();
                            roundRectF.left = lastRight - mBoxPaddingAdd + startX;
                            roundRectF.top = (mLineSpace + weekRect.height()) * j - mBoxPaddingAdd + textTop;
                            Log.e(TAG, roundRectF.top + " ");
                            roundRectF.right = lastRight + textWidth + mBoxPaddingAdd + startX;
                            roundRectF.bottom = weekRect.height() * (j + 1) + mLineSpace * (j) + mBoxPaddingAdd + textTop;

                            if (mCurrentShowYear == mThisYear && mCurrentShowMonth == mThisMonth && t == mToday && t != mSelectNum) {
                                mRoundRectBgPaint.setColor(Color.parseColor("#C1ECFF"));
                                canvas.drawRoundRect(roundRectF, 10, 10, mRoundRectBgPaint);
                            } else {
                                mRoundRectBgPaint.setColor(Color.parseColor("#50CAFF"));
                                canvas.drawRoundRect(roundRectF, 10, 10, mRoundRectBgPaint);
                            }
                        } else {
                            // Unboxed weekend days use the weekend color; this branch sets the
                            // paint on every path.
                            mNumPaint.setColor(mWeekendTextColor);
                        }

                        numAreaMap.put(new NumArea((int) (x - weekRect.width() / 2.0f - margin / 2.0f), (int) ((j + 1) * weekRect.height() + mLineSpace * j + textTop - weekRect.height() - mLineSpace / 2.0f), (int) (x + weekRect.width() / 2.0f + margin / 2.0f), (int) ((j + 1) * weekRect.height() + mLineSpace * j + textTop + mLineSpace / 2.0f)), t);
                        canvas.drawText(t + "", x, (j + 1) * weekRect.height() + mLineSpace * j + textTop, mNumPaint);

                        int mark = mMarks.get(t);
                        if (mark != SELECT_NUM && mark != 0) {
                            drawBitmap(canvas, t, x, mark, y);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the bitmap from the cache, or decodes and caches it, then stretches it into a
     * rectangle centered on x, starting mDrawablePadding below baseline y and grown by scale on
     * each side. Square bitmaps get 20 + 2·scale on each axis and are shifted by moveLeftRight;
     * others get 24 + 2·scale by 18 + 2·scale with no shift. For example, with scale 2, x 100, y
     * 80, padding 5 and a square bitmap, the rectangle is (88, 83)-(112, 107).
     */
    private void drawBitmap(Canvas canvas, int number, float x, int bitmapResId, float y) {
        Bitmap bm;
        bm = mStoreBitmaps.get(bitmapResId);
        if (bm == null) {
            bm = BitmapFactory.decodeResource(getResources(), bitmapResId);
            mStoreBitmaps.put(bitmapResId, bm);
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        Log.e(TAG, number + "号width = " + width + " height = " + height);
        float startX, startY, endX, endY;
        if (width == height) {
            startX = x - 10 - scale + moveLeftRight;
            endX = x + 10 + scale + moveLeftRight;
            startY = y + mDrawablePadding - scale;
            endY = y + mDrawablePadding + 20 + scale;
        } else {
            startX = x - 12 - scale;
            endX = x + 12 + scale;
            startY = y + mDrawablePadding - scale;
            endY = y + mDrawablePadding + 18 + scale;
        }
        Rect rect = new Rect();
        rect.top = (int) startY;
        rect.left = (int) startX;
        rect.right = (int) endX;
        rect.bottom = (int) endY;
        canvas.drawBitmap(bm, null, rect, mWeekPaint);
    }

    /**
     * Uses the same column grid as drawDaysText, with each label's baseline one text height below
     * the top padding.
     */
    private void drawWeekText(Canvas canvas) {
        int width = getMeasuredWidth();
        Rect textRect = new Rect();
        mWeekPaint.getTextBounds(mWeekStr[4], 0, mWeekStr[4].length(), textRect);
        int textWidth = textRect.width();
        int startX = getPaddingLeft();
        int endX = getPaddingRight();
        float margin = (width - (textWidth * 7 + startX + endX)) / 6.f; // 剩余的就当间隙
        for (int i = 1; i < mWeekStr.length + 1; i++) {
            float lastX = (textWidth) * ((i - 1)) + (margin * (i - 1)) + startX;
            canvas.drawText(mWeekStr[i - 1], lastX + textWidth / 2f, textRect.height() + getPaddingTop(), mWeekPaint);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture up to ACTION_UP. There,
     * performClick runs the normal click handling before the hit test.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            click(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Moves only square mark bitmaps; others ignore it.
     */
    public void setMoveLeftRight(int moveLeft) {
        moveLeftRight = moveLeft;
        invalidate();
    }

    class NumArea {
        int left, top, right, bottom;

        NumArea(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public String toString() {
            return "NumArea{" +
                    "left=" + left +
                    ", top=" + top +
                    ", right=" + right +
                    ", bottom=" + bottom +
                    '}';
        }
    }

    OnDaySelectListener listener;

    /**
     * 0 matches no day, so the selection box goes away; today keeps its box while its month is
     * shown.
     */
    public void cancelSelect() {
        mSelectNum = 0;
        invalidate();
    }

    public interface OnDaySelectListener {
        void onClick(int num);
    }

    public void setScale(int scale) {
        this.scale = scale;
        invalidate();
    }

    /**
     * Picks the first rectangle, edges included, that holds the touch point; on a shared edge, the
     * map's iteration order decides which day wins.
     */
    private void click(float x, float y) {
        Set<Map.Entry<NumArea, Integer>> entries = numAreaMap.entrySet();
        for (Map.Entry<NumArea, Integer> entry : entries) {
            NumArea numArea = entry.getKey();
            if (x <= numArea.right && x >= numArea.left && y >= numArea.top && y <= numArea.bottom) {
                mSelectNum = entry.getValue();
                invalidate();
                if (listener != null) {
                    listener.onClick(mSelectNum);
                }
                // Needed because invalidate has just cleared numAreaMap, and continuing to iterate
                // would run over the modified map.
                break;
            }
        }
    }

    /**
     * Gregorian rule: 2000 is leap, 1900 is not, 2024 is.
     */
    public boolean isLeapYear(int year) {
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }


    /**
     * 计算某月1日是星期几,1 = Monday，2 = Tuesday，3 = Wednesday,4= Thursday，5 = Friday，6 = Saturday，7 = Sunday
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK runs 1 = Sunday to 7 = Saturday; minus 1 gives Monday 1 to Saturday 6, and
        // Sunday's 0 becomes 7.
        return (cal.get(Calendar.DAY_OF_WEEK) - 1) != 0 ? (cal.get(Calendar.DAY_OF_WEEK) - 1) : 7; //国外周日是一天周的开始日
    }

    /**
     * The labels must be Monday first to line up with the columns; the change shows on the next
     * draw, since nothing here redraws.
     */
    public void setWeekStr(String[] weekStr) {
        if (weekStr != null && weekStr.length == 7) {
            mWeekStr = weekStr;
        } else {
            throw new RuntimeException("Week strings length must be 7.");
        }
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Month is 1 to 12; every value not listed, including out-of-range ones, gets 30.
     */
    public int getDaysOfMonth(int index, boolean isLeapYear) {
        int days;
        switch (index) {
            case 1:
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                days = 31;
                break;
            case 2:
                days = isLeapYear ? 29 : 28;
                break;
            default:
                days = 30;
        }
        return days;
    }
}
