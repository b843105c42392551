/*
 * Binds FragmentAll's list, refresh layout and two empty-state views to the fragment's layout, and
 * routes clicks on both empty-state views to the fragment's onViewClicked. The constructor does
 * every lookup and listener registration. unbind reverses both, clearing the fragment's fields and
 * detaching the click listeners.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class FragmentAll$$ViewBinder<T extends com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds.FragmentAll> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds.FragmentAll> implements Unbinder {
    protected T target;

    /**
     * The two click-target views are kept here, apart from the fragment's fields, so unbind can
     * still remove their listeners after the fragment fields are nulled.
     */
    private View ivNoDataView;

    private View tvNoDataView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
      // findRequiredView returns a plain View; castView then converts it to the field's type and
      // fails if the view is not of that type.
      view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData' and method 'onViewClicked'");
      target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
      ivNoDataView = view;
      // The debouncing listener passes the click on to doClick, which hands the clicked view to
      // onViewClicked so the fragment can tell the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData' and method 'onViewClicked'");
      target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
      tvNoDataView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.srf = null;
      target.ivNoData = null;
      target.tvNoData = null;

      // Listeners are removed before the references are dropped, so these views no longer call
      // into the fragment after unbind; a second unbind throws at the null check above.
      ivNoDataView.setOnClickListener(null);
      ivNoDataView = null;
      tvNoDataView.setOnClickListener(null);
      tvNoDataView = null;

      this.target = null;
    }
  }
}
