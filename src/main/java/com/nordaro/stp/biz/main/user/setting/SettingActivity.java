/*
 * Settings screen: onCreate inflates the layout, binds its views, and sizes the header. Every
 * click from the bound views arrives at onViewClicked, which dispatches on the view id. It can
 * open system app or notification settings or the store listing, offer a newer APK download, or
 * show confirmation dialogs for the face-image switch and for deleting the account. Confirming
 * deletion sends a request whose callback decides between showing a message and opening the login
 * screen.
 */
package com.nordaro.stp.biz.main.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.os.UriIntentUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.BuildConfig;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

/**
 *SettingActivity（设置）
 */
public class SettingActivity extends BaseActivity {

    private String TAG = "CurrentVersionActivity";
    /**
     * Kept so anonymous listeners and callbacks can reach the activity, since inside them "this"
     * refers to the listener.
     */
    private Activity mActivity = this;

    //--------------------------------------------------------------------------------------------
    //                                       页面元素
    //--------------------------------------------------------------------------------------------
    Switch switchOperateFaceInfo;
    TextView tvUnregister;

    TextView tvTitle;
    LinearLayout mHeadView;

    //--------------------------------------------------------------------------------------------
    //                                       life cycle
    //--------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must follow setContentView, because binding searches the inflated hierarchy, and must
        // precede initView, which reads mHeadView and tvTitle.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    //--------------------------------------------------------------------------------------------
    //                                        UI settings
    //--------------------------------------------------------------------------------------------
    private void initView() {
        ViewGroup.LayoutParams lp = mHeadView.getLayoutParams();
        // The header covers the status bar plus a 44dp bar; for example, if 44dp converts to 132px
        // and the status bar is 72px, the height becomes 204px.
        lp.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(lp);

        tvTitle.setText(R.string.setting);

        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    //--------------------------------------------------------------------------------------------
    //                                        自定义功能区
    //--------------------------------------------------------------------------------------------
    public void onViewClicked(View view) {
        // Ids come from the views the binder wired; a click on the face-info switch view also
        // lands here but matches no case, so nothing happens.
        switch (view.getId()) {
            case R.id.software_setting:
                UriIntentUtils.jumpAppSettingView(this);
                break;
            case R.id.notify:
                UriIntentUtils.jumpNotificationSettingView(this);
                break;
            case R.id.score: // 评分
                UriIntentUtils.viewAppStore(this);
                break;
            case R.id.tv_download_apk: // 点击下载apk
                // Only a server version strictly greater than this build's offers the download;
                // for example, build 12 with server 13 opens the link, while server 12 or lower
                // shows the up-to-date toast.
                int versionCode = STPAppMng.getInstance().getAppVersionCodeServer();
                Log.d(TAG, "newest version code : " + versionCode);
                if (BuildConfig.VERSION_CODE < versionCode) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/apk/app.apk"));
                    // ACTION_VIEW hands the APK link to whichever app handles it, typically a
                    // browser that downloads the file.
                    startActivity(intent);
                } else {
                    toast(R.string.current_version_newest);
                }
                break;
            case R.id.btn_operate_switch:
                String title = "温馨提示";
                String message = "关闭此功能将删除您所有拥有通行权限的设备中的人脸图片，您将不能使用刷脸通行！";
                String positiveBtnStr = "确定";
                String negativeBtnStr = "我再想想";
                Dialogs.showDialog2(mActivity, title, message, positiveBtnStr, negativeBtnStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换开关状态
                        boolean switchState = switchOperateFaceInfo.isChecked();
                        // Only inverts the switch's checked state on screen; no request is sent
                        // from this branch.
                        switchOperateFaceInfo.setChecked(!switchState);
                    }
                });
                break;
            case R.id.tv_unregister:
                String title2 = "注销";
                String message2 = "是否确定永久注销您的账户,相关数据可能无法找回";
                String positiveBtnStr2 = "确定";
                String negativeBtnStr2 = "取消";
                Dialogs.showDialog2(mActivity, title2, message2, positiveBtnStr2, negativeBtnStr2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unregistrationAccount();
                    }
                });
                break;
        }
    }

    private void unregistrationAccount() {
        // POST with no body, authenticated by the stored user token header; the callback parses
        // the reply into UnregistBean.
        OkGo.<UnregistBean>post("http://192.168.5.101:8400/User/UserManage/CancelUser")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<UnregistBean>(UnregistBean.class, this) {
                    @Override
                    public void onSuccess(Response<UnregistBean> response) {
                        UnregistBean unregistBean = response.body();
                        // Success needs both the success flag and data equal to 1; a success flag
                        // with any other data still shows the failure toast, and a false flag
                        // shows the server's own message.
                        if (unregistBean.isSuccess()) {
                            if (unregistBean.getData() == 1) {
                                toast("注销账号成功");
                                // Opens the login screen without finishing this activity, so it
                                // stays on the back stack.
                                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                            } else {
                                toast("注销账号失败");
                            }
                        } else {
                            toast(unregistBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<UnregistBean> response) {
                        // Base callback handling runs first, then the error is logged and a
                        // generic network-error toast is shown.
                        super.onError(response);
                        Log.d(TAG, "onError: " + response.message());
                        toast("网络错误");
                    }
                });
    }
}
