/*
 * Serves a fixed list of fragments to a ViewPager by position. FragmentPagerAdapter keeps the
 * fragments it creates in the FragmentManager, so getItem runs only when a page's fragment is not
 * already held there.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list; its size is the page count and its order the page order.
     */
    private ArrayList<Fragment> fragments;

    public BaseViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
