/*
 * Robolectric tests that walk a resident through booking a parking place. The flow goes from the
 * list of bookable places, through one place's booking screen and the hour-length picker, and ends
 * with the new booking stored on the server. `places()` signs in and waits for the list. `open()`
 * taps a row and waits until the booking screen has loaded its times and cars. Each test then
 * checks the text on screen, the intents started and the server's `bookings` section.
 */
package com.nordaro.stp.car;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.car.activityScheduleParking.ScheduleParkingActivity;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.biz.main.car.bookingaparkingplace.BookingAParkingPlaceActivity;
import com.nordaro.stp.biz.main.car.selectSAppoinmentTime.SelectAppointmentTimeActivity;
import com.nordaro.stp.server.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingTest extends CarTestCase {

    /**
     * Signs in first because the schedule screen asks the server for places on start. It waits for
     * 4 rows so that later `getChildAt` calls reach laid-out rows.
     */
    private ScheduleParkingActivity places() throws Exception {
        signInResident();
        ScheduleParkingActivity places = start(ScheduleParkingActivity.class);
        idleUntilRows((RecyclerView) places.findViewById(R.id.rv_schedule_parking), 4);
        return places;
    }

    /** Opens the place of the row, once its times and the resident's cars have arrived. */
    private BookingAParkingPlaceActivity open(ScheduleParkingActivity places, int row) throws Exception {
        click(((RecyclerView) places.findViewById(R.id.rv_schedule_parking)).getChildAt(row));
        final BookingAParkingPlaceActivity booking = (BookingAParkingPlaceActivity) next(places);
        // Either a held place's toast or a bookable place's back-up text must appear, so the sum
        // is above zero in both cases and one wait serves every row.
        idleUntil(() -> ((RadioGroup) booking.findViewById(R.id.parking_place_choose_car)).getChildCount() == 2
                && !text(booking, R.id.booking_a_parking_place_day_in_month_7).isEmpty()
                && ShadowToast.shownToastCount() + text(booking, R.id.parking_place_back_up).length() > 0);
        return booking;
    }

    /** The bookable places of the complex; one booked for 2 hours for a car lands unpaid in the records. */
    @Test
    public void booksAPlaceByTheHour() throws Exception {
        ScheduleParkingActivity places = places();
        View first = ((RecyclerView) places.findViewById(R.id.rv_schedule_parking)).getChildAt(0);
        assertEquals("B1-008", text(first, R.id.schedule_parking_place_no));
        assertEquals("每小时5元", text(first, R.id.schedule_parking_place_money_per_hour));

        // Row 1 is opened, not row 0: the next test shows that row 0 is held by another booking.
        BookingAParkingPlaceActivity booking = open(places, 1);
        View screen = booking.getWindow().getDecorView();
        assertEquals("A-021", text(screen, R.id.parking_place_num));
        assertEquals("翠苑小区", text(screen, R.id.parking_place_name));
        assertEquals("00:00-24:00", text(screen, R.id.booking_a_parking_place_day_in_month_1));
        assertTrue(text(screen, R.id.parking_place_back_up).startsWith("可预约时长:"));

        // Robolectric only records activities started for a result, so the picker is started here
        // from the recorded intent.
        click(screen, R.id.parking_place_stop_time);
        Intent toTimes = shadowOf(booking).getNextStartedActivityForResult().intent;
        // `data` is the number of hour lengths offered. The same value is the row count awaited in
        // the picker.
        assertTrue(toTimes.getIntExtra("data", 0) >= 48);
        SelectAppointmentTimeActivity times = start(SelectAppointmentTimeActivity.class, toTimes);
        RecyclerView hours = idleUntilRows((RecyclerView) times.findViewById(R.id.rv_select_appointment_time), toTimes.getIntExtra("data", 0));
        // Rows are one-based lengths: row 1 gives "2小时", as row 19 gives "20" in the last test.
        click(hours.getChildAt(1), R.id.tv_appointment_time_length);
        assertTrue(times.isFinishing());
        // The picker's result is handed back by hand, because Robolectric does not route results
        // between activities.
        shadowOf(booking).receiveResult(toTimes, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        assertEquals("2小时", text(screen, R.id.parking_place_stop_time));

        // Booking before a car is chosen is refused with a toast, so the car must be picked after
        // this.
        click(screen, R.id.tv_booking_a_parking_place_reservation_now);
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.ll_select_car);
        // Child 1 is the second of the two cars awaited in `open()`.
        click(((RadioGroup) booking.findViewById(R.id.parking_place_choose_car)).getChildAt(1));
        assertEquals("京B67890", text(screen, R.id.parking_place_select_car));
        click(screen, R.id.tv_booking_a_parking_place_reservation_now);
        idleUntilFinishing(booking);
        assertEquals(AppointmentRecorderActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        // The booking made for row 1 is stored under place id `p3`. It has car `京B67890`, duration
        // 2, fee 12 and status 1, the status the test names unpaid.
        JsonObject order = server.find("bookings", "FPSPACEID", "p3");
        assertEquals("京B67890 2 12 1", PlatformServer.text(order, "FCARCODE") + " " + PlatformServer.text(order, "FDUATION")
                + " " + PlatformServer.text(order, "FFEE") + " " + PlatformServer.text(order, "FORDERSTATUS"));
    }

    /** A place held by another booking offers no hours, and booking it shows the platform's refusal. */
    @Test
    public void aHeldPlaceCannotBeBooked() throws Exception {
        BookingAParkingPlaceActivity booking = open(places(), 0);
        // The refusal already shows on opening, since the held place sends no hours.
        assertEquals("该车位当前已被预约", ShadowToast.getTextOfLatestToast());
        click(booking, R.id.parking_place_stop_time);
        // With no hours loaded, tapping the length only shows the loading toast.
        assertEquals("正在加载可预约时长,请稍候", ShadowToast.getTextOfLatestToast());
        click(booking, R.id.ll_select_car);
        click(((RadioGroup) booking.findViewById(R.id.parking_place_choose_car)).getChildAt(0));
        // Clears the toast from opening, so that `idleUntilToast` waits for the toast from the
        // booking call.
        ShadowToast.reset();
        click(booking, R.id.tv_booking_a_parking_place_reservation_now);
        idleUntilToast("该车位当前已被预约");
        // The list still holds 6 bookings, so the refused call added none.
        assertEquals(6, server.list("bookings").size());
    }

    /** A length chosen for one place is not carried to the next, which may offer fewer hours: back returns its first. */
    @Test
    public void eachPlaceStartsFromItsFirstLength() throws Exception {
        // Starts the picker directly with 24 lengths, without a booking screen.
        SelectAppointmentTimeActivity times = start(SelectAppointmentTimeActivity.class,
                new Intent().putExtra("data", 24));
        click(idleUntilRows((RecyclerView) times.findViewById(R.id.rv_select_appointment_time), 24).getChildAt(19), R.id.tv_appointment_time_length);
        assertEquals("20", shadowOf(times).getResultIntent().getStringExtra("schedule_time"));
        // A fresh picker with 5 lengths, left by back without a pick, answers "1" and not the "20"
        // chosen before.
        times = start(SelectAppointmentTimeActivity.class, new Intent().putExtra("data", 5));
        times.onBackPressed();
        assertEquals("1", shadowOf(times).getResultIntent().getStringExtra("schedule_time"));
    }
}
