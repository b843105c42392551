/*
 * Butter Knife binder for the pass-type activity. The inner unbinder's constructor assigns the
 * title bar views, the gate container and the header layout from the source by id, and unbind
 * nulls them again. A second unbind throws because target is cleared on the first.
 */
package com.nordaro.stp.biz.main.pedestrian.familyMemberPassType;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class FamilyMemberPassTypeActivity$$ViewBinder<T extends FamilyMemberPassTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FamilyMemberPassTypeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, naming the field, if the id is missing or the view is of another type.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.llFamilyMemberPassTypeContainer = finder.findRequiredViewAsType(source, R.id.ll_family_member_pass_type_container, "field 'llFamilyMemberPassTypeContainer'", LinearLayout.class);
      // The header field is bound to the ll_head id.
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.llFamilyMemberPassTypeContainer = null;
      target.mHeadView = null;

      // Clearing target is what makes a later unbind throw.
      this.target = null;
    }
  }
}
