/*
 * Bridges the WebView's browser-chrome events to the app. It shows a dialog for page location
 * requests and rejects every other web permission request. It forwards load progress to a
 * listener. For file inputs it stores the page's callback in a static field and asks a registered
 * listener to take a picture; whatever code later reads mFilePathCallback must answer that
 * callback.
 */
package com.nordaro.stp.biz.main.webView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NordaRoWebChromeClient extends WebChromeClient {
    IOnLoadErrListener loadErrListener;
    IOnProgressChangedListener progressChangedListener;
    /**
     * Static so code outside this instance can deliver the chosen file URIs; each new file request
     * overwrites the previous callback.
     */
    public static ValueCallback<Uri[]> mFilePathCallback;
    private OnWebCallTakePicture onWebCallTakePicture;
    private final Context context;

    public interface OnWebCallTakePicture{
        void onWebCallTakePicture();
    }

    public NordaRoWebChromeClient(Context context, IOnLoadErrListener loadErrListener, IOnProgressChangedListener progressChangedListener) {
        this.context = context;
        this.loadErrListener = loadErrListener;
        this.progressChangedListener = progressChangedListener;
    }

    /**
     * The older file-chooser entry points with an accept type both end in the single-argument form
     * below.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooser(valueCallback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The choice is passed with retain set to false, so WebView does not remember it and the
        // same origin is asked again on its next request.
        new AlertDialog.Builder(context).setTitle("提示").setMessage(origin + " 请求获取你的位置")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin,true,false);
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin,false,false);
                    }
                }).show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.e("NordaRoWebClient","onProgressChanged newProgress = " + newProgress);
        super.onProgressChanged(view, newProgress);
        // Called on every progress step; the listener passed to the constructor must not be null
        // or this throws.
        progressChangedListener.onProgressChanged(newProgress);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Every camera, microphone or other resource request from the page is refused.
        request.deny();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mFilePathCallback = filePathCallback;
        if (onWebCallTakePicture != null){
            onWebCallTakePicture.onWebCallTakePicture();
        }
        // Returning true tells WebView this client owns the callback, so the page's file input
        // waits until the stored callback is invoked.
        return true;
    }

    public void setOnWebCallTakePicture(OnWebCallTakePicture onWebCallTakePicture) {
        this.onWebCallTakePicture = onWebCallTakePicture;
    }

    public interface IOnProgressChangedListener{
        void onProgressChanged(int progress);
    }


}
