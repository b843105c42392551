/*
 * Binds the views of a MyAccountActivity and routes clicks on three of them to its onViewClicked.
 * bind returns an InnerUnbinder whose constructor assigns each field from the source by id. For
 * the account row, recharge and withdraw views it also keeps the view and sets a debouncing click
 * listener. unbind nulls every field, removes those three listeners and drops the target; a second
 * unbind throws.
 */
package com.nordaro.stp.biz.main.user.myAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class MyAccountActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.myAccount.MyAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.myAccount.MyAccountActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can still reach them to remove
     * listeners after the target's fields are nulled.
     */
    private View view2131231448;

    private View view2131231870;

    private View view2131231872;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // This variable is reused for each clickable view: it is found, cast into the target's
      // field, stored, and given a listener.
      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvMyAccount = finder.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
      target.tvMyAccountVal = finder.findRequiredViewAsType(source, R.id.tv_my_account_val, "field 'tvMyAccountVal'", TextView.class);
      target.ivBill = finder.findRequiredViewAsType(source, R.id.iv_bill, "field 'ivBill'", ImageView.class);
      // The view must exist; castView then converts it to the field's type, and the message names
      // both the field and the click method it feeds.
      view = finder.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount' and method 'onViewClicked'");
      target.rlMyAccount = finder.castView(view, R.id.rl_my_account, "field 'rlMyAccount'");
      view2131231448 = view;
      // The debouncing listener filters repeated taps in quick succession before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same method, which tells them apart by the view's id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_my_account_recharge, "field 'tvMyAccountRecharge' and method 'onViewClicked'");
      target.tvMyAccountRecharge = finder.castView(view, R.id.tv_my_account_recharge, "field 'tvMyAccountRecharge'");
      view2131231870 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_my_account_withdraw, "field 'tvMyAccountWithdraw' and method 'onViewClicked'");
      target.tvMyAccountWithdraw = finder.castView(view, R.id.tv_my_account_withdraw, "field 'tvMyAccountWithdraw'");
      view2131231872 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The header gets no listener, so only the three views above need listener cleanup in
      // unbind.
      target.linearLayoutHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'linearLayoutHead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvMyAccount = null;
      target.tvMyAccountVal = null;
      target.ivBill = null;
      target.rlMyAccount = null;
      target.tvMyAccountRecharge = null;
      target.tvMyAccountWithdraw = null;
      target.linearLayoutHead = null;

      // The anonymous listeners capture the target, so they are removed to release it along with
      // the stored views.
      view2131231448.setOnClickListener(null);
      view2131231448 = null;
      view2131231870.setOnClickListener(null);
      view2131231870 = null;
      view2131231872.setOnClickListener(null);
      view2131231872 = null;

      // A null target makes any later unbind throw.
      this.target = null;
    }
  }
}
