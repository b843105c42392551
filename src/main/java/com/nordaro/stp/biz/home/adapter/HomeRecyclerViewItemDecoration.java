/*
 * Adds the constructor's space value as a gap below every RecyclerView item; the superclass call
 * first resets all offsets to zero, so only the bottom offset is applied.
 */
package com.nordaro.stp.biz.home.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
    }

    public HomeRecyclerViewItemDecoration(int space) {
        this.mSpace = space;
    }
}
