package com.nordaro.stp.base;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.nordaro.key.NordaRoBle;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;
import com.nordaro.stp.stpUtils.common.XiaomiPushUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: the app's start-up: preferences, network, Bluetooth key, WeChat and push.
 */
public class STPApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String MI_PUSH_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_PUSH_APP_KEY = "YOUR_MI_APP_KEY";
    /**
     * System property naming the platform server (e.g. http://127.0.0.1:8400). When it is set, every
     * request goes to that scheme, host and port, its path and query kept.
     */
    public static final String KEY_SERVER = "stp.server";

    public static IWXAPI mWxApi;
    private static STPApplication mInstance;

    public static STPApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        PreferenceUtils.getInstance().init(this);
        OkGo.getInstance().init(this);
        final HttpUrl server = HttpUrl.parse(System.getProperty(KEY_SERVER, ""));
        if (server != null) {
            OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl url = request.url().newBuilder().scheme(server.scheme())
                                    .host(server.host()).port(server.port()).build();
                            return chain.proceed(request.newBuilder().url(url).build());
                        }
                    }).build());
        }
        NordaRoBle.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }

    /**
     * Registers this device with Xiaomi push and binds the signed-in account to it.
     */
    public void registAndSetAccountXiaoMiPush() {
        MiPushClient.registerPush(this, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        XiaomiPushUtils.getInstance().bindAccount(this);
    }
}
