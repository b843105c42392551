/*
 * Binds PassByIdcardActivity's view fields to views looked up by id in the given source, and sends
 * confirm-button clicks to the activity's onViewClicked. bind only creates an InnerUnbinder, whose
 * constructor does every lookup. The returned Unbinder holds the target until unbind nulls every
 * bound field, detaches the click listener and drops the target. A second unbind then throws.
 */
package com.nordaro.stp.biz.main.user.passByIdCard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class PassByIdcardActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.passByIdCard.PassByIdcardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.passByIdCard.PassByIdcardActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.btnConfirm so that unbind can still reach the button to detach its
     * listener after the target's fields are nulled.
     */
    private View btnConfirmView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws an exception naming the quoted field if the id is absent or
      // the view has another type, so a layout change shows up here at bind time.
      target.llPassbyidcardHead = finder.findRequiredViewAsType(source, R.id.ll_passbyidcard_head, "field 'llPassbyidcardHead'", LinearLayout.class);
      target.tvStatusOpen = finder.findRequiredViewAsType(source, R.id.tv_status_open, "field 'tvStatusOpen'", TextView.class);
      target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
      target.etUseridcardnum = finder.findRequiredViewAsType(source, R.id.et_useridcardnum, "field 'etUseridcardnum'", EditText.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      // The button is fetched untyped first because the same view gets both the field assignment
      // and the click listener.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
      // ButterKnife's debouncing listener drops clicks that arrive before it has re-armed itself
      // after the previous one, so a fast double tap usually reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.llPassbyidcardHead = null;
      target.tvStatusOpen = null;
      target.etUsername = null;
      target.etUseridcardnum = null;
      target.refreshLayout = null;
      target.btnConfirm = null;
      target.tvTitle = null;

      // Removing the listener drops the view's reference, through the anonymous listener, to the
      // activity.
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;

      this.target = null;
    }
  }
}
