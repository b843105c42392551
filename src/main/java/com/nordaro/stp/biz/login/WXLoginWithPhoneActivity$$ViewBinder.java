/*
 * Binds the login activity's layout views to its fields and sends clicks on four of them to its
 * onViewClicked handlers, then undoes both on unbind. bind does nothing itself: the InnerUnbinder
 * constructor does every lookup through the Finder against source and attaches the listeners. The
 * returned Unbinder keeps the target and the four clicked views so that unbind can null the fields
 * and detach the listeners. unbind works once: it clears target at the end, and a second call
 * throws.
 */
package com.nordaro.stp.biz.login;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class WXLoginWithPhoneActivity$$ViewBinder<T extends WXLoginWithPhoneActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, and the caller keeps the returned object to
    // release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WXLoginWithPhoneActivity> implements Unbinder {
    /**
     * Set from construction until unbind finishes; unbind treats null here as meaning the bindings
     * were already released.
     */
    protected T target;

    /**
     * Each view that gets a listener is also kept here, so unbind can detach listeners after the
     * target's fields have been nulled.
     */
    private View boundTvGetPicCode;

    private View boundTvSendPhoneVerifyCode;

    private View boundBtnSubmit;

    private View boundIvPicCode;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with this description when the id is missing or the view has
      // another type, so every id listed here must exist in the bound layout.
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
      target.etPicCode = finder.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
      // Clickable views are found once as a plain View and then cast for the field, so the
      // listener goes on the same instance the field holds.
      view = finder.findRequiredView(source, R.id.tv_get_pic_code, "field 'tvGetPicCode' and method 'onViewClicked'");
      target.tvGetPicCode = finder.castView(view, R.id.tv_get_pic_code, "field 'tvGetPicCode'");
      boundTvGetPicCode = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
      // reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPhoneVerifyCode = finder.findRequiredViewAsType(source, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_send_phone_verify_code, "field 'tvSendPhoneVerifyCode' and method 'onViewClicked'");
      target.tvSendPhoneVerifyCode = finder.castView(view, R.id.tv_send_phone_verify_code, "field 'tvSendPhoneVerifyCode'");
      boundTvSendPhoneVerifyCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
      target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
      boundBtnSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cardviewSubmit = finder.findRequiredViewAsType(source, R.id.cardview_submit, "field 'cardviewSubmit'", CardView.class);
      view = finder.findRequiredView(source, R.id.iv_pic_code, "field 'ivPicCode', method 'onViewClicked', and method 'onViewClicked'");
      target.ivPicCode = finder.castView(view, R.id.iv_pic_code, "field 'ivPicCode'");
      boundIvPicCode = view;
      // This image's listener calls the View-taking handler and then the no-argument one; the
      // activity's no-argument version has an empty body.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
          target.onViewClicked();
        }
      });
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etPhoneNum = null;
      target.etPicCode = null;
      target.tvGetPicCode = null;
      target.etPhoneVerifyCode = null;
      target.tvSendPhoneVerifyCode = null;
      target.btnSubmit = null;
      target.cardviewSubmit = null;
      target.ivPicCode = null;
      target.mHeadView = null;
      target.tvTitle = null;

      // Clearing the listeners drops the anonymous classes, which are the only link from these
      // views back to target.
      boundTvGetPicCode.setOnClickListener(null);
      boundTvGetPicCode = null;
      boundTvSendPhoneVerifyCode.setOnClickListener(null);
      boundTvSendPhoneVerifyCode = null;
      boundBtnSubmit.setOnClickListener(null);
      boundBtnSubmit = null;
      boundIvPicCode.setOnClickListener(null);
      boundIvPicCode = null;

      // target is cleared last, which arms the check at the top of unbind.
      this.target = null;
    }
  }
}
