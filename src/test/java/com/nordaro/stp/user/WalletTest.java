/*
 * Tests the wallet screens against the fake server in `server`: balance, the transaction list and
 * its paging, a recharge that no payment app completes, and withdrawal with its fee, minimum,
 * weekday rule and WeChat binding. Each test first edits the server's JSON sections ("moneyLogs",
 * "withdrawRule", "accounts", and so on). It then opens the account screen, clicks, takes the
 * intent that click started through `next`, and starts that activity itself. Results are checked
 * both on screen and in the server records, with the balance read back through `balance()`.
 */
package com.nordaro.stp.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.accountDetail.AccountDetailActivity;
import com.nordaro.stp.biz.main.user.myAccount.MyAccountActivity;
import com.nordaro.stp.biz.main.user.myAccount.RechargeActivity;
import com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity;
import com.nordaro.stp.biz.main.user.withDraw.WithDrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends MineTestCase {
    /**
     * Indexed by Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday 7, so a Wednesday (4) minus
     * 1 gives index 3, "星期三".
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static MyAccountActivity account() throws Exception {
        final MyAccountActivity account = start(MyAccountActivity.class);
        // Waits for the seeded balance to show, so later clicks act on a loaded screen rather than
        // on one still waiting for its answer.
        idleUntilText(account.findViewById(R.id.tv_my_account_val), "100.00元");
        return account;
    }

    private static String balance() {
        // Reads u1's wallet on the server and formats it with two decimals, so 70 becomes "70.00".
        // setScale(2) without a rounding mode throws ArithmeticException if the balance has more
        // than two decimals.
        return server.find("wallets", "userId", "u1").get("balance").getAsBigDecimal().setScale(2).toPlainString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void transactionsPageByTwenty() throws Exception {
        // Adds 40 copies of the seeded entry, with amounts "1.50" to "40.50", so the list holds 41
        // entries before the charge below.
        for (int i = 1; i <= 40; i++) {
            JsonObject log = server.list("moneyLogs").get(0).getAsJsonObject().deepCopy();
            log.addProperty("changeMoney", i + ".50");
            server.list("moneyLogs").add(log);
        }
        // The 42nd entry is a payment (logCode "02"). It is added last, and the assertions show
        // that the newest entry comes first: this charge is row 0 and the 40.50 copy is row 1.
        JsonObject charge = server.list("moneyLogs").get(0).getAsJsonObject().deepCopy();
        charge.addProperty("logCode", "02");
        charge.addProperty("projectTypeCode", "042001");
        server.list("moneyLogs").add(charge);
        MyAccountActivity account = account();
        click(account, R.id.rl_my_account);
        AccountDetailActivity detail = start(AccountDetailActivity.class, next(account, AccountDetailActivity.class));
        final RecyclerView list = detail.findViewById(R.id.rv);
        // The first page holds 20 rows, out of 42 entries.
        idleUntilRows(list, 20);
        // a payment keeps its project for a title
        assertEquals("042001", rowText(list, 0, R.id.tv_title));
        assertEquals("-100.00元", rowText(list, 0, R.id.tv_money));
        assertEquals("充值", rowText(list, 1, R.id.tv_title));
        assertEquals("+40.50元", rowText(list, 1, R.id.tv_money));
        assertEquals("2024-03-01 09:30:00", rowText(list, 1, R.id.tv_time));

        // each pull up loads the next page, up to the last entry
        View srl = detail.findViewById(R.id.srl);
        // A negative drag pulls up, which loads the next page. The pages fill 20, then 40, then
        // the last 2 for 42 rows.
        pull(srl, -1000);
        idleUntilRows(list, 40);
        pull(srl, -1000);
        idleUntilRows(list, 42);
    }

    @Test
    public void receiptShowsTheMoneyReceived() throws Exception {
        // A logCode of "03" makes the seeded entry a receipt, which is shown with a plus sign.
        server.list("moneyLogs").get(0).getAsJsonObject().addProperty("logCode", "03");
        AccountDetailActivity detail = start(AccountDetailActivity.class);
        RecyclerView list = idleUntilRows((RecyclerView) detail.findViewById(R.id.rv), 1);
        assertEquals("+100.00元", rowText(list, 0, R.id.tv_money));
    }

    @Test
    public void rechargeIsLeftUnpaidByTheBillingApps() throws Exception {
        MyAccountActivity account = account();
        click(account, R.id.tv_my_account_recharge);
        RechargeActivity recharge = start(RechargeActivity.class, next(account, RechargeActivity.class));
        RecyclerView amounts = recharge.findViewById(R.id.rv_amount);
        assertEquals("50元", text(row(amounts, 2), R.id.tv_money_value));
        // Picks the third amount, 50元, before paying with the default method.
        click(row(amounts, 2));
        click(recharge, R.id.tv_recharge);
        // With no payment app able to pay, the order is still created on the server but stays
        // unpaid. The balance keeps 100.00 and the screen stays open.
        idleUntilToast("支付失败");
        JsonObject order = server.list("orders").get(0).getAsJsonObject();
        assertTrue(order.get("orderNo").getAsString().startsWith("CZ"));
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("100.00", balance());
        assertFalse(recharge.isFinishing());

        // Choosing WeChat instead fails earlier, because WeChat is not installed.
        click(recharge, R.id.ll_wechat);
        click(recharge, R.id.tv_recharge);
        idleUntilToast("您没有安装微信,请先安装微信!");
    }

    @Test
    public void withdrawTakesTheMoneyToWeChat() throws Exception {
        // Sets the permitted withdrawal day to today, so the weekday rule passes and only the
        // amount is checked.
        server.state().getAsJsonObject("withdrawRule").addProperty("wddate", WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        MyAccountActivity account = account();
        click(account, R.id.tv_my_account_withdraw);
        final WithDrawActivity withdraw = start(WithDrawActivity.class, next(account, WithDrawActivity.class));
        idleUntilText(withdraw.findViewById(R.id.tv_poundage_val), "(手续费0.6%)");
        assertEquals("可提现金额100.00元", text(withdraw, R.id.withdraw_amount_can_val));
        assertEquals("张三", text(withdraw, R.id.tv_name_val));
        // 5 is below the 10元 minimum, so it is refused before anything is sent.
        type(withdraw, R.id.et_money, "5");
        click(withdraw, R.id.btn_confirm_withdraw);
        idleUntilToast("提现金额不能低于10元");

        type(withdraw, R.id.et_money, "30");
        click(withdraw, R.id.btn_confirm_withdraw);
        idleUntilToast("提现成功");
        assertTrue(withdraw.isFinishing());
        // The balance drops by exactly the amount typed, 100 - 30 = 70.00. The fee is listed
        // separately on the new entry as 30 × 0.6% = 0.18.
        assertEquals("70.00", balance());

        AccountDetailActivity detail = start(AccountDetailActivity.class);
        final RecyclerView list = detail.findViewById(R.id.rv);
        // Two rows: the seeded entry plus the new withdrawal, which comes first.
        idleUntilRows(list, 2);
        assertEquals("提现中", rowText(list, 0, R.id.tv_title));
        assertEquals("-30.00元", rowText(list, 0, R.id.tv_money));
        assertEquals("提现手续费: 0.18元", rowText(list, 0, R.id.tv_remake));
    }

    @Test
    public void withdrawKeepsTheTypedAmountOnComingBack() throws Exception {
        server.state().getAsJsonObject("withdrawRule").addProperty("wddate", WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        // Built through a controller, so the test can pause and resume the same instance later.
        ActivityController<WithDrawActivity> controller = started(Robolectric.buildActivity(WithDrawActivity.class,
                new android.content.Intent(app, WithDrawActivity.class).putExtra("data", "100.00")));
        WithDrawActivity withdraw = controller.get();
        idleUntilText(withdraw.findViewById(R.id.tv_poundage_val), "(手续费0.6%)");
        type(withdraw, R.id.et_money, "30");
        // back from another screen, e.g. binding WeChat: the balance is loaded again
        controller.pause().resume();
        idleUntilAnswered();
        click(withdraw, R.id.btn_confirm_withdraw);
        idleUntilToast("提现成功");
        assertEquals("70.00", balance());
    }

    @Test
    public void withdrawRules() throws Exception {
        // Sets the permitted day to tomorrow: % 7 skips the usual minus one. A Monday (2) gives
        // index 2, "星期二", and a Saturday (7) gives index 0, "星期日".
        server.state().getAsJsonObject("withdrawRule").addProperty("wddate", WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7]);
        final WithDrawActivity withdraw = start(WithDrawActivity.class, new android.content.Intent().putExtra("data", "100.00"));
        idleUntilText(withdraw.findViewById(R.id.tv_poundage_val), "(手续费0.6%)");
        click(withdraw, R.id.btn_confirm_withdraw);
        // The refusal names the permitted weekday.
        idleUntilToast("请在每周的" + WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7] + "提现");

        // without WeChat bound the account rows give way to binding it
        server.find("accounts", "id", "u1").addProperty("wxA", "未认证");
        // Refreshes the signed-in user so the new screen sees the unbound account.
        reloadUser();
        WithDrawActivity unbound = start(WithDrawActivity.class, new android.content.Intent().putExtra("data", "100.00"));
        assertEquals(View.GONE, unbound.findViewById(R.id.ll_container_account).getVisibility());
        click(unbound, R.id.tv_authentication);
        next(unbound, PassByWechatActivity.class);
        // Neither screen changed the balance.
        assertEquals("100.00", balance());
    }
}
