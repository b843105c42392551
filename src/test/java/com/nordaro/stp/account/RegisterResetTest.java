/*
 * Tests the register and reset-password screens that the login screen's links open, run under
 * Robolectric against the `server` fake. Each test ends with a login or with a refusal.
 * openFromLogin opens a screen and waits for its picture code. sendSms and submitAndLogIn then
 * fill the fields by position in the REGISTER or RESET array, so both screens share one flow.
 * refused types one bad value, taps a button and waits for the toast that rejects it. The tests
 * rely on PHONE having an account with PASSWORD and on NEW_PHONE having none at the start.
 */
package com.nordaro.stp.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.register.RegisterActivity;
import com.nordaro.stp.biz.resetPassword.ResetPasswordActivity2;
import com.nordaro.stp.server.PlatformServer;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, or reset the password, then log in on the spot. */
public class RegisterResetTest extends AccountTestCase {

    /** Taps the login screen's link and opens the screen it starts, once its picture code shows. */
    private <T extends Activity> T openFromLogin(int link, Class<T> screen, int picture) throws Exception {
        LoginActivity login = openLogin(new Intent());
        click(login, link);
        // The assertion checks that the link started the expected screen. The screen is then built
        // from that same intent, so its extras reach it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = start(screen, intent);
        final ImageView view = activity.findViewById(picture);
        // The picture code shows up some time after the screen starts, so nothing is typed until
        // the ImageView holds a drawable.
        idleUntil(() -> view.getDrawable() != null);
        return activity;
    }

    /** The fields of each screen: phone, picture code, send SMS, SMS code, password, submit. */
    private static final int[] REGISTER = {R.id.et_register_phone_num, R.id.et_register_pic_code,
            R.id.tv_register_send_verify_code, R.id.et_register_verify_code, R.id.et_register_new_wd, R.id.register_now};
    /**
     * Both arrays keep one order: phone, picture code, send SMS, SMS code, password, submit.
     * sendSms, submitAndLogIn and the tests index them by position, so reordering one array breaks
     * every flow that uses it.
     */
    private static final int[] RESET = {R.id.et_reset_pwd_phone_num, R.id.et_reset_pwd_pic_code,
            R.id.tv_reset_pwd_send_verify_code, R.id.et_reset_pwd_verify_code, R.id.et_reset_pwd_new_wd, R.id.btn_modify_now};

    /** Fills phone and picture code, asks for the SMS code and waits for its answer. */
    private static void sendSms(Activity screen, int[] fields, String phone) throws Exception {
        type(screen, fields[0], phone);
        type(screen, fields[1], picCode());
        click(screen, fields[2]);
        idleUntilToast("发送成功");
    }

    /** Gets the SMS code, submits it with the password and waits for the login that follows. */
    private void submitAndLogIn(Activity screen, int[] fields, String phone, String password, String done) throws Exception {
        sendSms(screen, fields, phone);
        // The SMS code is read only after sendSms has waited for its toast, so sms(phone) returns
        // the code that was just sent.
        type(screen, fields[3], sms(phone));
        type(screen, fields[4], password);
        click(screen, fields[5]);
        idleUntilToast(done);
        idleUntilStarted(MainActivity.class);
        // The first assertion checks the password stored on the account found by phone. The second
        // checks that the saved user token belongs to that same phone, which shows the login used
        // the new credentials.
        assertEquals(password, PlatformServer.text(server.find("accounts", "phoneNum", phone), "password"));
        assertEquals(phone, PlatformServer.text(server.account(STPUserMng.getInstance().getUserToken()), "phoneNum"));
    }

    /** Types the value into the field, taps the button and waits for the toast that refuses it. */
    private static void refused(Activity screen, int field, String value, int button, String toast) throws Exception {
        type(screen, field, value);
        click(screen, button);
        idleUntilToast(toast);
    }

    private static String wrongSms(String phone) {
        // Returns a six-digit code that can never equal the real one. If the sent code is "000000"
        // it returns "111111"; otherwise it returns "000000".
        return "000000".equals(sms(phone)) ? "111111" : "000000";
    }

    @Test
    public void registerThenLogInOpensMain() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_login_user_register, RegisterActivity.class, R.id.iv_register_pic_code);
        submitAndLogIn(register, REGISTER, NEW_PHONE, "abc123", "注册成功");
        MainActivity main = start(MainActivity.class);
        idleUntilText(main.findViewById(R.id.tv_home_user_phone), "139****0009");
        // A freshly registered account shows an empty building number on the home tab.
        assertEquals("", text(main, R.id.building_num));
    }

    @Test
    public void registrationChecksItsFields() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_login_user_register, RegisterActivity.class, R.id.iv_register_pic_code);
        // Each refusal is tied to its button: an empty phone is refused at send SMS, and a
        // ten-digit phone at submit.
        refused(register, REGISTER[0], "", REGISTER[2], "手机号不能为空");
        refused(register, REGISTER[0], "1390000000", REGISTER[5], app.getString(R.string.please_input_correct_phone_num));
        type(register, REGISTER[0], PHONE);
        refused(register, REGISTER[1], "ABC", REGISTER[5], app.getString(R.string.please_input_correct_pic_code));
        type(register, REGISTER[1], picCode());
        refused(register, REGISTER[4], "abc12", REGISTER[5], app.getString(R.string.password_need_six));
        // Every field is valid for PHONE here, so the refusal comes from PHONE already having an
        // account.
        refused(register, REGISTER[4], "abc123", REGISTER[5], "该手机号已注册");

        sendSms(register, REGISTER, NEW_PHONE);
        // A wrong SMS code is refused, and the assertion below shows that no account was created
        // for NEW_PHONE.
        refused(register, REGISTER[3], wrongSms(NEW_PHONE), REGISTER[5], "短信验证码错误");
        assertNull(server.find("accounts", "phoneNum", NEW_PHONE));
        // Four more sends, i = 2 to 5, make five with the one above. Resetting ShadowToast before
        // each send keeps the earlier toast from satisfying the wait in sendSms.
        for (int i = 2; i <= 5; i++) {
            ShadowToast.reset();
            sendSms(register, REGISTER, NEW_PHONE);
        }
        // The sixth request is refused, and the server holds only the five SMS that were sent.
        refused(register, REGISTER[1], picCode(), REGISTER[2], app.getString(R.string.send_times_too_lot));
        assertEquals(5, server.sms(NEW_PHONE).size());
    }

    @Test
    public void afterARefusedPictureCodeTheRightOneSendsTheSms() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_login_user_register, RegisterActivity.class, R.id.iv_register_pic_code);
        type(register, REGISTER[0], NEW_PHONE);
        refused(register, REGISTER[1], "0000", REGISTER[2], "图形码验证错误");
        // After a wrong picture code the send button can still be clicked, so the correct code
        // then sends the SMS.
        assertTrue(register.findViewById(REGISTER[2]).isClickable());
        sendSms(register, REGISTER, NEW_PHONE);
    }

    @Test
    public void resetPasswordThenLogInOpensMain() throws Exception {
        ResetPasswordActivity2 reset = openFromLogin(R.id.tv_login_forget_pwd, ResetPasswordActivity2.class, R.id.iv_pic_code);
        submitAndLogIn(reset, RESET, PHONE, "654321", "密码重置成功");
    }

    @Test
    public void resetChecksItsFieldsAndLimitsTheSms() throws Exception {
        ResetPasswordActivity2 reset = openFromLogin(R.id.tv_login_forget_pwd, ResetPasswordActivity2.class, R.id.iv_pic_code);
        // The reset screen checks its fields in a different order from registration. An empty
        // phone is refused at submit, and a missing picture code at send SMS.
        refused(reset, RESET[0], "", RESET[5], app.getString(R.string.please_input_correct_phone_num));
        refused(reset, RESET[0], NEW_PHONE, RESET[2], app.getString(R.string.pic_code_cannot_null));
        refused(reset, RESET[1], "ABC", RESET[5], app.getString(R.string.pls_input_currect_pic_code));
        type(reset, RESET[1], picCode());
        refused(reset, RESET[3], "123", RESET[5], app.getString(R.string.pls_input_currect_verify_code));
        // A six-digit SMS code gets past the length check, so the password check that follows is
        // reached.
        type(reset, RESET[3], "123456");
        refused(reset, RESET[4], "65432", RESET[5], app.getString(R.string.password_need_six));
        refused(reset, RESET[4], "654321", RESET[5], "该手机号未注册");

        // Five sends for PHONE succeed, with the toast cleared after each one; the sixth click
        // below is refused.
        for (int i = 0; i < 5; i++) {
            sendSms(reset, RESET, PHONE);
            ShadowToast.reset();
        }
        click(reset, RESET[2]);
        idleUntilToast(app.getString(R.string.send_times_too_lot));
        refused(reset, RESET[3], wrongSms(PHONE), RESET[5], "短信验证码错误");
        // Neither refusal changed the stored password.
        assertEquals(PASSWORD, PlatformServer.text(server.find("accounts", "phoneNum", PHONE), "password"));
    }
}
