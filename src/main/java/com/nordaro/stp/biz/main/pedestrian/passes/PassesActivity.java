/*
 * Shows a title bar and a vertical list of six fixed pass names. onCreate inflates the layout,
 * binds the views, sizes the header, then fills the title and the list. wakeup does nothing.
 */
package com.nordaro.stp.biz.main.pedestrian.passes;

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
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;

import java.util.Arrays;

public class PassesActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.passes_device_name)
    TextView passesDeviceName;
    @BindView(R.id.rv_passes)
    RecyclerView rvPasses;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passes);
        // Binding must follow setContentView, since the lookups search the inflated layout. It
        // must also come before initHeadView and the setText call, which read the bound fields.
        ButterKnife.bind(this);
        initHeadView();

        tvTitle.setText(R.string.my_pass);
        rvPasses.setLayoutManager(new LinearLayoutManager(this));
        // The data is a fixed six-item list whose last four labels are identical. Each row's view
        // with id iv_item_passes_name receives its label.
        rvPasses.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_passes, Arrays.asList("公司大门", "小区南门", "单元门", "单元门", "单元门", "单元门")) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.iv_item_passes_name, item);
            }
        });
    }
    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The header is a 44dp bar plus the status bar height, so the title sits below the status
        // bar. For example, if 44dp converts to 132px and the status bar is 72px, the height is
        // 204px.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }
    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
