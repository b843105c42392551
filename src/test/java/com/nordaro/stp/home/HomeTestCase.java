package com.nordaro.stp.home;

import android.Manifest;

import com.nordaro.stp.PlatformTestCase;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.MainActivity;

/** Starts the main screen as the login does and reads what it shows. */
abstract class HomeTestCase extends PlatformTestCase {

    /** What MainActivity asks for before it checks for an update. */
    static void grantMainPermissions() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
    }

    /** Signs the resident in, opens the main screen on Home and waits until the user's header is shown. */
    static MainActivity home() throws Exception {
        signInResident();
        MainActivity main = start(MainActivity.class);
        idleUntilText(main.findViewById(R.id.tv_home_user_phone), "138****0001");
        idleUntilAnswered();
        return main;
    }
}
