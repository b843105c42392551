/*
 * Connects AttendanceCountActivity to its layout. bind creates an InnerUnbinder whose constructor
 * looks up each required view through the Finder and stores it in the matching activity field. For
 * eleven of those views it also attaches a debouncing click listener that forwards to
 * onViewClicked. The unbinder keeps its own references to those eleven views so that unbind can
 * later detach their listeners. unbind clears every activity field, removes the listeners and
 * drops the target, so a second call on the same unbinder throws.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;

/**
 * Entry point used by the binding library; the generic bound lets this binder accept the activity
 * or any subclass of it.
 */
public class AttendanceCountActivity$$ViewBinder<T extends AttendanceCountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run right away in the InnerUnbinder constructor, so a missing required view
    // fails at bind time rather than at first use. The caller keeps the returned object to release
    // the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the views that got listeners, from bind until unbind. A null
   * target marks these bindings as already released.
   */
  protected static class InnerUnbinder<T extends AttendanceCountActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these eleven view fields keeps one view that received a click listener, only so that
     * unbind can clear that listener. Nothing else reads them.
     */
    private View view2131231109;

    private View view2131231857;

    private View view2131231117;

    private View view2131231146;

    private View view2131231654;

    private View view2131231651;

    private View view2131231955;

    private View view2131231853;

    private View view2131231826;

    private View view2131231828;

    private View view2131231628;

    /**
     * The activity's content view must already be set, because every lookup here is required and
     * the finder searches source for each id.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused temporary for views that need both a field and a listener: each is looked up once,
      // cast into its field, kept for unbind, then given its listener.
      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // The description string goes into the finder's error message if the view is missing or is
      // not castable to the field's type.
      view = finder.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
      target.ivInfo = finder.castView(view, R.id.iv_info, "field 'ivInfo'");
      view2131231109 = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
      // activities or fire two requests. Every such listener in this constructor calls the same
      // onViewClicked, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The divider fields are bound as plain View with no cast, matching how the activity
      // declares them.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      view = finder.findRequiredView(source, R.id.tv_monthly_calendar, "field 'tvMonthlyCalendar' and method 'onViewClicked'");
      target.tvMonthlyCalendar = finder.castView(view, R.id.tv_monthly_calendar, "field 'tvMonthlyCalendar'");
      view2131231857 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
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
      view = finder.findRequiredView(source, R.id.tv_balance_work_time_val, "field 'tvBalanceWorkTimeVal' and method 'onViewClicked'");
      target.tvBalanceWorkTimeVal = finder.castView(view, R.id.tv_balance_work_time_val, "field 'tvBalanceWorkTimeVal'");
      view2131231654 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_attendance_days_val, "field 'tvAttendanceDaysVal' and method 'onViewClicked'");
      target.tvAttendanceDaysVal = finder.castView(view, R.id.tv_attendance_days_val, "field 'tvAttendanceDaysVal'");
      view2131231651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_rest_days_val, "field 'tvRestDaysVal' and method 'onViewClicked'");
      target.tvRestDaysVal = finder.castView(view, R.id.tv_rest_days_val, "field 'tvRestDaysVal'");
      view2131231955 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_miss_check_val, "field 'tvMissCheckVal' and method 'onViewClicked'");
      target.tvMissCheckVal = finder.castView(view, R.id.tv_miss_check_val, "field 'tvMissCheckVal'");
      view2131231853 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The label views beside the counts are bound without listeners; only the value views are
      // clickable.
      target.tvBalanceWorkTime = finder.findRequiredViewAsType(source, R.id.tv_balance_work_time, "field 'tvBalanceWorkTime'", TextView.class);
      target.tvAttendanceDays = finder.findRequiredViewAsType(source, R.id.tv_attendance_days, "field 'tvAttendanceDays'", TextView.class);
      target.tvRestDays = finder.findRequiredViewAsType(source, R.id.tv_rest_days, "field 'tvRestDays'", TextView.class);
      target.tvMissCheck = finder.findRequiredViewAsType(source, R.id.tv_miss_check, "field 'tvMissCheck'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_late_val, "field 'tvLateVal' and method 'onViewClicked'");
      target.tvLateVal = finder.castView(view, R.id.tv_late_val, "field 'tvLateVal'");
      view2131231826 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_leave_early_val, "field 'tvLeaveEarlyVal' and method 'onViewClicked'");
      target.tvLeaveEarlyVal = finder.castView(view, R.id.tv_leave_early_val, "field 'tvLeaveEarlyVal'");
      view2131231828 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_absent_from_work_val, "field 'tvAbsentFromWorkVal' and method 'onViewClicked'");
      target.tvAbsentFromWorkVal = finder.castView(view, R.id.tv_absent_from_work_val, "field 'tvAbsentFromWorkVal'");
      view2131231628 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tvBlankVal and tvBlank are bound but get no listener, so tapping them does nothing.
      target.tvBlankVal = finder.findRequiredViewAsType(source, R.id.tv_blank_val, "field 'tvBlankVal'", TextView.class);
      target.tvLate = finder.findRequiredViewAsType(source, R.id.tv_late, "field 'tvLate'", TextView.class);
      target.tvLeaveEarly = finder.findRequiredViewAsType(source, R.id.tv_leave_early, "field 'tvLeaveEarly'", TextView.class);
      target.tvAbsentFromWork = finder.findRequiredViewAsType(source, R.id.tv_absent_from_work, "field 'tvAbsentFromWork'", TextView.class);
      target.tvBlank = finder.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
      target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvComplex = finder.findRequiredViewAsType(source, R.id.tv_complex, "field 'tvComplex'", TextView.class);
    }

    @Override
    public void unbind() {
      // Copies the target into a local so the null check and all the clearing use the same
      // reference.
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views; activity code that reads
      // these fields after unbind gets null.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.ivAvatar = null;
      target.tvName = null;
      target.ivInfo = null;
      target.divider = null;
      target.tvMonthlyCalendar = null;
      target.ivLeft = null;
      target.tvMonth = null;
      target.ivRight = null;
      target.divider2 = null;
      target.tvBalanceWorkTimeVal = null;
      target.tvAttendanceDaysVal = null;
      target.tvRestDaysVal = null;
      target.tvMissCheckVal = null;
      target.tvBalanceWorkTime = null;
      target.tvAttendanceDays = null;
      target.tvRestDays = null;
      target.tvMissCheck = null;
      target.tvLateVal = null;
      target.tvLeaveEarlyVal = null;
      target.tvAbsentFromWorkVal = null;
      target.tvBlankVal = null;
      target.tvLate = null;
      target.tvLeaveEarly = null;
      target.tvAbsentFromWork = null;
      target.tvBlank = null;
      target.tvHint = null;
      target.mHeadView = null;
      target.tvComplex = null;

      // Listeners are removed before the references are dropped. Each anonymous listener captures
      // target, so a listener left on a view would keep the activity reachable from that view.
      view2131231109.setOnClickListener(null);
      view2131231109 = null;
      view2131231857.setOnClickListener(null);
      view2131231857 = null;
      view2131231117.setOnClickListener(null);
      view2131231117 = null;
      view2131231146.setOnClickListener(null);
      view2131231146 = null;
      view2131231654.setOnClickListener(null);
      view2131231654 = null;
      view2131231651.setOnClickListener(null);
      view2131231651 = null;
      view2131231955.setOnClickListener(null);
      view2131231955 = null;
      view2131231853.setOnClickListener(null);
      view2131231853 = null;
      view2131231826.setOnClickListener(null);
      view2131231826 = null;
      view2131231828.setOnClickListener(null);
      view2131231828 = null;
      view2131231628.setOnClickListener(null);
      view2131231628 = null;

      // Marks this unbinder as released for the check at the top of unbind.
      this.target = null;
    }
  }
}
