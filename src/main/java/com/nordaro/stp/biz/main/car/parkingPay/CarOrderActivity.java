/*
 * Shows the pending parking order for the plate passed in the "car" intent extra, and lets the
 * user pay for it or cancel it. onCreate binds the views, sizes the header and fetches the order.
 * The fetch callback fills the views, stores the order in data and, for an unfinished order,
 * starts a per-second countdown through mHandler. Paying fetches the order again and opens
 * CheckOutActivity with the fresh data. Cancelling posts the stored order and trade numbers and
 * closes the screen on success. The countdown finishes the activity when it reaches zero, and
 * onDestroy removes any pending tick.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.content.Intent;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.DateUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.car.parkingPay.bean.CancelOrderBean;
import com.nordaro.stp.biz.main.car.parkingPay.bean.CarOrderInfoBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class CarOrderActivity extends BaseActivity {
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvLocation;
    TextView tvMoney;
    TextView tvTipTimeIn;
    TextView tvTimeIn;
    TextView tvTipTimeParking;
    TextView tvTimeParking;
    View divider;
    TextView tvWarn;
    TextView tvPay;
    TextView tvPayRule;
    LinearLayout mHeadView;
    TextView tvTip;
    TextView tvCancelOrder;
    /**
     * Kept for the anonymous callbacks, which need the activity as an Intent context and for the
     * liveness check in the countdown.
     */
    private BaseActivity mActivity = this;
    private String TAG = "CarOrderActivity";

    /**
     * Plate number from the launching Intent; it is reused as the request key when paying.
     */
    String carNumber;
    /**
     * Last order returned by the server; null until the first successful fetch, and cancelOrder
     * reads its numbers from here.
     */
    CarOrderInfoBean.DataBean data;


    /**
     * Left empty, so this screen adds nothing to the base class's wakeup hook.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order);
        // Must run before initHeadView, which reads mHeadView and tvTitle, and before any callback
        // touches the bound views.
        ButterKnife.bind(this);

        initHeadView();

        carNumber = getIntent().getStringExtra("car");

        loadOrderData(carNumber);

    }

    @Override
    protected void onDestroy() {
        // Drops any queued countdown tick, so the handler does not update views or call finish
        // after the activity is gone.
        mHandler.removeMessages(MESSAGE_complete_order_duration);
        super.onDestroy();
    }

    /**
     * Fetches the order by plate and fills the screen; each callback closes the loading indicator
     * opened here.
     */
    private void loadOrderData(String carNumber) {
        showLoading();
        // If building the JSON throws, the exception is only printed and jsonParam stays null for
        // the request body.
        String jsonParam = null;
        try {
            jsonParam = new JSONObject().put("code", carNumber).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = OkGo.<CarOrderInfoBean>post("http://192.168.5.101:8400/Parking/APPParkOrder/GetOrderInfoByLicensePlate")
                .headers("Twi_Client", "app")
                .headers("TwiAuth",STPUserMng.getInstance().getUserToken())
                .upString(jsonParam, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<CarOrderInfoBean>(CarOrderInfoBean.class) {
            @Override
            public void onSuccess(Response<CarOrderInfoBean> response) {
                cancleLoading();
                CarOrderInfoBean orderInfo = response.body();
                // A response with this code only shows the server's error text and leaves the
                // screen as it is; this check runs before the success check.
                if ("002001".equals(orderInfo.getCode())) {
                    toast(orderInfo.getErrors());
                    return;
                }
                // Both the success flag and a non-null payload are required; any other response
                // closes the screen with an order-creation failure message.
                if (orderInfo.isSuccess() && orderInfo.getData() != null) {
                    data = orderInfo.getData();

                    tvLocation.setText(data.getParkName());
                    // Concatenating with an empty string turns the numeric fee into display text.
                    tvMoney.setText("" + data.getFee());
                    tvTimeIn.setText(data.getBeginDate());
                    tvTimeParking.setText(data.getStopTime());

                    // Without billing rules, the warning and rule texts keep the values they
                    // already have.
                    if (orderInfo.getData().getBillingRules() != null) {
                        tvWarn.setText("提示：请在" + data.getBillingRules().getLeaveTime()
                                + "分钟内完成支付，超时将取消订单");
                        CarOrderInfoBean.DataBean.BillingRulesBean billingRules = data.getBillingRules();
                        StringBuffer sb = new StringBuffer();
                        sb.append("计费规则：");
                        sb.append(billingRules.getHoursFee() + "元1小时");
                        if (billingRules.getIsLimit() == 1) {
                            sb.append(",24小时封顶" + billingRules.getLimitFee() + "元");
                        }
                        // The rule line shows the server-supplied msg after a fixed label.
                        tvPayRule.setText("计费规则：" + data.getBillingRules().getMsg());
                    }
                    String nowDate = data.getCurrentDate();
                    String endDate = data.getEndDate();
                    // The remaining payment time comes from two server timestamps, so the
                    // countdown does not depend on the device clock; showViewForUnpaid divides
                    // this value by 1000 to get seconds.
                    int timeDiff = DateUtils.getOffsetTime(endDate, nowDate, 1, "yyyy-MM-dd HH:mm:ss");
                    // Only status 1 shows the prompt and the cancel button and starts the
                    // countdown; any other status hides both and stops the timer.
                    boolean hasUnpaidOrder = data.getOrderStatus() == 1;//该笔订单代表是未完成的
                    showViewForUnpaid(hasUnpaidOrder, timeDiff);
                } else {
                    finish();
                    toast("生成订单失败");
                }

            }

            @Override
            public void onError(Response<CarOrderInfoBean> response) {
                super.onError(response);
                cancleLoading();
                toast(R.string.net_err_hint);
            }
        });
    }

    private void initHeadView() {
        ViewGroup.LayoutParams params = mHeadView.getLayoutParams();
        // Makes the header a 44dp bar plus the status bar. For example, at density 3 that is
        // 132px, and a 72px status bar brings it to 204px, so the title sits below the status bar.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(params);
        tvTitle.setText(R.string.order);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    /**
     * Shared click target for the bound views. Only tv_cancel_order and tv_pay have cases, so a
     * tv_warn click, which is also wired here, does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                cancelOrder();
                break;
            case R.id.tv_pay:
                loadOrderDataAndPay();
                break;
        }
    }

    /**
     * Fetches the order again before paying, so the checkout screen gets the current fee and times
     * rather than the copy shown on load; on success it also restarts the countdown with the fresh
     * difference.
     */
    private void loadOrderDataAndPay() {
        showLoading();
        String jsonParam = null;
        try {
            jsonParam = new JSONObject().put("code", carNumber).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = OkGo.<CarOrderInfoBean>post("http://192.168.5.101:8400/Parking/APPParkOrder/GetOrderInfoByLicensePlate")
                .headers("Twi_Client", "app")
                .headers("TwiAuth",STPUserMng.getInstance().getUserToken())
                .upString(jsonParam, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<CarOrderInfoBean>(CarOrderInfoBean.class) {
            @Override
            public void onSuccess(Response<CarOrderInfoBean> response) {
                cancleLoading();
                CarOrderInfoBean orderInfo = response.body();
                if ("002001".equals(orderInfo.getCode())) {
                    toast(orderInfo.getErrors());
                    return;
                }
                if (orderInfo.isSuccess() && orderInfo.getData() != null) {
                    data = orderInfo.getData();

                    tvLocation.setText(data.getParkName());
                    tvMoney.setText("" + data.getFee());
                    tvTimeIn.setText(data.getBeginDate());
                    tvTimeParking.setText(data.getStopTime());
                    if (data.getBillingRules() != null) {
                        tvWarn.setText("提示：请在" + data.getBillingRules().getLeaveTime()
                                + "分钟内完成支付，超时将取消订单");

                        CarOrderInfoBean.DataBean.BillingRulesBean billingRules = data.getBillingRules();
                        StringBuffer sb = new StringBuffer();
                        sb.append("计费规则：");
                        sb.append(billingRules.getHoursFee() + "元1小时");
                        if (billingRules.getIsLimit() == 1) {
                            sb.append(",24小时封顶" + billingRules.getLimitFee() + "元");
                        }
                        tvPayRule.setText("计费规则：" + data.getBillingRules().getMsg());
                    }
                    String nowDate = data.getCurrentDate();
                    String endDate = data.getEndDate();
                    int timeDiff = DateUtils.getOffsetTime(endDate, nowDate, 1, "yyyy-MM-dd HH:mm:ss");
                    boolean hasUnpaidOrder = data.getOrderStatus() == 1;//该笔订单代表是未完成的
                    showViewForUnpaid(hasUnpaidOrder, timeDiff);
                    // Passes the fresh order to the checkout screen along with the code extra 10;
                    // the countdown keeps running here and can still finish this activity.
                    Intent intent = new Intent(mActivity, CheckOutActivity.class);
                    intent.putExtra("code", 10);
                    intent.putExtra("order_info",data);
                    startActivity(intent);

                } else {
                    finish();
                    toast("生成订单失败");
                }

            }

            @Override
            public void onError(Response<CarOrderInfoBean> response) {
                super.onError(response);
                cancleLoading();
                toast(R.string.net_err_hint);
            }
        });
    }

    /**
     * Needs an earlier successful fetch, because it reads the stored order; both numbers must be
     * non-blank, or a message is shown and nothing is sent.
     */
    private void cancelOrder() {
        String trxno = data.getOrderNo();
        if (StringUtils.isBlank(trxno)) {
            toast(R.string.no_order_no);
            return;
        }
        String tradno = data.getTradeNo();
        if (StringUtils.isBlank(tradno)) {
            toast(R.string.no_trade_no);
            return;
        }
        // Loading starts only after validation, so the early returns leave no indicator open.
        showLoading();
        String jsonParam = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderno", trxno);
            jsonObject.put("tradeno", tradno);
            jsonParam = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = OkGo.<CancelOrderBean>post("http://192.168.5.101:8400/Parking/APPParkOrder/CancelOrder")
                .headers("Twi_Client", "app")
                .headers("TwiAuth",STPUserMng.getInstance().getUserToken())
                .upString(jsonParam, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<CancelOrderBean>(CancelOrderBean.class) {
            @Override
            public void onSuccess(Response<CancelOrderBean> response) {
                cancleLoading();
                CancelOrderBean orderInfo = response.body();
                // The screen closes only when the call succeeds and the data field equals 1;
                // otherwise the server's message is shown and the user stays on the screen.
                if (orderInfo.isSuccess() && orderInfo.getData() == 1) {
                    finish();
                } else {
                    toast(orderInfo.getMessage());
                }
            }

            @Override
            public void onError(Response<CancelOrderBean> response) {
                super.onError(response);
                cancleLoading();
                toast(R.string.net_err_hint);
            }
        });

    }

    /**
     * Both callers pass an int, which is widened to long. For example, 300000 becomes 300 seconds,
     * and the first tick shows 5 minutes 0 seconds. Removing pending ticks before sending keeps a
     * single countdown chain, even when the order is fetched again.
     */
    private void showViewForUnpaid(boolean hasUnpaidOrder, long timeDiffReq) {

        if (hasUnpaidOrder) {

            Log.d(TAG, "showViewForUnpaid: 倒计时-->" + timeDiffReq);


            tvTip.setVisibility(View.VISIBLE);

            tvCancelOrder.setVisibility(View.VISIBLE);
            int tipTime = (int) (timeDiffReq / 1000);
            mHandler.removeMessages(MESSAGE_complete_order_duration);
            Message msg = mHandler.obtainMessage();
            msg.what = MESSAGE_complete_order_duration;
            msg.arg1 = tipTime;
            mHandler.sendMessage(msg);

        } else {
            // For completed orders, hides the prompt and the cancel button and stops any countdown
            // left from an earlier fetch.
            mHandler.removeMessages(MESSAGE_complete_order_duration);
            tvTip.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 开启倒计时，提示限时支付，倒计时结束时关闭页面
     */
    private int MESSAGE_complete_order_duration = 1003;
    private static final int minute5 = 5;
    /**
     * Created on the thread that constructs the activity, so ticks run on that thread and can
     * update the views directly.
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_complete_order_duration) {
                // arg1 holds the seconds left; each tick shows them and posts the next tick with
                // one second less after 1000 ms. For example, 65 shows 1 minute 5 seconds, and 42
                // shows only 42 seconds.
                int timeStamp = msg.arg1;
                if (timeStamp <= 0) {
                    // At zero no new tick is posted, which ends the chain; the liveness check
                    // avoids finishing an activity that is already finishing or destroyed.
                    if (ActivityUtils.isActivityAlive(mActivity)) {
                        finish();
                    }
                } else {
                    String hintInfo;
                    int timeMinute = timeStamp / 60;
                    int timeSecond = timeStamp % 60;
                    if(timeMinute > 0){
                        hintInfo = timeMinute + "分" + timeSecond + "秒";

                    }else{
                        hintInfo = timeSecond + "秒";

                    }
                    tvTip.setText("提示：请在" + hintInfo
                            +"内完成支付，超时将取消订单");

                    msg = mHandler.obtainMessage();
                    msg.what = MESSAGE_complete_order_duration;
                    msg.arg1 = timeStamp - 1;
                    mHandler.sendMessageDelayed(msg, 1000);
                }

            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing in
            // a plain Handler.
            return false;
        }
    });

}
