/*
 * Connects RegisterActivity's view fields to the views in its layout, and sends clicks on six of
 * those views to the activity's onViewClicked. It also undoes all of this when unbind is called.
 * bind creates an InnerUnbinder, and that constructor does every lookup and every listener setup
 * at once. The unbinder keeps the target and its own references to the six clickable views, so
 * unbind can still detach their listeners after the activity's fields are cleared. bind needs the
 * layout already in place because each id is looked up in source. unbind works only once, since a
 * second call finds target null and throws.
 */
package com.nordaro.stp.biz.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.stp.R;

/**
 * The type parameter lets the same binder serve RegisterActivity or any subclass of it.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, and the returned object is the
    // only handle that can later clear it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state of one binding. target is non-null from construction until unbind, and that
   * null check is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields keep the plain View of each click-wired widget, separate from the typed
     * fields on the activity. unbind nulls the activity's fields first and still needs these
     * references to remove the listeners.
     */
    private View ivRegisterPicCodeView;

    private View sendVerifyCodeView;

    private View registerNowView;

    private View alreadyHasAccountView;

    private View reloadPicCodeView;

    private View backView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each click-wired widget. It is looked up once as a plain View, cast
      // into the typed field, saved in the matching field here, and then given its listener.
      View view;
      target.etRegisterPhoneNum = finder.findRequiredViewAsType(source, R.id.et_register_phone_num, "field 'etRegisterPhoneNum'", EditText.class);
      target.etRegisterPicCode = finder.findRequiredViewAsType(source, R.id.et_register_pic_code, "field 'etRegisterPicCode'", EditText.class);
      // findRequiredView throws if the id is missing from the layout. The description names both
      // the field and the method, so the error points at everything that depended on this view.
      view = finder.findRequiredView(source, R.id.iv_register_pic_code, "field 'ivRegisterPicCode' and method 'onViewClicked'");
      // castView checks the found view against the field's declared type, ImageView here, before
      // assigning it.
      target.ivRegisterPicCode = finder.castView(view, R.id.iv_register_pic_code, "field 'ivRegisterPicCode'");
      ivRegisterPicCodeView = view;
      // DebouncingOnClickListener suppresses repeat clicks that come in quick succession. All six
      // listeners forward to the same onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.etRegisterVerifyCode = finder.findRequiredViewAsType(source, R.id.et_register_verify_code, "field 'etRegisterVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_register_send_verify_code, "field 'tvRegisterSendVerifyCode' and method 'onViewClicked'");
      target.tvRegisterSendVerifyCode = finder.castView(view, R.id.tv_register_send_verify_code, "field 'tvRegisterSendVerifyCode'");
      sendVerifyCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.etRegisterNewWd = finder.findRequiredViewAsType(source, R.id.et_register_new_wd, "field 'etRegisterNewWd'", EditText.class);
      view = finder.findRequiredView(source, R.id.register_now, "field 'registerNow' and method 'onViewClicked'");
      target.registerNow = finder.castView(view, R.id.register_now, "field 'registerNow'");
      registerNowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.register_already_has_account, "field 'registerAlreadyHasAccount' and method 'onViewClicked'");
      target.registerAlreadyHasAccount = finder.castView(view, R.id.register_already_has_account, "field 'registerAlreadyHasAccount'");
      alreadyHasAccountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_register_reload_pic_code, "field 'tvRegisterReloadPicCode' and method 'onViewClicked'");
      target.tvRegisterReloadPicCode = finder.castView(view, R.id.tv_register_reload_pic_code, "field 'tvRegisterReloadPicCode'");
      reloadPicCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // These two views are only assigned. They get no listener and so have no saved reference in
      // this class.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.slContainer = finder.findRequiredViewAsType(source, R.id.sl_container, "field 'slContainer'", ShadowLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails fast here instead of working on fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every field that the constructor set on the activity, so later access sees null
      // rather than a view from a torn-down layout.
      target.etRegisterPhoneNum = null;
      target.etRegisterPicCode = null;
      target.ivRegisterPicCode = null;
      target.etRegisterVerifyCode = null;
      target.tvRegisterSendVerifyCode = null;
      target.etRegisterNewWd = null;
      target.registerNow = null;
      target.registerAlreadyHasAccount = null;
      target.tvRegisterReloadPicCode = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.slContainer = null;

      // Listeners are removed through the saved references because the activity's fields were just
      // nulled. Otherwise each view would keep an anonymous listener that still holds the target.
      ivRegisterPicCodeView.setOnClickListener(null);
      ivRegisterPicCodeView = null;
      sendVerifyCodeView.setOnClickListener(null);
      sendVerifyCodeView = null;
      registerNowView.setOnClickListener(null);
      registerNowView = null;
      alreadyHasAccountView.setOnClickListener(null);
      alreadyHasAccountView = null;
      reloadPicCodeView.setOnClickListener(null);
      reloadPicCodeView = null;
      backView.setOnClickListener(null);
      backView = null;

      // Clearing target last is what makes the check at the top of unbind reject a repeat call.
      this.target = null;
    }
  }
}
