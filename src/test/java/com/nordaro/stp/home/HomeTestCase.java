package com.nordaro.stp.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the main screen as the login does and reads what it shows. */
abstract class HomeTestCase extends PlatformTestCase {

    /** What MainActivity asks for before it checks for an update. */
    static void grantMainPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
    }

    /** The resident as the app last stored him (what Home's user load keeps). */
    static void storeUser() {
        STPUserMng.getInstance().setCurrentUser(new Gson().fromJson(server.find("accounts", "phoneNum", PHONE), UserInfoBean.UserInfo.class));
    }

    /** Opens the main screen (on its Home tab). */
    static MainActivity main() {
        return start(MainActivity.class);
    }

    /** Signs in, opens the main screen on Home and waits until the user's header is shown. */
    static MainActivity home() throws Exception {
        signIn();
        storeUser();
        MainActivity main = main();
        waitForText(main.findViewById(R.id.tv_home_user_phone), "138****0001");
        idleUntilAnswered();
        return main;
    }

    static void waitForText(final View view, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) view).getText().toString());
            }
        });
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until a dialog holding the view id is shown, and returns it. */
    static Dialog waitForDialog(final int id) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
