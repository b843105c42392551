/*
 * RecyclerView adapter for unpaid orders. onCreateViewHolder inflates the appointment-recorder row
 * layout and wraps it in a ViewHolder, which ButterKnife fills with the row's views. getItemCount
 * reports the size of mData.
 */
package com.nordaro.stp.biz.main.car.unpayorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.stp.R;

import java.util.List;

/**
 * 待支付订单适配器
 */
public class UnPayOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * This list is the row source; when it is null the adapter reports zero rows.
     */
    private List<UnPayOrder> mData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so the row gets the right layout params, but not attached to it,
        // because RecyclerView adds the view itself. viewType is ignored, so every row uses this
        // one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_appointment_recorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds one row's views; the constructor fills the fields through ButterKnife.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_tx)
        TextView tvAppointmentRecorderLeastTime;
        @BindView(R.id.divider)
        View tvAppointmentRecorderDivider;
        @BindView(R.id.tv_car_place_no)
        TextView tvAppointmentRecorderCarPlaceNo;
        @BindView(R.id.tv_status)
        TextView tvAppointmentRecorderCarStatus;
        @BindView(R.id.tv_left_time)
        TextView tvAppointmentRecorderCarStatusVal;
        @BindView(R.id.tv_car_num)
        TextView tvAppointmentRecorderCarCarNum;
        @BindView(R.id.tv_complex_name)
        TextView tvAppointmentRecorderCarComplexName;
        @BindView(R.id.tv_car_place_name)
        TextView tvAppointmentRecorderCarPlaceName;
        @BindView(R.id.tv_time)
        TextView tvAppointmentRecorderCarTime;
        @BindView(R.id.tv_appointment_time)
        TextView tvAppointmentRecorderAppointmentTime;
        @BindView(R.id.tv_call_owner)
        TextView tvAppointmentRecorderCallOwner;
        @BindView(R.id.tv_cancel_appointment)
        TextView tvAppointmentRecorderCancelAppointment;
        @BindView(R.id.tv_complaint)
        TextView tvAppointmentRecorderComplaint;
        @BindView(R.id.tv_pay_now)
        TextView tvAppointmentRecorderPayNow;
        @BindView(R.id.tv_default_pay)
        TextView tvAppointmentRecorderDefaultPay;
        @BindView(R.id.tv_renewal)
        TextView tvAppointmentRecorderRenewal;
        @BindView(R.id.tv_end)
        TextView tvAppointmentRecorderEnd;
        @BindView(R.id.ll_bottom_container)
        LinearLayout llAppointmentRecorderBottomContainer;

        ViewHolder(View view) {
            super(view);
            // Binds against the row view, so every annotated id must exist in the inflated layout
            // or construction fails.
            ButterKnife.bind(this, view);
        }
    }


}
