/*
 * Renders owner review entries as RecyclerView rows. onCreateViewHolder inflates a row, the
 * ViewHolder looks up its eight text views once, and onBindViewHolder fills them from the DataBean
 * at that position. The list is held by reference, so the owning fragment changes it and then
 * calls notifyDataSetChanged. Taps on the delete label and on the whole row go out through two
 * listener interfaces, which must be set before the first tap because the click handlers call them
 * directly.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaro.stp.R;

import java.util.ArrayList;

public class OwnerInfoReviewAdapter extends RecyclerView.Adapter<OwnerInfoReviewAdapter.ViewHolder> {
    /**
     * Same list instance the constructor receives. The adapter never adds or removes entries
     * itself, and getItemCount reads its size on every call.
     */
    private ArrayList<ResultBean.DataBean> mData;
    private Context context;
    private IOnClickListener onClickListener;
    private OnItemClickListener onItemClickListener;

    OwnerInfoReviewAdapter(Context context, ArrayList<ResultBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_owner_msg_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        ResultBean.DataBean bean = mData.get(position);
        // Joins complex, area and the fbur field with dashes, using an empty string for any null
        // or empty part so both dashes always appear. For example, complex "A", no area and fbur
        // "3" give "A--3".
        String address = (!TextUtils.isEmpty(bean.getComplexname()) ? bean.getComplexname() : "") + "-"
                + (!TextUtils.isEmpty(bean.getAreaname()) ? bean.getAreaname() : "") + "-"
                + (!TextUtils.isEmpty(bean.getFbur()) ? bean.getFbur() : "");
        viewHolder.addressVal.setText(address);
        viewHolder.time.setText(bean.getCtime());
        viewHolder.ownVal.setText(bean.getFrealname());
        viewHolder.phoneVal.setText(bean.getFphonenum());

        // Shows exactly one of the three state labels: -1 the not-passed label, 0 the waiting
        // label, 1 the passed label. These match the state codes the fragment sends for its
        // refused, waiting and passed tabs.
        int statevalue = bean.getStatevalue();
        switch (statevalue) {
            case -1:
                viewHolder.tvStateNot.setVisibility(View.VISIBLE);
                viewHolder.tvStatePassed.setVisibility(View.GONE);
                viewHolder.tvStateWait.setVisibility(View.GONE);
                break;
            case 0:
                viewHolder.tvStateNot.setVisibility(View.GONE);
                viewHolder.tvStatePassed.setVisibility(View.GONE);
                viewHolder.tvStateWait.setVisibility(View.VISIBLE);
                break;

            case 1:
                viewHolder.tvStateNot.setVisibility(View.GONE);
                viewHolder.tvStatePassed.setVisibility(View.VISIBLE);
                viewHolder.tvStateWait.setVisibility(View.GONE);
                break;
        }
        // positions are shifted by one for the list's refresh header
        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens rather than capturing position
                // at bind time, so the index follows the row if items move.
                onClickListener.onClick(viewHolder.getAdapterPosition() - 1);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(viewHolder.getAdapterPosition() - 1);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Final fields filled once per inflated row, so binding a recycled row needs no further
         * findViewById lookups.
         */
        final TextView ownVal, time, addressVal, phoneVal, tvStateWait, tvStatePassed, tvStateNot, tvDel;

        ViewHolder(View view) {
            super(view);
            ownVal = view.findViewById(R.id.tv_owner_val);
            time = view.findViewById(R.id.tv_time);
            addressVal = view.findViewById(R.id.tv_address_val);
            phoneVal = view.findViewById(R.id.tv_phone_val);
            tvStateWait = view.findViewById(R.id.tv_state_wait);
            tvStatePassed = view.findViewById(R.id.tv_state_pass);
            tvStateNot = view.findViewById(R.id.tv_state_not);
            tvDel = view.findViewById(R.id.tv_del);
        }
    }

    /**
     * Receives the row index after the one-position shift, which the fragment uses directly as an
     * index into its own list.
     */
    interface IOnClickListener {
        void onClick(int pos);
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(int pos);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
