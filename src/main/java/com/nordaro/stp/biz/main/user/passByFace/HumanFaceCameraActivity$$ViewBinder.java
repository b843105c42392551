/*
 * Binds the face camera screen's views from the layout in source into the activity's fields, and
 * routes clicks on four of those views to the activity's onViewClicked. bind builds an
 * InnerUnbinder whose constructor does all lookups and listener wiring at once. The unbinder keeps
 * the target and the four clickable views, so unbind can null the activity fields and detach each
 * listener. bind is expected once per target and unbind at most once after it.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;
import com.nordaro.stp.stpUtils.viewUtils.CircleCameraLayout;

/**
 * Butter Knife binder for HumanFaceCameraActivity; its only work is handing back an InnerUnbinder.
 */
public class HumanFaceCameraActivity$$ViewBinder<T extends HumanFaceCameraActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Constructing the unbinder performs the binding, so the returned object is the only handle
    // for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the click-wired views, because unbind must reach those views after the
   * activity's own fields have been nulled.
   */
  protected static class InnerUnbinder<T extends HumanFaceCameraActivity> implements Unbinder {
    protected T target;

    /**
     * Back-arrow view kept only so unbind can remove its click listener.
     */
    private View view2131231154;

    /**
     * Take-photo button view, kept for listener removal in unbind.
     */
    private View view2131230862;

    /**
     * Avatar preview view, kept for listener removal in unbind.
     */
    private View view2131231089;

    /**
     * Camera-switch view, kept for listener removal in unbind.
     */
    private View view2131231093;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.frame = finder.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
      // Required lookups fail with the quoted description when the id is absent from the layout,
      // so every id here must exist in activity_human_face_camera.
      view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
      target.ivTitleBack = finder.castView(view, R.id.iv_title_back, "field 'ivTitleBack'");
      view2131231154 = view;
      // DebouncingOnClickListener filters rapid repeated taps, so a double tap on the back arrow
      // is delivered once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All four listeners forward to the same handler, which tells the views apart by id.
          target.onViewClicked(v);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.circleCameraLayoutSurface = finder.findRequiredViewAsType(source, R.id.circleCameraLayout_surface, "field 'circleCameraLayoutSurface'", CircleCameraLayout.class);
      view = finder.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onViewClicked'");
      target.btnTakePhoto = finder.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'");
      view2131230862 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_avatar_review, "field 'ivAvatarReview' and method 'onViewClicked'");
      target.ivAvatarReview = finder.castView(view, R.id.iv_avatar_review, "field 'ivAvatarReview'");
      view2131231089 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvResult = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
      target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
      view2131231093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.frame = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.circleCameraLayoutSurface = null;
      target.btnTakePhoto = null;
      target.ivAvatarReview = null;
      target.tvResult = null;
      target.mHeadView = null;
      target.ivCamera = null;

      // Each listener's anonymous class captures target, so clearing the listeners is what lets
      // the views stop referencing the activity.
      view2131231154.setOnClickListener(null);
      view2131231154 = null;
      view2131230862.setOnClickListener(null);
      view2131230862 = null;
      view2131231089.setOnClickListener(null);
      view2131231089 = null;
      view2131231093.setOnClickListener(null);
      view2131231093 = null;

      // Nulling target last marks the bindings as cleared for the check at the top.
      this.target = null;
    }
  }
}
