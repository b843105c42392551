/*
 * Wraps four POST requests to the user-management service, and each one reports back through its
 * own two-method listener. queryAreaById, queryHouseById and queryClassById build a query URL with
 * NordaRoNet.checkUrlKeyValue and send no body, while save posts a JSON string. Every request goes
 * through a NordaRoCallBack built with the caller's INordaRoFilter. A bean whose isSuccess is true
 * reaches the success method, and a bean with isSuccess false passes its getErrors text to the
 * error method. A transport error first runs the base callback's onError and then passes a fixed
 * failure text.
 */
package com.nordaro.stp.biz.main.user.userInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.biz.main.user.passByFace.AllowAreaBean;
import com.nordaro.stp.biz.main.user.passByFace.ClassesBean;
import com.nordaro.stp.biz.main.user.passByFace.HouseBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunnet.NordaRoNet;

import okhttp3.MediaType;

public class RequestInteractor {
    /**
     * Receives the result of queryAreaById: the decoded bean on success, or otherwise the server's
     * error text or the fixed failure text.
     */
    public interface OnQueryUnitListener {
        void onQuerySuccess(AllowAreaBean bean);
        void onQueryError(String msg);
    }

    /**
     * complexid is optional and is added only when non-null. type is always added, and a null type
     * is sent as an empty value. The listener is called from the network callback, so it must
     * remain usable until the request finishes.
     */
    public void queryAreaById(String complexid, INordaRoFilter iNordaRoFilter, final OnQueryUnitListener listener,String type){
        String url = "http://192.168.5.101:8400/User/UserManage/GetAllowAreaById";
        if (complexid!=null){
            url = NordaRoNet.checkUrlKeyValue(url,"complexid",complexid);
        }
        type = type==null?"":type;
        url = NordaRoNet.checkUrlKeyValue(url,"type",type);
        // Unlike the other three requests here, this one sets no Twi_Client or TwiAuth header.
        OkGo.<AllowAreaBean>post(url).execute(new NordaRoCallBack<AllowAreaBean>(AllowAreaBean.class,iNordaRoFilter) {
            @Override
            public void onSuccess(Response<AllowAreaBean> response) {
                AllowAreaBean allowAreaBean = response.body();
                // isSuccess is the server's own flag inside the bean, separate from the HTTP
                // outcome that chooses between onSuccess and onError.
                if (allowAreaBean.isSuccess()){
                    listener.onQuerySuccess(allowAreaBean);
                }else {
                    listener.onQueryError(allowAreaBean.getErrors());
                }

            }

            @Override
            public void onError(Response<AllowAreaBean> response) {
                // The base handler runs first, and then the listener gets the fixed failure text
                // rather than any server detail.
                super.onError(response);
                listener.onQueryError("请求失败");
            }
        });
    }
    public interface onQueryHouseListener{
        void onQuerySuccess(HouseBean bean);
        void onQueryError(String msg);
    }
    /**
     * The id is sent under the key allowareaid, the same key queryClassById uses. The request
     * carries the app client tag and the current user's token.
     */
    public void queryHouseById(String id, INordaRoFilter iNordaRoFilter, final onQueryHouseListener listener){
        String url = "http://192.168.5.101:8400/User/UserManage/GetHouseById";
        url = NordaRoNet.checkUrlKeyValue(url,"allowareaid",id);
        OkGo.<HouseBean>post(url).headers("Twi_Client","app").headers("TwiAuth", STPUserMng.getInstance().getUserToken()).execute(new NordaRoCallBack<HouseBean>(HouseBean.class,iNordaRoFilter) {
            @Override
            public void onSuccess(Response<HouseBean> response) {
                HouseBean houseBean = response.body();
                if (houseBean.isSuccess()){
                    listener.onQuerySuccess(houseBean);
                }else {
                    listener.onQueryError(houseBean.getErrors());
                }
            }

            @Override
            public void onError(Response<HouseBean> response) {
                super.onError(response);
                listener.onQueryError("请求失败");
            }
        });
    }
    public interface onQueryClassListener{
        void onQuerySuccess(ClassesBean bean);
        void onQueryError(String msg);
    }
    /**
     * Follows the same flow as queryHouseById and is also keyed by allowareaid, but it decodes a
     * ClassesBean.
     */
    public void queryClassById(String id, INordaRoFilter iNordaRoFilter, final onQueryClassListener listener){
        String url = "http://192.168.5.101:8400/User/UserManage/GetClassById";
        url = NordaRoNet.checkUrlKeyValue(url,"allowareaid",id);
        OkGo.<ClassesBean>post(url).headers("Twi_Client","app").headers("TwiAuth", STPUserMng.getInstance().getUserToken()).execute(new NordaRoCallBack<ClassesBean>(ClassesBean.class,iNordaRoFilter) {
            @Override
            public void onSuccess(Response<ClassesBean> response) {
                ClassesBean classesBean = response.body();
                if (classesBean.isSuccess()){
                    listener.onQuerySuccess(classesBean);
                }else {
                    listener.onQueryError(classesBean.getErrors());
                }
            }

            @Override
            public void onError(Response<ClassesBean> response) {
                super.onError(response);
                listener.onQueryError("请求失败");
            }
        });
    }
    public interface onSaveUserInfoListener{
        void onSaveSuccess(SaveUserInfoBean bean);
        void onSaveError(String msg);
    }
    /**
     * json is sent unchanged as the application/json body. The token is read from STPUserMng at
     * call time, so a login change made before the call is picked up.
     */
    public void save(String json, INordaRoFilter iNordaRoFilter, final onSaveUserInfoListener listener){
        String url = "http://192.168.5.101:8400/User/v2/UserManage/SaveUserInfo";
        OkGo.<SaveUserInfoBean>post(url)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client","app")
                .upString(json, MediaType.parse("application/json")).execute(new NordaRoCallBack<SaveUserInfoBean>(SaveUserInfoBean.class,iNordaRoFilter) {
            @Override
            public void onSuccess(Response<SaveUserInfoBean> response) {
                SaveUserInfoBean saveUserInfoBean = response.body();
                // A missing body is treated as a failure and is reported with the same fixed text
                // that onError uses.
                if (saveUserInfoBean!=null&&saveUserInfoBean.isSuccess()){
                    listener.onSaveSuccess(saveUserInfoBean);
                }else {
                    listener.onSaveError(saveUserInfoBean == null ? "请求失败" : saveUserInfoBean.getErrors());
                }
            }

            @Override
            public void onError(Response<SaveUserInfoBean> response) {
                super.onError(response);
                listener.onSaveError("请求失败");
            }
        });
    }
}
