/*
 * Shows the pass record screen. After binding the views it sizes the header to a 44dp bar plus the
 * status bar height, sets the title, turns off the dark status bar theme, and then calls initData.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.visitorPassRecord;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;

public class PassRecordActivity extends BaseActivity {

    LinearLayout mHeadView;
    TextView tvTitle;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_record);
        // Binding must come after setContentView and before initView, which reads mHeadView and
        // tvTitle.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Adding the status bar height keeps the 44dp title row below the status bar.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.pass_record);
        StatusBarUtils.setStatusBarDarkTheme(this,false);


    }

    private void initData() {



    }
}
