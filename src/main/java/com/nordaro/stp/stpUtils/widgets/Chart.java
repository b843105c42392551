/*
 * Draws a dial gauge: a thick ring open at the bottom, a gradient progress arc over it, a thin
 * outer arc with labelled tick marks, and a line of text in the middle. The constructor reads
 * sizes and colours from XML attributes, then init builds every Paint from those values, so init
 * must run after the attributes are read. onDraw works out the centre and the gradient again on
 * each pass, then draws the ring, progress, outer arc, ticks and text in that order. setProgress
 * and setTimeLeft change the state onDraw reads, then ask for a redraw.
 */
package com.nordaro.stp.stpUtils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.stp.R;

/**
 * Layout by default: ring at 150 dp radius with a 20 dp stroke, outer arc at 170 dp, tick marks 10
 * dp long outside it, and labels 60 px beyond the outer arc.
 */
public class Chart extends View
{


    /**
     * 圆环内底色
     */
    private int mInsideCircleBottomColor = getResources().getColor(R.color.bg_theme);

    /**
     * 圆环外框底色
     */
    private int mOuterSideColor = getResources().getColor(R.color.gray_theme);
    /**
     * 底下画笔
     */
    private Paint mInsideCircleBottomPaint;
    /**
     * 上层画笔
     */
    private Paint mInsideCircleTopPaint;
    /**
     * 设置上层画笔颜色渐变
     */
    private Shader mInsideCircleTopShader;
    /**
     * 渐层颜色
     */
    private int[] mInsideProgressColors = new int[]{0xFF5FE31D, 0xFF5FE31D, 0xFFA6E991, 0xFF5FE31D};
    /**
     * 对应{@link :mInsideProgressColors}的比例位置，
     * 确定每种颜色的终点位置，取值0~1
     */
    private float[] mColorDuration = new float[]{0.00f, 0.25f, 0.50f, 1f};
    /**
     * 圆环起始角度
     */
    private int mStartAngle = -235;
    /**
     * 圆环底色扇形角度
     */
    private int mSweepAngle = 290;
    /**
     * 圆环上层扇形角度(每次刷新改变)
     */
    private int mTopSweepAngle = mSweepAngle;
    /**
     * 圆环刻度线数量
     */
    private int mTickMarkNum = 10;
    /**
     * 圆环外层刻度线长度
     */
    private float mTickMarkLength;
    /**
     * 圆环外层刻度数字大小
     */
    private float mTickMarkTextSize;
    /**
     * 圆环外层刻度线颜色
     */
    private int mTickMarkColor;
    /**
     * 圆环外层刻度线画笔
     */
    private Paint mTickMarkPaint;


    /**
     * 圆环内层半径大小
     */
    private float mInsideCircleRadio;
    /**
     * 刻度文字与圆环外框的距离
     */
    private int mSpacingFromTextOutSizeCircle = 60;
    /**
     * 圆环外边框半径
     */
    private float mOuterSideCircleRadio;
    /**
     * 圆环外边框画笔
     */
    private Paint mOutSideCirclePaint;

    /**
     * 圆环线宽
     */
    private float mInsideCircleStroke;
    /**
     * 圆环外边框线宽
     */
    private float mOuterSideCircleStroke;

    /**
     * 圆环中心上半部分文字大小
     */
    private float mCenterTopTextSize;
    /**
     * 圆环中心下半部分文字大小
     */
    private float mCenterBottomTextSize;
    /**
     * 圆环中心上半部分文字颜色
     */
    private int mCenterTopTextColor;
    /**
     * 圆环中心下半部分文字颜色
     */
    private int mCenterBottomTextColor;
    /**
     * 圆环中心上半部分Paint
     */
    private Paint mCenterTopPaint;
    /**
     * 圆环中心下半部分Paint
     */
    private Paint mCenterBottomPaint;

    /**
     * 圆环进度颜色
     */
    private float mInsideProgressColor;


    private int mAngle;

    /**
     * Worked out again in every onDraw from the measured size, so these are only valid during or
     * after a draw.
     */
    private int mCenterX, mCenterY;
    /**
     * Null is drawn as an empty string, so the centre stays blank until setTimeLeft is called.
     */
    private String mTimeLeft;

    public Chart(Context context)
    {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        Resources r = getResources();
        // Uses no default style attribute or style resource, so only values set on the view's XML
        // tag or theme attributes override the defaults below.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Chart, 0, 0);
        try
        {
            // These two text-size defaults are a raw 16 with no conversion, unlike the sizes
            // below, which pass through ScreenUtils.dp2px.
            mCenterBottomTextSize = array.getDimension(R.styleable.Chart_centerBottomTextSize
                    , 16);
            mCenterTopTextSize = array.getDimension(R.styleable.Chart_centerTopTextSize
                    , 16);
            mCenterBottomTextColor = array.getColor(R.styleable.Chart_centerBottomTextColor
                    , getResources().getColor(R.color.black_chart));
            mCenterTopTextColor = array.getColor(R.styleable.Chart_centerTopTextColor
                    , r.getColor(R.color.gray_theme));


            mInsideCircleBottomColor = array.getColor(R.styleable.Chart_insideCircleBottomColor, r.getColor(R.color.bg_theme));
            //圆环进度颜色
            mInsideProgressColor = array.getColor(R.styleable.Chart_insideProgressColor, r.getColor(R.color.gray));
            mInsideCircleStroke = array.getDimension(R.styleable.Chart_insideCircleStroke, ScreenUtils.dp2px(getContext(), 20));
            mInsideCircleRadio = array.getDimension(R.styleable.Chart_insideCircleRadio, ScreenUtils.dp2px(getContext(), 150));
            mOuterSideColor = array.getColor(R.styleable.Chart_outerSideColor, r.getColor(R.color.gray_theme));
            mOuterSideCircleRadio = array.getDimension(R.styleable.Chart_outSideCircleRadio, ScreenUtils.dp2px(getContext(), 170));
            mTickMarkLength = array.getDimension(R.styleable.Chart_tickMarkLength, ScreenUtils.dp2px(getContext(), 10));
            mTickMarkTextSize = array.getDimension(R.styleable.Chart_tickMarkTextSize, ScreenUtils.dp2px(getContext(), 16));


            mTickMarkColor = array.getColor(R.styleable.Chart_tickMarkColor, r.getColor(R.color.gray_theme));
            mOuterSideCircleStroke = array.getDimension(R.styleable.Chart_outSideCircleStroke, ScreenUtils.dp2px(getContext(), 2));
        }
        finally
        {
            // Recycled in finally so the TypedArray is returned even if a getter throws.
            array.recycle();
        }
        // The paints copy field values here, so a later change to a colour or stroke field does
        // not reach an existing Paint.
        init();
    }


    /**
     * Builds one Paint per layer, then switches the view to a software layer so the bottom ring's
     * shadow and the SRC_ATOP blend render through the software pipeline.
     */
    private void init()
    {
        mInsideCircleBottomPaint = new Paint();
        mInsideCircleBottomPaint.setColor(mInsideCircleBottomColor);
        mInsideCircleBottomPaint.setAntiAlias(true);
        mInsideCircleBottomPaint.setStrokeJoin(Paint.Join.ROUND);
        mInsideCircleBottomPaint.setStrokeCap(Paint.Cap.ROUND);
        mInsideCircleBottomPaint.setStyle(Paint.Style.STROKE);
        mInsideCircleBottomPaint.setStrokeWidth(mInsideCircleStroke);

        /*注意添加PorterDuffXfermode*/
        mInsideCircleTopPaint = new Paint();
        // With SRC_ATOP the progress arc shows only where the bottom ring's pixels already are, so
        // it has to be drawn after that ring.
        mInsideCircleTopPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        //圆弧的样式（圆角，连接点）
        mInsideCircleTopPaint.setAntiAlias(true);
        mInsideCircleTopPaint.setStrokeJoin(Paint.Join.ROUND);
        mInsideCircleTopPaint.setStrokeCap(Paint.Cap.ROUND);
        mInsideCircleTopPaint.setStyle(Paint.Style.STROKE);
        mInsideCircleTopPaint.setStrokeWidth(mInsideCircleStroke);
        // Stroke width and round caps match the bottom paint, so the progress arc lines up exactly
        // with the ring under it.
        mInsideCircleTopPaint.setDither(true);

        //外边框画笔
        mOutSideCirclePaint = new Paint();
        mOutSideCirclePaint.setAntiAlias(true);
        mOutSideCirclePaint.setStrokeJoin(Paint.Join.ROUND);
        mOutSideCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mOutSideCirclePaint.setStyle(Paint.Style.STROKE);
        mOutSideCirclePaint.setColor(mOuterSideColor);
        mOutSideCirclePaint.setStrokeWidth(mOuterSideCircleStroke);

        //刻度线画笔
        mTickMarkPaint = new Paint();
        mTickMarkPaint.setAntiAlias(true);
        mTickMarkPaint.setColor(mTickMarkColor);
        // One paint draws both tick lines and their labels, so it carries the outer arc's stroke
        // width and the tick text size and alignment.
        mTickMarkPaint.setStrokeWidth(mOuterSideCircleStroke);
        mTickMarkPaint.setTextSize(mTickMarkTextSize);
        mTickMarkPaint.setTextAlign(Paint.Align.CENTER);
        //中心文字画笔
        mCenterTopPaint = new Paint();
        mCenterTopPaint.setAntiAlias(true);
        mCenterTopPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTopPaint.setTextSize(mCenterTopTextSize);
        mCenterTopPaint.setColor(mCenterTopTextColor);

        mCenterBottomPaint = new Paint();
        mCenterBottomPaint.setAntiAlias(true);
        mCenterBottomPaint.setTextAlign(Paint.Align.CENTER);
        mCenterBottomPaint.setTextSize(mCenterBottomTextSize);
        mCenterBottomPaint.setColor(mCenterBottomTextColor);

        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // mCenterY adds the top padding to half the measured height; bottom padding is not
        // subtracted.
        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2 + getPaddingTop();
        //渐变色   位置在中心点
        SweepGradient sweepGradient=new SweepGradient(mCenterX,mCenterY, mInsideProgressColors,mColorDuration);
        // The gradient is rebuilt at the current centre on each draw. Its stops at 0, 0.25, 0.5
        // and 1 fall at 0°, 90°, 180° and 360°, measured clockwise from the positive x axis.
        mInsideCircleTopPaint.setShader(sweepGradient);


        //底下外阴影
        mInsideCircleBottomPaint.setShadowLayer(10, 2, 2, 0x8058E635);
        //绘制底部圆弧
        canvas.drawArc(mCenterX - mInsideCircleRadio, mCenterY - mInsideCircleRadio,
                mCenterX + mInsideCircleRadio, mCenterY + mInsideCircleRadio,
                mStartAngle, mSweepAngle, false, mInsideCircleBottomPaint);

        //绘制顶部圆弧
        canvas.drawArc(mCenterX - mInsideCircleRadio, mCenterY - mInsideCircleRadio,
                mCenterX + mInsideCircleRadio, mCenterY + mInsideCircleRadio,
                mStartAngle, mTopSweepAngle, false, mInsideCircleTopPaint);

        //绘制外框
        canvas.drawArc(mCenterX - mOuterSideCircleRadio, mCenterY - mOuterSideCircleRadio,
                mCenterX + mOuterSideCircleRadio, mCenterY + mOuterSideCircleRadio,
                mStartAngle, mSweepAngle, false, mOutSideCirclePaint);

        //绘制刻度线
        double step=(float) mSweepAngle/mTickMarkNum;
        //与圆环起始角度的偏移量
        float offsetAngle=(360-mSweepAngle)/2;
        // Runs mTickMarkNum + 1 times so both ends of the arc get a tick: 11 ticks, 29° apart,
        // across the 290° sweep.
        for (int i = 0; i < mTickMarkNum+1; i++)
        {
            // offsetAngle is (360 - 290) / 2 = 35, worked in int division, so an odd gap would be
            // truncated. The angle counts clockwise from straight down because x uses -sin and y
            // uses +cos: 35° lands at the lower-left start of the ring, and 180° is the top.
            double angle = (offsetAngle+i*step) * Math.PI / 180;
            // Each tick runs outward from the outer arc's radius to that radius plus
            // mTickMarkLength, with coordinates cut to int.
            canvas.drawLine((int) (mCenterX - mOuterSideCircleRadio * Math.sin(angle)),
                    (int) (mCenterY + mOuterSideCircleRadio * Math.cos(angle)),
                    (int) (mCenterX - (mOuterSideCircleRadio+mTickMarkLength) * Math.sin(angle)),
                    (int) (mCenterY + (mOuterSideCircleRadio+mTickMarkLength) * Math.cos(angle)),
                    mTickMarkPaint);

            // Label anchors sit 60 px past the outer arc. The text is drawn 20 px below that point
            // and labelled i*10, so with 10 ticks the labels run 0 to 100.
            int x=(int)(mCenterX - (mOuterSideCircleRadio+mSpacingFromTextOutSizeCircle) * Math.sin(angle));
            int y=(int)(mCenterY + (mOuterSideCircleRadio+mSpacingFromTextOutSizeCircle) * Math.cos(angle));

            //填写刻度线数值
            canvas.drawText(String.valueOf(i*10),x,y+20,mTickMarkPaint);
        }

        //绘制中心剩余时间文字

        canvas.drawText(mTimeLeft != null ? mTimeLeft : "",
                mCenterX,
                mCenterY + mCenterBottomTextSize,
                mCenterBottomPaint);


    }

    public void setProgress(int progress)
    {
        // Maps a 0–100 percent onto the 290° sweep, then cuts it to int: 50 gives 145°, and 33
        // gives 95.7, stored as 95. Until this is first called, the field starts at the full
        // sweep, so the arc shows full.
        mTopSweepAngle=(int)((float) progress/100*mSweepAngle);

        invalidate();
    }

    public void setTimeLeft(String timeLeft)
    {
        // The text is drawn centred on mCenterX, with its baseline one bottom-text size below the
        // centre.
        mTimeLeft = timeLeft;
        invalidate();

    }

    public float getmInsideCircleRadio()
    {
        return mInsideCircleRadio;
    }

    public void setmInsideCircleRadio(float mInsideCircleRadio)
    {
        // Changes only the ring's radius; the stroke width kept in the paints stays the same.
        this.mInsideCircleRadio = mInsideCircleRadio;
        invalidate();
    }

    public void setmOuterSideCircleRadio(float mOuterSideCircleRadio)
    {
        this.mOuterSideCircleRadio = mOuterSideCircleRadio;
        invalidate();
    }
}
