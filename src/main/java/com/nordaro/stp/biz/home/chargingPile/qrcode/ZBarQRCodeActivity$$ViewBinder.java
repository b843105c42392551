/*
 * Connects ZBarQRCodeActivity to its layout. bind creates an InnerUnbinder, whose constructor
 * finds the scanner view, the status bar spacer and three clickable views in the source. It stores
 * them in the activity's package-visible fields and routes clicks on the three clickable views to
 * the activity's single onViewClicked. The unbinder keeps those clickable views so unbind can
 * detach their listeners and null every bound field, and it can run only once per binding.
 */
package com.nordaro.stp.biz.home.chargingPile.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.nordaro.stp.R;

public class ZBarQRCodeActivity$$ViewBinder<T extends ZBarQRCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZBarQRCodeActivity> implements Unbinder {
    protected T target;

    private View titleBackClickView;

    private View inputNumberClickView;

    private View lightSwitchClickView;

    /**
     * Each findRequiredView lookup fails if its id is absent, so the layout must hold all five
     * ids. The clickable views are also kept in this object's fields because unbind still needs
     * them after the activity's own fields are cleared.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.zbarview = finder.findRequiredViewAsType(source, R.id.zbarview, "field 'zbarview'", ZBarView.class);
      view = finder.findRequiredView(source, R.id.tv_input_number, "field 'tvInputNumber' and method 'onViewClicked'");
      target.tvInputNumber = finder.castView(view, R.id.tv_input_number, "field 'tvInputNumber'");
      inputNumberClickView = view;
      // All three listeners forward to the same onViewClicked, which tells the views apart by
      // their ids.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_light_switch, "field 'tvLightSwitch' and method 'onViewClicked'");
      target.tvLightSwitch = finder.castView(view, R.id.tv_light_switch, "field 'tvLightSwitch'");
      lightSwitchClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
      target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
      titleBackClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so a second call throws instead of dereferencing
      // the cleared click views.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.zbarview = null;
      target.tvInputNumber = null;
      target.tvLightSwitch = null;
      target.viewStatusBar = null;
      target.ivTitleBack = null;

      inputNumberClickView.setOnClickListener(null);
      inputNumberClickView = null;
      lightSwitchClickView.setOnClickListener(null);
      lightSwitchClickView = null;
      titleBackClickView.setOnClickListener(null);
      titleBackClickView = null;

      this.target = null;
    }
  }
}
