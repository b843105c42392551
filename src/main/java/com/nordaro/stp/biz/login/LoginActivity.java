/*
 * Runs the login screen, which has two tabs: phone, picture code and verify code, or username,
 * password and picture code; WX login is a third route. On create it binds views and calls the
 * presenter's getPermission, and a granted permission reply sets Cache.UUID and loads the picture
 * code. Taps reach onViewClicked, which reads the inputs and calls the presenter's contract.
 * Results come back through the LoginContract.View from getContract, whose showErr switches on
 * LoginModel codes to toast, reload the picture code, start a 60-second resend countdown or open
 * MainActivity. The countdown thread posts to mHandler, and onDestroy clears and nulls it to stop
 * the thread.
 */
package com.nordaro.stp.biz.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.commonutils.os.OSUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseACView;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.biz.register.RegisterActivity;
import com.nordaro.stp.biz.resetPassword.ResetPasswordActivity2;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.wxapi.WXEntryActivity;

/**
 * The two type arguments tie this screen to LoginPresenter and LoginContract.View, which
 * getPresenter and getContract supply.
 */
public class LoginActivity extends BaseACView<LoginPresenter, LoginContract.View> {


    /**
     * The fields are package-private rather than private because LoginActivity$$ViewBinder, in the
     * same package, assigns them directly.
     */
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.tv_login_by_username_password)
    RadioButton tvLoginByUsernamePassword;
    @BindView(R.id.tv_login_by_verify_code)
    RadioButton tvLoginByVerifyCode;
    @BindView(R.id.ll_login_switch_tab)
    RadioGroup llLoginSwitchTab;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.ll_login_input_phone_num)
    LinearLayout llLoginInputPhoneNum;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.iv_pic_code)
    ImageView ivPicCode;
    @BindView(R.id.tv_reload_pic_code_2)
    TextView tvReloadPicCode2;
    @BindView(R.id.ll_login_input_poc_code)
    LinearLayout llLoginInputPocCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_send_verify_code)
    TextView tvSendVerifyCode;
    @BindView(R.id.ll_login_input_verify_code)
    LinearLayout llLoginInputVerifyCode;
    /**
     * The visibility of this container is the mode flag: the btn_login branch reads it to choose
     * verify-code or password login.
     */
    @BindView(R.id.ll_login_container_verify_code)
    LinearLayout llLoginContainerVerifyCode;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.ll_login_input_username)
    LinearLayout llLoginInputUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_login_input_verify_code_type_password)
    LinearLayout llLoginInputVerifyCodeTypePassword;
    @BindView(R.id.et_pic_type_password)
    EditText etPicTypePassword;
    @BindView(R.id.iv_pic_type_password)
    ImageView ivPicTypePassword;
    @BindView(R.id.tv_reload_pic_code_1)
    TextView tvReloadPicCode1;
    @BindView(R.id.ll_login_input_pic_code_type_password)
    LinearLayout llLoginInputPicCodeTypePassword;
    /**
     * Shown when llLoginContainerVerifyCode is hidden; the tabs toggle the two as a pair using
     * INVISIBLE, so both keep their layout space.
     */
    @BindView(R.id.ll_login_container_type_password)
    LinearLayout llLoginContainerTypePassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_user_register)
    TextView tvLoginUserRegister;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.tv_login_by_wx)
    TextView tvLoginByWx;
    @BindView(R.id.ll_login_wechat_container)
    LinearLayout llLoginWechatContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // bind must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        // The picture code is not loaded here; onRequestPermissionsResult requests it once the
        // reply contains a grant.
        p.getContract().getPermission();
    }

    /**
     * The listener handles two ids. The right button stores consent in STPAppMng, and the policy
     * link opens the bundled privacy_policy.html asset in WebActivity. Any other id does nothing,
     * so consent stays unset and the guarded actions keep showing this dialog.
     */
    private void showDialogForPrivacy(){
        Dialogs.showDialogForPrivacy(this,R.string.user_privacy_policy,R.string.privacy_policy_simple,R.string.agree,R.string.just_look, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.dialog2_btn_right:
                        STPAppMng.getInstance().setAgreePrivacyPolicy(true);
                        break;
                    case R.id.privacy_policy:
                        Intent webintent = new Intent(LoginActivity.this, WebActivity.class);
                        webintent.putExtra("url","file:///android_asset/privacy_policy.html");
                        webintent.putExtra("intentTitle",getString(R.string.privacy_policy));
                        startActivity(webintent);
                        break;
                }

            }
        });
    }

    /**
     * Built while the activity is constructed, so it runs on that thread's looper, the main one,
     * and handleMessage may update tvSendVerifyCode. message.what carries the seconds left, not a
     * message type.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // what 0 is the final tick: the button becomes clickable again and its label goes back
            // to the send text. Any other value is shown with an s suffix, so 42 displays "42s".
            if (message.what == 0){
                tvSendVerifyCode.setClickable(true);
                tvSendVerifyCode.setText(R.string.send_verify_code);

            }
            else {
                String countDown = message.what + "s";
                tvSendVerifyCode.setText(countDown);
            }
            // Returning false lets Handler's own handleMessage run as well, and that method does
            // nothing.
            return false;
        }
    });




    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginContract.View getContract() {
        // This anonymous view is how presenter results reach the screen; each of its four
        // callbacks first dismisses any loading dialog.
        return new LoginContract.View() {
            @Override
            public void showErr(int code, String err) {
                cancelLoadingDialog();
                // code selects the reaction. err is used only for VERIFY_CODE_WRONG, PASSWORD_ERR
                // and SERVER_ERR: a non-empty server text replaces the local string, and
                // SERVER_ERR shows nothing when err is empty.
                switch (code) {
                    case LoginModel.PIC_CODE_LOAD_FAILED:
                        toast(R.string.pic_code_load_failed);
                        break;
                    case LoginModel.PASSWORD_NULL:
                        toast(R.string.passwrod_cannot_null);
                        break;
                    case LoginModel.PHONE_NOT_ENOUGH:
                        toast(R.string.please_input_correct_phone_num);
                        break;
                    case LoginModel.PHONE_NOT_STANDARD:
                        toast(R.string.please_input_correct_phone_num);
                        break;
                    case LoginModel.PIC_CODE_WRONG:
                        toast(R.string.pic_code_err);
                        // A wrong picture code makes the current image useless, so a fresh one is
                        // requested at once.
                        p.getContract().getPicCode();
                        break;
                    case LoginModel.VERIFY_CODE_SEND_SUCCESS:
                        toast(R.string.send_successfully);
                        // The button stays disabled until the countdown's final tick re-enables
                        // it, so no second code can be requested during the wait.
                        tvSendVerifyCode.setClickable(false);
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // Posts 61 ticks one second apart, 60 down to 0, so the label runs
                                // from 60s to 1s and then resets. The mHandler null check ends the
                                // loop early after onDestroy.
                                for (int i = 60; i >= 0 && mHandler != null; i--) {
                                    try {
                                        // Read into a local because onDestroy may null the field
                                        // on the main thread between the check and the send.
                                        Handler handler = mHandler;
                                        if (handler != null) {
                                            handler.sendEmptyMessage(i);
                                        }
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.start();
                        break;
                    case LoginModel.VERIFY_CODE_NOT_STANDARD:
                        toast(R.string.pls_input_currect_verify_code);
                        break;
                    case LoginModel.VERIFY_CODE_WRONG:
                        if(!TextUtils.isEmpty(err))
                        {
                            toast(err);
                        }
                        else {
                            toast(R.string.verify_code_wrong);
                        }

                        break;
                    case LoginModel.LOGIN_SUCCESS:
                        // When STPUserMng flags a re-login, the screen only finishes and does not
                        // start MainActivity; otherwise MainActivity is started before finishing.
                        if (STPUserMng.getInstance().isFlagRelogin()) {
                            finish();
                        } else {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                        break;
                    case LoginModel.PIC_CODE_NOT_STANDARD:
                        toast(R.string.please_input_correct_pic_code);
                        break;
                    case LoginModel.PASSWORD_ERR:
                        if (!TextUtils.isEmpty(err)) {
                            toast(err);

                        } else {
                              toast(R.string.username_password_wrong);
                        }
                        // A failed password login also reloads the picture code, so the next
                        // attempt uses a new image.
                        p.getContract().getPicCode();
                        break;
                    case LoginModel.UN_KNOW_ERR:
                        toast(R.string.unknow_error);
                        break;
                    case LoginModel.SERVER_ERR:
                        if (!TextUtils.isEmpty(err)) {
                            toast(err);
                            // Only these three exact server texts trigger a new picture code; any
                            // other text is just toasted.
                            if (err.equals("图形码验证错误") || err.equals("图形码验证码失效")||err.equals("用户名或密码错误")) {
                                p.getContract().getPicCode();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void showErr(int errCode, int resId) {
                cancelLoadingDialog();
                // A resId of 0 means there is no message: the dialog is still dismissed, but
                // nothing is shown.
                if (resId != 0){
                    toast(resId);
                }
            }

            @Override
            public void showPicCode(Bitmap bitmap) {
                cancelLoadingDialog();
                // Both reload links are hidden and both images are shown, so the two tabs stay in
                // step with the same bitmap.
                tvReloadPicCode1.setVisibility(View.GONE);
                tvReloadPicCode2.setVisibility(View.GONE);
                ivPicTypePassword.setVisibility(View.VISIBLE);
                ivPicCode.setVisibility(View.VISIBLE);
                ivPicCode.setImageBitmap(bitmap);
                ivPicTypePassword.setImageBitmap(bitmap);
                // The privacy dialog appears each time a picture code arrives while consent is
                // still missing.
                if(!STPAppMng.getInstance().isAgreePricacyPolicy()){
                    showDialogForPrivacy();
                }
            }

            @Override
            public void showLoginByWXResult(int code, String... params) {
                cancelLoadingDialog();
                // Each code is checked with its own if, not an else chain. For 405, params[0..2]
                // hold openid, code and unionid, which are passed to WXLoginWithPhoneActivity.
                if (code == 405) {
                    Intent intent = new Intent(LoginActivity.this, WXLoginWithPhoneActivity.class);
                    intent.putExtra("value_wx_openid", params[0]);
                    intent.putExtra("value_wx_code", params[1]);
                    intent.putExtra("value_wx_unionid", params[2]);
                    LoginActivity.this.startActivity(intent);
                }
                if (code == LoginModel.LOGIN_SUCCESS) {
                    // On success, params[0] is stored as the user token before MainActivity opens.
                    STPUserMng.getInstance().setUserToken(params[0]);
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }
                // -1 reopens the loading dialog that was dismissed at the top of this method, and
                // 1 dismisses it again.
                if (code == -1) {
                    showLoadingDialog();
                }
                if (code == 1) {
                    cancelLoadingDialog();
                }
                // For SERVER_ERR and 406, params[0] holds the text to toast.
                if (code == LoginModel.SERVER_ERR || code == 406) {
                    toast(params[0]);
                }

            }
        };
    }

    @OnClick({R.id.tv_login_by_username_password, R.id.tv_login_by_verify_code, R.id.iv_pic_code, R.id.tv_reload_pic_code_2,
            R.id.tv_send_verify_code, R.id.iv_pic_type_password, R.id.tv_reload_pic_code_1, R.id.btn_login, R.id.tv_login_user_register, R.id.tv_login_forget_pwd, R.id.ll_login_wechat_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_by_username_password:
                // Switching tabs only toggles the two containers and recolours the tab labels;
                // input typed in the hidden tab is kept.
                llLoginContainerVerifyCode.setVisibility(View.INVISIBLE);
                llLoginContainerTypePassword.setVisibility(View.VISIBLE);
                tvLoginByVerifyCode.setTextColor(getResources().getColor(R.color.gray_text_login_type_uncheck));
                tvLoginByVerifyCode.setBackgroundColor(getResources().getColor(R.color.gray_text_login_type_uncheck_bg));
                tvLoginByUsernamePassword.setTextColor(getResources().getColor(R.color.black_text_light));
                tvLoginByUsernamePassword.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_login_by_verify_code:
                llLoginContainerVerifyCode.setVisibility(View.VISIBLE);
                llLoginContainerTypePassword.setVisibility(View.INVISIBLE);
                tvLoginByUsernamePassword.setTextColor(getResources().getColor(R.color.gray_text_login_type_uncheck));
                tvLoginByUsernamePassword.setBackgroundColor(getResources().getColor(R.color.gray_text_login_type_uncheck_bg));
                tvLoginByVerifyCode.setTextColor(getResources().getColor(R.color.black_text_light));
                tvLoginByVerifyCode.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_login_wechat_container:
                if(!STPAppMng.getInstance().isAgreePricacyPolicy()){
                    showDialogForPrivacy();
                    return;
                }
                // Set before loginByWX, so WXEntryActivity handles the WX result as a login.
                WXEntryActivity.type_login_or_attach = WXEntryActivity.TYPE_LOGIN_WX;
                p.getContract().loginByWX();
                break;
            // All four picture-code views reload the same image, and showPicCode places it in both
            // tabs.
            case R.id.iv_pic_code:
            case R.id.tv_reload_pic_code_2:
            case R.id.tv_reload_pic_code_1:
            case R.id.iv_pic_type_password:
                showLoadingDialog();
                p.getContract().getPicCode();
                break;
            case R.id.tv_send_verify_code:
                showLoadingDialog();
                // The input is passed on unchecked; format problems come back as showErr codes
                // such as PHONE_NOT_ENOUGH or PIC_CODE_NOT_STANDARD.
                String phonenum = etPhoneNum.getText().toString();
                String piccode = etPicCode.getText().toString();
                p.getContract().sendVerifyCode(phonenum, piccode);
                break;
            case R.id.btn_login:
                // Login, register, forgot password and WX login all stop at the privacy dialog
                // until consent is stored; tab switches and code requests do not.
                if(!STPAppMng.getInstance().isAgreePricacyPolicy()){
                    showDialogForPrivacy();
                    return;
                }
                showLoadingDialog();
                // The visible container decides the mode, so login follows the tab chosen last.
                // For example, after a tap on the verify-code tab, the phone, picture code and
                // verify code are sent.
                if (llLoginContainerVerifyCode.getVisibility() == View.VISIBLE) {
                    String phone = etPhoneNum.getText().toString();
                    String picCode = etPicCode.getText().toString();
                    String verfiyCode = etVerifyCode.getText().toString();
                    p.getContract().loginByVerifyCode(phone, picCode, verfiyCode);
                } else {
                    String type_username = etUsername.getText().toString();
                    String type_password = etPassword.getText().toString();
                    String type_picCode = etPicTypePassword.getText().toString();
                    p.getContract().loginByPassword(type_username, type_password, type_picCode);
                }
                break;
            case R.id.tv_login_user_register:
                if(!STPAppMng.getInstance().isAgreePricacyPolicy()){
                    showDialogForPrivacy();
                    return;
                }
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_forget_pwd:
                if(!STPAppMng.getInstance().isAgreePricacyPolicy()){
                    showDialogForPrivacy();
                    return;
                }
                Intent intent1 = new Intent(this, ResetPasswordActivity2.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LoginModel.PERMISSION_REQUEST_CODE) {
            // A single granted result is enough; an empty grantResults leaves the flag false, and
            // nothing is loaded.
            boolean flagGranted = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    flagGranted = true;
                }
            }
            if (flagGranted) {
                //权限验证完成，可以获取UUID了
                Cache.UUID = OSUtils.getUniqueID(this);
                // Requested only after Cache.UUID has been set on the line above.
                p.getContract().getPicCode();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the "data" extra is taken off once read, so WeChat's code is sent once.
        String value = getIntent().getStringExtra("data");
        getIntent().removeExtra("data");
        if (!TextUtils.isEmpty(value)) {
            p.getContract().loadWxOpenIdFromServer(value);
        }
    }

    /**
     * Left empty: this screen does nothing on wakeup, whatever the value of isChangeUser.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks and nulling mHandler ends the countdown thread's loop and keeps
        // late ticks from reaching the views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of calling super.onBackPressed, so this activity is
        // not finished.
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);

    }
}
