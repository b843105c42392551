/*
 * Binds eleven views to FamilyMemberActivity's fields and routes clicks on the add-member view to
 * target.onViewClicked. The constructor does every lookup at once and keeps that clickable view in
 * its own field. unbind then nulls every target field, removes the click listener through the
 * stored view, and marks the unbinder cleared, so a second call throws.
 */
package com.nordaro.stp.biz.main.pedestrian.familyMember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.stp.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class FamilyMemberActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity> implements Unbinder {
    protected T target;

    /**
     * This is kept apart from target.tvFamilyAdd so the listener can still be detached after the
     * target fields are nulled.
     */
    private View tvFamilyAddView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.slAddFamily1 = finder.findRequiredViewAsType(source, R.id.sl_add_family1, "field 'slAddFamily1'", ShadowLayout.class);
      target.ivBlank = finder.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
      target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      // findRequiredView only checks that the id exists, and castView then converts the view to
      // the field's type. The message names both the field and the method because the same view
      // serves both.
      View view = finder.findRequiredView(source, R.id.tv_family_add, "field 'tvFamilyAdd' and method 'onViewClicked'");
      target.tvFamilyAdd = finder.castView(view, R.id.tv_family_add, "field 'tvFamilyAdd'");
      tvFamilyAddView = view;
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so the anonymous listener can capture it. The listener is detached in
          // unbind before target would go stale.
          target.onViewClicked();
        }
      });
      target.slideAndDragListView = finder.findRequiredViewAsType(source, R.id.sdlv_family_member, "field 'slideAndDragListView'", SlideAndDragListView.class);
      target.llFailyMemberHeadView = finder.findRequiredViewAsType(source, R.id.ll_family_member_head, "field 'llFailyMemberHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so calling unbind twice fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleRightBtn = null;
      target.slAddFamily1 = null;
      target.ivBlank = null;
      target.srf = null;
      target.rlContainer = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.tvFamilyAdd = null;
      target.slideAndDragListView = null;
      target.llFailyMemberHeadView = null;

      // Removing the listener stops the view from holding the activity through the captured
      // target.
      tvFamilyAddView.setOnClickListener(null);
      tvFamilyAddView = null;

      this.target = null;
    }
  }
}
