/*
 * Connects the fragment's fields and click handlers to views in its layout. bind creates an
 * InnerUnbinder, whose constructor looks up each required view by id, assigns it to the matching
 * field on the target, and puts debounced click listeners on ivNoData and tvNoData that forward to
 * onViewClicked. The unbinder keeps those two views so that unbind can remove their listeners,
 * clear the target's fields and then reject any second call.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class FragmentOngoing$$ViewBinder<T extends FragmentOngoing> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The caller must keep the returned unbinder, because clearing the bindings later goes through
    // it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FragmentOngoing> implements Unbinder {
    protected T target;

    private View ivNoDataClickView;

    private View tvNoDataClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      View view;
      // A required lookup fails if the layout lacks this id; the one view found here becomes both
      // the field and the click source.
      view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData' and method 'onViewClicked'");
      target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
      ivNoDataClickView = view;
      // The debouncing listener drops clicks that arrive together, so a burst of taps does not
      // start several reloads.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData' and method 'onViewClicked'");
      target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
      tvNoDataClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of this method, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.ivNoData = null;
      target.srf = null;
      target.tvNoData = null;

      // Listeners are removed before the references are dropped, so these views stop calling back
      // into the fragment.
      ivNoDataClickView.setOnClickListener(null);
      ivNoDataClickView = null;
      tvNoDataClickView.setOnClickListener(null);
      tvNoDataClickView = null;

      this.target = null;
    }
  }
}
