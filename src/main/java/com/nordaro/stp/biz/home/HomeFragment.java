/*
 * Drives the home screen: it inflates the layout, binds views with ButterKnife, builds a list
 * whose header holds a banner, community and user details and a grid of shortcuts, and asks the
 * presenter p to load data. Results come back through the HomeContract.View from getContract,
 * which fills the message list, user details, banner and community switcher, keeps the device
 * lists used for unlocking, and shows progress and toasts during an unlock. Loads are started from
 * onCreateView, onResume, pull-to-refresh, onHiddenChanged and EventBus events received between
 * onStart and onStop. Header shortcuts open other screens, some only after the user's review state
 * is checked.
 */
package com.nordaro.stp.biz.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nordaro.commonutils.Log.L;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseView;
import com.nordaro.stp.biz.commonbean.CommonEventBean;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.home.adapter.HomeAdapter;
import com.nordaro.stp.biz.home.bean.DeviceManageResonseBean;
import com.nordaro.stp.biz.home.bean.HomeMessageBean;
import com.nordaro.stp.biz.home.bean.SwitchCommunityBean;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileMapActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.car.activityScheduleParking.ScheduleParkingActivity;
import com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderActivity;
import com.nordaro.stp.biz.main.pedestrian.deviceManager.DeviceManagerActivity;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberActivity;
import com.nordaro.stp.biz.main.pedestrian.myPassport.MyPassportActivity;
import com.nordaro.stp.biz.main.user.message.MessageActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.qrcode.QRcodePassActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor.addVisitorActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip.AddVisitorTripActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.common.PermissionUtils;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;
import com.nordaro.stp.stpUtils.common.XiaomiPushUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.manager.UmengMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunble.library.search.SearchResult;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   主页Fragment
 */
public class HomeFragment extends BaseView<HomePresenter, HomeContract.View> implements MainActivity.IOnGetPermission, View.OnClickListener {
    /**
     * Set once MainActivity reports the permission grant through onGetPermission.
     */
    private boolean mGrantedPermission;
    public static final String TAG = HomeFragment.class.getSimpleName();
    private static boolean mIsMsgAdded;
    /**
     * Static, so shared by every instance; each onCreateView resets both to false.
     */
    public static boolean mAllReadyJumpToLogin = false;
    public static boolean mAllReadyToast = false;

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter();
    }

    /**
     * True only while loads were started by pull-to-refresh; onResume sets it back to false, and
     * loadDeviceFromServerResult uses it to limit the no-permission toast to manual refreshes.
     */
    private boolean mLoadByHand;
    private boolean mIsLoadFinished;
    private String mIsLoadFinishedErrMsg;
    private boolean mClickToOpen;
    /**
     * mServerSize comes from compareDeviceFinish and mCacheSize from onLoadDevicesFromLocalCache;
     * both are device counts.
     */
    private int mServerSize;
    private int mCacheSize;
    /**    初始化recyclerView用到的属性    */
    private HomeAdapter mAdapter;

    /**
     * Backing list handed to mAdapter in initView; the callbacks clear and refill it in place, so
     * the adapter keeps seeing the same list object.
     */
    private List<HomeMessageBean.DataBean> msg;
    /**
     * Devices available for unlocking, replaced wholesale by updateDeviceList, sorted strongest
     * signal first, and by compareDeviceFinish.
     */
    List<DeviceManageResonseBean.DataBean> mComparedDevices = new ArrayList<>();
    private boolean mIsHidden = false, mInThreeSecond = true;
    private Banner vpHome;
    private TextView tvSwitchCommunity;
    /**
     * Communities the user can switch to, set by onLoadCommunity; a null result keeps the previous
     * list.
     */
    private List<SwitchCommunityBean.DataBean> mCanSwitchCommunitys;
    private TextView buildingNum;
    private TextView tvHomeCommunityName;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_home_avatar)
    NiceImageView ivHomeAvatar;
    @BindView(R.id.tv_home_user_phone)
    TextView tvHomeUserPhone;
    @BindView(R.id.tv_home_username)
    TextView tvHomeUsername;
    @BindView(R.id.iv_home_box)
    ImageView ivHomeBox;
    @BindView(R.id.ll_head)
    FrameLayout llHead;
    private TextView tvHomeTime;

    @BindView(R.id.rv)
    XRecyclerView rv;
    @BindView(R.id.url)
    EditText url;
    @BindView(R.id.go)
    Button go;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with the fragment's own context; attachToRoot is false because the fragment
        // manager adds the returned view itself.
        View view  = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, container, false);
        // Binding has to come before loadingData and initView, because initView uses rv and llHead
        // and the lines below use url and go.
        unbinder = ButterKnife.bind(this, view);

        // loadingData runs before initView creates msg and mAdapter, which is why the message
        // callbacks check both for null.
        loadingData();
        initView();
        mAllReadyJumpToLogin = false;
        mAllReadyToast = false;
        // The edit box shows the text last saved under the key debugUrlTest by the go button, or a
        // fixed default when nothing is saved.
        String debugUrl = PreferenceUtils.getInstance().getStringValue("debugUrlTest");
        url.setText(TextUtils.isEmpty(debugUrl) ? "https://citizen.example/#/wzcitizen/userinfo?token=YOUR_TOKEN" : debugUrl);
        go.setOnClickListener(this);
        return view;
    }

    @Override
    public HomeContract.View getContract() {
        // Each call builds a new callback object, and all of its methods act on this fragment's
        // fields, so they share its state.
        return new HomeContract.View() {
            @Override
            public void permissionOk(boolean granted) {

            }

            @Override
            public void showUserInfo() {
                // Ends the pull-to-refresh spinner, since loadUserInfo is one of the loads
                // onRefresh starts.
                if (rv != null) rv.refreshComplete();
                showUserData();
            }

            @Override
            public void ShowBanner(List<String> mBannerPhotoS) {
                vpHome.update(mBannerPhotoS);
            }

            // Unlock progress codes: -1 connect failed, 0 opened, 300 no service, 100 connecting
            // (shows the address), 101 connected, 200 opening, 201 open failed. 500, 600, 700, 800
            // and 202 show the text passed in. Any other code leaves the loading dialog as it is.
            @Override
            public void openResult(int result, String macOrMsg) {
                // Terminal codes close the loading dialog; the two in-progress codes replace the
                // dialog text instead of closing it.
                switch (result) {
                    case HomeModel.CONN_FAILED:
                        toast(R.string.conn_failed);
                        L.s("开锁", "连接失败");
                        cancelLoadingDialog();
                        break;
                    case HomeModel.OPEN_SUCCESS:
                        cancelLoadingDialog();
                        toast(R.string.open_lock_success);
                        L.s("开锁", "开锁成功");
                        break;
                    case HomeModel.ERR_NO_SERVER:
                        cancelLoadingDialog();
                        toast(R.string.no_server);
                        L.s("开锁", "无可用服务");
                        break;
                    case HomeModel.CONNING:
                        // The same text, the connecting string then 到, a newline and the address,
                        // is both logged and shown in the dialog.
                        String log = getString(R.string.conning) + "到\n" + macOrMsg;
                        L.s("开锁", log);
                        showLoadingDialogWithContent(log);
                        break;
                    case HomeModel.CONN_SUCCESS:
                        L.s("开锁", "连接成功");
                        cancelLoadingDialog();
                        break;
                    case HomeModel.OPENING:
                        String msg = getString(R.string.opening) + "\n" + macOrMsg;
                        showLoadingDialogWithContent(msg);
                        break;
                    // These five share one branch: the message passed in is toasted unchanged and
                    // the dialog is closed.
                    case HomeModel.ERR_FROM_SERVER:
                    case HomeModel.ERR_NO_PERMISSION_DEVICE:
                    case HomeModel.ERR_BLE_NOT_OPEN:
                    case HomeModel.ERR_NOT_SUPPORT:
                    case HomeModel.OPEN_RETURN:
                        toast(macOrMsg);
                        cancelLoadingDialog();
                        break;
                    case HomeModel.OPEN_FAILED:
                        cancelLoadingDialog();
                        toast(R.string.open_lock_failed);
                        L.s("开锁", "开锁失败");
                        break;
                    default:
                }
            }

            @Override
            public void showUserMessage(List<HomeMessageBean.DataBean> userMessageBeans) {
                // Closes any load-more state first, whatever the result.
                if (rv != null) rv.loadMoreComplete();

                // A null or empty result still leaves one row, a placeholder bean with isEmpty
                // set, so the list is not blank.
                if (userMessageBeans == null || userMessageBeans.size() == 0) {
                    if (msg != null) {
                        msg.clear();
                        HomeMessageBean.DataBean dataBean = new HomeMessageBean.DataBean();
                        dataBean.isEmpty = true;
                        msg.add(0, dataBean);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                if (msg != null) {
                    msg.clear();
                    // Only the first three messages are kept: five messages give rows 0 to 2,
                    // while two messages are copied as they are.
                    if (userMessageBeans.size() > 3) {
                        for (int i = 0; i < userMessageBeans.size(); i++) {
                            if (i < 3) {
                                msg.add(userMessageBeans.get(i));
                            } else {
                                break;
                            }
                        }
                    } else {
                        msg.addAll(userMessageBeans);
                    }
                }

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void updateDeviceList(List<DeviceManageResonseBean.DataBean> b) {  //更新本地设备可用列表
                // An empty list closes the device dialog and still empties mComparedDevices below.
                if(b.size() == 0) Dialogs.dismissDeviceDialog();

                // Sorts b itself in place, strongest signal first, then copies it into
                // mComparedDevices.
                Collections.sort(b, comparator);
                mComparedDevices.clear();
                mComparedDevices.addAll(b);
            }

            @Override
            public void compareDeviceFinish(List<DeviceManageResonseBean.DataBean> result,
                                            int preCount,
                                            int serverDeviceCount,
                                            boolean isOnResume) {//Server 与 蓝牙地址进行算法
                // Replaces the device list with the comparison result and records the device count
                // reported by the server.
                mServerSize = serverDeviceCount;
                mComparedDevices.clear();
                mComparedDevices.addAll(result);
            }

            @Override
            public void onLoadDevicesFromLocalCache(List<DeviceManageResonseBean.DataBean> b) {
                mCacheSize = b.size();
            }

            @Override
            public void loadDeviceFromServerResult(boolean success, String ems, int size) {
                // The branches are tried in order: a server error message, then a bare request
                // failure, then an empty list after a manual refresh. A successful automatic load
                // with zero devices shows no toast.
                mIsLoadFinished = success;
                mIsLoadFinishedErrMsg = ems;
                if (!success && ems != null) {
                    toastSeverErr(ems);
                    L.s("开锁", "从服务器获取设备失败,具体错误 : " + ems);
                } else if (!success) {
                    toast(R.string.load_device_failed);
                    L.s("开锁", "从服务器获取设备失败,网络请求error");
                } else if (size == 0 && mLoadByHand) {
                    toast(R.string.you_have_no_permission);
                    L.s("开锁", "从服务器获取设备失败,此用户没有任何蓝牙权限");
                }
                // The loading dialog is closed in every case.
                cancelLoadingDialog();
            }

            @Override
            public void onLoadCommunity(List<SwitchCommunityBean.DataBean> data) {
                if (data == null) {
                    Log.e(TAG, "没有成功获取到可切换的小区");
                } else {
                    mCanSwitchCommunitys = data;
                }
                // 当有多个社区, 让这个控件显示
                if (mCanSwitchCommunitys != null && mCanSwitchCommunitys.size() > 1) {
                    tvSwitchCommunity.setVisibility(View.VISIBLE);
                    // With the switch button visible, the community name may take the screen width
                    // minus 265dp, otherwise minus 200dp; on a 1080px screen at 3px per dp that is
                    // 1080 - 795 = 285px versus 1080 - 600 = 480px.
                    tvHomeCommunityName.setMaxWidth(ScreenUtils.getScreenWidthPx(getActivity()) - ScreenUtils.dp2px(getActivity(), 265));
                } else {
                    tvSwitchCommunity.setVisibility(View.GONE);
                    tvHomeCommunityName.setMaxWidth(ScreenUtils.getScreenWidthPx(getActivity()) - ScreenUtils.dp2px(getActivity(), 200));
                }
            }

            @Override
            public void switchCommunityResult(boolean success) {
                if (success) {
                    Toast.makeText(getActivity(), "切换成功", Toast.LENGTH_SHORT).show();
                    // After a successful switch, devices, user info, messages and banner are
                    // reloaded for the new community.
                    p.getContract().loadDevicesFromServer();
                    p.getContract().loadUserInfo();
                    p.getContract().loadUserMessage();
                    p.getContract().loadBanner();
                } else {
                    Toast.makeText(getActivity(), "切换失败!请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void showDevices(List<SearchResult> devices) {
                // Closes the searching dialog first; an empty scan closes the device dialog and
                // toasts instead of showing a picker.
                cancelLoadingDialog();
                if (devices == null || devices.size() == 0) {
                    Dialogs.dismissDeviceDialog();
                    Toast.makeText(getContext(), "附近暂未找到有权限设备!请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialogs.showHomeSelectDevice2(getActivity(), devices, new Dialogs.IOnDeviceSelected() {
                    @Override
                    public void onDeviceSelected(SearchResult s) {
                        // Picking a device shows its name, opens its lock by address and pauses
                        // the search; dismissing the picker also pauses it.
                        showLoadingDialogWithContent("正在打开" + s.name + "...");
                        p.getContract().openLock(s.getAddress());
                        p.getContract().pauseSearch();
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        p.getContract().pauseSearch();
                    }
                }, "");
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the manual flag so these automatic loads do not show the no-permission toast.
        mLoadByHand = false;
        p.getContract().loadDevicesFromServer();
        //  更新界面
        p.getContract().loadUserInfo();
        p.getContract().loadUserMessage();
        p.getContract().loadAllMyCommunity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; showUserData null-checks tvHomeUsername, tvHomeUserPhone and
        // ivHomeAvatar for callbacks that arrive after this.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so onGetEvent only receives events while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化 View视图
     */
    private void initView() {
        // The header is inflated with no parent, so it gets explicit match-parent width and
        // wrap-content height before HomeAdapter receives it.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_header, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvHomeTime = headView.findViewById(R.id.tv_home_time);
        vpHome = headView.findViewById(R.id.vp_home);
        tvSwitchCommunity = headView.findViewById(R.id.tv_switch_community);
        buildingNum = headView.findViewById(R.id.building_num);
        tvHomeCommunityName = headView.findViewById(R.id.tv_home_community_name);

        // setOnClickInHeader skips any id the header does not contain; every listed id routes to
        // onClick.
        setOnClickInHeader(headView, new int[]{R.id.tv_home_pass, R.id.tv_charging_pile, R.id.tv_qrcode_pass, R.id.tv_home_scheduled_parking,
                R.id.tv_home_shard_car_places,  R.id.tv_home_open_now, R.id.iv_home_box,
                R.id.tv_switch_community, R.id.tv_home_message_list, R.id.tv_home_rental_recorder, R.id.tv_home_device_manager,
                R.id.tv_home_building_call, R.id.tv_home_pass_record, R.id.tv_home_family_member, R.id.tv_user_info,
                R.id.tv_pass_by_face, R.id.tv_family_member, R.id.tv_my_car, R.id.tv_my_car_place,
                R.id.tv_add_visitor, R.id.tv_add_visitor_trip, R.id.tv_pass, R.id.tv_health_code, R.id.tv_none
        });
        msg = new ArrayList<>();

        mAdapter = new HomeAdapter(msg, getContext(), headView);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setLoadingMoreEnabled(false);
        rv.setRefreshProgressStyle(0);
        // Top bar height is 60dp plus the status bar: at 3px per dp with a 72px status bar that is
        // 180 + 72 = 252px.
        ViewGroup.LayoutParams layoutParams = llHead.getLayoutParams();
        if (getContext() != null) {
            layoutParams.height = ScreenUtils.dp2px(getContext(), 60) + StatusBarUtils.getStatusBarHeight(getContext());
        }
        llHead.setLayoutParams(layoutParams);
        llHead.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tvHomeTime.setText(p.getContract().getTime());
        // The banner starts with one bundled image; ShowBanner later replaces it with the loaded
        // list.
        Integer[] swiper = new Integer[]{R.drawable.swiper2};
        List<Integer> list = new ArrayList<>();
        list.add(swiper[0]);
        layoutParams = vpHome.getLayoutParams();
        if (getContext() != null) {
            // Banner height is the screen width minus 40dp, for example 1080 - 120 = 960px at 3px
            // per dp.
            layoutParams.height = ScreenUtils.getScreenWidthPx(getContext()) - ScreenUtils.dp2px(getContext(), 40);
        }
        vpHome.setLayoutParams(layoutParams);
        vpHome.setImageLoader(new HomeBannerImageLoader());
        vpHome.setImages(list);
        vpHome.start();

        // Pull-to-refresh sets mLoadByHand before reloading everything; load more only reloads
        // messages, and it is turned off above.
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Load top Data
                mLoadByHand = true;
                p.getContract().loadUserInfo();
                p.getContract().loadUserMessage();
                p.getContract().loadBanner();
                p.getContract().loadDevicesFromServer();
                p.getContract().loadAllMyCommunity();
            }

            @Override
            public void onLoadMore() {
                // Load more Data
                p.getContract().loadUserMessage();
            }
        });
    }

    /**
     * Initial loads in order; requestPermission gets the context, and loadLocation is started only
     * from here.
     */
    private void loadingData() {
        p.getContract().loadBanner();
        p.getContract().loadUserInfo();
        p.getContract().loadDevicesFromServer();
        p.getContract().requestPermission(getContext());
        p.getContract().loadUserMessage();
        p.getContract().loadLocation();
        p.getContract().loadAllMyCommunity();
    }

    /**    显示当前用户信息    */
    public void showUserData() {
        // Reads the current user from STPUserMng; with no user the screen keeps its current text.
        UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
        if (user == null) return;

        //从当前用户中获取用户名、电话号码和地址等信息
        String username = user.getNikename();
        String phone = user.getPhoneNum();

        String allowarea = user.getAllowarea();
        String complex = user.getComplex();
        String house = user.getHouse();
        String avatarPath = user.getHeadUrl();
        String id = user.getId();
        // The nickname is preferred; without one, a phone longer than 4 characters shows its last
        // 4, so 13800001234 gives 1234. Otherwise the name view keeps its old text.
        if (!TextUtils.isEmpty(username)) {
           if(tvHomeUsername != null) tvHomeUsername.setText(username);
        } else if (!TextUtils.isEmpty(phone) && phone.length() > 4) {
            String end4 = phone.substring(phone.length() - 4);
            if(tvHomeUsername != null) tvHomeUsername.setText(end4);
        }
        // Phones of 8 or more characters become the first three, four asterisks, then everything
        // from index 7: 13800001234 becomes 138****1234. This masked value is also what is
        // reported below.
        if (phone != null && phone.length() >= 8) {
            String replace = phone.substring(0, 3) + "****" + phone.substring(7);
            phone = phone.replace(phone, replace);
        }
        if (tvHomeUserPhone != null) tvHomeUserPhone.setText(phone);

        if (tvHomeCommunityName != null)
            tvHomeCommunityName.setText(TextUtils.isEmpty(complex) ? "暂未绑定小区" : complex);
        if (buildingNum != null) {
            // allowarea and house are joined with no separator; a null part appears as the text
            // null.
            String address = allowarea + house;
            buildingNum.setText(address);
        }
        if (ivHomeAvatar != null) {
            // Glide shows the default avatar while loading and if loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);
            Glide.with(this)
                    .load(avatarPath)
                    .apply(options)
                    .into(ivHomeAvatar);
        }
        if (getActivity() != null) {
            // Push account binding and the phone report run on every showUserData call while
            // attached, and the report carries the masked phone and the user id.
            XiaomiPushUtils.getInstance().bindAccount(getActivity().getApplication());
            UmengMng.getInstance().reportPhoneInfo(getActivity(), "phoneNum--> " + phone + "userId-->" + id);
        }
    }

    private void setOnClickInHeader(View headView, int[] ids) {
        for (int id : ids) {
            if (headView.findViewById(id) != null) {
                headView.findViewById(id).setOnClickListener(this);
            }
        }
    }

    /**
     * True only when all three Bluetooth and location permissions are granted; with no activity
     * attached it returns false.
     */
    private boolean judgePermission() {
        String[] req = new String[]{Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN
        };
        for (String p : req) {
            if (getActivity() == null) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(CommonEventBean bean) {
        // && binds tighter than ||, so each test passes when the event has a string and a number
        // other than -1, or when the number is exactly 597 here or 598 below; an event with a
        // string and number 5 runs both blocks.
        if (bean.getStr() != null && bean.getNum() != -1 || bean.getNum() == 597) {
            // 获取到最新的设备
            p.getContract().loadDevicesFromServer();
        }
        if (bean.getStr() != null && bean.getNum() != -1 || bean.getNum() == 598) {
            // 更换图片
            p.getContract().loadUserInfo();
            p.getContract().loadAllMyCommunity();
            //更新Banner
            p.getContract().loadBanner();
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        mIsHidden = hide;
        // Skips the reload while there is no presenter; otherwise user info reloads on both hiding
        // and showing.
        if (p == null) {
            return;
        }

        p.getContract().loadUserInfo();
    }

    /**
     * Opens clazz from the attached activity with no extras.
     */
    void startActivityComm(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }


    // 按信号强度从强到弱排序
    private final Comparator<DeviceManageResonseBean.DataBean> comparator = new Comparator<DeviceManageResonseBean.DataBean>() {
        @Override
        public int compare(DeviceManageResonseBean.DataBean o1, DeviceManageResonseBean.DataBean o2) {
            // Higher rssi sorts first: compare(-80, -50) returns -50 - (-80) = 30, so the -80
            // device goes after the -50 one.
            return o2.getRssi() - o1.getRssi();
        }
    };

    @Override
    public void onGetPermission() {
        mGrantedPermission = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any device search before unregistering from EventBus.
        p.getContract().pauseSearch();
        // EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the page address under the extra key url, the same key the go button uses.
            case R.id.tv_home_pass: {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://h5.example/#/people/mypass");
                startActivity(intent);
                break;
            }
            case R.id.tv_home_message_list:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_home_open_now:
                // Starts a local search under a loading dialog; results come back through
                // showDevices.
                showLoadingDialog(R.string.searching_);
                p.getContract().startSearchLocal();
                break;
            case R.id.tv_home_rental_recorder:
                startActivityComm(RentalRecorderActivity.class);
                break;
            case R.id.tv_home_device_manager:
                startActivityComm(DeviceManagerActivity.class);
                break;
            case R.id.tv_home_family_member:
                startActivityComm(FamilyMemberActivity.class);
                break;
            case R.id.tv_pass:
                startActivity(new Intent(getActivity(), MyPassportActivity.class));
                break;
            case R.id.tv_user_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.tv_family_member:
                startActivity(new Intent(getActivity(), FamilyMemberActivity.class));
                break;
            case R.id.tv_add_visitor:
                startActivity(new Intent(getActivity(), addVisitorActivity.class));
                break;
            case R.id.tv_add_visitor_trip:
                jumpAfterReviewPermission(AddVisitorTripActivity.class);
                break;
            case R.id.tv_my_car:
                jumpToWebAfterReviewPermission("https://h5.example/#/car/mycar");
                break;
            case R.id.tv_my_car_place:
                jumpToWebAfterReviewPermission("https://h5.example/#/car/parkingspace");
                break;
            case R.id.tv_charging_pile: {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                // The charging-pile map needs fine location; without it the permission is
                // requested and the map is not opened on this click.
                if (PermissionUtils.getInstance().checkPermissionAllGranted(getActivity(), permissions)) {
                    startActivity(new Intent(getActivity(), ChargingPileMapActivity.class));
                } else {
                    PermissionUtils.getInstance().getPermission(getActivity(), permissions);
                }
                break;
            }
            case R.id.tv_switch_community: {
                // 刷新一下可以切换的小区
                p.getContract().loadAllMyCommunity();
                // Switching is offered only with two or more communities, the same rule that shows
                // the switch button.
                if (mCanSwitchCommunitys == null || mCanSwitchCommunitys.size() <= 1) {
                    Toast.makeText(getActivity(), "没有更多的小区", Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialogs.showBottomSingleChoice(getActivity(), mCanSwitchCommunitys, new Dialogs.IOnChoose() {
                    @Override
                    public void onItemSelected(int position) {
                        SwitchCommunityBean.DataBean selectedItem = mCanSwitchCommunitys.get(position);
                        //切换小区
                        p.getContract().switchCommunity(selectedItem);
                        // The chosen item is marked selected locally whatever
                        // switchCommunityResult later reports.
                        selectedItem.setSelected(true);
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (getActivity() != null) {
                            tvSwitchCommunity.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_blue_3corner));
                            tvSwitchCommunity.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        }
                    }
                });
                //设置点击切换时 shape 颜色变化
                if (getActivity() != null) {
                    // While the picker is open the button turns gray; the dismiss listener
                    // restores the blue background and white text.
                    tvSwitchCommunity.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gray_3corner_stoken));
                    tvSwitchCommunity.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_text));
                }
                break;
            }
            case R.id.tv_qrcode_pass: {
                UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
                if (user != null) {
                    // Review state 0 or -1 shows a dialog whose confirm opens UserInfoActivity,
                    // any other state opens the QR pass, and with no current user nothing happens.
                    if (user.getBurauditState() == 0) {
                        Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                            }
                        });
                    } else if (user.getBurauditState() == -1) {
                        Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(getActivity(), QRcodePassActivity.class));
                    }
                }
                break;
            }
            case R.id.tv_home_scheduled_parking:
                startActivityComm(ScheduleParkingActivity.class);
                break;
            case R.id.tv_pass_by_face:
                jumpAfterReviewPermission(PassByHumanFaceActivity.class);
                break;
            case R.id.go:
                // The text in the url box is saved under debugUrlTest before opening, so
                // onCreateView shows it again next time.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                String s = url.getText().toString();
                PreferenceUtils.getInstance().setStringValue("debugUrlTest",s);
                intent.putExtra("url", s);
                startActivity(intent);
            break;
            case R.id.tv_health_code:
                jumpToWebAfterReviewPermission("https://h5.example/#/healthcode");
                break;
            default:
                break;

        }
    }

    /**
     * Opens c only when the review state is neither 0 nor -1; those states show a dialog leading
     * to UserInfoActivity, and with no current user nothing happens.
     */
    private void jumpAfterReviewPermission(Class<?> c){
        UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
        if (user != null) {
            if (user.getBurauditState() == 0) {
                Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    }
                });
            } else if (user.getBurauditState() == -1) {
                Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    }
                });
            } else {
                startActivity(new Intent(getContext(), c));
            }
        }
    }
}
