/*
 * Binds the views of CarOrderActivity's layout to the activity's fields and sends clicks on three
 * of them to its onViewClicked method. bind creates an InnerUnbinder, whose constructor does all
 * the lookups at once, so a missing required view fails during binding rather than later. The
 * unbinder also keeps the three clickable views, so that unbind can detach their listeners. unbind
 * then nulls every field it set, and a second call to unbind throws.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class CarOrderActivity$$ViewBinder<T extends CarOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is the only handle for releasing these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarOrderActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Holds the tv_warn view so that unbind can remove the click listener attached below.
     */
    private View view2131232060;

    /**
     * Holds the tv_pay view for the same reason.
     */
    private View view2131231914;

    /**
     * Holds the tv_cancel_order view for the same reason.
     */
    private View view2131231665;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: the view is first looked up untyped, so that one instance
      // can be cast into the field, stored for unbind and given a listener.
      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
      target.tvTipTimeIn = finder.findRequiredViewAsType(source, R.id.tv_tip_time_in, "field 'tvTipTimeIn'", TextView.class);
      target.tvTimeIn = finder.findRequiredViewAsType(source, R.id.tv_time_in, "field 'tvTimeIn'", TextView.class);
      target.tvTipTimeParking = finder.findRequiredViewAsType(source, R.id.tv_tip_time_parking, "field 'tvTipTimeParking'", TextView.class);
      target.tvTimeParking = finder.findRequiredViewAsType(source, R.id.tv_time_parking, "field 'tvTimeParking'", TextView.class);
      // divider is bound as a plain View, so no cast is needed.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      view = finder.findRequiredView(source, R.id.tv_warn, "field 'tvWarn' and method 'onViewClicked'");
      target.tvWarn = finder.castView(view, R.id.tv_warn, "field 'tvWarn'");
      view2131232060 = view;
      // The debouncing listener drops rapid repeated clicks and then forwards the clicked view to
      // the activity, which tells the three sources apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
      target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
      view2131231914 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvPayRule = finder.findRequiredViewAsType(source, R.id.tv_pay_rule, "field 'tvPayRule'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
      target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
      view2131231665 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Makes unbind one-shot: once target is cleared at the end of this method, any later call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvLocation = null;
      target.tvMoney = null;
      target.tvTipTimeIn = null;
      target.tvTimeIn = null;
      target.tvTipTimeParking = null;
      target.tvTimeParking = null;
      target.divider = null;
      target.tvWarn = null;
      target.tvPay = null;
      target.tvPayRule = null;
      target.mHeadView = null;
      target.tvTip = null;
      target.tvCancelOrder = null;

      // The listeners are removed as well as the fields nulled, because each anonymous listener
      // captures target and would otherwise keep the activity reachable from its view.
      view2131232060.setOnClickListener(null);
      view2131232060 = null;
      view2131231914.setOnClickListener(null);
      view2131231914 = null;
      view2131231665.setOnClickListener(null);
      view2131231665 = null;

      // Cleared last, so the guard above trips on the next call.
      this.target = null;
    }
  }
}
