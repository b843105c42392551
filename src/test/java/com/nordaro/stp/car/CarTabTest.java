package com.nordaro.stp.car;

import android.content.Intent;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;
import com.nordaro.stp.biz.main.car.parkingPay.ParkingPayActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CarTabTest extends CarTestCase {
    private MainActivity main;

    /** The Car tab of the main screen, once the resident's cars have arrived. */
    private View carTab(int auditState) throws Exception {
        signInResident(auditState);
        main = start(MainActivity.class);
        click(main, R.id.ll_main_car);
        idleUntilVisible(main.findViewById(R.id.car_banner));
        shadowOf(main).clearNextStartedActivities();
        return main.getWindow().getDecorView();
    }

    private String opened(View tab, int id) {
        click(tab, id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (intent.hasExtra("url") ? " " + intent.getStringExtra("url") : "");
    }

    /** The Car tab shows the resident's cars, one page each, with the plate of the first under them. */
    @Test
    public void showsMyCars() throws Exception {
        View tab = carTab(2);
        assertEquals(View.GONE, tab.findViewById(R.id.iv_no_car).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_car_no).getVisibility());
        assertEquals("京A12345", text(tab, R.id.tv_car_no));
    }

    /** The car pages open in the web screen; the other entries open their screens. */
    @Test
    public void opensTheCarPages() throws Exception {
        View tab = carTab(2);
        assertEquals(WebActivity.class.getSimpleName() + " https://h5.parking-portal.example/#/car/mycar", opened(tab, R.id.car_my_car));
        assertEquals("WebActivity https://h5.parking-portal.example/#/car/parkingclaim", opened(tab, R.id.car_shared_car_place));
        assertEquals("WebActivity https://h5.parking-portal.example/#/car/carinout", opened(tab, R.id.car_in_out_recorder));
        assertEquals("WebActivity https://h5.parking-portal.example/#/car/feedback", opened(tab, R.id.car_feedback));
        assertEquals(ParkingPayActivity.class.getSimpleName(), opened(tab, R.id.car_pay));
        assertEquals("RentalRecorderActivity", opened(tab, R.id.car_rental_recorder));
    }

    /** While the resident's info is under review the place services and the resident's pages lead to his info instead. */
    @Test
    public void reviewGatesThePlaceServices() throws Exception {
        View tab = carTab(0);
        click(tab, R.id.car_appointment_car_place);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您的个人信息正在审核中,是否查看?", dialogText(R.id.dialog2_content2));
        clickInDialog(R.id.dialog2_btn_right);
        assertEquals(UserInfoActivity.class.getSimpleName(), shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        click(tab, R.id.car_my_car_place);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("WebActivity https://h5.parking-portal.example/#/car/carcomplain", opened(tab, R.id.car_complaint_record));
    }
}
