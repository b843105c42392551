/*
 * Shows a list of devices fetched from the server, with a search box above it. onCreate binds the
 * views, resizes the title bar and starts initData. initData shows a loading dialog, resets mDatas
 * and posts a request that carries the user token. Only a successful response fills mDatas and
 * calls initView, which builds the RecyclerView adapter over that list and registers onFocusChange
 * on the search box.
 */
package com.nordaro.stp.biz.main.pedestrian.findDevice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.bean.DeviceManageResonseBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备搜索界面
 */

public class FindDeviceActivity extends BaseActivity implements View.OnFocusChangeListener {

    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    EditText etFindDevice;
    ImageView ivFindDevice;
    RecyclerView rvFindDevice;
    LinearLayout mHeadView;
    /**
     * Backing list for the adapter; initData creates it once and clears it on later calls, so the
     * adapter keeps pointing at the same instance.
     */
    List<DeviceManageResonseBean.DataBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_device);
        // Binding must follow setContentView, since the binder looks views up in the inflated
        // layout, and must precede initHeadView and the title text, which use the bound fields.
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.search_device);
        initData();

    }

    private void initView() {
        rvFindDevice.setLayoutManager(new LinearLayoutManager(this));
        // Each successful load builds a new adapter over mDatas, replacing any adapter set before.
        BaseQuickAdapter adapter = new BaseQuickAdapter<DeviceManageResonseBean.DataBean, BaseViewHolder>(R.layout.layout_item_search_device, mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, DeviceManageResonseBean.DataBean response) {
                // A row shows the blue mark for a permitted door and the cyan one otherwise, and
                // only rl_container is registered for child clicks.
                helper.setText(R.id.search_device_building_name, response.getName())
                        .setGone(R.id.search_device_permission_blue, response.getIscheck() == 1)
                        .setGone(R.id.search_device_permission_cyan_blue, response.getIscheck() != 1)
                        .addOnClickListener(R.id.rl_container);
            }


        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows only the clicked row's index; for example, position 3 becomes the text
                // "3".
                toast(position + "");
            }
        });
        rvFindDevice.setAdapter(adapter);
        // Because the listener is registered here, the search box reacts to focus only after the
        // first successful load.
        etFindDevice.setOnFocusChangeListener(this);// 监听焦点的变化
    }

    /**
     * 根据状态栏的高度调整标题栏的高度
     */
    private void initHeadView() {
        ViewGroup.LayoutParams params = mHeadView.getLayoutParams();
        // The bar is 44dp converted to pixels plus the status-bar height, so it grows by exactly
        // the space the status bar takes.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(params);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }


    void initData() {
        // The dialog is closed only in onSuccess.
        showLoadingDialog();

        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        // 请求网络数据：获取可搜索的设备列表
        STPUserMng userMng = STPUserMng.getInstance();
        String token = userMng.getUserToken();
        // The token goes in the TwiAuth header and Twi_Client marks the caller as the app; the
        // callback is given the response class and this activity.
        PostRequest postRequest = OkGo.<DeviceManageResonseBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/GetSearchDevice")
                .headers("TwiAuth", token)
                .headers("Twi_Client", "app");
        postRequest.execute(new NordaRoCallBack<DeviceManageResonseBean>(DeviceManageResonseBean.class, this) {
            @Override
            public void onSuccess(Response<DeviceManageResonseBean> response) {
                DeviceManageResonseBean responseBody = response.body();
                List<DeviceManageResonseBean.DataBean> data = responseBody.getData();
                // Rows are added and the list built only when the body reports success; otherwise
                // mDatas stays empty.
                cancelLoadingDialog();
                if (responseBody.isSuccess()) {
                    mDatas.addAll(data);
                    initView();
                }
            }
        });

    }

    // 搜索框焦点变化时的操作
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            etFindDevice.setHint(null);// 点击输入框，让输入框提示消失
            ivFindDevice.setVisibility(View.GONE);
        } else {
            // Losing focus restores the hint text and the search icon.
            etFindDevice.setHint(R.string.device_name_num);
            ivFindDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
    }
}
