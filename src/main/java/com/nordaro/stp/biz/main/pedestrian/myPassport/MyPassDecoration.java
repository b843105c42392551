package com.nordaro.stp.biz.main.pedestrian.myPassport;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通行证的分割线
 */

public class MyPassDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * space is in pixels, because outRect offsets are pixels.
     */
    public MyPassDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets space on the left, right and bottom, and only position 0 also gets it on
        // top. With space 10 this gives 10 above the first item and 10 between items.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildPosition(view) == 0)
            outRect.top = space;
    }
}
