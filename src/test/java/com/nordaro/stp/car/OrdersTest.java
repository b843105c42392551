package com.nordaro.stp.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.biz.main.car.monthlyRentalSpace.MonthlyRentalSpaceActivity;
import com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderActivity;
import com.nordaro.stp.biz.main.car.unpayorder.UnPayOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends CarTestCase {

    /** The unpaid orders; an overtime one is paid with its service fee, an auto one opens alone in the records. */
    @Test
    public void paysAnUnpaidOrder() throws Exception {
        signInResident();
        UnPayOrderActivity unpaid = start(UnPayOrderActivity.class);
        RecyclerView list = idleUntilRows((RecyclerView) unpaid.findViewById(R.id.recyclerView), 3);
        View overtime = list.getChildAt(0);
        assertEquals("超时订单 12元 90分钟 WY0802", text(overtime, R.id.tv_default_order) + " " + text(overtime, R.id.tv_order_money)
                + " " + text(overtime, R.id.tv_car_schedule_time) + " " + text(overtime, R.id.tv_order_no));
        assertEquals("自动计费 20元", text(list.getChildAt(1), R.id.tv_order_money) + " " + text(list.getChildAt(2), R.id.tv_order_money));

        click(list.getChildAt(1));
        Intent auto = shadowOf(unpaid).getNextStartedActivity();
        assertEquals("auto_order ZD0803", auto.getStringExtra("order_type") + " " + auto.getStringExtra("data"));
        Activity records = start(AppointmentRecorderActivity.class, auto);
        assertEquals("A-030", text(idleUntilRows((RecyclerView) records.findViewById(R.id.recyclerView), 1).getChildAt(0), R.id.tv_car_place_no));

        click(overtime);
        final Activity confirm = next(unpaid);
        idleUntil(() -> !text(confirm, R.id.tv_total_fee_).isEmpty());
        View screen = confirm.getWindow().getDecorView();
        assertEquals("确认订单 违约订单 京A12345 90分钟 13.2元", text(screen, R.id.tv_title) + " " + text(screen, R.id.tv_orderType_val)
                + " " + text(screen, R.id.tv_Car_no_) + " " + text(screen, R.id.tv_confirm_order_schedule_time)
                + " " + text(screen, R.id.tv_total_fee_));
        click(screen, R.id.tv_confirm_order_pay);
        Activity checkout = next(confirm);
        assertEquals("90分钟 13.2元", text(checkout, R.id.tv_checkout_counter_time) + " " + text(checkout, R.id.tv_checkout_counter_money));
        AppointmentTest.payByWeChat(checkout);
    }

    private String total;

    private MonthlyRentalSpaceActivity rent(int row, int months) throws Exception {
        signInResident();
        MonthlyRentalSpaceActivity places = start(MonthlyRentalSpaceActivity.class);
        RecyclerView list = idleUntilRows((RecyclerView) places.findViewById(R.id.rv_monthly_rental_space), 3);
        click(list.getChildAt(row));
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sb_progress)).setProgress(months);
        total = dialogText(R.id.tvMoney);
        clickInDialog(R.id.dialog_container_btn_right);
        assertEquals("确定预订该车位吗?", dialogText(R.id.dialog2_content2));
        clickInDialog(R.id.dialog2_btn_right);
        return places;
    }

    /** The places to rent by the month with their state; one rented for 6 months becomes an unpaid monthly order. */
    @Test
    public void rentsAPlaceByTheMonth() throws Exception {
        final MonthlyRentalSpaceActivity places = rent(2, 6);
        assertEquals("1560.0元", total);
        next(places, AppointmentRecorderActivity.class);
        assertEquals("1 6 1560 1", stored("bookings", "FPSPACEID", "p3", "FORDERTYPE") + " " + stored("bookings", "FPSPACEID", "p3", "FDUATION")
                + " " + stored("bookings", "FPSPACEID", "p3", "FFEE") + " " + stored("bookings", "FPSPACEID", "p3", "FORDERSTATUS"));
        RecyclerView list = places.findViewById(R.id.rv_monthly_rental_space);
        assertEquals("已占用 空闲", text(row(list, 0), R.id.tv_monthly_rental_space_status) + " "
                + text(row(list, 2), R.id.tv_monthly_rental_space_status));
    }

    /** The unpaid monthly order is paid for its months: the confirmation and the checkout count them. */
    @Test
    public void paysAMonthlyOrderForItsMonths() throws Exception {
        Activity records = start(AppointmentRecorderActivity.class, next(rent(2, 6), AppointmentRecorderActivity.class));
        click(row(idleUntilRows((RecyclerView) records.findViewById(R.id.recyclerView), 4), 3), R.id.tv_pay_now);
        final Activity confirm = next(records);
        idleUntil(() -> !text(confirm, R.id.tv_total_fee_).isEmpty());
        assertEquals("6个月", text(confirm, R.id.tv_confirm_order_schedule_time));
        click(confirm, R.id.tv_confirm_order_pay);
        assertEquals("6个月", text(next(confirm), R.id.tv_checkout_counter_time));
    }

    /** Each visit of the monthly places sorts them by price from the cheapest on the first tap. */
    @Test
    public void sortsMonthlyPlacesCheapestFirstOnEachVisit() throws Exception {
        signInResident();
        for (int visit = 0; visit < 2; visit++) {
            MonthlyRentalSpaceActivity places = start(MonthlyRentalSpaceActivity.class);
            RecyclerView list = idleUntilRows((RecyclerView) places.findViewById(R.id.rv_monthly_rental_space), 3);
            idleUntilAnswered();
            click(places, R.id.price);
            assertEquals("A-021", text(row(list, 0), R.id.tv_monthly_rental_space_car_place));
        }
    }

    /** A rental shorter than the place allows, or of a place already taken, shows the platform's refusal. */
    @Test
    public void refusesRentalsOutOfTerms() throws Exception {
        rent(2, 2);
        idleUntilToast("租用时长超出该车位的租期");
        rent(0, 3);
        idleUntilToast("该车位暂不可租用");
        assertEquals(6, server.list("bookings").size());
    }

    /** The orders on the resident's own place, ongoing and all; ending the ongoing one empties that page. */
    @Test
    public void showsRentalsOfMyPlaces() throws Exception {
        signInResident();
        RentalRecorderActivity rentals = start(RentalRecorderActivity.class);
        Fragment ongoing = rentals.getSupportFragmentManager().getFragments().get(0);
        Fragment all = rentals.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = idleUntilRows((RecyclerView) ongoing.getView().findViewById(R.id.recyclerView), 1);
        RecyclerView allList = idleUntilRows((RecyclerView) all.getView().findViewById(R.id.recyclerView), 2);
        assertEquals("沪C24680 剩余时间 已完成", text(list.getChildAt(0), R.id.tv_car_num) + " "
                + text(list.getChildAt(0), R.id.tv_status) + " " + text(allList.getChildAt(1), R.id.tv_status));
        click(list.getChildAt(0), R.id.tv_end);
        clickInDialog(R.id.dialog1_btn);
        idleUntilToast("操作成功");
        idleUntilVisible(ongoing.getView().findViewById(R.id.tvNoData));
        assertEquals("3", stored("bookings", "FID", "b4", "FORDERSTATUS"));
    }

    /** Leaving the rental records while they are on their way: their answers come after the pages are gone, and nothing breaks. */
    @Test
    public void leavesRentalsBeforeTheyArrive() throws Exception {
        signInResident();
        synchronized (server) { // the stand-in answers one call at a time, under its lock: here, after the screen has gone
            started(Robolectric.buildActivity(RentalRecorderActivity.class)).pause().stop().destroy();
        }
        idleUntilAnswered();
    }

    /** An ongoing rental whose time runs out after the records are left: its countdown ends with the pages, and nothing breaks. */
    @Test
    public void rentalCountdownsEndWithTheRecords() throws Exception {
        signInResident();
        server.find("bookings", "FID", "b4").addProperty("minutesAgo", 119);
        ActivityController<RentalRecorderActivity> rentals = started(Robolectric.buildActivity(RentalRecorderActivity.class));
        Fragment ongoing = rentals.get().getSupportFragmentManager().getFragments().get(0);
        idleUntilRows((RecyclerView) ongoing.getView().findViewById(R.id.recyclerView), 1);
        rentals.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    }
}
