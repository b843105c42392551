/*
 * Wraps a SeekBar and three text labels, inflated from a layout, into a widget whose current-value
 * label slides along with the thumb. The constructor reads drawables and the maximum from XML
 * attributes, inflates and sets up the children, and then registers itself as the seek listener,
 * so the children exist before any setter runs. Every progress change updates the label text,
 * forwards the value to the stored callback, and recomputes the label's left margin from the bar's
 * measured width.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.stp.R;

public class CustomeSeekbar extends LinearLayout implements SeekBar.OnSeekBarChangeListener
{
    public static final String TAG = CustomeSeekbar.class.getSimpleName();
    private TextView mTvCurrent;
    private TextView mTvMax;
    private SeekBar mSbProgress;
    private Context mcontext;
    private int shapecircle;
    private int back;
    private  int max;
    private int min;
    private TextView mTvMin;
    private IOnProgressChangedListener progressListener;

    public CustomeSeekbar(Context context)
    {
        this(context, null);
    }

    public CustomeSeekbar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomeSeekbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs,defStyleAttr);
        this.mcontext=context;
        // Attributes are read by index into the styleable array. A resource id of 0 or a max of 0
        // means the attribute was absent, and the checks in initview then skip that drawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomeSeekbar);
        shapecircle = typedArray.getResourceId(2, 0);
        back = typedArray.getResourceId(0, 0);
        max = typedArray.getInt(1, 0);
        typedArray.recycle();
        initview(context);
        initevent();
    }

    private void initview(Context context)
    {
        View inflate = LayoutInflater.from(context).inflate(R.layout.custome_seekbar, this, true);
        mTvCurrent = (TextView) inflate.findViewById(R.id.tv_current);
        mTvMax = (TextView) inflate.findViewById(R.id.tv_max);
        mTvMin = (TextView) inflate.findViewById(R.id.tv_min);
        mSbProgress = (SeekBar) inflate.findViewById(R.id.sb_progress);
        // min still holds its default 0 during construction, and setMin later only stores the
        // value, so the minimum label keeps the text set here.
        mSbProgress.setMax(max);
        mTvMin.setText(""+min);
        mTvMax.setText(""+max);
        if(back!=0)
        {
            mSbProgress.setProgressDrawable(getResources().getDrawable(back));
        }
        if (shapecircle!=0)
        {
            mSbProgress.setThumb(getResources().getDrawable(shapecircle));
        }

    }
    public void setMax(int max)
    {
        this.max=max;
        mTvMax.setText(""+max);
        mSbProgress.setMax(max);
    }
    public void setMin(int min)
    {
        this.min=min;
    }
    public int getProgress(){
        // A progress of 0 is treated as unset and replaced by min. setProgress fires
        // onProgressChanged, so the label and the callback also see the new value.
        if(mSbProgress.getProgress()==0){
            mSbProgress.setProgress(min);
        }
        return mSbProgress.getProgress();
    }
    public interface IOnProgressChangedListener
    {
        void onProgressChanged(int progress);
    }

    public void setOnProgressChangedListener(IOnProgressChangedListener listener)
    {
        this.progressListener = listener;
    }

    private void initevent()
    {
        mSbProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        mTvCurrent.setText(progress + "个月");
        // The callback is whatever setOnProgressChangedListener stored, and it runs on every
        // change, including programmatic ones such as the one in getProgress.
        progressListener.onProgressChanged(progress);
        int sbWidth = (mSbProgress.getMeasuredWidth())-ScreenUtils.dp2px(mcontext,10.0F);
        int tvWidth = mTvCurrent.getMeasuredWidth()/2;
        // The label is centred on the thumb's estimated x by subtracting half its width, then
        // clamped at 0. Example: a bar 500 px wide after the 10 dp inset, max 10, progress 4 and a
        // 60 px label give 4 * 500 / 10 - 30 = 170. Multiplying before dividing keeps integer
        // precision.
        int params = progress * sbWidth / seekBar.getMax() - tvWidth;

        if (params < 0)
        {
            params = 0;
        }
        ViewGroup.LayoutParams layoutParams = mSbProgress.getLayoutParams();

        Log.e(TAG, "onProgressChanged: leftmargin"+params );
        LinearLayout.LayoutParams tvparams = (LayoutParams) mTvCurrent.getLayoutParams();
        tvparams.leftMargin = params;
        // Re-measuring the bar at its current exact size and reapplying both sets of layout params
        // makes the new margin take effect in the next layout pass.
        mSbProgress.measure(View.MeasureSpec.makeMeasureSpec(mSbProgress.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mSbProgress.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        mSbProgress.setLayoutParams(layoutParams);
        mTvCurrent.setLayoutParams(tvparams);

    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {


    }
}
