/*
 * Share screen: onCreate inflates the layout and binds its views. initView then sizes the header
 * and sets the title, and initData shows the build's version name. Tapping the share button hands
 * the download page link, two display strings and a logo link to the share manager singleton,
 * which performs the web share.
 */
package com.nordaro.stp.biz.main.user.softshare;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.BuildConfig;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.manager.UmengMng;

public class SoftwareShareActivity extends BaseActivity {

    //    ************************************   Data   *********************************************
    private String TAG = "SoftwareShareActivity";
    private Context mContext = this;

    /**
     * The page and image links passed to the share call; they are fixed per build, not fetched.
     */
    private String url = "https://downloads.example/apk/download.html";
    private String logoUrl = "https://downloads.example/apk/ic_launcher.png";

    //    ***********************************   自定义控件   ****************************************
    TextView tvTitle;
    LinearLayout mHeadView;
    /**
     * Filled by the generated binder; null outside the bind–unbind window.
     */
    TextView tvAppVersionName;

    //    **********************************   Activity life cycle   ********************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_share);

        // Binding must finish before initView and initData, since both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    //    ************************************   UI settings   **************************************
    private void initData() {
        tvAppVersionName.setText(BuildConfig.VERSION_NAME);
    }

    private void initView() {
        ViewGroup.LayoutParams lp = mHeadView.getLayoutParams();
        // Header height is the status bar height plus 44dp, so the bar's content sits below the
        // status bar.
        lp.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(lp);

        tvTitle.setText(R.string.software_share);

        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    //    **************************************   Services   ***************************************
    public void onViewClicked() {
        // Argument order matters: the activity, then the page link, the title text, the
        // description text, and last the logo link.
        UmengMng.getInstance().shareWeb(this, url, "易出入", "智慧通行管理专家", logoUrl);
    }
}
