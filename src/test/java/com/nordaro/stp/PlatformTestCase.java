package com.nordaro.stp;

import android.os.Looper;

import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.server.PlatformServer;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the platform stand-in, started once in-process and
 * reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestCase {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    protected static PlatformServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new PlatformServer();
            server.start(0);
            System.setProperty(STPApplication.KEY_SERVER, server.url());
        }
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** ButterKnife drops a click that follows another before the main looper has idled. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, as answers arrive from the server. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Idles until the latest toast shows the text. */
    protected static void idleUntilToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Signs the resident in as a login would, and returns the token. */
    protected static String signIn() {
        String token = server.issueToken(server.find("accounts", "phoneNum", PHONE));
        STPUserMng.getInstance().setUserToken(token);
        return token;
    }
}
