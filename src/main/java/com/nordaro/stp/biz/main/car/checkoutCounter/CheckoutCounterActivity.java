/*
 * Shows the amount, duration and service fee for one of three kinds of parking payment and starts
 * a WeChat payment for it. initData reads the intent. With no order_type it treats order_info as a
 * normal booking. With "renewal" it also reads renewal_order_info and requests a transaction
 * number, and with "default_order" it reads order_info as an overtime order. Each branch fills
 * mCountFee and the labels, and the pay methods reuse those values later. Clicks arrive through
 * onViewClicked, which keeps the payment checkboxes exclusive and sends the confirm button to pay,
 * which picks the request builder by order type.
 */
package com.nordaro.stp.biz.main.car.checkoutCounter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.nordaro.commonutils.BigDecimalUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.biz.main.car.appointmentRecord.RenewalInfoBean;
import com.nordaro.stp.biz.main.car.unpayorder.OverTimeOrderDetail;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

public class CheckoutCounterActivity extends BaseActivity {

    /**
     * 标题返回键
     */
    ImageView ivTitleBack;
    /**
     * 标题
     */
    TextView tvTitle;
    /**
     * 收银台（时间）：5h
     */
    TextView tvCheckoutCounterTime;
    /**
     * 收银台(金额)：24.95元
     */
    TextView tvCheckoutCounterMoney;
    /**
     * 余额支付
     */
    CheckBox ckCheckCounterBalancePay;
    /**
     * 支付宝支付
     */
    CheckBox ckCheckCounterAliPay;
    /**
     * 微信支付
     */
    CheckBox ckCheckCounterWxPay;
    /**
     * 确认订单(付款)
     */
    TextView tvConfirmOrderPay;
    /**
     * 余额支付布局
     */
    LinearLayout llBalance;
    /**
     * 支付宝支付布局
     */
    LinearLayout llAlipay;
    /**
     * 微信支付布局
     */
    LinearLayout llWechat;
    /**
     * 收银台(服务费)
     */
    TextView tvCheckoutServerFee;
    /**
     * Booking passed as order_info, set for normal and renewal payments; normal payments use its
     * order number, duration and fee, and renewals use its order number.
     */
    private AppointmentRecorder orderInfo;
    /**
     * Null for a normal payment, otherwise "renewal" or "default_order"; read in initData and
     * again in pay to choose the request.
     */
    private String orderType;
    /**
     * Overtime order passed as order_info when orderType is "default_order"; it supplies the trade
     * number, order number and overtime fee to payDefault.
     */
    private OverTimeOrderDetail defaultOrderInfo;
    //续租相关
    private String mTransactionNo;
    /**
     * Renewal hours from renewal_order_info, shown in the time label and sent as the attach hour.
     */
    private int mHour;
    /**
     * Amount to charge as a decimal string, the base fee plus the service fee, computed in
     * initData and sent as total_fee; stays null if the expected order extra was missing.
     */
    private String mCountFee;
    /**
     * Renewal price without the service fee, as String.valueOf of a double, so 18.0 becomes
     * "18.0".
     */
    private String mRenewalFee;
    /**
     * Service fee from the server_fee extra, 0 if absent; the renewal branch replaces it with the
     * renewal's own service money.
     */
    private float serverFee;

    //=====================================================================

    private static final int BALANCE = 0;
    private static final int ALI_PAY = 1;
    private static final int WX_PAY = 2;
    /**
     * Last choice recorded by switchPayWay; pay reads the checkbox states, not this value.
     */
    private int payWay;

    //====================================================================

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_counter);
        // Binding has to follow setContentView so the views exist, and precede initData, which
        // writes to them.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.checkout_counter));
        initData();


    }

    private void initData() {
        // Both extras are read before branching; serverFee as read here is the fee used for normal
        // and overtime orders.
        orderType = getIntent().getStringExtra("order_type");
        serverFee = getIntent().getFloatExtra("server_fee", 0);
        // Any non-null type other than the two handled below leaves the labels and mCountFee
        // unset.
        if (orderType != null) {
            //续租
            if (orderType.equals("renewal")) {
                // renewal_order_info carries the price, service money and hours; order_info is
                // still read because payRenewal needs its order number.
                RenewalInfoBean.DataBean renewalInfo = (RenewalInfoBean.DataBean) getIntent().getSerializableExtra("renewal_order_info");
                orderInfo = (AppointmentRecorder) getIntent().getSerializableExtra("order_info");

                if (renewalInfo != null) {
                    // The float copy feeds the label and the attach, while mCountFee below is
                    // summed from the double's own string.
                    serverFee = ((float) renewalInfo.getServiceMoney());
                    mHour = renewalInfo.getHour();
                    double renewalFee = renewalInfo.getMoney();
                    mRenewalFee = String.valueOf(renewalFee);
                    // For example, money 18.0 and service money 2.5 are passed to
                    // BigDecimalUtils.add as "18.0" and "2.5"; the result is shown here and later
                    // sent as total_fee.
                    mCountFee = BigDecimalUtils.add(mRenewalFee, String.valueOf(renewalInfo.getServiceMoney()));
                    tvCheckoutCounterMoney.setText(mCountFee + "元");
                    tvCheckoutCounterTime.setText(mHour + getString(R.string.hour));
                    // Label puts the contain_server_fee text, the float fee and the yuan unit in
                    // brackets; 2.5f prints as 2.5.
                    String serverFeeStr = "(" + getString(R.string.contain_server_fee) + serverFee + getString(R.string.yuan) + ")";
                    tvCheckoutServerFee.setText(serverFeeStr);
                    // Only renewals need a transaction number; it arrives asynchronously, and
                    // payRenewal refuses to pay until mTransactionNo is filled.
                    getTransactionNo();
                }
            }
            if ("default_order".equals(orderType)) {
                OverTimeOrderDetail defaultInfo = (OverTimeOrderDetail) getIntent().getSerializableExtra("order_info");
                this.defaultOrderInfo = defaultInfo;
                if (defaultInfo != null) {
                    // The overtime fee is parsed and turned back into a string, so "24.50" becomes
                    // "24.5" before serverFee is added; a non-numeric value throws
                    // NumberFormatException here.
                    float fee = Float.parseFloat(defaultInfo.getFOVERFEE());
                    mCountFee = BigDecimalUtils.add(String.valueOf(fee), String.valueOf(serverFee));
                    tvCheckoutCounterMoney.setText(mCountFee + getString(R.string.yuan));
                    // Overtime duration is labelled in minutes.
                    tvCheckoutCounterTime.setText(defaultOrderInfo.getFDUATION() + getString(R.string.minute));
                    String serverFeeStr = "(" + getString(R.string.contain_server_fee) + serverFee + getString(R.string.yuan) + ")";
                    tvCheckoutServerFee.setText(serverFeeStr);
                }
            }
        } else {
            //普通付款
            AppointmentRecorder normalOrderInfo = (AppointmentRecorder) getIntent().getSerializableExtra("order_info");
            this.orderInfo = normalOrderInfo;
            if (normalOrderInfo != null) {
                // Same parse-and-add as the overtime branch, using the booking's fee.
                float fee = Float.parseFloat(normalOrderInfo.getFFEE());
                mCountFee = BigDecimalUtils.add(String.valueOf(fee), String.valueOf(serverFee));
                tvCheckoutCounterMoney.setText(mCountFee + getString(R.string.yuan));
                // FORDERTYPE "1" labels the duration with the month unit and any other value with
                // hours; for example, duration 3 with type "1" shows 3 followed by the month unit.
                tvCheckoutCounterTime.setText(orderInfo.getFDUATION() + getString(orderInfo.getFORDERTYPE().equals("1") ? R.string.month_unit : R.string.hour));
                String serverFeeStr = "(" + getString(R.string.contain_server_fee) + serverFee + getString(R.string.yuan) + ")";
                tvCheckoutServerFee.setText(serverFeeStr);
            }


        }

    }

    /**
     * 获取结算交易号
     */
    private void getTransactionNo() {
        // GET request carrying the user token and client headers; NordaRoCallBack parses the body
        // into BaseBean and is given this activity.
        OkGo.<BaseBean>get("http://192.168.5.101:8400/Vehicle/Parking/GetNo")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean bean = response.body();
                        // On success the data field is the transaction number; otherwise the
                        // server message, if any, is shown and mTransactionNo stays empty, which
                        // later blocks payRenewal.
                        if (bean.isSuccess()) {
                            mTransactionNo = bean.getData();
                        } else {
                            if (bean.getMessage() != null) {
                                Toast.makeText(CheckoutCounterActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // Base error handling runs first, then a toast says the number could not
                        // be fetched.
                        super.onError(response);
                        Toast.makeText(CheckoutCounterActivity.this, R.string.get_transaction_no_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void onViewClicked(View view) {
        // Either a checkbox or its surrounding row selects a method, and each selection branch
        // sets the three boxes so only the chosen one stays checked.
        switch (view.getId()) {
            case R.id.ck_check_counter_ali_pay:
            case R.id.ll_alipay:
                switchPayWay(ALI_PAY);
                ckCheckCounterAliPay.setChecked(true);
                ckCheckCounterBalancePay.setChecked(false);
                ckCheckCounterWxPay.setChecked(false);
                break;
            case R.id.ck_check_counter_balance_pay:
            case R.id.ll_balance:
                switchPayWay(BALANCE);
                ckCheckCounterBalancePay.setChecked(true);
                ckCheckCounterAliPay.setChecked(false);
                ckCheckCounterWxPay.setChecked(false);
                break;
            case R.id.ck_check_counter_wx_pay:
            case R.id.ll_wechat:
                switchPayWay(WX_PAY);
                ckCheckCounterWxPay.setChecked(true);
                ckCheckCounterBalancePay.setChecked(false);
                ckCheckCounterAliPay.setChecked(false);
                break;
            case R.id.tv_confirm_order_pay:
                // Confirm leaves the selection as it is; pay reads the checkboxes.
                pay();
                break;
        }
    }

    public void pay() {
        // Only the WeChat box leads to a request; the order type then chooses the request body,
        // with null or any unknown type falling to payNormal.
        if (ckCheckCounterWxPay.isChecked()) {
            if ("renewal".equals(orderType)) {
                payRenewal();
            } else if ("default_order".equals(orderType)) {
                payDefault();
            } else {
                payNormal();
            }
        }
    }

    /**
     * 超时订单支付请求
     */
    private void payDefault() {
        // Without the WeChat app nothing is sent, and a toast says so.
        if (STPApplication.mWxApi.isWXAppInstalled()) {
            DefaultOrderReq defaultOrderReq = new DefaultOrderReq();
            defaultOrderReq.setTrade_no(defaultOrderInfo.getFTRADENO());
            defaultOrderReq.setSubject("停车费用");
            defaultOrderReq.setTotal_fee(mCountFee);

            // The attach object is serialised to its own JSON text and stored in the outer
            // request, so the server receives it as a string field.
            DefaultOrderReq.AttachBean attachBean = new DefaultOrderReq.AttachBean();
            attachBean.setOrderNo(defaultOrderInfo.getFORDERNO());
            attachBean.setServiceFee(serverFee + "");
            attachBean.setFee(defaultOrderInfo.getFOVERFEE());
            Gson gson = new Gson();
            defaultOrderReq.setAttach(gson.toJson(attachBean));
            String paramsJson = gson.toJson(defaultOrderReq);
            // The loading dialog opens before the request and is closed in both onSuccess and
            // onError.
            showLoadingDialog();
            OkGo.<WXPayResponseBean>post("https://manager.example/FCSP/Pay/GetwxPayParam")
                    .headers("Twi_Client", "app")
                    .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                    .upString(paramsJson, MediaType.parse("application/json"))
                    .execute(new NordaRoCallBack<WXPayResponseBean>(WXPayResponseBean.class, this) {
                        @Override
                        public void onSuccess(Response<WXPayResponseBean> response) {
                            WXPayResponseBean wxPayResponseBean = response.body();
                            cancelLoadingDialog();
                            if (wxPayResponseBean.isSuccess()) {
                                // The message field carries the payment parameters as JSON text,
                                // parsed with the same Gson instance.
                                String jsonString = wxPayResponseBean.getMessage();
                                WXPayOrderInfo wxPayInfo = gson.fromJson(jsonString, WXPayOrderInfo.class);
                                // A null parse result, as Gson gives for an empty message, ends
                                // with no toast, the dialog already closed.
                                if (wxPayInfo != null) {
                                    int retcode = wxPayInfo.getRetcode();
                                    //retcode为0的时候表示订单生成没毛病
                                    if (retcode == 0) {
                                        // Parameters are copied one to one into the SDK's PayReq,
                                        // the timestamp becomes a string by concatenation, and
                                        // sendReq hands the request to the WeChat app.
                                        PayReq req = new PayReq();
                                        req.appId = wxPayInfo.getAppid();
                                        req.partnerId = wxPayInfo.getPartnerid();
                                        req.prepayId = wxPayInfo.getPrepayid();
                                        req.packageValue = wxPayInfo.getPackageX();
                                        req.nonceStr = wxPayInfo.getNoncestr();
                                        req.timeStamp = wxPayInfo.getTimestamp() + "";
                                        req.sign = wxPayInfo.getSign();
                                        STPApplication.mWxApi.sendReq(req);
                                    } else {
                                        // Shows the pay_error text followed by the numeric code,
                                        // so code -1 appends "-1".
                                        toast(getString(R.string.pay_error) + retcode);
                                    }
                                }
                            } else {
                                // A false isSuccess means the server did not build the payment
                                // order.
                                toast(R.string.order_info_generate_failed);
                            }
                        }

                        @Override
                        public void onError(Response<WXPayResponseBean> response) {
                            super.onError(response);
                            cancelLoadingDialog();
                            toast(R.string.order_info_generate_failed);
                        }
                    });


        } else {
            toast(R.string.not_install_wechat);
        }
    }

    /**
     * 正常停车订单支付请求
     */
    private void payNormal() {

        if (STPApplication.mWxApi.isWXAppInstalled()) {
            final ScheduleCarPlaceWXPayReqBean wxPayReqBean = new ScheduleCarPlaceWXPayReqBean();
            // The trade number joins the order number and duration with an underscore, so order
            // "A100" with duration "5" gives "A100_5".
            wxPayReqBean.setTrade_no(orderInfo.getFORDERNO() + "_" + orderInfo.getFDUATION());
            wxPayReqBean.setTotal_fee(mCountFee);
            wxPayReqBean.setSubject("预约停车");

            ScheduleCarPlaceWXPayReqBean.AttachBean attachBean = new ScheduleCarPlaceWXPayReqBean.AttachBean();
            // Attach carries the hours, the service fee and the raw fee string, while total_fee is
            // the summed mCountFee.
            attachBean.setHour(orderInfo.getFDUATION());
            attachBean.setServiceFee(serverFee + "");
            attachBean.setFee(orderInfo.getFFEE());
            final Gson gson = new Gson();
            wxPayReqBean.setAttach(gson.toJson(attachBean));

            String paramsJson = gson.toJson(wxPayReqBean);
            showLoadingDialog();
            OkGo.<WXPayResponseBean>post("https://manager.example/FCSP/Pay/GetwxPayParam")
                    .headers("Twi_Client", "app")
                    .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                    .upString(paramsJson, MediaType.parse("application/json"))
                    .execute(new NordaRoCallBack<WXPayResponseBean>(WXPayResponseBean.class, this) {
                        @Override
                        public void onSuccess(Response<WXPayResponseBean> response) {
                            WXPayResponseBean wxPayResponseBean = response.body();
                            cancelLoadingDialog();
                            // Response handling matches payDefault: parse the message, send the
                            // PayReq when retcode is 0, otherwise show a toast.
                            if (wxPayResponseBean.isSuccess()) {
                                String jsonString = wxPayResponseBean.getMessage();
                                WXPayOrderInfo wxPayInfo = gson.fromJson(jsonString, WXPayOrderInfo.class);
                                if (wxPayInfo != null) {
                                    int retcode = wxPayInfo.getRetcode();
                                    //retcode为0的时候表示订单生成没毛病
                                    if (retcode == 0) {
                                        PayReq req = new PayReq();
                                        req.appId = wxPayInfo.getAppid();
                                        req.partnerId = wxPayInfo.getPartnerid();
                                        req.prepayId = wxPayInfo.getPrepayid();
                                        req.packageValue = wxPayInfo.getPackageX();
                                        req.nonceStr = wxPayInfo.getNoncestr();
                                        req.timeStamp = wxPayInfo.getTimestamp() + "";
                                        req.sign = wxPayInfo.getSign();
                                        STPApplication.mWxApi.sendReq(req);
                                    } else {
                                        toast(getString(R.string.pay_error) + retcode);
                                    }
                                }
                            } else {
                                toast(R.string.order_info_generate_failed);
                            }
                        }

                        @Override
                        public void onError(Response<WXPayResponseBean> response) {
                            super.onError(response);
                            cancelLoadingDialog();
                            toast(R.string.order_info_generate_failed);
                        }
                    });
        } else {
            toast(R.string.not_install_wechat);
        }
    }

    /**
     * 续租订单支付请求.进入续租之后 的微信支付功能
     */
    private void payRenewal() {
        if (STPApplication.mWxApi.isWXAppInstalled()) {
            // mTransactionNo is empty until getTransactionNo succeeds, so a tap before that fetch
            // completes, or after it failed, only shows the failure toast.
            if (TextUtils.isEmpty(mTransactionNo)) {
                Toast.makeText(this, R.string.get_transaction_no_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            final RenewalCarPlaceWXPayBean wxPayReqBean = new RenewalCarPlaceWXPayBean();
            //XZ表示续租
            wxPayReqBean.setTrade_no("XZ" + mTransactionNo);
            wxPayReqBean.setTotal_fee(mCountFee);
            wxPayReqBean.setSubject("订单续租");

            RenewalCarPlaceWXPayBean.AttachBean attachBean = new RenewalCarPlaceWXPayBean.AttachBean();
            // mHour goes out as text, fee is the renewal price without the service fee, and
            // orderNo ties the renewal to the original booking.
            attachBean.setHour(String.valueOf(mHour));
            attachBean.setServiceFee(serverFee + "");
            attachBean.setFee(mRenewalFee);
            attachBean.setOrderNo(orderInfo.getFORDERNO());
            final Gson gson = new Gson();
            wxPayReqBean.setAttach(gson.toJson(attachBean));

            String paramsJson = gson.toJson(wxPayReqBean);
            showLoadingDialog();
            OkGo.<WXPayResponseBean>post("https://manager.example/FCSP/Pay/GetwxPayParam")
                    .headers("Twi_Client", "app")
                    .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                    .upString(paramsJson, MediaType.parse("application/json"))
                    .execute(new NordaRoCallBack<WXPayResponseBean>(WXPayResponseBean.class, this) {
                        @Override
                        public void onSuccess(Response<WXPayResponseBean> response) {
                            WXPayResponseBean wxPayResponseBean = response.body();
                            cancelLoadingDialog();
                            // Same response handling as the other two pay methods.
                            if (wxPayResponseBean.isSuccess()) {
                                String jsonString = wxPayResponseBean.getMessage();
                                WXPayOrderInfo wxPayInfo = gson.fromJson(jsonString, WXPayOrderInfo.class);
                                if (wxPayInfo != null) {
                                    int retcode = wxPayInfo.getRetcode();
                                    //retcode为0的时候表示订单生成没毛病
                                    if (retcode == 0) {
                                        PayReq req = new PayReq();
                                        req.appId = wxPayInfo.getAppid();
                                        req.partnerId = wxPayInfo.getPartnerid();
                                        req.prepayId = wxPayInfo.getPrepayid();
                                        req.packageValue = wxPayInfo.getPackageX();
                                        req.nonceStr = wxPayInfo.getNoncestr();
                                        req.timeStamp = wxPayInfo.getTimestamp() + "";
                                        req.sign = wxPayInfo.getSign();
                                        STPApplication.mWxApi.sendReq(req);
                                    } else {
                                        toast(getString(R.string.pay_error) + retcode);
                                    }
                                }
                            } else {
                                toast(R.string.order_info_generate_failed);
                            }
                        }

                        @Override
                        public void onError(Response<WXPayResponseBean> response) {
                            super.onError(response);
                            cancelLoadingDialog();
                            toast(R.string.order_info_generate_failed);
                        }
                    });

        } else {
            toast(R.string.not_install_wechat);
        }

    }

    /**
     * Records the choice only; the checkboxes are set by onViewClicked itself.
     */
    private void switchPayWay(int payWay) {
        this.payWay = payWay;
    }
}
