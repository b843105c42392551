/*
 * Binds a list of strings into rows of the given layout through BaseQuickAdapter. Each string
 * becomes the car-space number text, and clicks on four child views are registered so the
 * adapter's item-child click listener receives them.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordaro.stp.R;

import java.util.List;

public class RentalRecorderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RentalRecorderAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_car_place_no, item)
                .addOnClickListener(R.id.tv_call_owner)
                .addOnClickListener(R.id.tv_cancel_appointment)
                .addOnClickListener(R.id.tv_complaint)
                .addOnClickListener(R.id.tv_pay_now);
    }
}
