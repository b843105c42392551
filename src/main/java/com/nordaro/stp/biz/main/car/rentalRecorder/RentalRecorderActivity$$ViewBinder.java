/*
 * Connects RentalRecorderActivity's five view fields to the views with matching ids and clears
 * them again on unbind. bind creates an InnerUnbinder whose constructor does every lookup. The
 * returned Unbinder is the only handle for undoing the bindings.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class RentalRecorderActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can null its fields; once target is null, the bindings count as
   * released.
   */
  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if an id is absent from source or the view found is not of
      // the given class, so the layout must contain all five ids with these types.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tabRentalRecorder = finder.findRequiredViewAsType(source, R.id.tab_rental_recorder, "field 'tabRentalRecorder'", TabLayout.class);
      target.vpRentalRecorder = finder.findRequiredViewAsType(source, R.id.vp_rental_recorder, "field 'vpRentalRecorder'", ViewPager.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws here instead of silently repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.tabRentalRecorder = null;
      target.vpRentalRecorder = null;
      target.mHeadView = null;

      this.target = null;
    }
  }
}
