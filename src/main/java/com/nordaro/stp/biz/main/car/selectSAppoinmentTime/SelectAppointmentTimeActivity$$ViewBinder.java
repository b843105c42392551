/*
 * Binds the views of SelectAppointmentTimeActivity to its fields and then clears them, following
 * the Butter Knife ViewBinder contract. bind creates an InnerUnbinder. Its constructor finds each
 * view by id in source and assigns it to the activity, and its unbind nulls the same six fields.
 * Each unbinder can be used once, and a second unbind throws.
 */
package com.nordaro.stp.biz.main.car.selectSAppoinmentTime;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class SelectAppointmentTimeActivity$$ViewBinder<T extends SelectAppointmentTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The generic T lets a subclass of the activity reuse these same bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectAppointmentTimeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view has a different type, and
      // the quoted field name goes into that error message.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rvSelectAppointmentTime = finder.findRequiredViewAsType(source, R.id.rv_select_appointment_time, "field 'rvSelectAppointmentTime'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.rvSelectAppointmentTime = null;
      target.refreshLayout = null;
      target.titleRightBtn = null;
      target.mHeadView = null;

      // Clearing the reference marks this unbinder as spent and stops it from keeping the activity
      // alive.
      this.target = null;
    }
  }
}
