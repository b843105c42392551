/*
 * Robolectric tests of paying a parked car's fee. A car is picked on the fee screen, its order is
 * loaded, then it is paid at checkout from the balance or another option, ending on a receipt. The
 * file also covers pending fee orders and their cancelling, plate entry on the plate keyboard with
 * its history, and the payment history. `order()` and `checkout()` carry a test up to the checkout
 * screen, and `tap`/`settle` wait for the loading dialog to close first. The results are checked
 * in the server's `wallets`, `parkingStays` and `payHistoryCars` sections.
 */
package com.nordaro.stp.car;

import android.app.Activity;
import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.car.inputCarNum.InputCarNumActivity;
import com.nordaro.stp.biz.main.car.parkingPay.CarOrderActivity;
import com.nordaro.stp.biz.main.car.parkingPay.CheckOutActivity;
import com.nordaro.stp.biz.main.car.parkingPay.ParkingPayActivity;
import com.nordaro.stp.biz.main.car.parkingPay.ParkingRecordActivity;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkingPayTest extends CarTestCase {

    /**
     * Clicks once the loading dialog of the last answer is gone: BaseActivity.cancleLoading drops it from
     * another thread 400 ms later, which would race with a new one.
     */
    private static void tap(View view, int id) throws Exception {
        settle();
        click(view, id);
    }

    /**
     * `awaitLoadingClosed` alone is not enough. The dialog is dismissed off the main thread, so
     * the shared static `mLoadingDialog` in `Dialogs` is also polled until it is null or hidden.
     */
    private static void settle() throws Exception {
        awaitLoadingClosed();
        idleUntil(() -> {
            // Reads the private static field by reflection, so renaming it in `Dialogs` makes this
            // wait fail.
            Dialog loading = ReflectionHelpers.getStaticField(Dialogs.class, "mLoadingDialog");
            return loading == null || !loading.isShowing();
        });
    }

    /**
     * Joins the texts with single spaces and no leading space. For example, `tv_money` "9.0" and
     * `tv_time_parking` "2小时15分钟" give "9.0 2小时15分钟". While the text so far is empty no separator
     * is added, and an empty later text leaves a trailing space.
     */
    private static String shown(Activity screen, int... ids) {
        String shown = "";
        for (int id : ids) {
            shown += (shown.isEmpty() ? "" : " ") + text(screen, id);
        }
        return shown;
    }

    /** The resident's cars on the parking fee screen; a tap on one opens its order once loaded. */
    private CarOrderActivity order(int car) throws Exception {
        signInResident();
        // a payment left unpaid has gone back to the cars before: that start is passed over
        shadowOf(app).clearNextStartedActivities();
        ParkingPayActivity pay = start(ParkingPayActivity.class);
        idleUntilRows((RecyclerView) pay.findViewById(R.id.recyclerView), 2);
        // The list's own loading dialog must be gone before the row is clicked, or a new dialog
        // could race with its late dismissal.
        settle();
        click(((RecyclerView) pay.findViewById(R.id.recyclerView)).getChildAt(car));
        final CarOrderActivity order = (CarOrderActivity) next(pay);
        // The order is loaded once its location text is filled.
        idleUntil(() -> !text(order, R.id.tv_location).isEmpty());
        return order;
    }

    private CheckOutActivity checkout(CarOrderActivity order) throws Exception {
        tap(order.getWindow().getDecorView(), R.id.tv_pay);
        return (CheckOutActivity) next(order);
    }

    /** The fee so far of a parked car, paid from the wallet balance, then its receipt; back leaves it. */
    @Test
    public void paysTheParkingFeeByBalance() throws Exception {
        // Car 0 is `京A12345`, the plate whose stay is checked on the server below.
        CarOrderActivity order = order(0);
        assertEquals("翠苑地下车库 9.0 2小时15分钟", shown(order, R.id.tv_location, R.id.tv_money, R.id.tv_time_parking));
        assertEquals("计费规则：3元/小时，15分钟内免费，24小时封顶30元", shown(order, R.id.tv_pay_rule));
        // The cancel button stays hidden because this order has no payment pending.
        assertEquals(View.GONE, order.findViewById(R.id.tv_cancel_order).getVisibility());
        final CheckOutActivity checkout = checkout(order);
        assertEquals("9.00 2小时15分钟", shown(checkout, R.id.tv_checkout_counter_money, R.id.tv_checkout_counter_time));
        // Checkout starts with balance payment ticked, so confirming pays from the wallet.
        assertTrue(((android.widget.CheckBox) checkout.findViewById(R.id.ck_check_counter_balance_pay)).isChecked());
        tap(checkout.getWindow().getDecorView(), R.id.tv_confirm_order_pay);
        Activity receipt = next(checkout);
        assertTrue(checkout.isFinishing());
        // 91.0 is left after the 9.0 fee, and the paid stay is removed from `parkingStays`.
        assertEquals(91.0, server.find("wallets", "userId", "u1").get("balance").getAsDouble(), 0);
        assertNull(server.find("parkingStays", "carCode", "京A12345"));
        idleUntil(() -> !text(receipt, R.id.tv_pay_way_value).isEmpty());
        // The leaving time shows "暂无数据" because the car has not left.
        assertEquals("9.0 京A12345 余额支付 暂无数据", shown(receipt, R.id.tv_money, R.id.tv_car_num_value,
                R.id.tv_pay_way_value, R.id.tv_out_time_value));
        receipt.onBackPressed();
        assertTrue(receipt.isFinishing());
    }

    /** A balance short of the fee, and Alipay (which answers unpaid), leave the fee unpaid and go back to the cars. */
    @Test
    public void unpaidFeesStayUnpaid() throws Exception {
        // A balance of 5 is below the 9.0 fee.
        server.find("wallets", "userId", "u1").addProperty("balance", 5);
        CheckOutActivity checkout = checkout(order(0));
        tap(checkout.getWindow().getDecorView(), R.id.tv_confirm_order_pay);
        idleUntilToast("余额不足");
        // A short balance leads back to the fee screen, while this checkout's views are still used
        // for the second try.
        assertEquals(ParkingPayActivity.class, next(checkout).getClass());

        tap(checkout.getWindow().getDecorView(), R.id.ll_alipay);
        tap(checkout.getWindow().getDecorView(), R.id.tv_confirm_order_pay);
        idleUntilToast("支付失败");
        // The balance is unchanged. The integer 5 stored above reads back as "5".
        assertEquals("5", server.find("wallets", "userId", "u1").get("balance").getAsString());
        // An unpaid attempt leaves a `tradeNo` on the stay, marking its fee order as pending.
        assertTrue(server.find("parkingStays", "carCode", "京A12345").has("tradeNo"));
    }

    /** A fee order waiting for its payment shows its time left and can be cancelled; until then every car leads to it. */
    @Test
    public void cancelsAPendingFeeOrder() throws Exception {
        CheckOutActivity checkout = checkout(order(0));
        tap(checkout.getWindow().getDecorView(), R.id.ll_alipay);
        tap(checkout.getWindow().getDecorView(), R.id.tv_confirm_order_pay);
        idleUntilToast("支付失败");

        // Tapping the second car still opens the pending order of `京A12345`, the first car's
        // plate.
        CarOrderActivity pending = order(1);
        assertEquals("京A12345", pending.getIntent().getStringExtra("car"));
        // Accepts 14 or 15 minutes, since some seconds of the payment window pass before the
        // check. The message argument shows the actual tip if it fails.
        assertTrue(shown(pending, R.id.tv_tip), shown(pending, R.id.tv_tip).matches("提示：请在1[45]分\\d+秒内完成支付，超时将取消订单"));
        tap(pending.getWindow().getDecorView(), R.id.tv_cancel_order);
        idleUntilFinishing(pending);
        // Cancelling removes the `tradeNo`, so the stay is no longer pending.
        assertTrue(!server.find("parkingStays", "carCode", "京A12345").has("tradeNo"));
    }

    /**
     * Finds the key by its label and sends its first code to the keyboard's listener, as a tap
     * would. The listener getter is called by reflection. It fails if the keyboard is hidden or no
     * key has that label.
     */
    private static void press(KeyboardView keyboard, String label) {
        assertTrue("keyboard not shown", keyboard.isShown());
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (label.equals(key.label)) {
                KeyboardView.OnKeyboardActionListener listener = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
                listener.onKey(key.codes[0], key.codes);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /** A plate typed on the plate keyboard or picked from the history opens its fee; history plates can be deleted. */
    @Test
    public void paysForAnyPlate() throws Exception {
        signInResident();
        ParkingPayActivity pay = start(ParkingPayActivity.class);
        tap(pay.getWindow().getDecorView(), R.id.tv_car_other_pay);
        InputCarNumActivity input = (InputCarNumActivity) next(pay);
        View screen = input.getWindow().getDecorView();
        RecyclerView history = idleUntilRows((RecyclerView) input.findViewById(R.id.recyclerView), 2);

        // An empty plate is refused before any call.
        tap(screen, R.id.tv_pay_query);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.tv_car_num1);
        KeyboardView keyboard = input.findViewById(R.id.keyboard_view);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Two characters are too short, so the query after them is refused.
        press(keyboard, "浙");
        press(keyboard, "B");
        tap(screen, R.id.tv_pay_query);
        assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
        // Five more keys make the seven-character plate `浙B67890`.
        for (String key : new String[]{"6", "7", "8", "9", "0"}) {
            press(keyboard, key);
        }
        tap(screen, R.id.tv_pay_query);
        assertEquals("浙B67890", next(input).getIntent().getStringExtra("car"));

        click(history.getChildAt(1));
        // The eight plate cells are joined and the spaces removed. Empty cells only add spaces, so
        // the plate reads whole.
        assertEquals("沪C24680", shown(input, R.id.tv_car_num1, R.id.tv_car_num2, R.id.tv_car_num3, R.id.tv_car_num4,
                R.id.tv_car_num5, R.id.tv_car_num6, R.id.tv_car_num7, R.id.tv_car_num8).replace(" ", ""));
        tap(screen, R.id.tv_pay_query);
        // This plate has no stay on the server, so the query is refused.
        idleUntilToast("未查询到该车辆的在场停车记录");

        // Switches the history to delete mode, showing each row's delete icon.
        tap(screen, R.id.tv_delete_or_confirm);
        assertEquals(View.VISIBLE, row(history, 0).findViewById(R.id.iv_delete).getVisibility());
        // `click` is used instead of `tap` here, so `settle` is called by hand first.
        settle();
        // In delete mode a tap on row 0 deletes that plate, leaving one row and one stored history
        // car.
        click(history.getChildAt(0));
        idleUntilRows(history, 1);
        assertEquals("沪C24680", text(history.getChildAt(0), R.id.tv_car_num));
        assertEquals(1, server.list("payHistoryCars").size());
    }

    /** The payment history, newest first, free stays marked; a tap opens the receipt. */
    @Test
    public void showsPaymentHistory() throws Exception {
        signInResident();
        ParkingPayActivity pay = start(ParkingPayActivity.class);
        tap(pay.getWindow().getDecorView(), R.id.tv_pay_record);
        ParkingRecordActivity records = (ParkingRecordActivity) next(pay);
        RecyclerView list = idleUntilRows((RecyclerView) records.findViewById(R.id.recyclerView), 2);
        // Row 0 is the newer free stay, shown as "免费". Row 1 is the paid one.
        assertEquals("浙B67890 免费 京A12345 6.0元", text(list.getChildAt(0), R.id.tv_car_num) + " " + text(list.getChildAt(0), R.id.tv_fee)
                + " " + text(list.getChildAt(1), R.id.tv_car_num) + " " + text(list.getChildAt(1), R.id.tv_fee));
        click(list.getChildAt(0));
        final Activity receipt = next(records);
        idleUntil(() -> !text(receipt, R.id.tv_money).isEmpty());
        assertEquals("免费 暂无数据 2024-06-05 19:12:00", shown(receipt, R.id.tv_money, R.id.tv_pay_time_value, R.id.tv_out_time_value));
        // A free receipt hides the currency unit next to its amount.
        assertEquals(View.GONE, receipt.findViewById(R.id.tv_yuan).getVisibility());
    }
}
