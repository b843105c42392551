/*
 * Draws a vertical list of steps on a View: each row is a bitmap with its label to the right, and
 * a vertical line joins each bitmap to the next one. Colors, sizes, spacing and a shared bitmap
 * come from styled attributes, and setters can replace them later. With no per-step pictures,
 * every row uses the shared bitmap. After setStepPics, each row uses its own bitmap, centered on
 * the widest one. onMeasure asks getViewHeight for the height unless the height is exact, and
 * onDraw places rows at a pitch of bitmap height plus mLineHeight.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.nordaro.stp.R;

import java.util.ArrayList;

/**
 * 可以设置的参数有：
 * <br>步骤的描述文字
 * <br>步骤的图片:可以拥有自己的图片，也可以使用同一个图片
 * <br>步骤描述文字的大小，颜色
 * <br>连接线的颜色，宽度
 *
 * <br>默认情况下使用的是同一个图片，图片的大小与步骤描述文字的大小无关
 * <br>如果使用了自己的图片，按其中最大的宽度居中显示
 *
 * 类似这样：（竖着排列）
 * <br>图片  步骤描述
 * <br>线宽
 * <br>图片  步骤描述
 */
public class NordaRoStepView2 extends View {
    private static final String TAG = "NordaRoStepView";
    private int mCommonDrawableId;
    private Bitmap mCommonBitmap;
    /**
     * Labels decide the row count, and each label index is also used to index mBitmaps when
     * per-step pictures are set.
     */
    private ArrayList<String> mStepStrs = new ArrayList<>();
    private ArrayList<Integer> mStepPics = new ArrayList<>();
    private Bitmap[] mBitmaps;
    private int mTextColor, mLineColor;
    private float mTextSize, mLineHeight;
    private Paint mTextPaint,mLinePaint,mBitmapPaint;
    private int mItemCount;
    /**
     * Running maximum over every bitmap decoded by setStepPics. It is not reset between calls.
     */
    private int mTheLargestWidth = 0;//图片中最大宽度,不同图片的适配
    private float mLineWidth = 0;
    private float mDrawablePadding;
    /**
     * Total height cached by getViewHeight, and rewritten by onDraw in the per-step branch.
     */
    private int mViewHeight;

    public NordaRoStepView2(Context context) {
        this(context, null);
    }

    public NordaRoStepView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NordaRoStepView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices are positions inside the yi_yun_stepper styleable, and index 1 is not read.
        // Dimension defaults are raw pixels: line height 10, stroke 2, text 70, padding 20.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.yi_yun_stepper);
        mCommonDrawableId = ta.getResourceId(0, R.mipmap.ic_launcher);
        mLineColor = ta.getColor(3, 0xFF000000);
        mLineHeight = ta.getDimension(4, 10);
        mTextColor = ta.getColor(6, 0xFF000000);
        mLineWidth = ta.getDimension(5, 2);
        mTextSize = ta.getDimension(7, 70);
        mDrawablePadding = ta.getDimension(2, 20);
        mCommonBitmap = BitmapFactory.decodeResource(getResources(), mCommonDrawableId);
        // Must run after the attribute values are read, because the paints copy them.
        initPaints();
        ta.recycle();
    }

    private void initPaints() {
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        mBitmapPaint = new Paint();
        mBitmapPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setTextSize(mTextSize);

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mLineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mPaddingLeft=getPaddingLeft();

        // Shared-bitmap branch, used when setStepPics was never called or was given an empty list.
        if (mBitmaps == null || mBitmaps.length == 0) {
            //如果不设置自定义图片，获取图片高度
            int width = mCommonBitmap.getWidth();
            int height = mCommonBitmap.getHeight();
            //获取图片大小
            Rect src = new Rect(0, 0, width, height);

            // Row i starts at i * (height + mLineHeight) + paddingTop, e.g. height 48 and
            // mLineHeight 10 give tops 0, 58, 116.
            for (int i = 0; i < mItemCount; i++) {
                // The line runs from the center of bitmap i to 10 px into row i+1 (24 to 68 in the
                // example). It is drawn before bitmap i, and bitmap i+1 is drawn later, so both
                // bitmaps cover its ends and only the gap shows.
                if (i != mItemCount - 1) {
                    //如果不是最后一条线，则画
                    canvas.drawLine(width / 2+mPaddingLeft,
                            (height / 2 + i * (height + mLineHeight)+getPaddingTop()),
                            width / 2+mPaddingLeft,
                            ((i + 1) * (height + mLineHeight) + getPaddingTop() + 10),
                            mLinePaint);
                }
                //左上右下
                Rect dst = new Rect((int) (0+mPaddingLeft),
                        (int) (i * (height + mLineHeight)) + getPaddingTop(),
                        (int)(width+0+mPaddingLeft),
                        i * (int) (height + mLineHeight) + height + getPaddingTop());//竖直排列absolute

                //绘制图片
                canvas.drawBitmap(mCommonBitmap, src, dst, null);
                //绘制文字
                canvas.drawText(mStepStrs.get(i),
                        0 + width + mDrawablePadding+mPaddingLeft,//左右
                        ((height + mLineHeight) * i + height / 2 + (float) (mTextSize * 0.7535 / 2)+getPaddingTop()),//上下
                        mTextPaint);

            }
        } else {
            // Needs mBitmaps.length >= mItemCount, since every label index reads mBitmaps[i] and
            // mBitmaps[i+1].
            for (int i = 0; i < mItemCount; i++) {
                Bitmap tempBitmap = mBitmaps[i];
                //居中显示
                int toRight = mTheLargestWidth/2 - mBitmaps[i].getWidth()/2;

                //如果设置了自定义图片，获取图片宽高
                int width = tempBitmap.getWidth();
                int height = tempBitmap.getHeight();
                //获取图片大小
                Rect src = new Rect(0, 0, width, height);
                //画线
                if (i != mItemCount - 1) {
                    Bitmap nextBitmap = mBitmaps[i+1];
                    // Height difference to the next bitmap. Rows still use this bitmap's own
                    // height as pitch, so unequal heights shift the line end. Example: heights 48
                    // then 40, mLineHeight 10, i = 0: the line runs from y 48 to 58 - 8 = 50.
                    int step = height-nextBitmap.getHeight();

                    //如果不是最后一条线，则画
                    canvas.drawLine(width / 2+mPaddingLeft+toRight,

                            (height+ i * (height + mLineHeight)+getPaddingTop()),
                            width / 2 + mPaddingLeft+toRight,

                            ( (i + 1) * (int) (height + mLineHeight)-step+getPaddingTop()),

                            mLinePaint);
                }

                //左上右下
                Rect dst = new Rect((int) (0+mPaddingLeft+toRight) ,
                        (int) (i * (height + mLineHeight) + getPaddingTop()),
                        (int) (width + 0+mPaddingLeft+toRight),
                        i * (int) (height + mLineHeight) + height+getPaddingTop());//竖直排列absolute

                //绘制图片
                canvas.drawBitmap(tempBitmap, src, dst, null);
                //绘制文字
                canvas.drawText(mStepStrs.get(i),
                        0 + width + mDrawablePadding+mPaddingLeft+toRight,//左右
                        ((height + mLineHeight) * i + height / 2 +
                                (float) (mTextSize * 0.7535 / 2)+getPaddingTop()),//上下
                        mTextPaint);


                if (i == mItemCount-1){
                    // Same formula as getViewHeight: (count + 1) * h + count * mLineHeight +
                    // paddingTop, e.g. 3 rows of 48 with gap 10 give 222 plus padding.
                    mViewHeight = height+(int)(height+mLineHeight)*mItemCount+getPaddingTop();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dimensions set here are overwritten just below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width is the spec size for every mode, so a wrap_content width takes the whole available
        // space.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //高度不是精确值时，计算实际的高度
        setMeasuredDimension(width, heightMode==MeasureSpec.EXACTLY?height:getViewHeight());
    }

    /**
     * 获取当前View的总高度，宽度考虑到跟手机屏幕宽度一样
     * @return
     */
    private int getViewHeight(){
        // Only the last iteration writes, so only the last bitmap's height counts. With zero
        // items, the previous mViewHeight (initially 0) is returned.
        if (mBitmaps == null || mBitmaps.length == 0) {
            for (int i = 0; i < mItemCount; i++) {
                int height = mCommonBitmap.getHeight();

                if (i == mItemCount-1){
                    mViewHeight = height+(int)(height+mLineHeight)*mItemCount + getPaddingTop();
                }
            }
        }else {
            for (int i = 0; i < mItemCount; i++) {
                int height = mBitmaps[i].getHeight();
                if (i == mItemCount-1){
                    mViewHeight = height+(int)(height+mLineHeight)*mItemCount+ getPaddingTop();
                }
            }
        }

        return mViewHeight;
    }

    public void setTextColor(int textColor) {
        // Expects a color resource id, not a color value. No invalidate is issued, so the change
        // shows on the next draw.
        mTextColor = ContextCompat.getColor(getContext(), textColor);
        mTextPaint.setColor(mTextColor);
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
        mTextPaint.setTextSize(mTextSize);
    }

    public void setLineColor(int lineColor) {
        mLineColor = ContextCompat.getColor(getContext(), lineColor);
        mLinePaint.setColor(mLineColor);
    }

    public void setStepStrs(ArrayList<String> stepStrs) {
        // Keeps the caller's list. mItemCount is fixed here, so later additions to that list are
        // not drawn.
        mStepStrs = stepStrs;
        //获取步骤数
        mItemCount = stepStrs.size();
        // Called after mItemCount is set so that onMeasure sees the new count.
        requestLayout();//要放在属性赋值的后面
    }

    public void setDrawablePadding(float drawablePadding) {
        mDrawablePadding = drawablePadding;
    }

    public void setStepPics(ArrayList<Integer> stepPics) {

        // Decodes each resource id once. No relayout is requested, so a later setStepStrs or
        // redraw is needed.
        mBitmaps = new Bitmap[stepPics.size()];
        mStepPics = stepPics;

        for (int i=0;i<stepPics.size();i++){
            mBitmaps[i] = BitmapFactory.decodeResource(getResources(), mStepPics.get(i));
            // Keeps the widest bitmap width for centering in onDraw.
            mTheLargestWidth = mBitmaps[i].getWidth() > mTheLargestWidth ? mBitmaps[i].getWidth() : mTheLargestWidth;
        }
    }

    public void setLineHeight(float lineHeight) {
        // Affects both measuring and drawing, but triggers neither.
        mLineHeight = lineHeight;
    }

    /**
     * 设置默认的图片
     * @param commonBitmap 默认图片
     */
    public void setCommonBitmap(Bitmap commonBitmap) {
        // Drawn only while no per-step pictures are set.
        mCommonBitmap = commonBitmap;
    }

}
