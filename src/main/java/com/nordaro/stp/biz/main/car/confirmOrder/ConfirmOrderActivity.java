/*
 * Shows a booking or overtime order for confirmation, fetches its service fee from the server,
 * then hands the order to the checkout screen. The order_type intent extra picks the mode:
 * "default_order" reads an OverTimeOrderDetail, and any other value reads an AppointmentRecorder.
 * onCreate binds the views and then calls initData, which loads the order and starts the fee
 * request. Only after that does it call initView, which reads what initData stored. The fee
 * callback sets mIsServerFeeLoadSuccess, and goPay will not open checkout until that flag is true.
 */
package com.nordaro.stp.biz.main.car.confirmOrder;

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
import com.nordaro.commonutils.BigDecimalUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.biz.main.car.checkoutCounter.CheckoutCounterActivity;
import com.nordaro.stp.biz.main.car.unpayorder.OverTimeOrderDetail;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import okhttp3.MediaType;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * These view fields are assigned by ButterKnife.bind and stay null until then.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvCarNo;
    TextView tvUnit;
    TextView tvTotalFee;
    TextView tvServerFee;
    TextView tvCarNo_;
    TextView tvConfirmOrderCarPlaceNum;
    TextView tvCarPlace;
    TextView tvConfirmOrderCarPlaceName;
    TextView tvOrderType;
    TextView tvOrderTypeVal;
    LinearLayout llOrderType;
    TextView tvScheduleTime;
    TextView tvConfirmOrderScheduleTime;
    TextView tvStartTime;
    TextView tvConfirmOrderStartTime;
    TextView tvEndTime;
    TextView tvConfirmOrderEndTime;
    LinearLayout llOverTimeBegin;
    LinearLayout llOverTimeEnd;
    TextView tvConfirmOrderPay;


    TextView tvOverTimeStart;
    TextView tvOverTimeStartVal;

    TextView tvOverTimeEnd;
    TextView tvOverTimeEndVal;

    /**
     * Set only when orderType is not "default_order"; otherwise overTimeOrderDetail holds the
     * order and this stays null, which onBackPressed relies on.
     */
    private AppointmentRecorder orderInfo;

    /**
     * The order's own fee, parsed from the intent; it is sent with the fee request and added to
     * serverFee for the total.
     */
    private float fee;
    private float serverFee;
    private String orderType;
    private OverTimeOrderDetail overTimeOrderDetail;

    /**
     * False until a fee response reports success; goPay checks it before opening checkout.
     */
    private boolean mIsServerFeeLoadSuccess;


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Binding comes first because initView and the fee callback write to bound views, and
        // initData must run before initView because initView reads the order that initData loads.
        ButterKnife.bind(this);
        initHeadView();
        initData();
        initView();
        tvTitle.setText(R.string.confirm_order);

    }

    /**
     * Sets the header's height to 44 dp plus the status bar height, so the title row keeps its own
     * 44 dp below the status bar area.
     */
    private void initHeadView() {
        LinearLayout llHead = findViewById(R.id.ll_head);
        ViewGroup.LayoutParams layoutParams = llHead.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        llHead.setLayoutParams(layoutParams);
    }

    /**
     * Only the pay button is routed here; any other ID falls through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_order_pay:
                goPay();
                break;
        }
    }

    /**
     * When the fee is missing this only restarts the request and returns, so the user must tap
     * again after it loads. Default orders pass an explicit order_type extra to checkout; other
     * orders leave it out.
     */
    private void goPay() {
        if (!mIsServerFeeLoadSuccess) {//如果没有获取到服务费，就再获取一次
            if (!"default_order".equals(orderType)) {
                getServerFee(orderInfo.getFPSPACEID());
            } else {
                getServerFee(overTimeOrderDetail.getFPSPACEID());

            }
            return;
        }
        Intent intent = new Intent(ConfirmOrderActivity.this, CheckoutCounterActivity.class);
        if ("default_order".equals(orderType)) {
            intent.putExtra("order_info", overTimeOrderDetail);
            intent.putExtra("order_type", "default_order");
            intent.putExtra("server_fee", serverFee);
        } else {
            intent.putExtra("order_info", orderInfo);
            intent.putExtra("server_fee", serverFee);

        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is reassigned on each resume; the title back button goes through
        // onBackPressed, so it gets the same unpaid-order prompt.
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        if ("default_order".equals(orderType)) {
            llOrderType.setVisibility(View.VISIBLE);
            tvScheduleTime.setText(R.string.over_time);
            tvOverTimeStartVal.setText(overTimeOrderDetail.getFWBEGINTIME());
            tvOverTimeEndVal.setText(overTimeOrderDetail.getFWENDTIME());
            tvCarNo_.setText(overTimeOrderDetail.getFCARCODE());
            tvConfirmOrderCarPlaceNum.setText(overTimeOrderDetail.getFPSPACECODE());
            tvConfirmOrderCarPlaceName.setText(overTimeOrderDetail.getFPARKNAME());
            tvConfirmOrderScheduleTime.setText(overTimeOrderDetail.getFDUATION() + getString(R.string.minute));
            tvConfirmOrderStartTime.setText(overTimeOrderDetail.getFBEGINTIME());
            tvConfirmOrderEndTime.setText(overTimeOrderDetail.getFENDTIME());
            tvOrderTypeVal.setText(R.string.default_order);
            tvTitle.setText(R.string.default_order);
        } else {
            // Type "1" shows the duration in months and any other value shows it in hours, while
            // the overtime branch above uses minutes; for example, FDUATION "3" with type "1"
            // shows as 3 followed by the month-unit string.
            if (orderInfo.getFORDERTYPE().equals("1")) {
                tvCarNo.setText(orderInfo.getFCARCODE());
                tvConfirmOrderCarPlaceNum.setText(orderInfo.getFPSPACECODE());
                tvConfirmOrderCarPlaceName.setText(orderInfo.getFPARKNAME());
                tvConfirmOrderScheduleTime.setText(orderInfo.getFDUATION() + getString(R.string.month_unit));
                tvConfirmOrderStartTime.setText(orderInfo.getFBEGINTIME());
                tvConfirmOrderEndTime.setText(orderInfo.getFENDTIME());
            } else {
                tvCarNo.setText(orderInfo.getFCARCODE());
                tvConfirmOrderCarPlaceNum.setText(orderInfo.getFPSPACECODE());
                tvConfirmOrderCarPlaceName.setText(orderInfo.getFPARKNAME());
                tvConfirmOrderScheduleTime.setText(orderInfo.getFDUATION() + getString(R.string.hour));
                tvConfirmOrderStartTime.setText(orderInfo.getFBEGINTIME());
                tvConfirmOrderEndTime.setText(orderInfo.getFENDTIME());
            }
        }
    }

    /**
     * The fee string must be numeric, since Float.parseFloat throws NumberFormatException
     * otherwise.
     */
    private void initData() {
        orderType = getIntent().getStringExtra("order_type");
        if ("default_order".equals(orderType)) {
            overTimeOrderDetail = (OverTimeOrderDetail) getIntent().getSerializableExtra("order_info");
            fee = Float.parseFloat(overTimeOrderDetail.getFOVERFEE());
            getServerFee(overTimeOrderDetail.getFPSPACEID());
        } else {
            orderInfo = (AppointmentRecorder) getIntent().getSerializableExtra("order_info");
            fee = Float.parseFloat(orderInfo.getFFEE());
            getServerFee(orderInfo.getFPSPACEID());
        }
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
        if (isChangeUser) {
            initData();
        }
    }

    private void getServerFee(String pSpaceId) {
        // The body is built by string concatenation, so fee appears in Float.toString form; for
        // example, 12.5 becomes "12.5".
        String json = "{\"fee\": \"" + fee + "\",\"pSpaceId\": \"" + pSpaceId + "\"}";

        // This dialog is closed on success, including an empty body, and on error, since both
        // paths call cancelLoadingDialog.
        showLoadingDialog();
        OkGo.<ServerFeeBean>post("http://203.0.113.101:8400/Vehicle/Parking/CountRate2Fee").headers("TwiAuth", STPUserMng.getInstance().getUserToken()).headers("Twi_Client", "app").upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ServerFeeBean>(ServerFeeBean.class,this) {
                    @Override
                    public void onSuccess(Response<ServerFeeBean> response) {
                        cancelLoadingDialog();
                        // On an empty response the flag stays false, so the next tap on pay
                        // retries the request.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            mIsServerFeeLoadSuccess = true;//服务费获取成功
                            serverFee = response.body().getData();
                            String string = "(含服务费" + serverFee + getString(R.string.yuan) + ")";
                            tvServerFee.setText(string);
                            // The total adds the string forms of fee and serverFee through
                            // BigDecimalUtils instead of float arithmetic, then appends the yuan
                            // unit.
                            String s = BigDecimalUtils.add(String.valueOf(fee), String.valueOf(serverFee)) + getString(R.string.yuan);
                            tvTotalFee.setText(s);
                        }
                    }

                    @Override
                    public void onError(Response<ServerFeeBean> response) {
                        // The flag stays false after an error, so goPay requests the fee again.
                        super.onError(response);
                        cancelLoadingDialog();
                    }
                });


    }

    @Override
    public void onBackPressed() {
        // A null orderInfo means an overtime order, which leaves without a prompt.
        if (orderInfo == null) {
            super.onBackPressed();
            return;
        }
        // Only types "0" and "1" with FISAUTO "0" get a dialog; its listener calls goPay, so
        // confirming goes to checkout, or refetches the fee, instead of leaving.
        if ((orderInfo.getFORDERTYPE().equals("0") || orderInfo.getFORDERTYPE().equals("1")) && "0".equals(orderInfo.getFISAUTO())) {
            Dialogs.showDialogWithFinshActivity(this, R.string.tips, R.string.pay_soon_hint, R.string.consider, R.string.yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goPay();
                }
            });
        } else {
            super.onBackPressed();
        }

    }
}
