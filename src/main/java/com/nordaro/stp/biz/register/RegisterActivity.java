/*
 * Runs the registration screen as the view side of the register flow. It reads the form fields,
 * hands clicks to RegisterPresenter, and shows whatever the presenter reports back through the
 * RegisterView methods. onCreate binds the layout views before creating the presenter and
 * requesting the picture code, because showPicCode writes to bound fields. After a successful
 * registration it signs in with the entered phone number and password and stores the returned
 * token in the user manager. It then either closes or opens MainActivity, depending on that
 * manager's relogin flag.
 */
package com.nordaro.stp.biz.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.login.bean.LoginByPasswordBean;
import com.nordaro.stp.biz.login.bean.LoginByPasswordReqParamBean;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

public class RegisterActivity extends BaseActivity implements RegisterView {

    /**
     * These fields are package-private rather than private because RegisterActivity$$ViewBinder
     * assigns and clears them directly.
     */
    EditText etRegisterPhoneNum;
    EditText etRegisterPicCode;
    ImageView ivRegisterPicCode;
    EditText etRegisterVerifyCode;
    TextView tvRegisterSendVerifyCode;
    EditText etRegisterNewWd;
    TextView registerNow;
    TextView registerAlreadyHasAccount;
    TextView tvRegisterReloadPicCode;
    ImageView ivBack;
    TextView tvTitle;
    ShadowLayout slContainer;
    /**
     * Created in onCreate. Every click that needs the server goes through it.
     */
    private RegisterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // Must run after setContentView, since the binder looks up each id in the layout just set.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // The presenter passes this activity on to RegisterInteractor, which casts it to Activity,
        // BaseActivity and RegisterActivity.
        mPresenter = new RegisterPresenter(this);
        // The first picture code is requested straight away, and the image arrives later through
        // showPicCode.
        mPresenter.loadPicCode();
    }

    @Override
    public void showRegisterSuccess() {
        toast(R.string.register_success);
        // The dialog is dismissed by cancelLoadingDialog in either network callback below.
        showLoadingDialogWithTimeOut(getResources().getString(R.string.please_wait));

        String phoneNumber = etRegisterPhoneNum.getText().toString();
        String password = etRegisterNewWd.getText().toString();
        String graphicCode = etRegisterPicCode.getText().toString();

        // Re-checks the form before signing in, in this order: phone at least 11 characters and
        // matching the phone pattern, password non-empty, picture code at least 4 characters. Each
        // failure shows a toast and returns before any request is sent.
        if (phoneNumber.length() < 11) {
            toast(R.string.please_input_correct_phone_num);
            return;
        }

        boolean isPhoneNum = RegularUtils.getInstance().isPhoneNum(phoneNumber);
        if (!isPhoneNum) {
            toast(R.string.please_input_correct_phone_num);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            toast(R.string.passwrod_cannot_null);
            return;
        }

        if (graphicCode.length() < 4) {
            toast(R.string.please_input_correct_pic_code);
            return;
        }


        // The body reuses the login request bean. Cache.UUID is the same uuid sent when the
        // picture code was fetched, and the last argument is passed empty.
        LoginByPasswordReqParamBean bean = new LoginByPasswordReqParamBean(phoneNumber, password, Cache.UUID, graphicCode, "");
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        // Sent as a JSON string body, with the same client header used by the picture-code and
        // register requests.
        OkGo.<LoginByPasswordBean>post("http://192.168.5.101:8400/Authorization/Token/LoginAsync")
                .upString(json, MediaType.parse("application/json"))
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<LoginByPasswordBean>(LoginByPasswordBean.class, this) {
                    @Override
                    public void onSuccess(Response<LoginByPasswordBean> response) {
                        cancelLoadingDialog();
                        LoginByPasswordBean body = response.body();
                        boolean success = body.isSuccess();
                        if (success) {
                            Log.d("LoginInteractor", "token received");
                            //缓存服务器认证后给我们颁发的token,后续的接口中将以此为一个验证身份的标志
                            STPUserMng.getInstance().setUserToken(body.getData().getAccess());
                            // With the relogin flag set, this screen just closes. Otherwise
                            // MainActivity is started and this activity is left unfinished.
                            if (STPUserMng.getInstance().isFlagRelogin()) {
                                finish();
                            } else {
                                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                            }
                        } else {
                            //登录失败
                            String errors = body.getErrors();
                            // Picks the first non-empty text from errors, then message, then the
                            // generic login_failed string.
                            if (!TextUtils.isEmpty(errors)) {
                                toast(errors);
                            } else {
                                String message = body.getMessage();
                                if (!TextUtils.isEmpty(message)) {
                                    toast(message);
                                } else {
                                    toast(R.string.login_failed);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Response<LoginByPasswordBean> response) {
                        // Runs the base error handling first, then shows a generic failure toast
                        // and dismisses the dialog.
                        super.onError(response);
                        toast(R.string.login_failed);
                        cancelLoadingDialog();
                    }
                });
    }

    @Override
    public void showInputErr(String msg) {
        toast(msg);
    }

    @Override
    public void showPicCode(Bitmap bitmap) {
        // A null bitmap means loading failed, so the reload text takes the image's place.
        // setImageBitmap(null) below then clears any earlier picture.
        if (bitmap == null) {
            tvRegisterReloadPicCode.setVisibility(View.VISIBLE);
            ivRegisterPicCode.setVisibility(View.GONE);
        } else {
            tvRegisterReloadPicCode.setVisibility(View.GONE);
            ivRegisterPicCode.setVisibility(View.VISIBLE);
        }
        ivRegisterPicCode.setImageBitmap(bitmap);
    }

    @Override
    public void showInputErr(int strRes) {
        toast(strRes);
    }

    @Override
    public void showSendVerifyCodeSuccess() {
        toast(R.string.send_successfully);
    }

    @Override
    public void showErr(String message) {
        toast(message);
    }

    @Override
    public void updateTiming(int value) {
        // value counts down from 60 to 0. At 0 the button gets its original text back and becomes
        // clickable again after onStartSendCode disabled it. For example, 42 shows "42s".
        if (value == 0) {
            tvRegisterSendVerifyCode.setClickable(true);
            tvRegisterSendVerifyCode.setText(R.string.send_verify_code);
        } else {
            String str = value + "s";
            tvRegisterSendVerifyCode.setText(str);
        }
    }

    @Override
    public void onStartSendCode() {
        // Blocks a second send while a countdown runs; updateTiming(0) re-enables the button.
        tvRegisterSendVerifyCode.setClickable(false);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * One handler for all six bound clickable views, told apart by id. Back and
     * already-has-account both close the screen, and tapping either the picture or the reload text
     * fetches a new picture code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_already_has_account:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_reload_pic_code:
            case R.id.iv_register_pic_code:
                mPresenter.loadPicCode();
                break;
            case R.id.register_now:
                String phone = etRegisterPhoneNum.getText().toString();
                String graphicCode = etRegisterPicCode.getText().toString();
                String verifyCode = etRegisterVerifyCode.getText().toString();
                String newPwd = etRegisterNewWd.getText().toString();
                // Raw field text is passed on unchanged, because all registration checks happen in
                // RegisterInteractor.register.
                mPresenter.registerNow(phone, graphicCode, verifyCode, newPwd);
                break;
            case R.id.tv_register_send_verify_code:
                String phoneNum = etRegisterPhoneNum.getText().toString();
                String picCode = etRegisterPicCode.getText().toString();
                // Only emptiness of these two values is checked downstream before the send
                // request.
                mPresenter.sendVerifyCode(phoneNum, picCode);
                break;

        }
    }
}
