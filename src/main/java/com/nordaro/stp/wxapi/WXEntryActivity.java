/*
 * Receives WeChat SDK callbacks for sign-in and sharing. onCreate hands the launching intent to
 * the shared API object, which calls back onResp. For a successful login-type response, onResp
 * takes the authorization code and passes it in the "data" extra to either the binding screen or
 * the login screen, then finishes. The static type_login_or_attach flag picks which screen, and it
 * is read only when the response arrives, so it must be set before the authorization request
 * starts. Every other outcome just finishes, with a toast when authorization is denied.
 */
package com.nordaro.stp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.login.bean.LoginByWXBean;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.DialogWaitting;
import com.nordaro.yiyunnet.NordaRoNet;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Allowed values for type_login_or_attach; only TYPE_ATTACH_WX is tested, so any other value
     * routes to the login screen.
     */
    public static final int TYPE_ATTACH_WX = 0;
    public static final int TYPE_LOGIN_WX = 1;
    /**微信回调的消息类型*/
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * Compared against baseResp.getType(); share responses only close the activity.
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    /**
     * Static, so it is shared across activity instances and is never reset here; a login flow must
     * set TYPE_LOGIN_WX first or the code goes to the binding screen.
     */
    public static int type_login_or_attach = TYPE_ATTACH_WX;
    private DialogWaitting mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the shared API object was never created, no callback fires and the activity stays
        // open.
        if(STPApplication.mWxApi != null)
            STPApplication.mWxApi.handleIntent(this.getIntent(),this);
    }
    public interface OnWechatListener {
        void onLoadingParams(String loadingTips, String... values);
        void onWechatSuccess(WXUserInfoBean bean);
        void onWechatFailure(String error);
    }

    public static void setOnWechatListener(OnWechatListener listener) {
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Logs the error code, then branches on it; only ERR_OK with a login-type response produces
     * navigation.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG, "onResp:------>");
        Log.i(TAG, "error_code:---->" + baseResp.errCode);
        SendAuth.Resp sendAuthResp;
        String code = null;
        String openId = null;
        int type = baseResp.getType();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The type check must come before the cast, since only auth responses are
                // SendAuth.Resp instances.
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    //把微信返回的code交给绑定或登录界面
                    sendAuthResp = (SendAuth.Resp) baseResp;
                    code = sendAuthResp.code;
                    // openId is read here but only the code is put into the intent.
                    openId = sendAuthResp.openId;
                    Log.i(TAG, "code:------>" + code);
                    Intent intent;
                    // With the flag left at its default of 0, the code goes to
                    // PassByWechatActivity.
                    if (type_login_or_attach == TYPE_ATTACH_WX){
                        intent = new Intent(this, PassByWechatActivity.class);
                    }else {
                        intent = new Intent(this, LoginActivity.class);
                    }
                    intent.putExtra("data", code);
                    this.startActivity(intent);
                    // Finishing after the hand-off keeps this callback screen off the back stack.
                    finish();
                } else if(type == RETURN_MSG_TYPE_SHARE ) {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "拒绝授权微信登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // Any other error code closes the activity without a message.
            default:
                finish();
                break;
        }
    }

    //此处仅仅针对微信登录
    private void GetWXAccessToken(){
        String url = "http://192.168.5.101:8400/ThirdPartySignIn/WXToken/GetWXAccessToken";
        // Sends the stored user token in the TwiAuth header plus a fixed Twi_Client header.
        OkGo.<String>post(url)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }
    @Deprecated
    private void loadWxAccessToken(final String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        OkGo.<WXAccessTokenBean>get(url)
                .params("appid","YOUR_WX_APP_ID")
                .params("secret","YOUR_WX_APP_SECRET")
                .params("code",code)
                .params("grant_type","authorization_code")
                .execute(new NordaRoCallBack<WXAccessTokenBean>(WXAccessTokenBean.class) {
                    @Override
                    public void onSuccess(Response<WXAccessTokenBean> response) {
                        WXAccessTokenBean bean = response.body();
                        String access_token = bean.getAccess_token();
                        String openid = bean.getOpenid();
                        String unionid = bean.getUnionid();
                        Intent intent = new Intent(WXEntryActivity.this, type_login_or_attach == TYPE_ATTACH_WX ? PassByWechatActivity.class : LoginActivity.class);
                        intent.putExtra("data", code);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Passes the login URL through checkUrlKeyValue once for each of the nickname, the cached
     * UUID, the code and the openId, then posts it with the client and token headers. On success
     * it opens MainActivity with the WeChat user-info bean under "wx_user_info", without finishing
     * this activity.
     */
    private void startLoginWithWechat(final Response<WXUserInfoBean> wxUserInfoBeanResponse, String openId, String code) {
        WXUserInfoBean bean = wxUserInfoBeanResponse.body();
        Log.i(TAG, "startLoginWithWechat: ----" + bean.toString());
        String loginUrl = "http://192.168.5.101:8400/Authorization/Token/LoginWXPhoneAsyncForOpenId";
        loginUrl = NordaRoNet.checkUrlKeyValue(loginUrl, "account", bean.getNickname());
        loginUrl = NordaRoNet.checkUrlKeyValue(loginUrl, "uuid", Cache.UUID);
        loginUrl = NordaRoNet.checkUrlKeyValue(loginUrl, "code", code);
        loginUrl = NordaRoNet.checkUrlKeyValue(loginUrl, "openId", openId);
        OkGo.<LoginByWXBean>post(loginUrl)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<LoginByWXBean>(LoginByWXBean.class) {
                    @Override
                    public void onSuccess(Response<LoginByWXBean> response) {
                        LoginByWXBean bean = response.body();
                        Intent intent = new Intent();
                        intent.setClass(WXEntryActivity.this, MainActivity.class);
                        intent.putExtra("wx_user_info", wxUserInfoBeanResponse.body());
                        startActivity(intent);
                    }
                });
    }

    /**操作wait动画*/
    private void showWaitDialog(){
        // Created once on first use and reused, built from the application instance rather than
        // this activity.
        if(mDialog==null){
            mDialog = new DialogWaitting(STPApplication.getInstance());
        }
        mDialog.show("请等待..");
    }
    private void dismissWaitDialog(){
        // The null check makes dismissal a no-op when the dialog was never shown.
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }
}
