/*
 * Drives a password-reset screen: it fetches a picture code on start, requests an SMS verification
 * code, submits the new password and then logs in with it. Each action reads the text fields at
 * click time, validates them locally, posts through OkGo with a NordaRoCallBack, and reports
 * outcomes by toast. Cache.UUID links the picture-code, SMS, reset and login requests, and
 * STPUserMng supplies and finally receives the user token. A successful SMS send starts a
 * background countdown that posts ticks to mTimingHandler, which updates the send button on the
 * main thread until onDestroy stops both.
 */
package com.nordaro.stp.biz.resetPassword;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.login.bean.GetVerifyCodeBean;
import com.nordaro.stp.biz.login.bean.LoginByPasswordBean;
import com.nordaro.stp.biz.login.bean.LoginByPasswordReqParamBean;
import com.nordaro.stp.biz.login.bean.PicCodeBean;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity2 extends BaseActivity {

    /**
     * Log tag for the missing-UUID message in loadPicCode.
     */
    public static final String TAG = ResetPasswordActivity2.class.getSimpleName();
    @BindView(R.id.et_reset_pwd_phone_num)
    EditText etResetPwdPhoneNum;
    @BindView(R.id.et_reset_pwd_pic_code)
    EditText etResetPwdPicCode;
    @BindView(R.id.iv_pic_code)
    ImageView ivResetPwdPicCode;
    @BindView(R.id.tv_reload_pic_code)
    TextView tvReloadPicCode;
    @BindView(R.id.et_reset_pwd_verify_code)
    EditText etResetPwdVerifyCode;
    @BindView(R.id.tv_reset_pwd_send_verify_code)
    TextView tvResetPwdSendVerifyCode;
    @BindView(R.id.et_reset_pwd_new_wd)
    EditText etResetPwdNewWd;
    @BindView(R.id.btn_modify_now)
    TextView resetPwdModifyNow;
    @BindView(R.id.go_login)
    TextView resetPwdAlreadyHasAccount;

    /**
     * Countdown worker from the latest successful send; the send button stays unclickable while it
     * runs, and onDestroy interrupts it.
     */
    private Thread mTimingThread;

    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs the
     * activity, the main thread, and updateTiming runs where views may be touched; returning false
     * leaves the message to Handler's own empty handleMessage.
     */
    Handler mTimingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            updateTiming(msg.arg1);
            return false;
        }
    });
    @Override
    protected void wakeup(boolean isChangeUser) {
//        暂时不处理
    }

    /**
     * setContentView must precede bind so the views exist, and bind must precede loadPicCode
     * because its callbacks write to the bound image and reload views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password2);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        loadPicCode();
    }


    @OnClick({R.id.iv_pic_code, R.id.tv_reload_pic_code, R.id.tv_reset_pwd_send_verify_code, R.id.btn_modify_now, R.id.go_login,R.id.iv_back})
    public void onViewClicked(View view) {
        // The picture image and its reload text both refetch the code; go_login and iv_back both
        // just close this screen.
        switch (view.getId()) {
            case R.id.iv_pic_code:
            case R.id.tv_reload_pic_code:
                loadPicCode();

                break;
            case R.id.tv_reset_pwd_send_verify_code:
                sendVerifyCode();
                break;
            case R.id.btn_modify_now:
                // Field text is passed raw and untrimmed, so surrounding spaces count toward the
                // length checks in modifyNow.
                String picCode = etResetPwdPicCode.getText().toString();
                String phoneNum = etResetPwdPhoneNum.getText().toString();
                String newPwd = etResetPwdNewWd.getText().toString();
                String verifyCode = etResetPwdVerifyCode.getText().toString();
                modifyNow(phoneNum, picCode, verifyCode, newPwd);

                break;
            case R.id.go_login:
            case R.id.iv_back:

                finish();
                break;
        }
    }

    /**
     * Checks run in order and the first failure toasts and returns: the phone must match
     * RegularUtils, picture and SMS codes must be 4 to 6 characters, and the password at least 6
     * with no upper limit. For example, a picture code "abc" (3) is rejected while "12345" passes.
     * The picture code is checked but not placed in the body, which carries uuid, phone, SMS code
     * and password.
     */
    private void modifyNow(String phoneNum, String picCode, String verifyCode, String pwd) {
        if (TextUtils.isEmpty(phoneNum) || !RegularUtils.getInstance().isPhoneNum(phoneNum)) {
            toast(R.string.please_input_correct_phone_num);
            return;
        }
        if (TextUtils.isEmpty(picCode)||picCode.length()<4||picCode.length()>6) {
            toast(R.string.pls_input_currect_pic_code);
            return;

        }
        if (TextUtils.isEmpty(verifyCode)||verifyCode.length()<4||verifyCode.length()>6) {
            toast(R.string.pls_input_currect_verify_code);
            return;

        }
        if (TextUtils.isEmpty(pwd)||pwd.length()<6) {
            toast(R.string.password_need_six);
            return;

        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", Cache.UUID);
            jsonObject.put("phoneNumber", phoneNum);
            jsonObject.put("code", verifyCode);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();


        // The body is raw JSON with an application/json type, and the current user token goes in
        // the TwiAuth header alongside Twi_Client.
        OkGo.<ResetPasswordBean>post("http://192.168.5.101:8400/User/UserManage/EditPwd").headers("Twi_Client","app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken()).upString(json,MediaType.parse("application/json")).execute(new NordaRoCallBack<ResetPasswordBean>(ResetPasswordBean.class) {
            @Override
            public void onSuccess(Response<ResetPasswordBean> response) {

                ResetPasswordBean resetPasswordBean=response.body();
                // A null body is reported as a generic failure rather than read further.
                if (resetPasswordBean == null) {
                    toast(R.string.modify_failed);
                    return;
                }
                if (resetPasswordBean.isSuccess()) {
                    modifySuccess();
                    return;

                } else {

                    // Server error text wins over the generic message when present.
                    if(!TextUtils.isEmpty(response.body().getErrors())){
                        toast(response.body().getErrors());
                    }else {
                        toast(R.string.modify_failed);
                    }

                }

            }

            @Override
            public void onError(Response<ResetPasswordBean> response) {
                super.onError(response);
                toast(R.string.modify_failed);

            }
        });
    }


    /**
     * Unlike modifyNow, only the phone format and a non-empty picture code are checked here, with
     * no length rule. The loading dialog opened below is closed in both the success and error
     * callbacks. The token travels as a form parameter, not a header.
     */
    private void sendVerifyCode() {
        String uuid = Cache.UUID;
        String phoneNum = etResetPwdPhoneNum.getText().toString();
        String picCode = etResetPwdPicCode.getText().toString();
        if (TextUtils.isEmpty(phoneNum)|| !RegularUtils.getInstance().isPhoneNum(phoneNum)) {
            toast(R.string.please_input_correct_phone_num);
            return;
        }
        String token= STPUserMng.getInstance().getUserToken();
        if (TextUtils.isEmpty(picCode)) {
            toast(R.string.pic_code_cannot_null);
            return;
        }
        showLoadingDialog();
        OkGo.<GetVerifyCodeBean>post("http://192.168.5.101:8400/User/UserManage/SendPhoneCode").params("uuid", uuid)
                .params("phoneNum", phoneNum)
                .params("graphicCode", picCode).params("TwiAuth", token)
                .execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class, this) {
                    @Override
                    public void onSuccess(Response<GetVerifyCodeBean> response) {
                        cancelLoadingDialog();
                        GetVerifyCodeBean getVerifyCodeBean = response.body();
                        if (getVerifyCodeBean.isSuccess()) {
                            // A success flag carrying BUSINESS_LIMIT_CONTROL in errors is treated
                            // as a send limit: the user is told and no countdown starts.
                            if (getVerifyCodeBean.getErrors() != null && getVerifyCodeBean.getErrors().contains("BUSINESS_LIMIT_CONTROL")) {
                                toast(R.string.send_times_too_lot);
                            } else {
                                toast(R.string.send_successfully);
                                // Disabling the button before starting the thread keeps a second
                                // tap from starting another countdown; only the final tick
                                // re-enables it.
                                tvResetPwdSendVerifyCode.setClickable(false);
                                mTimingThread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        // Counts 60 down to 0 inclusive, 61 messages one second
                                        // apart: the first shows "60s", and the 0 tick about 60
                                        // seconds later restores the button. An interrupt during
                                        // sleep returns early, so the 0 tick is never sent.
                                        for (int time = 60; time >= 0; time--) {
                                            // Message.obtain takes from the shared pool; arg1
                                            // carries the seconds left.
                                            Message msg = Message.obtain();
                                            msg.arg1 = time;
                                            mTimingHandler.sendMessage(msg);
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                        }
                                    }
                                };
                                mTimingThread.start();
                            }
                        } else {

                            if(!TextUtils.isEmpty(response.body().getErrors())){
                                toast(response.body().getErrors());
                            }else {
                                toast(R.string.send_failed);
                            }

                        }

                    }

                    @Override
                    public void onError(Response<GetVerifyCodeBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.send_failed);

                    }
                });
    }


    /**
     * After a successful reset, logs in with the same field values and the new password,
     * re-validating them first. A phone under 11 characters or failing RegularUtils, an empty
     * password, or a picture code shorter than 4 each toasts and stops. The request body is the
     * Gson form of LoginByPasswordReqParamBean with Cache.UUID and the picture code.
     */
    private void modifySuccess() {
        toast(com.nordaro.stp.R.string.reset_password_success);
        String phoneNum = etResetPwdPhoneNum.getText().toString();
        String password = etResetPwdNewWd.getText().toString();
        String picCode = etResetPwdPicCode.getText().toString();

        if (phoneNum.length()<11) {
            toast(com.nordaro.stp.R.string.please_input_correct_phone_num);
            return;
        }else if(!RegularUtils.getInstance().isPhoneNum(phoneNum)) {
            toast(com.nordaro.stp.R.string.please_input_correct_phone_num);
            return;
        }else if (TextUtils.isEmpty(password)) {
            toast(R.string.passwrod_cannot_null);
            return;
        }else if (picCode.length()<4) {
            toast(com.nordaro.stp.R.string.please_input_correct_pic_code);
            return;

        }

        LoginByPasswordReqParamBean loginByPasswordReqParamBean = new LoginByPasswordReqParamBean(phoneNum, password, Cache.UUID, picCode, "");
        Gson gson = new Gson();
        String requestJson = gson.toJson(loginByPasswordReqParamBean);
        OkGo.<LoginByPasswordBean>post("http://192.168.5.101:8400/Authorization/Token/LoginAsync").upString(requestJson, MediaType.parse("application/json"))
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<LoginByPasswordBean>(LoginByPasswordBean.class, this) {
                    @Override
                    public void onSuccess(Response<LoginByPasswordBean> response) {
                        LoginByPasswordBean loginByPasswordBean = response.body();
                        if (loginByPasswordBean.isSuccess()) {

                            Log.d("LoginInteractor", "token received");
                            // The access token replaces the one in STPUserMng before navigation,
                            // so later requests use the new login.
                            STPUserMng.getInstance().setUserToken(loginByPasswordBean.getData().getAccess());

                            // When STPUserMng's relogin flag is set this screen just closes;
                            // otherwise MainActivity is started on top of it.
                            if (STPUserMng.getInstance().isFlagRelogin()) {
                                finish();
                            } else {
                                startActivity(new Intent(ResetPasswordActivity2.this, MainActivity.class));
                            }
                        } else {
                            // Message priority is errors, then message, then a generic login
                            // failure.
                            String errorMsg = loginByPasswordBean.getErrors();

                            if (!TextUtils.isEmpty(errorMsg)) {
                                toast(errorMsg);
                            } else if (!TextUtils.isEmpty(loginByPasswordBean.getMessage())) {
                                String msg = loginByPasswordBean.getMessage();
                                toast(msg);
                            } else {
                                toast(R.string.login_failed);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<LoginByPasswordBean> response) {
                        super.onError(response);
                        toast(R.string.login_failed);

                    }
                });
    }


    /**
     * Does nothing but log when Cache.UUID is null or empty, leaving the current image untouched.
     * The response data is a Base64 image. Base64.decode throws IllegalArgumentException on
     * malformed text, which the catch turns into a visible reload prompt and a toast.
     */
    private void loadPicCode() {
        if (Cache.UUID != null && !Cache.UUID.isEmpty()) {
            OkGo.<PicCodeBean>post("http://192.168.5.101:8400/User/UserManage/GetVerificationCode")
                    .params("uuid", Cache.UUID)
                    .headers("Twi_Client", "app")
                    .execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class, this) {
                        @Override
                        public void onSuccess(Response<PicCodeBean> response) {
                            String picCode = response.body().getData();
                            try {
                                byte[] bytes = Base64.decode(picCode, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                ivResetPwdPicCode.setImageBitmap(bitmap);

                                // On success the reload text hides and the image shows; both
                                // failure paths show the reload text instead, as a retry target.
                                tvReloadPicCode.setVisibility(View.GONE);
                                ivResetPwdPicCode.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                tvReloadPicCode.setVisibility(View.VISIBLE);
                                toast(R.string.pic_code_load_failed);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<PicCodeBean> response) {
                            super.onError(response);
                            tvReloadPicCode.setVisibility(View.VISIBLE);
                            toast(R.string.pic_code_load_failed);

                        }
                    });

        } else {
            Log.d(TAG, "loadLoginPicCode: uuid is null");
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the sleeping countdown loop return, and clearing the handler drops
        // ticks already queued, so updateTiming does not run after destruction; both happen before
        // super.onDestroy.
        if (mTimingThread != null) {
            mTimingThread.interrupt();
        }
        mTimingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on the main thread via mTimingHandler. A value of 0 restores the original label and
     * clickability; any other value shows seconds, so 45 becomes "45s".
     */
    public void updateTiming(int time) {

        if (time == 0) {
            tvResetPwdSendVerifyCode.setClickable(true);

            tvResetPwdSendVerifyCode.setText(R.string.send_verify_code);

        } else {
            String str = time + "s";
            tvResetPwdSendVerifyCode.setText(str);


        }


    }
}
