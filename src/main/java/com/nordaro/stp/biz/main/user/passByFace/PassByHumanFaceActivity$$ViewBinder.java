/*
 * Connects PassByHumanFaceActivity's view fields to the inflated layout and sends taps on sixteen
 * of those views to the activity's single onViewClicked handler. bind only creates an
 * InnerUnbinder, and that constructor does every lookup at once. Each id is found through the
 * Finder in the given source, cast to the field's declared type and stored on the target. Each
 * clickable view also gets a debouncing click listener and is kept in its own field. unbind later
 * reverses all of this: it nulls the target fields and detaches the listeners, and it may run only
 * once per binding.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;
import com.nordaro.stp.stpUtils.widgets.FaceView;

/**
 * Used when ButterKnife.bind is called on this activity type; the bound type parameter lets the
 * same binder serve subclasses of the activity.
 */
public class PassByHumanFaceActivity$$ViewBinder<T extends PassByHumanFaceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All work happens eagerly in the constructor, so every field is filled and every listener
    // attached before this returns. The returned Unbinder is the only handle that can undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clickable views, so unbind can release exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends PassByHumanFaceActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that null as its
     * already-cleared marker.
     */
    protected T target;

    /**
     * Each of these view fields keeps one view that received a click listener. unbind reads them
     * to remove those listeners; the activity fields alone would not be enough, because they are
     * nulled first.
     */
    private View view2131231442;

    private View view2131231447;

    private View view2131231445;

    private View view2131231443;

    private View view2131231441;

    private View view2131231444;

    private View view2131231393;

    private View view2131231394;

    private View view2131231395;

    private View view2131230864;

    private View view2131230859;

    private View view2131230863;

    private View view2131231089;

    private View view2131231208;

    private View view2131231778;

    private View view2131231935;

    /**
     * If a required id is missing from the source, the find call throws and its description string
     * names the field. Fields assigned before that point stay set on the target.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch reference reused for every clickable view. It is only meaningful between its
      // assignment and the listener setup that follows.
      View view;
      // Plain fields are fetched and cast in one call. The class argument must match the type the
      // activity field is declared with.
      target.llAddOwnerPreviewContainer = finder.findRequiredViewAsType(source, R.id.ll_add_owner_preview_container, "field 'llAddOwnerPreviewContainer'", LinearLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.etInputName = finder.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
      target.etInputPhone = finder.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
      target.tvItemValueCommunity = finder.findRequiredViewAsType(source, R.id.tv_item_value_community, "field 'tvItemValueCommunity'", TextView.class);
      // Clickable views take three steps: find the raw view, cast it into the target field, then
      // remember it for unbind before the listener goes on. The description names both the field
      // and onViewClicked, so a failed lookup reports both uses.
      view = finder.findRequiredView(source, R.id.rl_item_select_community, "field 'rlItemSelectCommunity' and method 'onViewClicked'");
      target.rlItemSelectCommunity = finder.castView(view, R.id.rl_item_select_community, "field 'rlItemSelectCommunity'");
      view2131231442 = view;
      // The debouncing base class drops a click that arrives before the previous click has been
      // released, then calls doClick. The anonymous listener captures target, which is why unbind
      // must take these listeners off again.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards the clicked view itself, and onViewClicked switches on its id.
          // Adding a clickable view therefore needs both a case in that switch and a listener
          // here.
          target.onViewClicked(p0);
        }
      });
      target.tvItemValueUnit = finder.findRequiredViewAsType(source, R.id.tv_item_value_unit, "field 'tvItemValueUnit'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_item_select_unit, "field 'rlItemSelectUnit' and method 'onViewClicked'");
      target.rlItemSelectUnit = finder.castView(view, R.id.rl_item_select_unit, "field 'rlItemSelectUnit'");
      view2131231447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvItemValueHouseNum = finder.findRequiredViewAsType(source, R.id.tv_item_value_house_num, "field 'tvItemValueHouseNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_item_select_house, "field 'rlItemSelectHouse' and method 'onViewClicked'");
      target.rlItemSelectHouse = finder.castView(view, R.id.rl_item_select_house, "field 'rlItemSelectHouse'");
      view2131231445 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvValueHumanFaceCommunityFormatPreview = finder.findRequiredViewAsType(source, R.id.tv_value_human_face_community_format_preview, "field 'tvValueHumanFaceCommunityFormatPreview'", TextView.class);
      target.tvValueHumanFaceCheckState = finder.findRequiredViewAsType(source, R.id.tv_value_human_face_check_state, "field 'tvValueHumanFaceCheckState'", TextView.class);
      target.llCheckedInfoContainer = finder.findRequiredViewAsType(source, R.id.ll_checked_info_container, "field 'llCheckedInfoContainer'", LinearLayout.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvItemValueDepartment = finder.findRequiredViewAsType(source, R.id.tv_item_value_department, "field 'tvItemValueDepartment'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_item_select_department, "field 'rlItemSelectDepartment' and method 'onViewClicked'");
      target.rlItemSelectDepartment = finder.castView(view, R.id.rl_item_select_department, "field 'rlItemSelectDepartment'");
      view2131231443 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvItemValueClasses = finder.findRequiredViewAsType(source, R.id.tv_item_value_classes, "field 'tvItemValueClasses'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_item_select_class, "field 'rlItemSelectClass' and method 'onViewClicked'");
      target.rlItemSelectClass = finder.castView(view, R.id.rl_item_select_class, "field 'rlItemSelectClass'");
      view2131231441 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvItemValueDormitory = finder.findRequiredViewAsType(source, R.id.tv_item_value_dormitory, "field 'tvItemValueDormitory'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_item_select_dormitory, "field 'rlItemSelectDormitory' and method 'onViewClicked'");
      target.rlItemSelectDormitory = finder.castView(view, R.id.rl_item_select_dormitory, "field 'rlItemSelectDormitory'");
      view2131231444 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The identity radio buttons are wired as clicks, not checked-change listeners. Identity
      // logic therefore runs on every tap, even when the button is already checked.
      view = finder.findRequiredView(source, R.id.rb_identity1, "field 'rbIdentity1' and method 'onViewClicked'");
      target.rbIdentity1 = finder.castView(view, R.id.rb_identity1, "field 'rbIdentity1'");
      view2131231393 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_identity2, "field 'rbIdentity2' and method 'onViewClicked'");
      target.rbIdentity2 = finder.castView(view, R.id.rb_identity2, "field 'rbIdentity2'");
      view2131231394 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The identity row itself is only looked up, not made clickable; the activity toggles its
      // visibility.
      target.rlItemSelectIdentity = finder.findRequiredViewAsType(source, R.id.rl_item_select_identity, "field 'rlItemSelectIdentity'", RelativeLayout.class);
      target.flFace = finder.findRequiredViewAsType(source, R.id.fl_face, "field 'flFace'", FrameLayout.class);
      target.rlBox = finder.findRequiredViewAsType(source, R.id.rl_box, "field 'rlBox'", RelativeLayout.class);
      target.tvTitleIdentify = finder.findRequiredViewAsType(source, R.id.tv_title_identify, "field 'tvTitleIdentify'", TextView.class);
      view = finder.findRequiredView(source, R.id.rb_identity_administrative, "field 'rbIdentityAdministrative' and method 'onViewClicked'");
      target.rbIdentityAdministrative = finder.castView(view, R.id.rb_identity_administrative, "field 'rbIdentityAdministrative'");
      view2131231395 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This id is checked as an EditText, so the matching activity field must stay an EditText or
      // the lookup fails.
      target.tvStudentNo = finder.findRequiredViewAsType(source, R.id.tv_student_no, "field 'tvStudentNo'", EditText.class);
      target.rlStudentNo = finder.findRequiredViewAsType(source, R.id.rl_student_no, "field 'rlStudentNo'", RelativeLayout.class);
      target.tvDepartmentTitle = finder.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
      target.faceviewReview = finder.findRequiredViewAsType(source, R.id.faceview_review, "field 'faceviewReview'", FaceView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_upload_picture, "field 'btnUploadPicture' and method 'onViewClicked'");
      target.btnUploadPicture = finder.castView(view, R.id.btn_upload_picture, "field 'btnUploadPicture'");
      view2131230864 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_select_picture, "field 'btnSelectPicture' and method 'onViewClicked'");
      target.btnSelectPicture = finder.castView(view, R.id.btn_select_picture, "field 'btnSelectPicture'");
      view2131230859 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_take_picture, "field 'btnTakePicture' and method 'onViewClicked'");
      target.btnTakePicture = finder.castView(view, R.id.btn_take_picture, "field 'btnTakePicture'");
      view2131230863 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.llPassbyfaceHead = finder.findRequiredViewAsType(source, R.id.ll_passbyface_head, "field 'llPassbyfaceHead'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_avatar_review, "field 'ivAvatarReview' and method 'onViewClicked'");
      target.ivAvatarReview = finder.castView(view, R.id.iv_avatar_review, "field 'ivAvatarReview'");
      view2131231089 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_container_add_pic, "field 'llContainerAddPic' and method 'onViewClicked'");
      target.llContainerAddPic = finder.castView(view, R.id.ll_container_add_pic, "field 'llContainerAddPic'");
      view2131231208 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The lookup uses the layout id as it stands in R, which differs from the field name;
      // renaming one does not rename the other.
      target.tvStatusFacePass = finder.findRequiredViewAsType(source, R.id.tv_status_face_pasee, "field 'tvStatusFacePass'", TextView.class);
      target.llInputPhoneNumberContainer = finder.findRequiredViewAsType(source, R.id.ll_input_phone_number_container, "field 'llInputPhoneNumberContainer'", LinearLayout.class);
      target.llCommunityUnitHouseContainer = finder.findRequiredViewAsType(source, R.id.ll_community_unit_house_container, "field 'llCommunityUnitHouseContainer'", LinearLayout.class);
      target.tvUploadFaceTip = finder.findRequiredViewAsType(source, R.id.tv_upload_face_tip, "field 'tvUploadFaceTip'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_fresh_tip, "field 'tvFreshTip' and method 'onViewClicked'");
      target.tvFreshTip = finder.castView(view, R.id.tv_fresh_tip, "field 'tvFreshTip'");
      view2131231778 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_refresh_top, "field 'tvRefreshTop' and method 'onViewClicked'");
      target.tvRefreshTop = finder.castView(view, R.id.tv_refresh_top, "field 'tvRefreshTop'");
      view2131231935 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Releases the bindings exactly once: target fields are nulled first, then listeners are
     * detached, then the target reference is dropped.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field stops the activity from holding on to the view hierarchy. This
      // list mirrors the assignments made in the constructor.
      target.llAddOwnerPreviewContainer = null;
      target.ivTitleBack = null;
      target.etInputName = null;
      target.etInputPhone = null;
      target.tvItemValueCommunity = null;
      target.rlItemSelectCommunity = null;
      target.tvItemValueUnit = null;
      target.rlItemSelectUnit = null;
      target.tvItemValueHouseNum = null;
      target.rlItemSelectHouse = null;
      target.tvValueHumanFaceCommunityFormatPreview = null;
      target.tvValueHumanFaceCheckState = null;
      target.llCheckedInfoContainer = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvItemValueDepartment = null;
      target.rlItemSelectDepartment = null;
      target.tvItemValueClasses = null;
      target.rlItemSelectClass = null;
      target.tvItemValueDormitory = null;
      target.rlItemSelectDormitory = null;
      target.rbIdentity1 = null;
      target.rbIdentity2 = null;
      target.rlItemSelectIdentity = null;
      target.flFace = null;
      target.rlBox = null;
      target.tvTitleIdentify = null;
      target.rbIdentityAdministrative = null;
      target.tvStudentNo = null;
      target.rlStudentNo = null;
      target.tvDepartmentTitle = null;
      target.faceviewReview = null;
      target.tvTitle = null;
      target.btnUploadPicture = null;
      target.btnSelectPicture = null;
      target.btnTakePicture = null;
      target.refreshLayout = null;
      target.llPassbyfaceHead = null;
      target.ivAvatarReview = null;
      target.llContainerAddPic = null;
      target.tvStatusFacePass = null;
      target.llInputPhoneNumberContainer = null;
      target.llCommunityUnitHouseContainer = null;
      target.tvUploadFaceTip = null;
      target.tvFreshTip = null;
      target.tvRefreshTop = null;

      // Each stored view loses its listener before its field is cleared, so the view no longer
      // references the anonymous listener and, through it, the target.
      view2131231442.setOnClickListener(null);
      view2131231442 = null;
      view2131231447.setOnClickListener(null);
      view2131231447 = null;
      view2131231445.setOnClickListener(null);
      view2131231445 = null;
      view2131231443.setOnClickListener(null);
      view2131231443 = null;
      view2131231441.setOnClickListener(null);
      view2131231441 = null;
      view2131231444.setOnClickListener(null);
      view2131231444 = null;
      view2131231393.setOnClickListener(null);
      view2131231393 = null;
      view2131231394.setOnClickListener(null);
      view2131231394 = null;
      view2131231395.setOnClickListener(null);
      view2131231395 = null;
      view2131230864.setOnClickListener(null);
      view2131230864 = null;
      view2131230859.setOnClickListener(null);
      view2131230859 = null;
      view2131230863.setOnClickListener(null);
      view2131230863 = null;
      view2131231089.setOnClickListener(null);
      view2131231089 = null;
      view2131231208.setOnClickListener(null);
      view2131231208 = null;
      view2131231778.setOnClickListener(null);
      view2131231778 = null;
      view2131231935.setOnClickListener(null);
      view2131231935 = null;

      // Cleared last, so the guard at the top of unbind catches any later call.
      this.target = null;
    }
  }
}
