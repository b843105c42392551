/*
 * Connects EditFamilyActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind hands back an InnerUnbinder, and its constructor finds each required view by
 * resource id in source. It casts each view to the field's type and assigns it straight into the
 * activity's fields. Twelve of those views also get a debouncing click listener that forwards to
 * the activity's onViewClicked, and the unbinder keeps them so unbind can detach their listeners
 * after nulling the activity's fields. bind must run once the layout holding every id exists, and
 * unbind may be called only once.
 */
package com.nordaro.stp.biz.main.pedestrian.editfamilymember;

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

import com.nordaro.stp.R;

/**
 * Typed on T so the same binder serves EditFamilyActivity or any subclass of it, writing into the
 * fields declared there.
 */
public class EditFamilyActivity$$ViewBinder<T extends EditFamilyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding work happens in the unbinder's constructor; target is final so the anonymous
    // listeners below can capture it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the clicked views for the lifetime of one binding; being static, it
   * keeps no reference to an outer binder instance.
   */
  protected static class InnerUnbinder<T extends EditFamilyActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
     * released.
     */
    protected T target;

    /**
     * Each bound*View keeps the raw view that received a listener, apart from the typed activity
     * field, so unbind can still reach the view after the activity's field has been nulled.
     */
    private View boundAvatarView;
    private View boundDaughterView;
    private View boundSonView;
    private View boundDadView;
    private View boundMumView;
    private View boundWifeView;
    private View boundOtherView;
    private View boundHusbandView;
    private View boundPassWayView;
    private View boundPassView;
    private View boundSaveView;
    private View boundRlArrView;

    /**
     * A missing id stops binding partway with an exception, leaving the fields assigned before it
     * already set on the activity.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
      // the quoted description names the field in that failure message.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      // Shared scratch variable, reused for every view that needs both a field and a click
      // listener.
      View view;
      // Views that also take a click are looked up untyped first, because the same View object is
      // needed both for the cast into the field and for setOnClickListener.
      view = finder.findRequiredView(source, R.id.iv_add_family_member_avatar, "field 'ivAddFamilyMemberAvatar' and method 'onViewClicked'");
      // castView infers the target type from the field it is assigned to, here ImageView.
      target.ivAddFamilyMemberAvatar = finder.castView(view, R.id.iv_add_family_member_avatar, "field 'ivAddFamilyMemberAvatar'");
      boundAvatarView = view;
      // DebouncingOnClickListener calls doClick only while clicks are enabled and disables them
      // until the main thread runs again, so a rapid second tap on any debounced view is dropped
      // rather than delivered twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All twelve listeners call the same onViewClicked, which tells the source apart by the
          // view's id.
          target.onViewClicked(p0);
        }
      });
      target.etAddFamilyMemberName = finder.findRequiredViewAsType(source, R.id.et_add_family_member_name, "field 'etAddFamilyMemberName'", EditText.class);
      target.etAddFamilyMemberPhoneNum = finder.findRequiredViewAsType(source, R.id.et_add_family_member_phone_num, "field 'etAddFamilyMemberPhoneNum'", EditText.class);
      // Setting a click listener on a RadioButton keeps its own toggling, which happens before the
      // listener runs, so onViewClicked already sees the new checked button.
      view = finder.findRequiredView(source, R.id.rb_relationship_daughter, "field 'rbRelationshipDaughter' and method 'onViewClicked'");
      target.rbRelationshipDaughter = finder.castView(view, R.id.rb_relationship_daughter, "field 'rbRelationshipDaughter'");
      boundDaughterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_son, "field 'rbRelationshipSon' and method 'onViewClicked'");
      target.rbRelationshipSon = finder.castView(view, R.id.rb_relationship_son, "field 'rbRelationshipSon'");
      boundSonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_dad, "field 'rbRelationshipDad' and method 'onViewClicked'");
      target.rbRelationshipDad = finder.castView(view, R.id.rb_relationship_dad, "field 'rbRelationshipDad'");
      boundDadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_mum, "field 'rbRelationshipMum' and method 'onViewClicked'");
      target.rbRelationshipMum = finder.castView(view, R.id.rb_relationship_mum, "field 'rbRelationshipMum'");
      boundMumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_wife, "field 'rbRelationshipWife' and method 'onViewClicked'");
      target.rbRelationshipWife = finder.castView(view, R.id.rb_relationship_wife, "field 'rbRelationshipWife'");
      boundWifeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_other, "field 'rbRelationshipOther' and method 'onViewClicked'");
      target.rbRelationshipOther = finder.castView(view, R.id.rb_relationship_other, "field 'rbRelationshipOther'");
      boundOtherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_husband, "field 'rbRelationshipHusband' and method 'onViewClicked'");
      target.rbRelationshipHusband = finder.castView(view, R.id.rb_relationship_husband, "field 'rbRelationshipHusband'");
      boundHusbandView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The group itself only receives a field; its child buttons carry the listeners.
      target.rgRelationship = finder.findRequiredViewAsType(source, R.id.rg_relationship, "field 'rgRelationship'", RadioGroup.class);
      // The pass-way, pass and save text views are click targets as well as fields.
      view = finder.findRequiredView(source, R.id.tv_pass_way, "field 'tvPassWay' and method 'onViewClicked'");
      target.tvPassWay = finder.castView(view, R.id.tv_pass_way, "field 'tvPassWay'");
      boundPassWayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
      target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
      boundPassView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_family_member_save, "field 'tvAddFamilyMemberSave' and method 'onViewClicked'");
      target.tvAddFamilyMemberSave = finder.castView(view, R.id.tv_add_family_member_save, "field 'tvAddFamilyMemberSave'");
      boundSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The remaining plain fields need no listener; the activity swaps ivArr's drawable when the
      // relationship list opens or closes.
      target.ivArr = finder.findRequiredViewAsType(source, R.id.iv_arr, "field 'ivArr'", ImageView.class);
      target.etRelationship = finder.findRequiredViewAsType(source, R.id.et_relationship, "field 'etRelationship'", EditText.class);
      target.llAddfamilyHead = finder.findRequiredViewAsType(source, R.id.ll_addfamily_memeber_head, "field 'llAddfamilyHead'", LinearLayout.class);
      // Looked up without a type, since the field is a plain View.
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      // The row is cast to whatever type the rlArr field declares, RelativeLayout in the activity.
      view = finder.findRequiredView(source, R.id.rl_arr, "field 'rlArr' and method 'onViewClicked'");
      target.rlArr = finder.castView(view, R.id.rl_arr, "field 'rlArr'");
      boundRlArrView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Releases the binding in three steps: it nulls every activity field, then detaches and drops
     * each listened view, then clears target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws, so each bind may be unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to the views, and any later use of a
      // field then fails with a NullPointerException instead of touching a detached view.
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
      target.rbRelationshipWife = null;
      target.rbRelationshipOther = null;
      target.rbRelationshipHusband = null;
      target.rgRelationship = null;
      target.tvPassWay = null;
      target.tvPass = null;
      target.tvAddFamilyMemberSave = null;
      target.ivArr = null;
      target.etRelationship = null;
      target.llAddfamilyHead = null;
      target.line = null;
      target.rlArr = null;

      // Removing the listeners cuts their captured reference to target, which would otherwise stay
      // reachable through each view.
      boundAvatarView.setOnClickListener(null);
      boundAvatarView = null;
      boundDaughterView.setOnClickListener(null);
      boundDaughterView = null;
      boundSonView.setOnClickListener(null);
      boundSonView = null;
      boundDadView.setOnClickListener(null);
      boundDadView = null;
      boundMumView.setOnClickListener(null);
      boundMumView = null;
      boundWifeView.setOnClickListener(null);
      boundWifeView = null;
      boundOtherView.setOnClickListener(null);
      boundOtherView = null;
      boundHusbandView.setOnClickListener(null);
      boundHusbandView = null;
      boundPassWayView.setOnClickListener(null);
      boundPassWayView = null;
      boundPassView.setOnClickListener(null);
      boundPassView = null;
      boundSaveView.setOnClickListener(null);
      boundSaveView = null;
      boundRlArrView.setOnClickListener(null);
      boundRlArrView = null;

      // Cleared last so the guard above trips on any repeat call.
      this.target = null;
    }
  }
}
