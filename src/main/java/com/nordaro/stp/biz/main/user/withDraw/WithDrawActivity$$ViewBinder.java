/*
 * Connects WithDrawActivity's annotated fields to the views in its inflated layout, and routes
 * three of those views to its onViewClicked handler. bind creates an InnerUnbinder, whose
 * constructor looks up each view by resource id, casts it to the field's type and assigns it to
 * the target. The three clickable views are also kept in private fields so that unbind can detach
 * their listeners. unbind then nulls every bound field and the target, so it can run only once per
 * binding.
 */
package com.nordaro.stp.biz.main.user.withDraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class WithDrawActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.withDraw.WithDrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // source is the object the Finder searches. When the activity calls ButterKnife.bind(this),
    // source is the activity itself.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. A non-null target marks the binding as still live.
   */
  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.withDraw.WithDrawActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can clear the click listener; the activity field holds the same
     * view.
     */
    private View tvWithdrawAllView;

    private View tvAuthenticationView;

    private View btnConfirmWithdrawView;

    /**
     * Each findRequired call throws if the id is absent from the layout. A renamed or removed view
     * therefore fails at bind time, with the quoted field name in the message, rather than leaving
     * a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvTipVal = finder.findRequiredViewAsType(source, R.id.tv_tip_val, "field 'tvTipVal'", TextView.class);
      target.tvWithdrawFee = finder.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'tvWithdrawFee'", TextView.class);
      target.tvPoundageVal = finder.findRequiredViewAsType(source, R.id.tv_poundage_val, "field 'tvPoundageVal'", TextView.class);
      // This view is both a field and a click source. It is found once as a plain View, cast for
      // the field, and kept in tvWithdrawAllView.
      view = finder.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
      target.tvWithdrawAll = finder.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'");
      tvWithdrawAllView = view;
      // DebouncingOnClickListener drops a click that arrives while a previous click is still being
      // dispatched, so a quick double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvRMB = finder.findRequiredViewAsType(source, R.id.tv_RMB, "field 'tvRMB'", TextView.class);
      target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
      target.llContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
      // Divider views keep the plain View type, so no cast is needed.
      target.viewLineDivide = finder.findRequiredView(source, R.id.view_line_divide, "field 'viewLineDivide'");
      target.withdrawAmountCanVal = finder.findRequiredViewAsType(source, R.id.withdraw_amount_can_val, "field 'withdrawAmountCanVal'", TextView.class);
      target.withdrawTip = finder.findRequiredViewAsType(source, R.id.withdraw_tip, "field 'withdrawTip'", TextView.class);
      target.rlCard = finder.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication' and method 'onViewClicked'");
      target.tvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'tvAuthentication'");
      tvAuthenticationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llContainerAuth = finder.findRequiredViewAsType(source, R.id.ll_container_auth, "field 'llContainerAuth'", LinearLayout.class);
      target.tvAccountVal = finder.findRequiredViewAsType(source, R.id.tv_account_val, "field 'tvAccountVal'", TextView.class);
      target.llContainerAccount = finder.findRequiredViewAsType(source, R.id.ll_container_account, "field 'llContainerAccount'", LinearLayout.class);
      target.viewLineDivide2 = finder.findRequiredView(source, R.id.view_line_divide2, "field 'viewLineDivide2'");
      target.tvNameVal = finder.findRequiredViewAsType(source, R.id.tv_name_val, "field 'tvNameVal'", TextView.class);
      target.llContainerName = finder.findRequiredViewAsType(source, R.id.ll_container_name, "field 'llContainerName'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw' and method 'onViewClicked'");
      target.btnConfirmWithdraw = finder.castView(view, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw'");
      btnConfirmWithdrawView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // onCreate resizes this header right after binding, so the header must exist in the layout.
      target.ll_withdraw_head = finder.findRequiredViewAsType(source, R.id.ll_withdraw_head, "field 'll_withdraw_head'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, which stops the same binding from being
      // cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to the view tree once the binding ends.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvTipVal = null;
      target.tvWithdrawFee = null;
      target.tvPoundageVal = null;
      target.tvWithdrawAll = null;
      target.tvRMB = null;
      target.etMoney = null;
      target.llContainer = null;
      target.viewLineDivide = null;
      target.withdrawAmountCanVal = null;
      target.withdrawTip = null;
      target.rlCard = null;
      target.tvAuthentication = null;
      target.llContainerAuth = null;
      target.tvAccountVal = null;
      target.llContainerAccount = null;
      target.viewLineDivide2 = null;
      target.tvNameVal = null;
      target.llContainerName = null;
      target.btnConfirmWithdraw = null;
      target.ll_withdraw_head = null;

      // Listeners are removed from the kept views because each anonymous listener holds the
      // target; removing them lets the target be released.
      tvWithdrawAllView.setOnClickListener(null);
      tvWithdrawAllView = null;
      tvAuthenticationView.setOnClickListener(null);
      tvAuthenticationView = null;
      btnConfirmWithdrawView.setOnClickListener(null);
      btnConfirmWithdrawView = null;

      this.target = null;
    }
  }
}
