/*
 * Shows a device detail screen. onCreate inflates the layout, binds the views, sizes the header,
 * sets the title and status bar style, then fills the list with three fixed timestamp strings.
 * wakeup is an empty override.
 */
package com.nordaro.stp.biz.main.pedestrian.deviceDetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;

import java.util.Arrays;

public class DeviceDetailActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.tv_device_detail_mac)
    TextView tvDeviceDetailMac;
    @BindView(R.id.tv_device_detail_mac_val)
    TextView tvDeviceDetailMacVal;
    @BindView(R.id.tv_device_detail_name)
    TextView tvDeviceDetailName;
    @BindView(R.id.tv_device_detail_device_name_val)
    TextView tvDeviceDetailDeviceNameVal;
    @BindView(R.id.tv_device_detail_install_position)
    TextView tvDeviceDetailInstallPosition;
    @BindView(R.id.tv_device_detail_install_position_val)
    TextView tvDeviceDetailInstallPositionVal;
    @BindView(R.id.tv_device_detail_support_pass_way)
    TextView tvDeviceDetailSupportPassWay;
    @BindView(R.id.tv_device_detail_support_pass_way_val)
    TextView tvDeviceDetailSupportPassWayVal;
    @BindView(R.id.tv_device_detail)
    NiceImageView tvDeviceDetail;
    @BindView(R.id.tv_device_detail_pass_type)
    TextView tvDeviceDetailPassType;
    @BindView(R.id.tv_device_detail_pass_type_val)
    TextView tvDeviceDetailPassTypeVal;
    @BindView(R.id.rv_device_detail)
    RecyclerView rvDeviceDetail;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        // Must follow setContentView, because the views are found in the inflated layout; until
        // this call every bound field is null, and initHeadView would fail on mHeadView.
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.device_detail);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        rvDeviceDetail.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList returns a fixed-size list, so this adapter's data can't grow or shrink
        // unless a different list is supplied.
        rvDeviceDetail.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_my_pass_recorder,
                Arrays.asList("2012-11-21 10:10:10", "2012-11-21 10:10:10", "2012-11-21 10:10:10")
        ) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each row shows its string in the my_pass_recorder_time view of
                // layout_my_pass_recorder.
                helper.setText(R.id.my_pass_recorder_time, item);
            }
        });
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Height is the pixel value of 44dp plus the status bar height; for example, 132px from
        // dp2px plus a 72px status bar gives 204px.
        layoutParams.height = ScreenUtils.dp2px(this, 44f) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
