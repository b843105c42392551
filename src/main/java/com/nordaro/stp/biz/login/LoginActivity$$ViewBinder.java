/*
 * Wires LoginActivity's views to its fields for ButterKnife. bind hands the finder, activity and
 * view source to an InnerUnbinder, whose constructor looks up each layout id and casts the view
 * into the matching activity field. For eleven of those views it also installs a debouncing click
 * listener that forwards to onViewClicked. The unbinder keeps its own references to those eleven
 * clickable views, so unbind can detach their listeners after clearing every activity field.
 * unbind may run once per binding; a second call throws.
 */
package com.nordaro.stp.biz.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * The type parameter lets any subclass of LoginActivity reuse these bindings, since every field
 * and onViewClicked are reached through T.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * source is the object the finder searches for views; each call returns a fresh unbinder that
   * owns the state of that one binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views of one binding, so unbind can undo exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * unbind sets this to null at its end, and a null target is how a second unbind is detected.
     */
    protected T target;

    /**
     * These references are kept apart from the activity fields because unbind nulls those fields
     * first and still needs the views afterwards to remove their listeners.
     */
    private View loginByUsernamePasswordViewRef;
    private View loginByVerifyCodeViewRef;
    private View picCodeViewRef;
    private View reloadPicCode2ViewRef;
    private View sendVerifyCodeViewRef;
    private View picTypePasswordViewRef;
    private View reloadPicCode1ViewRef;
    private View loginButtonViewRef;
    private View registerViewRef;
    private View forgetPwdViewRef;
    private View wechatContainerViewRef;

    /**
     * Each lookup throws, quoting the description string, if its id is missing from the layout or
     * the view has the wrong type, so a layout change must keep every id here present.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType does the lookup and the cast in one step, and is used for views
      // that need no listener.
      target.ivLoginLogo = finder.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
      // Views that also get a click listener are fetched untyped first, so the same View can be
      // cast into the field, saved for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.tv_login_by_username_password, "field 'tvLoginByUsernamePassword' and method 'onViewClicked'");
      // castView takes its target type from the assignment, a RadioButton for this field.
      target.tvLoginByUsernamePassword = finder.castView(view, R.id.tv_login_by_username_password, "field 'tvLoginByUsernamePassword'");
      loginByUsernamePasswordViewRef = view;
      // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does
      // not fire two requests; doClick passes on the tapped view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eleven listeners call the same onViewClicked, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode' and method 'onViewClicked'");
      target.tvLoginByVerifyCode = finder.castView(view, R.id.tv_login_by_verify_code, "field 'tvLoginByVerifyCode'");
      loginByVerifyCodeViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llLoginSwitchTab = finder.findRequiredViewAsType(source, R.id.ll_login_switch_tab, "field 'llLoginSwitchTab'", RadioGroup.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
      target.llLoginInputPhoneNum = finder.findRequiredViewAsType(source, R.id.ll_login_input_phone_num, "field 'llLoginInputPhoneNum'", LinearLayout.class);
      target.etPicCode = finder.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_pic_code, "field 'ivPicCode' and method 'onViewClicked'");
      target.ivPicCode = finder.castView(view, R.id.iv_pic_code, "field 'ivPicCode'");
      picCodeViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reload_pic_code_2, "field 'tvReloadPicCode2' and method 'onViewClicked'");
      target.tvReloadPicCode2 = finder.castView(view, R.id.tv_reload_pic_code_2, "field 'tvReloadPicCode2'");
      reloadPicCode2ViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llLoginInputPocCode = finder.findRequiredViewAsType(source, R.id.ll_login_input_poc_code, "field 'llLoginInputPocCode'", LinearLayout.class);
      target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onViewClicked'");
      target.tvSendVerifyCode = finder.castView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'");
      sendVerifyCodeViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llLoginInputVerifyCode = finder.findRequiredViewAsType(source, R.id.ll_login_input_verify_code, "field 'llLoginInputVerifyCode'", LinearLayout.class);
      target.llLoginContainerVerifyCode = finder.findRequiredViewAsType(source, R.id.ll_login_container_verify_code, "field 'llLoginContainerVerifyCode'", LinearLayout.class);
      target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
      target.llLoginInputUsername = finder.findRequiredViewAsType(source, R.id.ll_login_input_username, "field 'llLoginInputUsername'", LinearLayout.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.llLoginInputVerifyCodeTypePassword = finder.findRequiredViewAsType(source, R.id.ll_login_input_verify_code_type_password, "field 'llLoginInputVerifyCodeTypePassword'", LinearLayout.class);
      target.etPicTypePassword = finder.findRequiredViewAsType(source, R.id.et_pic_type_password, "field 'etPicTypePassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_pic_type_password, "field 'ivPicTypePassword' and method 'onViewClicked'");
      target.ivPicTypePassword = finder.castView(view, R.id.iv_pic_type_password, "field 'ivPicTypePassword'");
      picTypePasswordViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reload_pic_code_1, "field 'tvReloadPicCode1' and method 'onViewClicked'");
      target.tvReloadPicCode1 = finder.castView(view, R.id.tv_reload_pic_code_1, "field 'tvReloadPicCode1'");
      reloadPicCode1ViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llLoginInputPicCodeTypePassword = finder.findRequiredViewAsType(source, R.id.ll_login_input_pic_code_type_password, "field 'llLoginInputPicCodeTypePassword'", LinearLayout.class);
      target.llLoginContainerTypePassword = finder.findRequiredViewAsType(source, R.id.ll_login_container_type_password, "field 'llLoginContainerTypePassword'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
      target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      loginButtonViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_user_register, "field 'tvLoginUserRegister' and method 'onViewClicked'");
      target.tvLoginUserRegister = finder.castView(view, R.id.tv_login_user_register, "field 'tvLoginUserRegister'");
      registerViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onViewClicked'");
      target.tvLoginForgetPwd = finder.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'");
      forgetPwdViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tvLoginByWx gets no listener; taps on the WX row are handled by its container
      // llLoginWechatContainer, bound just below.
      target.tvLoginByWx = finder.findRequiredViewAsType(source, R.id.tv_login_by_wx, "field 'tvLoginByWx'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_login_wechat_container, "field 'llLoginWechatContainer' and method 'onViewClicked'");
      target.llLoginWechatContainer = finder.castView(view, R.id.ll_login_wechat_container, "field 'llLoginWechatContainer'");
      wechatContainerViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Read once into a local so the null check and all the clearing below use the same target.
      T target = this.target;
      // Guards against a second unbind: target is nulled at the end, so calling again throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field lets the activity drop its view references; any code that reads
      // these fields after unbind gets null.
      target.ivLoginLogo = null;
      target.tvLoginByUsernamePassword = null;
      target.tvLoginByVerifyCode = null;
      target.llLoginSwitchTab = null;
      target.etPhoneNum = null;
      target.llLoginInputPhoneNum = null;
      target.etPicCode = null;
      target.ivPicCode = null;
      target.tvReloadPicCode2 = null;
      target.llLoginInputPocCode = null;
      target.etVerifyCode = null;
      target.tvSendVerifyCode = null;
      target.llLoginInputVerifyCode = null;
      target.llLoginContainerVerifyCode = null;
      target.etUsername = null;
      target.llLoginInputUsername = null;
      target.etPassword = null;
      target.llLoginInputVerifyCodeTypePassword = null;
      target.etPicTypePassword = null;
      target.ivPicTypePassword = null;
      target.tvReloadPicCode1 = null;
      target.llLoginInputPicCodeTypePassword = null;
      target.llLoginContainerTypePassword = null;
      target.btnLogin = null;
      target.tvLoginUserRegister = null;
      target.tvLoginForgetPwd = null;
      target.tvLoginByWx = null;
      target.llLoginWechatContainer = null;

      // Each listener captures the target, so it is removed before the view reference is dropped,
      // and the view no longer keeps the activity reachable.
      loginByUsernamePasswordViewRef.setOnClickListener(null);
      loginByUsernamePasswordViewRef = null;
      loginByVerifyCodeViewRef.setOnClickListener(null);
      loginByVerifyCodeViewRef = null;
      picCodeViewRef.setOnClickListener(null);
      picCodeViewRef = null;
      reloadPicCode2ViewRef.setOnClickListener(null);
      reloadPicCode2ViewRef = null;
      sendVerifyCodeViewRef.setOnClickListener(null);
      sendVerifyCodeViewRef = null;
      picTypePasswordViewRef.setOnClickListener(null);
      picTypePasswordViewRef = null;
      reloadPicCode1ViewRef.setOnClickListener(null);
      reloadPicCode1ViewRef = null;
      loginButtonViewRef.setOnClickListener(null);
      loginButtonViewRef = null;
      registerViewRef.setOnClickListener(null);
      registerViewRef = null;
      forgetPwdViewRef.setOnClickListener(null);
      forgetPwdViewRef = null;
      wechatContainerViewRef.setOnClickListener(null);
      wechatContainerViewRef = null;

      // Cleared last because the steps above still need the target; from here on, unbind throws.
      this.target = null;
    }
  }
}
