/*
 * Connects the monthly-rental activity to its layout with ButterKnife. bind hands off to
 * InnerUnbinder, whose constructor looks up each required view by id and stores it in a field on
 * the activity. The same constructor hooks the price and time headers to the activity's click
 * handlers through debouncing listeners. unbind later nulls those fields and removes both
 * listeners. It may run only once per binding.
 */
package com.nordaro.stp.biz.main.car.monthlyRentalSpace;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

/**
 * Generic over the activity type, so a subclass of MonthlyRentalSpaceActivity can be bound through
 * the same view lookups.
 */
public class MonthlyRentalSpaceActivity$$ViewBinder<T extends MonthlyRentalSpaceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor. The returned object is the only
    // handle that can undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MonthlyRentalSpaceActivity> implements Unbinder {
    protected T target;

    /**
     * The price and time views are kept here, apart from the activity fields, so that unbind can
     * detach their click listeners after those fields are nulled.
     */
    private View priceView;

    private View timeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each quoted description names the binding in the error raised when the layout lacks that
      // id. A missing view therefore fails at bind time rather than as a later null.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.rvMonthlyRentalSpace = finder.findRequiredViewAsType(source, R.id.rv_monthly_rental_space, "field 'rvMonthlyRentalSpace'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      // The price view is both a field and a click source. It is looked up once as a plain View,
      // then cast for the field and kept for the listener.
      view = finder.findRequiredView(source, R.id.price, "field 'price' and method 'onViewClicked'");
      target.price = finder.castView(view, R.id.price, "field 'price'");
      priceView = view;
      // DebouncingOnClickListener drops a click that arrives right after another, so a rapid
      // double tap triggers only one sort step.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivRentalPrice = finder.findRequiredViewAsType(source, R.id.iv_rental_price, "field 'ivRentalPrice'", ImageView.class);
      target.ivRentalTime = finder.findRequiredViewAsType(source, R.id.iv_rental_time, "field 'ivRentalTime'", ImageView.class);
      // The description mentions the click method twice because the time view calls both
      // onViewClicked overloads.
      view = finder.findRequiredView(source, R.id.time, "field 'time', method 'onViewClicked', and method 'onViewClicked'");
      target.time = finder.castView(view, R.id.time, "field 'time'");
      timeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The View overload does the sorting for this id. The no-argument overload runs
          // afterwards on every click.
          target.onViewClicked(p0);
          target.onViewClicked();
        }
      });
      target.tvMonthlyRentalPrice = finder.findRequiredViewAsType(source, R.id.tv_monthly_rental_price, "field 'tvMonthlyRentalPrice'", TextView.class);
      target.tvMonthlyRentalTimeLength = finder.findRequiredViewAsType(source, R.id.tv_monthly_rental_time_length, "field 'tvMonthlyRentalTimeLength'", TextView.class);
      target.ivBlank = finder.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.rvMonthlyRentalSpace = null;
      target.refreshLayout = null;
      target.ivTitleRightBtn = null;
      target.price = null;
      target.ivRentalPrice = null;
      target.ivRentalTime = null;
      target.time = null;
      target.tvMonthlyRentalPrice = null;
      target.tvMonthlyRentalTimeLength = null;
      target.ivBlank = null;
      target.mHeadView = null;

      // Listeners are cleared before the references are dropped, so the views no longer call back
      // into a destroyed activity.
      priceView.setOnClickListener(null);
      priceView = null;
      timeView.setOnClickListener(null);
      timeView = null;

      this.target = null;
    }
  }
}
