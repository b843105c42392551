/*
 * Connects ResetPasswordActivity2's layout views to its fields and routes their clicks to
 * onViewClicked, then reverses that on unbind. bind creates an InnerUnbinder whose constructor
 * does every lookup through the Finder against the given source. Each view is stored in a target
 * field, and each clickable one is also kept in a private field of the unbinder. unbind later uses
 * those private fields to detach listeners and nulls the target's fields, so it must follow bind
 * and may run only once.
 */
package com.nordaro.stp.biz.resetPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class ResetPasswordActivity2$$ViewBinder<T extends ResetPasswordActivity2> implements ViewBinder<T> {
  /**
   * Each call returns a new unbinder tied to this target; the caller keeps it and calls unbind
   * when the views go away.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ResetPasswordActivity2> implements Unbinder {
    protected T target;

    private View picCodeView;

    private View reloadPicCodeView;

    private View sendVerifyCodeView;

    private View modifyNowView;

    private View goLoginView;

    /**
     * iv_back has no field on the target, so this reference is the only way unbind can reach its
     * listener.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw if the id is missing from the source or the view has the wrong
      // type, so a layout lacking any of these ids fails at bind time rather than later.
      target.etResetPwdPhoneNum = finder.findRequiredViewAsType(source, R.id.et_reset_pwd_phone_num, "field 'etResetPwdPhoneNum'", EditText.class);
      target.etResetPwdPicCode = finder.findRequiredViewAsType(source, R.id.et_reset_pwd_pic_code, "field 'etResetPwdPicCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_pic_code, "field 'ivResetPwdPicCode' and method 'onViewClicked'");
      target.ivResetPwdPicCode = finder.castView(view, R.id.iv_pic_code, "field 'ivResetPwdPicCode'");
      picCodeView = view;
      // Every clickable view gets its own debouncing listener that forwards to the same
      // onViewClicked, which then switches on the view id; the debounce drops further clicks until
      // the first has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reload_pic_code, "field 'tvReloadPicCode' and method 'onViewClicked'");
      target.tvReloadPicCode = finder.castView(view, R.id.tv_reload_pic_code, "field 'tvReloadPicCode'");
      reloadPicCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etResetPwdVerifyCode = finder.findRequiredViewAsType(source, R.id.et_reset_pwd_verify_code, "field 'etResetPwdVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_reset_pwd_send_verify_code, "field 'tvResetPwdSendVerifyCode' and method 'onViewClicked'");
      target.tvResetPwdSendVerifyCode = finder.castView(view, R.id.tv_reset_pwd_send_verify_code, "field 'tvResetPwdSendVerifyCode'");
      sendVerifyCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etResetPwdNewWd = finder.findRequiredViewAsType(source, R.id.et_reset_pwd_new_wd, "field 'etResetPwdNewWd'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_modify_now, "field 'resetPwdModifyNow' and method 'onViewClicked'");
      target.resetPwdModifyNow = finder.castView(view, R.id.btn_modify_now, "field 'resetPwdModifyNow'");
      modifyNowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.go_login, "field 'resetPwdAlreadyHasAccount' and method 'onViewClicked'");
      target.resetPwdAlreadyHasAccount = finder.castView(view, R.id.go_login, "field 'resetPwdAlreadyHasAccount'");
      goLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etResetPwdPhoneNum = null;
      target.etResetPwdPicCode = null;
      target.ivResetPwdPicCode = null;
      target.tvReloadPicCode = null;
      target.etResetPwdVerifyCode = null;
      target.tvResetPwdSendVerifyCode = null;
      target.etResetPwdNewWd = null;
      target.resetPwdModifyNow = null;
      target.resetPwdAlreadyHasAccount = null;

      // Listeners are removed before the references are dropped, since each listener holds the
      // target and would otherwise keep it reachable from the views.
      picCodeView.setOnClickListener(null);
      picCodeView = null;
      reloadPicCodeView.setOnClickListener(null);
      reloadPicCodeView = null;
      sendVerifyCodeView.setOnClickListener(null);
      sendVerifyCodeView = null;
      modifyNowView.setOnClickListener(null);
      modifyNowView = null;
      goLoginView.setOnClickListener(null);
      goLoginView = null;
      backView.setOnClickListener(null);
      backView = null;

      // Clearing target last is what makes a repeated unbind hit the guard above.
      this.target = null;
    }
  }
}
