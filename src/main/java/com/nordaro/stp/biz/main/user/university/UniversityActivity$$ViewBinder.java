/*
 * Binds the activity's views and click handling, and later releases them. bind creates an
 * InnerUnbinder whose constructor looks up each required view in the source through the Finder and
 * writes it into the matching field of the target. For the ten RelativeLayout rows and tvAll, the
 * constructor also keeps the view in a private reference and attaches a debouncing listener that
 * forwards the click to target.onViewClicked. unbind reverses this: it nulls every target field,
 * detaches each stored listener and drops the target, so it can succeed only once per bind.
 */
package com.nordaro.stp.biz.main.user.university;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * Generic over the activity type, so a subclass of UniversityActivity can use the same binding
 * code; the target's package-visible fields are written directly.
 */
public class UniversityActivity$$ViewBinder<T extends UniversityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookup work happens inside the InnerUnbinder constructor, so a missing required view
    // fails at bind time rather than at first use. The returned Unbinder is the only handle for
    // undoing the bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UniversityActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses its null value to detect a second
     * call.
     */
    protected T target;

    /**
     * These references are kept apart from the target's fields because unbind clears those fields
     * first and still needs the views to detach their click listeners. There is one reference for
     * each clickable view.
     */
    private View rlAllNumViewRef;
    private View rlRegisterNumViewRef;
    private View rlUnregisterNumViewRef;
    private View rlGreenCodeNumViewRef;
    private View rlYellowCodeNumViewRef;
    private View rlRedCodeNumViewRef;
    private View rlNormallyNumViewRef;
    private View rlAbnormallyNumViewRef;
    private View rlTodayNumViewRef;
    private View rlRecently7daysNumViewRef;
    private View tvAllViewRef;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: it holds the looked-up View across the find, the typed
      // cast into the target field and the listener registration.
      View view;
      // Plain fields are looked up and cast in one call. The description string names the field,
      // so a missing or wrongly typed view is reported against it.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvPeopleNum = finder.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
      target.tvRegisterNum = finder.findRequiredViewAsType(source, R.id.tv_register_num, "field 'tvRegisterNum'", TextView.class);
      target.tvUnregisterNum = finder.findRequiredViewAsType(source, R.id.tv_unregister_num, "field 'tvUnregisterNum'", TextView.class);
      target.tvGreenCodeNum = finder.findRequiredViewAsType(source, R.id.tv_green_code_num, "field 'tvGreenCodeNum'", TextView.class);
      target.tvYellowCodeNum = finder.findRequiredViewAsType(source, R.id.tv_yellow_code_num, "field 'tvYellowCodeNum'", TextView.class);
      target.tvRedCodeNum = finder.findRequiredViewAsType(source, R.id.tv_red_code_num, "field 'tvRedCodeNum'", TextView.class);
      target.tvNormallyCount = finder.findRequiredViewAsType(source, R.id.tv_normally_count, "field 'tvNormallyCount'", TextView.class);
      target.tvAbnormalCount = finder.findRequiredViewAsType(source, R.id.tv_abnormal_count, "field 'tvAbnormalCount'", TextView.class);
      target.tvTodayNum = finder.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
      target.tvRecently7days = finder.findRequiredViewAsType(source, R.id.tv_recently_7days, "field 'tvRecently7days'", TextView.class);
      // Clickable rows use a two-step lookup. The untyped view is found once, castView assigns it
      // to the typed field, and the same instance receives the listener, so the field and the
      // click source are the same view.
      view = finder.findRequiredView(source, R.id.rl_all_num, "field 'rlAllNum' and method 'onViewClicked'");
      target.rlAllNum = finder.castView(view, R.id.rl_all_num, "field 'rlAllNum'");
      rlAllNumViewRef = view;
      // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling
      // doClick. p0 is the clicked view, and onViewClicked switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_register_num, "field 'rlRegisterNum' and method 'onViewClicked'");
      target.rlRegisterNum = finder.castView(view, R.id.rl_register_num, "field 'rlRegisterNum'");
      rlRegisterNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_unregister_num, "field 'rlUnregisterNum' and method 'onViewClicked'");
      target.rlUnregisterNum = finder.castView(view, R.id.rl_unregister_num, "field 'rlUnregisterNum'");
      rlUnregisterNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_green_code_num, "field 'rlGreenCodeNum' and method 'onViewClicked'");
      target.rlGreenCodeNum = finder.castView(view, R.id.rl_green_code_num, "field 'rlGreenCodeNum'");
      rlGreenCodeNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_yellow_code_num, "field 'rlYellowCodeNum' and method 'onViewClicked'");
      target.rlYellowCodeNum = finder.castView(view, R.id.rl_yellow_code_num, "field 'rlYellowCodeNum'");
      rlYellowCodeNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_red_code_num, "field 'rlRedCodeNum' and method 'onViewClicked'");
      target.rlRedCodeNum = finder.castView(view, R.id.rl_red_code_num, "field 'rlRedCodeNum'");
      rlRedCodeNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_normally_num, "field 'rlNormallyNum' and method 'onViewClicked'");
      target.rlNormallyNum = finder.castView(view, R.id.rl_normally_num, "field 'rlNormallyNum'");
      rlNormallyNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_abnormally_num, "field 'rlAbnormallyNum' and method 'onViewClicked'");
      target.rlAbnormallyNum = finder.castView(view, R.id.rl_abnormally_num, "field 'rlAbnormallyNum'");
      rlAbnormallyNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_today_num, "field 'rlTodayNum' and method 'onViewClicked'");
      target.rlTodayNum = finder.castView(view, R.id.rl_today_num, "field 'rlTodayNum'");
      rlTodayNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_recently_7days_num, "field 'rlRecently7daysNum' and method 'onViewClicked'");
      target.rlRecently7daysNum = finder.castView(view, R.id.rl_recently_7days_num, "field 'rlRecently7daysNum'");
      rlRecently7daysNumViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // llTitle has no listener, so it needs no private reference and is released only through the
      // target field.
      target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
      // tvAll is bound like the rows and routed to the same onViewClicked, where its id opens the
      // college chooser.
      view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
      target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
      tvAllViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so that the null check and all the field writes use one reference.
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the nulled view
      // references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field set in the constructor, 26 in all, so the target holds no bound view
      // after unbind.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvPeopleNum = null;
      target.tvRegisterNum = null;
      target.tvUnregisterNum = null;
      target.tvGreenCodeNum = null;
      target.tvYellowCodeNum = null;
      target.tvRedCodeNum = null;
      target.tvNormallyCount = null;
      target.tvAbnormalCount = null;
      target.tvTodayNum = null;
      target.tvRecently7days = null;
      target.rlAllNum = null;
      target.rlRegisterNum = null;
      target.rlUnregisterNum = null;
      target.rlGreenCodeNum = null;
      target.rlYellowCodeNum = null;
      target.rlRedCodeNum = null;
      target.rlNormallyNum = null;
      target.rlAbnormallyNum = null;
      target.rlTodayNum = null;
      target.rlRecently7daysNum = null;
      target.llTitle = null;
      target.tvAll = null;

      // Each listener is removed before its reference is dropped, so the view no longer holds an
      // anonymous listener that captures the target.
      rlAllNumViewRef.setOnClickListener(null);
      rlAllNumViewRef = null;
      rlRegisterNumViewRef.setOnClickListener(null);
      rlRegisterNumViewRef = null;
      rlUnregisterNumViewRef.setOnClickListener(null);
      rlUnregisterNumViewRef = null;
      rlGreenCodeNumViewRef.setOnClickListener(null);
      rlGreenCodeNumViewRef = null;
      rlYellowCodeNumViewRef.setOnClickListener(null);
      rlYellowCodeNumViewRef = null;
      rlRedCodeNumViewRef.setOnClickListener(null);
      rlRedCodeNumViewRef = null;
      rlNormallyNumViewRef.setOnClickListener(null);
      rlNormallyNumViewRef = null;
      rlAbnormallyNumViewRef.setOnClickListener(null);
      rlAbnormallyNumViewRef = null;
      rlTodayNumViewRef.setOnClickListener(null);
      rlTodayNumViewRef = null;
      rlRecently7daysNumViewRef.setOnClickListener(null);
      rlRecently7daysNumViewRef = null;
      tvAllViewRef.setOnClickListener(null);
      tvAllViewRef = null;

      // Marks this unbinder as spent; any further unbind call throws.
      this.target = null;
    }
  }
}
