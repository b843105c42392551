/*
 * Binds the share screen's views for ButterKnife: the constructor fills three fields on the target
 * and attaches one debouncing listener to the share button, which calls the target's no-argument
 * onViewClicked. unbind clears those fields, detaches the listener, and throws if called twice.
 */
package com.nordaro.stp.biz.main.user.softshare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.nordaro.stp.R;

public class SoftwareShareActivity$$ViewBinder<T extends SoftwareShareActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** @hide */
  protected static class InnerUnbinder<T extends SoftwareShareActivity> implements butterknife.Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the share button's listener.
     */
    private View shareView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvAppVersionName = finder.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'tvAppVersionName'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
      shareView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The target's handler takes no argument, so the clicked view is not passed on.
          target.onViewClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran once for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.mHeadView = null;
      target.tvAppVersionName = null;

      shareView.setOnClickListener(null);
      shareView = null;

      this.target = null;
    }
  }
}
