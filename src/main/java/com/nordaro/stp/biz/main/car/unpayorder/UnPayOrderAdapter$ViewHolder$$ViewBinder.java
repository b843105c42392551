/*
 * Looks up the eighteen views of an UnPayOrderAdapter row and stores them in the ViewHolder's
 * fields. The constructor does all the lookups. unbind sets each field to null and then drops the
 * holder, and a second unbind throws.
 */
package com.nordaro.stp.biz.main.car.unpayorder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * Reached from ButterKnife.bind(this, view) in the ViewHolder constructor; each call gives a new
 * unbinder for that holder.
 */
public class UnPayOrderAdapter$ViewHolder$$ViewBinder<T extends UnPayOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UnPayOrderAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * All lookups are required, so the row layout must contain every id with a view of the
     * matching class; otherwise binding fails and names the field. The ids are looked up in the
     * view the holder was built with, which the adapter inflates from the appointment-recorder
     * item layout.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvAppointmentRecorderLeastTime = finder.findRequiredViewAsType(source, R.id.tv_top_tx, "field 'tvAppointmentRecorderLeastTime'", TextView.class);
      // The divider field is typed as a plain View, so it is fetched without the typed lookup used
      // for the other fields.
      target.tvAppointmentRecorderDivider = finder.findRequiredView(source, R.id.divider, "field 'tvAppointmentRecorderDivider'");
      target.tvAppointmentRecorderCarPlaceNo = finder.findRequiredViewAsType(source, R.id.tv_car_place_no, "field 'tvAppointmentRecorderCarPlaceNo'", TextView.class);
      target.tvAppointmentRecorderCarStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvAppointmentRecorderCarStatus'", TextView.class);
      target.tvAppointmentRecorderCarStatusVal = finder.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvAppointmentRecorderCarStatusVal'", TextView.class);
      target.tvAppointmentRecorderCarCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvAppointmentRecorderCarCarNum'", TextView.class);
      target.tvAppointmentRecorderCarComplexName = finder.findRequiredViewAsType(source, R.id.tv_complex_name, "field 'tvAppointmentRecorderCarComplexName'", TextView.class);
      target.tvAppointmentRecorderCarPlaceName = finder.findRequiredViewAsType(source, R.id.tv_car_place_name, "field 'tvAppointmentRecorderCarPlaceName'", TextView.class);
      target.tvAppointmentRecorderCarTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvAppointmentRecorderCarTime'", TextView.class);
      target.tvAppointmentRecorderAppointmentTime = finder.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentRecorderAppointmentTime'", TextView.class);
      target.tvAppointmentRecorderCallOwner = finder.findRequiredViewAsType(source, R.id.tv_call_owner, "field 'tvAppointmentRecorderCallOwner'", TextView.class);
      target.tvAppointmentRecorderCancelAppointment = finder.findRequiredViewAsType(source, R.id.tv_cancel_appointment, "field 'tvAppointmentRecorderCancelAppointment'", TextView.class);
      target.tvAppointmentRecorderComplaint = finder.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvAppointmentRecorderComplaint'", TextView.class);
      target.tvAppointmentRecorderPayNow = finder.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvAppointmentRecorderPayNow'", TextView.class);
      target.tvAppointmentRecorderDefaultPay = finder.findRequiredViewAsType(source, R.id.tv_default_pay, "field 'tvAppointmentRecorderDefaultPay'", TextView.class);
      target.tvAppointmentRecorderRenewal = finder.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvAppointmentRecorderRenewal'", TextView.class);
      target.tvAppointmentRecorderEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tvAppointmentRecorderEnd'", TextView.class);
      target.llAppointmentRecorderBottomContainer = finder.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llAppointmentRecorderBottomContainer'", LinearLayout.class);
    }

    /**
     * Mirrors the constructor one field at a time. No listeners were attached, so setting the
     * fields to null is all the cleanup needed.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAppointmentRecorderLeastTime = null;
      target.tvAppointmentRecorderDivider = null;
      target.tvAppointmentRecorderCarPlaceNo = null;
      target.tvAppointmentRecorderCarStatus = null;
      target.tvAppointmentRecorderCarStatusVal = null;
      target.tvAppointmentRecorderCarCarNum = null;
      target.tvAppointmentRecorderCarComplexName = null;
      target.tvAppointmentRecorderCarPlaceName = null;
      target.tvAppointmentRecorderCarTime = null;
      target.tvAppointmentRecorderAppointmentTime = null;
      target.tvAppointmentRecorderCallOwner = null;
      target.tvAppointmentRecorderCancelAppointment = null;
      target.tvAppointmentRecorderComplaint = null;
      target.tvAppointmentRecorderPayNow = null;
      target.tvAppointmentRecorderDefaultPay = null;
      target.tvAppointmentRecorderRenewal = null;
      target.tvAppointmentRecorderEnd = null;
      target.llAppointmentRecorderBottomContainer = null;

      // Drops the holder so this unbinder keeps no reference to the row.
      this.target = null;
    }
  }
}
