/*
 * Looks up the payable trade number for a car by posting the car's code as JSON to the parking
 * service. It passes either that number or an error message to the caller's listener. The request
 * carries a client type header and the current user's token, and the shared callback parses the
 * response body into PayOrderInfoBean.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.biz.main.car.parkingPay.bean.PayOrderInfoBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingInteractor {

    /**
     * Runs asynchronously, and the result comes back through mListener rather than as a return
     * value.
     */
    public void loadParkingTradCode(String carCode,final OnParkingRequestListener mListener){
        // Stays null if building the JSON fails, and that null is then sent as the body.
        String json = null;
        try {
            json = new JSONObject().put("code",carCode).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is read at call time, so the request uses whichever user is signed in at that
        // moment.
        OkGo.<PayOrderInfoBean>post("http://203.0.113.10:8400/Parking/APPParkOrder/PayOrderInfoByLicensePlate")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<PayOrderInfoBean>(PayOrderInfoBean.class) {
                    @Override
                    public void onSuccess(Response<PayOrderInfoBean> response) {
                        PayOrderInfoBean payOrderInfoBean = response.body();
                        // Code "002001" is checked before the success flag and reports getErrors
                        // rather than getMessage.
                        if("002001".equals(payOrderInfoBean.getCode())){
                            mListener.onParkingRequestError(payOrderInfoBean.getErrors());
                            return;
                        }
                        // A response that claims success but carries no data is also treated as an
                        // error.
                        if (payOrderInfoBean.isSuccess() && payOrderInfoBean.getData() != null) {
                            String tradeNo = payOrderInfoBean.getData().getTradeNo();
                            mListener.onParkingRequestSuccess(tradeNo);
                        } else {
                            mListener.onParkingRequestError(payOrderInfoBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<PayOrderInfoBean> response) {
                        super.onError(response);
                        // Transport failures get a fixed message instead of any text from the
                        // response.
                        mListener.onParkingRequestError("网络错误");
                    }
                });
    }


    /**
     * Despite the parameter name, onParkingRequestSuccess receives the trade number.
     */
    public interface OnParkingRequestListener {
        void onParkingRequestSuccess(String successMessage);
        void onParkingRequestError(String errorMessage);
    }
}
