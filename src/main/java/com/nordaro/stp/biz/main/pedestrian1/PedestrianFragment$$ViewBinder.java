/*
 * Binds the pedestrian fragment's views to its fields, routes their clicks, and undoes both on
 * request. bind hands the target, finder and source to an InnerUnbinder. Its constructor looks up
 * each view by resource id and stores it in the matching fragment field. For each clickable view
 * it also installs a debounced listener that calls onViewClicked with the clicked view. The
 * unbinder keeps its own reference to every clickable view, so unbind can detach those listeners
 * after the fragment's fields have been cleared. The fragment's fields hold views only from
 * construction until unbind, and unbind may run once per binding.
 */
package com.nordaro.stp.biz.main.pedestrian1;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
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
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.stp.R;

/**
 * Each call returns a new InnerUnbinder with its own set of listener references, so every binding
 * has to be released through the unbinder it returned.
 */
public class PedestrianFragment$$ViewBinder<T extends PedestrianFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the binding state for one fragment instance: the target reference, which unbind clears,
   * and one field for each view that received a click listener.
   */
  protected static class InnerUnbinder<T extends PedestrianFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that the binding
     * was already released.
     */
    protected T target;

    /**
     * These view fields are read only by unbind, which still needs the clickable views after the
     * matching fragment fields have been set to null.
     */
    private View view2131231865;

    private View view2131231792;

    private View view2131231907;

    private View view2131231420;

    private View view2131231421;

    private View view2131231422;

    private View view2131231772;

    private View view2131231966;

    private View view2131231252;

    private View view2131231253;

    private View view2131231254;

    private View view2131231225;

    private View view2131231972;

    private View view2131231635;

    private View view2131231630;

    private View view2131231631;

    private View view2131231632;

    private View view2131230910;

    /**
     * All lookups run eagerly. findRequiredView and findRequiredViewAsType throw, naming the
     * field, when an id is missing from the inflated layout. A layout that drops any of these ids
     * therefore fails at bind time rather than at first use, and the quoted description strings
     * exist only for that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every clickable view; it holds the untyped View between the required lookup and
      // the cast to the field's type.
      View view;
      target.tvDeviceManager = finder.findRequiredViewAsType(source, R.id.tv_device_manager, "field 'tvDeviceManager'", TextView.class);
      // Clickable views take two steps, an untyped lookup whose message names both the field and
      // onViewClicked, then castView to the field's declared type. This way the same View object
      // can be kept in an unbinder field and given a listener.
      view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
      target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
      // Kept here only so unbind can remove the listener later.
      view2131231865 = view;
      // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so
      // a quick double tap starts the next screen once. The anonymous class captures the
      // constructor's target parameter, not the field, so it keeps calling the fragment after
      // unbind nulls this.target until the listener itself is removed.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view funnels into this single handler, which tells them apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
      target.tvDoor1 = finder.findRequiredViewAsType(source, R.id.tv_door_1, "field 'tvDoor1'", TextView.class);
      target.tvDoor2 = finder.findRequiredViewAsType(source, R.id.tv_door_2, "field 'tvDoor2'", TextView.class);
      target.tvDoor3 = finder.findRequiredViewAsType(source, R.id.tv_door_3, "field 'tvDoor3'", TextView.class);
      // For custom types such as ShadowLayout and NiceImageView, findRequiredViewAsType casts to
      // the given class and throws if the layout declares an incompatible view for this id.
      target.slGate = finder.findRequiredViewAsType(source, R.id.sl_gate, "field 'slGate'", ShadowLayout.class);
      view = finder.findRequiredView(source, R.id.tv_home_member_manager, "field 'tvHomeMemberManager' and method 'onViewClicked'");
      target.tvHomeMemberManager = finder.castView(view, R.id.tv_home_member_manager, "field 'tvHomeMemberManager'");
      view2131231792 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvFamilyName1 = finder.findRequiredViewAsType(source, R.id.tv_family_name1, "field 'tvFamilyName1'", TextView.class);
      target.tvFamilyRelationship1 = finder.findRequiredViewAsType(source, R.id.tv_family_relationship1, "field 'tvFamilyRelationship1'", TextView.class);
      target.tvFamilyName2 = finder.findRequiredViewAsType(source, R.id.tv_family_name2, "field 'tvFamilyName2'", TextView.class);
      target.tvFamilyRelationship2 = finder.findRequiredViewAsType(source, R.id.tv_family_relationship2, "field 'tvFamilyRelationship2'", TextView.class);
      target.ll1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
      target.tvFamilyName3 = finder.findRequiredViewAsType(source, R.id.tv_family_name3, "field 'tvFamilyName3'", TextView.class);
      target.tvFamilyRelationship3 = finder.findRequiredViewAsType(source, R.id.tv_family_relationship3, "field 'tvFamilyRelationship3'", TextView.class);
      target.ll2 = finder.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
      target.rlFamily = finder.findRequiredViewAsType(source, R.id.rl_family, "field 'rlFamily'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
      target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
      view2131231907 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCommunityName = finder.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
      target.tvGateName = finder.findRequiredViewAsType(source, R.id.tv_gate_name, "field 'tvGateName'", TextView.class);
      target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
      target.tvTimeLimit = finder.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
      target.tvCommunityName2 = finder.findRequiredViewAsType(source, R.id.tv_community_name2, "field 'tvCommunityName2'", TextView.class);
      target.tvGateName2 = finder.findRequiredViewAsType(source, R.id.tv_gate_name2, "field 'tvGateName2'", TextView.class);
      target.tvIdentity2 = finder.findRequiredViewAsType(source, R.id.tv_identity2, "field 'tvIdentity2'", TextView.class);
      target.tvTimeLimit2 = finder.findRequiredViewAsType(source, R.id.tv_time_limit2, "field 'tvTimeLimit2'", TextView.class);
      target.tvCommunityName3 = finder.findRequiredViewAsType(source, R.id.tv_community_name3, "field 'tvCommunityName3'", TextView.class);
      target.tvGateName3 = finder.findRequiredViewAsType(source, R.id.tv_gate_name3, "field 'tvGateName3'", TextView.class);
      target.tvIdentity3 = finder.findRequiredViewAsType(source, R.id.tv_identity3, "field 'tvIdentity3'", TextView.class);
      target.tvTimeLimit3 = finder.findRequiredViewAsType(source, R.id.tv_time_limit3, "field 'tvTimeLimit3'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
      target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
      view2131231420 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
      target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
      view2131231421 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
      target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
      view2131231422 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_find_device, "field 'tvFindDevice' and method 'onViewClicked'");
      target.tvFindDevice = finder.castView(view, R.id.tv_find_device, "field 'tvFindDevice'");
      view2131231772 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_search_device, "field 'tvSearchDevice' and method 'onViewClicked'");
      target.tvSearchDevice = finder.castView(view, R.id.tv_search_device, "field 'tvSearchDevice'");
      view2131231966 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The listeners set on the three member rows are later replaced by showFamilyMember with
      // listeners that open the edit screen; unbind still clears whichever listener is set at that
      // point.
      view = finder.findRequiredView(source, R.id.ll_member1, "field 'llMember1' and method 'onViewClicked'");
      target.llMember1 = finder.castView(view, R.id.ll_member1, "field 'llMember1'");
      view2131231252 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_member2, "field 'llMember2' and method 'onViewClicked'");
      target.llMember2 = finder.castView(view, R.id.ll_member2, "field 'llMember2'");
      view2131231253 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_member3, "field 'llMember3' and method 'onViewClicked'");
      target.llMember3 = finder.castView(view, R.id.ll_member3, "field 'llMember3'");
      view2131231254 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This row and the more icon share one branch in onViewClicked, so both open the same page.
      view = finder.findRequiredView(source, R.id.ll_gate, "field 'llGate' and method 'onViewClicked'");
      target.llGate = finder.castView(view, R.id.ll_gate, "field 'llGate'");
      view2131231225 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivAvatar1 = finder.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", NiceImageView.class);
      target.ivAvatar2 = finder.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", NiceImageView.class);
      target.ivAvatar3 = finder.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", NiceImageView.class);
      view = finder.findRequiredView(source, R.id.tv_set_pass, "field 'tvSetPass' and method 'onViewClicked'");
      target.tvSetPass = finder.castView(view, R.id.tv_set_pass, "field 'tvSetPass'");
      view2131231972 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_pass, "field 'tvAddPass' and method 'onViewClicked'");
      target.tvAddPass = finder.castView(view, R.id.tv_add_pass, "field 'tvAddPass'");
      view2131231635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_family1, "field 'tvAddFamily1' and method 'onViewClicked'");
      target.tvAddFamily1 = finder.castView(view, R.id.tv_add_family1, "field 'tvAddFamily1'");
      view2131231630 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_family2, "field 'tvAddFamily2' and method 'onViewClicked'");
      target.tvAddFamily2 = finder.castView(view, R.id.tv_add_family2, "field 'tvAddFamily2'");
      view2131231631 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_family3, "field 'tvAddFamily3' and method 'onViewClicked'");
      target.tvAddFamily3 = finder.castView(view, R.id.tv_add_family3, "field 'tvAddFamily3'");
      view2131231632 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Bound as a plain View, so no cast or type check takes place for this id.
      target.vBlank = finder.findRequiredView(source, R.id.v_blank, "field 'vBlank'");
      target.slAddFamily1 = finder.findRequiredViewAsType(source, R.id.sl_add_family1, "field 'slAddFamily1'", ShadowLayout.class);
      target.slAddFamily2 = finder.findRequiredViewAsType(source, R.id.sl_add_family2, "field 'slAddFamily2'", ShadowLayout.class);
      target.slAddFamily3 = finder.findRequiredViewAsType(source, R.id.sl_add_family3, "field 'slAddFamily3'", ShadowLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
      // The refresh layout gets no listener here; the fragment installs its own refresh listener
      // after binding.
      target.srfl = finder.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
      target.tvAttendance = finder.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tvAttendance'", TextView.class);
      target.ivAttendance = finder.findRequiredViewAsType(source, R.id.iv_attendance, "field 'ivAttendance'", ImageView.class);
      target.tvAttendanceCount = finder.findRequiredViewAsType(source, R.id.tv_attendance_count, "field 'tvAttendanceCount'", TextView.class);
      // The listener is installed whether or not the attendance card is shown; the fragment only
      // toggles its visibility.
      view = finder.findRequiredView(source, R.id.cl_attendance, "field 'clAttendance' and method 'onViewClicked'");
      target.clAttendance = finder.castView(view, R.id.cl_attendance, "field 'clAttendance'");
      view2131230910 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * The null check on target turns a second call into an IllegalStateException instead of a
     * silent no-op. Fragment fields are cleared first, then the listeners are detached from the
     * views kept here, and finally this.target is nulled so the guard catches a later call.
     */
    @Override
    public void unbind() {
      // Read once into a local, so the guard and all the clears below work on the same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this point, any fragment code that reads these fields gets null. Callbacks that
      // arrive after unbind must therefore not touch them.
      target.tvDeviceManager = null;
      target.tvMore = null;
      target.tvDoor1 = null;
      target.tvDoor2 = null;
      target.tvDoor3 = null;
      target.slGate = null;
      target.tvHomeMemberManager = null;
      target.tvFamilyName1 = null;
      target.tvFamilyRelationship1 = null;
      target.tvFamilyName2 = null;
      target.tvFamilyRelationship2 = null;
      target.ll1 = null;
      target.tvFamilyName3 = null;
      target.tvFamilyRelationship3 = null;
      target.ll2 = null;
      target.rlFamily = null;
      target.tvPass = null;
      target.tvCommunityName = null;
      target.tvGateName = null;
      target.tvIdentity = null;
      target.tvTimeLimit = null;
      target.tvCommunityName2 = null;
      target.tvGateName2 = null;
      target.tvIdentity2 = null;
      target.tvTimeLimit2 = null;
      target.tvCommunityName3 = null;
      target.tvGateName3 = null;
      target.tvIdentity3 = null;
      target.tvTimeLimit3 = null;
      target.rl1 = null;
      target.rl2 = null;
      target.rl3 = null;
      target.tvFindDevice = null;
      target.tvSearchDevice = null;
      target.llMember1 = null;
      target.llMember2 = null;
      target.llMember3 = null;
      target.llGate = null;
      target.ivAvatar1 = null;
      target.ivAvatar2 = null;
      target.ivAvatar3 = null;
      target.tvSetPass = null;
      target.tvAddPass = null;
      target.tvAddFamily1 = null;
      target.tvAddFamily2 = null;
      target.tvAddFamily3 = null;
      target.vBlank = null;
      target.slAddFamily1 = null;
      target.slAddFamily2 = null;
      target.slAddFamily3 = null;
      target.tvTitle = null;
      target.sv = null;
      target.srfl = null;
      target.tvAttendance = null;
      target.ivAttendance = null;
      target.tvAttendanceCount = null;
      target.clAttendance = null;

      // Detaching matters because each listener reaches the fragment through the captured
      // constructor parameter; nulling only the fragment fields would leave the views pointing
      // back at it.
      view2131231865.setOnClickListener(null);
      view2131231865 = null;
      view2131231792.setOnClickListener(null);
      view2131231792 = null;
      view2131231907.setOnClickListener(null);
      view2131231907 = null;
      view2131231420.setOnClickListener(null);
      view2131231420 = null;
      view2131231421.setOnClickListener(null);
      view2131231421 = null;
      view2131231422.setOnClickListener(null);
      view2131231422 = null;
      view2131231772.setOnClickListener(null);
      view2131231772 = null;
      view2131231966.setOnClickListener(null);
      view2131231966 = null;
      view2131231252.setOnClickListener(null);
      view2131231252 = null;
      view2131231253.setOnClickListener(null);
      view2131231253 = null;
      view2131231254.setOnClickListener(null);
      view2131231254 = null;
      view2131231225.setOnClickListener(null);
      view2131231225 = null;
      view2131231972.setOnClickListener(null);
      view2131231972 = null;
      view2131231635.setOnClickListener(null);
      view2131231635 = null;
      view2131231630.setOnClickListener(null);
      view2131231630 = null;
      view2131231631.setOnClickListener(null);
      view2131231631 = null;
      view2131231632.setOnClickListener(null);
      view2131231632 = null;
      view2131230910.setOnClickListener(null);
      view2131230910 = null;

      // Marks the binding as released, so any further unbind call now throws.
      this.target = null;
    }
  }
}
