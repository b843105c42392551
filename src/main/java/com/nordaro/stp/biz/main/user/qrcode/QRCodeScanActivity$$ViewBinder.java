/*
 * Generated ButterKnife binder that fills the scan activity's camera view, status-bar spacer and
 * back-arrow fields from the layout, and later nulls them. ButterKnife's required lookups fail if
 * any of the three views is absent. bind hands the work to InnerUnbinder, whose constructor does
 * the lookups and whose unbind undoes them.
 */
package com.nordaro.stp.biz.main.user.qrcode;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.nordaro.stp.R;

public class QRCodeScanActivity$$ViewBinder<T extends QRCodeScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QRCodeScanActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.zbarview = finder.findRequiredViewAsType(source, R.id.zbarview, "field 'zbarview'", ZBarView.class);
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.zbarview = null;
      target.viewStatusBar = null;
      target.ivTitleBack = null;

      this.target = null;
    }
  }
}
