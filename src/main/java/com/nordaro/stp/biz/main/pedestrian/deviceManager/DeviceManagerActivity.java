/*
 * Shows a list of device names fetched from a server, under a header sized to sit below the status
 * bar. onCreate inflates the layout, binds the views, sizes the header, and attaches an adapter
 * that starts with an empty list of strings. It then sends one asynchronous POST carrying the user
 * token headers. When the response reports success, each returned entry's name is appended to the
 * adapter's list, followed by a single refresh. wakeup is an empty override.
 */
package com.nordaro.stp.biz.main.pedestrian.deviceManager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.bean.DeviceManageResonseBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;

public class DeviceManagerActivity extends BaseActivity {

    /**
     * These view fields are filled by the view binder inside ButterKnife.bind and are null before
     * that call.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    RecyclerView rvDeviceManager;
    LinearLayout mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        // This must follow setContentView so the ids resolve, and it must come before any view
        // field is used below.
        ButterKnife.bind(this);

        initHeadView();
        tvTitle.setText(R.string.device_manage);
        rvDeviceManager.setLayoutManager(new LinearLayoutManager(this));
        // Each row keeps only a name string, which convert writes into the row's text view.
        final BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_device_manager, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_device_manager_gate_name, item);
            }
        };
        rvDeviceManager.setAdapter(mAdapter);
        // The response arrives later, so the list is first drawn empty. The request is sent once
        // per onCreate, and nothing retries it.
        OkGo.<DeviceManageResonseBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/GetSearchDevice").headers("TwiAuth", STPUserMng.getInstance().getUserToken()).headers("Twi_Client", "app").execute(new NordaRoCallBack<DeviceManageResonseBean>(DeviceManageResonseBean.class, this) {
            @Override
            public void onSuccess(Response<DeviceManageResonseBean> response) {
                // When isSuccess is false, the list is left unchanged and no message is shown.
                if (response.body().isSuccess()) {
                    for (DeviceManageResonseBean.DataBean door : response.body().getData()) {
                        mAdapter.getData().add(door.getName());
                    }
                    // Adding to getData() does not redraw anything by itself, so a single notify
                    // after the loop refreshes every row.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void initHeadView() {
        // The header height is the status bar height plus 44dp. For example, a 72px status bar
        // plus 44dp converted to 132px gives 204px.
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        int dp44 = ScreenUtils.dp2px(this, 44);
        layoutParams.height = statusBarHeight + dp44;
        mHeadView.setLayoutParams(layoutParams);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
