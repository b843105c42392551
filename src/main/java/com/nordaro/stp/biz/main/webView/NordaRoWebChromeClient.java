package com.nordaro.stp.biz.main.webView;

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
    public static ValueCallback<Uri[]> mFilePathCallback;
    private OnWebCallTakePicture onWebCallTakePicture;

    public interface OnWebCallTakePicture{
        void onWebCallTakePicture();
    }

    public NordaRoWebChromeClient(IOnLoadErrListener loadErrListener, IOnProgressChangedListener progressChangedListener) {
        this.loadErrListener = loadErrListener;
        this.progressChangedListener = progressChangedListener;
    }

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
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin,true,false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.e("NordaRoWebClient","onProgressChanged newProgress = " + newProgress);
        super.onProgressChanged(view, newProgress);
        progressChangedListener.onProgressChanged(newProgress);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mFilePathCallback = filePathCallback;
        if (onWebCallTakePicture != null){
            onWebCallTakePicture.onWebCallTakePicture();
        }
        return true;
    }

    public void setOnWebCallTakePicture(OnWebCallTakePicture onWebCallTakePicture) {
        this.onWebCallTakePicture = onWebCallTakePicture;
    }

    public interface IOnProgressChangedListener{
        void onProgressChanged(int progress);
    }


}
