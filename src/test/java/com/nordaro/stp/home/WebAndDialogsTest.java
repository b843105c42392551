/*
 * Exercises WebActivity's JavaScript bridge handlers, the way BridgeWebView holds calls until its
 * page finishes loading, and the renewal dialogs that price a parking extension and hand it to the
 * checkout. The answer and keep fields capture the latest bridge reply, so each dispatch can be
 * checked right after it returns. The web test signs in and seeds the token, city and permissions
 * before the page starts, because the handlers read them when called.
 */
package com.nordaro.stp.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.biz.main.car.appointmentRecord.RenewalInfoBean;
import com.nordaro.stp.biz.main.car.checkoutCounter.CheckoutCounterActivity;
import com.nordaro.stp.biz.main.user.qrcode.QRCodeScanActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebAndDialogsTest extends HomeTestCase {
    /**
     * A one-element array lets the anonymous callback store the reply. Each reply overwrites the
     * previous one, so it must be read before the next dispatch.
     */
    private final String[] answer = new String[1];
    private final CallBackFunction keep = new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
            answer[0] = data;
        }
    };

    @Test
    public void webPageGetsItsUrlTokenAndBridge() throws Exception {
        // The token returned by signIn is what getParams must report as TwiAuth.
        String token = signIn();
        reloadUser();
        // getLocality answers with this stored location_city.
        PreferenceUtils.getInstance().setStringValue("location_city", "宁波市");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = start(WebActivity.class, new Intent().putExtra("url", "https://h5.example/#/people/mypass").putExtra("fid", "f1"));
        BridgeWebView page = web.findViewById(R.id.bridge_web_view);
        assertEquals("https://h5.example/#/people/mypass", shadowOf(page).getLastLoadedUrl());

        // dispatch calls the named handler with keep as the reply callback. The fid in the reply
        // comes from the launch intent's extra.
        page.dispatch("getParams", "", keep);
        JSONObject params = new JSONObject(answer[0]);
        assertEquals(token, params.getString("TwiAuth"));
        assertEquals("f1", params.getString("fid"));
        page.dispatch("getLocality", "", keep);
        assertEquals("宁波市", new JSONObject(answer[0]).getString("city"));
        page.dispatch("setTitle", "我的通行证", keep);
        assertEquals("我的通行证", text(web, R.id.tv_title));

        // openPhoto starts a pick intent. getQRCode starts the scanner, and the code extra of its
        // result is sent back through keep.
        page.dispatch("openPhoto", "", keep);
        assertEquals(Intent.ACTION_PICK, nextStarted(web).getAction());
        page.dispatch("getQRCode", "", keep);
        Intent scan = nextStarted(web);
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "10001"));
        assertEquals("10001", answer[0]);

        page.dispatch("toLogin", "", keep);
        assertEquals(LoginActivity.class.getName(), nextStarted(web).getComponent().getClassName());
        final List<String> located = new ArrayList<>();
        // A geolocation request from another origin first shows an AlertDialog. The callback runs
        // only after a button is pressed, and the negative button denies.
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                located.add(origin + " " + allow);
            }
        });
        assertTrue(located.isEmpty());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("[https://other.example false]", located.toString());
        // popWeb finishes the activity.
        page.dispatch("popWeb", "", keep);
        assertTrue(web.isFinishing());
    }

    @Test
    public void callsMadeBeforeTheLoadReachThePageAfterIt() {
        final List<String> page = new ArrayList<>();
        // Recording each script instead of running it shows exactly what reaches the page, and in
        // what order.
        BridgeWebView view = new BridgeWebView(app) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                page.add(script);
            }
        };
        // Before onPageFinished nothing is evaluated: both the handler call and the message are
        // held.
        view.callHandler("setParams", "{\"TwiAuth\":\"t1\"}", null);
        view.send("hello");
        assertTrue(page.isEmpty());
        // Finishing the page injects the bridge script first and then flushes the held calls in
        // the order they were made, giving exactly three scripts.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://h5.example/");
        assertEquals(3, page.size());
        assertTrue(page.get(0).contains("window.WebViewJavascriptBridge={"));
        assertTrue(page.get(1).contains("setParams") && page.get(1).contains("t1"));
        assertTrue(page.get(2).contains("hello"));
    }

    @Test
    public void renewalIsPricedAndGoesToTheCheckout() throws Exception {
        signIn();
        Activity records = start(AppointmentRecorderActivity.class);
        AppointmentRecorder booking = new AppointmentRecorder();
        booking.setFPSPACEID("p2");
        booking.setFPSPACECODE("B1-015");
        // Opens the renewal dialog with three hour options and the current end-time label. booking
        // carries the space id p2 that the server looks up.
        Dialogs.showRenewalDialog(records, new String[]{"1", "2", "3"}, "3小时", booking);
        Dialog renewal = idleUntilDialog(R.id.tv_end_renewal_time_select);
        // Confirming without a chosen duration only shows a toast and leaves the dialog open.
        click(renewal.findViewById(R.id.dialog_container_btn_right));
        idleUntilToast("请选择时长");

        click(renewal.findViewById(R.id.tv_end_renewal_time_select));
        // Confirming the wheel without scrolling keeps the first option, "1", so the renewal is
        // for one hour.
        click(idleUntilDialog(R.id.wheel_view).findViewById(R.id.sure));
        click(renewal.findViewById(R.id.dialog_container_btn_right));
        Dialog detail = idleUntilDialog(R.id.tv_renewal_count);
        assertEquals("1小时", text(detail.getWindow().getDecorView(), R.id.tv_renewal_time_duration));
        assertEquals("4.0元", text(detail.getWindow().getDecorView(), R.id.tv_renewal_money));
        assertEquals("0.4元", text(detail.getWindow().getDecorView(), R.id.tv_renewal_server_fee));
        // The service fee of 0.4 is a tenth of the 4.0 price, and the total of 4.4 is their sum.
        assertEquals("4.4元", text(detail.getWindow().getDecorView(), R.id.tv_renewal_count));
        click(detail.findViewById(R.id.dialog_container_btn_right));
        Intent checkout = nextStarted(records);
        assertEquals(CheckoutCounterActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("renewal", checkout.getStringExtra("order_type"));
        // The checkout receives order_type renewal and the serializable order, whose hour is 1.
        assertEquals(1, ((RenewalInfoBean.DataBean) checkout.getSerializableExtra("renewal_order_info")).getHour());

        // After space p2 is deleted, the same confirm fails with a toast, so each confirm asks the
        // server for a price again.
        server.list("parkingPlaces").remove(server.find("parkingPlaces", "FID", "p2"));
        click(renewal.findViewById(R.id.dialog_container_btn_right));
        idleUntilToast("车位不存在");
    }
}
