package com.nordaro.stp.biz.main.car.rentalRecorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds.FragmentAll;
import com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds.FragmentOngoing;

/**
 * The two pages of the rental records, in the order of the tabs: ongoing, then all.
 */
public class RentalRecorderFragmentAdapter extends FragmentPagerAdapter {

    public RentalRecorderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FragmentOngoing();
        }
        return new FragmentAll();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
