/*
 * Binds the views of AddFamilyMemberActivity's layout onto its fields, wires click handling, and
 * undoes both on request. bind creates an InnerUnbinder, whose constructor does every lookup
 * through the given Finder against source and writes each result straight into the target's
 * fields. The seven clickable views (the avatar, five relationship radio buttons and the save
 * button) each get a debouncing listener that forwards to the target's onViewClicked, and each is
 * also kept in its own field. unbind may run only once: it nulls the target's view fields,
 * detaches those seven listeners and drops the target.
 */
package com.nordaro.stp.biz.main.pedestrian.addFamilyMember;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * Generic over T so any subclass of AddFamilyMemberActivity can use these bindings. The activity
 * fields it assigns must be visible from this package.
 */
public class AddFamilyMemberActivity$$ViewBinder<T extends AddFamilyMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call performs a fresh set of lookups and returns the unbinder that owns them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views so that the bindings made in the constructor can be
   * reversed later.
   */
  protected static class InnerUnbinder<T extends AddFamilyMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the save button so unbind can clear the listener set on it. The six fields below do
     * the same for the other clickable views.
     */
    private View view2131231634;

    private View view2131231082;

    private View view2131231398;

    private View view2131231402;

    private View view2131231397;

    private View view2131231400;

    private View view2131231403;

    /**
     * A required view that is missing from source makes the Finder throw, which stops the
     * remaining bindings and means no unbinder is returned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view. Its value is copied into the matching field before the
      // next lookup overwrites it; otherwise unbind could not reach that view's listener.
      View view;
      // findRequiredViewAsType finds the view and casts it in one step. The quoted field name goes
      // into the error message if either step fails.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.etAddFamilyMemberName = finder.findRequiredViewAsType(source, R.id.et_add_family_member_name, "field 'etAddFamilyMemberName'", EditText.class);
      target.etAddFamilyMemberPhoneNum = finder.findRequiredViewAsType(source, R.id.et_add_family_member_phone_num, "field 'etAddFamilyMemberPhoneNum'", EditText.class);
      target.tvAddFamilyMemberRelationship = finder.findRequiredViewAsType(source, R.id.tv_add_family_member_relationship, "field 'tvAddFamilyMemberRelationship'", TextView.class);
      // Clickable views are found untyped first, because the same View serves for the listener,
      // the typed field and the stored reference.
      view = finder.findRequiredView(source, R.id.tv_add_family_member_save, "field 'tvAddFamilyMemberSave' and method 'onViewClicked'");
      // castView casts to the field's declared type, which is inferred from the assignment target.
      target.tvAddFamilyMemberSave = finder.castView(view, R.id.tv_add_family_member_save, "field 'tvAddFamilyMemberSave'");
      view2131231634 = view;
      // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so
      // duplicate taps delivered together are handled once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The listener captures the final target, which is why unbind has to remove it before
          // the activity can be released.
          target.onViewClicked(v);
        }
      });
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_add_family_member_avatar, "field 'ivAddFamilyMemberAvatar' and method 'onViewClicked'");
      target.ivAddFamilyMemberAvatar = finder.castView(view, R.id.iv_add_family_member_avatar, "field 'ivAddFamilyMemberAvatar'");
      view2131231082 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_daughter, "field 'rbRelationshipDaughter' and method 'onViewClicked'");
      target.rbRelationshipDaughter = finder.castView(view, R.id.rb_relationship_daughter, "field 'rbRelationshipDaughter'");
      view2131231398 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_son, "field 'rbRelationshipSon' and method 'onViewClicked'");
      target.rbRelationshipSon = finder.castView(view, R.id.rb_relationship_son, "field 'rbRelationshipSon'");
      view2131231402 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_dad, "field 'rbRelationshipDad' and method 'onViewClicked'");
      target.rbRelationshipDad = finder.castView(view, R.id.rb_relationship_dad, "field 'rbRelationshipDad'");
      view2131231397 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_mum, "field 'rbRelationshipMum' and method 'onViewClicked'");
      target.rbRelationshipMum = finder.castView(view, R.id.rb_relationship_mum, "field 'rbRelationshipMum'");
      view2131231400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_relationship_wife, "field 'rbRelationshipWife' and method 'onViewClicked'");
      target.rbRelationshipWife = finder.castView(view, R.id.rb_relationship_wife, "field 'rbRelationshipWife'");
      view2131231403 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The radio group is bound only as a field. Its buttons' clicks are handled one by one
      // above.
      target.rgRelationship = finder.findRequiredViewAsType(source, R.id.rg_relationship, "field 'rgRelationship'", RadioGroup.class);
      target.llAddfamilyHead = finder.findRequiredViewAsType(source, R.id.ll_addfamily_memeber_head, "field 'llAddfamilyHead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, because every field below has already
      // been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the view fields stops the activity from referencing its layout after unbinding.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.etAddFamilyMemberName = null;
      target.etAddFamilyMemberPhoneNum = null;
      target.tvAddFamilyMemberRelationship = null;
      target.tvAddFamilyMemberSave = null;
      target.ivTitleRightBtn = null;
      target.ivAddFamilyMemberAvatar = null;
      target.rbRelationshipDaughter = null;
      target.rbRelationshipSon = null;
      target.rbRelationshipDad = null;
      target.rbRelationshipMum = null;
      target.rbRelationshipWife = null;
      target.rgRelationship = null;
      target.llAddfamilyHead = null;

      // Listeners are removed before the references are dropped. All seven fields are non-null
      // here, because the constructor either set every one of them or threw.
      view2131231634.setOnClickListener(null);
      view2131231634 = null;
      view2131231082.setOnClickListener(null);
      view2131231082 = null;
      view2131231398.setOnClickListener(null);
      view2131231398 = null;
      view2131231402.setOnClickListener(null);
      view2131231402 = null;
      view2131231397.setOnClickListener(null);
      view2131231397 = null;
      view2131231400.setOnClickListener(null);
      view2131231400 = null;
      view2131231403.setOnClickListener(null);
      view2131231403 = null;

      // Marks this unbinder as spent, so a repeat call hits the check above.
      this.target = null;
    }
  }
}
