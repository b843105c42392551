/*
 * Screen that links a phone number to a login using the openid and unionid passed in the launching
 * Intent, in three server round trips. The user first fetches a picture code, which arrives as
 * Base64 image data. The user then types that code with the phone number to request an SMS code,
 * and finally submits the phone number and SMS code together with the Intent IDs to log in. Each
 * request is a POST whose NordaRoCallBack reports failure by toast. A successful login stores the
 * returned access token in STPUserMng and replaces this screen with MainActivity. A successful SMS
 * request starts a countdown on the send button through MyHandler, and onDestroy cancels any
 * pending ticks.
 */
package com.nordaro.stp.biz.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.os.OSUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.login.bean.GetVerifyCodeBean;
import com.nordaro.stp.biz.login.bean.LoginByWXBean;
import com.nordaro.stp.biz.login.bean.PicCodeBean;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunnet.NordaRoNet;

import java.lang.ref.WeakReference;

public class WXLoginWithPhoneActivity extends BaseActivity {
    private static final String TAG = "WXLoginWithPhone";
    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binder and are
     * null before that call.
     */
    EditText etPhoneNum;
    EditText etPicCode;
    TextView tvGetPicCode;
    EditText etPhoneVerifyCode;
    TextView tvSendPhoneVerifyCode;
    Button btnSubmit;
    CardView cardviewSubmit;
    ImageView ivPicCode;
    LinearLayout mHeadView;
    TextView tvTitle;

    /**
     * This is the what code for every countdown tick; arg1 carries the seconds left.
     */
    private static final int MESSAGE_START_COUNT_DOWN = 1;
    private static final int MESSAGE_COUNT_DOWN = 2;


    /**
     * These are read from the launching Intent in initData and are null when an extra is absent;
     * loginWithPhone rejects an empty openid.
     */
    String value_wx_openid = null;
    String value_wx_unionid = null;
    String value_wx_code = null;
    /**
     * startCountDown creates a new handler on each call, so this stays null until the first
     * successful SMS request.
     */
    public MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxlogin_with_phone);
        // Views must be bound before initHeadView runs, because it dereferences tvTitle and
        // mHeadView.
        ButterKnife.bind(this);

        initHeadView();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        value_wx_openid = intent.getStringExtra("value_wx_openid");
        value_wx_unionid = intent.getStringExtra("value_wx_unionid");
        value_wx_code = intent.getStringExtra("value_wx_code");
    }

    private void initHeadView() {
        tvTitle.setText("手机验证");
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The header height is 44dp plus the status bar. For example, if dp2px gives 132px and the
        // bar is 72px, the header is 204px.
        layoutParams.height = ScreenUtils.dp2px(this, 44.0f) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);
        // The device ID goes into the shared Cache.UUID because all three requests send it;
        // getPicCode refuses to run while it is null or empty.
        Cache.UUID = OSUtils.getUniqueID(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The picture-code text and the image both fetch a new picture code, so tapping the
            // image replaces it.
            case R.id.tv_get_pic_code:
            case R.id.iv_pic_code:
                getPicCode();
                break;
            case R.id.tv_send_phone_verify_code:
                sendPhoneVerrifyCode(etPhoneNum.getText().toString(), etPicCode.getText().toString());
                break;
            case R.id.btn_submit:
                // Login sends the typed phone number and SMS code plus the two IDs from the
                // Intent; the typed picture code is not part of this request.
                String account = etPhoneNum.getText().toString();
                String unionid = value_wx_unionid;
                String openid = value_wx_openid;
                String code = etPhoneVerifyCode.getText().toString();
                loginWithPhone(account,unionid,openid,code);
                break;
        }
    }

    public void getPicCode() {
        if (Cache.UUID == null || Cache.UUID.isEmpty()) {
            toast("未获取手机uuid");
            return;
        }
        PostRequest<PicCodeBean> mGetPciCodeRequest = OkGo.<PicCodeBean>post("http://192.168.5.101:8400/User/UserManage/GetVerificationCode")
                .params("uuid", Cache.UUID);
        mGetPciCodeRequest.headers("Twi_Client", "app");
        mGetPciCodeRequest.execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class,this) {
            @Override
            public void onSuccess(Response<PicCodeBean> response) {
                // getData holds the image as Base64. A decode exception is caught and shown as a
                // toast. decodeByteArray returns null for bytes that are not an image, which
                // leaves ivPicCode blank.
                String base64Str = response.body().getData();
                try {
                    byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // The text prompt is replaced by the image after the first code arrives, so
                    // later refreshes come from taps on the image.
                    tvGetPicCode.setVisibility(View.GONE);
                    ivPicCode.setVisibility(View.VISIBLE);
                    ivPicCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(e.getMessage());
                }
            }

            @Override
            public void onError(Response<PicCodeBean> response) {
                super.onError(response);
                toast(response.message());
            }
        });
    }

    /**
     * 发送短信验证码,成功后开始倒计时
     */
    public void sendPhoneVerrifyCode(String phoneNum, String picCode) {
        String uuid = Cache.UUID;
        String twiAuth = STPUserMng.getInstance().getUserToken();
        // Only emptiness is checked locally; when either field is empty, no request is sent and no
        // loading dialog appears.
        if (TextUtils.isEmpty(phoneNum)) {
            toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(picCode)) {
            toast("图形码不能为空");
            return;
        }
        // Both onSuccess and onError cancel this dialog, so every completed request dismisses it.
        showLoadingDialog();
        PostRequest<GetVerifyCodeBean> postRequest = OkGo.<GetVerifyCodeBean>post("http://192.168.5.101:8400/User/UserManage/SendPhoneCode")
                .params("uuid", uuid)
                .params("phoneNum", phoneNum)
                .params("graphicCode", picCode)
                .params("TwiAuth", twiAuth);
        postRequest.execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class,this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<GetVerifyCodeBean> response) {
                cancelLoadingDialog();
                GetVerifyCodeBean body = response.body();
                // The rate-limit code is checked before isSuccess, so that code always gets the
                // too-many-sends message whatever isSuccess reports.
                if ("isv.BUSINESS_LIMIT_CONTROL".equals(body.getCode())) {
                    toast(R.string.send_times_too_lot);
                } else if (body.isSuccess()) {
                    // The countdown starts only on success, so the send button stays enabled after
                    // a rejected or failed request.
                    startCountDown(60);
                    toast("短信已发送");
                } else {
                    toast(body.getErrors());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<GetVerifyCodeBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                toast(R.string.net_err_hint);
            }
        });

    }

    private void startCountDown(int countdown) {
        // The button stays disabled until MyHandler's countdown reaches zero.
        tvSendPhoneVerifyCode.setEnabled(false);
        mHandler = new MyHandler(this);
        Message msg = mHandler.obtainMessage();
        msg.what = MESSAGE_START_COUNT_DOWN;
        msg.arg1 = countdown;
        // Calling handleMessage directly shows the first value at once on this thread. Later ticks
        // come through sendMessageDelayed, one per second. For 60, the button shows 60s down to
        // 0s, which is 61 values over about 60 seconds, and then reverts.
        mHandler.handleMessage(msg);
    }

    /**
     * 完成登陆操作
     */
    public void loginWithPhone(String account, String unionid, String openid, String code) {
        if (TextUtils.isEmpty(account)) {
            toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(openid)) {
            toast("openid不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("code不能为空");
            return;
        }
        // Each checkUrlKeyValue call receives the previous result plus one more name and value, so
        // the five calls build up a single URL.
        String url = NordaRoNet.checkUrlKeyValue("http://192.168.5.101:8400/Authorization/Token/LoginWXPhoneAsync", "account", account);
        url = NordaRoNet.checkUrlKeyValue(url, "uuid", Cache.UUID);
        url = NordaRoNet.checkUrlKeyValue(url, "code", code);
        url = NordaRoNet.checkUrlKeyValue(url, "openId", openid);
        url = NordaRoNet.checkUrlKeyValue(url, "unionid", unionid);
        // TwiAuth sends the token STPUserMng currently holds; a successful response below
        // overwrites it.
        PostRequest<LoginByWXBean> postRequest = OkGo.<LoginByWXBean>post(url)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken());
        postRequest.execute(new NordaRoCallBack<LoginByWXBean>(LoginByWXBean.class) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LoginByWXBean> response) {
                LoginByWXBean body = response.body();
                if (body.isSuccess()) {
                    // The new token is stored before MainActivity starts, and finish removes this
                    // screen so that Back does not return to it.
                    STPUserMng.getInstance().setUserToken(body.getData().getAccess());
                    Intent intent = new Intent(WXLoginWithPhoneActivity.this, MainActivity.class);
                    WXLoginWithPhoneActivity.this.startActivity(intent);
                    WXLoginWithPhoneActivity.this.finish();
                } else {
                    toastSeverErr(body.getErrors());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LoginByWXBean> response) {
                super.onError(response);
                toast(R.string.net_err_hint);
            }
        });

    }

    /**
     * The picture-code image's click listener calls this right after onViewClicked(View); it does
     * nothing.
     */
    public void onViewClicked() {
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onDestroy() {
        // Removing every pending message stops delayed countdown ticks from running after the
        // screen is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 短信验证码倒计时
     */
    public class MyHandler extends Handler {
        // 持有 Activity 的弱引用
        public final WeakReference<WXLoginWithPhoneActivity> mWeakReference;

        public MyHandler(WXLoginWithPhoneActivity activity) {
            // Each tick first checks this reference, so the countdown stops once the activity has
            // been garbage-collected.
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WXLoginWithPhoneActivity activity = mWeakReference.get();
            if (activity != null) {
                if (msg.what == MESSAGE_START_COUNT_DOWN) {
                    int countdown = msg.arg1;
                    tvSendPhoneVerifyCode.setText(countdown + "s");
                    Log.d(TAG, "handleMessage: " + countdown);
                    // A tick at n greater than 0 posts n minus 1 one second later. At 0 the button
                    // is re-enabled and gets its original label back.
                    if (countdown > 0) {
                        Message message = mHandler.obtainMessage();
                        message.what = MESSAGE_START_COUNT_DOWN;
                        message.arg1 = countdown - 1;
                        mHandler.sendMessageDelayed(message, 1000);
                    } else {
                        Log.d(TAG, "handleMessage: 读秒结束");
                        tvSendPhoneVerifyCode.setEnabled(true);
                        tvSendPhoneVerifyCode.setText(R.string.send_verify_code);
                    }
                }
            }
        }
    }
}
