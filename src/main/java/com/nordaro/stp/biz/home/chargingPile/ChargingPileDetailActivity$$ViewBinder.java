/*
 * Binds the views of ChargingPileDetailActivity by id from a Finder and hooks two of them to the
 * activity's click handler. InnerUnbinder's constructor does every lookup and stores each view
 * into the target's fields, failing at once if a required id is absent. It keeps its own
 * references to the two clickable views so that unbind can detach their listeners after the target
 * fields are cleared. unbind nulls every field it set and may run only once.
 */
package com.nordaro.stp.biz.home.chargingPile;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
 * bind does no lookups itself; it builds an InnerUnbinder, and the returned Unbinder is what the
 * caller must later call unbind on.
 */
public class ChargingPileDetailActivity$$ViewBinder<T extends ChargingPileDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChargingPileDetailActivity> implements Unbinder {
    /**
     * A null target is the marker that the bindings were already released; the check at the start
     * of unbind depends on it.
     */
    protected T target;

    /**
     * Holds the tv_money view so its click listener can still be removed in unbind after
     * target.tvMoney has been set to null.
     */
    private View view2131231854;

    /**
     * Holds the tv_start_charge view for the same reason as the field above.
     */
    private View view2131231977;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup raises an error naming the quoted field if the id is missing from the
      // layout, so a layout change breaks binding at once rather than later.
      target.llContainerBlank = finder.findRequiredViewAsType(source, R.id.ll_container_blank, "field 'llContainerBlank'", LinearLayout.class);
      target.nsContainer = finder.findRequiredViewAsType(source, R.id.ns_container, "field 'nsContainer'", NestedScrollView.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.rvChargePileNo = finder.findRequiredViewAsType(source, R.id.rv_charge_pile_no, "field 'rvChargePileNo'", RecyclerView.class);
      target.rvChargeSocketNo = finder.findRequiredViewAsType(source, R.id.rv_charge_socket_no, "field 'rvChargeSocketNo'", RecyclerView.class);
      target.rvChargeTime = finder.findRequiredViewAsType(source, R.id.rv_charge_time, "field 'rvChargeTime'", RecyclerView.class);
      // The view is fetched once and then cast, because it is used both as a field and as a click
      // source.
      view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
      target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
      view2131231854 = view;
      // The debouncing listener suppresses rapid repeat clicks; both clickable views call the same
      // onViewClicked, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_start_charge, "field 'tvStartCharge' and method 'onViewClicked'");
      target.tvStartCharge = finder.castView(view, R.id.tv_start_charge, "field 'tvStartCharge'");
      view2131231977 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.tvChargingNowDisable = finder.findRequiredViewAsType(source, R.id.tv_charging_now_disable, "field 'tvChargingNowDisable'", TextView.class);
      target.llContainerCharging = finder.findRequiredViewAsType(source, R.id.ll_container_charging, "field 'llContainerCharging'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llContainerBlank = null;
      target.nsContainer = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.rvChargePileNo = null;
      target.rvChargeSocketNo = null;
      target.rvChargeTime = null;
      target.tvMoney = null;
      target.tvStartCharge = null;
      target.mHeadView = null;
      target.tvLocation = null;
      target.tvChargingNowDisable = null;
      target.llContainerCharging = null;

      // The listeners capture target, so clearing them stops the views from keeping the activity
      // reachable.
      view2131231854.setOnClickListener(null);
      view2131231854 = null;
      view2131231977.setOnClickListener(null);
      view2131231977 = null;

      this.target = null;
    }
  }
}
