/*
 * Shows a charging session: it fetches the order's details, fills the labels, then animates a ring
 * chart from the time already elapsed up to the booked duration. onCreate must bind views before
 * initHeadView and initView run, because both read bound fields. initData's success callback sets
 * totalDurationSecond and offsetTimeFromCreate and only then starts the worker thread, which posts
 * one progress message per second to the main-thread handler. The finish button opens a confirm
 * dialog showing the last formatted elapsed time, and confirming calls close, which asks the
 * server to shut the port and ends the screen on success.
 */
package com.nordaro.stp.biz.home.chargingPile.charging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.DateUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.chargingPile.bean.ChargeDetailBean;
import com.nordaro.stp.biz.home.chargingPile.bean.CloseChargeSocketBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.widgets.Chart;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class ChargingActivity extends BaseActivity {
    private String TAG = "ChargingActivity";
    String portId = null;
    String orderNo = null;
    /**
     * Both stay -1 until the order details arrive; the thread is started only after they are set.
     */
    int totalDurationSecond = -1;
    long offsetTimeFromCreate = -1;
    /**
     * Runs on the thread that created the activity, so chart updates happen there; msg.what
     * carries percent and msg.obj the formatted time.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            chart.setProgress(msg.what);
            chart.setTimeLeft(msg.obj.toString());
            return false;
        }
    });
    Thread t = new Thread() {
        @Override
        public void run() {
            super.run();
            try {
                // Example: a 30-minute order gives 1800 s; if 600 s have passed, the loop starts
                // at i=600, sending 33% and "00:10:00", and ends at i=1800 with 100%.
                if (totalDurationSecond > offsetTimeFromCreate) {
                    int resultSecond = (int) (totalDurationSecond - offsetTimeFromCreate);
                    Log.d(TAG, "run: 已充电->" + offsetTimeFromCreate + "秒,还剩下->" + resultSecond+"秒,共计->"+totalDurationSecond);

                    // The lower bound is clamped to 0 in case the creation time lies after the
                    // device clock.
                    for (int i = (int) Math.max(0, offsetTimeFromCreate); i <= totalDurationSecond; i++) {
                        Message msg = Message.obtain();
                        // Integer division truncates, so the percent only reaches 100 when i
                        // equals the total.
                        int a = i * 100 / totalDurationSecond;
                        msg.obj = second2Time(i);
                        msg.what = a;
                        handler.sendMessage(msg);
                        // Interrupting the thread wakes this sleep with an InterruptedException,
                        // which the catch below absorbs and so ends the loop.
                        Thread.sleep(1000);
                    }
                } else {
                    // If the booked time has already elapsed, a single full-progress message is
                    // sent instead of counting.
                    Message msg = Message.obtain();
                    msg.obj = second2Time(totalDurationSecond);
                    msg.what = 100;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    TextView tvChargeDuration;
    TextView tvChargeFee;
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvLocation;
    TextView tvPosition;
    Chart chart;
    TextView btnFinishCharging;
    LinearLayout mHeadView;
    /**
     * Updated by every second2Time call, so the confirm dialog shows the last time the worker
     * formatted.
     */
    String currentUsedTime = "00:00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        ButterKnife.bind(this);
        initHeadView();
        initView();
        orderNo = getIntent().getStringExtra("charging_order_no");
        initData(orderNo);
    }


    private void initView() {
        int screenWidth = ScreenUtils.getScreenWidthPx(this);
        int imageWidth = 100;//dp
        int strokeWidth = 30;//dp
        int extra = 40;//dp
        // The ring fills the screen width minus 100dp. Example at 1080 px width and 3 px per dp:
        // radius (1080-300)/2=390, inner radius 390-90=300, view height 2*(390+120)=1020.
        int radius = (screenWidth - ScreenUtils.dp2px(this, imageWidth)) / 2;
        chart.setmInsideCircleRadio(radius - ScreenUtils.dp2px(this, strokeWidth));
        chart.setmOuterSideCircleRadio(radius);
        ViewGroup.LayoutParams layoutParams = chart.getLayoutParams();
        layoutParams.height = 2 * (radius + ScreenUtils.dp2px(this, extra));
        chart.setLayoutParams(layoutParams);
    }

    //对查询参数进行编码
    private static String encodeParam(String value) {
        // String.valueOf turns a null into "null" rather than throwing.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback returns the raw text.
            return text;
        }
    }

    private void initData(String orderNo) {
        OkGo.<ChargeDetailBean>post("https://api.chargeapp.example/chargingPile/queryInfo?orderNo=" + encodeParam(orderNo))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<ChargeDetailBean>(ChargeDetailBean.class) {
                    @Override
                    public void onSuccess(Response<ChargeDetailBean> response) {
                        ChargeDetailBean result = response.body();
                        // Server code "1" means success; anything else shows the server's message,
                        // and the thread is not started.
                        if ("1".equals(result.getCode())) {
                            ChargeDetailBean.DataBean data = result.getData();
                            tvLocation.setText(data.getSiteName());
                            portId = data.getPortId();
                            // Only the part after the first dash is shown: a portId "A-3" displays
                            // socket "3".
                            tvPosition.setText("桩号" + data.getSiteCode() + "-插座号" + portId.split("-")[1]);
                            // Duration arrives in minutes and the money in hundredths, so 1250 is
                            // shown as "12.5元".
                            totalDurationSecond = data.getDuration() * 60;//总计充电时间,转换成秒计算
                            tvChargeDuration.setText(data.getDuration() + "分钟");
                            tvChargeFee.setText(data.getMoney() / 100.0 + "元");//充电的费用
                            //计算时间相差
                            Date createDate = DateUtils.convertString2Date(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            Date nowDate = DateUtils.getNowTimeDate();
                            // Seconds elapsed since the order was created, the point from which
                            // the chart resumes.
                            offsetTimeFromCreate = (nowDate.getTime() - createDate.getTime()) / 1000;
                            t.start();
                        } else {
                            toastSeverErr(result.getMessage());
                        }
                    }
                });
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        int headHeight = 44;//dp
        // The header is 44dp plus the status bar height, so the title sits below the status bar.
        layoutParams.height = ScreenUtils.dp2px(this, headHeight) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.charging);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onDestroy() {
        // Stop the counting thread and drop queued messages so no chart update runs after the
        // activity is destroyed.
        t.interrupt();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Clicks on the chart also arrive here but match no case and are ignored.
        switch (view.getId()) {
            case R.id.btn_finish_charging:
                showConfirmDialog();
                break;
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds, each zero-padded to two digits; for
     * example, 3725 gives "01:02:05".
     */
    private String second2Time(int secondCount) {
        int second = secondCount % 60;
        int minuteCount = (secondCount - second) / 60;
        int minute = minuteCount % 60;
        int hour = (minuteCount) / 60;
        String showHour = "00", showMinute = "00", showSecond = "00";
        if (hour <= 0) {
            showHour = "00";
        } else {
            if (hour < 10) {
                showHour = "0" + hour;
            } else {
                showHour = hour + "";
            }
        }
        if (minute <= 0) {
            showMinute = "00";
        } else {
            if (minute < 10) {
                showMinute = "0" + minute;
            } else {
                showMinute = minute + "";
            }
        }

        if (second > 0) {
            if (second < 10) {
                showSecond = "0" + second;
            } else {
                showSecond = second + "";
            }
        } else {
            showSecond = "00";
        }
        // Side effect: caches the result for showConfirmDialog.
        currentUsedTime = showHour + ":" + showMinute + ":" + showSecond;
        return currentUsedTime;
    }


    private void showConfirmDialog() {
        Dialogs.showDialogCharging(this, currentUsedTime, tvChargeFee.getText().toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void close() {
        // Both values go through encodeParam, so a null portId is sent as the text "null".
        OkGo.<CloseChargeSocketBean>post("https://api.chargeapp.example/chargingPile/closeDevice?orderNo=" + encodeParam(orderNo) + "&portId=" + encodeParam(portId))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<CloseChargeSocketBean>(CloseChargeSocketBean.class) {
                    @Override
                    public void onSuccess(Response<CloseChargeSocketBean> response) {
                        CloseChargeSocketBean result = response.body();
                        // Result code and message sit inside the getAnCh object; when it is
                        // absent, a generic error string is shown.
                        if (result.getAnCh() != null) {
                            if ("1".equalsIgnoreCase(result.getAnCh().getCode())) {
                                //关闭成功
                                finish();
                            } else {
                                toastSeverErr(result.getAnCh().getMessage());
                            }
                        } else {
                            toast(R.string.server_request_erro);
                        }
                    }
                });
    }
}
