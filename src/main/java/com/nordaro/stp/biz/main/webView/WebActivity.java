/*
 * Hosts a JS-bridge web view that loads the url extra and links the page with native features
 * through WebViewPresenter. onCreate reads the intent extras, passes them to the presenter with
 * this activity as its listener, and shows a loading dialog that loadFinish closes. Picture picks
 * and QR scans requested through the presenter start other activities. onActivityResult sends a
 * chosen image back as Base64 through mHandler, and a scanned code through the saved page
 * callback. When loadErr has recorded an error, loadFinish shows an error view whose picture
 * reloads the page on tap. Back presses step through the page history first.
 */
package com.nordaro.stp.biz.main.webView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordaro.commonutils.os.permission.PermissionMng;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.qrcode.QRCodeScanActivity;
import com.nordaro.commonutils.AndroidBug5497Workaround;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity implements iWebView,
        CallBackFunction,
        IOnLoadErrListener,
        NordaRoWebChromeClient.IOnProgressChangedListener, WebViewPresenter.OnSelectPicture,
        WebViewPresenter.OnScanQRCodeListener, WebViewPresenter.OnSetTitleListener {

    ImageView ivTitleBack;
    TextView tvTitle;
    BridgeWebView webAddVisitor;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    ProgressBar pb;
    LinearLayout webContainer;
    LinearLayout webErrView;
    ImageView webErrPic;
    LinearLayout mHeadView;
    /**
     * Title read from the intentTitle extra; it is shown until the page or the presenter sets
     * another one.
     */
    String title;

    private final String TAG = "WebActivity";
    private WebViewPresenter webViewPresenter;
    /**
     * Set by loadErr. loadFinish reads it to choose between the page and the error view, and only
     * the error-picture tap clears it before reloading.
     */
    private boolean mIsLoadErr;
    private NordaRoWebChromeClient nordaRoWebChromeClient;
    /**
     * Page callback saved by scanQR once camera permission is granted. onActivityResult answers it
     * with the scanned code and leaves it stored.
     */
    CallBackFunction function;


    @Override
    protected void wakeup(boolean isChangeUser) {
        // Only a user change triggers this: it reloads the original URL of the current history
        // entry and then sends the new token to the page through setParams.
        if (isChangeUser) {
            WebBackForwardList backForwardList = webAddVisitor.copyBackForwardList();
            WebHistoryItem currentItem = backForwardList.getCurrentItem();
            String url = currentItem.getOriginalUrl();
            Log.d(TAG, "wakeUpWeb: -------" + url);
            webAddVisitor.loadUrl(url);
            nativeCallJsSetParams(webAddVisitor);
        }
    }


    /**
     * As a CallBackFunction, this activity shows any reply data as the title, even empty data.
     */
    @Override
    public void onCallBack(String data) {
        Log.d(TAG, "onCallBack: " + data);
        if (!TextUtils.isEmpty(data)) {
            tvTitle.setText(data);
        } else {
            tvTitle.setText(data);
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        // At 100 the bar becomes INVISIBLE and keeps its space in the layout; any other value
        // shows it.
        if (progress == 100) {
            pb.setVisibility(View.INVISIBLE);
        } else {
            pb.setVisibility(View.VISIBLE);
        }
        pb.setProgress(progress);
    }

    @Override
    public void onSelectPicture() {
        // Opens the gallery for one image, with no camera and no compression; request code 1 is
        // matched in onActivityResult.
        PictureSelector.create(WebActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(false)
                .withAspectRatio(259, 413)
                .cropWH(259, 413)
                .hideBottomControls(true)
                .minimumCompressSize(30)
                .forResult(1);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            WebActivity.this.cancelLoadingDialog();
            String picPath = (String) message.obj;
            webViewPresenter.returnPath(picPath);
            // Returning false lets the Handler's own empty handleMessage run as well.
            return false;
        }
    });

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }

    @Override
    public void scanQR(final CallBackFunction function) {
        Log.d(TAG, "scanQR: ------------");
        // If permission is granted, it starts the scanner with request code 986 and saves the page
        // callback. If permission is denied, nothing starts and the callback gets no answer.
        PermissionMng.getInstance().requestCameraPermission(this, new PermissionMng.OnPermissionMngResultCallbackListener() {
            @Override
            public void passPermissons() {

                Intent intent = new Intent(WebActivity.this, QRCodeScanActivity.class);
                WebActivity.this.startActivityForResult(intent, 986);
                setFunction(function);
            }


            @Override
            public void forbitPermissons() {
            }
        });


    }

    @Override
    public void onTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The setSoftInputMode call after binding replaces this value with ADJUST_RESIZE alone, so
        // the hidden-keyboard flag set here does not stay.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_web_view);
        // Views must be bound before initHeadView and tvTitle.setText use them.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String spUrl = getIntent().getStringExtra("url");
        initHeadView();

        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        Dialogs.showLoadingDialog(this);

        String fidIntent = getIntent().getStringExtra("fid");
        String macIntent = getIntent().getStringExtra("mac");
        // auth defaults to 0 when the extra is absent, and it reaches the presenter only together
        // with a non-null mac.
        int authIntent = getIntent().getIntExtra("auth", 0);
        title = getIntent().getStringExtra("intentTitle");
        String familyMemberId = getIntent().getStringExtra("intentFamilyMemberId");
        tvTitle.setText(title);
        webViewPresenter = new WebViewPresenter(this);

        if (macIntent != null) {
            webViewPresenter.setmMac(macIntent, authIntent);
        }

        // The presenter receives the web view, the URL, fid, the family member id, this activity
        // in two listener roles, and a handler for page failure messages.
        webViewPresenter.initWebView(webAddVisitor, spUrl, this, fidIntent, familyMemberId, this, new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                // 257: the page failed to load
                if (message.what == 257) {
                    // This shows the same error view as loadFinish but leaves mIsLoadErr false, so
                    // tapping the error picture after this message does not reload.
                    webAddVisitor.setVisibility(View.GONE);
                    webErrView.setVisibility(View.VISIBLE);
                    webErrPic.setVisibility(View.VISIBLE);
                }
                return false;
            }
        }));
        webViewPresenter.setOnSelectPicture(this);
        webViewPresenter.setmOnScanQRListener(this);
        webViewPresenter.setmOnSetTitleListener(this);

        // Taps on the error picture reach onClick, which reloads only after a reported load error.
        webErrPic.setOnClickListener(this);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads the full physical display height in pixels by calling Display.getRealMetrics through
     * reflection; it returns 0 if the lookup or the call throws.
     */
    private int getHasVirtualKey() {
        int dpi = 0;
        android.view.Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog that is still open, so it does not outlive the activity's
        // window.
        Dialogs.dismissDialog();
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
    }



    /**
     * Returns Display.getHeight, which may leave out system decoration that getRealMetrics counts,
     * such as a navigation bar.
     */
    public int getNoHasVirtualKey() {
        int dpi = 0;
        android.view.Display display = getWindowManager().getDefaultDisplay();
        dpi = display.getHeight();
        return dpi;
    }

    private void nativeCallJsgoBack() {
        Log.d(TAG, "nativeCallJsgoBack: --------");
        // Lets the page step back in its own history through its goBack handler; the reply is only
        // logged.
        webAddVisitor.callHandler("goBack", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsgoBack : data" + data);
            }
        });
    }

    /**
     * Sends the token to the page's setParams handler as JSON. JSONObject.put with a null value
     * removes the key, so fid never appears. A token abc gives {"TwiAuth":"abc"}, and a null token
     * gives {}.
     */
    private void nativeCallJsSetParams(BridgeWebView webAddVisitor) {
        String token = STPUserMng.getInstance().getUserToken();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TwiAuth", token);
            jsonObject.put("fid", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Log.d(TAG, "nativeCallJsSetParams");


        webAddVisitor.callHandler("setParams", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d(TAG, "nativeCallJsSetParams : data" + data);
            }
        });
    }


    @Override
    public void gotoLoginPage() {
        filter("token404");
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void loadErr(String url) {
        mIsLoadErr = true;
    }

    @Override
    public void loadFinish(String url) {

        Log.d(TAG, "loadFinish: " + url);
        // isDestroyed needs API 17, so on older systems the dialog is left for onDestroy to close.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                Dialogs.dismissDialog();
            }
        }
        // A reported error swaps in the error view. Only a clean load shows the page and asks it
        // for its title and locality.
        if (mIsLoadErr) {

            webAddVisitor.setVisibility(View.GONE);
            webErrView.setVisibility(View.VISIBLE);
            webErrPic.setVisibility(View.VISIBLE);

        } else {
            webAddVisitor.setVisibility(View.VISIBLE);
            webErrView.setVisibility(View.GONE);
            webErrPic.setVisibility(View.GONE);

            webViewPresenter.nativeCallJsGetTitle(webAddVisitor);
            webViewPresenter.nativeCallJsSetLocality(webAddVisitor);
        }

    }

    @Override
    public void handleWebPageUrl(String url) {
        Log.d(TAG, "handleWebPageUrl: " + url);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                onBack();
                break;
            case R.id.web_err_pic:
                // The tap acts only after a load error. It hides every view, clears the flag and
                // reloads, and the next loadFinish shows either the page or the error view again.
                if (mIsLoadErr) {
                    webAddVisitor.setVisibility(View.GONE);
                    webErrView.setVisibility(View.GONE);
                    webErrPic.setVisibility(View.GONE);
                    mIsLoadErr = false;
                    webViewPresenter.reLoad();
                }
                break;
        }
    }

    private void onBack() {
        // If the web view has history, back goes to the page's goBack handler rather than
        // WebView.goBack; otherwise the activity closes.
        if (webAddVisitor.canGoBack()) {
            nativeCallJsgoBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return false;//防止调用父类方法阻止响应事件；
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and scans are ignored, so the page gets no answer for them.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // 图片选择结果
                final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Exactly one image is encoded, off the main thread because it reads the whole
                // file. mHandler receives the result, which is null if encoding failed.
                if (selectList.size() == 1) {
                    showLoadingDialog();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String pic = WebActivity.imageToBase64(selectList.get(0).getPath());
                            Message msg = Message.obtain();
                            msg.obj = pic;
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                }
            } else if (requestCode == 986) {
                // The scanner returns its text in the code extra, which is handed to the callback
                // saved by scanQR.
                String result = data.getStringExtra("code");
                Log.d(TAG, "onNewIntent: " + result);
                if (function != null) {
                    function.onCallBack(result);
                }
            }
        }
    }


    static class Location {
        String address;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(String path) {
        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data;
        String result = null;
        // available() sets the array length and one read fills it. Any exception leaves result
        // null, and finally closes the stream if it was opened.
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (final Exception e) {

            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // The Base64 text is built with NO_CLOSE, which does not include NO_WRAP, so it holds a
        // line break after every 76 characters.
        return result;
    }

}
