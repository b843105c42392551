package com.nordaro.stp.pedestrian;

import android.view.View;
import android.widget.TextView;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class PedestrianTabTest extends PedestrianTestCase {

    @Test
    public void tabShowsPassesFamilyAndAttendance() throws Exception {
        signInResident();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_pedestrian).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.rl3).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1幢单元门", ((TextView) main.findViewById(R.id.tv_gate_name2)).getText().toString());
    }
}
