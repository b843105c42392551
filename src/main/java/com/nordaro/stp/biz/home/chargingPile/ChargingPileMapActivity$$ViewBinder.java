/*
 * Wires the charging map screen's views into a ChargingPileMapActivity instance and later undoes
 * that wiring. bind hands off to InnerUnbinder, whose constructor looks up each view by id in the
 * given source and stores it in the activity's matching field. For eight of those views it also
 * installs a debounced click listener that forwards to the activity's onViewClicked. The unbinder
 * keeps its own references to the eight clickable views, so unbind can detach their listeners
 * after clearing every activity field. unbind may run only once per binding; a second call throws.
 */
package com.nordaro.stp.biz.home.chargingPile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.nordaro.stp.R;

/**
 * Entry point reached through ButterKnife.bind in the activity. All work is delegated to a new
 * InnerUnbinder, which is also the handle returned for unbinding later.
 */
public class ChargingPileMapActivity$$ViewBinder<T extends ChargingPileMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChargingPileMapActivity> implements Unbinder {
    protected T target;

    /**
     * These view fields are kept apart from the activity's fields because unbind nulls the
     * activity's fields first and still needs these views to remove their click listeners.
     */
    private View ivBackView;

    private View tvInputAddressView;

    private View ivOrderView;

    private View llContainerInputView;

    private View llContainerChargingView;

    private View rlContainerTopView;

    private View ivRelocationView;

    private View llScanView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every lookup is required: if the id is absent from the layout or the view has the wrong
      // type, the finder throws, and the quoted field description appears in the error message.
      target.tvChargingOrderTip = finder.findRequiredViewAsType(source, R.id.tv_charging_order_tip, "field 'tvChargingOrderTip'", TextView.class);
      target.map = finder.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
      // Views that are both stored and clickable are fetched once untyped and then cast for the
      // field. The same instance is reused for the listener and the retained reference.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // A DebouncingOnClickListener ignores a click that arrives while another debounced click is
      // still being handled, so a double tap does not open two screens. All eight listeners call
      // the same onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_input_address, "field 'tvInputAddress' and method 'onViewClicked'");
      target.tvInputAddress = finder.castView(view, R.id.tv_input_address, "field 'tvInputAddress'");
      tvInputAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
      target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
      ivOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_container_input, "field 'llContainerInput' and method 'onViewClicked'");
      target.llContainerInput = finder.castView(view, R.id.ll_container_input, "field 'llContainerInput'");
      llContainerInputView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_container_charging, "field 'llContainerCharging' and method 'onViewClicked'");
      target.llContainerCharging = finder.castView(view, R.id.ll_container_charging, "field 'llContainerCharging'");
      llContainerChargingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_container_top, "field 'rlContainerTop' and method 'onViewClicked'");
      target.rlContainerTop = finder.castView(view, R.id.rl_container_top, "field 'rlContainerTop'");
      rlContainerTopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_relocation, "field 'ivRelocation' and method 'onViewClicked'");
      target.ivRelocation = finder.castView(view, R.id.iv_relocation, "field 'ivRelocation'");
      ivRelocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These five views are only displayed, so each gets a field but no listener and no retained
      // reference.
      target.tvLocationTitle = finder.findRequiredViewAsType(source, R.id.tv_location_title, "field 'tvLocationTitle'", TextView.class);
      target.tvLocationSubtitle = finder.findRequiredViewAsType(source, R.id.tv_location_subtitle, "field 'tvLocationSubtitle'", TextView.class);
      target.tvLocationSubtitle2 = finder.findRequiredViewAsType(source, R.id.tv_location_subtitle2, "field 'tvLocationSubtitle2'", TextView.class);
      target.tvLocationSubtitle3 = finder.findRequiredViewAsType(source, R.id.tv_location_subtitle3, "field 'tvLocationSubtitle3'", TextView.class);
      target.rlContainerBottom = finder.findRequiredViewAsType(source, R.id.rl_container_bottom, "field 'rlContainerBottom'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
      target.llScan = finder.castView(view, R.id.ll_scan, "field 'llScan'");
      llScanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a repeated unbind fails loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields lets the activity drop its hold on the views after unbinding.
      target.tvChargingOrderTip = null;
      target.map = null;
      target.ivBack = null;
      target.tvInputAddress = null;
      target.ivOrder = null;
      target.llContainerInput = null;
      target.llContainerCharging = null;
      target.rlContainerTop = null;
      target.ivRelocation = null;
      target.tvLocationTitle = null;
      target.tvLocationSubtitle = null;
      target.tvLocationSubtitle2 = null;
      target.tvLocationSubtitle3 = null;
      target.rlContainerBottom = null;
      target.llScan = null;

      // Each listener holds the target, so removing the listeners keeps the activity from staying
      // reachable through its views.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvInputAddressView.setOnClickListener(null);
      tvInputAddressView = null;
      ivOrderView.setOnClickListener(null);
      ivOrderView = null;
      llContainerInputView.setOnClickListener(null);
      llContainerInputView = null;
      llContainerChargingView.setOnClickListener(null);
      llContainerChargingView = null;
      rlContainerTopView.setOnClickListener(null);
      rlContainerTopView = null;
      ivRelocationView.setOnClickListener(null);
      ivRelocationView = null;
      llScanView.setOnClickListener(null);
      llScanView = null;

      // This is set last so the check at the top of unbind catches any repeat call.
      this.target = null;
    }
  }
}
