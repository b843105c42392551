/*
 * Reaches the pile-number screens from the map's scan button and checks how a code or a typed
 * number becomes a site. Codes not built on the CODE prefix are refused at once, and unknown pile
 * numbers are refused once the server answers. A known pile opens its site's detail screen and
 * closes the screen it came from.
 */
package com.nordaro.stp.charging;

import android.app.Activity;
import android.app.Dialog;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;
import com.nordaro.stp.biz.home.chargingPile.inputNumber.InputNumberActivity;
import com.nordaro.stp.biz.home.chargingPile.qrcode.ZBarQRCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChargingScanTest extends ChargingTestCase {
    /**
     * Scanned codes are this prefix followed by the pile number; here pile 20001 leads to site 2
     * and pile 10002 to site 1.
     */
    private static final String CODE = "https://h5.chargeapp.example/miniprogram?type=charge_pile&number=";

    /** A pile's QR code opens its site; other codes and unknown piles are refused. */
    @Test
    public void scanningAPileOpensItsSite() throws Exception {
        ZBarQRCodeActivity scanner = (ZBarQRCodeActivity) fromMap(R.id.ll_scan);
        // A code of another form is refused synchronously, so the latest toast can be read right
        // away without idling.
        scanner.onScanQRCodeSuccess("https://example.com/");
        assertEquals("请扫描正确的充电桩二维码", ShadowToast.getTextOfLatestToast());
        scanner.onScanQRCodeSuccess(CODE + "99999");
        // An unknown number is only refused after the server's answer, hence the wait for the
        // toast.
        idleUntilToast("未找到该充电桩");
        click(scanner, R.id.tv_light_switch);
        // One tap changes the button's label to 关闭灯光.
        assertEquals("关闭灯光", text(scanner, R.id.tv_light_switch));

        scanner.onScanQRCodeSuccess(CODE + "20001");
        assertNext(scanner, ChargingPileDetailActivity.class, "siteID", "2");
        assertTrue(scanner.isFinishing());
    }

    /** The typed pile number opens its site; an empty or unknown number is refused and the wait ends. */
    @Test
    public void typingAPileNumberOpensItsSite() throws Exception {
        Activity scanner = fromMap(R.id.ll_scan);
        click(scanner, R.id.tv_input_number);
        // Choosing to type a number closes the scanner as it opens the input screen.
        assertTrue(scanner.isFinishing());
        Activity input = next(scanner);
        assertTrue(input instanceof InputNumberActivity);
        // Confirming an empty field is refused locally with a toast, without a lookup.
        click(input, R.id.btn_confim);
        assertEquals("请输入正确的充电桩编号", ShadowToast.getTextOfLatestToast());

        type(input, R.id.et_value, "99999");
        click(input, R.id.btn_confim);
        // The waiting dialog of this lookup is captured now, before later dialogs replace the
        // latest one; it must close after the refusal while the input screen stays open.
        final Dialog waiting = ShadowDialog.getLatestDialog();
        idleUntilToast("未找到该充电桩");
        idleUntil(() -> !waiting.isShowing());
        assertFalse(input.isFinishing());

        type(input, R.id.et_value, "10002");
        click(input, R.id.btn_confim);
        assertNext(input, ChargingPileDetailActivity.class, "siteID", "1");
        assertTrue(input.isFinishing());
    }
}
