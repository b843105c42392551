/*
 * Supplies the home screen's presenter with data and Bluetooth-lock actions. It fetches permitted
 * lock devices, banners, user info, messages and communities over HTTP, and reports each result
 * back through p.getContract(). The permitted-device list is cached per user name, so loadUserInfo
 * must set a current user before saveInCache or loadDevicesFromLocalCache can do anything.
 * searchLocalDevices needs that list loaded; it starts a BLE search whose callback fills a batch
 * list, while a background thread posts a tick about every three seconds to mHandler. Each tick
 * merges the batch into the displayed list, and connDevice uses the matching permission entry to
 * build the unlock parameters.
 */
package com.nordaro.stp.biz.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.Log.L;
import com.nordaro.key.Constants;
import com.nordaro.key.INordaRoBle;
import com.nordaro.key.NordaRoBle;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.base.BaseModel;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.home.bean.DeviceManageResonseBean;
import com.nordaro.stp.biz.home.bean.HomeBannerBean;
import com.nordaro.stp.biz.home.bean.HomeMessageBean;
import com.nordaro.stp.biz.home.bean.SwitchCommunityBean;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.key.GetKeyChanged;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;
import com.nordaro.key.getKey;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.search.SearchResult;
import com.nordaro.yiyunble.library.utils.ByteUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;

/**
 * Implements the location listener so loadLocation can register this instance and receive fixes in
 * onLocationChanged.
 */
public class HomeModel extends BaseModel<HomePresenter, HomeContract.Model>
        implements AMapLocationListener {
    /**
     * Result codes handed to openResult; of these, this class itself sends CONN_FAILED,
     * OPEN_SUCCESS, OPEN_FAILED, ERR_NO_PERMISSION_DEVICE, ERR_BLE_NOT_OPEN and ERR_NOT_SUPPORT.
     */
    static final int CONN_FAILED = -1;
    static final int OPEN_SUCCESS = 0;
    static final int CONNING = 100;
    static final int CONN_SUCCESS = 101;
    static final int OPENING = 200;
    static final int OPEN_FAILED = 201;
    static final int OPEN_RETURN = 202;
    static final int ERR_FROM_SERVER = 500;
    static final int ERR_NO_PERMISSION_DEVICE = 600;
    static final int ERR_BLE_NOT_OPEN = 700;
    static final int ERR_NOT_SUPPORT = 800;
    static final int ERR_NO_SERVER = 300;

    private static final String TAG = "HomeModel";
    private static final String TAG_BLE_CONN = "NordaRoBleConn";
    private static final String TAG_BLE_SEARCH = "NordaRoBleSearch";
    private static final String TAG_BLE_TIME_COUNTER = "time_counter";
    private static final int SEARCH_DURATION = 5000;

    /**
     * Batch of results the search callback collected since the previous handler tick; every tick,
     * including a failing one, clears it at the end.
     */
    private ArrayList<SearchResult> mDeviceFoundedInFiveSecond = new ArrayList<>();
    /**
     * Devices currently shown to the view; an entry persists across ticks until it is missed in
     * two consecutive batches, and pauseSearch empties it.
     */
    private ArrayList<SearchResult> mShowDevice = new ArrayList<>();
    private static final String SP_TAG_BLE = "sp_tag_ble";
    private static final int SEARCH_REPLY = 1;
    /**
     * Static, so it is shared by every HomeModel; loadLocation therefore stops and destroys any
     * earlier client before replacing it.
     */
    private static AMapLocationClient mLocationClient = null;
    /**
     * Parsed from the per-user cache by loadDevicesFromLocalCache; stays null until something has
     * been parsed, which searchLocalDevices reports as having no permitted devices.
     */
    private DeviceManageResonseBean mDevicesWitchHavePermission;
    private boolean mIsLoadFinished;
    /**
     * Volatile because the search thread reads it while the search callback and pauseSearch write
     * it; it starts true and is set true again by each searchLocalDevices.
     */
    private volatile boolean isSearching = true;
    /*
    * 定时对比搜索结果,刷新要展示的设备列表
    * */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                /*
                * 看看这不断计算出来的5秒中,新的列表 和已经showme的列表
                * 一对比,有哪些东西消失了,记录一下
                * */
                Iterator<SearchResult> showIterator = mShowDevice.iterator();
                // First pass ages the shown list: a shown device whose address appears in the
                // batch has its miss count reset to 0, otherwise the count goes up. For example, a
                // device missing in two ticks in a row goes 1, then 2, and is removed; being seen
                // in between resets it to 0.
                showLoop:
                while (showIterator.hasNext()) {
                    SearchResult result1 = showIterator.next();
                    for (SearchResult result2 : mDeviceFoundedInFiveSecond) {
                        if (result1.getAddress().equals(result2.getAddress())) {
                            result1.notFoundTimesInFiveSecond = 0;//找到了就置0
                            continue showLoop;
                        }
                    }
                    result1.notFoundTimesInFiveSecond++;
                    Log.e("HomeModel", "未找到的次数  = " + result1.notFoundTimesInFiveSecond);
                /*
                * 没找到两次就删掉
                * */
                    if (result1.notFoundTimesInFiveSecond == 2)
                        showIterator.remove();
                }

                // Second pass: a batch entry already shown only refreshes that shown object's
                // count and rssi. A new entry takes the name of the permission entry with the same
                // MAC, if one matches, and is appended as the same object, so later ticks update
                // it in place.
                foundLoop:
                for (SearchResult result1 : mDeviceFoundedInFiveSecond) {
                    for (SearchResult result2 : mShowDevice) {
                        if (result2.getAddress().equals(result1.getAddress())) {
                            result2.notFoundTimesInFiveSecond = 0;//第二次找到了这个设备,需要刷新一下探测到的次数,rssi也得实时为探测到的值
                            result2.rssi = result1.rssi;
                            continue foundLoop;
                        }
                    }
                    for (DeviceManageResonseBean.DataBean dataBean : mDevicesWitchHavePermission.getData()) {
                        if (dataBean.getMac().equals(result1.getAddress())) {
                            result1.name = dataBean.getName();
                            break;
                        }
                    }
                    mShowDevice.add(result1);
                }

                // An empty display list stops the BLE search. isSearching is left as it is here;
                // it changes only through the search callback or pauseSearch.
                if (mShowDevice.size() == 0) {
                    //没找到设备,停止搜索一下
                    NordaRoBle.getInstance().stopSearch();
                }
                // The view is updated only while searching, so after pauseSearch or a finished
                // search no stale list reaches it.
                if (isSearching)
                    p.getContract().showDevices(mShowDevice);

                mDeviceFoundedInFiveSecond.clear();
                // Returning false lets the Handler's own handleMessage run as well, which for a
                // plain Handler does nothing.
                return false;
            } catch (Exception ex) {
                Log.e(TAG, "蓝牙开锁报错!");
                ex.printStackTrace();
                mDeviceFoundedInFiveSecond.clear();
                return false;
            }
        }
    });

    HomeModel(HomePresenter p) {
        super(p);
    }

    /*搜索设备*/
    private boolean mIsThreadStarted = false;
    /**
     * Runs for as long as the presenter has a view. While not searching it polls every 100 ms;
     * while searching it sleeps 3 s and then posts tick 0. In a do-while, continue jumps to the
     * p.getView() check, so the loop ends on any pass once the view is gone. A Thread can be
     * started only once, which is why searchLocalDevices starts it only in the NEW state.
     */
    private Thread searchThread = new Thread(new Runnable() {
        @Override
        public void run() {
            mIsThreadStarted = true;
            do {
                try {
                    if (!isSearching) {//没在搜索,跳过处理逻辑
                        Thread.sleep(100);
                        continue;
                    } else
                        Thread.sleep(3 * 1000);
                    // Checked again after the 3 s sleep so a pause or finished search during the
                    // wait does not produce a tick.
                    if (!isSearching) {//没在搜索,跳过处理逻辑
                        continue;
                    } else
                        mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps going until the view check
                    // fails.
                    e.printStackTrace();
                }
            } while (p.getView() != null);//Home页面销毁后结束
        }
    });

    /**
     * Returns a new anonymous instance on each call, but it holds no fields of its own; all state
     * lives in the enclosing HomeModel, so every instance acts on the same lists and flags.
     */
    @Override
    public HomeContract.Model getContract() {
        return new HomeContract.Model() {
            @Override
            public void compareDevices() {

            }

            @Override
            public void searchLocalDevices() {
                // Preconditions are checked in order: a non-empty permission list, BLE support,
                // then Bluetooth switched on. Each failure reports its own code and returns before
                // the thread starts or a search begins.
                if (mDevicesWitchHavePermission == null || mDevicesWitchHavePermission.getData() == null || mDevicesWitchHavePermission.getData().size() == 0) {
                    Log.d(TAG, "没有有权限的设备");
                    p.getContract().openResult(ERR_NO_PERMISSION_DEVICE, "没有有权限的设备");
                    return;
                } else if (!NordaRoBle.getInstance().isSupportBle()) {
                    p.getContract().openResult(ERR_NOT_SUPPORT, "抱歉,您的设备不支持低功耗蓝牙,无法使用蓝牙开锁功能!");
                    return;
                } else if (!NordaRoBle.getInstance().isBluetoothOpened()) {
                    p.getContract().openResult(ERR_BLE_NOT_OPEN, "请您先打开蓝牙!");
                    return;
                }

                // Only the MAC addresses of permitted devices are handed to the search, which is
                // given a 30 * 1000 duration.
                List<DeviceManageResonseBean.DataBean> data = mDevicesWitchHavePermission.getData();
                ArrayList<String> macs = new ArrayList<>();
                for (DeviceManageResonseBean.DataBean dataBean : data) {
                    macs.add(dataBean.getMac());
                }
                // Set before the thread starts so its first pass takes the 3 s tick path rather
                // than the idle poll. Later calls find the thread already started or ended and do
                // not start it again.
                isSearching = true;
                if (searchThread.getState() == Thread.State.NEW)
                    searchThread.start();
                NordaRoBle.getInstance().search(30 * 1000, macs, new INordaRoBle.OnBleSearchListener() {
                    // Successful results join the batch unless contains already matches one, which
                    // relies on SearchResult's equals. A finished or cancelled search clears
                    // isSearching, which stops both ticks and view updates until the next
                    // searchLocalDevices.
                    @Override
                    public void onGetResult(int statusCode, SearchResult searchResult) {
                        //如果已经在5秒内搜索到的设备没有结果,就添加进去!
                        if (statusCode == Constants.SEARCH_SUCCESSFUL && !mDeviceFoundedInFiveSecond.contains(searchResult)) {
                            mDeviceFoundedInFiveSecond.add(searchResult);
                        }
                        if (statusCode == Constants.SEARCH_FINISHED || statusCode == Constants.SEARCH_CANCELED) {
                            isSearching = false;
                        }
                    }
                });
            }


            @Override
            public void loadDevicesFromLocalCache() {
                // the cache is kept per user, as saveInCache does: nothing to read before the user has loaded
                if (STPUserMng.getInstance().getCurrentUser() == null) return;
                // The cast requires mFilter to be a HomeFragment. When the cache yields a null
                // string, Gson's fromJson returns null, leaving the permission list null.
                String devicesJson = ACache.get(((HomeFragment) mFilter).getActivity()).getAsString(SP_TAG_BLE + STPUserMng.getInstance().getCurrentUser().getName());
                mDevicesWitchHavePermission = new Gson().fromJson(devicesJson, DeviceManageResonseBean.class);
            }

            // Whatever the outcome, the cache is read back afterwards. A successful body with data
            // replaces the cached list first; an unsuccessful body or a network error leaves the
            // earlier cached list to be loaded. mIsLoadFinished is set only when the body reports
            // success.
            @Override
            public void queryDevicesOnServer() {
            /*去从服务器获取一下用户有权限的蓝牙设备
            * 缓存到本地,进行权限的处理*/
                OkGo.<DeviceManageResonseBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/GetSearchDevice")
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .tag(mOkGoTag)
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<DeviceManageResonseBean>(DeviceManageResonseBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<DeviceManageResonseBean> response) {
                                DeviceManageResonseBean responseBody = response.body();
                                if (responseBody.isSuccess()) {
                                    mIsLoadFinished = true;
                                    if (responseBody.getData() != null)
                                        saveInCache(responseBody);
                                }
                                // This runs even when the body reports failure, so the previous
                                // cached list is the fallback.
                                loadDevicesFromLocalCache();
                            }

                            @Override
                            public void onError(Response<DeviceManageResonseBean> response) {
                                super.onError(response);
                                loadDevicesFromLocalCache();
                            }
                        });
            }

            @Override
            public void connDevice(String kid) {
                // kid is compared against getMac below, so it must be the device MAC; 5 * 1000 is
                // passed as the connect duration.
                NordaRoBle.getInstance().connect(5 * 1000, kid, new INordaRoBle.OnBleConnectListener() {
                    @Override
                    public void onConnectResult(int status, UUID serviceUUID, UUID characterUUID) {
                        if (status == Constants.CONNECT_SUCCESS) {
                            if (mDevicesWitchHavePermission != null) {
                                DeviceManageResonseBean.DataBean target = null;
                                for (DeviceManageResonseBean.DataBean dataBean : mDevicesWitchHavePermission.getData()) {
                                    if (dataBean.getMac().equals(kid)) {
                                        target = dataBean;
                                        break;
                                    }
                                }
                                // 没有该设备的权限信息,不开锁
                                if (target == null) {
                                    // Disconnects before reporting, so a device with no permission
                                    // entry is not left connected.
                                    NordaRoBle.getInstance().disconnect(kid);
                                    p.getContract().openResult(ERR_NO_PERMISSION_DEVICE, "没有有权限的设备");
                                    return;
                                }
                                // The unlock payload comes from the matched entry's port, lock
                                // key, locksback turned into a String, and version name.
                                byte[] params = NordaRoBle.getParams(target.getPort(), target.getLockskey(), target.getLocksback() + "", target.getVersionname());
                                NordaRoBle.getInstance().openLock(kid, serviceUUID, characterUUID, params, new INordaRoBle.OnOpenLockListener() {
                                    @Override
                                    public void OnOpenLockResult(int statusCode) {
                                        // The link is dropped on both outcomes; only a successful
                                        // open uploads an unlock record, after the view has been
                                        // told.
                                        if (statusCode == Constants.OPEN_SUCCESS) {
                                            p.getContract().openResult(OPEN_SUCCESS, "开锁成功!");
                                            NordaRoBle.getInstance().disconnect(kid);
                                            uploadOpenLockRecorder(kid);
                                        } else {
                                            p.getContract().openResult(OPEN_FAILED, "开锁失败!");
                                            NordaRoBle.getInstance().disconnect(kid);
                                        }
                                    }
                                });
                            }
                        } else {
                            p.getContract().openResult(CONN_FAILED, "连接失败!");
                        }
                    }
                });
            }

            private void loadBattery(String mac, UUID serviceUUID, UUID characterUUID) {
            }

            @Override
            public void clearDevice() {
            }

            @Override
            public byte[] genericKey(String kid, boolean isNeedToChangePosition) {
                int[] params;
                if (isNeedToChangePosition)
                    params = GetKeyChanged.getOpenLockData(kid);
                else
                    params = getKey.getOpenLockData(kid);

                byte[] paramsByte = new byte[params.length];
                for (int i = 0; i < params.length; i++) {
                    paramsByte[i] = ByteUtils.intToByte(params[i]);
                }
                return paramsByte;
            }

            @Override
            public void loadBanner() {
                OkGo.<HomeBannerBean>post("http://192.168.5.101:8400/User/HomeManage/GetBannerPics")
                        .headers("Twi_Client", "app")
                        .tag(mOkGoTag)
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .execute(new NordaRoCallBack<HomeBannerBean>(HomeBannerBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<HomeBannerBean> response) {
                                if (response != null && response.body() != null) {
                                    HomeBannerBean responseBody = response.body();
                                    if (responseBody.isSuccess()) {
                                        List<HomeBannerBean.DataBean> data = responseBody.getData();
                                        if (data != null) {
                                            List<String> images = new ArrayList<String>();
                                            for (int i = 0; i < data.size(); i++) {
                                                images.add(data.get(i).getPurl());
                                            }
                                            p.getContract().ShowBanner(images);
                                        }
                                    }
                                }
                            }
                        });
            }

            @Override
            public void loadUserInfo() {

                OkGo.<UserInfoBean>post("http://192.168.5.101:8400/User/UserManage/GetUserInfo")
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .tag(mOkGoTag)
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<UserInfoBean> response) {
                                if (response != null && response.body() != null) {
                                    List<UserInfoBean.UserInfo> userInfos = response.body().getData();
                                    if (userInfos != null && userInfos.size() > 0) {
                                        UserInfoBean.UserInfo userInfo = userInfos.get(0);
                                        STPUserMng.getInstance().setCurrentUser(userInfo);
                                    }
                                }
                                p.getContract().showUserInfo();
                            }

                            @Override
                            public void onError(Response<UserInfoBean> response) {
                                super.onError(response);
                                p.getContract().showUserInfo();
                            }
                        });
            }

            @Override
            public void requestPermission(Context context) {

                String[] permissions = {

                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                };

                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        p.getContract().onPermissionOk(false);
                        return;
                    }
                }
                p.getContract().onPermissionOk(true);
            }

            @Override
            public void loadAllMyCommunity() {
                OkGo.<SwitchCommunityBean>post("http://192.168.5.101:8400/User/UserManage/GetCanChangeComplex")
                        .upString("", MediaType.parse("application/json"))
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<SwitchCommunityBean>(SwitchCommunityBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<SwitchCommunityBean> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    if (response.body().getData().size() > 0)
                                        p.getContract().onLoadCommunity(response.body().getData());
                                    else
                                        p.getContract().onLoadCommunity(null);
                                } else {
                                    p.getContract().onLoadCommunity(null);
                                }
                            }

                            @Override
                            public void onError(Response<SwitchCommunityBean> response) {
                                super.onError(response);
                                p.getContract().onLoadCommunity(null);
                            }
                        });
            }

            @Override
            public void switchCommunity(SwitchCommunityBean.DataBean dataBean) {
                String utype = "";
                if (STPUserMng.getInstance().getCurrentUser() != null)
                    utype = STPUserMng.getInstance().getCurrentUser().getUtype();
                String param = "{\"cid\":\"" + dataBean.getCid() + "\"" + ",\"hid\":\"" + dataBean.getHid() + "\",\"bur\":\"" + dataBean.getBur() + "\",\"utype\":\"" + utype + "\"}";

                OkGo.<BaseBean>post("http://192.168.5.101:8400/User/UserManage/ChangeComplex")
                        .upString(param, MediaType.parse("application/json"))
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                if (response.body() != null) {
                                    if (response.body().isSuccess())
                                        p.getContract().switchCommunityResult(true);
                                    else
                                        p.getContract().switchCommunityResult(false);
                                }
                            }

                            @Override
                            public void onError(Response<BaseBean> response) {
                                super.onError(response);
                                p.getContract().switchCommunityResult(false);
                            }
                        });
            }

            @Override
            public String getTime() {
                long currentMills = System.currentTimeMillis();
                SimpleDateFormat format = new SimpleDateFormat("MM 月 dd 号 ", Locale.CHINA);
                String retVal = format.format(currentMills);
                String[] split = retVal.split("月");
                if (split[0].charAt(0) == '0')
                    retVal = split[0].replace("0", "") + ("月") + split[1];

                Calendar c = Calendar.getInstance();
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
                String Week[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                return retVal + (Week[dayOfWeek]);
            }

            @Override
            public void loadUserMessage() {
                OkGo.<HomeMessageBean>post("http://192.168.5.101:8400/User/HomeManage/GetMsgList")
                        .upString("{\"page\":\"1\"}", MediaType.parse("application/json"))
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .headers("Twi_Client", "app")
                        .tag(mOkGoTag)
                        .execute(new NordaRoCallBack<HomeMessageBean>(HomeMessageBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<HomeMessageBean> response) {
                                HomeMessageBean body = response.body();
                                if (body != null && body.isSuccess()) {
                                    p.getContract().userMessage(body.getData());
                                }
                            }

                            @Override
                            public void onError(Response<HomeMessageBean> response) {
                                super.onError(response);
                            }
                        });
            }

            @Override
            public void pauseSearch() {
            /*去停止蓝牙搜索*/
                NordaRoBle.getInstance().stopSearch();
                isSearching = false;
                mShowDevice.clear();
            }

            @Override
            public void loadLocation() {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
                mLocationClient = new AMapLocationClient(STPApplication.getInstance());
                mLocationClient.setLocationListener(HomeModel.this);
                mLocationClient.startLocation();
            }

            @Override
            public void openLock(String mac, UUID serviceUUID, UUID characterUUID, long lockBack) {
            }
        };
    }

    /**
     * Serializes the whole response, success flag included, so loadDevicesFromLocalCache can parse
     * it back into the same class. The cast requires mFilter to be a BaseFragment. The key is
     * SP_TAG_BLE plus the user name, and nothing is written when there is no current user.
     */
    private void saveInCache(DeviceManageResonseBean body) {
        Gson gson = new Gson();
        ACache aCache = ACache.get(((BaseFragment) mFilter).getContext());

        String json = gson.toJson(body);
        if (STPUserMng.getInstance().getCurrentUser() != null) {
            aCache.remove(SP_TAG_BLE + STPUserMng.getInstance().getCurrentUser().getName());
            aCache.put(SP_TAG_BLE + STPUserMng.getInstance().getCurrentUser().getName(), json);
        }
    }

    /**
     * Sends mac, the UUID as a string and value as form parameters; both outcomes are only logged.
     */
    private void uploadBatteryToServer(String value, String mac, UUID uuid) {
        Log.d(TAG_BLE_CONN, "发起电量上传>");
        L.s("开锁", "发起电量上传");
        OkGo.<BaseBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/UpdateFlockselectric")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .params("mac", mac)
                .tag(mOkGoTag)
                .params("uuid", uuid.toString())
                .params("value", value)
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, mFilter) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            L.s("开锁", "电量上传成功");
                            Log.e(TAG_BLE_CONN, ("电量上传成功!"));
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        L.s("开锁", "电量上传失败");
                        Log.e(TAG_BLE_CONN, ("电量上传失败!"));
                    }
                });
    }

    /**
     * Called after a successful open with the device MAC; the body is built by concatenation, so a
     * MAC of AA:BB gives {"mac":"AA:BB"}. Outcomes are only logged.
     */
    private void uploadOpenLockRecorder(String mac) {
        String json = "{\"mac\":\"" + mac + "\"}";
        Log.e(TAG_BLE_CONN, "将开锁记录上传到服务器 = >" + mac);
        OkGo.<BaseBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/AddUnlockRecord")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, mFilter) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response != null && response.body() != null) {
                            Log.e(TAG_BLE_CONN, ("开锁记录同步成功" + response.body().getData()));
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        Log.e(TAG_BLE_CONN, ("开锁记录同步失败!"));
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        //********************  获取经纬度和地址信息 ********************
        if (null != aMapLocation) {
            String CurrentCity = aMapLocation.getCity();
            String CurrentProvince = aMapLocation.getProvince();
            String CurrentDistrict = aMapLocation.getDistrict();
            Cache.address = aMapLocation.getAddress();
            Cache.longitude = aMapLocation.getLongitude();
            Cache.latitude = aMapLocation.getLatitude();

            PreferenceUtils.getInstance().setStringValue("location_city", CurrentCity);
            PreferenceUtils.getInstance().setStringValue("location_province", CurrentProvince);
            PreferenceUtils.getInstance().setStringValue("location_district", CurrentDistrict);
        }
    }
}
