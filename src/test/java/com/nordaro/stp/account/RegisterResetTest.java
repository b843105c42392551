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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8, J9: register, or reset the password, then log in on the spot. */
public class RegisterResetTest extends AccountTestCase {

    /** Taps the login screen's link and opens the screen it starts, once its picture code shows. */
    private <T extends Activity> T openFromLogin(int link, Class<T> screen, int picture) throws Exception {
        LoginActivity login = openLogin(new Intent());
        click(login, link);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        final ImageView view = activity.findViewById(picture);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() != null;
            }
        });
        return activity;
    }

    /** Fills phone and picture code, asks for the SMS code and waits for its answer. */
    private static void sendSms(Activity activity, int phoneField, int pictureField, int button, String phone) throws Exception {
        type(activity, phoneField, phone);
        type(activity, pictureField, picCode());
        click(activity, button);
        idleUntilToast("发送成功");
    }

    private static String wrongSms(String phone) {
        return "000000".equals(sms(phone)) ? "111111" : "000000";
    }

    @Test
    public void registerThenLogInOpensMain() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_login_user_register, RegisterActivity.class, R.id.iv_register_pic_code);
        sendSms(register, R.id.et_register_phone_num, R.id.et_register_pic_code, R.id.tv_register_send_verify_code, NEW_PHONE);
        type(register, R.id.et_register_verify_code, sms(NEW_PHONE));
        type(register, R.id.et_register_new_wd, "abc123");
        click(register, R.id.register_now);
        idleUntilToast("注册成功");
        idleUntilStarted(MainActivity.class);
        assertEquals("abc123", PlatformServer.text(server.find("accounts", "phoneNum", NEW_PHONE), "password"));
        assertEquals(NEW_PHONE, PlatformServer.text(server.account(STPUserMng.getInstance().getUserToken()), "phoneNum"));
    }

    @Test
    public void registrationChecksItsFields() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_login_user_register, RegisterActivity.class, R.id.iv_register_pic_code);
        click(register, R.id.tv_register_send_verify_code);
        idleUntilToast("手机号不能为空");
        type(register, R.id.et_register_phone_num, "1390000000");
        click(register, R.id.register_now);
        idleUntilToast(app.getString(R.string.please_input_correct_phone_num));
        type(register, R.id.et_register_phone_num, PHONE);
        type(register, R.id.et_register_pic_code, "ABC");
        click(register, R.id.register_now);
        idleUntilToast(app.getString(R.string.please_input_correct_pic_code));
        type(register, R.id.et_register_pic_code, picCode());
        type(register, R.id.et_register_new_wd, "abc12");
        click(register, R.id.register_now);
        idleUntilToast(app.getString(R.string.password_need_six));
        type(register, R.id.et_register_new_wd, "abc123");
        click(register, R.id.register_now);
        idleUntilToast("该手机号已注册");

        sendSms(register, R.id.et_register_phone_num, R.id.et_register_pic_code, R.id.tv_register_send_verify_code, NEW_PHONE);
        type(register, R.id.et_register_verify_code, wrongSms(NEW_PHONE));
        click(register, R.id.register_now);
        idleUntilToast("短信验证码错误");
        assertNull(server.find("accounts", "phoneNum", NEW_PHONE));
    }

    @Test
    public void resetPasswordThenLogInOpensMain() throws Exception {
        ResetPasswordActivity2 reset = openFromLogin(R.id.tv_login_forget_pwd, ResetPasswordActivity2.class, R.id.iv_pic_code);
        sendSms(reset, R.id.et_reset_pwd_phone_num, R.id.et_reset_pwd_pic_code, R.id.tv_reset_pwd_send_verify_code, PHONE);
        type(reset, R.id.et_reset_pwd_verify_code, sms(PHONE));
        type(reset, R.id.et_reset_pwd_new_wd, "654321");
        click(reset, R.id.btn_modify_now);
        idleUntilToast("密码重置成功");
        idleUntilStarted(MainActivity.class);
        assertEquals("654321", PlatformServer.text(server.find("accounts", "phoneNum", PHONE), "password"));
        assertTrue(STPUserMng.getInstance().isExistUserToken());
    }

    @Test
    public void resetChecksItsFieldsAndLimitsTheSms() throws Exception {
        ResetPasswordActivity2 reset = openFromLogin(R.id.tv_login_forget_pwd, ResetPasswordActivity2.class, R.id.iv_pic_code);
        click(reset, R.id.btn_modify_now);
        idleUntilToast(app.getString(R.string.please_input_correct_phone_num));
        type(reset, R.id.et_reset_pwd_phone_num, NEW_PHONE);
        click(reset, R.id.tv_reset_pwd_send_verify_code);
        idleUntilToast(app.getString(R.string.pic_code_cannot_null));
        type(reset, R.id.et_reset_pwd_pic_code, "ABC");
        click(reset, R.id.btn_modify_now);
        idleUntilToast(app.getString(R.string.pls_input_currect_pic_code));
        type(reset, R.id.et_reset_pwd_pic_code, picCode());
        type(reset, R.id.et_reset_pwd_verify_code, "123");
        click(reset, R.id.btn_modify_now);
        idleUntilToast(app.getString(R.string.pls_input_currect_verify_code));
        type(reset, R.id.et_reset_pwd_verify_code, "123456");
        type(reset, R.id.et_reset_pwd_new_wd, "65432");
        click(reset, R.id.btn_modify_now);
        idleUntilToast(app.getString(R.string.password_need_six));
        type(reset, R.id.et_reset_pwd_new_wd, "654321");
        click(reset, R.id.btn_modify_now);
        idleUntilToast("该手机号未注册");

        for (int i = 0; i < 5; i++) {
            sendSms(reset, R.id.et_reset_pwd_phone_num, R.id.et_reset_pwd_pic_code, R.id.tv_reset_pwd_send_verify_code, PHONE);
            ShadowToast.reset();
        }
        click(reset, R.id.tv_reset_pwd_send_verify_code);
        idleUntilToast(app.getString(R.string.send_times_too_lot));
        type(reset, R.id.et_reset_pwd_verify_code, wrongSms(PHONE));
        click(reset, R.id.btn_modify_now);
        idleUntilToast("短信验证码错误");
        assertEquals(PASSWORD, PlatformServer.text(server.find("accounts", "phoneNum", PHONE), "password"));
    }
}
