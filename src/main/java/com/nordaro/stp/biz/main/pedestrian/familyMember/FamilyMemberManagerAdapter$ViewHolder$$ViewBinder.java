/*
 * Butter Knife view binder for the adapter's row holder. Calling bind builds an unbinder whose
 * constructor looks up each row view by resource id in the given source and stores it in the
 * matching holder field. A later unbind clears those same fields. The holder's fields are usable
 * only after binding, and each unbinder can be cleared only once.
 */
package com.nordaro.stp.biz.main.pedestrian.familyMember;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;

/**
 * Binding happens inside the unbinder's constructor, so the returned unbinder already has the
 * target's fields filled.
 */
public class FamilyMemberManagerAdapter$ViewHolder$$ViewBinder<T extends FamilyMemberManagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FamilyMemberManagerAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards, which marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws, naming the field, if the id is absent from the source or the
      // view is of another type, so layout mismatches surface at bind time.
      target.ivFamilyAvatar = finder.findRequiredViewAsType(source, R.id.iv_family_avatar, "field 'ivFamilyAvatar'", NiceImageView.class);
      target.tvFamilyName = finder.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
      target.tvFamilyRelationship = finder.findRequiredViewAsType(source, R.id.tv_family_relationship, "field 'tvFamilyRelationship'", TextView.class);
      target.tvFamilyPassWay = finder.findRequiredViewAsType(source, R.id.tv_family_pass_way, "field 'tvFamilyPassWay'", TextView.class);
      target.tvFamilyFace = finder.findRequiredViewAsType(source, R.id.tv_family_face, "field 'tvFamilyFace'", TextView.class);
      target.tvFamilyIdCard = finder.findRequiredViewAsType(source, R.id.tv_family_idCard, "field 'tvFamilyIdCard'", TextView.class);
      target.tvFamilyFingerPrint = finder.findRequiredViewAsType(source, R.id.tv_family_finger_print, "field 'tvFamilyFingerPrint'", TextView.class);
      target.tvFamilyBluetooth = finder.findRequiredViewAsType(source, R.id.tv_family_bluetooth, "field 'tvFamilyBluetooth'", TextView.class);
      target.llContainerPassType = finder.findRequiredViewAsType(source, R.id.ll_container_pass_type, "field 'llContainerPassType'", LinearLayout.class);
      // Bound as a plain View, so any view type with this id is accepted.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      // Looked up as a TextView, matching the holder's declared field type.
      target.llFamilyMemberPassNum = finder.findRequiredViewAsType(source, R.id.ll_family_member_pass_num, "field 'llFamilyMemberPassNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this throw, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivFamilyAvatar = null;
      target.tvFamilyName = null;
      target.tvFamilyRelationship = null;
      target.tvFamilyPassWay = null;
      target.tvFamilyFace = null;
      target.tvFamilyIdCard = null;
      target.tvFamilyFingerPrint = null;
      target.tvFamilyBluetooth = null;
      target.llContainerPassType = null;
      target.divider = null;
      target.llFamilyMemberPassNum = null;

      this.target = null;
    }
  }
}
