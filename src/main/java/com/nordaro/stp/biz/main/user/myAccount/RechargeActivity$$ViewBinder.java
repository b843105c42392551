/*
 * Connects a RechargeActivity to its layout. bind hands the target, finder and source to
 * InnerUnbinder, whose constructor looks up eleven views by resource id and stores each in the
 * matching activity field. It also attaches a debouncing click listener to five of those views,
 * each forwarding the click to the activity's onViewClicked. The same object is returned as the
 * Unbinder, and its unbind clears those fields and listeners; it may run only once, since a second
 * call throws.
 */
package com.nordaro.stp.biz.main.user.myAccount;

import android.support.v7.widget.RecyclerView;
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

//Generated code from Butter Knife. Do not modify!
public class RechargeActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.myAccount.RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup work happens in the constructor, so the returned Unbinder already holds finished
    // bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus the five clickable views, so unbind can remove their listeners without
   * looking them up again.
   */
  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.myAccount.RechargeActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each of these view fields holds one clickable view, named by its resource id value, so
     * unbind can detach its listener later.
     */
    private View view2131230901;

    private View view2131231197;

    private View view2131230903;

    private View view2131231277;

    private View view2131231932;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw when the id is absent from source, so a layout missing any of these
      // ids fails at bind time rather than later.
      target.linearLayoutHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'linearLayoutHead'", LinearLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.rvAmount = finder.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
      // Clickable views are first fetched as plain View so one reference can be cast into the
      // activity field and also receive the listener; the description names both field and method
      // for the error message.
      view = finder.findRequiredView(source, R.id.ck_check_counter_ali_pay, "field 'ckCheckCounterAliPay' and method 'onViewClicked'");
      target.ckCheckCounterAliPay = finder.castView(view, R.id.ck_check_counter_ali_pay, "field 'ckCheckCounterAliPay'");
      view2131230901 = view;
      // A debouncing listener ignores further clicks in quick succession, so a fast double tap on
      // the recharge button does not reach the activity twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five views share one handler; the activity tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
      target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
      view2131231197 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ck_check_counter_wx_pay, "field 'ckCheckCounterWxPay' and method 'onViewClicked'");
      target.ckCheckCounterWxPay = finder.castView(view, R.id.ck_check_counter_wx_pay, "field 'ckCheckCounterWxPay'");
      view2131230903 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
      target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
      view2131231277 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
      target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
      view2131231932 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind lands here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.linearLayoutHead = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.rvAmount = null;
      target.ckCheckCounterAliPay = null;
      target.llAlipay = null;
      target.ckCheckCounterWxPay = null;
      target.llWechat = null;
      target.tvRecharge = null;

      // Each anonymous listener captures target, so listeners are removed before the references
      // are dropped; otherwise the views would keep the activity reachable.
      view2131230901.setOnClickListener(null);
      view2131230901 = null;
      view2131231197.setOnClickListener(null);
      view2131231197 = null;
      view2131230903.setOnClickListener(null);
      view2131230903 = null;
      view2131231277.setOnClickListener(null);
      view2131231277 = null;
      view2131231932.setOnClickListener(null);
      view2131231932 = null;

      // Cleared last so the guard at the top rejects any later call.
      this.target = null;
    }
  }
}
