/*
 * Shows the details of one parking payment order. onCreate binds the views, sizes the header and
 * reads the order number from the order_no intent extra. loadOrderDetailInfo posts that number as
 * JSON with the user token. On a successful reply it writes park name, fee, plate and times into
 * the bound TextViews, filling blank optional fields with a placeholder text. Failures show a
 * toast. Both the title back icon and the system back button open ParkingPayActivity and finish
 * this screen instead of simply returning.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.car.parkingPay.bean.OrderInfoDetailBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class ParkingOrderDetailActivity extends BaseActivity {
    /**
     * These fields are assigned by the generated view binder during ButterKnife.bind and nulled by
     * its unbind, so they are only usable after bind runs in onCreate.
     */
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvLocation;
    TextView tvMoney;
    TextView tvYuan;
    TextView tvDealSuccess;
    TextView tvCarNum;
    TextView tvCarNumValue;
    View divider;
    TextView tvTimeIn;
    TextView tvTimeInValue;
    TextView tvTimeParking;
    TextView tvTimeParkingValue;
    TextView tvOrderCreateTime;
    TextView tvOrderCreateTimeValue;
    TextView tvPayTime;
    TextView tvPayTimeValue;
    TextView tvOutTime;
    TextView tvOutTimeValue;
    TextView tvPayWay;
    TextView tvPayWayValue;
    LinearLayout mHeadView;
    ImageView ivTitleBack;
    TextView tvTitle;

    /**
     * Kept so the anonymous listeners and click handlers can pass the activity as an Intent
     * context.
     */
    private BaseActivity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_order_detail);
        // Must come before initHeadView, which reads mHeadView, tvTitle and ivTitleBack; without
        // it those fields are still null.
        ButterKnife.bind(this);

        initHeadView();
        // If the order_no extra is missing, getStringExtra gives null as the order number.
        loadOrderDetailInfo(getIntent().getStringExtra("order_no"));
    }

    private void loadOrderDetailInfo(String order_no) {
        // The loading indicator opened here is closed in both onSuccess and onError.
        showLoading();
        String param = null;
        try {
            // Builds a body such as {"orderno":"X1"} for order number X1; if JSONException is
            // thrown, param stays null.
            param = new JSONObject().put("orderno", order_no).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<OrderInfoDetailBean>post("http://203.0.113.10:8400/Parking/APPParkOrder/GetPayOrderInfo")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(param, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<OrderInfoDetailBean>(OrderInfoDetailBean.class) {
                    @Override
                    public void onSuccess(Response<OrderInfoDetailBean> response) {
                        cancleLoading();
                        OrderInfoDetailBean orderInfoDetailBean = response.body();
                        // Views are only written when the reply reports success and carries data;
                        // otherwise the server message is toasted.
                        if (orderInfoDetailBean.isSuccess() && orderInfoDetailBean.getData() != null) {
                            OrderInfoDetailBean.DataBean data = orderInfoDetailBean.getData();
                            tvLocation.setText(StringUtils.isNotBlank(data.getParkName()) ? data.getParkName() : "暂无数据");
                            // A fee of 5 shows "5" together with the yuan label; a fee of 0 or
                            // below shows the free text and hides the yuan label, so no unit
                            // trails it.
                            if (data.getFee() > 0) {
                                tvMoney.setText(data.getFee() + "");
                                tvYuan.setVisibility(View.VISIBLE);
                            } else {
                                tvMoney.setText("免费");
                                tvYuan.setVisibility(View.GONE);
                            }

                            // Plate, entry time, parking duration and creation time are shown as
                            // returned, without the blank-value placeholder used for the optional
                            // fields below.
                            tvCarNumValue.setText(data.getCarCode());
                            tvTimeInValue.setText(data.getBeginTime());
                            tvTimeParkingValue.setText(data.getStopTime());
                            tvOrderCreateTimeValue.setText(data.getCreateTime());
                            tvPayTimeValue.setText(StringUtils.isNotBlank(data.getPayTime()) ? data.getPayTime() : "暂无数据");
                            tvOutTimeValue.setText(StringUtils.isNotBlank(data.getLeaveTime()) ? data.getLeaveTime() : "暂无数据");
                            tvPayWayValue.setText(StringUtils.isNotBlank(data.getPayTypeName()) ?
                                    data.getPayTypeName() : "暂无数据");

                            showContentView(true);
                        } else {
                            toast(orderInfoDetailBean.getMessage());
                            showContentView(false);
                        }
                    }

                    @Override
                    public void onError(Response<OrderInfoDetailBean> response) {
                        // The superclass handler runs first, then loading is closed and a generic
                        // network error toast is shown.
                        super.onError(response);
                        cancleLoading();
                        toast(R.string.net_err_hint);
                        showContentView(false);
                    }
                });
    }

    private void showContentView(boolean b) {

    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Header height is 44 dp converted by dp2px plus the status bar height, so the title row
        // sits below the status bar; for example 132 px plus a 72 px bar gives 204 px.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);

        tvTitle.setText(R.string.order_detail);

        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // Routes title back clicks to onClick below, with the activity itself as the listener.
        ivTitleBack.setOnClickListener(this);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_title_back) {
            // Starts ParkingPayActivity as a new launch rather than going back down the stack,
            // then finishes this screen.
            Intent intent = new Intent(mActivity, ParkingPayActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish is replaced by the same
        // navigation as the title back icon.
        Intent intent = new Intent(mActivity, ParkingPayActivity.class);
        startActivity(intent);
        finish();
    }
}
