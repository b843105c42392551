/*
 * Draws a stroked circle in a fixed border color on a transparent background. Nothing is drawn
 * until setBorderWidth sets a nonzero width. That call also gives the view RelativeLayout
 * parameters that center it in its parent.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordaro.stp.R;

public class CircleView extends View {
    private int borderWidth;
    private Paint paint;
    private RectF rectF;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setBorderWidth(int resolutionSideValues, int borderWidth) {
        this.borderWidth = borderWidth;
        // The height adds one border width on each side. For example, 600 and 10 give a view 600
        // wide and 620 tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(resolutionSideValues, resolutionSideValues+(borderWidth*2));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        setLayoutParams(layoutParams);
    }

    private void init() {
        int colorId = R.color.color_circle_camera_border;
        int colorValue = getResources().getColor(colorId);

        setBackgroundColor(Color.TRANSPARENT);

        paint = new Paint();
        paint.setColor(colorValue);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (0 == borderWidth) {
            return;
        }
        paint.setStrokeWidth(borderWidth);
        int left = borderWidth/2;
        // The circle fits a width-sized square centered vertically and inset by half the stroke.
        // For 600x620 with a border of 10, the bounds are 5, 15, 595, 605.
        int top = (int) ((getHeight()-getWidth())/2+borderWidth/2);
        int right = (getWidth()-borderWidth/2);
        int bottom = (getHeight()-getWidth())/2+getWidth()-borderWidth/2;
        // The bounds are computed on the first draw with a nonzero border and kept after that.
        if (null == rectF) {
            rectF = new RectF(left, top, right, bottom);
        }
        canvas.drawArc(rectF, 0, 360, false, paint);
    }
}
