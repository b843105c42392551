package com.nordaro.stp.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.launcher.GuideActivity;
import com.nordaro.stp.biz.launcher.LauncherActivity;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash opens the guide on the first run, then login, or Main with a saved token. */
public class StartTest extends AccountTestCase {

    /** Launches the app as the home screen does and returns the screen the splash opens. */
    private String launch() {
        LauncherActivity launcher = start(LauncherActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(launcher.isFinishing());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheGuideOnceThenLoginOrMain() {
        assertEquals(GuideActivity.class.getName(), launch());
        // STPApplication's start-up gives the preferences their file, so the first run is remembered.
        assertTrue(app.getSharedPreferences("yiyu_stp_db", Context.MODE_PRIVATE).getBoolean("KEY_FIRST_LAUNCHAPP", false));

        GuideActivity guide = start(GuideActivity.class, new Intent());
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.vp_guide)).getAdapter().getCount());
        click(guide, R.id.start_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        assertEquals(LoginActivity.class.getName(), launch());
        signIn();
        assertEquals(MainActivity.class.getName(), launch());
    }
}
