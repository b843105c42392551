/*
 * Wires the views of AddFamilyMember2Activity's layout into the activity's fields and routes
 * clicks on eleven of them to its single onViewClicked handler. bind hands the activity and the
 * view source to InnerUnbinder, whose constructor does every lookup in one pass through Finder. A
 * required view missing from the source makes that lookup throw, so no field is left null. The
 * constructor also keeps its own reference to each clickable view. unbind uses those references to
 * detach the listeners after it nulls every bound field on the activity. unbind can run only once
 * per binding: it clears the target at the end, and a second call throws.
 */
package com.nordaro.stp.biz.main.pedestrian.addFamilyMember;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;
import com.nordaro.stp.stpUtils.widgets.FaceView;

/**
 * T is bounded by the activity, so the field writes below compile against its package-private
 * fields and also work for a subclass.
 */
public class AddFamilyMember2Activity$$ViewBinder<T extends AddFamilyMember2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, and the returned object is the only
    // handle that can later undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one View per click-bound widget. These are kept apart from the
   * activity's own fields because unbind nulls those fields first and still needs the views
   * afterwards to remove their listeners.
   */
  protected static class InnerUnbinder<T extends AddFamilyMember2Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes, and unbind treats null as already unbound.
     */
    protected T target;

    /**
     * The same view as target.ivAddFamilyMemberAvatar, retained so unbind can clear its listener;
     * each other ClickTarget field follows this pattern for its own id.
     */
    private View avatarClickTarget;

    private View daughterClickTarget;

    private View sonClickTarget;

    private View dadClickTarget;

    private View mumClickTarget;

    private View husbandClickTarget;

    private View otherClickTarget;

    private View wifeClickTarget;

    private View saveClickTarget;

    private View ivClickTarget;

    private View rlArrClickTarget;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A reused scratch variable: each click-bound widget is first found untyped, then cast into
      // its field, then given a listener.
      View view;
      // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
      // the quoted text names the field in that error.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      // The description names both the field and onViewClicked, so a missing view reports every
      // binding that depends on it.
      view = finder.findRequiredView(source, R.id.iv_add_family_member_avatar, "field 'ivAddFamilyMemberAvatar' and method 'onViewClicked'");
      // castView takes its result type from the assignment, here the activity's ImageView field.
      target.ivAddFamilyMemberAvatar = finder.castView(view, R.id.iv_add_family_member_avatar, "field 'ivAddFamilyMemberAvatar'");
      avatarClickTarget = view;
      // DebouncingOnClickListener shares one enable flag with every other debounced listener.
      // After one click, any debounced click is ignored until the main thread re-enables the flag,
      // so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable widget shares this one handler, and the activity tells them apart by
          // p0.getId().
          target.onViewClicked(p0);
        }
      });
      target.etAddFamilyMemberName = finder.findRequiredViewAsType(source, R.id.et_add_family_member_name, "field 'etAddFamilyMemberName'", EditText.class);
      target.etAddFamilyMemberPhoneNum = finder.findRequiredViewAsType(source, R.id.et_add_family_member_phone_num, "field 'etAddFamilyMemberPhoneNum'", EditText.class);
      // Each relationship radio button gets its own listener on top of the RadioGroup's check
      // handling. A click toggles the button before this listener runs, so the group already
      // reports the new checked id when onViewClicked reads it.
      view = finder.findRequiredView(source, R.id.rb_relationship_daughter, "field 'rbRelationshipDaughter' and method 'onViewClicked'");
      target.rbRelationshipDaughter = finder.castView(view, R.id.rb_relationship_daughter, "field 'rbRelationshipDaughter'");
      daughterClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_son, "field 'rbRelationshipSon' and method 'onViewClicked'");
      target.rbRelationshipSon = finder.castView(view, R.id.rb_relationship_son, "field 'rbRelationshipSon'");
      sonClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_dad, "field 'rbRelationshipDad' and method 'onViewClicked'");
      target.rbRelationshipDad = finder.castView(view, R.id.rb_relationship_dad, "field 'rbRelationshipDad'");
      dadClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_mum, "field 'rbRelationshipMum' and method 'onViewClicked'");
      target.rbRelationshipMum = finder.castView(view, R.id.rb_relationship_mum, "field 'rbRelationshipMum'");
      mumClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_husband, "field 'rbRelationshipHusband' and method 'onViewClicked'");
      target.rbRelationshipHusband = finder.castView(view, R.id.rb_relationship_husband, "field 'rbRelationshipHusband'");
      husbandClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_other, "field 'rbRelationshipOther' and method 'onViewClicked'");
      target.rbRelationshipOther = finder.castView(view, R.id.rb_relationship_other, "field 'rbRelationshipOther'");
      otherClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_wife, "field 'rbRelationshipWife' and method 'onViewClicked'");
      target.rbRelationshipWife = finder.castView(view, R.id.rb_relationship_wife, "field 'rbRelationshipWife'");
      wifeClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The group itself is bound without a listener; only its child buttons report clicks.
      target.rgRelationship = finder.findRequiredViewAsType(source, R.id.rg_relationship, "field 'rgRelationship'", RadioGroup.class);
      target.tvPassWay = finder.findRequiredViewAsType(source, R.id.tv_pass_way, "field 'tvPassWay'", TextView.class);
      target.tvPass = finder.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_add_family_member_save, "field 'tvAddFamilyMemberSave' and method 'onViewClicked'");
      target.tvAddFamilyMemberSave = finder.castView(view, R.id.tv_add_family_member_save, "field 'tvAddFamilyMemberSave'");
      saveClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivArr = finder.findRequiredViewAsType(source, R.id.iv_arr, "field 'ivArr'", ImageView.class);
      target.etRelationship = finder.findRequiredViewAsType(source, R.id.et_relationship, "field 'etRelationship'", EditText.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_addfamily_memeber_head, "field 'mHeadView'", LinearLayout.class);
      target.ivAvatarReview = finder.findRequiredViewAsType(source, R.id.iv_avatar_review, "field 'ivAvatarReview'", ImageView.class);
      target.faceviewReview = finder.findRequiredViewAsType(source, R.id.faceview_review, "field 'faceviewReview'", FaceView.class);
      // castView infers NiceImageView here from the activity's field declaration.
      view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
      target.iv = finder.castView(view, R.id.iv, "field 'iv'");
      ivClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_arr, "field 'rlArr' and method 'onViewClicked'");
      target.rlArr = finder.castView(view, R.id.rl_arr, "field 'rlArr'");
      rlArrClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and the field clears all read the same value.
      T target = this.target;
      // Guards against a second unbind, since this.target is set to null as the last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields drops its references to the views in the layout.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.ivAddFamilyMemberAvatar = null;
      target.etAddFamilyMemberName = null;
      target.etAddFamilyMemberPhoneNum = null;
      target.rbRelationshipDaughter = null;
      target.rbRelationshipSon = null;
      target.rbRelationshipDad = null;
      target.rbRelationshipMum = null;
      target.rbRelationshipHusband = null;
      target.rbRelationshipOther = null;
      target.rbRelationshipWife = null;
      target.rgRelationship = null;
      target.tvPassWay = null;
      target.tvPass = null;
      target.tvAddFamilyMemberSave = null;
      target.ivArr = null;
      target.etRelationship = null;
      target.mHeadView = null;
      target.ivAvatarReview = null;
      target.faceviewReview = null;
      target.iv = null;
      target.rlArr = null;

      // Each anonymous listener holds a reference back to the target, so removing the listeners
      // stops the views from referencing the activity.
      avatarClickTarget.setOnClickListener(null);
      avatarClickTarget = null;
      daughterClickTarget.setOnClickListener(null);
      daughterClickTarget = null;
      sonClickTarget.setOnClickListener(null);
      sonClickTarget = null;
      dadClickTarget.setOnClickListener(null);
      dadClickTarget = null;
      mumClickTarget.setOnClickListener(null);
      mumClickTarget = null;
      husbandClickTarget.setOnClickListener(null);
      husbandClickTarget = null;
      otherClickTarget.setOnClickListener(null);
      otherClickTarget = null;
      wifeClickTarget.setOnClickListener(null);
      wifeClickTarget = null;
      saveClickTarget.setOnClickListener(null);
      saveClickTarget = null;
      ivClickTarget.setOnClickListener(null);
      ivClickTarget = null;
      rlArrClickTarget.setOnClickListener(null);
      rlArrClickTarget = null;

      // Marks this unbinder as spent, so the check above fires if unbind is called again.
      this.target = null;
    }
  }
}
