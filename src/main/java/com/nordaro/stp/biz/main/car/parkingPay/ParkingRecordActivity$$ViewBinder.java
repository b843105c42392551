/*
 * Binds the parking record screen's five view fields from the layout source, and clears them
 * again. bind passes the target, finder and source to an inner unbinder. Its constructor looks up
 * each required view by id and assigns it to the activity's package-visible fields. unbind later
 * nulls those fields and its own target reference, so a second unbind throws.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class ParkingRecordActivity$$ViewBinder<T extends ParkingRecordActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ParkingRecordActivity> implements Unbinder {
    protected T target;

    /**
     * The lookups run in the constructor, so every field is set before bind returns and
     * ButterKnife.bind in the activity comes back.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at once if the id is missing from the layout. The quoted text
      // names the field in that error, so it must match the activity's field name.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // ivBlank is found as a plain View, with no cast, because the activity declares it as View.
      target.ivBlank = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank'");
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.ivBlank = null;
      target.smartRefreshLayout = null;
      target.tvTitle = null;
      target.mHeadView = null;

      // The target reference is dropped last, so the unbinder no longer holds the activity and the
      // guard above catches a repeat call.
      this.target = null;
    }
  }
}
