/*
 * Tests WeChat login by playing WeChat's part. tapWeChatLogin installs a package under WeChat's
 * name and certificate, taps login and captures the SendAuth request. answer must come after it,
 * because it copies the request's state. answer builds the response, sends it through
 * MMessageActV2 and starts WXEntryActivity with the resulting intent. That activity hands the code
 * back to a login screen, which exchanges it with the server fake. "wxcode-resident" leads to
 * account u1 and Main, "wxcode-stale" to a failure toast, and "wxcode-new" to the phone-binding
 * screen with openid oWX0002.
 */
package com.nordaro.stp.account;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.login.WXLoginWithPhoneActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.server.PlatformServer;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login, and binding a phone to a new WeChat user. WeChat is a host app: the test
 * installs it (under its signing certificate, which the SDK checks) and plays its part, answering the
 * authorization request the way WeChat does.
 */
public class WeChatLoginTest extends AccountTestCase {

    /** Taps WeChat login on the login screen; returns the request WeChat got. */
    private SendAuth.Req tapWeChatLogin(LoginActivity login) throws Exception {
        // The SDK's private WX_APP_SIGNATURE field is read by reflection, so the installed package
        // carries exactly the certificate the SDK compares against.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Until this runs no WeChat is installed, which is why the first tap in
        // weChatLoginOfABoundUserOpensMain gets the not-installed toast.
        shadowOf(app.getPackageManager()).installPackage(weChat);

        click(login, R.id.ll_login_wechat_container);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request is rebuilt from the launch extras so its scope can be checked and its state
        // reused in the answer.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        return req;
    }

    /** WeChat's answer to the request, delivered to the app's WXEntryActivity. */
    private void answer(SendAuth.Req req, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = req.state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The wrapped context reports WeChat's package name, so the message appears to come from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The test takes the intent that MMessageActV2.send started and adds the token mark. It
        // then starts WXEntryActivity itself, and that activity must finish at once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // the mark WeChat puts on what it sends
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    @Test
    public void weChatLoginOfABoundUserOpensMain() throws Exception {
        LoginActivity login = openLogin(new Intent());
        click(login, R.id.ll_login_wechat_container);
        idleUntilToast(app.getString(R.string.you_have_not_install_wx));

        answer(tapWeChatLogin(login), BaseResp.ErrCode.ERR_OK, "wxcode-resident");
        Intent back = shadowOf(app).getNextStartedActivity();
        // WXEntryActivity passes the authorization code to the login screen in the "data" extra.
        assertEquals("wxcode-resident", back.getStringExtra("data"));
        openLogin(back);
        idleUntilStarted(MainActivity.class);
        assertEquals("u1", PlatformServer.text(server.account(STPUserMng.getInstance().getUserToken()), "id"));
    }

    @Test
    public void weChatRefusalShowsItsMessage() throws Exception {
        answer(tapWeChatLogin(openLogin(new Intent())), BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        idleUntilToast("拒绝授权微信登录");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedWeChatCodeShowsItsMessage() throws Exception {
        answer(tapWeChatLogin(openLogin(new Intent())), BaseResp.ErrCode.ERR_OK, "wxcode-stale");
        openLogin(shadowOf(app).getNextStartedActivity());
        idleUntilToast("微信授权失败");
    }

    @Test
    public void backFromTheBindScreenLeavesLoginShowing() throws Exception {
        answer(tapWeChatLogin(openLogin(new Intent())), BaseResp.ErrCode.ERR_OK, "wxcode-new");
        // The controller lets the test pause and stop the login screen while the bind screen is in
        // front, and then restart and resume it after back is pressed.
        ActivityController<LoginActivity> login = started(Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()));
        WXLoginWithPhoneActivity phone = start(WXLoginWithPhoneActivity.class, idleUntilStarted(WXLoginWithPhoneActivity.class));
        login.pause().stop();
        phone.onBackPressed();
        assertTrue(phone.isFinishing());
        login.restart().resume();
        idleUntilAnswered();
        // Backing out of the bind screen starts nothing, and the login screen stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void newWeChatUserBindsAPhoneAndOpensMain() throws Exception {
        answer(tapWeChatLogin(openLogin(new Intent())), BaseResp.ErrCode.ERR_OK, "wxcode-new");
        openLogin(shadowOf(app).getNextStartedActivity());
        Intent bind = idleUntilStarted(WXLoginWithPhoneActivity.class);
        assertEquals("oWX0002", bind.getStringExtra("value_wx_openid"));
        WXLoginWithPhoneActivity phone = start(WXLoginWithPhoneActivity.class, bind);
        assertEquals("手机验证", text(phone, R.id.tv_title));

        click(phone, R.id.tv_send_phone_verify_code);
        idleUntilToast("手机号不能为空");
        click(phone, R.id.tv_get_pic_code);
        idleUntilVisible(phone.findViewById(R.id.iv_pic_code));
        type(phone, R.id.et_phone_num, NEW_PHONE);
        type(phone, R.id.et_pic_code, picCode());
        click(phone, R.id.tv_send_phone_verify_code);
        idleUntilToast("短信已发送");
        // Before each click, 61 seconds pass on the main looper. Sends 2 to 5 succeed and the
        // sixth is refused, so the server holds five SMS.
        for (int i = 2; i <= 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
            ShadowToast.reset();
            click(phone, R.id.tv_send_phone_verify_code);
            idleUntilToast(i <= 5 ? "短信已发送" : app.getString(R.string.send_times_too_lot));
        }
        assertEquals(5, server.sms(NEW_PHONE).size());
        click(phone, R.id.btn_submit);
        // Submitting with an empty SMS code is refused before any wrong code is tried.
        idleUntilToast("code不能为空");
        // The same rule as wrongSms: a six-digit code that can never equal the one sent.
        type(phone, R.id.et_phone_verify_code, "000000".equals(sms(NEW_PHONE)) ? "111111" : "000000");
        click(phone, R.id.btn_submit);
        idleUntilToast("短信验证码错误");

        type(phone, R.id.et_phone_verify_code, sms(NEW_PHONE));
        click(phone, R.id.btn_submit);
        idleUntilStarted(MainActivity.class);
        assertTrue(phone.isFinishing());
        // The new account stores the WeChat openid, and the saved token belongs to NEW_PHONE.
        assertEquals("oWX0002", PlatformServer.text(server.find("accounts", "phoneNum", NEW_PHONE), "appOpenId"));
        assertEquals(NEW_PHONE, PlatformServer.text(server.account(STPUserMng.getInstance().getUserToken()), "phoneNum"));
    }
}
