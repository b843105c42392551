/*
 * Shows the app's version and links to the user agreement and the privacy policy. onCreate
 * inflates the layout and binds the views through the view binder. It then sizes the header and
 * sets the title before writing the version text, since both steps use the bound fields. A tap on
 * either link opens WebActivity on a bundled HTML asset, with a matching title.
 */
package com.nordaro.stp.biz.main.user.currentversion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.BuildConfig;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;

/**
 * 文件描述：当前版本界面
 */
public class CurrentVersionActivity extends BaseActivity {
    private String TAG = "CurrentVersionActivity";
    private Context mContext = this;

    TextView tvUserProtocol;
    TextView tvPrivacyPolicy;
    TextView tvTitle;
    LinearLayout mHeadView;
    TextView tvAppVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_version);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        //版本名称
        String appName = BuildConfig.VERSION_NAME;
        // Keeps only the text after the first 'v': 'v1.2.3' splits into '' and '1.2.3', which
        // gives '1.2.3'. A name with no 'v' splits into one element and is shown unchanged, and
        // 'v1v2' shows only '1'.
        String[] names = appName.split("v");
        appName = names.length > 1 ? names[1] : appName;
        tvAppVersionName.setText("版本:" + String.format("%s", appName));
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The header height is a 44 dp row plus the status bar height, both taken from the shared
        // screen and status bar helpers.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.current_version);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }


    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    public void onViewClicked(View view) {
        Intent intent;
        // Both links pass the page to load as the extra 'url' and its heading as 'intentTitle';
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_user_protocol://用户协议
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                intent.putExtra("intentTitle", getString(R.string.user_protocol));
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy://隐私策略
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy_policy.html");
                intent.putExtra("intentTitle", getString(R.string.privacy_protect_policy));
                startActivity(intent);
                break;
        }
    }
}
