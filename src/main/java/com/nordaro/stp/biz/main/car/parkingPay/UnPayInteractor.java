/*
 * Asks the server whether the current user has an unpaid parking order, and reports through
 * exactly one of three listener callbacks per request. loadUsrNoPayOrder posts with the user token
 * and no body. A successful reply with data passes the car plate to onFilter, or calls onFailure
 * if the plate is blank. A reply that is unsuccessful or has no data goes to onGoOn, and a network
 * error goes to onFailure.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.biz.main.car.parkingPay.bean.NoPayBillBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

public class UnPayInteractor {

    /**
     * The caller must handle all three methods. Each one runs in the network callback once the
     * reply or error arrives.
     */
    public interface OnUnPayListener {
        void onFilter(String carCode);

        void onGoOn(String msg);

        void onFailure(String msg);
    }

    public void loadUsrNoPayOrder(final OnUnPayListener mListener) {
        OkGo.<NoPayBillBean>post("http://192.168.5.101:8400/Parking/APPParkOrder/GetNeedPayOrders")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<NoPayBillBean>(NoPayBillBean.class) {
                    @Override
                    public void onSuccess(Response<NoPayBillBean> response) {
                        NoPayBillBean bean = response.body();
                        // A failed flag or missing data is not treated as an error here. It lets
                        // the caller carry on, through onGoOn.
                        if (bean.isSuccess()
                                && bean.getData() != null) { //接口访问成功
                            // Data with a blank plate counts as a failure, so onFilter only ever
                            // receives a non-blank plate.
                            if (StringUtils.isBlank(bean.getData().getCarCode())) {
                                mListener.onFailure("未获取您的待支付车牌号");
                            } else {
                                mListener.onFilter(bean.getData().getCarCode());
                            }
                        } else {
                            mListener.onGoOn("请继续你的操作..");
                        }

                    }

                    @Override
                    public void onError(Response<NoPayBillBean> response) {
                        super.onError(response);
                        // Network errors reuse onFailure, so the caller cannot tell them apart
                        // from a blank plate except by the message text.
                        mListener.onFailure("网络错误");
                    }
                });
    }
}
