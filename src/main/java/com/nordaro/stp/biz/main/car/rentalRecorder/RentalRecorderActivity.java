/*
 * Shows the rental records screen: a header whose height includes the status bar, and a two-tab
 * TabLayout kept in step with a ViewPager of fragments. onCreate binds the views, sizes the
 * header, creates the tabs and the pager adapter, then registers this activity as a listener on
 * both widgets. After that, a tab tap moves the pager and a swipe selects the matching tab.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;

public class RentalRecorderActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Package-private so the generated binder can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TabLayout tabRentalRecorder;
    ViewPager vpRentalRecorder;
    LinearLayout mHeadView;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_recorder);
        // Must come after setContentView and before any use of the view fields, since it fills
        // them from the inflated layout.
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.rental_recorder);

        TabLayout.Tab tabOngoing = tabRentalRecorder.newTab();
        TabLayout.Tab tabAllRecorder = tabRentalRecorder.newTab();
        tabRentalRecorder.addTab(tabOngoing);
        tabRentalRecorder.addTab(tabAllRecorder);
        // Tab positions 0 and 1 must line up with pager pages 0 and 1, because onTabSelected and
        // onPageSelected pass the index straight across.
        tabRentalRecorder.getTabAt(0).setText(R.string.ongoing);
        tabRentalRecorder.getTabAt(1).setText(R.string.all_recorder);
        vpRentalRecorder.setAdapter(new RentalRecorderFragmentAdapter(getSupportFragmentManager()));
        vpRentalRecorder.addOnPageChangeListener(this);
        tabRentalRecorder.addOnTabSelectedListener(this);
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Height is 44 dp converted to pixels plus the status bar; if dp2px gives 132 for 44 dp
        // and the status bar is 72 px, the header becomes 204 px.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab shows the page at the same index.
        vpRentalRecorder.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A page change selects the matching tab; when that tab is already selected, TabLayout
        // reports a reselect, which does nothing here, so the two listeners do not keep triggering
        // each other.
        tabRentalRecorder.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
