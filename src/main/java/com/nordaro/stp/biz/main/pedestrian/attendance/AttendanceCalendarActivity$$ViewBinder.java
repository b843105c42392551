/*
 * Binds the attendance calendar activity's annotated view fields to views found in the given
 * source, and routes clicks on three of those views to the activity's onViewClicked method. bind
 * only creates an InnerUnbinder, whose constructor does every lookup and listener hookup at once.
 * The unbinder keeps the target and the three clickable views so that unbind can null each bound
 * field and detach the listeners. unbind works once: it clears target at the end, and a second
 * call throws IllegalStateException.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;
import com.nordaro.stp.stpUtils.widgets.NordaRoCalendar;

public class AttendanceCalendarActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.pedestrian.attendance.AttendanceCalendarActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  @UiThread
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the constructor, so a missing or wrongly typed required view makes
    // bind itself fail with an exception rather than leaving a null field.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus the three views that got click listeners, because those
   * listeners must be removed again in unbind.
   */
  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.pedestrian.attendance.AttendanceCalendarActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these three fields keeps one clickable view only so unbind can clear its listener;
     * no other code reads them.
     */
    private View view2131231117;

    private View view2131231146;

    private View view2131231857;

    /**
     * Order matters only for the shared local view: each clickable view is found once, cast into
     * its field, remembered, then given its listener before the variable is reused for the next
     * one.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      // The description string names both the field and the method, so a failed lookup reports
      // both uses of this view in its exception message.
      view = finder.findRequiredView(source, R.id.tv_monthly_calendar, "field 'tvMonthlyCalendar' and method 'onViewClicked'");
      target.tvMonthlyCalendar = finder.castView(view, R.id.tv_monthly_calendar, "field 'tvMonthlyCalendar'");
      view2131231857 = view;
      // The debouncing listener from Butter Knife ignores clicks that follow the one just handled
      // too closely, so a quick double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same activity method, which tells the views apart by
          // their id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
      target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
      view2131231117 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view2131231146 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.divider2 = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
      target.calendar = finder.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", NordaRoCalendar.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvTotalTime = finder.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
      target.divider3 = finder.findRequiredView(source, R.id.divider3, "field 'divider3'");
      target.ivStartIcon = finder.findRequiredViewAsType(source, R.id.iv_start_icon, "field 'ivStartIcon'", ImageView.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      target.vGapLine = finder.findRequiredView(source, R.id.v_gap_line, "field 'vGapLine'");
      target.ivEndIcon = finder.findRequiredViewAsType(source, R.id.iv_end_icon, "field 'ivEndIcon'", ImageView.class);
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
      target.tvComplex = finder.findRequiredViewAsType(source, R.id.tv_complex, "field 'tvComplex'", TextView.class);
      target.tvStartState = finder.findRequiredViewAsType(source, R.id.tv_start_state, "field 'tvStartState'", TextView.class);
      target.tvEndState = finder.findRequiredViewAsType(source, R.id.tv_end_state, "field 'tvEndState'", TextView.class);
      target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
      target.ivMiddelIcon = finder.findRequiredViewAsType(source, R.id.iv_middel_icon, "field 'ivMiddelIcon'", ImageView.class);
      target.tvMiddleTime = finder.findRequiredViewAsType(source, R.id.tv_middle_time, "field 'tvMiddleTime'", TextView.class);
      target.tvMiddleState = finder.findRequiredViewAsType(source, R.id.tv_middle_state, "field 'tvMiddleState'", TextView.class);
      target.vGapLine2 = finder.findRequiredView(source, R.id.v_gap_line2, "field 'vGapLine2'");
    }

    @Override
    @CallSuper
    public void unbind() {
      // Reading target into a local first lets the null check detect a second unbind call, since
      // the last step of this method sets the field to null.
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
      target.ivLeft = null;
      target.tvMonth = null;
      target.ivRight = null;
      target.divider2 = null;
      target.calendar = null;
      target.tvDate = null;
      target.tvTotalTime = null;
      target.divider3 = null;
      target.ivStartIcon = null;
      target.tvStartTime = null;
      target.vGapLine = null;
      target.ivEndIcon = null;
      target.tvEndTime = null;
      target.tvComplex = null;
      target.tvStartState = null;
      target.tvEndState = null;
      target.tvNoData = null;
      target.ivMiddelIcon = null;
      target.tvMiddleTime = null;
      target.tvMiddleState = null;
      target.vGapLine2 = null;

      // The anonymous listeners capture the activity, so removing them stops these views from
      // keeping it reachable after unbind.
      view2131231857.setOnClickListener(null);
      view2131231857 = null;
      view2131231117.setOnClickListener(null);
      view2131231117 = null;
      view2131231146.setOnClickListener(null);
      view2131231146 = null;

      // Clearing target last marks the bindings as released; any later unbind call fails the null
      // check above.
      this.target = null;
    }
  }
}
