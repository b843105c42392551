/*
 * Spaces the items of a charging pile grid in a RecyclerView. Every item gets a top offset of gap
 * dp converted to pixels, and items in the first or last column have their left or right offset
 * set to 0.
 */
package com.nordaro.stp.biz.home.chargingPile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordaro.commonutils.view.ScreenUtils;

public class ChargePileItemDecoration extends RecyclerView.ItemDecoration{
    private int itemPerLine ;
    private int gap ;

    public ChargePileItemDecoration(int itemPerLine,int gap) {
        this.itemPerLine = itemPerLine;
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view); //获取view 在adapter中的位置
        // With itemPerLine 3, positions 0, 3 and 6 form the first column, and 2, 5 and 8 form the
        // last.
        if(position%itemPerLine==0){
            outRect.left = 0;
        }else {
            int frameworkPosition = parent.getChildLayoutPosition(view);//获取view 的下标
            if(frameworkPosition%itemPerLine == itemPerLine-1){
                outRect.right = 0;
            }
        }
        outRect.top = ScreenUtils.dp2px(parent.getContext(),gap);

    }
}
