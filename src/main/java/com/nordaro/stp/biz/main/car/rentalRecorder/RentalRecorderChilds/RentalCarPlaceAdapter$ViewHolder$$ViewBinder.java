/*
 * Fills the view fields of a RentalCarPlaceAdapter.ViewHolder from its row layout and later clears
 * them. bind passes the work to InnerUnbinder, whose constructor looks up twelve views by id and
 * stores them on the holder. The returned Unbinder nulls those same fields, and it can be used
 * only once.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class RentalCarPlaceAdapter$ViewHolder$$ViewBinder<T extends RentalCarPlaceAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens in the constructor, so every field is already set when bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder it bound so that unbind can reach the same fields; a null target means the
   * bindings were already released.
   */
  protected static class InnerUnbinder<T extends RentalCarPlaceAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the layout lacks the id, or the view is not of the given
      // class, the Finder raises an error that quotes the field description string. The ids here
      // must therefore match the @BindView ids on the holder.
      target.tvAppointmentRecorderCarPlaceNo = finder.findRequiredViewAsType(source, R.id.tv_car_place_no, "field 'tvAppointmentRecorderCarPlaceNo'", TextView.class);
      target.tvAppointmentRecorderCarStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvAppointmentRecorderCarStatus'", TextView.class);
      target.tvAppointmentRecorderCarStatusVal = finder.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvAppointmentRecorderCarStatusVal'", TextView.class);
      target.tvAppointmentRecorderCarCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvAppointmentRecorderCarCarNum'", TextView.class);
      target.tvAppointmentRecorderComplexName = finder.findRequiredViewAsType(source, R.id.tv_complex_name, "field 'tvAppointmentRecorderComplexName'", TextView.class);
      target.tvAppointmentRecorderCarTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvAppointmentRecorderCarTime'", TextView.class);
      target.tvAppointmentRecorderCallOwner = finder.findRequiredViewAsType(source, R.id.tv_call_owner, "field 'tvAppointmentRecorderCallOwner'", TextView.class);
      target.tvAppointmentRecorderComplaint = finder.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvAppointmentRecorderComplaint'", TextView.class);
      target.tvAppointmentRecorderCarPlaceName = finder.findRequiredViewAsType(source, R.id.tv_car_place_name, "field 'tvAppointmentRecorderCarPlaceName'", TextView.class);
      target.tvAppointmentRecorderAppointmentTime = finder.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentRecorderAppointmentTime'", TextView.class);
      target.llAppointmentBottomContainer = finder.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llAppointmentBottomContainer'", LinearLayout.class);
      target.tvAppointmentRecorderend = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tvAppointmentRecorderend'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here rather than doing nothing, because the first call
      // clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAppointmentRecorderCarPlaceNo = null;
      target.tvAppointmentRecorderCarStatus = null;
      target.tvAppointmentRecorderCarStatusVal = null;
      target.tvAppointmentRecorderCarCarNum = null;
      target.tvAppointmentRecorderComplexName = null;
      target.tvAppointmentRecorderCarTime = null;
      target.tvAppointmentRecorderCallOwner = null;
      target.tvAppointmentRecorderComplaint = null;
      target.tvAppointmentRecorderCarPlaceName = null;
      target.tvAppointmentRecorderAppointmentTime = null;
      target.llAppointmentBottomContainer = null;
      target.tvAppointmentRecorderend = null;

      // Dropping the holder reference releases the holder and also makes the check above catch a
      // repeated unbind.
      this.target = null;
    }
  }
}
