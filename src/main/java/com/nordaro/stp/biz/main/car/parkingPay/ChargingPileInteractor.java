/*
 * Makes two calls to the charging-pile service and reports the results only through listener
 * interfaces, so they arrive asynchronously from the request callbacks. loadChargingTradCode posts
 * the charge parameters as JSON to create an order and passes back either the order data or an
 * error text. checkCurrentPortAvailable fetches the devices of a site and finds the device named
 * by the port id's prefix. It then finds the matching port and maps that port's state to success
 * or a specific error. Neither method keeps any state between calls.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.stp.biz.home.chargingPile.bean.ChargeOrderBean;
import com.nordaro.stp.biz.home.chargingPile.bean.DeviceBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargingPileInteractor {

    /**
     * A JSON error is only printed, so the request still goes out with whatever fields were set. A
     * response code of "1" counts as success, any other code forwards the server's message, and a
     * transport failure gives a fixed error text.
     */
    public void loadChargingTradCode(int duration, double money, String portId, String siteId, String siteName, final OnLoadChargingTradListener mListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration",duration);
            jsonObject.put("money",money);
            jsonObject.put("portId",portId);
            jsonObject.put("siteId",siteId);
            jsonObject.put("siteName",siteName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParam = jsonObject.toString();
        PostRequest request = OkGo.<ChargeOrderBean>post("https://api.charging.example/chargingPile/createOrder")
                .headers("Twi_Client", "app")
                .headers("TwiAuth",STPUserMng.getInstance().getUserToken())
                .upString(jsonParam, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<ChargeOrderBean>(ChargeOrderBean.class) {
            @Override
            public void onSuccess(Response<ChargeOrderBean> response) {
                ChargeOrderBean chargeOrder = response.body();
                // Compared as a string, so a missing code also falls into the error branch.
                if("1".equals(chargeOrder.getCode())){
                    ChargeOrderBean.DataBean data = chargeOrder.getData();
                    String orderNo = data.getOrderNo();
                    mListener.onChargingSuccess(data);
                }else{
                    mListener.onChargingError(chargeOrder.getMessage());
                }
            }

            @Override
            public void onError(Response<ChargeOrderBean> response) {
                super.onError(response);
                mListener.onChargingError("请求异常..");
            }
        });
    }

    /**
     * One of the two methods is called for each completed request.
     */
    public interface OnLoadChargingTradListener{
        void onChargingSuccess(ChargeOrderBean.DataBean chargeOrder);
        void onChargingError(String errorInfo);
    }

    public void checkCurrentPortAvailable(String siteId, String portId, final OnCheckPortAvailableListener mListener) {
        // The device number is the port id text before its first hyphen; for "A12-3" it is "A12",
        // and an id without a hyphen is used whole.
        final String currentDevNumber = portId.split("-")[0];
        // siteId is appended to the query string as given, without encoding.
        PostRequest request = OkGo.<DeviceBean>post("https://api.charging.example/chargingPile/getDeviceListBySiteId?siteId=" + siteId)
                .headers("Twi_Client", "app")
                .headers("TwiAuth",STPUserMng.getInstance().getUserToken())
                .headers("appKey","YOUR_APP_KEY")
                .headers("appSecret","YOUR_APP_SECRET");
        request.execute(new NordaRoCallBack<DeviceBean>(DeviceBean.class) {
            @Override
            public void onSuccess(Response<DeviceBean> response) {
                DeviceBean bean = response.body();
                if("1".equals(bean.getAnCh().getCode())){
                    List<DeviceBean.AnChBean.ObjectBean> deviceList = bean.getAnCh().getObject();
                    // An empty or missing device list is reported as no data for the site.
                    if(deviceList == null || deviceList.size() <= 0){
                        mListener.onError("当前站点没有数据");
                        return;
                    }
                    boolean hasDevice = false;
                    for (int i = 0; i < deviceList.size(); i++) {
                        String currentNumber = deviceList.get(i).getNumber();
                        // Devices are matched by this number, while ports are then matched by the
                        // full port id.
                        if(currentNumber.equals(currentDevNumber)){
                            hasDevice = true;

                            //查找当前device中的portNo
                            List<DeviceBean.AnChBean.ObjectBean.SocketVOListBean> socketList = deviceList.get(i).getSocketVOList();
                            boolean hasPort = false;
                            for (int i1 = 0; i1 < socketList.size(); i1++) {
                                DeviceBean.AnChBean.ObjectBean.SocketVOListBean socketBean = socketList.get(i1);
                                // A matching socket settles the result: state 2 is the only one
                                // reported as success, 1 is reported as offline, 3 as occupied,
                                // and any other value as unknown, and each case ends the search.
                                if(portId.equals(socketBean.getPortId())){
                                    hasPort = true;
                                    //判断该port到底是不是可用
                                    if( socketBean.getState() == 2){
                                        //当前端口正常
                                        mListener.onSuccess("success");
                                        return ;
                                    }else if(socketBean.getState() == 1){
                                        mListener.onError("当前设备离线");
                                        return ;
                                    }else if(socketBean.getState() == 3){
                                        mListener.onError("当前端口被占用");
                                        return;
                                    }else{
                                        mListener.onError("当前设备状态未知");
                                        return;
                                    }
                                }
                            }
                            // Reached only when the device exists but none of its sockets has this
                            // port id; the break then stops the scan, so the missing-device error
                            // below is not also sent.
                            if(!hasPort){
                                mListener.onError("当前设备端口不存在");
                            }
                            break;
                        }

                    }

                    // hasDevice stays false only if no device number matched, which gives a single
                    // not-found error.
                    if(!hasDevice){
                        //没有找到传过来的设备
                        mListener.onError("未发现当前设备");
                    }
                }else{
                    mListener.onError(bean.getAnCh().getMessage());
                }
            }

            @Override
            public void onError(Response<DeviceBean> response) {
                super.onError(response);
                mListener.onError("请求异常..");
            }
        });
    }

    /**
     * onSuccess receives the fixed text "success", and onError receives the reason text; one of
     * them runs for each completed request.
     */
    public interface OnCheckPortAvailableListener{
        void onSuccess(String info);
        void onError(String errorInfo);
    }
}
