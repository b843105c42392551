/*
 * Watches page loads for the jsbridge-enabled WebView. Three kinds of network-level error are
 * reported to the load-error listener by name, and every resource URL is handed to the same
 * listener. Page completion notifies the listener and stops a per-page watchdog timer. If a page
 * starts and does not finish in time, the watchdog posts message 257 to the handler supplied by
 * the caller.
 */
package com.nordaro.stp.biz.main.webView;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.util.Timer;
import java.util.TimerTask;

public class NordaRoWebClient extends BridgeWebViewClient {
    private String TAG = "NordaRoWebClient";

    private IOnLoadErrListener loadErrListener;
    private Handler mHandler; //加载网页超时的handler
    private long timeout = 5000L; //timer超时阈值
    /**
     * Set on page start and cleared on page finish; the watchdog reports only while it is still
     * true.
     */
    private boolean overtime = false; //加载网页是否超时
    private Timer timer;

    public NordaRoWebClient(BridgeWebView webView, IOnLoadErrListener loadErrListener, Handler mHandler) {
        super(webView);
        this.loadErrListener = loadErrListener;
        this.mHandler = mHandler;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("NordaRoWebClient","onReceivedError error code = " + errorCode);
        // Other error codes are logged but reach no listener.
        switch (errorCode){
            case ERROR_HOST_LOOKUP: // 网络未连接
                loadErrListener.loadErr("ERROR_HOST_LOOKUP");
                break;
            case ERROR_CONNECT:
                loadErrListener.loadErr("ERROR_CONNECT");
                break;
            case ERROR_TIMEOUT:
                loadErrListener.loadErr("ERROR_TIMEOUT");
                break;
        }
    }


    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Log.d(TAG, "onLoadResource: ");
        loadErrListener.handleWebPageUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // Only one watchdog exists at a time; a new page start cancels the previous one before
        // replacing it.
        if (timer != null) {
            timer.cancel();
        }
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        overtime = true;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The first run comes after the 5000 ms schedule delay plus this 5000 ms sleep, so
                // a timeout is reported about 10 seconds after page start. The identity check
                // stops a superseded timer from reporting for a later page.
                if (overtime && timer == currentTimer){
                    mHandler.sendEmptyMessage(257);
                }
                // Cancelling here stops the 1 ms repeat period, so each timer runs its task once.
                currentTimer.cancel();
                currentTimer.purge();
            }
        };
        currentTimer.schedule(task,timeout,1);
    }

    @Override
    public void onPageFinished(WebView view, String url){
        super.onPageFinished(view, url);
        Log.e("NordaRoWebClient","onPageFinished");
        loadErrListener.loadFinish(url);
        overtime = false;
        timer.cancel();
        timer.purge();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Log.e("NordaRoWebClient","onReceivedHttpError error code = " + errorResponse.getStatusCode());
    }
}
