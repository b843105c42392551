/*
 * Shows the logged-in user's profile screen: name, masked phone number, avatar, app version, and
 * groups of entries whose visibility follows the user's admin and security flags. On view creation
 * and on each resume it renders the cached user from STPUserMng, then requests fresh user info;
 * success stores it, re-renders, and chains a request for the user's state, which toggles the
 * manager and guard groups. A scroll listener fades the header and title in over the first
 * scrollThreshold pixels. All bound clicks go to onViewClicked, which opens other screens, shows a
 * review-status dialog first for some entries, or logs out. View fields are valid only between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.nordaro.stp.biz.main.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.BuildConfig;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity;
import com.nordaro.stp.biz.main.user.currentversion.CurrentVersionActivity;
import com.nordaro.stp.biz.main.user.faceinforeissue.FaceInfoReissueActivity;
import com.nordaro.stp.biz.main.user.message.MessageActivity;
import com.nordaro.stp.biz.main.user.myAccount.MyAccountActivity;
import com.nordaro.stp.biz.main.user.owermsgreview.OwnerInfoReviewActivity;
import com.nordaro.stp.biz.main.user.passByBluetooth.PassByBluetoothActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity;
import com.nordaro.stp.biz.main.user.qrcode.QRcodePassActivity;
import com.nordaro.stp.biz.main.user.setting.SettingActivity;
import com.nordaro.stp.biz.main.user.softshare.SoftwareShareActivity;
import com.nordaro.stp.biz.main.user.university.UniversityActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.common.XiaomiPushUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment {
    private String TAG = "UserFragment";
    @BindView(R.id.iv_user_avatar)
    NiceImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone_num)
    TextView tvUserPhoneNum;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.user_my_family_members)
    TextView userMyFamilyMembers;
    @BindView(R.id.user_message)
    TextView userMessage;
    @BindView(R.id.user_my_devices)
    TextView userMyDevices;
    @BindView(R.id.user_my_account)
    TextView userMyAccount;
    @BindView(R.id.user_pass_face)
    TextView userPassFace;
    @BindView(R.id.user_pass_fingerprint)
    TextView userPassFingerprint;
    @BindView(R.id.user_pass_phone)
    TextView userPassPhone;
    @BindView(R.id.user_pass_id_card)
    TextView userPassIdCard;
    @BindView(R.id.user_pass_wristband)
    TextView userPassWristband;
    @BindView(R.id.user_pass_ic_card)
    TextView userPassIcCard;
    @BindView(R.id.user_pass_wechat)
    TextView userPassWechat;
    @BindView(R.id.user_pass_face_manager)
    TextView userPassFaceManager;
    @BindView(R.id.visit_manager_audit_process)
    TextView visitManagerAuditProcess;
    @BindView(R.id.manager_owner_registration)
    TextView managerOwnerRegistration;
    @BindView(R.id.manager_face_reissue)
    TextView managerFaceReissue;
    @BindView(R.id.ll_manager_item_box)
    LinearLayout llManagerItemBox;
    @BindView(R.id.user_visitor_registration)
    TextView userVisitorRegistration;
    @BindView(R.id.ll_guard_item_box)
    LinearLayout llGuardItemBox;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statu_bar)
    View statuBar;
    @BindView(R.id.statu_bar_)
    View statuBar_;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.rl_container_current_version)
    RelativeLayout rlContainerCurrentVersion;
    @BindView(R.id.software_setting)
    TextView softwareSetting;
    @BindView(R.id.user_pass_qrcode)
    TextView userPassQrcode;
    @BindView(R.id.tv_manager_person_access)
    TextView tvManagerPersonAccess;
    @BindView(R.id.ll_about_item_box)
    LinearLayout llAboutItemBox;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Last scroll offset used for the fade, clamped to 0..scrollThreshold; also logged when the
     * fragment is shown again.
     */
    private int mScrollY = 0;
    /**
     * Offset from the previous scroll event; it decides whether the next event updates the fade or
     * just sets the status-bar colour.
     */
    private int lastScrollY = 0;
    /**
     * Scroll distance over which the header goes from fully transparent to fully opaque: 100dp
     * converted to pixels plus the status-bar height. Computed once when the fragment is
     * constructed.
     */
    private int scrollThreshold = DensityUtil.dp2px(100) + StatusBarUtils.getStatusBarHeight();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user2, container, false);
        // Must run before any bound field is used; every line below relies on tvAppVersion and the
        // other fields being set.
        unbinder = ButterKnife.bind(this, view);
        String appVersionName = BuildConfig.VERSION_NAME;
        // Shows only the part after the first "v". For example "v1.2.3" splits into "" and
        // "1.2.3", so "1.2.3" is shown; a name with no "v" yields one part and is shown whole.
        String[] versionParts = appVersionName.split("v");
        if (versionParts.length > 1) {
            tvAppVersion.setText(versionParts[1]);
        } else {
            tvAppVersion.setText(appVersionName);
        }
        // Header setup comes after binding because it reads statuBar, sv, tvTitle and mHeadView.
        loadUserInfo();
        initHeadView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Both tap counters start from zero each time the screen resumes, so taps before leaving
        // the screen do not count toward the five-tap threshold.
        resetData();
        // Refreshes on every resume. Together with the call in onCreateView, a newly created view
        // triggers the request from both places.
        loadUserInfo();
    }

    /**
     * Tap counters read by setTipClickCount and setTipVersionOnclickCount; reset to zero by
     * resetData.
     */
    int tipOnclickCount = 0;
    int tipVersionOnclickCount = 0;
    private void resetData(){
        this.tipOnclickCount = 0;
        this.tipVersionOnclickCount = 0;
    }

    private void initHeadView() {
        // Sizes the status-bar spacer to the device status-bar height so the header content starts
        // below it.
        ViewGroup.LayoutParams params = statuBar.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(getContext());
        statuBar.setLayoutParams(params);
        // The same LayoutParams object is set on the second spacer, so both spacers get the
        // status-bar height.
        statuBar_.setLayoutParams(params);

        /* sv监听事件 */
        sv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Log.e(TAG, "called onScrollChanged!" + scrollY);
            // Fades only while the previous offset was below the threshold. With a threshold of
            // 400px and scrollY 200, mScrollY is 200 and both title and header alpha become
            // (int)(200/400*255) = 127; at 400 or more alpha is 255.
            if (lastScrollY < scrollThreshold) {
                // Clamps so a large jump never pushes alpha past 255.
                scrollY = Math.min(scrollThreshold, scrollY);
                mScrollY = scrollY > scrollThreshold ? scrollThreshold : scrollY;
                //设置字体颜色渐变
                tvTitle.setTextColor(Color.argb((int) (1f * mScrollY / scrollThreshold * 255f), 255, 255, 255));
                // A detached fragment returns here before lastScrollY is updated, so the next
                // event still takes the fade branch.
                if (getActivity() == null) {
                    return;
                }
                // The colour resource yields a drawable that is mutated before its alpha changes,
                // so the change does not leak into other users of the same resource.
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.color.blue_theme);
                if (drawable != null) {
                    drawable.mutate().setAlpha((int) (1f * mScrollY / scrollThreshold * 255f));
                    mHeadView.setBackground(drawable);
                }
                statuBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                statuBar.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // In the fade branch this stores the clamped offset, in the other branch the raw
            // offset.
            lastScrollY = scrollY;
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUserInfo();
            Log.d(TAG, "mScrollY : " + mScrollY);
        }
    }

    /**
     * Reads only the cached user from STPUserMng; with no cached user nothing on screen changes.
     */
    private void showUserInfo() {
        UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();
        if(userInfo != null){
            String userName = userInfo.getNikename();
            String phoneNum = userInfo.getPhoneNum();
            // Name falls back to the last four phone digits. A phone of four characters or fewer
            // leaves tvUserName unchanged.
            if (!TextUtils.isEmpty(userName)) {
                tvUserName.setText(userName);
            } else if (!TextUtils.isEmpty(phoneNum)) {
                if (phoneNum.length() > 4) {
                    String shortPhone = phoneNum.substring(phoneNum.length() - 4);
                    tvUserName.setText(shortPhone);
                }
            }

            // Masks digits 4 to 7: "12345678901" becomes "123" + "****" + "8901" = "123****8901".
            // With exactly 8 characters "12345678" gives "123****8". Shorter numbers are shown
            // unmasked, and a null number is passed to setText as is.
            if (phoneNum != null && phoneNum.length() >= 8) {
                int startIndex = 0;
                int endIndex = 3;
                String startSub = phoneNum.substring(startIndex, endIndex);
                String lastSub = phoneNum.substring(7);
                String formatPhoneNum = startSub + "****" + lastSub;
                phoneNum = phoneNum.replace(phoneNum, formatPhoneNum);
            }
            tvUserPhoneNum.setText(phoneNum);

            // The default avatar is shown while loading and when the head URL fails to load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);
            Glide.with(this)
                    .load(userInfo.getHeadUrl())
                    .apply(options)
                    .into(ivUserAvatar);
        }

    }

    /**
     * Renders the cached user at once, then asks the server for current user info with the stored
     * token in the request headers.
     */
    private void loadUserInfo() {
        Log.d(TAG, "loadUserInfo: --");
        showUserInfo();

        OkGo.<UserInfoBean>post("http://192.168.5.101:8400/User/UserManage/GetUserInfo")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class,this) {
                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        if (response == null) {
                            return;
                        }
                        UserInfoBean dataBean = response.body();
                        if (dataBean == null) {
                            return;
                        }
                        // An empty or missing data list leaves the cached user in place and skips
                        // the state request.
                        List<UserInfoBean.UserInfo> dataList = dataBean.getData();
                        if(dataList == null || dataList.size() <= 0){
                            return;
                        }
                        // Only the first entry is used; it replaces the cached user before the
                        // screen is re-rendered from the cache.
                        UserInfoBean.UserInfo userInfo = dataList.get(0);
                        STPUserMng.getInstance().setCurrentUser(userInfo);
                        showUserInfo();
                        // Started only after a successful user-info response, because the state
                        // request needs the user id stored just above.
                        loadGetUserState();


                    }

                    @Override
                    public void onError(Response<UserInfoBean> response) {
                        super.onError(response);
                    }


                });

    }

    /**
     * Applies any cached user state immediately, then requests fresh state for the cached user's
     * id. With no cached user it returns before either step.
     */
    private void loadGetUserState() {
        Log.d(TAG, "loadGetUserState: ---");
        UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();
        if(userInfo == null){
            return;
        }
        GetUserStateBean.DataBean userStateBean = STPUserMng.getInstance().getmCurrentUserState();
        if (userStateBean != null){
            initUserStateView(userStateBean);
        }

        String userId = userInfo.getId();
        // Request body is a JSON object with a single "userid" key; a JSONException here only
        // prints its trace and the request still goes out with what was built.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        OkGo.<GetUserStateBean>post("http://192.168.5.101:8400/Permit/Permit/GetUserState")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(jsonStr, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<GetUserStateBean>(GetUserStateBean.class,this) {
                    @Override
                    public void onSuccess(Response<GetUserStateBean> response) {
                        GetUserStateBean dataBean = response.body();
                        // On success only the first data entry is cached and applied; an
                        // unsuccessful response shows its error text as a toast and leaves the
                        // group visibility as it was.
                        if (dataBean.isSuccess()){
                            List<GetUserStateBean.DataBean> dataList = dataBean.getData();
                            if (dataList != null && dataList.size() > 0){
                                GetUserStateBean.DataBean userStateBean = dataList.get(0);
                                STPUserMng.getInstance().setmCurrentUserState(userStateBean);
                                initUserStateView(userStateBean);
                            }
                        } else {
                            toast(dataBean.getErrors());
                        }

                    }
                });




    }

    /**
     * Stores the state in STPUserMng as well, so callers need not cache it first; the two groups
     * are then toggled independently.
     */
    private void initUserStateView(GetUserStateBean.DataBean userStateBean) {
        STPUserMng.getInstance().setmCurrentUserState(userStateBean);
        int isadmin = userStateBean.getIsadmin();
        int issecurity = userStateBean.getIssecurity();
        // Any non-zero isadmin shows the manager group; zero hides it with GONE, so it takes no
        // layout space.
        if (isadmin != 0) { //是管理员
            llManagerItemBox.setVisibility(View.VISIBLE);
        } else {
            llManagerItemBox.setVisibility(View.GONE);
        }

        // Any non-zero issecurity shows the guard group; zero hides it.
        if (issecurity != 0){
            llGuardItemBox.setVisibility(View.VISIBLE);
        } else {
            llGuardItemBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound views; they must not be touched after this until onCreateView binds
        // them again.
        unbinder.unbind();
    }

    /**
     * Every id listed here also needs a listener in the view binder; the switch below dispatches
     * on the clicked view's id.
     */
    @OnClick({R.id.tv_user_name, R.id.tv_user_phone_num, R.id.tv_university, R.id.open_health_code, R.id.user_software_share, R.id.software_setting, R.id.tv_manager_person_access, R.id.user_pass_qrcode, R.id.rl_top, R.id.tv_app_version, R.id.rl_container_current_version, R.id.user_my_family_members, R.id.user_message, R.id.user_my_devices, R.id.user_my_account, R.id.user_pass_face, R.id.user_pass_fingerprint, R.id.user_pass_phone, R.id.user_pass_id_card, R.id.user_pass_wristband, R.id.user_pass_ic_card, R.id.user_pass_wechat, R.id.user_pass_face_manager, R.id.visit_manager_audit_process, R.id.manager_owner_registration, R.id.manager_face_reissue, R.id.user_visitor_registration, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                // Opens the profile editor only when the fragment is attached, since the intent
                // needs a context.
                if(getActivity() != null){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_my_family_members:
                startActivity(new Intent(getActivity(), FamilyMemberActivity.class));
                break;
            case R.id.user_message:
                Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                // The target activity reads the page address from the "url" extra.
                messageIntent.putExtra("url","https://h5.stp-app.example/#/my/notification");
                startActivity(messageIntent);
                break;
            case R.id.user_my_devices:
                Intent deviceIntent = new Intent(getActivity(), WebActivity.class);
                deviceIntent.putExtra("url", "https://h5.stp-app.example/#/people/devicemanager");
                startActivity(deviceIntent);
                break;
            case R.id.user_my_account:
                startActivity(new Intent(getActivity(),MyAccountActivity.class));
                break;
            // The value of getBurauditState picks the path: 0 shows the under-review dialog, -1
            // shows the review-failed dialog, and in both the confirm button opens
            // UserInfoActivity; any other value opens face passage. With no cached user nothing
            // happens.
            case R.id.user_pass_face:
                UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();


                if (userInfo != null){
                    if (userInfo.getBurauditState() == 0) {

                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });

                    } else if (userInfo.getBurauditState() == -1) {

                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });

                    } else {
                        startPassByFace();
                    }
                }

                break;
            // Fingerprint, ID card, wristband and IC card entries only show the not-supported
            // toast.
            case R.id.user_pass_fingerprint:
                toastNotSupport();
                break;
            case R.id.user_pass_phone:
                startActivity(new Intent(getActivity(), PassByBluetoothActivity.class));
                break;
            case R.id.user_pass_id_card:
                toastNotSupport();
                break;
            case R.id.user_pass_wristband:
                toastNotSupport();
                break;
            case R.id.user_pass_ic_card:
                toastNotSupport();
                break;
            case R.id.user_pass_wechat:
                startActivity(new Intent(getActivity(), PassByWechatActivity.class));
                break;
            // Same review-state check as face passage, but the allowed path opens the face screen
            // in manager upload mode with its own title.
            case R.id.user_pass_face_manager:

                UserInfoBean.UserInfo mUserInfo = STPUserMng.getInstance().getCurrentUser();


                if (mUserInfo != null){
                    if (mUserInfo.getBurauditState() == 0) {

                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });

                    } else if (mUserInfo.getBurauditState() == -1) {

                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });

                    } else {
                        Intent intent = new Intent(getActivity(), PassByHumanFaceActivity.class);
                        intent.putExtra("key_manager_upload_face_pic", true);
                        intent.putExtra("intentTitle", getString(R.string.upload_human_face));
                        startActivity(intent);
                    }
                }

                break;
            case R.id.visit_manager_audit_process:
                jumpAfterReviewPermission(OwnerInfoReviewActivity.class);
                break;
            // Same review-state check again; the allowed path adds a second flag so the face
            // screen also takes user info for owner registration.
            case R.id.manager_owner_registration:

                UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();


                if (user != null){
                    if (user.getBurauditState() == 0) {

                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });

                    } else if (user.getBurauditState() == -1) {

                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });

                    } else {
                        Intent intent = new Intent(getActivity(), PassByHumanFaceActivity.class);
                        intent.putExtra("key_manager_upload_face_pic", true);
                        intent.putExtra("key_manager_upload_face_pic_user_info", true);
                        intent.putExtra("intentTitle", getString(R.string.manager_owner_registration));
                        startActivity(intent);
                    }
                }

                break;
            case R.id.manager_face_reissue:
                // Face reissue and audit-process entries share the review-state check in
                // jumpAfterReviewPermission.
                jumpAfterReviewPermission(FaceInfoReissueActivity.class);
                break;
            case R.id.user_visitor_registration:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://h5.stp-app.example/#/admin/visitorrecord");
                startActivity(intent);
                break;
            case R.id.btn_logout:
                // Logout happens only after the user confirms the dialog; 0 is passed where the
                // other dialogs pass a message resource.
                Dialogs.showDialog2(getActivity(), R.string.sure_log_out, 0, R.string.yes, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitApp();
                    }
                });
                break;
            case R.id.software_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.user_pass_qrcode://二维码通行
                startActivity(new Intent(getActivity(), QRcodePassActivity.class));
                break;
            // The version label and its container both open the current-version screen.
            case R.id.rl_container_current_version:
            case R.id.tv_app_version:
                startActivity(new Intent(getActivity(), CurrentVersionActivity.class));
                break;
            case R.id.tv_manager_person_access:
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                intent1.putExtra("url", "https://h5.stp-app.example/#/personnelmanagement");
                startActivity(intent1);
                break;
            // Routed through jumpToWebAfterReviewPermission with the health-code page address.
            case R.id.open_health_code:
                jumpToWebAfterReviewPermission("https://h5.stp-app.example/#/healthcode");
                break;
            case R.id.tv_university:
                startActivity(new Intent(getActivity(), UniversityActivity.class));
                break;
            case R.id.user_software_share:
                startActivity(new Intent(getActivity(), SoftwareShareActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Logs the user out: notifies the server, unbinds the push account, clears the stored token,
     * closes the host activity and opens the login screen.
     */
    private void exitApp() {

        // The token header is read when the request is built, which is before cleanUserToken runs
        // below, so the server receives the token being logged out.
        OkGo.<ExitUserBean>post("http://192.168.5.101:8400/User/UserManage/UserExit")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")

                .execute(new NordaRoCallBack<ExitUserBean>(ExitUserBean.class) {


                    // The logout response is not used; the local cleanup below runs without
                    // waiting for it.
                    @Override
                    public void onSuccess(Response<ExitUserBean> response) {

                    }
                });

        if(getActivity() != null){
            XiaomiPushUtils.getInstance().unbindAccout(getActivity().getApplication());
        }
        // Clearing the token here means later requests no longer send the old session token.
        STPUserMng.getInstance().cleanUserToken();
        getActivity().finish();
        // Started from the fragment right after finish on its host activity.
        startActivity(new Intent(getActivity(), LoginActivity.class));

    }

    private void startPassByFace() {
        startActivity(new Intent(getActivity(), PassByHumanFaceActivity.class));
    }

    /**
     * Counts taps; from the fifth call on (count 5 > 4) each call shows a toast and overwrites the
     * stored user token. resetData in onResume sets the count back to zero.
     */
    void setTipClickCount(){
        this.tipOnclickCount++;
        if(this.tipOnclickCount > 4){
            toast("清空token");
            STPUserMng.getInstance().setUserToken("");
        }
    }

    void setTipVersionOnclickCount(){
        this.tipVersionOnclickCount++;
        // From the fifth call on, prints whether app notifications are enabled and opens the app's
        // system settings page.
        if(this.tipVersionOnclickCount > 4){
            String content = null;
            if(XiaomiPushUtils.isOpenNotification(getActivity())){
                content ="应用通知已开启";
            }else{
                content ="应用通知已关闭";
            }

            System.out.println(content);
            XiaomiPushUtils.jumpAppSettingView(getActivity());
        }
    }

    /**
     * 判断权限后跳转其他界面
     * @param cls
     */
    private void jumpAfterReviewPermission(Class<?> cls) {
        // Same rule as the inline checks in onViewClicked: review state 0 or -1 shows the matching
        // dialog whose confirm opens UserInfoActivity, any other state opens cls, and no cached
        // user does nothing.
        UserInfoBean.UserInfo mUserInfo = STPUserMng.getInstance().getCurrentUser();
        if (mUserInfo != null){
            if (mUserInfo.getBurauditState() == 0) {

                Dialogs.showDialog2(getActivity(), R.string.tips,
                        R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                            }
                        });

            } else if (mUserInfo.getBurauditState() == -1) {

                Dialogs.showDialog2(getActivity(), R.string.tips,
                        R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                            }
                        });

            }else {
                // cls can be any activity class; it is started with no extras.
                startActivity(new Intent(getContext(), cls));
            }

        }
    }


}
