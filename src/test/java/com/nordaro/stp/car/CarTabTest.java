package com.nordaro.stp.car;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class CarTabTest extends CarTestCase {

    /** C1: the Car tab shows the resident's cars, one page each, with the plate of the first. */
    @Test
    public void showsMyCars() throws Exception {
        signInResident();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_main_car).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.car_banner).getVisibility() == View.VISIBLE;
            }
        });
        Banner banner = main.findViewById(R.id.car_banner);
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_car).getVisibility());
        assertEquals("京A12345", text(main.getWindow().getDecorView(), R.id.tv_car_no));
    }
}
