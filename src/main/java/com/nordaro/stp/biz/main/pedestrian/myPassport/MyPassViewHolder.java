/*
 * Plain RecyclerView holder that stores its item view and adds no fields.
 */
package com.nordaro.stp.biz.main.pedestrian.myPassport;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyPassViewHolder extends RecyclerView.ViewHolder{
    public MyPassViewHolder(View itemView) {
        super(itemView);
    }
}
