/*
 * Binds the views of a ParkingPayActivity and wires two of them to its onViewClicked method. The
 * InnerUnbinder constructor looks up each field by id. For the pay record and other-car pay texts
 * it also keeps the view and installs a debouncing click listener that forwards to onViewClicked.
 * unbind nulls the fields, removes both listeners and clears the target, after which a second
 * unbind throws.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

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

public class ParkingPayActivity$$ViewBinder<T extends ParkingPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ParkingPayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the tv_pay_record view.
     */
    private View view2131296433;

    /**
     * Same role for the tv_car_other_pay view.
     */
    private View view2131296427;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      // findRequiredView followed by castView both fills the field and yields the view that gets
      // the listener; the text names the field and the method for the failure message.
      view = finder.findRequiredView(source, R.id.tv_pay_record, "field 'tvPayRecord' and method 'onViewClicked'");
      target.tvPayRecord = finder.castView(view, R.id.tv_pay_record, "field 'tvPayRecord'");
      view2131296433 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before doClick calls into the
      // activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCarPay = finder.findRequiredViewAsType(source, R.id.tv_car_pay, "field 'tvCarPay'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_car_other_pay, "field 'tvCarOtherPay' and method 'onViewClicked'");
      target.tvCarOtherPay = finder.castView(view, R.id.tv_car_other_pay, "field 'tvCarOtherPay'");
      view2131296427 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.viewLineDivide3 = finder.findRequiredView(source, R.id.view_line_divide3, "field 'viewLineDivide3'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mHeadView = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.ivHead = null;
      target.tvPayRecord = null;
      target.tvCarPay = null;
      target.tvCarOtherPay = null;
      target.viewLineDivide3 = null;

      // Removing the listeners drops the anonymous classes that hold the target, so the activity
      // is not kept reachable through its views.
      view2131296433.setOnClickListener(null);
      view2131296433 = null;
      view2131296427.setOnClickListener(null);
      view2131296427 = null;

      this.target = null;
    }
  }
}
