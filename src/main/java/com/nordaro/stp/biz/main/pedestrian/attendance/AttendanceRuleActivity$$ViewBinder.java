/*
 * Wires the views of AttendanceRuleActivity for Butter Knife. bind creates an InnerUnbinder, and
 * its constructor looks up each view by resource id in the source and writes it into the matching
 * activity field. unbind later sets those same fields back to null. The two calls must pair: after
 * the first unbind the stored target is dropped, so a second call throws instead of running twice.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;

/**
 * Returns a new unbinder for each bind, so every bound activity keeps its own handle for clearing
 * its views.
 */
public class AttendanceRuleActivity$$ViewBinder<T extends AttendanceRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AttendanceRuleActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the id is absent from the source layout or the view has
      // another type. The quoted field name is used to label that failure.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // Divider views are bound as plain View, so no type check or cast is made for them.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      target.tvMonthlyCalendar = finder.findRequiredViewAsType(source, R.id.tv_monthly_calendar, "field 'tvMonthlyCalendar'", TextView.class);
      target.divider2 = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
      target.tvWorkTime = finder.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
      target.divider3 = finder.findRequiredView(source, R.id.divider3, "field 'divider3'");
      target.tvBeLateLeaveEarly = finder.findRequiredViewAsType(source, R.id.tv_be_late_leave_early, "field 'tvBeLateLeaveEarly'", TextView.class);
      target.divider4 = finder.findRequiredView(source, R.id.divider4, "field 'divider4'");
      target.tvLeaveEarly = finder.findRequiredViewAsType(source, R.id.tv_leave_early, "field 'tvLeaveEarly'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvComplex = finder.findRequiredViewAsType(source, R.id.tv_complex, "field 'tvComplex'", TextView.class);
    }

    @Override
    public void unbind() {
      // Copies the field to a local so the null check and the clearing all act on the same
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.ivAvatar = null;
      target.tvName = null;
      target.divider = null;
      target.tvMonthlyCalendar = null;
      target.divider2 = null;
      target.tvWorkTime = null;
      target.divider3 = null;
      target.tvBeLateLeaveEarly = null;
      target.divider4 = null;
      target.tvLeaveEarly = null;
      target.mHeadView = null;
      target.tvComplex = null;

      // Dropping the target last lets the guard above reject any later unbind call.
      this.target = null;
    }
  }
}
