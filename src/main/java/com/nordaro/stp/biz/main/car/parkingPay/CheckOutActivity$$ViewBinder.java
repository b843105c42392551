/*
 * Connects CheckOutActivity's view fields to the views in its inflated layout and routes clicks on
 * eight of those views to its onViewClicked method. bind creates an InnerUnbinder. Its constructor
 * looks up each view, casts it into the target field and, for clickable views, keeps its own
 * reference and installs a listener. unbind later reverses all of that. Binding has to happen
 * after the layout is set, and unbind may run only once.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * Binder for CheckOutActivity and any subclass. It holds no state, so all per-binding state lives
 * in the returned InnerUnbinder.
 */
public class CheckOutActivity$$ViewBinder<T extends CheckOutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clicked views so that unbind can detach them. A null target
   * marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CheckOutActivity> implements Unbinder {
    protected T target;

    /**
     * One private reference for each view that gets a click listener. These are kept apart from
     * the target's fields so the listeners can still be removed after those fields are nulled.
     */
    private View view2131231689;

    private View view2131230902;

    private View view2131231198;

    private View view2131230901;

    private View view2131231197;

    private View view2131230903;

    private View view2131231277;

    private View view2131231709;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an error naming the field if the id is missing from the
      // layout or has the wrong type. A layout change that drops a view therefore breaks binding
      // at once rather than later.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvCheckoutCounterTime = finder.findRequiredViewAsType(source, R.id.tv_checkout_counter_time, "field 'tvCheckoutCounterTime'", TextView.class);
      // A view that is both a field and a click source is found once, cast into the field,
      // remembered here, and then given a listener.
      view = finder.findRequiredView(source, R.id.tv_checkout_counter_money, "field 'tvCheckoutCounterMoney' and method 'onViewClicked'");
      target.tvCheckoutCounterMoney = finder.castView(view, R.id.tv_checkout_counter_money, "field 'tvCheckoutCounterMoney'");
      view2131231689 = view;
      // The debouncing listener ignores a further click that arrives before the previous one has
      // been handled. A quick double tap, for example on the pay button, therefore produces a
      // single onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ck_check_counter_balance_pay, "field 'ckCheckCounterBalancePay' and method 'onViewClicked'");
      target.ckCheckCounterBalancePay = finder.castView(view, R.id.ck_check_counter_balance_pay, "field 'ckCheckCounterBalancePay'");
      view2131230902 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
      target.llBalance = finder.castView(view, R.id.ll_balance, "field 'llBalance'");
      view2131231198 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ck_check_counter_ali_pay, "field 'ckCheckCounterAliPay' and method 'onViewClicked'");
      target.ckCheckCounterAliPay = finder.castView(view, R.id.ck_check_counter_ali_pay, "field 'ckCheckCounterAliPay'");
      view2131230901 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
      target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
      view2131231197 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ck_check_counter_wx_pay, "field 'ckCheckCounterWxPay' and method 'onViewClicked'");
      target.ckCheckCounterWxPay = finder.castView(view, R.id.ck_check_counter_wx_pay, "field 'ckCheckCounterWxPay'");
      view2131230903 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
      target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
      view2131231277 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The confirm button is the only click here that can start a payment request in the
      // activity.
      view = finder.findRequiredView(source, R.id.tv_confirm_order_pay, "field 'tvConfirmOrderPay' and method 'onViewClicked'");
      target.tvConfirmOrderPay = finder.castView(view, R.id.tv_confirm_order_pay, "field 'tvConfirmOrderPay'");
      view2131231709 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Copies the field into a local so that the null check and all the clears use the same
      // reference.
      T target = this.target;
      // A second unbind call fails instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's view fields lets the views be released even if the activity object
      // outlives its layout.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.tvCheckoutCounterTime = null;
      target.tvCheckoutCounterMoney = null;
      target.ckCheckCounterBalancePay = null;
      target.llBalance = null;
      target.ckCheckCounterAliPay = null;
      target.llAlipay = null;
      target.ckCheckCounterWxPay = null;
      target.llWechat = null;
      target.tvConfirmOrderPay = null;

      // Listeners are removed because each one captures target. A view still reachable from
      // elsewhere would otherwise keep the activity alive and could call into it after unbind.
      view2131231689.setOnClickListener(null);
      view2131231689 = null;
      view2131230902.setOnClickListener(null);
      view2131230902 = null;
      view2131231198.setOnClickListener(null);
      view2131231198 = null;
      view2131230901.setOnClickListener(null);
      view2131230901 = null;
      view2131231197.setOnClickListener(null);
      view2131231197 = null;
      view2131230903.setOnClickListener(null);
      view2131230903 = null;
      view2131231277.setOnClickListener(null);
      view2131231277 = null;
      view2131231709.setOnClickListener(null);
      view2131231709 = null;

      // Cleared last, so a repeated call hits the guard above.
      this.target = null;
    }
  }
}
