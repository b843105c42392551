/*
 * Fills a pedestrian home screen with up to three pass cards, up to three family members and an
 * attendance entry, and sends taps to other screens. After binding, initData calls three load
 * methods on p's contract. The callbacks of the PedestrianContract.View built in getContract then
 * fill the cards and toggle what is visible. initData runs when the view is created, on every
 * resume, whenever the fragment is shown again and on pull-to-refresh, so each callback overwrites
 * the whole section it owns. A scroll listener fades the title bar in over the first h pixels.
 * View fields are usable only between the bind in onCreateView and the unbind in onDestroyView.
 */
package com.nordaro.stp.biz.main.pedestrian1;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.nordaro.commonutils.DateUtils;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.key.NordaRoBle;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseView;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.AddFamilyMember2Activity;
import com.nordaro.stp.biz.main.pedestrian.attendance.AttendanceCountActivity;
import com.nordaro.stp.biz.main.pedestrian.editfamilymember.EditFamilyActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.findDevice.FindDeviceActivity;
import com.nordaro.stp.biz.main.pedestrian.myPassport.MyPassportActivity;
import com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay.PedestrianPassWayActivity;
import com.nordaro.stp.biz.main.pedestrian.pedestrianbean.PedestrianUserPassBean;
import com.nordaro.stp.biz.main.pedestrian.searchDevice.SearchDeviceActivity2;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PedestrianFragment extends BaseView<PedestrianPresenter, PedestrianContract.View> {

    /**
     * Assigned by the view binder through package access. They are null before onCreateView binds
     * them and again after onDestroyView unbinds.
     */
    TextView tvDeviceManager;
    ImageView tvMore;
    TextView tvDoor1;
    TextView tvDoor2;
    TextView tvDoor3;
    ShadowLayout slGate;
    TextView tvHomeMemberManager;
    TextView tvFamilyName1;
    TextView tvFamilyRelationship1;
    TextView tvFamilyName2;
    TextView tvFamilyRelationship2;
    LinearLayout ll1;
    TextView tvFamilyName3;
    TextView tvFamilyRelationship3;
    LinearLayout ll2;
    RelativeLayout rlFamily;
    TextView tvPass;
    TextView tvCommunityName;
    TextView tvGateName;
    TextView tvIdentity;
    TextView tvTimeLimit;
    TextView tvCommunityName2;
    TextView tvGateName2;
    TextView tvIdentity2;
    TextView tvTimeLimit2;
    TextView tvCommunityName3;
    TextView tvGateName3;
    TextView tvIdentity3;
    TextView tvTimeLimit3;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    TextView tvFindDevice;
    TextView tvSearchDevice;
    LinearLayout llMember1;
    LinearLayout llMember2;
    LinearLayout llMember3;
    LinearLayout llGate;
    NiceImageView ivAvatar1;
    NiceImageView ivAvatar2;
    NiceImageView ivAvatar3;
    TextView tvSetPass;
    TextView tvAddPass;
    TextView tvAddFamily1;
    TextView tvAddFamily2;
    TextView tvAddFamily3;
    View vBlank;
    ShadowLayout slAddFamily1;
    ShadowLayout slAddFamily2;
    ShadowLayout slAddFamily3;
    TextView tvTitle;
    NestedScrollView sv;
    SmartRefreshLayout srfl;
    TextView tvAttendance;
    ImageView ivAttendance;
    TextView tvAttendanceCount;
    ConstraintLayout clAttendance;
    /**
     * Set in onCreateView and used once in onDestroyView to release the bindings.
     */
    Unbinder unbinder;
    private int mOffset = 0;
    /**
     * Scroll offset clamped to h, used as the numerator of the title's alpha.
     */
    private int mScrollY = 0;

    /**
     * Scroll position from the previous scroll event. While it is below h the title keeps
     * updating; once it reaches h, updates pause until the view is scrolled back.
     */
    private int lastScrollY = 0;
    /**
     * Fade distance in pixels: 100 dp plus the status bar height, computed once per fragment
     * instance. For example, at density 3 with a 72-pixel status bar, h = 300 + 72 = 372.
     */
    private int h = DensityUtil.dp2px(100) + StatusBarUtils.getStatusBarHeight();
    private int color = 0;

    @Override
    public PedestrianPresenter getPresenter() {
        return new PedestrianPresenter();
    }

    /**
     * Each call builds a new callback object. Its methods read fragment view fields directly, so
     * they work only while those views are bound.
     */
    @Override
    public PedestrianContract.View getContract() {
        return new PedestrianContract.View() {
            @Override
            public void showPass(List<PedestrianUserPassBean.DataBean> data) {
                // Results that arrive after the fragment has been detached from its activity are
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                // Runs before the empty check, so a null or empty result also stops the
                // pull-to-refresh spinner.
                srfl.finishRefresh();
                // With no passes, only the add-pass prompt shows. The three cards are hidden, but
                // their earlier text is left in place.
                if (data == null || data.size() == 0) {
                    tvAddPass.setVisibility(View.VISIBLE);
                    rl1.setVisibility(View.GONE);
                    rl2.setVisibility(View.GONE);
                    rl3.setVisibility(View.GONE);
                } else {
                    // Starts with one visible card and widens as the size checks below pass. With
                    // two passes, rl1 and rl2 show and rl3 stays gone. Entries past the third are
                    // never shown.
                    rl1.setVisibility(View.VISIBLE);
                    rl2.setVisibility(View.GONE);
                    rl3.setVisibility(View.GONE);
                    PedestrianUserPassBean.DataBean bean = data.get(0);
                    // The label falls back from the nickname to the first two characters of the
                    // name; a one-character name is used whole. With both empty, the label keeps
                    // whatever text it had before.
                    if (!TextUtils.isEmpty(bean.getNickComplexName())) {
                        tvCommunityName.setText(bean.getNickComplexName());
                    } else if (!TextUtils.isEmpty(bean.getName())) {
                        tvCommunityName.setText(bean.getName().substring(0, bean.getName().length() >= 2 ? 2 : 1));
                    }
                    tvGateName.setText(bean.getName());
                    tvIdentity.setText(bean.getTypeName());
                    setBackground(rl1, bean.getTypeName());

                    String endTime = bean.getEndTime();
                    // The end time is parsed with the full timestamp pattern, then reformatted to
                    // month and day with a fixed suffix. If it is empty, the previous time text
                    // stays.
                    if (!TextUtils.isEmpty(endTime)) {
                        Date date = DateUtils.convertString2Date(endTime, "yyyy-MM-dd HH:mm:ss");
                        String time = DateUtils.convertDate2String(date, "MM月dd日");
                        endTime = time + "前使用有效";
                        tvTimeLimit.setText(endTime);
                    }

                    // Only the second card's fields change here; the first card was filled above
                    // and keeps its values.
                    if (data.size() >= 2) {
                        bean = data.get(1);
                        rl1.setVisibility(View.VISIBLE);
                        rl2.setVisibility(View.VISIBLE);
                        rl3.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(bean.getNickComplexName())) {
                            tvCommunityName2.setText(bean.getNickComplexName());
                        } else if (!TextUtils.isEmpty(bean.getName())) {
                            tvCommunityName2.setText(bean.getName().substring(0, bean.getName().length() >= 2 ? 2 : 1));
                        }
                        tvGateName2.setText(bean.getName());
                        tvIdentity2.setText(bean.getTypeName());
                        setBackground(rl2, bean.getTypeName());

                        if (!TextUtils.isEmpty(bean.getEndTime())) {
                            Date date = DateUtils.convertString2Date(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                            String time = DateUtils.convertDate2String(date, "MM月dd日");
                            endTime = time + "前使用有效";
                            tvTimeLimit2.setText(endTime);
                        }
                    }
                    if (data.size() >= 3) {
                        rl1.setVisibility(View.VISIBLE);
                        rl2.setVisibility(View.VISIBLE);
                        rl3.setVisibility(View.VISIBLE);
                        bean = data.get(2);
                        // The third card gets the same nickname-then-name fallback a few lines
                        // below, which overwrites this value when the nickname is empty.
                        tvCommunityName3.setText(bean.getNickComplexName());
                        tvGateName3.setText(bean.getName());
                        tvIdentity3.setText(bean.getTypeName());
                        setBackground(rl3, bean.getTypeName());


                        endTime = bean.getEndTime();
                        if (!TextUtils.isEmpty(bean.getNickComplexName())) {
                            tvCommunityName3.setText(bean.getNickComplexName());
                        } else if (!TextUtils.isEmpty(bean.getName())) {
                            tvCommunityName3.setText(bean.getName().substring(0, bean.getName().length() >= 2 ? 2 : 1));
                        }
                        if (!TextUtils.isEmpty(endTime)) {
                            Date date = DateUtils.convertString2Date(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                            String time = DateUtils.convertDate2String(date, "MM月dd日");
                            endTime = time + "前使用有效";
                            tvTimeLimit3.setText(endTime);
                        }
                    }

                    tvAddPass.setVisibility(View.GONE);
                }
            }

            @Override
            public void showFamilyMember(List<FamilyMemberBean.DataBean> data) {
                // Uses the default avatar both while an image loads and when loading fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.avatar_default)
                        .error(R.drawable.avatar_default);
                if (getActivity() == null) {
                    return;
                }
                // A null list changes nothing on screen, unlike an empty list, which hides all
                // member rows.
                if (data == null) {
                    return;
                }

                // With no members, only the third add card is shown and every member row is
                // hidden.
                if (data.size() == 0) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    slAddFamily3.setVisibility(View.VISIBLE);

                    llMember1.setVisibility(View.GONE);
                    vBlank.setVisibility(View.GONE);
                    llMember2.setVisibility(View.GONE);
                    llMember3.setVisibility(View.GONE);
                }
                // Each larger-size block overwrites the visibility set by the one before it, so
                // the final state matches the highest threshold reached. For two members, this
                // block shows slAddFamily1, then the next block hides it and shows slAddFamily2,
                // vBlank and llMember2.
                if (data.size() >= 1) {
                    Glide.with(getActivity())
                            .load(data.get(0).getHeadimg())
                            .apply(options)
                            .into(ivAvatar1);
                    tvFamilyName1.setText(data.get(0).getName());
                    tvFamilyRelationship1.setText(data.get(0).getRelation());
                    slAddFamily1.setVisibility(View.VISIBLE);
                    slAddFamily3.setVisibility(View.GONE);
                    slAddFamily2.setVisibility(View.GONE);

                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    llMember1.setVisibility(View.VISIBLE);
                    // Replaces the debounced listener installed by the binder. The cast to
                    // Serializable is checked only when the row is tapped, so the tap throws if
                    // DataBean is not Serializable.
                    llMember1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), EditFamilyActivity.class);
                            intent.putExtra("data", (Serializable) data.get(0));
                            startActivity(intent);
                        }
                    });
                    vBlank.setVisibility(View.GONE);
                    llMember2.setVisibility(View.GONE);
                    llMember3.setVisibility(View.GONE);
                }
                if (data.size() >= 2) {
                    Glide.with(getActivity())
                            .load(data.get(1).getHeadimg())
                            .apply(options)
                            .into(ivAvatar2);
                    tvFamilyName2.setText(data.get(1).getName());
                    tvFamilyRelationship2.setText(data.get(1).getRelation());
                    slAddFamily2.setVisibility(View.VISIBLE);
                    slAddFamily3.setVisibility(View.GONE);
                    slAddFamily1.setVisibility(View.GONE);

                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    vBlank.setVisibility(View.VISIBLE);
                    llMember1.setVisibility(View.VISIBLE);
                    llMember2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), EditFamilyActivity.class);
                            intent.putExtra("data", (Serializable) data.get(1));
                            startActivity(intent);
                        }
                    });
                    llMember2.setVisibility(View.VISIBLE);
                    llMember3.setVisibility(View.GONE);
                }
                // Three members reuse the second add card and hide vBlank. Entries past the third
                // are ignored.
                if (data.size() >= 3) {
                    Glide.with(getActivity())
                            .load(data.get(2).getHeadimg())
                            .apply(options)
                            .into(ivAvatar3);
                    tvFamilyName3.setText(data.get(2).getName());
                    tvFamilyRelationship3.setText(data.get(2).getRelation());
                    slAddFamily2.setVisibility(View.VISIBLE);
                    slAddFamily3.setVisibility(View.GONE);
                    slAddFamily1.setVisibility(View.GONE);

                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    vBlank.setVisibility(View.GONE);
                    llMember3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), EditFamilyActivity.class);
                            intent.putExtra("data", (Serializable) data.get(2));
                            startActivity(intent);
                        }
                    });
                    llMember1.setVisibility(View.VISIBLE);
                    llMember2.setVisibility(View.VISIBLE);
                    llMember3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showPassRecorder() {

            }

            @Override
            public void showBuildingCall() {

            }

            @Override
            public void showOpenAttendance(boolean open) {
                if (!open) {
                    clAttendance.setVisibility(View.GONE);
                } else {
                    clAttendance.setVisibility(View.VISIBLE);

                }
            }
        };
    }

    /**
     * Picks the pass card background from the pass type name.
     *
     * @param rl
     * @param typeName
     */
    private void setBackground(RelativeLayout rl, String typeName) {
        // Both guards return early; a switch on a null String would throw a NullPointerException.
        // A type name that matches none of the four cases leaves the current background in place.
        if (getContext() == null) {
            return;
        }
        if (typeName == null) {
            return;
        }
        switch (typeName) {
            case "业主":
                rl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.people_bg_blue_d));
                break;
            case "临时":
                rl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.people_bg_red_d));
                break;
            case "访客":
                rl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.people_bg_orange_d));
                break;
            case "管理员":
                rl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.people_bg_green_d));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initData and initScrollView, because both read the bound
        // fields. resetTitleHeight then adjusts the title using the base class.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pedestrain, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initScrollView();
        resetTitleHeight(tvTitle);
        return view;
    }

    private void initScrollView() {
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    tvTitle.setTextColor(Color.argb((int) (mScrollY * 1.0f / h * 255), 255, 255, 255));
                    Drawable mDrawable = ContextCompat.getDrawable(getActivity(), R.color.blue_theme);
                    if (mDrawable != null) {
                        // mutate gives this drawable its own state, so changing its alpha does not
                        // affect other users of the same color resource.
                        mDrawable.mutate().setAlpha((int) (mScrollY * 1.0f / h * 255));
                        tvTitle.setBackground(mDrawable);
                    }
                }
                // Updated on every event, including ones that skip the fade, so the gate above
                // always compares against the latest position.
                lastScrollY = scrollY;
            }
        });

        srfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads every section at once; showPass ends the refresh.
                initData();
            }
        });
    }

    private void initData() {
        // The three loads are started one after another without waiting for results, so their
        // callbacks can arrive in any order.
        p.getContract().loadFamilyMember();
        p.getContract().loadPass();
        p.getContract().loadOpenAttendance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment is shown or hidden without being recreated, so data is reloaded each time
        // it becomes visible again.
        if (!hidden)
            initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this also reloads on resume, returning from any screen launched here refreshes
        // all three sections.
        initData();
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Ids without a case, such as the pass cards, fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.tv_more:
            case R.id.ll_gate:
                Intent web = new Intent(getActivity(), WebActivity.class);
                // The more icon and the gate row both open the web screen with a fixed page passed
                // under the "url" extra.
                web.putExtra("url", "https://h5.example/#/people/devicemanager");
                startActivity(web);
                break;
            case R.id.tv_pass:
                startActivity(new Intent(getContext(), MyPassportActivity.class));
                break;
            case R.id.tv_home_member_manager:
                startActivity(new Intent(getContext(), FamilyMemberActivity.class));
                break;
            case R.id.tv_find_device:
                // The device scan screen opens only when Bluetooth reports open; otherwise a hint
                // toast is shown instead.
                if (NordaRoBle.getInstance().isBluetoothOpened()) {
                    startActivity(new Intent(getContext(), SearchDeviceActivity2.class));
                } else {
                    toast(R.string.open_bluetooth_hint);
                }
                break;
            case R.id.tv_search_device:
                startActivity(new Intent(getContext(), FindDeviceActivity.class));
                break;
            case R.id.tv_set_pass:
                // When no current user exists, the tap does nothing. Audit states 0 and -1 each
                // show a dialog whose confirm button opens the user info screen; any other value
                // goes straight to the pass-way screen.
                UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
                if (currentUser != null) {
                    if (currentUser.getBurauditState() == 0) {
                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_under_review, R.string.yes, R.string.cancel,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });
                    } else if (currentUser.getBurauditState() == -1) {
                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });
                    } else {
                        Intent intent = new Intent(getContext(), PedestrianPassWayActivity.class);
                        intent.putExtra("pass_type", "pass_type_users");
                        intent.putExtra("pass_type", "pass_type_users");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_add_family1:
            case R.id.tv_add_family2:
            case R.id.tv_add_family3:
                // Reuses the variable declared in the tv_set_pass case, because both cases share
                // one switch scope. It must be assigned here, since that case's initializer does
                // not run on this path.
                currentUser = STPUserMng.getInstance().getCurrentUser();
                if (currentUser != null) {
                    if (currentUser.getBurauditState() == 0) {
                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_under_review, R.string.yes, R.string.cancel,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });
                    } else if (currentUser.getBurauditState() == -1) {
                        Dialogs.showDialog2(getActivity(), R.string.tips,
                                R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    }
                                });
                    } else {
                        // Adding a family member uses the same audit-state gate as setting a pass;
                        // only the screen opened at the end differs.
                        startActivity(new Intent(getContext(), AddFamilyMember2Activity.class));

                    }
                }
                break;
            case R.id.cl_attendance:
                // Opens the attendance screen; the card can only be tapped while
                // showOpenAttendance has made it visible.
                startActivity(new Intent(getActivity(), AttendanceCountActivity.class));
                break;
        }
    }
}
