/*
 * Binds SearchAddressActivity to its layout. bind builds an InnerUnbinder, whose constructor finds
 * eight views in the source and stores them in the activity's fields. It also routes taps on the
 * clear button and on the title's right view to onViewClicked. The unbinder keeps those two views
 * so unbind can remove their listeners and null each bound field, and it refuses a second unbind.
 */
package com.nordaro.stp.biz.home.chargingPile.searchAddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchAddressActivity> implements Unbinder {
    protected T target;

    private View titleRightClickView;

    private View ivClearClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Every lookup is required, so the layout must declare each id used here, and each cast
      // assumes the id belongs to the named widget type.
      target.tvValueLocation = finder.findRequiredViewAsType(source, R.id.tv_value_location, "field 'tvValueLocation'", TextView.class);
      target.recyclerViewNear = finder.findRequiredViewAsType(source, R.id.recyclerView_near, "field 'recyclerViewNear'", RecyclerView.class);
      target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
      target.viewStatusBar = finder.findRequiredView(source, R.id.status_bar, "field 'viewStatusBar'");
      target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
      target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
      ivClearClickView = view;
      // Both click listeners call the same onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
      target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
      titleRightClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so repeating the call throws rather than
      // touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvValueLocation = null;
      target.recyclerViewNear = null;
      target.rlContainer = null;
      target.viewStatusBar = null;
      target.etInput = null;
      target.ivClear = null;
      target.titleRight = null;
      target.recyclerView = null;

      // Listeners are cleared through the remembered views because the activity's fields were
      // nulled just above.
      ivClearClickView.setOnClickListener(null);
      ivClearClickView = null;
      titleRightClickView.setOnClickListener(null);
      titleRightClickView = null;

      this.target = null;
    }
  }
}
