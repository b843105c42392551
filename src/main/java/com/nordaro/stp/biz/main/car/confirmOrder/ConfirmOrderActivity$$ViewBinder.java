/*
 * Binds the confirm-order screen's views into ConfirmOrderActivity fields, wires its pay button,
 * and clears them all again on unbind. bind creates an InnerUnbinder whose constructor finds each
 * view in the source by resource ID and casts it to the field's type. The pay view also gets a
 * click listener that forwards to the activity's onViewClicked. unbind reverses this for the same
 * set of fields, removes that listener and drops the target, so it can succeed only once per bind.
 */
package com.nordaro.stp.biz.main.car.confirmOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * Each bind call makes a fresh unbinder, and the returned object is the only handle for releasing
 * that binding.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
        /**
         * Non-null while bound; unbind treats null here as the sign that the bindings are already
         * gone.
         */
        protected T target;

        /**
         * Keeps the pay view after the target's field has been nulled, so unbind can still remove
         * the click listener from it.
         */
        private View view2131231709;

        /**
         * The fields set here are the same ones unbind clears, so a view added to one list needs a
         * matching line in the other.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws if the ID is not found in the source or the view is
            // not of the given class; the quoted text names the field in that error.
            target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
            target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
            target.tvCarNo = finder.findRequiredViewAsType(source, R.id.tv_car_no_, "field 'tvCarNo'", TextView.class);
            target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
            target.tvTotalFee = finder.findRequiredViewAsType(source, R.id.tv_total_fee_, "field 'tvTotalFee'", TextView.class);
            target.tvServerFee = finder.findRequiredViewAsType(source, R.id.tv_server_fee_, "field 'tvServerFee'", TextView.class);
            target.tvCarNo_ = finder.findRequiredViewAsType(source, R.id.tv_Car_no_, "field 'tvCarNo_'", TextView.class);
            target.tvConfirmOrderCarPlaceNum = finder.findRequiredViewAsType(source, R.id.tv_confirm_order_car_place_num, "field 'tvConfirmOrderCarPlaceNum'", TextView.class);
            target.tvCarPlace = finder.findRequiredViewAsType(source, R.id.tv_Car_Place, "field 'tvCarPlace'", TextView.class);
            target.tvConfirmOrderCarPlaceName = finder.findRequiredViewAsType(source, R.id.tv_confirm_order_car_place_name, "field 'tvConfirmOrderCarPlaceName'", TextView.class);
            target.tvOrderType = finder.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
            target.tvOrderTypeVal = finder.findRequiredViewAsType(source, R.id.tv_orderType_val, "field 'tvOrderTypeVal'", TextView.class);
            target.llOrderType = finder.findRequiredViewAsType(source, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
            target.tvScheduleTime = finder.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tvScheduleTime'", TextView.class);
            target.tvConfirmOrderScheduleTime = finder.findRequiredViewAsType(source, R.id.tv_confirm_order_schedule_time, "field 'tvConfirmOrderScheduleTime'", TextView.class);
            target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
            target.tvConfirmOrderStartTime = finder.findRequiredViewAsType(source, R.id.tv_confirm_order_start_time, "field 'tvConfirmOrderStartTime'", TextView.class);
            target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
            target.tvConfirmOrderEndTime = finder.findRequiredViewAsType(source, R.id.tv_confirm_order_end_time, "field 'tvConfirmOrderEndTime'", TextView.class);
            target.tvOverTimeStart = finder.findRequiredViewAsType(source, R.id.tv_over_time_start, "field 'tvOverTimeStart'", TextView.class);
            target.tvOverTimeStartVal = finder.findRequiredViewAsType(source, R.id.tv_over_time_start_val, "field 'tvOverTimeStartVal'", TextView.class);
            target.llOverTimeBegin = finder.findRequiredViewAsType(source, R.id.ll_over_time_begin, "field 'llOverTimeBegin'", LinearLayout.class);
            target.tvOverTimeEnd = finder.findRequiredViewAsType(source, R.id.tv_over_time_end, "field 'tvOverTimeEnd'", TextView.class);
            target.tvOverTimeEndVal = finder.findRequiredViewAsType(source, R.id.tv_over_time_end_val, "field 'tvOverTimeEndVal'", TextView.class);
            target.llOverTimeEnd = finder.findRequiredViewAsType(source, R.id.ll_over_time_end, "field 'llOverTimeEnd'", LinearLayout.class);
            // The pay view is first fetched without a type because it serves as both a field and a
            // click target, and the description string covers both roles for error reporting.
            view = finder.findRequiredView(source, R.id.tv_confirm_order_pay, "field 'tvConfirmOrderPay' and method 'onViewClicked'");
            target.tvConfirmOrderPay = finder.castView(view, R.id.tv_confirm_order_pay, "field 'tvConfirmOrderPay'");
            view2131231709 = view;
            // DebouncingOnClickListener ignores a click that arrives before it has re-enabled
            // itself after the previous one, so a quick double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind, or one after the bindings are cleared, throws instead of doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Once these are null, activity code that still touches the views gets a
            // NullPointerException.
            target.ivTitleBack = null;
            target.tvTitle = null;
            target.titleRightBtn = null;
            target.ivTitleRightBtn = null;
            target.tvCarNo = null;
            target.tvUnit = null;
            target.tvTotalFee = null;
            target.tvServerFee = null;
            target.tvCarNo_ = null;
            target.tvConfirmOrderCarPlaceNum = null;
            target.tvCarPlace = null;
            target.tvConfirmOrderCarPlaceName = null;
            target.tvOrderType = null;
            target.tvOrderTypeVal = null;
            target.llOrderType = null;
            target.tvScheduleTime = null;
            target.tvConfirmOrderScheduleTime = null;
            target.tvStartTime = null;
            target.tvConfirmOrderStartTime = null;
            target.tvEndTime = null;
            target.tvConfirmOrderEndTime = null;
            target.tvOverTimeStart = null;
            target.tvOverTimeStartVal = null;
            target.llOverTimeBegin = null;
            target.tvOverTimeEnd = null;
            target.tvOverTimeEndVal = null;
            target.llOverTimeEnd = null;
            target.tvConfirmOrderPay = null;

            // The anonymous listener captures target, so detaching it stops the view from keeping
            // the activity reachable.
            view2131231709.setOnClickListener(null);
            view2131231709 = null;

            // Cleared last so the check at the top trips on any later call.
            this.target = null;
        }
    }
}
