/*
 * Shows the cached user's WeChat binding details and lets the user attach a WeChat account. The
 * retry button checks that WeChat is installed, puts WXEntryActivity in attach mode and sends an
 * auth request; the auth code comes back through onNewIntent. Each later step runs inside the
 * previous request's success callback. The backend turns the code into a token and openid, the
 * WeChat userinfo endpoint returns the profile, and loginWxAsync posts it to the backend. On
 * success the new token is stored, and loadUserInfo replaces the cached user and calls initData
 * again. A failed step ends the chain there.
 */
package com.nordaro.stp.biz.main.user.passByWX;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.login.WXLoginWithPhoneActivity;
import com.nordaro.stp.biz.login.bean.LoginWxAsyncBean;
import com.nordaro.stp.biz.login.bean.WXLoginAppIdBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.wxapi.WXEntryActivity;
import com.nordaro.stp.wxapi.WXUserInfoBean;
import com.nordaro.yiyunnet.NordaRoNet;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PassByWechatActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_wechat_head)
    NiceImageView ivWechatHead;
    @BindView(R.id.tv_wechat_nickname_value)
    TextView tvWechatNicknameValue;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.btn_retry_gain)
    Button btnRetryGain;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_passbywechat_head)
    LinearLayout llPassbywechatHead;
    @BindView(R.id.tv_wechat_is_open)
    TextView tvWechatIsOpen;

    String currentOpenId;
    private String TAG = "PassByWechatActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_by_wechat);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.pass_by_wechat);
        ViewGroup.LayoutParams layoutParams = llPassbywechatHead.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44F) + StatusBarUtils.getStatusBarHeight(this);
        llPassbywechatHead.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        initData();
    }

    private void initData() {
        UserInfoBean.UserInfo useInfo = STPUserMng.getInstance().getCurrentUser();
        String wxA = useInfo.getWxA();
        // The wxA value from the cached user is shown as-is as the status text, with no mapping
        // applied.
        tvWechatIsOpen.setText(wxA);
        tvWechatNicknameValue.setText(useInfo.getNikename());
        tvNameValue.setText(useInfo.getRealName());
        String headUrl = useInfo.getHeadUrl();
        // With an empty head URL no load is started, so the image view keeps whatever it showed
        // before, including after a refresh.
        if(!TextUtils.isEmpty(headUrl)){
            Glide.with(this).load(headUrl).into(ivWechatHead);
        }

    }

    @OnClick(R.id.btn_retry_gain)
    public void onViewClicked() {
        setWechatPass();
    }


    private void setWechatPass() {

        // Stops before any request when the WeChat app is missing. STPApplication.mWxApi must
        // already be set up, or this call throws.
        if (!STPApplication.mWxApi.isWXAppInstalled()) {
            toast(R.string.not_install_wechat);
            return;
        }
        requestWxActivity();
    }

    public void requestWxActivity() {
        // The mode lives in a static field of WXEntryActivity, so it is set before sendReq and
        // stays set for any later reply until something overwrites it.
        WXEntryActivity.type_login_or_attach = WXEntryActivity.TYPE_ATTACH_WX;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope needed for the later sns/userinfo call, and the
        // state value is returned unchanged with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        STPApplication.mWxApi.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The auth code arrives in the "data" extra; without one no request starts, but initData
        // still re-reads the cached user. initData runs at once, before the async chain ends, so
        // fresh data appears only when loadUserInfo calls it again.
        String data = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            loadWxOpenIdFromServer(data);
        }
        initData();
    }

    public void loadWxAccessTokenFromServer(final String code, final String currentOpenId) {
        // Sends the code under the key "code" through NordaRoNet.checkUrlKeyValue. On a successful
        // response it passes the raw body string as the access token to loadWxUserInfo; any other
        // response shows nothing.
        OkGo.<String>post(NordaRoNet.checkUrlKeyValue("http://203.0.113.10:8400/ThirdPartySignIn/WXToken/GetComponentAccessToken", "code", code))
                .headers("Twi_Client", "app")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            loadWxUserInfo(response.body(), currentOpenId, code);
                        }
                    }
                });
    }

    /**
     * loadWxOpenIdFromServer 服务器获取登录凭证
     * @param code 拉取openid用的授权码
     */
    public void loadWxOpenIdFromServer(String code) {
        // Sends the code with the user's token. The reply's access token and openid feed
        // loadWxUserInfo, and the code is carried along only so that loginWxAsync can forward it.
        OkGo.<WXLoginAppIdBean>post(NordaRoNet.checkUrlKeyValue("http://203.0.113.10:8400/ThirdPartySignIn/WXOpenId/GetWXOpenId", "code", code))
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<WXLoginAppIdBean>(WXLoginAppIdBean.class) {
                    @Override
                    public void onSuccess(Response<WXLoginAppIdBean> response) {
                        WXLoginAppIdBean wxLoginAppIdBean = response.body();
                        // A null body toasts msg_load_failed. An error toasts server_err after
                        // NordaRoCallBack's own handling in super.onError.
                        if (wxLoginAppIdBean != null) {
                            Log.d(PassByWechatActivity.this.TAG, wxLoginAppIdBean.toString());
                            loadWxUserInfo(wxLoginAppIdBean.getAccess_token(), wxLoginAppIdBean.getOpenid(), code);
                        } else {
                            PassByWechatActivity.this.toast(R.string.msg_load_failed);
                        }
                    }
                    @Override
                    public void onError(Response<WXLoginAppIdBean> response) {
                        super.onError(response);
                        PassByWechatActivity.this.toast(R.string.server_err);
                    }
                });

    }

    private void loadWxUserInfo(String accessToken, final String openId, final String code) {
        // Calls the WeChat userinfo endpoint directly, with access_token and openid as query
        // parameters; NordaRoCallBack parses the reply into WXUserInfoBean.
        OkGo.<WXUserInfoBean>get("https://api.weixin.qq.com/sns/userinfo")
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new NordaRoCallBack<WXUserInfoBean>(WXUserInfoBean.class) {
                    @Override
                    public void onSuccess(Response<WXUserInfoBean> response) {
                        if (response.isSuccessful()) {
                            WXUserInfoBean wxUserInfoBean = response.body();
                            // Forwards the profile fields, the openid from this reply rather than
                            // the one passed in, and the original code.
                            loginWxAsync(wxUserInfoBean.getOpenid(), wxUserInfoBean.getNickname(),
                                    wxUserInfoBean.getSex(), wxUserInfoBean.getCountry(), wxUserInfoBean.getProvince(),
                                    wxUserInfoBean.getCity(), wxUserInfoBean.getHeadimgurl(), wxUserInfoBean.getUnionid(), code);
                        } else {
                            PassByWechatActivity.this.toast(R.string.msg_load_failed);
                        }

                    }

                    @Override
                    public void onError(Response<WXUserInfoBean> response) {
                        super.onError(response);
                        PassByWechatActivity.this.toast(R.string.server_err);
                    }
                });
    }

    private void loginWxAsync(final String openid, String nickname, int sex, String country, String province,
                              String city, final String headImgUrl, String unionid, final String code) {
        // Builds the JSON body from the eight profile fields, with sex sent as a string, so 1
        // becomes "1". The code is not sent; it is only handed to the phone-binding screen.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            jsonObject.put("nickname", nickname);
            jsonObject.put("sex", sex + "");
            jsonObject.put("country", country);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("headimgurl", headImgUrl);
            jsonObject.put("unionid", unionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        OkGo.<String>post("http://203.0.113.10:8400/Authorization/Token/LoginWXAsync")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The raw body is parsed with Gson, and errors is matched with contains,
                        // so any errors text holding "405" anywhere takes the first branch.
                        LoginWxAsyncBean loadUserInfoBean = new Gson().fromJson(body, LoginWxAsyncBean.class);
                        String errors = loadUserInfoBean.getErrors();
                        if (errors != null && errors.contains("405")) {
                            // 绑定手机号
                            Intent intent = new Intent(PassByWechatActivity.this, WXLoginWithPhoneActivity.class);
                            intent.putExtra("value_wx_openid", openid);
                            intent.putExtra("value_wx_code", code);
                            intent.putExtra("value_wx_unionid", unionid);
                            startActivity(intent);
                        } else {
                            // Checked only after 405, so text holding both codes still opens the
                            // phone screen; on 406 no message is shown and the screen stays as it
                            // is.
                            if (errors != null && errors.contains("406")) {
                                // 406 时不做处理
                            } else if (!TextUtils.isEmpty(errors) || loadUserInfoBean.getData() == null) {
                                PassByWechatActivity.this.toast(R.string.msg_load_failed);
                            } else {
                                Toast.makeText(PassByWechatActivity.this, R.string.attach_success, Toast.LENGTH_SHORT).show();
                                String accessToken = loadUserInfoBean.getData().getAccess();
                                // The new token is stored before loadUserInfo, which reads it for
                                // its TwiAuth header, so these two steps cannot be swapped.
                                STPUserMng.getInstance().setUserToken(accessToken);
                                loadUserInfo();
                            }

                        }
                    }
                });
    }

    private void loadUserInfo() {
        // Fetches the profile with the freshly stored token and caches only the first UserInfo in
        // the list. A null body or an empty list leaves the cached user and the screen unchanged.
        OkGo.<UserInfoBean>post("http://203.0.113.10:8400/User/UserManage/GetUserInfo")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class, PassByWechatActivity.this) {
                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        if (response != null && response.body() != null) {
                            List<UserInfoBean.UserInfo> userInfos = response.body().getData();
                            if (userInfos != null && userInfos.size() > 0) {
                                UserInfoBean.UserInfo userInfo = userInfos.get(0);
                                STPUserMng.getInstance().setCurrentUser(userInfo);
                                initData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<UserInfoBean> response) {
                        // Errors get only NordaRoCallBack's default handling, and no message is
                        // added here.
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
