/*
 * Fetches from the server the list of devices the user may access, then runs a Bluetooth LE scan
 * and sorts every found device whose name starts with "@@" into one of two groups of an expandable
 * list. Group 0 holds devices whose MAC matches a server entry, and group 1 holds all the others.
 * Tapping a row opens WebActivity with the device MAC and a permission value. The refresh button
 * repeats the whole fetch-then-scan sequence, and onDestroy stops the scan.
 */
package com.nordaro.stp.biz.main.pedestrian.searchDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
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
import java.util.List;

public class SearchDeviceActivity2 extends BaseActivity implements SearchResponse, ExpandableListView.OnChildClickListener {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;


    /**
     * Adapter over the two result lists below; it reads them directly, so every change to them
     * must be followed by notifyDataSetChanged.
     */
    private ExpendableListAdapter mAdapter;

    /**
     * 已有权限 的设备列表 在组1中展示
     */
    private ArrayList<SearchResult> alreadyHavePermissionDevices;

    /**
     * 没有权限的设备 在组2中展示
     */
    private ArrayList<SearchResult> noPermissionDevices;
    /**
     * Devices returned by the server; compare reads this list to decide a scanned device's group,
     * so it must be filled before the scan starts.
     */
    List<DeviceManageResonseBean.DataBean> mDeviceFromServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device2);
        ButterKnife.bind(this);
        initHeadView(R.string.find_device);
        alreadyHavePermissionDevices = new ArrayList<>();
        noPermissionDevices = new ArrayList<>();
        // The adapter is given the same list instances that compare and startSearch mutate later,
        // so these lists are cleared in place and never replaced.
        mAdapter = new ExpendableListAdapter(this, alreadyHavePermissionDevices, noPermissionDevices);
        elv.setAdapter(mAdapter);
        elv.setOnChildClickListener(this);
        mDeviceFromServer = new ArrayList<>();
        loadFromServer();
    }

    private void loadFromServer() {
        String userToken = STPUserMng.getInstance().getUserToken();
        // Runs the scan only from onSuccess, so a failed request shows a toast and never scans. On
        // success, a response that is not marked successful keeps the previous server list. If
        // that list is empty, the user sees a toast, but the scan still runs.
        OkGo.<DeviceManageResonseBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/GetSearchDevice").headers("TwiAuth", userToken).headers("Twi_Client", "app").execute(new NordaRoCallBack<DeviceManageResonseBean>(DeviceManageResonseBean.class, this) {
            @Override
            public void onSuccess(Response<DeviceManageResonseBean> response) {
                DeviceManageResonseBean bean = response.body();
                List<DeviceManageResonseBean.DataBean> data = bean.getData();
                if (bean.isSuccess()) {
                    mDeviceFromServer.clear();
                    mDeviceFromServer.addAll(data);
                }
                if (mDeviceFromServer.size() == 0) {
                    Toast.makeText(SearchDeviceActivity2.this, "您没有有权限的设备", Toast.LENGTH_SHORT).show();
                }

                startSearch();
            }

            @Override
            public void onError(Response<DeviceManageResonseBean> response) {
                super.onError(response);
                Toast.makeText(SearchDeviceActivity2.this, "从服务器获取有权限的设备失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties both groups and redraws before scanning, so devices from a previous scan don't
     * linger after a refresh.
     */
    private void startSearch() {

        alreadyHavePermissionDevices.clear();
        noPermissionDevices.clear();
        mAdapter.notifyDataSetChanged();
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(5000, 1).build();
        ClientManager.getClient(this).search(request, this);
    }

    @Override
    public void onSearchStarted() {

    }

    @Override
    public void onDeviceFounded(SearchResult result) {
        // Skips devices with a null or empty name and any name that does not start with "@@", so
        // only those devices reach compare.
        if (!TextUtils.isEmpty(result.getName()) && result.getName().startsWith("@@")) {
            compare(result);
        }
    }

    /**
     * 用搜索到的蓝牙Mac 与 从网络拿到的有权限的MAC进行比对
     */
    private void compare(SearchResult result) {

        String address = result.getAddress();

        // A result already present in either group, as judged by contains, is ignored, so repeated
        // advertisements of one device don't add duplicate rows.
        if (alreadyHavePermissionDevices.contains(result) || noPermissionDevices.contains(result)) {
            return;
        }

        boolean hasPermission = false;
        // Walks the server list in order, and the first entry whose MAC equals the scanned address
        // wins. That entry's name replaces the device name, and its ischeck value becomes
        // havePermission. For example, a match at index 2 copies entry 2's name and ischeck and
        // puts the device in group 0.
        for (int i = 0; i < mDeviceFromServer.size(); i++) {
            String mac = mDeviceFromServer.get(i).getMac();
            int ischeck = mDeviceFromServer.get(i).getIscheck();
            if (mac.equals(address)) {
                result.name = mDeviceFromServer.get(i).getName();
                result.havePermission = ischeck;
                hasPermission = true;
                alreadyHavePermissionDevices.add(result);
                break;
            }
        }

        // An unmatched device is labelled with the "YYKJ-" prefix plus its address and gets
        // havePermission -1, the same value onChildClick sends for group 1.
        if (!hasPermission) {
            result.name = "YYKJ-" + result.getAddress();
            result.havePermission = -1;
            noPermissionDevices.add(result);
        }

        // Both groups are expanded again after every change, so newly added rows are visible
        // without the user opening a group.
        mAdapter.notifyDataSetChanged();

        //展开所有
        elv.expandGroup(0);
        elv.expandGroup(1);
    }

    @Override
    public void onSearchStopped() {

    }

    @Override
    public void onSearchCanceled() {

    }

    @OnClick(R.id.tv_refresh)
    public void onViewClicked() {
        loadFromServer();
    }

    @Override
    protected void onDestroy() {
        // Stops any scan still running when the screen is destroyed, so results stop arriving for
        // a finished activity.
        ClientManager.getClient(this).stopSearch();
        super.onDestroy();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group 0 passes the stored havePermission value from the server, while group 1 always
        // passes -1. Returning false reports the click as not consumed.
        if (groupPosition == 0) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url","https://h5.company.example/#/people/devicedetail");
            intent.putExtra("mac",alreadyHavePermissionDevices.get(childPosition).device.getAddress());
            intent.putExtra("auth",alreadyHavePermissionDevices.get(childPosition).havePermission);
            startActivity(intent);
        }
        if (groupPosition == 1) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url","https://h5.company.example/#/people/devicedetail");
            intent.putExtra("mac",noPermissionDevices.get(childPosition).device.getAddress());
            intent.putExtra("auth",-1);
            startActivity(intent);
        }
        return false;
    }
}
