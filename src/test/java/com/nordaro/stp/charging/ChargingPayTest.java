/*
 * Takes an order to checkout through orderFromMap and tries each payment path that should leave it
 * unpaid: Alipay, WeChat Pay, WeChat's result callbacks and a wallet short of money. The order
 * made at checkout is the third entry of the server's chargingOrders list, after the two it starts
 * with. assertUnpaid checks that order, the wallet of user u1, the open checkout screen and the
 * absence of the start steps.
 */
package com.nordaro.stp.charging;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChargingPayTest extends ChargingTestCase {

    /**
     * Index 2 relies on the list holding two orders before checkout; ChargingStartTest checks that
     * a refused order leaves it at size 2.
     */
    private static JsonObject newOrder() {
        return server.list("chargingOrders").get(2).getAsJsonObject();
    }

    private void assertUnpaid(Activity checkout) {
        assertEquals(0, newOrder().get("orderState").getAsInt());
        // The wallet starts at 100.0 and must be untouched; a delta of 0 demands an exact match.
        assertEquals(100.0, server.find("wallets", "userId", "u1").get("balance").getAsDouble(), 0);
        assertFalse(checkout.isFinishing());
        assertNoStartSteps();
    }

    /** The site's screen shows no start steps. */
    private static void assertNoStartSteps() {
        // The start steps live in a dialog holding an R.id.lv list, read the same way in
        // ChargingStartTest, so no shown dialog may contain one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.lv));
        }
    }

    /** Alipay and WeChat Pay (billing stand-ins) leave the order unpaid, and the screens say so. */
    @Test
    public void alipayAndWechatPayLeaveTheOrderUnpaid() throws Exception {
        Activity checkout = orderFromMap();
        click(checkout, R.id.ll_alipay);
        click(checkout, R.id.tv_confirm_order_pay);
        idleUntilToast("支付失败");
        assertUnpaid(checkout);

        click(checkout, R.id.ll_wechat);
        click(checkout, R.id.tv_confirm_order_pay);
        idleUntilToast("您没有安装微信,请先安装微信!");
        assertUnpaid(checkout);

        // WeChat's answer to a payment it was asked for reaches its result screen.
        WXPayEntryActivity.payCode = WXPayEntryActivity.PayCode.PAY_CODE_CHARGING_PILE;
        WXPayEntryActivity result = start(WXPayEntryActivity.class);
        PayResp cancelled = new PayResp();
        cancelled.errCode = WXPayEntryActivity.USER_CANCEL;
        result.onResp(cancelled);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // A cancelled answer closes the result screen; the failed answer is then delivered to that
        // same, already finishing, instance.
        assertTrue(result.isFinishing());
        PayResp failed = new PayResp();
        failed.errCode = WXPayEntryActivity.ERROR;
        result.onResp(failed);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertUnpaid(checkout);
    }

    /** The wallet pays only what it holds. */
    @Test
    public void walletWithTooLittleMoneyPaysNothing() throws Exception {
        // The balance is lowered before the order is made, so the wallet check at payment sees
        // 0.5.
        server.find("wallets", "userId", "u1").addProperty("balance", 0.5);
        Activity checkout = orderFromMap();
        click(checkout, R.id.tv_confirm_order_pay);
        idleUntilToast("余额不足");
        // After the refusal the order stays at state 0 and the balance stays at exactly 0.5.
        assertEquals(0, newOrder().get("orderState").getAsInt());
        assertEquals(0.5, server.find("wallets", "userId", "u1").get("balance").getAsDouble(), 0);
        assertNoStartSteps();
    }
}
