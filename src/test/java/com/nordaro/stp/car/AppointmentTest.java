package com.nordaro.stp.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.biz.main.car.checkoutCounter.CheckoutCounterActivity;
import com.nordaro.stp.biz.main.car.confirmOrder.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentTest extends CarTestCase {
    private AppointmentRecorderActivity records;

    /** The resident's records: the paid booking, the car parked on an auto order, the unpaid booking. */
    private RecyclerView records() throws Exception {
        signInResident();
        records = start(AppointmentRecorderActivity.class);
        return idleUntilRows((RecyclerView) records.findViewById(R.id.recyclerView), 3);
    }

    /** The row as it shows once its countdown has ticked. */
    private static View tickedRow(RecyclerView list, int position) {
        layout(list);
        idleMainLooper();
        return row(list, position);
    }

    /** Each record with its status, what is left of its time and the actions it offers; overtime orders are not listed. */
    @Test
    public void showsRecordsWithStatusAndCountdowns() throws Exception {
        RecyclerView list = records();
        View paid = tickedRow(list, 0), auto = tickedRow(list, 1), unpaid = tickedRow(list, 2);
        assertEquals("B1-008 剩余时间 预约3小时", text(paid, R.id.tv_car_place_no) + " " + text(paid, R.id.tv_status)
                + " " + text(paid, R.id.tv_appointment_time));
        assertTrue(text(paid, R.id.tv_left_time), text(paid, R.id.tv_left_time).matches("2:29:\\d\\d"));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_renewal).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_end).getVisibility());
        assertEquals("停车中 自动计费", text(auto, R.id.tv_status) + " " + text(auto, R.id.tv_left_time));
        assertEquals(View.GONE, auto.findViewById(R.id.tv_pay_now).getVisibility());
        assertEquals("待支付:20元 不含服务费 京A12345", text(unpaid, R.id.tv_status) + " " + text(unpaid, R.id.tv_left_time)
                + " " + text(unpaid, R.id.tv_car_num));
        assertTrue(text(unpaid, R.id.tv_top_tx), text(unpaid, R.id.tv_top_tx).matches("09:5\\d.+"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_cancel_appointment).getVisibility());
    }

    /** An unpaid booking cancelled shows as cancelled and frees the place. */
    @Test
    public void cancelsAnUnpaidBooking() throws Exception {
        RecyclerView list = records();
        click(tickedRow(list, 2), R.id.tv_cancel_appointment);
        clickInDialog(R.id.dialog2_btn_right);
        idleUntilToast("操作成功");
        idleUntilRow(list, 2, R.id.tv_status, "已取消");
        assertEquals("-1", stored("bookings", "FID", "b6", "FORDERSTATUS"));
    }

    /** The owner's phone goes to the dialer after a confirmation; a place without one says so. */
    @Test
    public void callsThePlaceOwner() throws Exception {
        RecyclerView list = records();
        click(tickedRow(list, 0), R.id.tv_call_owner);
        assertEquals("确定拨打13800000002吗?", dialogText(R.id.dialog2_content2));
        clickInDialog(R.id.dialog2_btn_right);
        Intent dial = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000002", dial.getAction() + " " + dial.getData());
        click(tickedRow(list, 1), R.id.tv_call_owner);
        assertEquals("该业主暂无联系方式", ShadowToast.getTextOfLatestToast());
    }

    /** A paid booking ended in time is finished at no extra cost; a car on an auto order is priced for its hours. */
    @Test
    public void endsOrders() throws Exception {
        RecyclerView list = records();
        click(tickedRow(list, 0), R.id.tv_end);
        clickInDialog(R.id.dialog2_btn_right);
        idleUntilToast("未超时");
        idleUntilRow(list, 0, R.id.tv_status, "已完成");
        assertEquals("3", stored("bookings", "FID", "b1", "FORDERSTATUS"));

        click(tickedRow(list, 1), R.id.tv_end);
        clickInDialog(R.id.dialog2_btn_right);
        idleUntilToast("订单已超时,请先支付");
        idleUntilRow(list, 1, R.id.tv_status, "待支付:12元");
    }

    /** Renewing the paid booking by an hour shows its price and opens the checkout, where WeChat Pay is not installed. */
    @Test
    public void renewsAPaidBooking() throws Exception {
        RecyclerView list = records();
        click(tickedRow(list, 0), R.id.tv_renewal);
        Dialog renewal = idleUntilDialog(R.id.tv_renewal_time);
        assertTrue(text(renewal.getWindow().getDecorView(), R.id.tv_renewal_time).matches("\\d+小时,今天剩余\\d+小时,.*"));
        click(renewal.getWindow().getDecorView(), R.id.dialog_container_btn_right);
        assertEquals("请选择时长", ShadowToast.getTextOfLatestToast());
        click(renewal.getWindow().getDecorView(), R.id.tv_end_renewal_time_select);
        clickInDialog(R.id.sure);
        click(renewal.getWindow().getDecorView(), R.id.dialog_container_btn_right);
        View detail = idleUntilDialog(R.id.tv_renewal_count).getWindow().getDecorView();
        assertEquals("1小时 5.0元 0.5元 5.5元", text(detail, R.id.tv_renewal_time_duration) + " " + text(detail, R.id.tv_renewal_money)
                + " " + text(detail, R.id.tv_renewal_server_fee) + " " + text(detail, R.id.tv_renewal_count));
        click(detail, R.id.dialog_container_btn_right);
        Activity checkout = next(records);
        assertEquals("1小时 5.5元", text(checkout, R.id.tv_checkout_counter_time) + " "
                + text(checkout, R.id.tv_checkout_counter_money));
        payByWeChat(checkout);
    }

    /** A paid booking on a place shared on none of the coming days has no hour to renew: the empty choice still asks for a length. */
    @Test
    public void renewalWithNoHourLeftAsksForALength() throws Exception {
        server.find("parkingPlaces", "FID", "p1").addProperty("FLEASEDAYS", "0000000");
        RecyclerView list = records();
        click(tickedRow(list, 0), R.id.tv_renewal);
        View renewal = idleUntilDialog(R.id.tv_renewal_time).getWindow().getDecorView();
        assertTrue(text(renewal, R.id.tv_renewal_time).startsWith("0小时"));
        click(renewal, R.id.tv_end_renewal_time_select);
        clickInDialog(R.id.sure);
        click(renewal, R.id.dialog_container_btn_right);
        assertEquals("请选择时长", ShadowToast.getTextOfLatestToast());
    }

    /** Paying an unpaid booking adds the service fee, then goes to the checkout; leaving first asks to pay soon. */
    @Test
    public void paysAnUnpaidBooking() throws Exception {
        RecyclerView list = records();
        click(tickedRow(list, 2), R.id.tv_pay_now);
        final ConfirmOrderActivity confirm = (ConfirmOrderActivity) next(records);
        final View screen = confirm.getWindow().getDecorView();
        idleUntil(() -> !text(screen, R.id.tv_total_fee_).isEmpty());
        assertEquals("京A12345 A-032 4小时 (含服务费2.0元) 22.0元", text(screen, R.id.tv_car_no_) + " "
                + text(screen, R.id.tv_confirm_order_car_place_num) + " " + text(screen, R.id.tv_confirm_order_schedule_time)
                + " " + text(screen, R.id.tv_server_fee_) + " " + text(screen, R.id.tv_total_fee_));
        confirm.onBackPressed();
        assertEquals("订单尚未支付,是否立即支付?", dialogText(R.id.dialog2_content2));
        click(screen, R.id.tv_confirm_order_pay);
        Activity checkout = next(confirm);
        assertEquals(CheckoutCounterActivity.class, checkout.getClass());
        assertEquals("4小时 22.0元 (含服务费2.0元)", text(checkout, R.id.tv_checkout_counter_time) + " "
                + text(checkout, R.id.tv_checkout_counter_money) + " "
                + text(checkout, R.id.tv_checkout_server_fee));
        payByWeChat(checkout);
    }

    /** WeChat Pay is the checkout's only way, and no WeChat is installed here: the order stays unpaid. */
    static void payByWeChat(Activity checkout) {
        click(checkout, R.id.ll_wechat);
        click(checkout, R.id.tv_confirm_order_pay);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
