// Stand-in for OkGo 3 (com.lzy.okgo): builds requests and hands them to OkHttp; answers come back on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;
    private Handler mDelivery;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        mDelivery = new Handler(app.getMainLooper());
        return this;
    }

    /** The main-thread handler that delivers the answers. */
    public Handler getDelivery() {
        if (mDelivery == null) throw new IllegalStateException("please call OkGo.getInstance().init() first");
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls())
            if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : okHttpClient.dispatcher().runningCalls())
            if (tag.equals(call.request().tag())) call.cancel();
    }
}
