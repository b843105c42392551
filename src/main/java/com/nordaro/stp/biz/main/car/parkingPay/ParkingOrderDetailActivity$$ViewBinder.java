/*
 * Fills the view fields of a ParkingOrderDetailActivity from its layout and clears them again.
 * bind hands the target, finder and source to InnerUnbinder. Its constructor looks up each view by
 * resource id and stores it in the matching field. unbind later sets every one of those fields
 * back to null. The unbinder holds the only reference to the target, so unbind works once; a
 * second call finds the target already null and throws.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * Generated binder for the order detail screen; the activity's package-private view fields are
 * written directly from here.
 */
public class ParkingOrderDetailActivity$$ViewBinder<T extends ParkingOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens eagerly inside the InnerUnbinder constructor, so every field is set before
    // bind returns; the returned Unbinder is what undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ParkingOrderDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind; the null check in unbind relies on this to refuse a second call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType lookup throws if the id is absent from the source or the view
      // is not of the given class; the quoted field text only feeds that failure message.
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
      target.tvYuan = finder.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
      target.tvDealSuccess = finder.findRequiredViewAsType(source, R.id.tv_deal_success, "field 'tvDealSuccess'", TextView.class);
      target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
      target.tvCarNumValue = finder.findRequiredViewAsType(source, R.id.tv_car_num_value, "field 'tvCarNumValue'", TextView.class);
      // divider is bound as a plain View, so no class check is made for it.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      target.tvTimeIn = finder.findRequiredViewAsType(source, R.id.tv_time_in, "field 'tvTimeIn'", TextView.class);
      target.tvTimeInValue = finder.findRequiredViewAsType(source, R.id.tv_time_in_value, "field 'tvTimeInValue'", TextView.class);
      target.tvTimeParking = finder.findRequiredViewAsType(source, R.id.tv_time_parking, "field 'tvTimeParking'", TextView.class);
      target.tvTimeParkingValue = finder.findRequiredViewAsType(source, R.id.tv_time_parking_value, "field 'tvTimeParkingValue'", TextView.class);
      target.tvOrderCreateTime = finder.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
      target.tvOrderCreateTimeValue = finder.findRequiredViewAsType(source, R.id.tv_order_create_time_value, "field 'tvOrderCreateTimeValue'", TextView.class);
      target.tvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
      target.tvPayTimeValue = finder.findRequiredViewAsType(source, R.id.tv_pay_time_value, "field 'tvPayTimeValue'", TextView.class);
      target.tvOutTime = finder.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
      target.tvOutTimeValue = finder.findRequiredViewAsType(source, R.id.tv_out_time_value, "field 'tvOutTimeValue'", TextView.class);
      target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
      target.tvPayWayValue = finder.findRequiredViewAsType(source, R.id.tv_pay_way_value, "field 'tvPayWayValue'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since the fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The nulled fields must match the constructor's assignments one for one, so that no view
      // reference stays on the activity after unbind.
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvLocation = null;
      target.tvMoney = null;
      target.tvYuan = null;
      target.tvDealSuccess = null;
      target.tvCarNum = null;
      target.tvCarNumValue = null;
      target.divider = null;
      target.tvTimeIn = null;
      target.tvTimeInValue = null;
      target.tvTimeParking = null;
      target.tvTimeParkingValue = null;
      target.tvOrderCreateTime = null;
      target.tvOrderCreateTimeValue = null;
      target.tvPayTime = null;
      target.tvPayTimeValue = null;
      target.tvOutTime = null;
      target.tvOutTimeValue = null;
      target.tvPayWay = null;
      target.tvPayWayValue = null;
      target.mHeadView = null;
      target.ivTitleBack = null;
      target.tvTitle = null;

      // Cleared last, so any later unbind call hits the exception above.
      this.target = null;
    }
  }
}
