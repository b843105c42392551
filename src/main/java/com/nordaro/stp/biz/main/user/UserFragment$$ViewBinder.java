/*
 * Binds the user screen's views to UserFragment and routes their clicks to it. bind creates an
 * InnerUnbinder whose constructor does all the work: it looks up each view id in the inflated
 * layout, casts it to the target's field type and stores it there. For clickable views it also
 * attaches a listener that forwards to target.onViewClicked and keeps the view in a field. unbind
 * later nulls the target's view fields, removes every listener it attached and drops its own
 * references, so the fragment no longer points at views from a destroyed layout. bind must run
 * before the fragment touches any bound field, and unbind may run only once per bind.
 */
package com.nordaro.stp.biz.main.user;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;

/**
 * Entry point ButterKnife calls for UserFragment and its subclasses; the type bound lets it write
 * the package-private view fields and call onViewClicked directly.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup and listener happens inside the constructor, so a returned Unbinder always
    // holds a fully bound target; a missing or wrongly typed view fails here instead of returning
    // a half-bound one.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus every view that received a click listener, which are exactly the
   * views unbind must detach listeners from.
   */
  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind; a null value here is how
     * unbind detects that it was already called.
     */
    protected T target;

    /**
     * One field per clickable view. Each is assigned right after its listener is attached and is
     * read only by unbind to set the listener back to null.
     */
    private View tvUserNameClickView;
    private View tvUserPhoneNumClickView;
    private View rlTopClickView;
    private View userMyFamilyMembersClickView;
    private View userMessageClickView;
    private View userMyDevicesClickView;
    private View userMyAccountClickView;
    private View userPassFaceClickView;
    private View userPassFingerprintClickView;
    private View userPassPhoneClickView;
    private View userPassIdCardClickView;
    private View userPassWristbandClickView;
    private View userPassIcCardClickView;
    private View userPassWechatClickView;
    private View userPassFaceManagerClickView;
    private View visitManagerAuditProcessClickView;
    private View managerOwnerRegistrationClickView;
    private View managerFaceReissueClickView;
    private View userVisitorRegistrationClickView;
    private View btnLogoutClickView;
    private View tvAppVersionClickView;
    private View rlContainerCurrentVersionClickView;
    private View softwareSettingClickView;
    private View userPassQrcodeClickView;
    private View tvManagerPersonAccessClickView;
    private View openHealthCodeClickView;
    private View universityClickView;
    private View softwareShareClickView;

    /**
     * Runs the lookups in layout-id order. Each findRequired* call throws when the id is absent
     * from source, and the quoted description names the field or method in that error, so a layout
     * change that drops or renames an id fails at bind time rather than later with a null pointer.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every clickable view: it carries the looked-up view from findRequiredView
      // through castView, the click-field assignment and setOnClickListener.
      View view;
      // Views that are only read need no listener, so find and cast happen in one call and nothing
      // is kept for unbind.
      target.ivUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", NiceImageView.class);
      // Clickable views are looked up as plain View first, because the same reference must also be
      // kept for listener removal; the description mentions both the field and onViewClicked since
      // either use depends on the id.
      view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
      // castView casts to the type of target.tvUserName; if the layout declares a different view
      // class, the cast error carries this description.
      target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
      // Kept so unbind can detach the listener even after target.tvUserName has been nulled.
      tvUserNameClickView = view;
      // The debouncing listener drops extra clicks that arrive before it re-enables clicking, so a
      // fast double tap does not run onViewClicked twice. The same pattern repeats for each
      // clickable view below.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to one handler; onViewClicked tells the views apart by p0's
          // id, so the clicked view must be passed through unchanged.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_user_phone_num, "field 'tvUserPhoneNum' and method 'onViewClicked'");
      target.tvUserPhoneNum = finder.castView(view, R.id.tv_user_phone_num, "field 'tvUserPhoneNum'");
      tvUserPhoneNumClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
      target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
      rlTopClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_my_family_members, "field 'userMyFamilyMembers' and method 'onViewClicked'");
      target.userMyFamilyMembers = finder.castView(view, R.id.user_my_family_members, "field 'userMyFamilyMembers'");
      userMyFamilyMembersClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_message, "field 'userMessage' and method 'onViewClicked'");
      target.userMessage = finder.castView(view, R.id.user_message, "field 'userMessage'");
      userMessageClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_my_devices, "field 'userMyDevices' and method 'onViewClicked'");
      target.userMyDevices = finder.castView(view, R.id.user_my_devices, "field 'userMyDevices'");
      userMyDevicesClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_my_account, "field 'userMyAccount' and method 'onViewClicked'");
      target.userMyAccount = finder.castView(view, R.id.user_my_account, "field 'userMyAccount'");
      userMyAccountClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_face, "field 'userPassFace' and method 'onViewClicked'");
      target.userPassFace = finder.castView(view, R.id.user_pass_face, "field 'userPassFace'");
      userPassFaceClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_fingerprint, "field 'userPassFingerprint' and method 'onViewClicked'");
      target.userPassFingerprint = finder.castView(view, R.id.user_pass_fingerprint, "field 'userPassFingerprint'");
      userPassFingerprintClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_phone, "field 'userPassPhone' and method 'onViewClicked'");
      target.userPassPhone = finder.castView(view, R.id.user_pass_phone, "field 'userPassPhone'");
      userPassPhoneClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_id_card, "field 'userPassIdCard' and method 'onViewClicked'");
      target.userPassIdCard = finder.castView(view, R.id.user_pass_id_card, "field 'userPassIdCard'");
      userPassIdCardClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_wristband, "field 'userPassWristband' and method 'onViewClicked'");
      target.userPassWristband = finder.castView(view, R.id.user_pass_wristband, "field 'userPassWristband'");
      userPassWristbandClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_ic_card, "field 'userPassIcCard' and method 'onViewClicked'");
      target.userPassIcCard = finder.castView(view, R.id.user_pass_ic_card, "field 'userPassIcCard'");
      userPassIcCardClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_wechat, "field 'userPassWechat' and method 'onViewClicked'");
      target.userPassWechat = finder.castView(view, R.id.user_pass_wechat, "field 'userPassWechat'");
      userPassWechatClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_face_manager, "field 'userPassFaceManager' and method 'onViewClicked'");
      target.userPassFaceManager = finder.castView(view, R.id.user_pass_face_manager, "field 'userPassFaceManager'");
      userPassFaceManagerClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.visit_manager_audit_process, "field 'visitManagerAuditProcess' and method 'onViewClicked'");
      target.visitManagerAuditProcess = finder.castView(view, R.id.visit_manager_audit_process, "field 'visitManagerAuditProcess'");
      visitManagerAuditProcessClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.manager_owner_registration, "field 'managerOwnerRegistration' and method 'onViewClicked'");
      target.managerOwnerRegistration = finder.castView(view, R.id.manager_owner_registration, "field 'managerOwnerRegistration'");
      managerOwnerRegistrationClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.manager_face_reissue, "field 'managerFaceReissue' and method 'onViewClicked'");
      target.managerFaceReissue = finder.castView(view, R.id.manager_face_reissue, "field 'managerFaceReissue'");
      managerFaceReissueClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The manager group container is only shown or hidden by the fragment, so it needs a field
      // but no click listener.
      target.llManagerItemBox = finder.findRequiredViewAsType(source, R.id.ll_manager_item_box, "field 'llManagerItemBox'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.user_visitor_registration, "field 'userVisitorRegistration' and method 'onViewClicked'");
      target.userVisitorRegistration = finder.castView(view, R.id.user_visitor_registration, "field 'userVisitorRegistration'");
      userVisitorRegistrationClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The guard group container, like the manager group, is only toggled visible or gone by the
      // fragment.
      target.llGuardItemBox = finder.findRequiredViewAsType(source, R.id.ll_guard_item_box, "field 'llGuardItemBox'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
      target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
      btnLogoutClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The scroll view, title, refresh layout, both status-bar spacers and header are bound for
      // layout and scroll-fade work in the fragment; none of them receives a listener here.
      target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      // Bound as plain View with no cast, matching the View type of the target field.
      target.statuBar = finder.findRequiredView(source, R.id.statu_bar, "field 'statuBar'");
      target.statuBar_ = finder.findRequiredView(source, R.id.statu_bar_, "field 'statuBar_'");
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion' and method 'onViewClicked'");
      target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
      tvAppVersionClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_container_current_version, "field 'rlContainerCurrentVersion' and method 'onViewClicked'");
      target.rlContainerCurrentVersion = finder.castView(view, R.id.rl_container_current_version, "field 'rlContainerCurrentVersion'");
      rlContainerCurrentVersionClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.software_setting, "field 'softwareSetting' and method 'onViewClicked'");
      target.softwareSetting = finder.castView(view, R.id.software_setting, "field 'softwareSetting'");
      softwareSettingClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_pass_qrcode, "field 'userPassQrcode' and method 'onViewClicked'");
      target.userPassQrcode = finder.castView(view, R.id.user_pass_qrcode, "field 'userPassQrcode'");
      userPassQrcodeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_manager_person_access, "field 'tvManagerPersonAccess' and method 'onViewClicked'");
      target.tvManagerPersonAccess = finder.castView(view, R.id.tv_manager_person_access, "field 'tvManagerPersonAccess'");
      tvManagerPersonAccessClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llAboutItemBox = finder.findRequiredViewAsType(source, R.id.ll_about_item_box, "field 'llAboutItemBox'", LinearLayout.class);
      // This view and the next two have no matching field on the target; they are looked up only
      // so their clicks reach onViewClicked, which is why the description names just the method.
      view = finder.findRequiredView(source, R.id.open_health_code, "method 'onViewClicked'");
      openHealthCodeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The click-view field name here differs from the id's name; unbind uses this field, so both
      // must stay in step when editing.
      view = finder.findRequiredView(source, R.id.tv_university, "method 'onViewClicked'");
      universityClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Last clickable view; its listener is removed near the end of unbind together with the
      // other click views.
      view = finder.findRequiredView(source, R.id.user_software_share, "method 'onViewClicked'");
      softwareShareClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Releases the bindings in reverse roles: view fields on the target first, then the listeners
     * this object attached. Calling it a second time throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
      // Read into a local before the check so the rest of the method works on one reference while
      // this.target is still set.
      T target = this.target;
      // A null target means unbind already ran; the exception makes a duplicate unbind visible to
      // the caller.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every view field that the constructor assigned on the target, including those
      // without listeners, so the fragment keeps no reference to the old view tree.
      target.ivUserAvatar = null;
      target.tvUserName = null;
      target.tvUserPhoneNum = null;
      target.rlTop = null;
      target.userMyFamilyMembers = null;
      target.userMessage = null;
      target.userMyDevices = null;
      target.userMyAccount = null;
      target.userPassFace = null;
      target.userPassFingerprint = null;
      target.userPassPhone = null;
      target.userPassIdCard = null;
      target.userPassWristband = null;
      target.userPassIcCard = null;
      target.userPassWechat = null;
      target.userPassFaceManager = null;
      target.visitManagerAuditProcess = null;
      target.managerOwnerRegistration = null;
      target.managerFaceReissue = null;
      target.llManagerItemBox = null;
      target.userVisitorRegistration = null;
      target.llGuardItemBox = null;
      target.btnLogout = null;
      target.sv = null;
      target.tvTitle = null;
      target.refreshLayout = null;
      target.statuBar = null;
      target.statuBar_ = null;
      target.mHeadView = null;
      target.tvAppVersion = null;
      target.rlContainerCurrentVersion = null;
      target.softwareSetting = null;
      target.userPassQrcode = null;
      target.tvManagerPersonAccess = null;
      target.llAboutItemBox = null;

      // Each clickable view gets its listener set to null before the reference is dropped; the
      // listener is an inner class holding this unbinder, so removing it keeps the detached views
      // from pointing back at it.
      tvUserNameClickView.setOnClickListener(null);
      tvUserNameClickView = null;
      tvUserPhoneNumClickView.setOnClickListener(null);
      tvUserPhoneNumClickView = null;
      rlTopClickView.setOnClickListener(null);
      rlTopClickView = null;
      userMyFamilyMembersClickView.setOnClickListener(null);
      userMyFamilyMembersClickView = null;
      userMessageClickView.setOnClickListener(null);
      userMessageClickView = null;
      userMyDevicesClickView.setOnClickListener(null);
      userMyDevicesClickView = null;
      userMyAccountClickView.setOnClickListener(null);
      userMyAccountClickView = null;
      userPassFaceClickView.setOnClickListener(null);
      userPassFaceClickView = null;
      userPassFingerprintClickView.setOnClickListener(null);
      userPassFingerprintClickView = null;
      userPassPhoneClickView.setOnClickListener(null);
      userPassPhoneClickView = null;
      userPassIdCardClickView.setOnClickListener(null);
      userPassIdCardClickView = null;
      userPassWristbandClickView.setOnClickListener(null);
      userPassWristbandClickView = null;
      userPassIcCardClickView.setOnClickListener(null);
      userPassIcCardClickView = null;
      userPassWechatClickView.setOnClickListener(null);
      userPassWechatClickView = null;
      userPassFaceManagerClickView.setOnClickListener(null);
      userPassFaceManagerClickView = null;
      visitManagerAuditProcessClickView.setOnClickListener(null);
      visitManagerAuditProcessClickView = null;
      managerOwnerRegistrationClickView.setOnClickListener(null);
      managerOwnerRegistrationClickView = null;
      managerFaceReissueClickView.setOnClickListener(null);
      managerFaceReissueClickView = null;
      userVisitorRegistrationClickView.setOnClickListener(null);
      userVisitorRegistrationClickView = null;
      btnLogoutClickView.setOnClickListener(null);
      btnLogoutClickView = null;
      tvAppVersionClickView.setOnClickListener(null);
      tvAppVersionClickView = null;
      rlContainerCurrentVersionClickView.setOnClickListener(null);
      rlContainerCurrentVersionClickView = null;
      softwareSettingClickView.setOnClickListener(null);
      softwareSettingClickView = null;
      userPassQrcodeClickView.setOnClickListener(null);
      userPassQrcodeClickView = null;
      tvManagerPersonAccessClickView.setOnClickListener(null);
      tvManagerPersonAccessClickView = null;
      openHealthCodeClickView.setOnClickListener(null);
      openHealthCodeClickView = null;
      universityClickView.setOnClickListener(null);
      universityClickView = null;
      softwareShareClickView.setOnClickListener(null);
      softwareShareClickView = null;

      // Cleared last, so a repeat call reaches the exception above.
      this.target = null;
    }
  }
}
