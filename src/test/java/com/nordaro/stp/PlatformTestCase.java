package com.nordaro.stp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.nordaro.key.ClientManager;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.home.HomeFragment;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.server.PlatformServer;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.nordaro.stp.stpUtils.manager.STPCarMng;
import com.nordaro.stp.stpUtils.manager.STPPedestrianMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.manager.STPVisitorMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunble.library.BluetoothClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the platform stand-in, started once in-process and
 * reset to its seed data before each test. Each test starts as a new process would: the app's
 * singletons and static state are fresh, and what a test leaves (calls on their way, screens)
 * is ended before the next one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestCase {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    protected static PlatformServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new PlatformServer();
            server.start(0);
            System.setProperty(STPApplication.KEY_SERVER, server.url());
        }
    }

    /** The seed data, and the singletons and statics that outlive each test's application made anew. */
    @Before
    public void freshState() {
        server.reset();
        for (Class<?> singleton : new Class<?>[]{STPUserMng.class, STPAppMng.class, STPCarMng.class,
                STPVisitorMng.class, STPPedestrianMng.class}) {
            ReflectionHelpers.setStaticField(singleton, "mInstance", null);
        }
        ReflectionHelpers.setStaticField(ClientManager.class, "mClient", null);
        BluetoothClient.nearbyLocks.clear();
        ReflectionHelpers.setStaticField(Dialogs.class, "mLoadingDialog", null);
        ReflectionHelpers.setStaticField(MainActivity.class, "lastCheckPos", 0);
        HomeFragment.mAllReadyJumpToLogin = false;
        HomeFragment.mAllReadyToast = false;
        Cache.UUID = null;
    }

    /**
     * Lets the calls still on their way end (a late answer would reach the next test), then
     * destroys the screens started: they stay registered with EventBus and keep their countdowns
     * until then. The last idle lets ButterKnife take the next test's first click.
     */
    @After
    public void endCallsAndScreens() throws Exception {
        idleUntilAnswered();
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        screens.clear();
        idleMainLooper();
    }

    protected static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, as answers arrive from the server. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idleMainLooper();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Idles until every call sent so far has been answered and its answer handled. */
    protected static void idleUntilAnswered() throws Exception {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // OkHttp counts a call done only after its answer has been posted to the main looper
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Idles until the latest toast shows the text. */
    protected static void idleUntilToast(final String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the screen as the system does; it is destroyed after the test. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return started(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))).get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Sets the screen up; it is destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> started(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }

    /** Signs the resident in as a login would, and returns the token. */
    protected static String signIn() {
        String token = server.issueToken(server.find("accounts", "phoneNum", PHONE));
        STPUserMng.getInstance().setUserToken(token);
        return token;
    }
}
