/*
 * Runs a camera QR scan for charging piles: the ZBar view reports decoded text to
 * onScanQRCodeSuccess, which accepts only codes carrying the fixed pile prefix, extracts the
 * device number and posts it to the server to learn the site the pile belongs to. On a successful
 * reply the site id opens ChargingPileDetailActivity and this screen finishes; otherwise a toast
 * is shown. The camera runs between onStart and onStop, the light button toggles the flashlight,
 * and the ambient brightness callback adds or removes a hint in the scan box.
 */
package com.nordaro.stp.biz.home.chargingPile.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;
import com.nordaro.stp.biz.home.chargingPile.inputNumber.InputNumberActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

public class ZBarQRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private String TAG = ZBarQRCodeActivity.class.getSimpleName();
    private ZBarView mZBarView;
    private Activity mActivity = this;
    /**
     * Scanned text must begin with this exact prefix; the device number is whatever follows its
     * number= marker.
     */
    private final static String PREURL = "https://h5.chargeapp.example/miniprogram?type=charge_pile&number=";

    ZBarView zbarview;
    TextView tvInputNumber;
    TextView tvLightSwitch;
    View viewStatusBar;
    ImageView ivTitleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbar_qrcode);
        ButterKnife.bind(this);
        // This is the same view as the bound zbarview field, fetched again by id. The delegate is
        // set before onStart starts the camera, so decode results reach this activity.
        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        mZBarView.setDelegate(this);
        initHeadView();
        initSetting();
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        viewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opening the camera here and stopping it in onStop keeps it running only while the screen
        // is visible. startSpot begins decoding after the scan rectangle has been hidden.
        mZBarView.startCamera();
        mZBarView.hiddenScanRect();
        mZBarView.startSpot();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Example: the prefix followed by A123 splits into the prefix part and A123, so A123 is
        // sent. With limit -1, a code that is exactly the prefix yields an empty number rather
        // than an index error.
        if (result != null && result.startsWith(PREURL)) {
            String number = result.split("type=charge_pile&number=", -1)[1];
            loadSiteByDevNumber(number);
        } else {
            toast(R.string.please_scan_right_charging_pile_qcode);
        }
        // Vibrates on every decode, whether the code was accepted or not.
        vibrate();
    }

    /**
     * 加载该桩所属的site
     *
     * @param deviceNumber
     */
    private void loadSiteByDevNumber(String deviceNumber) {
        OkGo.<SiteBean>post("https://api.chargeapp.example/chargingPile/getSiteIdByDeviceNumber")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("appKey", "YOUR_APP_KEY")
                .headers("appSecret", "YOUR_APP_SECRET")
                .params("portId", deviceNumber)
                .execute(new NordaRoCallBack<SiteBean>(SiteBean.class) {
                    @Override
                    public void onSuccess(Response<SiteBean> response) {
                        SiteBean body = response.body();
                        // A reply without the AnCh object does nothing; otherwise its object field
                        // is the site id handed to the detail screen.
                        if (body.getAnCh() != null) {
                            if ("1".equals(body.getAnCh().getCode())) {
                                // 请求成功
                                String siteID = body.getAnCh().getObject();
                                Intent intent = new Intent(ZBarQRCodeActivity.this, ChargingPileDetailActivity.class);
                                intent.putExtra("siteID", siteID);
                                startActivity(intent);
                                // Finishing removes the scanner, so leaving the detail screen does
                                // not return to it.
                                finish();
                            } else {
                                // 请求失败,提示错误
                                toast(body.getAnCh().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<SiteBean> response) {
                        super.onError(response);
                        toast(R.string.net_err_hint);
                    }
                });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The hint is appended to whatever tip text the scan box already has, and the contains
        // check keeps repeated dark callbacks from adding it twice.
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts from the first occurrence of the hint onward, so any text placed after the
                // hint is dropped too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        toast("打开相机出错");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_input_number:
                // Manual number entry replaces this screen rather than stacking on top of it.
                startActivity(new Intent(this, InputNumberActivity.class));
                finish();
                break;
            case R.id.tv_light_switch:
                // The selected state is flipped first and then read back. Selected therefore means
                // the flashlight was just turned on, and the label then offers to turn it off.
                boolean selected = tvLightSwitch.isSelected();
                tvLightSwitch.setSelected(!selected);
                if (tvLightSwitch.isSelected()) {
                    mZBarView.openFlashlight();
                    tvLightSwitch.setText("关闭灯光");
                } else {
                    mZBarView.closeFlashlight();
                    tvLightSwitch.setText("打开灯光");
                }
                break;
        }
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initSetting() {

    }
}
