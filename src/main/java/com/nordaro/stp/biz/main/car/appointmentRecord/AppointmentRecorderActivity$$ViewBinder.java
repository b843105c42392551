/*
 * Connects AppointmentRecorderActivity's view fields to the views in its layout, and clears them
 * again later. bind creates an InnerUnbinder whose constructor looks up each id in source and
 * assigns the view to the matching field. The finder throws if a view is missing or of another
 * type. unbind nulls the same fields, then drops its own target.
 */
package com.nordaro.stp.biz.main.car.appointmentRecord;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class AppointmentRecorderActivity$$ViewBinder<T extends AppointmentRecorderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so the views must already be inflated when bind runs.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AppointmentRecorderActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Assigning the fields directly compiles only because the activity's fields are not private
      // and this class is in the same package.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.srfl = finder.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
      target.noDataPic = finder.findRequiredViewAsType(source, R.id.noDataPic, "field 'noDataPic'", ImageView.class);
      target.noDataText = finder.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.mHeadView = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.srfl = null;
      target.noDataPic = null;
      target.noDataText = null;

      // Clearing the target reference both marks these bindings as cleared and stops this object
      // from holding the activity.
      this.target = null;
    }
  }
}
