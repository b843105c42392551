/*
 * Covers the ways a resident can pass the gates: registering an ID card, showing a QR pass code,
 * the Bluetooth settings, binding WeChat and scanning a QR code for a web page. Each test starts
 * the screen directly and feeds input through views, dialogs or the platform shadows. It then
 * checks toasts, view text and the account fields the server stored. The QR test decodes the drawn
 * bitmap with the ZXing reader and compares it with the server's pass code. The WeChat and scan
 * tests carry a result from one activity to another by hand, as the platform would when the second
 * one finishes.
 */
package com.nordaro.stp.user;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.Switch;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.passByBluetooth.PassByBluetoothActivity;
import com.nordaro.stp.biz.main.user.passByIdCard.PassByIdcardActivity;
import com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity;
import com.nordaro.stp.biz.main.user.qrcode.QRCodeScanActivity;
import com.nordaro.stp.biz.main.user.qrcode.QRcodePassActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PassWaysTest extends MineTestCase {
    /**
     * A card number the screen accepts; once registered it is stored on the resident's account.
     */
    private static final String CARD = "11010519491231002X";

    /**
     * Types both fields and presses confirm, leaving the outcome to the toast the caller waits
     * for.
     */
    private static void fill(PassByIdcardActivity screen, String name, String card) {
        type(screen, R.id.et_username, name);
        type(screen, R.id.et_useridcardnum, card);
        click(screen, R.id.btn_confirm);
    }

    @Test
    public void idCardIsRegistered() throws Exception {
        PassByIdcardActivity screen = start(PassByIdcardActivity.class);
        assertEquals("未开通", text(screen, R.id.tv_status_open));
        fill(screen, "张三", CARD);
        idleUntilToast("操作成功");
        assertTrue(screen.isFinishing());
        // Registering saves the number on the server and finishes the screen.
        assertEquals(CARD, server.find("accounts", "id", "u1").get("idCard").getAsString());

        PassByIdcardActivity again = start(PassByIdcardActivity.class);
        assertEquals("已开通", text(again, R.id.tv_status_open));
        // Once registered, the screen reopens with the status switched, the number filled in and
        // its field disabled.
        assertEquals(CARD, text(again, R.id.et_useridcardnum));
        assertFalse(again.findViewById(R.id.et_useridcardnum).isEnabled());
    }

    @Test
    public void idCardRules() throws Exception {
        PassByIdcardActivity screen = start(PassByIdcardActivity.class);
        // Each call trips one rule in turn: an empty name, a name in Latin letters, a malformed
        // number, then a well-formed number already held by another account.
        fill(screen, "", CARD);
        idleUntilToast("姓名不能为空");
        fill(screen, "Zhang", CARD);
        idleUntilToast("姓名不符合规范");
        // This number differs from CARD only in its last character and is refused as malformed.
        fill(screen, "张三", "110105194912310021");
        idleUntilToast("身份证号码格式不正确");
        // Giving the same number to another account turns the valid card into a duplicate.
        server.find("accounts", "id", "u2").addProperty("idCard", CARD);
        fill(screen, "张三", CARD);
        idleUntilToast("该身份证已被其他用户登记");
        // None of the failed rules finishes the screen.
        assertFalse(screen.isFinishing());
    }

    /**
     * Reads the pass code image back as text: copies the bitmap's pixels, checks each colour,
     * places them on a larger white square and decodes that square.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // on screen the code sits on the white card, which gives it the quiet zone a reader needs
        int side = bitmap.getWidth() + 40;
        // The bitmap is taken as square, since side comes from the width alone; a 200 by 200 code
        // gives a 240 by 240 card with 20 white pixels on each side.
        int[] card = new int[side * side];
        java.util.Arrays.fill(card, 0xFFFFFFFF);
        for (int i = 0; i < pixels.length; i++) {
            // Every pixel must be white or the single colour the code is drawn in, which is what
            // the test name claims.
            assertTrue(pixels[i] == 0xFFFFFFFF || pixels[i] == 0xFF51B35F);
            // Pixel i sits at row i / width and column i % width, shifted 20 both ways; with width
            // 200, i = 201 lands at row 21, column 21 of the card.
            card[(i / bitmap.getWidth() + 20) * side + i % bitmap.getWidth() + 20] = pixels[i];
        }
        // The luminance source turns the colours into grey levels and the binarizer into black and
        // white before the reader decodes the text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, card)))).getText();
    }

    @Test
    public void qrPassCodeIsDrawnInTheHealthColour() throws Exception {
        final QRcodePassActivity screen = start(QRcodePassActivity.class);
        final ImageView code = screen.findViewById(R.id.iv_qcode);
        idleUntil(() -> code.getDrawable() != null);
        assertEquals(server.find("userStates", "userid", "u1").get("passCode").getAsString(), decode(code));
        // The decoded code must also start with the expected prefix for the resident.
        assertTrue(decode(code).startsWith("YY01u1-"));

        // a user whose info has not passed review gets no code
        server.find("accounts", "id", "u1").addProperty("burauditState", 0);
        final QRcodePassActivity refused = start(QRcodePassActivity.class);
        // The refusal comes in a one-button dialog whose button closes the screen.
        idleUntilDialog(R.id.dialog1_content);
        assertEquals("您的个人信息尚未审核通过,无法生成通行码",
                dialogText(R.id.dialog1_content));
        clickInDialog(R.id.dialog1_btn);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void bluetoothSettingsShowThePhoneAndSwitchBluetooth() {
        // Reading the device id needs the phone-state permission, and the shadow telephony manager
        // is given a fixed id for the screen to show.
        grant(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        // Bluetooth is off before the screen opens, so the screen first reports it as off.
        BluetoothAdapter.getDefaultAdapter().disable();
        PassByBluetoothActivity screen = start(PassByBluetoothActivity.class);
        assertEquals("861234567890123", text(screen, R.id.withdraw_imei));
        assertEquals("未开启", text(screen, R.id.withdraw_bluetooth_is_open));

        ((Switch) screen.findViewById(R.id.switch_auto_gain_ble)).setChecked(true);
        // Checking the switch enables the adapter at once, but the label waits for the state
        // broadcast.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The test sends the state-change broadcast itself and idles the main looper so the
        // screen's receiver runs and updates the label.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已开启", text(screen, R.id.withdraw_bluetooth_is_open));
    }

    @Test
    public void weChatIsBoundWithItsAuthorization() throws Exception {
        // The account is made unbound by setting its status text and removing its open id; the
        // client copy is then reloaded.
        server.find("accounts", "id", "u1").addProperty("wxA", "未认证");
        server.find("accounts", "id", "u1").remove("appOpenId");
        reloadUser();
        // The controller is kept so the result can later reach this same screen as a new intent.
        ActivityController<PassByWechatActivity> controller = started(Robolectric.buildActivity(PassByWechatActivity.class));
        final PassByWechatActivity screen = controller.get();
        assertEquals("未认证", text(screen, R.id.tv_wechat_is_open));
        click(screen, R.id.btn_retry_gain);
        // The test environment has no WeChat app installed, so retrying only shows this toast.
        idleUntilToast("您还没有安装微信");

        // WeChat answers the authorization through the app's entry activity
        WXEntryActivity entry = start(WXEntryActivity.class);
        // A successful authorization response carrying a fresh code, as WeChat would send it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode-new";
        entry.onResp(resp);
        // The entry activity starts the WeChat screen with the result, and delivering that intent
        // to the existing screen makes it bind the code.
        controller.newIntent(next(entry, PassByWechatActivity.class));
        idleUntilToast("绑定成功");
        idleUntilText(screen.findViewById(R.id.tv_wechat_is_open), "已认证");
        // The server maps the code to a new open id and stores it on the account.
        assertEquals("oWX0002", server.find("accounts", "id", "u1").get("appOpenId").getAsString());
    }

    @Test
    public void qrScanAnswersTheWebPage() throws Exception {
        // The camera and storage permissions are granted first so the scan path can open.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = start(WebActivity.class, new Intent().putExtra("url", "https://h5.stp-app.example/#/people/devicemanager"));
        // A one-element array lets the callback lambda store the answer.
        final String[] answer = new String[1];
        ((BridgeWebView) web.findViewById(R.id.bridge_web_view)).dispatch("getQRCode", "", data -> answer[0] = data);
        Intent scan = next(web, QRCodeScanActivity.class);
        QRCodeScanActivity scanner = start(QRCodeScanActivity.class, scan);
        // the camera reads a code and the scanner view hands it over
        scanner.onScanQRCodeSuccess("YY01u1-1700000000");
        // A successful scan finishes the scanner with RESULT_OK and the code in its result intent.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The result is handed back to the web screen by hand, which passes the scanned text on to
        // the waiting callback.
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("YY01u1-1700000000", answer[0]);
    }
}
