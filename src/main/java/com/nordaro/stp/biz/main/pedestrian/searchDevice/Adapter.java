/*
 * Declares a RecyclerView adapter over generic view holders, with four int constants naming row
 * kinds: a permitted-devices title, a recent-devices title, a permitted device and a recent
 * device. getItemViewType defers to the RecyclerView default.
 */
package com.nordaro.stp.biz.main.pedestrian.searchDevice;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HAS_PERMISSION_TITLE = 0;
    public static final int RECENT_DEVICES_TITLE = 1;
    public static final int HAS_PERMISSION_DEVICE = 2;
    public static final int RECENT_DEVICE = 3;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
