/*
 * Scans a QR code with the ZBar camera view and returns the decoded text to the activity that
 * started this screen. onCreate binds the views, registers this activity as the scanner's delegate
 * and sizes the status-bar spacer. onStart opens the camera and starts recognition, onStop closes
 * it and onDestroy releases the scanner, so scanning runs only while the screen is visible. A
 * decoded result arrives through onScanQRCodeSuccess, which sets the result intent and finishes.
 */
package com.nordaro.stp.biz.main.user.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;

/**
 * Description:扫描二维码
 */

public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private String TAG = QRCodeScanActivity.class.getSimpleName();//获取调试信息的tag
    private Activity mActivity = this;

    @BindView(R.id.zbarview)
    ZBarView zbarview;

    private ZBarView mZBarView;

    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;

    private static final String PREURL = "YY01";//二维码内容的的前缀预留项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode_scan);//调用activity_qrcode_scan布局
        ButterKnife.bind(this);
        // Looks up the same view id as the bound zbarview field, so both fields hold one scanner
        // instance.
        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        mZBarView.setDelegate(this);
        initHeadView();
        initSetting();
    }

    private void initHeadView() {
        //改变状态栏的高度
        ViewGroup.LayoutParams params = viewStatusBar.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Spacer height equals the system status bar so the header content sits below it.
        params.height = statusBarHeight;
        viewStatusBar.setLayoutParams(params);
    }
    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        // The scan frame is hidden while recognition still runs over the preview.
        mZBarView.hiddenScanRect();
        mZBarView.startSpot(); // 开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        if (result != null) {
            String[] xx = result.split("type=charge_pile&number=");
            Intent mintent = new Intent();
            // The full raw text is returned under the "code" extra with RESULT_OK; the caller
            // reads it after this activity finishes.
            mintent.putExtra("code", result);
            setResult(RESULT_OK, mintent);
            finish();
        } else {
            toast(R.string.please_scan_right_charging_pile_qcode);
        }
        // Vibrates for 200 ms in both branches, after finish has already been requested.
        vibrate();
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    private void initSetting() {

    }
}
