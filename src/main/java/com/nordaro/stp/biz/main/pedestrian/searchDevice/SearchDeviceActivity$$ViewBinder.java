/*
 * Connects SearchDeviceActivity's view fields and its refresh click to the inflated layout. bind
 * returns an InnerUnbinder whose constructor looks up each id in source, assigns the matching
 * field on the target and hooks tv_refresh to onViewClicked. unbind later nulls those same fields
 * and detaches the listener. Call bind once after the layout is set and unbind at most once,
 * because a second unbind throws.
 */
package com.nordaro.stp.biz.main.pedestrian.searchDevice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class SearchDeviceActivity$$ViewBinder<T extends SearchDeviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchDeviceActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the tv_refresh view so unbind can remove the listener set on it.
     */
    private View view2131231934;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws with a message naming the field if the id is missing or the
      // view has another type, so a layout mismatch shows up at bind time.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivSearchDeviceNotFoundPic = finder.findRequiredViewAsType(source, R.id.iv_search_device_not_found_pic, "field 'ivSearchDeviceNotFoundPic'", ImageView.class);
      target.tvSearchDeviceNotFoundHint = finder.findRequiredViewAsType(source, R.id.tv_search_device_not_found_hint, "field 'tvSearchDeviceNotFoundHint'", TextView.class);
      target.tvSearchDeviceRefresh = finder.findRequiredViewAsType(source, R.id.tv_search_device_refresh, "field 'tvSearchDeviceRefresh'", TextView.class);
      target.rvSearchDevice = finder.findRequiredViewAsType(source, R.id.rv_search_device, "field 'rvSearchDevice'", RecyclerView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      // One lookup serves both the field and the click target, which is why the description names
      // both.
      View view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvPedestrianFindDevice' and method 'onViewClicked'");
      target.tvPedestrianFindDevice = finder.castView(view, R.id.tv_refresh, "field 'tvPedestrianFindDevice'");
      view2131231934 = view;
      // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
      // triggers one refresh.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivSearchDeviceNotFoundPic = null;
      target.tvSearchDeviceNotFoundHint = null;
      target.tvSearchDeviceRefresh = null;
      target.rvSearchDevice = null;
      target.mHeadView = null;
      target.tvPedestrianFindDevice = null;

      // Detaching the listener drops its captured reference to the activity.
      view2131231934.setOnClickListener(null);
      view2131231934 = null;

      this.target = null;
    }
  }
}
