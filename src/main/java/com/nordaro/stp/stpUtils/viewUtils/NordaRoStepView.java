/*
 * Draws a vertical list of steps: each row has an icon at the left padding, a text label to its
 * right, and, except after the last row, a line down to the next icon. setStepStrs supplies the
 * labels and sets the row count. Icons come from one shared bitmap when setStepPics was never
 * called or got an empty list, and otherwise from one decoded bitmap per row. Styles are read from
 * XML attributes and can be overridden through setters. Apart from setItemCount, the setters do
 * not request a redraw themselves.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.nordaro.stp.R;

import java.util.ArrayList;

public class NordaRoStepView extends View
{
    private int mCommonDrawableId;
    private Bitmap mCommonBitmap;
    private Bitmap[] mBitmaps;
    private int mTextColor;
    private float mTextSize;
    private int mLineColor;
    private float mLineHeight;
    private float mDrawablePadding;
    private int mItemCount;
    private static final String TAG = "NordaRoStepView";
    private Paint mTextPaint;
    private Paint mBitmapPaint;
    private Paint mLinePaint;
    private int mViewHeight;

    private ArrayList<String> mStepStrs=new ArrayList<>();
    private ArrayList<Integer> mStepPics=new ArrayList<>();
    public NordaRoStepView(Context context) {
        this(context,null);
    }

    public NordaRoStepView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NordaRoStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Missing attributes fall back to defaults: a check-mark drawable, a red line, a 10 px
        // gap, black text 70 px tall, and 20 px between icon and text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.yi_yun_stepper);
        mCommonDrawableId = a.getResourceId(0, R.drawable.common_icon_check_mark_d);
        mLineColor = a.getColor(3, Color.RED);
        mLineHeight = a.getDimension(4, 10);
        mTextColor = a.getColor(6, Color.BLACK);
        mTextSize = a.getDimension(7, 70);
        mDrawablePadding = a.getDimension(2,20);//图片与文字之间的间距
        mCommonBitmap = BitmapFactory.decodeResource(getResources(), mCommonDrawableId);
        initPaints();
        a.recycle();
    }

    private void initPaints()
    {
        //初始化文字笔
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        //初始化图片笔
        mBitmapPaint = new Paint();
        mBitmapPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setTextSize(mTextSize);

        mLinePaint=new Paint();
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(mLineColor);
        // The connector's thickness is fixed here at 5 px. mLineHeight is the vertical gap between
        // icons, not the stroke width.
        mLinePaint.setStrokeWidth(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int start_x = getPaddingLeft();
        if (mBitmaps == null || mBitmaps.length == 0)
        {

            int width = mCommonBitmap.getWidth();
            int height = mCommonBitmap.getHeight();
            Rect src = new Rect(0, 0, width, height);//要绘制到Caucas上bitmap的源区域大小
            // mItemCount can be set through setItemCount apart from the labels, so mStepStrs must
            // hold at least that many entries for get(i) to succeed.
            for (int i = 0; i < mItemCount; i++)
            {
                if(i!=mItemCount-1){//如果不是最后一项则绘制竖线
                    // In shared-icon mode the connector runs from the centre of icon i to 10 px
                    // below the top of icon i + 1. With 40 px icons and a 10 px gap, row 0's line
                    // runs from y 20 to 60.
                    canvas.drawLine(start_x+width/2,getPaddingTop()+height/2+i*(height+mLineHeight),
                            start_x+width/2,10+ getPaddingTop()+(height+mLineHeight)*(i+1),mLinePaint);

                }
                // Row i starts at the top padding plus i * (icon height + gap). With 40 px icons, a
                // 10 px gap and no padding, rows start at 0, 50 and 100.
                Rect dest = new Rect(start_x, (int) (i * (height + mLineHeight)+getPaddingTop()), start_x + width, (int) (height + mLineHeight) * i + height+getPaddingTop());//要绘制到Caucas上图片的绘制区域及大小
                canvas.drawBitmap(mCommonBitmap, src, dest, null);
                // The baseline sits at the icon's vertical centre, pushed down by a fraction of
                // the text size. Example: row 1 with a 40 px icon, a 10 px gap, 40 px text and no
                // padding gives 50 + 20 + 40 * 0.7535 / 2 ≈ 85.1.
                canvas.drawText(mStepStrs.get(i),start_x+0+width+mDrawablePadding,(i*(height+mLineHeight))+height/2+ (float) (mTextSize*0.7535/2)+getPaddingTop(),mTextPaint);
            }
            return;
        }
        for (int i = 0; i < mItemCount; i++)
        {
            // In per-row mode, mBitmaps must hold at least mItemCount entries. The row's top is i
            // times this bitmap's own height plus the gap.
            Bitmap bitMap = mBitmaps[i];
            int height = bitMap.getHeight();
            int width = bitMap.getWidth();
            Rect src = new Rect(0, 0, width, height);//要绘制到Caucas上bitmap的源区域大小
            if(i!=mItemCount-1){//如果不是最后一项则绘制竖线
                // Here the connector ends at the centre of the next icon, so 40 px icons and a 10
                // px gap give a line from y 20 to 70 for row 0.
                canvas.drawLine(start_x+width/2,height/2+getPaddingTop()+i*(height+mLineHeight),
                        start_x+width/2,getPaddingTop()+height/2+(height+mLineHeight)*(i+1),mLinePaint);

            }
            Rect dest = new Rect(start_x,(int) (i * (height + mLineHeight)+getPaddingTop()), start_x + width, (int) (height + mLineHeight) * i + height+getPaddingTop());
            canvas.drawBitmap(bitMap, src, dest, null);

                canvas.drawText(mStepStrs.get(i),start_x+0+width+mDrawablePadding,(i*(height+mLineHeight))+height/2+ (float) (mTextSize*0.7535/2)+getPaddingTop(),mTextPaint);
            if(i==mItemCount-1){
                mViewHeight= height + (int) (height + mLineHeight) * mItemCount + getPaddingTop();
            }
        }
    }
    /**
     * Sets the number of rows drawn and requests a redraw.
     */
    public void setItemCount(int itemCount){
        mItemCount=itemCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeheight=MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The given height is kept in every mode.

        setMeasuredDimension(width, height);
    }

    public void setTextColor(int textColor) {
        // Takes a color resource id, not a color value, and resolves it through the context.
        mTextColor = ContextCompat.getColor(getContext(),textColor);
        mTextPaint.setColor(mTextColor);
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
        mTextPaint.setTextSize(mTextSize);
    }

    public void setLineColor(int lineColor) {
        mLineColor = ContextCompat.getColor(getContext(),lineColor);
        mLinePaint.setColor(mLineColor);
    }
    public void setStepStrs(ArrayList<String> stepStrs) {
        mStepStrs = stepStrs;
        mItemCount=stepStrs.size();
    }

    public void setStepPics(ArrayList<Integer> stepPics) {
        // Each id is decoded once here, and a non-empty list switches onDraw to per-row icons.
        mBitmaps=new Bitmap[stepPics.size()];
        mStepPics = stepPics;
        for (int i = 0; i <stepPics.size() ; i++) {
            Bitmap bitmap=BitmapFactory.decodeResource(getResources(),stepPics.get(i));
            mBitmaps[i]=bitmap;
        }
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setCommonBitmap(Bitmap commonBitmap) {
        mCommonBitmap = commonBitmap;
    }

}
