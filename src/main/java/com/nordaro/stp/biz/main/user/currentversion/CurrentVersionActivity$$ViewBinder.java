/*
 * Attaches the current-version screen's views to the activity's fields and sends taps on its two
 * link labels to the activity's onViewClicked. bind creates an InnerUnbinder, and its constructor
 * does all the lookups at once. Each lookup is required, so a missing id fails binding with the
 * quoted description. Only the two clickable views are kept, because unbind must detach their
 * listeners before dropping them. unbind can run only once for each binding.
 */
package com.nordaro.stp.biz.main.user.currentversion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class CurrentVersionActivity$$ViewBinder<T extends CurrentVersionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CurrentVersionActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear the listener set in the constructor; tvPrivacyPolicyView
     * serves the same purpose for the second label.
     */
    private View tvUserProtocolView;

    private View tvPrivacyPolicyView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
      target.tvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'");
      tvUserProtocolView = view;
      // The debouncing listener ignores a repeat tap until the main thread has handled the first,
      // so a quick double tap starts one page, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
      target.tvPrivacyPolicy = finder.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'");
      tvPrivacyPolicyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvAppVersionName = finder.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'tvAppVersionName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvUserProtocol = null;
      target.tvPrivacyPolicy = null;
      target.tvTitle = null;
      target.mHeadView = null;
      target.tvAppVersionName = null;

      tvUserProtocolView.setOnClickListener(null);
      tvUserProtocolView = null;
      tvPrivacyPolicyView.setOnClickListener(null);
      tvPrivacyPolicyView = null;

      this.target = null;
    }
  }
}
