/*
 * Connects AddFaceActivity's view fields and click handler to its layout. bind creates an
 * InnerUnbinder, and its constructor looks up each view, stores it on the activity and attaches
 * debounced listeners that all forward to onViewClicked. unbind reverses this by clearing the
 * activity's fields and detaching every listener. The four view fields keep the clickable views so
 * their listeners can be removed later.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addface;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class AddFaceActivity$$ViewBinder<T extends AddFaceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new AddFaceActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target activity and every view that was given a listener. After unbind its target is
   * null, so a second unbind throws.
   */
  protected static class InnerUnbinder<T extends AddFaceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach this view's click listener.
     */
    private View view2131231089;

    private View view2131231434;

    private View view2131230856;

    private View view2131231093;

    /**
     * findRequiredView fails when an id is absent from the inflated layout, so binding needs every
     * one of these views to exist.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_add_face_head, "field 'mHeadView'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // A single lookup serves both the field and the click listener. The description string is
      // only used in the error message if the view is missing.
      view = finder.findRequiredView(source, R.id.iv_avatar_review, "field 'ivAvatarReview' and method 'onViewClicked'");
      target.ivAvatarReview = finder.castView(view, R.id.iv_avatar_review, "field 'ivAvatarReview'");
      view2131231089 = view;
      // DebouncingOnClickListener drops rapid repeat taps across all bound views, so a quick
      // double tap on save triggers one upload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_container_face, "field 'rlContainerFace' and method 'onViewClicked'");
      target.rlContainerFace = finder.castView(view, R.id.rl_container_face, "field 'rlContainerFace'");
      view2131231434 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
      target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
      view2131230856 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      // The camera icon only gets a listener and has no field on the activity.
      view = finder.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
      view2131231093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls the activity's fields so they no longer refer to the views.
      target.ivTitleBack = null;
      target.mHeadView = null;
      target.tvTitle = null;
      target.ivAvatarReview = null;
      target.rlContainerFace = null;
      target.btnSave = null;
      target.refreshLayout = null;

      // Each listener is removed before its view reference is dropped.
      view2131231089.setOnClickListener(null);
      view2131231089 = null;
      view2131231434.setOnClickListener(null);
      view2131231434 = null;
      view2131230856.setOnClickListener(null);
      view2131230856 = null;
      view2131231093.setOnClickListener(null);
      view2131231093 = null;

      // Clearing the target marks this unbinder as already used.
      this.target = null;
    }
  }
}
