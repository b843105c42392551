/*
 * Does the network work behind registration. It fetches a picture code as Base64 and turns it into
 * a Bitmap, and it requests a phone code and then runs a 60-second countdown. It also validates
 * the registration form and submits it. Results go back through IOnRegisterListener, except
 * countdown ticks, which a handler delivers straight to RegisterActivity.updateTiming. The object
 * passed as the filter must be an Activity, a BaseActivity and a RegisterActivity, because the
 * code casts it to each. The same Cache.UUID value is sent with all three requests.
 */
package com.nordaro.stp.biz.register;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.login.bean.GetVerifyCodeBean;
import com.nordaro.stp.biz.login.bean.PicCodeBean;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.NordaRoHandler;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

public class RegisterInteractor {
    /**
     * Used as the filter for every request callback. Through casts, it is also the activity that
     * shows the loading dialog and reports whether it is destroyed.
     */
    private INordaRoFilter mFilter;
    private IOnRegisterListener listener;
    /**
     * The countdown thread posts its ticks through this handler instead of touching views itself.
     */
    private final NordaRoHandler mTimingHandler;

    public RegisterInteractor(IOnRegisterListener listener, INordaRoFilter view) {
        this.mFilter = view;
        this.listener = listener;
        mTimingHandler = new NordaRoHandler((Activity) view){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // mActivity is read through get(), so a tick that arrives after it returns null is
                // dropped.
                Activity activity = mActivity.get();
                if (activity != null) {
                    RegisterActivity registerActivity = (RegisterActivity) activity;
                    // arg1 carries the seconds remaining.
                    registerActivity.updateTiming(msg.arg1);
                }
            }
        };
    }

    public void getPicCode() {
        OkGo.<PicCodeBean>post("http://192.168.5.101:8400/User/UserManage/GetVerificationCode")
                .headers("Twi_Client", "app")
                .params("uuid", Cache.UUID)
                .execute(new NordaRoCallBack<PicCodeBean>(PicCodeBean.class,mFilter) {
                    @Override
                    public void onSuccess(Response<PicCodeBean> response) {
                        // data is a Base64 string. A decode exception and bytes that decode to no
                        // image both end in showPicCodeLoadErr, which the presenter turns into
                        // showPicCode(null).
                        String base64Code = response.body().getData();
                        try {
                            byte[] decode = Base64.decode(base64Code, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            if (bitmap != null) {
                                listener.picCode(bitmap);
                            } else {
                                listener.showPicCodeLoadErr();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showPicCodeLoadErr();
                        }
                    }

                    @Override
                    public void onError(Response<PicCodeBean> response) {
                        super.onError(response);
                        listener.showPicCodeLoadErr();
                    }
                });
    }

    public void sendPhoneVerifyCode(String phoneNum, String picCode) {
        String uuid = Cache.UUID;
        String twiAuth = STPUserMng.getInstance().getUserToken();


        // Only emptiness is checked here, with the messages given as literal strings. The length
        // rules live in register.
        if (TextUtils.isEmpty(phoneNum)) {
            listener.showInputErr("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(picCode)) {
            listener.showInputErr("图形码不能为空");
            return;
        }

        ((BaseActivity)mFilter).showLoadingDialog();
        // The dialog shown just above is dismissed in both callbacks.
        OkGo.<GetVerifyCodeBean>post("http://192.168.5.101:8400/User/UserManage/SendPhoneCode")
                .params("uuid",uuid)
                .params("phoneNum",phoneNum)
                .params("graphicCode",picCode)
                .params("TwiAuth",twiAuth)
                .execute(new NordaRoCallBack<GetVerifyCodeBean>(GetVerifyCodeBean.class,mFilter) {
                    @Override
                    public void onSuccess(Response<GetVerifyCodeBean> response) {
                        ((BaseActivity)mFilter).cancelLoadingDialog();

                        GetVerifyCodeBean body = response.body();
                        boolean success = body.isSuccess();
                        // A successful response can still carry this code. It is checked first, so
                        // the user sees send_times_too_lot and no countdown starts.
                        if (success && "isv.BUSINESS_LIMIT_CONTROL".equals(body.getCode())) {
                            listener.showInputErr(R.string.send_times_too_lot);
                        } else if (success) {
                            listener.sendPhoneVerifyCodeSuccess();
                            listener.onStartSendCode();
                            //开始倒计时
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    // Sends 61 ticks, counting 60 down to 0, one per second. The
                                    // final 0 lets updateTiming re-enable the button. The loop
                                    // also stops as soon as the activity reports itself destroyed.
                                    int time = 60;
                                    while (time >= 0 && !((BaseActivity) mFilter).isDestroyed()) {
                                        // Message.obtain takes a message from the platform pool
                                        // rather than allocating a new one each second.
                                        Message message = Message.obtain();
                                        message.arg1 = time--;
                                        mTimingHandler.sendMessage(message);
                                        try {
                                            // An interruption is only logged, so the loop goes on
                                            // to the next tick.
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();
                        } else {
                            //获取失败
                            listener.onFailure(body.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<GetVerifyCodeBean> response) {
                        super.onError(response);
                        ((BaseActivity)mFilter).cancelLoadingDialog();
                        if (listener != null) {
                            listener.onFailure("网络异常");
                        }
                    }
                });
    }

    public void getVerifyCode(String phoneNum) {

    }

    /**
     * 参数统一校验,并结合给出默认的提示文本
     *
     * @param phoneNum       手机号
     * @param base64Code     图形码
     * @param phoneVerifyCode 手机验证码
     * @param newWd          新密码
     */
    void register(String phoneNum, String base64Code, String phoneVerifyCode, String newWd) {
        // Requires the phone to be exactly 11 characters, the picture code exactly 4, and the
        // password at least 6. The checks run in that order and stop at the first failure, so a
        // 10-digit phone reports only the phone message.
        boolean isPhoneNum = phoneNum.length() == 11;

        if (!isPhoneNum) {
            listener.showInputErr(R.string.please_input_correct_phone_num);
            return;
        }

        boolean isCorrectCode = base64Code.length() == 4;

        if (!isCorrectCode) {
            listener.showInputErr(R.string.please_input_correct_pic_code);
            return;
        }

        boolean isrightWd = !TextUtils.isEmpty(newWd) && newWd.length() >= 6;

        if (!isrightWd) {
            listener.showInputErr(R.string.password_need_six);
            return;
        }

        // The phone verify code goes into the body without a local check. The body holds code,
        // password, phone number and uuid.
        String uuid = Cache.UUID;

        //开始注册,参数通过第一步验证
        RegisterReqBean bean = new RegisterReqBean();
        bean.setCode(phoneVerifyCode);
        bean.setPassword(newWd);
        bean.setPhoneNumber(phoneNum);
        bean.setUuid(uuid);
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        OkGo.<RegisterBean>post("http://192.168.5.101:8400/User/UserManage/UserRegister")
                .headers("Twi_Client", "app")
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<RegisterBean>(RegisterBean.class,mFilter) {
                    @Override
                    public void onSuccess(Response response) {
                        // A null response or a null body ends the callback without telling the
                        // listener.
                        if (response == null) {
                            return;
                        }
                        RegisterBean result = (RegisterBean) response.body();
                        if (result != null) {
                            boolean success = result.isSuccess();
                            // In the activity, showRegisterSuccess goes on to sign in with the
                            // entered credentials.
                            if (success) {
                                //登记成功，直接进入主页面
                                listener.showRegisterSuccess();
                            } else {
                                listener.onFailure(result.getErrors());
                            }
                        }
                    }
                });
    }


    /**
     * Implemented by the presenter. picCode and showPicCodeLoadErr both end in
     * RegisterView.showPicCode.
     */
    protected interface IOnRegisterListener {
        void showInputErr(String msg);
        void showInputErr(int strRes);
        void picCode(Bitmap bitmap);
        void showPicCodeLoadErr();
        void sendPhoneVerifyCodeSuccess();
        void showRegisterSuccess();
        void onFailure(String msg);
        void onStartSendCode();
    }

    /**
     * Returns the first non-null argument, or null when every argument is null or none are given.
     */
    private String getHint(String... hints) {
        for (String s : hints) {
            if (s != null) {
                return s;
            }
        }
        return null;
    }

}
