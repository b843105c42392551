package com.nordaro.stp.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.biz.register.RegisterActivity;
import com.nordaro.stp.server.PlatformServer;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy policy, the picture code, and the logins by password and by SMS code. */
public class LoginTest extends AccountTestCase {

    @Test
    public void privacyPolicyMustBeAgreedAndCanBeRead() throws Exception {
        // Started without openLogin, so the policy is not yet agreed and its dialog shows once the
        // screen loads.
        LoginActivity login = start(LoginActivity.class, new Intent());
        idleUntilVisible(login.findViewById(R.id.iv_pic_type_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.privacy_policy_simple), text(dialog.findViewById(R.id.dialog2_content2)));
        // The left button closes the dialog without agreeing, so the register tap that follows
        // starts nothing and shows the dialog again.
        click(dialog.findViewById(R.id.dialog2_btn_left));
        assertFalse(dialog.isShowing());

        click(login, R.id.tv_login_user_register);
        assertNull(shadowOf(app).getNextStartedActivity());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        click(dialog.findViewById(R.id.privacy_policy));
        Intent page = shadowOf(app).getNextStartedActivity();
        // The policy link only queues the start; the test starts WebActivity itself so that it
        // runs and is closed after the test.
        WebActivity web = start(WebActivity.class, page);
        assertEquals("隐私政策", text(web, R.id.tv_title));
        String url = shadowOf((WebView) web.findViewById(R.id.bridge_web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        assertTrue(new Scanner(app.getAssets().open("privacy_policy.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("<title>隐私政策</title>"));

        // The right button agrees, which STPAppMng records, and only then does register open
        // RegisterActivity.
        click(dialog.findViewById(R.id.dialog2_btn_right));
        assertFalse(dialog.isShowing());
        assertTrue(STPAppMng.getInstance().isAgreePricacyPolicy());
        click(login, R.id.tv_login_user_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pictureCodeLoadsOncePhoneStateIsGrantedAndReloadsOnTap() throws Exception {
        // With READ_PHONE_STATE denied, the screen has no UUID and no picture code until the grant
        // is delivered by hand below.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        STPAppMng.getInstance().setAgreePrivacyPolicy(true);
        LoginActivity login = start(LoginActivity.class, new Intent());
        assertNull(Cache.UUID);
        // Delivers the grant the way the system answers a permission request.
        login.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ImageView picture = login.findViewById(R.id.iv_pic_type_password);
        idleUntilVisible(picture);
        assertEquals(View.GONE, login.findViewById(R.id.tv_reload_pic_code_1).getVisibility());
        assertNotNull(picCode());

        String first = picCode();
        Drawable before = picture.getDrawable();
        // Tapping the picture asks for a new code; the drawable's identity, not its pixels, shows
        // that it was replaced.
        click(login, R.id.iv_pic_type_password);
        idleUntilRedrawn(picture, before);
        assertNotEquals(first, picCode());
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        LoginActivity login = openLogin(new Intent());
        loginByPassword(login, PHONE, PASSWORD, picCode());
        idleUntilStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        // The stored token resolves on the server to the seed account u1, so the login signed that
        // account in.
        assertEquals("u1", PlatformServer.text(server.account(STPUserMng.getInstance().getUserToken()), "id"));
    }

    @Test
    public void passwordLoginChecksItsFieldsAndRenewsThePictureAfterARefusal() throws Exception {
        LoginActivity login = openLogin(new Intent());
        loginByPassword(login, "1380000000", PASSWORD, picCode());
        idleUntilToast(app.getString(R.string.please_input_correct_phone_num));
        loginByPassword(login, PHONE, "", picCode());
        idleUntilToast(app.getString(R.string.passwrod_cannot_null));
        loginByPassword(login, PHONE, PASSWORD, "AB");
        idleUntilToast(app.getString(R.string.please_input_correct_pic_code));

        ImageView picture = login.findViewById(R.id.iv_pic_type_password);
        // Read before each refused login, because every refusal from the server brings a new
        // picture and the next attempt must use its code.
        Drawable before = picture.getDrawable();
        loginByPassword(login, PHONE, PASSWORD, "1111");
        idleUntilToast("图形码验证错误");
        idleUntilRedrawn(picture, before);
        before = picture.getDrawable();
        loginByPassword(login, PHONE, "654321", picCode());
        idleUntilToast("用户名或密码错误");
        idleUntilRedrawn(picture, before);
        assertFalse(login.isFinishing());
        // No refusal leaves a token behind.
        assertFalse(STPUserMng.getInstance().isExistUserToken());
    }

    @Test
    public void smsLoginOpensMain() throws Exception {
        final LoginActivity login = openLogin(new Intent());
        click(login, R.id.tv_login_by_verify_code);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_container_verify_code).getVisibility());
        sendSms(login, PHONE);
        idleUntilToast(app.getString(R.string.send_successfully));
        assertEquals(1, server.sms(PHONE).size());
        // After a successful send, the send button's text turns into a countdown of digits
        // followed by s.
        idleUntil(() -> text(login, R.id.tv_send_verify_code).matches("\\d+s"));

        type(login, R.id.et_verify_code, sms(PHONE));
        click(login, R.id.btn_login);
        idleUntilStarted(MainActivity.class);
        assertTrue(STPUserMng.getInstance().isExistUserToken());
    }

    @Test
    public void smsCodesAreCheckedAndLimited() throws Exception {
        LoginActivity login = openLogin(new Intent());
        click(login, R.id.tv_login_by_verify_code);
        ImageView picture = login.findViewById(R.id.iv_pic_code);
        Drawable before = picture.getDrawable();
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_pic_code, "1111");
        click(login, R.id.tv_send_verify_code);
        idleUntilToast("图形码验证错误");
        idleUntilRedrawn(picture, before);

        sendSms(login, PHONE);
        idleUntilToast(app.getString(R.string.send_successfully));
        type(login, R.id.et_verify_code, "12");
        click(login, R.id.btn_login);
        idleUntilToast(app.getString(R.string.pls_input_currect_verify_code));
        // Picks whichever of two six-digit codes differs from the one sent, so the server must
        // refuse it.
        type(login, R.id.et_verify_code, "000000".equals(sms(PHONE)) ? "111111" : "000000");
        click(login, R.id.btn_login);
        idleUntilToast("短信验证码错误");

        // Sends 2 to 5 succeed. Each round waits for the server to record the send and for the
        // loading dialog to close before the next tap.
        for (int i = 2; i <= 5; i++) {
            final int sent = i;
            click(login, R.id.tv_send_verify_code);
            idleUntil(() -> server.sms(PHONE).size() == sent && !ShadowDialog.getLatestDialog().isShowing());
        }
        // The sixth send is refused, the server still holds five codes and no loading dialog stays
        // open.
        click(login, R.id.tv_send_verify_code);
        idleUntilToast(app.getString(R.string.send_times_too_lot));
        assertEquals(5, server.sms(PHONE).size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped the call fails, and the loading dialog must still close.
        // Restarting on the same port keeps the URL the app was given valid for later tests.
        int port = server.port();
        server.stop();
        try {
            click(login, R.id.tv_send_verify_code);
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.start(port);
        }
    }

    private static void sendSms(LoginActivity login, String phone) {
        type(login, R.id.et_phone_num, phone);
        // picCode reads the code the server issued for the screen's current UUID, so it matches
        // the picture shown.
        type(login, R.id.et_pic_code, picCode());
        click(login, R.id.tv_send_verify_code);
    }

}
