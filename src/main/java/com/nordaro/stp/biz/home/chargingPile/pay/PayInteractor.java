/*
 * Starts payment of an order through WeChat, Alipay or an in-app wallet and reports the outcome to
 * an OnPayListener. wxPay and aliPay post the order ID to the server to get signed payment
 * parameters. wxPay hands these to the WeChat SDK, while aliPay runs the Alipay SDK on a worker
 * thread and passes its result back to the calling thread through MyHandler. accountPay posts a
 * JSON debit request and reports the server's verdict directly. The handler field is shared by
 * every aliPay call on an instance and replaced by each one.
 */
package com.nordaro.stp.biz.home.chargingPile.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.main.car.checkoutCounter.AccountPayBean;
import com.nordaro.stp.biz.main.car.checkoutCounter.WXPayOrderInfo;
import com.nordaro.stp.biz.main.car.checkoutCounter.WXPayResponseBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInteractor {
    /**
     * 支付宝支付业务
     **/
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Set by aliPay and read by its worker thread once the Alipay SDK returns.
     */
    private MyHandler mHandler = null;


    public void wxPay(BaseActivity activity, String orderId, OnPayListener listener) {

        // Checked before any network call; without the WeChat app the listener fails at once.
        if (!STPApplication.mWxApi.isWXAppInstalled()) {
            listener.onFailure("您没有安装微信,请先安装微信!");
            return;
        }

        OkGo.<WXPayResponseBean>post("https://manager.vendor.example/FCSP/Pay/GetwxPayParam")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_WeiXin_openid", "")
                .upString(orderId, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<WXPayResponseBean>(WXPayResponseBean.class, activity) {
                    @Override
                    public void onSuccess(Response<WXPayResponseBean> response) {
                        WXPayResponseBean wxPayResponseBean = response.body();
                        if (wxPayResponseBean.isSuccess()) {
                            String message = wxPayResponseBean.getMessage();

                            // On success the message field holds the order parameters as a JSON
                            // string, which is parsed a second time into WXPayOrderInfo.
                            WXPayOrderInfo wxPayOrderInfo = new Gson().fromJson(message, WXPayOrderInfo.class);

                            if (wxPayOrderInfo != null) {
                                // A retcode of 0 leads to the payment request; any other value
                                // reports retmsg as the failure.
                                if (wxPayOrderInfo.getRetcode() == 0) {
                                    // onSuccess here means the request is being handed to WeChat,
                                    // not that the payment completed.
                                    listener.onSuccess("获取订单成功,开始唤起微信支付");
                                    PayReq req = new PayReq();
                                    req.appId = wxPayOrderInfo.getAppid();
                                    req.partnerId = wxPayOrderInfo.getPartnerid();
                                    req.prepayId = wxPayOrderInfo.getPrepayid();
                                    req.packageValue = wxPayOrderInfo.getPackageX();
                                    req.nonceStr = wxPayOrderInfo.getNoncestr();
                                    // PayReq expects the timestamp as a String, so the number is
                                    // converted by concatenation.
                                    req.timeStamp = wxPayOrderInfo.getTimestamp()+"";
                                    req.sign = wxPayOrderInfo.getSign();
                                    // The final payment result comes back through the WeChat SDK's
                                    // response callback, not through this listener.
                                    STPApplication.mWxApi.sendReq(req);
                                } else {
                                    listener.onFailure("付款失败:" + wxPayOrderInfo.getRetmsg());
                                }
                            }

                        } else {
                            listener.onFailure(wxPayResponseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<WXPayResponseBean> response) {
                        super.onError(response);
                        // Network or parse errors report a fixed failure text after the base
                        // callback has run.
                        listener.onFailure("访问失败");
                    }
                });
    }

    /**
     * 调用支付宝APP支付
     */
    public void aliPay(BaseActivity activity, String orderId, OnPayListener listener) {
        // The handler is created on the calling thread, so aliPay must be called on a thread with
        // a Looper, such as the main thread, and the result is delivered on that thread.
        mHandler = new MyHandler(activity);
        mHandler.mOnPayListener = listener;
        // The WeChat response type is reused here; on success its message holds the signed Alipay
        // order string.
        OkGo.<WXPayResponseBean>post("https://manager.vendor.example/FCSP/Pay/GetAlipayParam")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_WeiXin_openid", "")
                .upString(orderId, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<WXPayResponseBean>(WXPayResponseBean.class, activity) {
                    @Override
                    public void onSuccess(Response<WXPayResponseBean> response) {
                        WXPayResponseBean wxPayResponseBean = response.body();
                        if (wxPayResponseBean.isSuccess()) {
                            final String orderInfo = wxPayResponseBean.getMessage();
                            // payV2 blocks until the user leaves Alipay, so it runs on a new
                            // thread rather than inside the network callback.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(activity);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    Log.i("msp", result.toString());

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // Posting to the handler carries the result map from the
                                    // worker thread back to the thread that called aliPay.
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 在子线程中调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            listener.onFailure(wxPayResponseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<WXPayResponseBean> response) {
                        super.onError(response);
                        listener.onFailure("访问失败");
                    }
                });
    }


    static class MyHandler extends Handler {
        /**
         * Holds the activity weakly so a pending message does not keep it in memory.
         */
        WeakReference weakReference;
        // 支付结果监听器
        OnPayListener mOnPayListener;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The listener may be null, so each branch checks it before reporting.
                        if (mOnPayListener != null) {
                            mOnPayListener.onSuccess("支付成功");
                        }
                    } else {
                        if (mOnPayListener != null) {
                            mOnPayListener.onFailure("支付失败");
                        }
                    }
                    // Messages with any other what value fall through the switch and are ignored.
                    break;
                }

            }
        }
    }

    /**
     * 电子钱包支付
     *
     * @param changeMoney     金额
     * @param orderNo         订单号
     * @param projectTypeCode 项目类型编码
     * @param projectItem     项目名称
     * @param listener        支付回调
     */
    public void accountPay(String changeMoney, String orderNo, String projectTypeCode, String projectItem, OnPayListener listener) {

        // If a put throws, the trace is printed and the request still goes out with whichever
        // fields were already set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("changeMoney", changeMoney);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("projectItem", projectItem);
            jsonObject.put("projectTypeCode", projectTypeCode);
            // userId is taken from the logged-in user, so a user must be signed in first.
            jsonObject.put("userId", STPUserMng.getInstance().getCurrentUser().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();

        OkGo.<AccountPayBean>post("http://192.168.5.101:8400/ewallet/createConsumeMoneyLog")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<AccountPayBean>(AccountPayBean.class) {
                    @Override
                    public void onSuccess(Response<AccountPayBean> response) {
                        AccountPayBean accountPayBean = response.body();
                        // onSuccess is called only after the server confirms the wallet debit;
                        // otherwise the server's message is reported.
                        if (accountPayBean.isSuccess()) {
                            listener.onSuccess("电子钱包支付成功");
                        } else {
                            listener.onFailure(accountPayBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AccountPayBean> response) {
                        super.onError(response);
                        listener.onFailure("访问失败");
                    }
                });
    }


    //支付结果回调
    public interface OnPayListener {
        /**
         * For WeChat this marks the hand-off to the WeChat app; for Alipay and the wallet it marks
         * a completed payment.
         */
        void onSuccess(String msg);

        void onFailure(String msg);
    }
}
