/*
 * Uploads a face photo from a local file path, and can attach a face-image address to a visitor
 * appointment record. Each outcome is reported through OnInteractorListener as an address string
 * or a failure message. Both requests carry the current user token and a client marker as headers,
 * and both are handled by NordaRoCallBack, which also receives the caller's filter. The class
 * keeps no fields, so the two requests share no state and can be called in any order.
 */
package com.nordaro.stp.biz.main.user.Interactor;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip.AddVisitorFaceBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;
import com.nordaro.yiyunnet.NordaRoNet;

import java.io.File;
import java.util.List;

/**
 * 添加人脸图片交互类
 */
public class AddFacePictureInteractor {

    /**
     * @param filter 过滤器
     * @param path 图片路径
     * @param mListener 添加人脸图片回调
     */
    public void addFacePicture(INordaRoFilter filter, String path, final OnInteractorListener mListener) {
        //没有获取到图片路径
        if (StringUtils.isBlank(path)) {
            // A blank path fails at once with a prompt to obtain a picture first, and no request
            // is sent.
            mListener.onFailure("请先获取图片");
            return;
        }

        File file = new File(path);
        String postUrl = "http://192.168.5.101:8400/Pedestrian/SmallFileUpload/FaceUploadNew";
        // The file is sent as a form field named file, and the token is read from STPUserMng when
        // the request is built.
        PostRequest mPostRequest = OkGo.post(postUrl)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .params("file", file);
        mPostRequest.execute(new NordaRoCallBack<AddFacePictureInteratorBean>(AddFacePictureInteratorBean.class, filter) {
            @Override
            public void onSuccess(Response<AddFacePictureInteratorBean> response) {
                AddFacePictureInteratorBean body = response.body();
                List<String> result = body.getResult();
                // Success needs a true state flag and a non-empty result list, and only the first
                // entry is passed on: with result [a, b] the listener receives a.
                if (body.isState() && result.size() > 0) {
                    mListener.onSuccess(result.get(0));
                } else {
                    mListener.onFailure("上传人脸信息失败");
                }
            }

            @Override
            public void onError(Response<AddFacePictureInteratorBean> response) {
                // The base error handling runs first, then the caller gets a generic
                // network-failure message.
                super.onError(response);
                mListener.onFailure("网络请求失败");
            }
        });
    }

    public void bindFaceUrlToFamilyMember() {

    }

    public void bindFaceUrlToUser() {

    }

    public void managerBindFaceUrlToUser() {

    }

    /**
     * 绑定人脸图地址到访客预约单
     *
     * @param data 人脸图片地址
     * @param visitornumber 访客记录id
     */
    public void bindFaceUrlToVisitorTrip(INordaRoFilter filter, String data, String visitornumber, final OnInteractorListener mlistener) {
        // The visitor record id is joined to the URL under the key vid, while the face address
        // travels in the request body as furl.
        String postUrl = NordaRoNet.checkUrlKeyValue("http://192.168.5.101:8400/Visitor/v2/VsitorRecord/AddVisitorFaceUrlAsync", "vid", visitornumber);

        OkGo.<AddVisitorFaceBean>post(postUrl)
                .params("furl", data)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<AddVisitorFaceBean>(AddVisitorFaceBean.class, filter) {
                    @Override
                    public void onSuccess(Response<AddVisitorFaceBean> response) {
                        AddVisitorFaceBean body = response.body();
                        // On success the listener receives the face URL from the response data
                        // rather than the data argument; otherwise it receives the server's error
                        // text.
                        if (body.isSuccess()) {
                            mlistener.onSuccess(body.getData().getFaceurl());
                        }else {
                            mlistener.onFailure(body.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<AddVisitorFaceBean> response) {
                        super.onError(response);
                        mlistener.onFailure("网络请求失败");
                    }
                });
    }

    /**
     * Shared by both requests: each handled response results in a call to one of these two
     * methods.
     */
    public interface OnInteractorListener {
        /**
         * @param faceUrl 人脸图片地址
         */
        void onSuccess(String faceUrl);

        void onFailure(String msg);
    }
}
