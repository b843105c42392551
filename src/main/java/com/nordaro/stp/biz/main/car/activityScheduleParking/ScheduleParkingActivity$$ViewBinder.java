/*
 * Wires the activity's annotated view fields to the inflated layout and later releases them. bind
 * creates an InnerUnbinder, whose constructor looks up each view by id and assigns it into the
 * target's package-private fields, then attaches a debounced click listener to the container that
 * forwards to onViewClicked. unbind reverses this and may run only once.
 */
package com.nordaro.stp.biz.main.car.activityScheduleParking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class ScheduleParkingActivity$$ViewBinder<T extends ScheduleParkingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleParkingActivity> implements Unbinder {
    protected T target;

    private View scheduleParkingContainerView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, and the
     * quoted text names the field in that error, so every id here must exist in the layout the
     * activity has already set.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rvScheduleParking = finder.findRequiredViewAsType(source, R.id.rv_schedule_parking, "field 'rvScheduleParking'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.noMore = finder.findRequiredViewAsType(source, R.id.no_more, "field 'noMore'", TextView.class);
      target.ivScheduleParkingNoData = finder.findRequiredViewAsType(source, R.id.iv_schedule_parking_no_data, "field 'ivScheduleParkingNoData'", ImageView.class);
      target.tvScheduleParkingNoData = finder.findRequiredViewAsType(source, R.id.tv_schedule_parking_no_data, "field 'tvScheduleParkingNoData'", TextView.class);
      View view;
      // The container is fetched once as a plain View so the same reference can be cast into the
      // field and also kept for removing its listener in unbind.
      view = finder.findRequiredView(source, R.id.schedule_parking_container, "field 'scheduleParkingContainer' and method 'onViewClicked'");
      target.scheduleParkingContainer = finder.castView(view, R.id.schedule_parking_container, "field 'scheduleParkingContainer'");
      scheduleParkingContainerView = view;
      // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.rvScheduleParking = null;
      target.refreshLayout = null;
      target.mHeadView = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.noMore = null;
      target.ivScheduleParkingNoData = null;
      target.tvScheduleParkingNoData = null;
      target.scheduleParkingContainer = null;

      // This clears whatever listener the container holds by now, including one the activity set
      // after binding.
      scheduleParkingContainerView.setOnClickListener(null);
      scheduleParkingContainerView = null;

      this.target = null;
    }
  }
}
