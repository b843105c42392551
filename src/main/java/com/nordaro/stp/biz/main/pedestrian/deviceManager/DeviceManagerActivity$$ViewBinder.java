/*
 * Binds five views from DeviceManagerActivity's layout into that activity's fields, and clears
 * them again later. bind returns an InnerUnbinder whose constructor does all of the lookups at
 * once, so the fields are set as soon as bind returns. unbind nulls the same fields and drops the
 * unbinder's own target reference, so it may run only once.
 */
package com.nordaro.stp.biz.main.pedestrian.deviceManager;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class DeviceManagerActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.pedestrian.deviceManager.DeviceManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.pedestrian.deviceManager.DeviceManagerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws instead of returning null when the id is missing or the view
      // has another type. The quoted field name only labels that failure message.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.rvDeviceManager = finder.findRequiredViewAsType(source, R.id.rv_device_manager, "field 'rvDeviceManager'", RecyclerView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.rvDeviceManager = null;
      target.mHeadView = null;

      // Clearing the reference releases the activity and makes any later unbind call trip the
      // check above.
      this.target = null;
    }
  }
}
