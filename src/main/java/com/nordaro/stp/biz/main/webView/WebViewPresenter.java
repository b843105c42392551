/*
 * Configures a jsbridge WebView and defines the message contract between the page and the app.
 * initWebView applies settings, installs the chrome and page clients and loads the target URL. It
 * then registers handlers the page can call (close, location, login, parameters, photo, QR scan,
 * title) and pushes parameters and a title request to the page. Listener setters connect the
 * hosting screen for title, scan and photo events, and returnPath later sends a chosen file back
 * in chunks. The stored target URL is both reloaded by reLoad and used to decide whether getParams
 * may answer with credentials.
 */
package com.nordaro.stp.biz.main.webView;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPresenter {

    private BridgeWebView webView;
    private iWebView iWebView;
    private String mMac;
    /**
     * Sent to the page as the auth field; stays 0 unless setmMac is called.
     */
    private int auth = 0;
    private String mFId;
    private String mMemberId;

    public interface OnScanQRCodeListener{
       void scanQR(CallBackFunction function);
    }

    public interface OnSelectPicture {
        void onSelectPicture();
    }

    interface OnSetTitleListener {
        void onTitle(String title);
    }

    OnSetTitleListener mOnSetTitleListener;
    OnScanQRCodeListener mOnScanQRListener;
    private String url;
    private static final String TAG = WebViewPresenter.class.getSimpleName();
    private OnSelectPicture onSelectPicture;


    WebViewPresenter(iWebView iView){
        iWebView = iView;
    }

    public void initWebView(BridgeWebView mWebView,
                            String targetUrl,
                            IOnLoadErrListener iOnLoadErrListener,
                            String fId,
                            String memberId,
                            NordaRoWebChromeClient.IOnProgressChangedListener onProgressChangedListener,
                            Handler handler) {
        webView = mWebView;
        url = targetUrl;
        mFId = fId;
        mMemberId = memberId;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        // Pages loaded from file URLs still cannot read other origins, even though file access
        // itself is allowed above.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP subresources may load inside an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new NordaRoWebChromeClient(webView.getContext(),iOnLoadErrListener,onProgressChangedListener));
        webView.setWebViewClient(new NordaRoWebClient(webView,iOnLoadErrListener,handler));
        webView.loadUrl(targetUrl);
        jsCallNativePopWeb(webView);
        jsCallNativeGetLocality(webView);
        jsCallNativeTologin(webView);
        // setParams is pushed once here, with the token, ids, MAC and auth held at this moment;
        // later setmMac calls are not resent unless this runs again.
        nativeCallJsSetParams(webView);
        jsCallNativeGetParams(webView);
        jsCallNativeSelectPicture(webView);
        jsCallNativeQRCode(webView);
        nativeCallJsGetTitle(webView);
        jsCallNativeSetTitle(webView);
        nativeCallJsSend(webView);
    }

    /**
     * Must run before initWebView for the MAC and auth to appear in setParams and getParams, since
     * both build their JSON during initWebView.
     */
    void setmMac(String mac,int au){
        mMac = mac;
        auth = au;
    }

    public void nativeCallJsGoBack (){
        webView.callHandler("goBack", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG,"nativeCallJsSetParams : data" + data);
            }
        });
    }

    public void nativeCallJsGetTitle (BridgeWebView bridgeWebView){
        // The iWebView implementation is cast to CallBackFunction, so the object passed to the
        // constructor must implement both or this throws ClassCastException.
        bridgeWebView.callHandler("getTitle", "data from Java", (CallBackFunction) iWebView);
    }

    private void nativeCallJsSend(BridgeWebView webView){
        webView.send("hello");
    }

    public void reLoad(){
        webView.loadUrl(url);
    }

    private void nativeCallJsSetParams(BridgeWebView bridgeWebView){
        String twiauth = STPUserMng.getInstance().getUserToken();
        JSONObject object = new JSONObject();
        try {
            object.put("TwiAuth",twiauth);
            object.put("fid",mFId);
            object.put("memberId",mMemberId);
            // complexId is put as null when no user is logged in; JSONObject.put with a null value
            // removes the key, so the page then gets no complexId field.
            object.put("complexId",STPUserMng.getInstance().getCurrentUser() == null ? null : STPUserMng.getInstance().getCurrentUser().getComplexId());
            // The mac key is added only when a MAC has been set; auth is always sent.
            if (mMac != null){
                object.put("mac",mMac);
            }
            object.put("auth",auth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        Log.d(TAG, "nativeCallJsSetParams: json " + json);
        bridgeWebView.callHandler("setParams", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG,"nativeCallJsSetParams : data" + data);
            }
        });
    }

    public void nativeCallJsSetLocality(BridgeWebView bridgeWebView){

        String province = PreferenceUtils.getInstance().getStringValue("location_province");
        String city = PreferenceUtils.getInstance().getStringValue("location_city");
        String district = PreferenceUtils.getInstance().getStringValue("location_district");
        // Gson writes the district under the key region, taken from the location class's field
        // names.
        String json = new Gson().toJson(new location(province,city,district));
        Log.d(TAG, "nativeCallJsSetLocality: json " + json);

        bridgeWebView.callHandler("setLocality", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG,"nativeCallJsSetParams : data" + data);
            }
        });
    }

    private void jsCallNativePopWeb(BridgeWebView bridgeWebView){
        bridgeWebView.registerHandler("popWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG,"jsCallNativePopWeb handler: " + data);
                function.onCallBack("hi,good boby");
                iWebView.finishActivity();
            }
        });
    }

    private void jsCallNativeGetParams(BridgeWebView bridgeWebView){
        String twiauth = STPUserMng.getInstance().getUserToken();
        JSONObject object = new JSONObject();
        try {
            object.put("TwiAuth",twiauth);
            object.put("fid",mFId);
            if (mMac != null){
                object.put("mac",mMac);
            }
            object.put("auth",auth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is built once at registration, so later token or setmMac changes do not reach
        // getParams.
        String json = object.toString();

        bridgeWebView.registerHandler("getParams", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG,"jsCallNativeGetParams handler: " + data);
                // A page on a different host or scheme from the target URL gets an empty object
                // instead of the token.
                if (!isTrustedPage(bridgeWebView)) {
                    function.onCallBack("{}");
                    return;
                }
                function.onCallBack(json);
            }
        });
    }

    /**
     * Compares the WebView's current URL with the stored target URL by host and scheme only,
     * ignoring case, path and port. For example, another path on the same host over the same
     * scheme matches, while the same host over http against an https target does not. Either URL
     * being null gives false.
     */
    private boolean isTrustedPage(BridgeWebView view) {
        String current = view.getUrl();
        if (current == null || url == null) {
            return false;
        }
        Uri cur = Uri.parse(current);
        Uri target = Uri.parse(url);
        return cur.getHost() != null && cur.getHost().equalsIgnoreCase(target.getHost())
                && cur.getScheme() != null && cur.getScheme().equalsIgnoreCase(target.getScheme());
    }

    private void jsCallNativeSelectPicture(BridgeWebView bridgeWebView){
        bridgeWebView.registerHandler("openPhoto", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG,"jsCallNativeGetParams handler: " + data);
                // The page is answered with an empty string at once; the picked file arrives later
                // through returnPath and the setFilePath handler.
                function.onCallBack("");
                if (onSelectPicture != null){
                    onSelectPicture.onSelectPicture();
                }
            }
        });
    }

    /**
     * Sends the path string to the page in pieces of at most 1,500,000 characters, one setFilePath
     * call each, with end set to true on the last piece only. For a 3,200,000-character string,
     * packCount is ceil(2.13) = 3: pieces cover 0 to 1.5M, 1.5M to 3M, and 3M to 3.2M, the last
     * carrying end. An empty string gives zero pieces and nothing is sent; a null path throws.
     */
    public void returnPath(String path){
        JSONObject object = new JSONObject();
        try {
            int packSize = 1500000;
            int packCount = (int) Math.ceil(((float)path.length())/packSize);
            for (int i=0; i<packCount ; i++){
                if (( i + 1 ) * packSize >= path.length()){
                    // The same JSONObject is reused, so filePath is overwritten on each pass and
                    // end is added only when this piece reaches the string's end.
                    object.put("end",true);
                    object.put("filePath",path.substring(i * packSize, path.length()));
                }else {
                    object.put("filePath",path.substring(i * packSize, ( i + 1 ) * packSize));
                }
                String json = object.toString();
                Log.d(TAG, "nativeCallJsSetParams: json " + json);
                if (json.contains("end")){
                    Log.e(TAG, "有end; i => " + i );
                }
                webView.callHandler("setFilePath", json, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.d(TAG,"nativeCallJsSetFilePath : data" + data);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void setmOnSetTitleListener(OnSetTitleListener mOnSetTitleListener) {
        this.mOnSetTitleListener = mOnSetTitleListener;
    }

    private void jsCallNativeSetTitle(BridgeWebView bridgeWebView){
       bridgeWebView.registerHandler("setTitle", new BridgeHandler() {
           @Override
           public void handler(String data, CallBackFunction function) {
               Log.d(TAG,"jsCallNativeSetTitle handler: " + data);
               // Without a listener the title is dropped; the page's callback is not answered in
               // either case.
               if (mOnSetTitleListener != null){
                   mOnSetTitleListener.onTitle(data);
               }
           }
       });
    }

    public void setmOnScanQRListener(OnScanQRCodeListener mOnScanQRListener) {
        this.mOnScanQRListener = mOnScanQRListener;
    }

    public void setOnSelectPicture(OnSelectPicture onSelectPicture) {
        this.onSelectPicture = onSelectPicture;
    }

    private void jsCallNativeQRCode(BridgeWebView bridgeWebView){
        bridgeWebView.registerHandler("getQRCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG,"jsCallNativeQRCode handler: " + data);
                if (mOnScanQRListener != null){
                    // The bridge callback is handed over so the listener can answer with the scan
                    // result later; with no listener the page gets no reply.
                    mOnScanQRListener.scanQR(function);
                }
            }
        });
    }
    private void jsCallNativeTologin(BridgeWebView bridgeWebView){
        bridgeWebView.registerHandler("toLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG,"jsCallNativeTologin handler: " + data );
                iWebView.gotoLoginPage();
            }
        });
    }

    private void jsCallNativeGetLocality(BridgeWebView bridgeWebView){
        bridgeWebView.registerHandler("getLocality", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG,"jsCallNativeGetLocality handler: " + data);
                // Values are read from preferences on every call, unlike getParams, so the page
                // sees the latest stored location.
                String json = new Gson().toJson(new location(PreferenceUtils.getInstance().getStringValue("location_province"),PreferenceUtils.getInstance().getStringValue("location_city"),PreferenceUtils.getInstance().getStringValue("location_district")));
                function.onCallBack(json);
            }
        });
    }

    private void getCurrentLocation(){


    }

    /**
     * Field names become the JSON keys sent to the page, so renaming them changes the bridge
     * contract.
     */
    class location{
        String province;
        String city;
        String region;


        public location(String province, String city, String region) {
            this.province = province;
            this.city = city;
            this.region = region;
        }
    }

}
