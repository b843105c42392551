/*
 * Lists nearby BLE devices, matched against a server-side device registry, and opens a detail web
 * page for a tapped one. onCreate binds views, builds the RecyclerView adapter over
 * mShowingDevicesList, then calls initData, which posts the user token to the server. A successful
 * reply replaces mDeviceFromServer and starts a BLE search that reports back to this activity.
 * Each onDeviceFounded call adds at most one new device and tags it with the server's permission
 * value or -1. It then moves registered devices to the front and stores their count in
 * mRememberTop1, which the adapter reads to place section titles. The refresh button reruns the
 * whole chain.
 */
package com.nordaro.stp.biz.main.pedestrian.searchDevice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.key.ClientManager;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.bean.DeviceManageResonseBean;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.search.SearchRequest;
import com.nordaro.yiyunble.library.search.SearchResult;
import com.nordaro.yiyunble.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDeviceActivity extends BaseActivity implements SearchResponse {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_search_device_not_found_pic)
    ImageView ivSearchDeviceNotFoundPic;
    @BindView(R.id.tv_search_device_not_found_hint)
    TextView tvSearchDeviceNotFoundHint;
    @BindView(R.id.tv_search_device_refresh)
    TextView tvSearchDeviceRefresh;
    @BindView(R.id.rv_search_device)
    RecyclerView rvSearchDevice;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;

    private String TAG = "SearchDeviceActivity";

    /**
     * Registry rows from the last successful server reply; onDeviceFounded matches scanned MACs
     * against them.
     */
    List<DeviceManageResonseBean.DataBean> mDeviceFromServer;

    List<DeviceManageResonseBean.DataBean> mComparedDevice;

    /**
     * Backing list of mAdapter: the adapter keeps this reference, so the list is changed in place
     * with clear, add and addAll rather than replaced.
     */
    private List<ShowingDevices> mShowingDevicesList = new ArrayList<>();
    BaseQuickAdapter<ShowingDevices, BaseViewHolder> mAdapter;
    @BindView(R.id.tv_refresh)
    TextView tvPedestrianFindDevice;
    /**
     * Count of registered devices (permission 0 or 1) at the head of mShowingDevicesList, which is
     * also the index of the first unregistered row; recomputed on each added device.
     */
    private int mRememberTop1;
    private int rememberTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        // Views must be bound before initHeadView and initView touch mHeadView and rvSearchDevice,
        // and initView must create mAdapter before scan results call notifyDataSetChanged on it.
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.find_device);
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        rvSearchDevice.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ShowingDevices, BaseViewHolder>(R.layout.layout_item_search_device, mShowingDevicesList) {
            @Override
            protected void convert(BaseViewHolder helper, ShowingDevices item) {
                // Rows are recycled, so the divider and title are reset on every bind before the
                // position checks below may change them; here setGone(id, true) shows a view and
                // false removes it.
                helper.setVisible(R.id.divider, true);
                helper.setGone(R.id.title, false);
                int adapterPosition = helper.getAdapterPosition();
                // Example: 2 registered and 3 unregistered devices give mRememberTop1 = 2, so row
                // 0 shows the permitted title and row 2 shows the no-permission title with its
                // divider hidden. With none registered, row 0 gets only the no-permission title.
                // With all registered, mRememberTop1 equals the row count and no row gets the
                // second title.
                if (mRememberTop1 != 0 && adapterPosition == 0) {
                    helper.setGone(R.id.title, true).setText(R.id.title, "有权限的设备");
                }
                if (adapterPosition == mRememberTop1) {
                    helper.setGone(R.id.title, true).setText(R.id.title, "无权限的设备");
                    if (adapterPosition != 0) {
                        helper.setVisible(R.id.divider, false);
                    }
                }
                String nameFromServer = item.getName();
                String nameFromScan = item.getDeviceName();
                String mac = item.getMac();

                // The label falls back from server name to advertised name to MAC; for example, an
                // empty server name with advertised name "@@A1" shows "@@A1". Unregistered rows
                // always carry "YYKJ-" plus the MAC as their name, so they never fall back.
                nameFromServer = !TextUtils.isEmpty(nameFromServer)?nameFromServer:!TextUtils.isEmpty(nameFromScan)?nameFromScan:mac;
                helper.setText(R.id.search_device_building_name, nameFromServer)
                        .addOnClickListener(R.id.rl_container);
                //1.有权限，0.无权限，-1未分配
                if (item.hasPermission == 1) {//有权限
                    // Exactly one of the three badges stays visible per row: blue for 1, cyan for
                    // 0, and yellow for any other value, including the -1 given to unregistered
                    // devices.
                    helper.setGone(R.id.search_device_permission_blue, true);
                    helper.setGone(R.id.search_device_permission_cyan_blue, false);
                    helper.setGone(R.id.search_device_permission_yellow, false);
                } else if (item.hasPermission == 0) {//无权限
                    helper.setGone(R.id.search_device_permission_blue, false);
                    helper.setGone(R.id.search_device_permission_cyan_blue, true);
                    helper.setGone(R.id.search_device_permission_yellow, false);
                } else {//未分配
                    helper.setGone(R.id.search_device_permission_blue, false);
                    helper.setGone(R.id.search_device_permission_cyan_blue, false);
                    helper.setGone(R.id.search_device_permission_yellow, true);
                }
            }

        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchDeviceActivity.this, WebActivity.class);
                intent.putExtra("url", "https://h5.vendor.example/#/people/devicedetail");
                Log.e("run", mShowingDevicesList.size() + " -size");
                // position indexes mShowingDevicesList directly because this adapter has no header
                // rows. The row is read at tap time, after any reordering, and auth carries its 1,
                // 0 or -1.
                intent.putExtra("mac", mShowingDevicesList.get(position).getMac());
                intent.putExtra("auth", mShowingDevicesList.get(position).hasPermission);
                startActivity(intent);
            }
        });
        rvSearchDevice.setAdapter(mAdapter);
    }

    private void initData() {
        Log.d(TAG, "initData: ----");
        if (mComparedDevice == null) {
            mComparedDevice = new ArrayList<>();
        } else {
            mComparedDevice.clear();
        }
        if (mShowingDevicesList == null) {
            mShowingDevicesList = new ArrayList<>();
        }
        // mShowingDevicesList keeps its rows until the server replies, so this notify only redraws
        // the current list.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        initDataFromServer();
    }

    private void initDataFromServer() {
        if (mDeviceFromServer == null) {
            mDeviceFromServer = new ArrayList<>();
        }
        // The user token and a client marker travel as headers; NordaRoCallBack is given the class
        // that response.body() returns below.
        String token = STPUserMng.getInstance().getUserToken();
        OkGo.<DeviceManageResonseBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/GetSearchDevice")
                .headers("TwiAuth", token)
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<DeviceManageResonseBean>(DeviceManageResonseBean.class, this) {
                    @Override
                    public void onSuccess(Response<DeviceManageResonseBean> response) {
                        DeviceManageResonseBean body = response.body();
                        List<DeviceManageResonseBean.DataBean> data = body.getData();
                        if (body.isSuccess()) {//设备查询请求周身的所有设备信息
                            // Both lists are emptied only on a successful reply, so a failed reply
                            // leaves the previous rows and starts no new search.
                            mDeviceFromServer.clear();
                            mShowingDevicesList.clear();
                            Log.e("run", "clear");
                            mDeviceFromServer.addAll(data);//给服务器请求到的蓝牙列表
                            Log.e("SearchDeviceActivity", "mDeviceFromServer.size():" + mDeviceFromServer.size());
                            SearchRequest searchRequest = new SearchRequest.Builder()
                                    .searchBluetoothLeDevice(5000, 3).build();
                            // This activity is the SearchResponse, so scan results arrive in
                            // onDeviceFounded. The search starts only after mDeviceFromServer is
                            // refilled, so matching uses the fresh registry.
                            ClientManager.getClient(SearchDeviceActivity.this).search(searchRequest, SearchDeviceActivity.this);
                        }
                        Log.e("SearchDeviceActivity", "body.isSuccess() = " + body.isSuccess());
                    }

                    @Override
                    public void onError(Response<DeviceManageResonseBean> response) {
                        // After the base handling this only logs; no search starts, so the rows
                        // from the last search remain.
                        super.onError(response);
                        Log.e("SearchDeviceActivity", "onError");
                    }
                });
    }


    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Header height is 44 dp in pixels plus the status bar height, so the header spans the
        // status bar area plus a 44 dp bar.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    public void onSearchStarted() {
        // 开始搜索
        Log.d(TAG, "search started");
    }

    @Override
    public void onSearchStopped() {
        Log.d(TAG, "search stopped");
    }

    @Override
    public void onSearchCanceled() {
        Log.d(TAG, "search canceled");
    }


    @Override
    public void onDeviceFounded(SearchResult device) {// 这种是直接上报，一台设备上报一次，里面带有重复设备
        // Only devices whose advertised name starts with "@@" are listed; the emptiness check also
        // keeps startsWith from running on a null name.
        if (TextUtils.isEmpty(device.getName()) || !device.getName().startsWith("@@")) {
            return;
        }
        boolean isTheDeviceInTheList = false;
        //这个 device 参数 是来自蓝牙自己广播的设备 是手机周围的设备，
        ///设备id 与 服务器 返回的 设备id进行匹配  如果 有一设备匹配上则，停止遍历服务器设备，添加到 mShowingDevicesList中
        //没有的话 把自己广播的设备直接添加到 mShowingDevicesList中
        //首先遍历设备 list
        for (int i = 0; i < mShowingDevicesList.size(); i++) {
            // MAC comparison is exact and case-sensitive; a device already listed ends the call,
            // so repeated reports cause no redraw.
            if (mShowingDevicesList.get(i).getMac().equals(device.getAddress())) {
                return;
            }
        }

        for (int i = 0; i < mDeviceFromServer.size(); i++) {
            // The first server entry whose MAC equals the scanned address supplies the display
            // name, and its ischeck value becomes the permission.
            if (mDeviceFromServer.get(i).getMac().equals(device.getAddress())) {
                DeviceManageResonseBean.DataBean dataBean = mDeviceFromServer.get(i);
                int hasPermission = dataBean.getIscheck();
                mShowingDevicesList.add(new ShowingDevices(dataBean.getName(), device.getName(), device.getAddress(), hasPermission));
                isTheDeviceInTheList = true;
                break;
            }
        }
        Log.e(TAG, "本地搜索出来的附近的蓝牙 : " + device.getName() + " : " + device.getAddress());
        if (!isTheDeviceInTheList) {
            Log.d("SearchDeviceActivity", "mDeviceFromServer.size():" + mDeviceFromServer.size());

            // 服务器未登记的 @@ 设备：名称显示为 "YYKJ-" + MAC，权限为 -1（未分配）
            mShowingDevicesList.add(new ShowingDevices("YYKJ-" + device.getAddress(), device.getName(), device.getAddress(), -1));
        }
        //重置数据

        Iterator<ShowingDevices> it = mShowingDevicesList.iterator();
        // Stable partition: registered rows (0 or 1) move to the front in their current order and
        // the rest keep theirs. For example, [U1(-1), R1(1), U2(-1), R2(0)] becomes [R1, R2, U1,
        // U2] with mRememberTop1 = 2.
        List<ShowingDevices> registered = new ArrayList<>();
        // The count restarts at 0 because the whole list is repartitioned on every added device.
        mRememberTop1 = 0;
        while (it.hasNext()) {
            ShowingDevices next = it.next();
            if (next.hasPermission == 0 || next.hasPermission == 1) {
                //服务器已登记的设备 (0 或 1) 放到列表前面
                it.remove();
                registered.add(next);
                ++mRememberTop1;
            }
        }
        mShowingDevicesList.addAll(0, registered);
        // The loading dialog shown by a refresh closes once a new qualifying device has been
        // added.
        cancelLoadingDialog();
        // A full refresh is needed because the repartition can move any row, and the title
        // positions depend on mRememberTop1.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first server entry whose MAC matches the scanned address ignoring
     * case, or -1 when none does.
     */
    private int existBleDeviceServer(SearchResult device) {
        for (int i = 0; i < mDeviceFromServer.size(); i++) {
            DeviceManageResonseBean.DataBean dataBean = mDeviceFromServer.get(i);
            Log.d(TAG, "existBleDeviceServer: "+ dataBean.toString() + " device " + device.toString());
            String mac = dataBean.getMac();
            if (device.getAddress().equalsIgnoreCase(mac)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        // Stops the BLE search started after the server reply before the activity is torn down.
        ClientManager.getClient(this).stopSearch();
        super.onDestroy();
    }

    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        // Reached through the tv_refresh click listener; onDeviceFounded closes this dialog when a
        // new device is added.
        showLoadingDialogWithTimeOut(getResources().getString(R.string.search_device));
        initData();
    }


    /**
     * One list row: name is the server name or "YYKJ-" plus the MAC, deviceName is the advertised
     * BLE name, and mac is the address used for matching and for the detail page. hasPermission is
     * 1, 0, or -1 for unregistered devices.
     */
    class ShowingDevices {
        String name;
        String deviceName;
        String mac;
        int hasPermission;
        boolean mIsFirst;

        public ShowingDevices(String name, String deviceName, String mac, int hasPermission, boolean isFirst) {
            this.name = name;
            this.deviceName = deviceName;
            this.mac = mac;
            this.hasPermission = hasPermission;
            mIsFirst = isFirst;

        }

        public ShowingDevices(String name, String deviceName, String mac, int hasPermission) {
            this.name = name;
            this.deviceName = deviceName;
            this.mac = mac;
            this.hasPermission = hasPermission;
        }



        public boolean ismIsFirst() {
            return mIsFirst;
        }

        public void setmIsFirst(boolean mIsFirst) {
            this.mIsFirst = mIsFirst;
        }

        public int getHasPermission() {
            return hasPermission;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int isHasPermission() {
            return hasPermission;
        }

        public void setHasPermission(int hasPermission) {
            this.hasPermission = hasPermission;
        }
    }
}
