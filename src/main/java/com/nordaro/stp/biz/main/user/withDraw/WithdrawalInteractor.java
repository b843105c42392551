/*
 * Posts a WeChat withdrawal request and reports the outcome through an OnWithdrawalListener; the
 * class is marked @Deprecated. wxWithdrawal sends the caller's JSON with the client tag, the user
 * token and an empty openid header, then reads the response message as a WXPayOrderInfo.
 */
package com.nordaro.stp.biz.main.user.withDraw;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.car.checkoutCounter.WXPayOrderInfo;
import com.nordaro.stp.biz.main.car.checkoutCounter.WXPayResponseBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

/**
 * 提现
 */
@Deprecated
public class WithdrawalInteractor {
    private OnWithdrawalListener mListener;

    /**
     * 微信提现
     *
     * @param str 包含用户信息的JSON字符串
     */
    public void wxWithdrawal(final BaseActivity activity, String str, final OnWithdrawalListener listener) {
        String url = "http://manager.service.example/FCSP/Pay/Withdraw";
        // Results go to the listener argument, and activity is handed to NordaRoCallBack as its
        // second argument.
        OkGo.<WXPayResponseBean>post(url)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_WeiXin_openid", "")
                .upString(str, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<WXPayResponseBean>(WXPayResponseBean.class, activity) {
                    @Override
                    public void onSuccess(Response<WXPayResponseBean> response) {
                        WXPayResponseBean body = response.body();
                        if (body.isSuccess()) {
                            String message = body.getMessage();
                            // The success payload is a JSON string inside message. Gson returns
                            // null for a null or empty message, and in that case neither listener
                            // method is called.
                            WXPayOrderInfo wxPayOrderInfo = new Gson().fromJson(message, WXPayOrderInfo.class);
                            if (wxPayOrderInfo != null) {
                                // A retcode of 0 counts as success; any other code reports retmsg
                                // after a fixed prefix.
                                if (wxPayOrderInfo.getRetcode() == 0) {
                                    listener.onSuccess("微信提现成功");
                                } else {
                                    listener.onFailure("微信提现失败:" + wxPayOrderInfo.getRetmsg());
                                }
                            }
                        } else {
                            String message = body.getMessage();
                            listener.onFailure(message);
                        }
                    }

                    @Override
                    public void onError(Response<WXPayResponseBean> response) {
                        super.onError(response);
                        // A transport error runs the base handler first and then reports a fixed
                        // access-failure text.
                        listener.onFailure("访问失败");
                    }
                });
    }

    public void setOnWithdrawalListener(OnWithdrawalListener listener) {
        this.mListener = listener;
    }

    public interface OnWithdrawalListener {
        void onSuccess(String message);

        void onFailure(String message);
    }
}
