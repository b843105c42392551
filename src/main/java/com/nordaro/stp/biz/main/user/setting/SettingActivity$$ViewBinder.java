/*
 * Binds the settings screen's views for ButterKnife and wires its click handling. bind creates an
 * InnerUnbinder whose constructor looks up each view in source, fills four fields on the target,
 * and attaches a debouncing click listener to seven views. Every listener forwards the clicked
 * view to target.onViewClicked. References to the clicked views are kept so that unbind can later
 * detach the listeners and clear the target's fields. unbind may be called only once per bind.
 */
package com.nordaro.stp.biz.main.user.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.nordaro.stp.R;

public class SettingActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.setting.SettingActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The returned unbinder holds the target and the listener-bearing views until its unbind runs.
    return new InnerUnbinder<>(target, finder, source);
  }

  /** @hide */
  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.setting.SettingActivity> implements butterknife.Unbinder {
    /**
     * Non-null from construction until unbind; a null value is the signal that the bindings were
     * already released.
     */
    protected T target;

    /**
     * One reference per view that received a listener, kept only so unbind can remove that
     * listener; these stay separate from the target's fields because those are cleared
     * independently.
     */
    private View switchOperateFaceInfoView;
    private View tvUnregisterView;
    private View softwareSettingView;
    private View notifyView;
    private View scoreView;
    private View downloadApkView;
    private View operateSwitchView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source; the description string names the
      // field and method for that error.
      view = finder.findRequiredView(source, R.id.switch_operate_face_info, "field 'switchOperateFaceInfo' and method 'onViewClicked'");
      // castView checks that the found view fits the target field's type (a Switch here) before
      // assigning it.
      target.switchOperateFaceInfo = finder.castView(view, R.id.switch_operate_face_info, "field 'switchOperateFaceInfo'");
      switchOperateFaceInfoView = view;
      // ButterKnife's debouncing listener ignores further clicks until the previous one has been
      // handled on the main thread, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_unregister, "field 'tvUnregister' and method 'onViewClicked'");
      target.tvUnregister = finder.castView(view, R.id.tv_unregister, "field 'tvUnregister'");
      tvUnregisterView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These two views are assigned as fields only, with no listener, so no extra reference is
      // kept for unbind.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      // The remaining views are bound for clicks only; the target has no field for them.
      view = finder.findRequiredView(source, R.id.software_setting, "method 'onViewClicked'");
      softwareSettingView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.notify, "method 'onViewClicked'");
      notifyView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.score, "method 'onViewClicked'");
      scoreView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_download_apk, "method 'onViewClicked'");
      downloadApkView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_operate_switch, "method 'onViewClicked'");
      operateSwitchView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.switchOperateFaceInfo = null;
      target.tvUnregister = null;
      target.tvTitle = null;
      target.mHeadView = null;

      // Removing each listener drops the anonymous class's hold on the target, so the activity can
      // be released.
      switchOperateFaceInfoView.setOnClickListener(null);
      switchOperateFaceInfoView = null;
      tvUnregisterView.setOnClickListener(null);
      tvUnregisterView = null;
      softwareSettingView.setOnClickListener(null);
      softwareSettingView = null;
      notifyView.setOnClickListener(null);
      notifyView = null;
      scoreView.setOnClickListener(null);
      scoreView = null;
      downloadApkView.setOnClickListener(null);
      downloadApkView = null;
      operateSwitchView.setOnClickListener(null);
      operateSwitchView = null;

      // Cleared last so that the guard above rejects any later call.
      this.target = null;
    }
  }
}
