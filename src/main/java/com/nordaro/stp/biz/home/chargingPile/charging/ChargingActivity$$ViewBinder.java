/*
 * Binds the views of a charging screen into the fields of a ChargingActivity and routes clicks on
 * its chart and finish-charging button to the activity's onViewClicked. bind creates an
 * InnerUnbinder, whose constructor looks up every view at once. The unbinder keeps the two
 * clickable views so that unbind can later detach their listeners and clear every field it set.
 */
package com.nordaro.stp.biz.home.chargingPile.charging;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;
import com.nordaro.stp.stpUtils.widgets.Chart;

/**
 * Stateless entry point: each bind call returns a fresh unbinder that owns that one binding.
 */
public class ChargingActivity$$ViewBinder<T extends ChargingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two views given listeners; after unbind every reference is null.
   */
  protected static class InnerUnbinder<T extends ChargingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener this constructor installs.
     */
    private View chartView;

    private View btnFinishChargingView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A view is required before any field is assigned, so a missing or wrongly typed id fails
      // here with the quoted field description, not later as a null.
      View view;
      target.tvChargeDuration = finder.findRequiredViewAsType(source, R.id.tv_charge_duration, "field 'tvChargeDuration'", TextView.class);
      target.tvChargeFee = finder.findRequiredViewAsType(source, R.id.tv_charge_fee, "field 'tvChargeFee'", TextView.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
      // This view is fetched as a plain View first because it is both assigned to a field and
      // given a click listener.
      view = finder.findRequiredView(source, R.id.chart, "field 'chart' and method 'onViewClicked'");
      target.chart = finder.castView(view, R.id.chart, "field 'chart'");
      chartView = view;
      // The debouncing listener drops repeat clicks that come in quick succession before
      // forwarding to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_finish_charging, "field 'btnFinishCharging' and method 'onViewClicked'");
      target.btnFinishCharging = finder.castView(view, R.id.btn_finish_charging, "field 'btnFinishCharging'");
      btnFinishChargingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first one cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvChargeDuration = null;
      target.tvChargeFee = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvLocation = null;
      target.tvPosition = null;
      target.chart = null;
      target.btnFinishCharging = null;
      target.mHeadView = null;

      // Listeners are removed so the views no longer hold the anonymous listeners, which reference
      // the target.
      chartView.setOnClickListener(null);
      chartView = null;
      btnFinishChargingView.setOnClickListener(null);
      btnFinishChargingView = null;

      this.target = null;
    }
  }
}
