/*
 * Binds the views of UnPayOrderActivity's layout to its annotated fields and attaches a debounced
 * click on the empty-state picture that calls onViewClicked. bind returns an InnerUnbinder whose
 * constructor does every lookup. Its unbind later nulls all nine fields and removes the click
 * listener, so binding must come before unbinding, and unbinding may happen only once.
 */
package com.nordaro.stp.biz.main.car.unpayorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

/**
 * Entry point reached when the activity calls ButterKnife.bind(this); each call returns a new
 * unbinder that holds the activity.
 */
public class UnPayOrderActivity$$ViewBinder<T extends UnPayOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UnPayOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the noDataPic view so unbind can still remove its listener after the activity's own
     * field has been set to null.
     */
    private View view2131231323;

    /**
     * Every lookup is required: a missing id or a view of the wrong class fails here, and the
     * quoted field name appears in the message, so the layout ids must match the activity's
     * fields.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.srfl = finder.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
      // noDataPic is looked up once and used twice, as the field value and as the click source,
      // which is why the description names both the field and the method.
      view = finder.findRequiredView(source, R.id.noDataPic, "field 'noDataPic' and method 'onViewClicked'");
      target.noDataPic = finder.castView(view, R.id.noDataPic, "field 'noDataPic'");
      view2131231323 = view;
      // The debouncing listener collapses rapid repeated taps into one onViewClicked call, so a
      // burst of taps on the picture starts a single reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.noDataText = finder.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
      target.headview = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'headview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.recyclerView = null;
      target.srfl = null;
      target.noDataPic = null;
      target.noDataText = null;
      target.headview = null;

      // Removing the listener drops the view's reference to the anonymous listener, which in turn
      // refers to the activity.
      view2131231323.setOnClickListener(null);
      view2131231323 = null;

      // Clearing target is what the guard at the top of unbind checks.
      this.target = null;
    }
  }
}
