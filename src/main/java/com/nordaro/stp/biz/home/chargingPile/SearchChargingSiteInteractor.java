/*
 * Sends charging site searches to a server as JSON POST requests through OkGo. One search goes by
 * area name with paging set by the caller, the other by latitude and longitude with a fixed page.
 * Both hand the parsed site list or an error message to a listener. Both requests carry the
 * current user's token and a client header, and results arrive asynchronously through the
 * NordaRoCallBack subclass. There are two listener interfaces because each endpoint parses into
 * its own bean type.
 */
package com.nordaro.stp.biz.home.chargingPile;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.stp.biz.home.chargingPile.bean.SiteBean;
import com.nordaro.stp.biz.home.chargingPile.searchAddress.NearSiteBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchChargingSiteInteractor {

    /**
     * 从服务器端加载数据
     */
    public void loadSiteByAreaName(int page, int pageSize, String areaName, final OnSearchSiteByAreaNameListener mListener){
        JSONObject params = new JSONObject() ;
        // A JSONException here is only logged, and the request is still sent with whatever fields
        // were added.
        try {
            params.put("areaName", areaName);
            params.put("page", page);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyJson = params.toString();
        // The body is uploaded as a string with a JSON media type. The user token is read at
        // request time, so it belongs to whoever is signed in when the call is made.
        PostRequest<SiteBean> request = OkGo.<SiteBean>post("https://api.example/chargingPile/getSiteListByAreaName")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())//设置头信息
                .headers("Twi_Client", "app")
                .upString(bodyJson, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<SiteBean>(SiteBean.class) {
            @Override
            public void onSuccess(Response<SiteBean> response) {
                //解析数据

                SiteBean siteBean = response.body();
                // The listener gets the site list only when both the anCh part and its page are
                // present; otherwise the error callback fires instead.
                SiteBean.AnChBean anChBean = siteBean.getAnCh();
                //请求成功
                if (anChBean != null && anChBean.getPage()!= null) {
                    List<SiteBean.AnChBean.PageBean.ListBean> siteArray = anChBean.getPage().getList();
                    mListener.onSearchSuccess(siteArray);
                }else{
                    mListener.onSearchError("充电桩站点");
                }
            }
            @Override
            public void onError(Response<SiteBean> response) {
                // super.onError runs first, so the base callback's own error handling happens
                // before the listener is told.
                super.onError(response);
                mListener.onSearchError("数据获取失败");
            }
        });
    }

    /**
     * 从服务器端加载数据，通过经纬度数据加载网络数据
     */
    public void loadSiteByLatlng(double latitude, double longitude, final OnSearchSiteByLatLngListener mListener){
        JSONObject params = new JSONObject() ;
        try {
            params.put("lat", latitude);
            params.put("lon", longitude);
            // Paging is fixed to page 0 with 50 sites, so nearby sites beyond that count are not
            // fetched.
            params.put("page", 0);
            params.put("pageSize", 50);
        } catch (JSONException e) {
            e.printStackTrace();
            mListener.onSearchError(e.getMessage());
        }
        String bodyJson = params.toString();
        PostRequest<NearSiteBean> request = OkGo.<NearSiteBean>post("https://api.example/chargingPile/getNearbySiteList")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())//设置头信息
                .headers("Twi_Client", "app")
                .headers("appKey", "YOUR_APP_KEY")
                .headers("appSecret","YOUR_APP_SECRET")
                .upString(bodyJson, MediaType.parse("application/json"));
        request.execute(new NordaRoCallBack<NearSiteBean>(NearSiteBean.class) {
            @Override
            public void onSuccess(Response<NearSiteBean> response) {
                //解析数据
               final NearSiteBean siteBean = response.body();
                //请求成功
                if (siteBean.getAnCh() != null && "1".equals(siteBean.getAnCh().getCode()) && siteBean.getAnCh().getPage() != null) {
                    List<NearSiteBean.AnChBean.PageBean.ListBean> siteArray = siteBean.getAnCh().getPage().getList();
                    mListener.onSearchSuccess(siteArray);
                }else{
                    mListener.onSearchError("获取充电桩站点失败");
                }
            }
            @Override
            public void onError(Response<NearSiteBean> response) {
                super.onError(response);
                mListener.onSearchError("数据获取失败");
            }
        });
    }

    /**
     * Listener for the coordinate search. Its list type differs from the area search listener's,
     * so each caller implements the one that matches its request.
     */
    public interface OnSearchSiteByLatLngListener{
        //当搜索正常时回调
        void onSearchSuccess(List<NearSiteBean.AnChBean.PageBean.ListBean> list);
        //当搜索失败时回调
        void onSearchError(String msg);
    }

    public interface OnSearchSiteByAreaNameListener{
        //当搜索正常时回调
        void onSearchSuccess(List<SiteBean.AnChBean.PageBean.ListBean> list);
        //当搜索失败时回调
        void onSearchError(String msg);
    }


}
