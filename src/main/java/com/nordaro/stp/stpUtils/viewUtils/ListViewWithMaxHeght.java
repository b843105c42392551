/*
 * A ListView that caps its own measured height at a pixel limit, taken from a dimension resource
 * unless one is set through the setter.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.nordaro.stp.R;

public class ListViewWithMaxHeght extends ListView {
    private int listViewHeight=-1;

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    public ListViewWithMaxHeght(Context context) {
        super(context);
    }

    public ListViewWithMaxHeght(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWithMaxHeght(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The limit is loaded from the dimension resource unless a caller has already set one.
        if(listViewHeight==-1){
            listViewHeight=getResources().getDimensionPixelOffset(R.dimen.listview_wmh_width);
        }
        // AT_MOST lets the list be shorter than the limit but never taller. A limit below -1
        // leaves the parent's height spec untouched, and setting -1 makes the next measure reload
        // the resource.
        if(listViewHeight>-1){
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
