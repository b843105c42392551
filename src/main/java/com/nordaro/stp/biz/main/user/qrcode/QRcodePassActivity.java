/*
 * Shows the signed-in user's pass as a QR code whose colour reflects a status fetched from the
 * server. loadCodeState posts the user token to a state endpoint and maps the returned code to a
 * QR colour and button background. On any successful response it chains to loadQRContent, which
 * fetches the pass text and has parse2Pic encode it into the bitmap shown on screen. currentColor
 * and currentBtnBg carry the state from the first request to the encoding step, and bitmap is
 * shared by the inline image, the full-screen view and onDestroy. Tapping the share text reruns
 * the whole chain; tapping the image enlarges it.
 */
package com.nordaro.stp.biz.main.user.qrcode;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

public class QRcodePassActivity extends BaseActivity {
    private Activity mActivity = this;
    /**
     * Drawable resources for the share button background, paired one-to-one with the QR colours
     * below.
     */
    private int blueBG = R.drawable.shape_code_blue_5corner;
    private int redBG = R.drawable.shape_code_red_5corner;
    private int yellowBG = R.drawable.shape_code_yellow_5corner;
    private int greenBG = R.drawable.shape_code_green_5corner;
    private static final String black = "#333333";
    private static final String green = "#51B35F";
    private static final String red = "#FA302D";
    private static final String yellow = "#FFB818";
    private String currentColor = black;//二维码的颜色
    private int currentBtnBg = blueBG;//按钮的颜色
    /**
     * Replaced on each successful content load; onDestroy recycles whichever bitmap is current at
     * that time.
     */
    Bitmap bitmap;//二维码图片

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.fl_face)
    FrameLayout flFace;
    @BindView(R.id.tv_tip_refresh)
    TextView tvTipRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @BindView(R.id.iv_qcode)
    ImageView ivQcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_pass);
        ButterKnife.bind(this);
        //初始化view
        initView();
        // Starts the state-then-content request chain; the QR image stays empty until both
        // requests succeed.
        loadCodeState();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory; the null check covers a screen closed before
        // any code was encoded.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    //先查询二维码状态决定颜色，再加载二维码内容
    private void loadCodeState() {
        // The loading dialog is cancelled as soon as the state response arrives, before the
        // content request starts.
        showLoadingDialog();
        // Reset on every call, so a refused lookup, a missing body or a code outside the four
        // known values falls back to black with the blue button.
        currentColor = black;
        currentBtnBg = blueBG;
        String url = "http://192.168.5.101:8400/CitizenCard/QrCode/GetHQState";
        OkGo.<QRStateBean>post(url)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<QRStateBean>(QRStateBean.class) {
                    @Override
                    public void onSuccess(Response<QRStateBean> response) {
                        cancelLoadingDialog();
                        QRStateBean qrStateBean = response.body();
                        if (qrStateBean != null && qrStateBean.isSuccess()) {
                            //黑色00，绿色01，黄色02，红色04
                            if ("00".equals(qrStateBean.getData())) {
                                currentColor = black;
                                currentBtnBg = blueBG;
                            } else if ("01".equals(qrStateBean.getData())) {
                                currentColor = green;
                                currentBtnBg = greenBG;
                            } else if ("02".equals(qrStateBean.getData())) {
                                currentColor = yellow;
                                currentBtnBg = yellowBG;
                            } else if ("04".equals(qrStateBean.getData())) {
                                currentColor = red;
                                currentBtnBg = redBG;
                            }
                        }
                        // Runs whatever the state outcome, so the code is still shown in default
                        // colours when the state lookup is refused; only the onError path stops
                        // the chain.
                        loadQRContent();
                    }

                    @Override
                    public void onError(Response<QRStateBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        // No retry happens here; the user can tap the share text to run the chain
                        // again.
                        toast(R.string.net_err_hint);
                    }
                });

    }

    private void loadQRContent() {
        //二维码颜色已在状态请求中确定
        String url = "http://192.168.5.101:8400/CitizenCard/QrCode/GenerateYyUserQrCode";
        OkGo.<QRcodeBean>post(url)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<QRcodeBean>(QRcodeBean.class) {
                    @Override
                    public void onSuccess(Response<QRcodeBean> response) {
                        cancelLoadingDialog();
                        QRcodeBean qrcodeBean = response.body();
                        // A null body ends silently, leaving the previous image and showing no
                        // message.
                        if (qrcodeBean != null) {
                            if (qrcodeBean.isSuccess()) {
                                String data = qrcodeBean.getData();
                                //把字符串转为图片
                                parse2Pic(data);
                            } else {
                                if (mActivity != null) {
                                    // On a refused request the server message is shown in a
                                    // one-button dialog whose confirm closes this screen.
                                    Dialogs.showDialog1(mActivity, qrcodeBean.getMessage(), getResources().getString(R.string.yes), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mActivity.finish();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<QRcodeBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.net_err_hint);
                    }
                });
    }

    private void parse2Pic(String string) {
        //设置二维码的宽
        bitmap = QRCodeEncoder.syncEncodeQRCode(string, 200, Color.parseColor(currentColor));
        //设置按钮的背景颜色
        tvShare.setBackground(getDrawable(currentBtnBg));
        ivQcode.setImageBitmap(bitmap);
    }

    private void initView() {
        //获取状态栏高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams0 = mHeadView.getLayoutParams();
        layoutParams0.height = statusBarHeight + ScreenUtils.dp2px(this, 44);
        mHeadView.setLayoutParams(layoutParams0);
        mHeadView.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(getResources().getColor(R.color.black_text_light));
        ivTitleBack.setImageResource(R.drawable.nav_btn_back_black);
        tvTitle.setText(R.string.qrcode_pass);
        // Dark status-bar icons keep them visible over the white header.
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // Asks for brightness 255, the top of the 0–255 range, so the displayed code is as
        // readable as possible.
        ScreenUtils.setBrightness(mActivity, 255);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only acts for request code 2 on Android 6.0 (API 23) and later, where
        // Settings.System.canWrite exists.
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //已获得修改系统设置的权限时调到最高亮度
            if (Settings.System.canWrite(this)) {
                ScreenUtils.autoBrightness(mActivity, false);
                ScreenUtils.setBrightness(mActivity, 255);
            }
        }
    }

    private static final int REQUEST_CODE_WRITE_SETTINGS = 2;

    @OnClick({R.id.iv_qcode, R.id.tv_share})
    public void onViewClicked(View view) {
        // Both ids are wired by the binder's debounced listeners; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_qcode:
                showBigImage();
                break;
            case R.id.tv_share://重新刷新数据显示在图片上
                // Refresh reruns both requests, so the colour can change as well as the code text.
                loadCodeState();
                break;
        }
    }

    //点击二维码显示大图
    public void showBigImage() {
        // Nothing to enlarge until the first content request has produced a bitmap.
        if (bitmap == null) {
            return;
        }
        //非空。设置全屏效果并显示二维码图片
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        ImageView qrcodeView = new ImageView(this);
        qrcodeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shows the same bitmap object as the inline image, the one onDestroy recycles.
        qrcodeView.setImageBitmap(bitmap);
        dialog.setContentView(qrcodeView);
        dialog.show();
        // Tapping anywhere on the enlarged image closes the dialog.
        qrcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
