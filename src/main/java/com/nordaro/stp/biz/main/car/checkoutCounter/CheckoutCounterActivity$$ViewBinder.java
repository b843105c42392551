/*
 * Wires CheckoutCounterActivity's view fields to the views in its content layout and sends clicks
 * on seven of them to the activity's onViewClicked. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once, so the layout must already be set on the source before
 * bind runs. The unbinder keeps its own references to the clickable views. That lets unbind detach
 * their listeners after it has cleared the activity's fields. unbind may be called only once.
 */
package com.nordaro.stp.biz.main.car.checkoutCounter;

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

public class CheckoutCounterActivity$$ViewBinder<T extends CheckoutCounterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, and the activity's fields stay bound until that unbinder's
    // unbind runs.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; a null target marks the
   * bindings as cleared.
   */
  protected static class InnerUnbinder<T extends CheckoutCounterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields, as are the six view fields below, so the listener can
     * still be removed in unbind after those fields are nulled.
     */
    private View ckCheckCounterBalancePayView;

    private View ckCheckCounterAliPayView;

    private View ckCheckCounterWxPayView;

    private View tvConfirmOrderPayView;

    private View llBalanceView;

    private View llAlipayView;

    private View llWechatView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
      // the view has another type, so a layout change that drops one of these ids fails at bind
      // time.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvCheckoutCounterTime = finder.findRequiredViewAsType(source, R.id.tv_checkout_counter_time, "field 'tvCheckoutCounterTime'", TextView.class);
      target.tvCheckoutCounterMoney = finder.findRequiredViewAsType(source, R.id.tv_checkout_counter_money, "field 'tvCheckoutCounterMoney'", TextView.class);
      // Clickable views are first looked up as plain Views so the same object can be cast into the
      // field and also given a listener; castView casts to the field's declared type, a CheckBox
      // here.
      view = finder.findRequiredView(source, R.id.ck_check_counter_balance_pay, "field 'ckCheckCounterBalancePay' and method 'onViewClicked'");
      target.ckCheckCounterBalancePay = finder.castView(view, R.id.ck_check_counter_balance_pay, "field 'ckCheckCounterBalancePay'");
      ckCheckCounterBalancePayView = view;
      // The debouncing listener ignores clicks that follow too closely on one already handled
      // before calling the activity's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ck_check_counter_ali_pay, "field 'ckCheckCounterAliPay' and method 'onViewClicked'");
      target.ckCheckCounterAliPay = finder.castView(view, R.id.ck_check_counter_ali_pay, "field 'ckCheckCounterAliPay'");
      ckCheckCounterAliPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ck_check_counter_wx_pay, "field 'ckCheckCounterWxPay' and method 'onViewClicked'");
      target.ckCheckCounterWxPay = finder.castView(view, R.id.ck_check_counter_wx_pay, "field 'ckCheckCounterWxPay'");
      ckCheckCounterWxPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm_order_pay, "field 'tvConfirmOrderPay' and method 'onViewClicked'");
      target.tvConfirmOrderPay = finder.castView(view, R.id.tv_confirm_order_pay, "field 'tvConfirmOrderPay'");
      tvConfirmOrderPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The row layouts call the same handler as their checkboxes, and onViewClicked maps both ids
      // to one payment choice.
      view = finder.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
      target.llBalance = finder.castView(view, R.id.ll_balance, "field 'llBalance'");
      llBalanceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
      target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
      llAlipayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
      target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
      llWechatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The service fee label is display only, so it gets no listener and no saved view.
      target.tvCheckoutServerFee = finder.findRequiredViewAsType(source, R.id.tv_checkout_server_fee, "field 'tvCheckoutServerFee'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are nulled first so the activity holds no bound views once unbound.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.tvCheckoutCounterTime = null;
      target.tvCheckoutCounterMoney = null;
      target.ckCheckCounterBalancePay = null;
      target.ckCheckCounterAliPay = null;
      target.ckCheckCounterWxPay = null;
      target.tvConfirmOrderPay = null;
      target.llBalance = null;
      target.llAlipay = null;
      target.llWechat = null;
      target.tvCheckoutServerFee = null;

      // Listeners are cleared through the saved views, because the target's fields are already
      // null at this point.
      ckCheckCounterBalancePayView.setOnClickListener(null);
      ckCheckCounterBalancePayView = null;
      ckCheckCounterAliPayView.setOnClickListener(null);
      ckCheckCounterAliPayView = null;
      ckCheckCounterWxPayView.setOnClickListener(null);
      ckCheckCounterWxPayView = null;
      tvConfirmOrderPayView.setOnClickListener(null);
      tvConfirmOrderPayView = null;
      llBalanceView.setOnClickListener(null);
      llBalanceView = null;
      llAlipayView.setOnClickListener(null);
      llAlipayView = null;
      llWechatView.setOnClickListener(null);
      llWechatView = null;

      // Marks this unbinder as used, which the check at the top relies on.
      this.target = null;
    }
  }
}
