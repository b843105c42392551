/*
 * Adds mSpace pixels below every RecyclerView item and above only the first, so equal gaps
 * separate all items and the list's top edge.
 */
package com.nordaro.stp.stpUtils.viewUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration
{
    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
        if (parent.getChildAdapterPosition(view) == 0)
        {
            outRect.top = mSpace;
        }
    }

    public RecyclerViewItemDecoration(int space) {
       this.mSpace=space;
    }
}
