/*
 * Tests what happens when a token is expired: the token is cleared, login opens, and the user is
 * then returned to the screen that asked or taken on to Main. The first test loads a page in
 * WebActivity through ShadowWebView and fires the bridge's "toLogin" handler. It then logs in
 * through a login screen marked for relogin and checks that the page reloads and receives the new
 * token. The second test starts Main with a saved bad token.
 */
package com.nordaro.stp.account;

import android.content.Intent;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An expired token sends the user to log in again. */
public class ReloginTest extends AccountTestCase {

    @Test
    public void reloginAskedByAScreenFinishesBackToIt() throws Exception {
        signIn();
        String page = "file:///android_asset/user_protocol.html";
        ActivityController<WebActivity> web = started(Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", page)));
        BridgeWebView view = web.get().findViewById(R.id.bridge_web_view);
        ShadowWebView engine = shadowOf((WebView) view);
        // The history entry and the page-started and page-finished callbacks make the shadow act
        // as if the page had loaded, so the reload after login can be read from getLastLoadedUrl.
        engine.pushEntryToHistory(page);
        engine.getWebViewClient().onPageStarted(view, page, null);
        engine.getWebViewClient().onPageFinished(view, page);
        // the page's own request was answered "token404"; it hands over to the screen's filter
        view.dispatch("toLogin", null, null);
        Intent relogin = idleUntilStarted(LoginActivity.class);
        assertTrue(relogin.getBooleanExtra("KEY_reLogin", false));
        assertFalse(STPUserMng.getInstance().isExistUserToken());
        // The web screen is paused while login is in front and is resumed only after login
        // finishes, like a real back stack.
        web.pause();

        final LoginActivity login = openLogin(relogin);
        loginByPassword(login, PHONE, PASSWORD, picCode());
        idleUntilFinishing(login);
        // With KEY_reLogin set, login only finishes and starts no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        web.resume();
        assertFalse(STPUserMng.getInstance().isFlagRelogin());
        assertEquals(page, engine.getLastLoadedUrl());
        String token = STPUserMng.getInstance().getUserToken();
        // On resume the page is reloaded and given a setParams script that carries the new token.
        assertTrue(engine.getLastEvaluatedJavascript().contains("setParams"));
        assertTrue(engine.getLastEvaluatedJavascript().contains(token));
    }

    @Test
    public void expiredTokenOnTheHomeTabOpensLoginThenMain() throws Exception {
        STPUserMng.getInstance().setUserToken("expired");
        start(MainActivity.class, new Intent());
        Intent relogin = idleUntilStarted(LoginActivity.class);
        // A login opened without the relogin extra ends by starting Main, as the test checks
        // below.
        assertFalse(relogin.hasExtra("KEY_reLogin"));
        assertFalse(STPUserMng.getInstance().isExistUserToken());

        LoginActivity login = openLogin(relogin);
        loginByPassword(login, PHONE, PASSWORD, picCode());
        idleUntilStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(STPUserMng.getInstance().isExistUserToken());
    }
}
