/*
 * Validates login form input, runs the login network requests, and reports results to the
 * presenter as numeric codes through showErr, showPicCode or loginByWXResult. Password and
 * verify-code logins check the phone length, the phone format and the picture-code length locally
 * before posting, and on success store the returned access token in STPUserMng. The picture code
 * and the SMS code both depend on Cache.UUID, which getPermission fills from the device once the
 * phone-state permission is held, and then it loads the picture code. The WeChat path chains three
 * requests: open ID from the backend, the user profile from the WeChat API, then the backend login
 * with that profile.
 */
package com.nordaro.stp.biz.login;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.nordaro.commonutils.os.OSUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseACModel;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.login.bean.GetVerifyCodeBean;
import com.nordaro.stp.biz.login.bean.LoginByPasswordBean;
import com.nordaro.stp.biz.login.bean.LoginByPasswordReqParamBean;
import com.nordaro.stp.biz.login.bean.LoginByPhoneCodeBean;
import com.nordaro.stp.biz.login.bean.LoginWxAsyncBean;
import com.nordaro.stp.biz.login.bean.PicCodeBean;
import com.nordaro.stp.biz.login.bean.WXLoginAppIdBean;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.wxapi.WXUserInfoBean;
import com.nordaro.yiyunnet.NordaRoNet;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All callbacks report to the presenter p, and requests that call tag(mOkGoTag) carry whatever tag
 * setOkGoTag stored last.
 */
public class LoginModel extends BaseACModel<LoginPresenter, LoginContract.Model> {
    private static final String TAG = LoginModel.class.getSimpleName();

    /**
     * Result codes shared with the view; most are negative, but VERIFY_CODE_SEND_SUCCESS (-300) is
     * negative too, so the view must compare exact values rather than the sign.
     */
    static final int PHONE_NOT_STANDARD = -100;
    static final int PHONE_NOT_ENOUGH = -101;

    static final int PIC_CODE_NOT_STANDARD = -200;
    static final int PIC_CODE_WRONG = -201;
    static final int VERIFY_CODE_NOT_STANDARD = -301;
    static final int VERIFY_CODE_WRONG = -302;
    static final int PASSWORD_NULL = -402;
    static final int PASSWORD_ERR = -502;
    static final int SERVER_ERR = -2;
    static final int UN_KNOW_ERR = -3;
    static final int VERIFY_CODE_SEND_SUCCESS = -300;
    static final int LOGIN_SUCCESS = 0;
    /**
     * Used only when a send-code response reports success but carries the business-limit code.
     */
    private static final int SEND_TO_MUCH = -303;

    /**
     * LOAD_FAILED is for a failed picture-code request; TRAN_EXCEPTION is for a reply that could
     * not be turned into a bitmap.
     */
    static final int PIC_CODE_LOAD_FAILED = -601;
    static final int PIC_CODE_TRAN_EXCEPTION = -602;

    LoginModel(LoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public LoginContract.Model getContract() {
        // Returns a new anonymous implementation on every call, so the contract keeps no state of
        // its own; what the methods share is Cache.UUID, the token in STPUserMng and mOkGoTag.
        return new LoginContract.Model() {
            //密码登录
            @Override
            public void loginByPassword(String phoneNum, String pwd, String picCode) {
                // Checks run in a fixed order and stop at the first failure, so a 10-digit number
                // reports PHONE_NOT_ENOUGH and never reaches the format check; phoneNum and
                // picCode must be non-null because length() is called on them directly.
                if (phoneNum.length() < 11) {
                    p.getContract().showErr(PHONE_NOT_ENOUGH, null);
                    return;
                }

                if (!RegularUtils.getInstance().isPhoneNum(phoneNum)) {
                    p.getContract().showErr(PHONE_NOT_STANDARD, null);
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    p.getContract().showErr(PASSWORD_NULL, null);
                    return;
                }

                // A picture code needs at least 4 characters, so "abc" gives
                // PIC_CODE_NOT_STANDARD.
                if (picCode.length() < 4) {
                    p.getContract().showErr(PIC_CODE_NOT_STANDARD, null);
                    return;
                }
                // Sends the same Cache.UUID that getPicCode used when it fetched the image,
                // together with the typed picture code.
                LoginByPasswordReqParamBean loginByPasswordReqParamBean = new LoginByPasswordReqParamBean(phoneNum, pwd, Cache.UUID, picCode, "");
                Gson gson = new Gson();
                String json = gson.toJson(loginByPasswordReqParamBean);
                // The request body is the bean serialized to JSON; the Twi_Client header
                // identifies the caller as the app.
                OkGo.<LoginByPasswordBean>post("http://192.168.5.101:8400/Authorization/Token/LoginAsync")
                        .upString(json, MediaType.parse("application/json"))
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<LoginByPasswordBean>(LoginByPasswordBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<LoginByPasswordBean> response) {
                                LoginByPasswordBean body = response.body();
                                Log.d(TAG, "onSuccess: " + body);
                                // On success the access token is stored for later requests, and
                                // success goes through the error channel as LOGIN_SUCCESS (0).
                                if (body.isSuccess()) {
                                    Log.d("LoginInteractor", "token received");
                                    STPUserMng.getInstance().setUserToken(body.getData().getAccess());
                                    p.getContract().showErr(LOGIN_SUCCESS, null);
                                } else {
                                    // Server error text takes priority; without it the view gets
                                    // the login_failed string resource through the int overload of
                                    // showErr.
                                    String errors = body.getErrors();
                                    if (!TextUtils.isEmpty(errors)) {
                                        p.getContract().showErr(SERVER_ERR, errors);
                                    } else {
                                        p.getContract().showErr(SERVER_ERR, R.string.login_failed);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<LoginByPasswordBean> response) {
                                // super.onError runs first so the base callback still handles the
                                // failure before the view is told.
                                super.onError(response);
                                Log.d(TAG, "onError: " + response.message());
                                // Transport failures carry no message, only UN_KNOW_ERR.
                                p.getContract().showErr(UN_KNOW_ERR, null);

                            }
                        });

            }

            //验证码登录
            @Override
            public void loginByVerifyCode(String phoneNum, String picCode, String verifyCode) {
                // Read before validation and sent as the TwiAuth header; it is whatever token
                // STPUserMng currently holds.
                String accessToken = STPUserMng.getInstance().getUserToken();

                if (phoneNum.length() < 11) {
                    p.getContract().showErr(PHONE_NOT_ENOUGH, null);
                    return;
                }
                if (!RegularUtils.getInstance().isPhoneNum(phoneNum)) {
                    p.getContract().showErr(PHONE_NOT_STANDARD, null);
                    return;
                }
                if (picCode.length() < 4) {
                    p.getContract().showErr(PIC_CODE_NOT_STANDARD, null);
                    return;
                }
                // Same 4-character minimum as the picture code, reported as
                // VERIFY_CODE_NOT_STANDARD.
                if (verifyCode.length() < 4) {
                    p.getContract().showErr(VERIFY_CODE_NOT_STANDARD, null);
                    return;
                }
                // The request has no body; account, code and uuid are added to the URL by chaining
                // checkUrlKeyValue, each call taking the previous result.
                String s = NordaRoNet.checkUrlKeyValue("http://192.168.5.101:8400/Authorization/Token/LoginPhoneAsync", "account", phoneNum);
                String url = NordaRoNet.checkUrlKeyValue(s, "code", verifyCode);
                String loginByMobileAsyncUrl = NordaRoNet.checkUrlKeyValue(url, "uuid", Cache.UUID);
                OkGo.<LoginByPhoneCodeBean>post(loginByMobileAsyncUrl)
                        .headers("TwiAuth", accessToken)
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<LoginByPhoneCodeBean>(LoginByPhoneCodeBean.class) {
                            @Override
                            public void onSuccess(Response<LoginByPhoneCodeBean> response) {
                                LoginByPhoneCodeBean loginByPhoneCodeBean = response.body();
                                if (loginByPhoneCodeBean.isSuccess()) {
                                    STPUserMng.getInstance().setUserToken(loginByPhoneCodeBean.getData().getAccess());
                                    p.getContract().showErr(LOGIN_SUCCESS, null);
                                } else {
                                    // Message fallback order: errors text, then message text, then
                                    // the login_failed resource.
                                    String errors = loginByPhoneCodeBean.getErrors();
                                    if (!TextUtils.isEmpty(errors)) {
                                        p.getContract().showErr(SERVER_ERR, errors);
                                    } else if (!TextUtils.isEmpty(loginByPhoneCodeBean.getMessage())) {
                                        p.getContract().showErr(SERVER_ERR, loginByPhoneCodeBean.getMessage());
                                    } else {
                                        p.getContract().showErr(SERVER_ERR, R.string.login_failed);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<LoginByPhoneCodeBean> response) {
                                super.onError(response);
                                p.getContract().showErr(UN_KNOW_ERR, null);
                            }
                        });
            }

            //获取图形验证码
            @Override
            public void getPicCode() {
                // Without a UUID nothing is requested and the view is not told; getPermission
                // calls this again once it has set the UUID.
                if (Cache.UUID == null || Cache.UUID.isEmpty()) {
                    Log.d(TAG, "loadLoginPicCode: uuid is null");
                    return;
                }
                OkGo.<PicCodeBean>post("http://192.168.5.101:8400/User/UserManage/GetVerificationCode")
                        .params("uuid", Cache.UUID)
                        .headers("Twi_Client", "app")
                        .tag(mOkGoTag)
                        .execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<PicCodeBean> response) {
                                PicCodeBean body = response.body();
                                // The data field holds a Base64 image. Bad Base64 or null data
                                // throws and becomes PIC_CODE_TRAN_EXCEPTION, but BitmapFactory
                                // returns null instead of throwing for bytes it cannot decode, so
                                // showPicCode can receive null.
                                String picCodeBase64 = body.getData();
                                try {
                                    byte[] bytes = Base64.decode(picCodeBase64, Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    p.getContract().showPicCode(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    p.getContract().showErr(PIC_CODE_TRAN_EXCEPTION, null);
                                }
                            }

                            @Override
                            public void onError(Response<PicCodeBean> response) {
                                super.onError(response);
                                p.getContract().showErr(PIC_CODE_LOAD_FAILED, null);
                            }
                        });
            }

            @Override
            public void LoginByWX() {
                // Stops with a string resource under SERVER_ERR when the WeChat app is not
                // installed, because the SDK request cannot be served.
                if (!STPApplication.mWxApi.isWXAppInstalled()) {
                    p.getContract().showErr(SERVER_ERR, R.string.you_have_not_install_wx);
                    return;
                }
                // The auth request goes out through the SDK and this method returns without
                // reporting anything; its result is not handled here.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                STPApplication.mWxApi.sendReq(req);
            }

            //获取验证码
            @Override
            public void sendVerifyCode(final String phoneNum, final String picCode) {
                // Both values are read before validation and sent with the request as form
                // parameters.
                String uuid = Cache.UUID;
                String accessToken = STPUserMng.getInstance().getUserToken();
                if (phoneNum.length() < 11) {
                    p.getContract().showErr(PHONE_NOT_ENOUGH, null);
                    return;
                }
                if (!RegularUtils.getInstance().isPhoneNum(phoneNum)) {
                    p.getContract().showErr(PHONE_NOT_STANDARD, null);
                    return;
                }
                if (picCode.length() < 4) {
                    p.getContract().showErr(PIC_CODE_NOT_STANDARD, null);
                    return;
                }

                // Posted as form parameters: uuid, phone number, picture code and the current
                // token.
                OkGo.<GetVerifyCodeBean>post("http://192.168.5.101:8400/User/UserManage/SendPhoneCode")
                        .params("uuid", uuid)
                        .tag(mOkGoTag)
                        .params("phoneNum", phoneNum)
                        .params("graphicCode", picCode)
                        .params("TwiAuth", accessToken)
                        .execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class, mFilter) {
                            @Override
                            public void onSuccess(Response<GetVerifyCodeBean> response) {
                                GetVerifyCodeBean body = response.body();
                                if (body.isSuccess()) {
                                    // A response marked successful can still carry the
                                    // business-limit code; that case becomes SEND_TO_MUCH with the
                                    // send_times_too_lot resource, and anything else becomes
                                    // VERIFY_CODE_SEND_SUCCESS.
                                    if ("isv.BUSINESS_LIMIT_CONTROL".equals(body.getCode())) {
                                        p.getContract().showErr(SEND_TO_MUCH, R.string.send_times_too_lot);
                                    } else {
                                        p.getContract().showErr(VERIFY_CODE_SEND_SUCCESS, null);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(body.getErrors())) {
                                        p.getContract().showErr(SERVER_ERR, body.getErrors());
                                    } else if (!TextUtils.isEmpty(body.getMessage())) {
                                        p.getContract().showErr(SERVER_ERR, body.getMessage());
                                    } else {
                                        // With no error or message text this path reports
                                        // UN_KNOW_ERR, not the login_failed resource the login
                                        // paths use.
                                        p.getContract().showErr(UN_KNOW_ERR, null);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<GetVerifyCodeBean> response) {
                                super.onError(response);
                                p.getContract().showErr(UN_KNOW_ERR, null);
                            }
                        });
            }

            @Override
            public void loadWxOpenIdFromServer(String code) {
                // First step of the WeChat chain: the auth code is added to the URL, and this
                // request is not tagged.
                OkGo.<WXLoginAppIdBean>post(NordaRoNet.checkUrlKeyValue("http://192.168.5.101:8400/ThirdPartySignIn/WXOpenId/GetWXOpenId", "code", code))
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<WXLoginAppIdBean>(WXLoginAppIdBean.class) {
                            @Override
                            public void onSuccess(Response<WXLoginAppIdBean> response) {
                                WXLoginAppIdBean wxLoginAppIdBean = response.body();
                                if (wxLoginAppIdBean != null) {
                                    Log.d(TAG, wxLoginAppIdBean.toString());
                                    // Passes the token and open ID to the profile request and
                                    // carries the original code forward, because the 405 result in
                                    // loginWxAsync hands it back to the view.
                                    loadWxUserInfo(wxLoginAppIdBean.getAccess_token(), wxLoginAppIdBean.getOpenid(), code);
                                } else {
                                    p.getContract().loginByWXResult(SERVER_ERR, "登录失败!");
                                }
                            }

                            @Override
                            public void onError(Response<WXLoginAppIdBean> response) {
                                super.onError(response);
                                p.getContract().loginByWXResult(SERVER_ERR, "登录失败!");
                            }
                        });
            }


            //获取权限
            @Override
            public void getPermission(Activity activity) {
                // Only READ_PHONE_STATE is checked, and it guards the UUID set below.
                String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                if (ContextCompat.checkSelfPermission(activity, permissions[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    // Runtime requests are made only from API 23 upward; on older versions the
                    // denied branch does nothing, so the UUID stays unset and no picture code
                    // loads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(activity, permissions,
                                PERMISSION_REQUEST_CODE);
                    }
                } else {
                    // The UUID must exist before getPicCode, which returns early without it.
                    Cache.UUID = OSUtils.getUniqueID(activity);
                    Log.d(TAG, "onCreate: 权限已经拥有,设置uuid "+Cache.UUID);
                    getPicCode();
                }
            }
        };
    }

    /**
     * Passed to requestPermissions so that the activity's permission result can be matched to this
     * request.
     */
    static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Stores the tag used by later tagged requests; requests built before this call use the
     * previous value.
     */
    @Override
    public void setOkGoTag(String mOkGoTag) {
        this.mOkGoTag = mOkGoTag;
    }
    /**
     * Second WeChat step: a GET to the WeChat user-info API with the access token and open ID,
     * tagged with mOkGoTag.
     */
    private void loadWxUserInfo(String access_token, String openid, final String code) {
        OkGo.<WXUserInfoBean>get("https://api.weixin.qq.com/sns/userinfo")
                .params("access_token", access_token)
                .tag(mOkGoTag)
                .params("openid", openid)
                .execute(new NordaRoCallBack<WXUserInfoBean>(WXUserInfoBean.class) {
                    @Override
                    public void onSuccess(Response<WXUserInfoBean> response) {
                        // Also checks the HTTP status. If the status is good but the body is null,
                        // nothing is reported to the view.
                        if (response.isSuccessful()) {
                            WXUserInfoBean wxUserInfoBean = response.body();
                            if (wxUserInfoBean != null) {
                                loginWxAsync(wxUserInfoBean.getOpenid(), wxUserInfoBean.getNickname(), wxUserInfoBean.getSex(),
                                        wxUserInfoBean.getCountry(), wxUserInfoBean.getProvince(),
                                        wxUserInfoBean.getCity(), wxUserInfoBean.getHeadimgurl(),
                                        wxUserInfoBean.getUnionid(), code);
                                // Sends result -1 right after starting the backend login, before
                                // that request answers; -1 matches none of the named constants.
                                p.getContract().loginByWXResult(-1);
                            }
                        } else {
                            p.getContract().loginByWXResult(SERVER_ERR, "登录失败!");
                        }
                    }

                    @Override
                    public void onError(Response<WXUserInfoBean> response) {
                        super.onError(response);
                        p.getContract().loginByWXResult(SERVER_ERR, "登录失败!");
                    }
                });
    }

    //微信异步登录
    private void loginWxAsync(final String openid, String nickname, int sex, String country,
                              String province, String city, final String headimgurl, final String unionid,
                              final String code) {
        // The profile goes out as a JSON object, with sex converted to a string; a JSONException
        // is only printed, so the body is sent with whatever fields were put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            jsonObject.put("nickname", nickname);
            jsonObject.put("sex", sex + "");
            jsonObject.put("country", country);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("headimgurl", headimgurl);
            jsonObject.put("unionid", unionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // Third step: posts the profile with the current token. A plain StringCallback is used,
        // and the body is parsed with Gson below.
        OkGo.<String>post("http://192.168.5.101:8400/Authorization/Token/LoginWXAsync")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every backend response first sends -1 again, then one of the final
                        // results below.
                        p.getContract().loginByWXResult(-1);
                        String body = response.body();
                        Gson gson = new Gson();
                        LoginWxAsyncBean loginWxAsyncBean = gson.fromJson(body, LoginWxAsyncBean.class);
                        String errors = loginWxAsyncBean.getErrors();
                        // Matched by substring, so any errors text containing "405" (for example
                        // "E1405") selects this branch; openid, code and unionid are passed to the
                        // view in that order.
                        if (errors != null && errors.contains("405")) {
                            p.getContract().loginByWXResult(405, openid, code, unionid);
                        } else if (errors != null && errors.contains("406")) {
                            //授权失败
                            p.getContract().loginByWXResult(406, "微信授权失败");
                        } else if (loginWxAsyncBean.getData() == null) {
                            // Without 405 or 406 in the errors text and without data, the result
                            // is SERVER_ERR.
                            p.getContract().loginByWXResult(SERVER_ERR, "登录失败!");
                        } else {
                            // The access token goes to the view with LOGIN_SUCCESS instead of
                            // being stored in STPUserMng as the other login paths do.
                            String access = loginWxAsyncBean.getData().getAccess();
                            p.getContract().loginByWXResult(LOGIN_SUCCESS, access);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        p.getContract().loginByWXResult(SERVER_ERR, "登录失败!");
                    }
                });
    }
}
