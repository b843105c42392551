package com.nordaro.stp.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPAppMng;

import org.junit.Before;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Signed out, READ_PHONE_STATE granted; helpers to fill the account screens and read their codes. */
abstract class AccountTestCase extends PlatformTestCase {
    static final String NEW_PHONE = "13900000009";

    @Before
    public void grantPhoneState() {
        grant(Manifest.permission.READ_PHONE_STATE);
    }

    /** The login screen started with the intent, the policy agreed before, once its picture code shows. */
    LoginActivity openLogin(Intent intent) throws Exception {
        STPAppMng.getInstance().setAgreePrivacyPolicy(true);
        LoginActivity login = start(LoginActivity.class, intent);
        idleUntilVisible(login.findViewById(R.id.iv_pic_type_password));
        return login;
    }

    /** Fills the password tab and logs in. */
    static void loginByPassword(Activity login, String phone, String password, String picCode) {
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        type(login, R.id.et_pic_type_password, picCode);
        click(login, R.id.btn_login);
    }

    static String picCode() {
        return server.picCode(Cache.UUID);
    }

    /** The last SMS code sent to the phone. */
    static String sms(String phone) {
        List<String> codes = server.sms(phone);
        return codes.get(codes.size() - 1);
    }

    /** Idles until the picture shown is another one than before. */
    static void idleUntilRedrawn(final ImageView picture, final Drawable before) throws Exception {
        idleUntil(() -> picture.getDrawable() != before);
    }

    /** Idles until a screen of the class is started and returns its intent; other starts are passed over. */
    Intent idleUntilStarted(final Class<? extends Activity> screen) throws Exception {
        final Intent[] started = new Intent[1];
        idleUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }
}
