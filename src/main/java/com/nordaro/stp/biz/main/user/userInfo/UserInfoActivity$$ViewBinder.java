/*
 * Looks up each view of the user-info screen by id and writes it into the matching package-visible
 * field of UserInfoActivity. It also wires sixteen clickable views so that a tap reaches the
 * activity's onViewClicked. bind only creates InnerUnbinder, whose constructor performs every
 * lookup at once, and unbind on that same object later undoes all of it. The calls must come in
 * that order, and unbind may run only once: the constructor sets target, unbind clears it, and a
 * second unbind throws. Every lookup is a required one, so a layout that lacks an id, or holds a
 * view of another type, fails during binding instead of leaving a null field.
 */
package com.nordaro.stp.biz.main.user.userInfo;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

/**
 * Accepts UserInfoActivity or any subclass as target, since each field it writes is declared on
 * UserInfoActivity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly inside the constructor, so every field of target is set by the time
    // this returns. The caller keeps the returned Unbinder to undo the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus each view that got a click listener, which is all the state unbind
   * needs to reverse the binding.
   */
  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the listener from the exact view found in the constructor
     * without a second lookup. Each ClickView field below plays the same role for its own view.
     */
    private View llCommunityClickView;

    private View llBuildClickView;

    private View llRoomClickView;

    private View tvRoomDepartmentValClickView;

    private View llDepartmentClickView;

    private View tvClassValClickView;

    private View llClassClickView;

    private View tvRoomDormitoryValClickView;

    private View llRoomDormitoryClickView;

    private View rbIdentity1ClickView;

    private View rbIdentity2ClickView;

    private View btnSaveClickView;

    private View rbAdministrativeClickView;

    private View tvCommunityValClickView;

    private View tvBuildValClickView;

    private View tvRoomValClickView;

    /**
     * target is final so the anonymous listeners below can capture it. Each listener keeps a
     * reference to the activity until unbind detaches it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // Scratch slot reused for each clickable view: the view is found once, cast into the
      // activity field, stored in its ClickView field, then given its listener.
      View view;
      // findRequiredViewAsType finds and casts in one step. The quoted description only appears in
      // the exception text when the id is missing or the view type does not match.
      target.tvValueHumanFaceCheckStateN = finder.findRequiredViewAsType(source, R.id.tv_value_human_face_check_state_n, "field 'tvValueHumanFaceCheckStateN'", TextView.class);
      target.tvAddressChecked = finder.findRequiredViewAsType(source, R.id.tv_address_checked, "field 'tvAddressChecked'", TextView.class);
      target.llContainerCheckState = finder.findRequiredViewAsType(source, R.id.ll_container_check_state, "field 'llContainerCheckState'", LinearLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.llName = finder.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
      target.tvCommunity = finder.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
      // Clickable views use findRequiredView plus castView, so the same View object can also be
      // kept in llCommunityClickView. Their description names both the field and the method, for
      // the error message.
      view = finder.findRequiredView(source, R.id.ll_community, "field 'llCommunity' and method 'onViewClicked'");
      target.llCommunity = finder.castView(view, R.id.ll_community, "field 'llCommunity'");
      llCommunityClickView = view;
      // The debouncing listener drops clicks that arrive before the main thread re-enables it
      // after one has been handled, so a fast double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener passes the tapped view to the same onViewClicked, which tells the cases
          // apart by view id. A newly wired view needs a matching case there, or its taps do
          // nothing.
          target.onViewClicked(p0);
        }
      });
      target.tvBuild = finder.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_build, "field 'llBuild' and method 'onViewClicked'");
      target.llBuild = finder.castView(view, R.id.ll_build, "field 'llBuild'");
      llBuildClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvRoom = finder.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_room, "field 'llRoom' and method 'onViewClicked'");
      target.llRoom = finder.castView(view, R.id.ll_room, "field 'llRoom'");
      llRoomClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvDepartment = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
      // Both this value text and its enclosing llDepartment row are clickable, and onViewClicked
      // sends both ids to the same department picker. Class, dormitory, community, build and room
      // follow the same pairing.
      view = finder.findRequiredView(source, R.id.tv_room_department_val, "field 'tvRoomDepartmentVal' and method 'onViewClicked'");
      target.tvRoomDepartmentVal = finder.castView(view, R.id.tv_room_department_val, "field 'tvRoomDepartmentVal'");
      tvRoomDepartmentValClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
      target.llDepartment = finder.castView(view, R.id.ll_department, "field 'llDepartment'");
      llDepartmentClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_class_val, "field 'tvClassVal' and method 'onViewClicked'");
      target.tvClassVal = finder.castView(view, R.id.tv_class_val, "field 'tvClassVal'");
      tvClassValClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
      target.llClass = finder.castView(view, R.id.ll_class, "field 'llClass'");
      llClassClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvRoomDormitory = finder.findRequiredViewAsType(source, R.id.tv_room_dormitory, "field 'tvRoomDormitory'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_room_dormitory_val, "field 'tvRoomDormitoryVal' and method 'onViewClicked'");
      target.tvRoomDormitoryVal = finder.castView(view, R.id.tv_room_dormitory_val, "field 'tvRoomDormitoryVal'");
      tvRoomDormitoryValClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_room_dormitory, "field 'llRoomDormitory' and method 'onViewClicked'");
      target.llRoomDormitory = finder.castView(view, R.id.ll_room_dormitory, "field 'llRoomDormitory'");
      llRoomDormitoryClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
      // The radio buttons report taps through onClick rather than a checked-change listener, so
      // onViewClicked runs even when the tapped button was already checked.
      view = finder.findRequiredView(source, R.id.rb_identity1, "field 'rbIdentity1' and method 'onViewClicked'");
      target.rbIdentity1 = finder.castView(view, R.id.rb_identity1, "field 'rbIdentity1'");
      rbIdentity1ClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_identity2, "field 'rbIdentity2' and method 'onViewClicked'");
      target.rbIdentity2 = finder.castView(view, R.id.rb_identity2, "field 'rbIdentity2'");
      rbIdentity2ClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llIdentity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'llIdentity'", LinearLayout.class);
      target.llAddOwnerPreviewContainer = finder.findRequiredViewAsType(source, R.id.ll_add_owner_preview_container, "field 'llAddOwnerPreviewContainer'", LinearLayout.class);
      // btnSave is declared as a TextView in the activity, so castView only needs the view at this
      // id to be a TextView or a subclass of it.
      view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
      target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
      btnSaveClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.svUser = finder.findRequiredViewAsType(source, R.id.sv_user, "field 'svUser'", NestedScrollView.class);
      view = finder.findRequiredView(source, R.id.rb_administrative, "field 'rbAdministrative' and method 'onViewClicked'");
      target.rbAdministrative = finder.castView(view, R.id.rb_administrative, "field 'rbAdministrative'");
      rbAdministrativeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStudentNo = finder.findRequiredViewAsType(source, R.id.tv_student_no, "field 'tvStudentNo'", TextView.class);
      // Declared as EditText, so the layout must hold an EditText or a subclass at this id;
      // tvNameVal below has the same requirement.
      target.tvStudentNoVal = finder.findRequiredViewAsType(source, R.id.tv_student_no_val, "field 'tvStudentNoVal'", EditText.class);
      target.llStudentNo = finder.findRequiredViewAsType(source, R.id.ll_student_no, "field 'llStudentNo'", LinearLayout.class);
      // Field name and id differ here: mHeadView is bound to title_ll.
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.title_ll, "field 'mHeadView'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvNameVal = finder.findRequiredViewAsType(source, R.id.tv_name_val, "field 'tvNameVal'", EditText.class);
      target.tvPhoneVal = finder.findRequiredViewAsType(source, R.id.tv_phone_val, "field 'tvPhoneVal'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_community_val, "field 'tvCommunityVal' and method 'onViewClicked'");
      target.tvCommunityVal = finder.castView(view, R.id.tv_community_val, "field 'tvCommunityVal'");
      tvCommunityValClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_build_val, "field 'tvBuildVal' and method 'onViewClicked'");
      target.tvBuildVal = finder.castView(view, R.id.tv_build_val, "field 'tvBuildVal'");
      tvBuildValClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_room_val, "field 'tvRoomVal' and method 'onViewClicked'");
      target.tvRoomVal = finder.castView(view, R.id.tv_room_val, "field 'tvRoomVal'");
      tvRoomValClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvValueHumanFaceCommunityFormatPreview = finder.findRequiredViewAsType(source, R.id.tv_value_human_face_community_format_preview, "field 'tvValueHumanFaceCommunityFormatPreview'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      // Local copy read once; after the null check, every field write goes through it.
      T target = this.target;
      // Stops a second unbind, which would otherwise fail later on the ClickView fields that the
      // first call already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing each activity field drops its reference to the view, so no bound view stays
      // reachable through the activity after unbind.
      target.tvValueHumanFaceCheckStateN = null;
      target.tvAddressChecked = null;
      target.llContainerCheckState = null;
      target.ivTitleBack = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvName = null;
      target.llName = null;
      target.tvPhone = null;
      target.llPhone = null;
      target.tvCommunity = null;
      target.llCommunity = null;
      target.tvBuild = null;
      target.llBuild = null;
      target.tvRoom = null;
      target.llRoom = null;
      target.tvDepartment = null;
      target.tvRoomDepartmentVal = null;
      target.llDepartment = null;
      target.tvClass = null;
      target.tvClassVal = null;
      target.llClass = null;
      target.tvRoomDormitory = null;
      target.tvRoomDormitoryVal = null;
      target.llRoomDormitory = null;
      target.tvIdentity = null;
      target.rbIdentity1 = null;
      target.rbIdentity2 = null;
      target.llIdentity = null;
      target.llAddOwnerPreviewContainer = null;
      target.btnSave = null;
      target.svUser = null;
      target.rbAdministrative = null;
      target.tvStudentNo = null;
      target.tvStudentNoVal = null;
      target.llStudentNo = null;
      target.mHeadView = null;
      target.tvTitle = null;
      target.tvNameVal = null;
      target.tvPhoneVal = null;
      target.tvCommunityVal = null;
      target.tvBuildVal = null;
      target.tvRoomVal = null;
      target.tvValueHumanFaceCommunityFormatPreview = null;
      target.refreshLayout = null;

      // Removing each listener drops the anonymous object that captured target, so the views no
      // longer hold the activity. Nulling the ClickView field then releases the view from this
      // unbinder. This relies on the null check above, because these fields are already null after
      // an earlier unbind.
      llCommunityClickView.setOnClickListener(null);
      llCommunityClickView = null;
      llBuildClickView.setOnClickListener(null);
      llBuildClickView = null;
      llRoomClickView.setOnClickListener(null);
      llRoomClickView = null;
      tvRoomDepartmentValClickView.setOnClickListener(null);
      tvRoomDepartmentValClickView = null;
      llDepartmentClickView.setOnClickListener(null);
      llDepartmentClickView = null;
      tvClassValClickView.setOnClickListener(null);
      tvClassValClickView = null;
      llClassClickView.setOnClickListener(null);
      llClassClickView = null;
      tvRoomDormitoryValClickView.setOnClickListener(null);
      tvRoomDormitoryValClickView = null;
      llRoomDormitoryClickView.setOnClickListener(null);
      llRoomDormitoryClickView = null;
      rbIdentity1ClickView.setOnClickListener(null);
      rbIdentity1ClickView = null;
      rbIdentity2ClickView.setOnClickListener(null);
      rbIdentity2ClickView = null;
      btnSaveClickView.setOnClickListener(null);
      btnSaveClickView = null;
      rbAdministrativeClickView.setOnClickListener(null);
      rbAdministrativeClickView = null;
      tvCommunityValClickView.setOnClickListener(null);
      tvCommunityValClickView = null;
      tvBuildValClickView.setOnClickListener(null);
      tvBuildValClickView = null;
      tvRoomValClickView.setOnClickListener(null);
      tvRoomValClickView = null;

      // Marks this unbinder as cleared for the check at the top of unbind.
      this.target = null;
    }
  }
}
