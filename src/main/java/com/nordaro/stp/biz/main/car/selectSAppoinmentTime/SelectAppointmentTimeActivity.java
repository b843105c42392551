/*
 * Shows a list of whole-hour lengths, from 1 up to the count in the "data" extra, and returns the
 * chosen one to the caller. onCreate builds the list and the adapter. Tapping a row moves the
 * check mark, stores the row's index in mSelect and finishes. Back press, the click listener and
 * swipe-back all call onBackSetResult, which returns the entry at mSelect as "schedule_time" with
 * result code 2. Because mSelect starts at 0, leaving without a tap still returns the first entry.
 */
package com.nordaro.stp.biz.main.car.selectSAppoinmentTime;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;

import java.util.ArrayList;

public class SelectAppointmentTimeActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.rv_select_appointment_time)
    RecyclerView rvSelectAppointmentTime;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;

    /**
     * Backs the adapter and is filled only in onCreate, so adapter positions stay valid as indexes
     * for mSelect.
     */
    private ArrayList<Item> mAllTimes;
    private BaseQuickAdapter<Item, BaseViewHolder> mAdapter;
    /**
     * Index into mAllTimes of the chosen entry.
     */
    private int mSelect;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_appiontment_time);
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.select_appiontment_time_length);
        titleRightBtn.setOnClickListener(this);
        mAllTimes = new ArrayList<>();
        // A missing extra defaults to 24; for example, a value of 3 gives the items "1", "2" and
        // "3", each later shown with the hour suffix.
        int time = getIntent().getIntExtra("data", 24);
        // A value of zero or below leaves the list empty, so no rows show and onBackSetResult sets
        // no result.
        if (time > 0) {
            for (int i = 1; i < time + 1; i++) {
                mAllTimes.add(new Item(i + ""));
            }
        }
        rvSelectAppointmentTime.setLayoutManager(new LinearLayoutManager(this));
        rvSelectAppointmentTime.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // convert runs for each bound row, and rows are recycled, so both branches set the
        // right-hand drawable or a check mark could linger on a reused row.
        mAdapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.layout_item_appontment_time_length, mAllTimes) {
            @Override
            protected void convert(BaseViewHolder helper, Item item) {
                if (item.select) {
                    TextView tv = (TextView) helper.itemView.findViewById(R.id.tv_appointment_time_length);
                    Drawable drawable = ContextCompat.getDrawable(SelectAppointmentTimeActivity.this, R.drawable.common_icon_check_mark_d);
                    // If the drawable can't be loaded, convert returns here, before the text below
                    // is set.
                    if (drawable == null)
                        return;
                    // setCompoundDrawables needs explicit bounds; these are 50 by 36 pixels and
                    // are not scaled for density.
                    drawable.setBounds(0, 0, 50, 36);
                    tv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    ((TextView) helper.itemView.findViewById(R.id.tv_appointment_time_length))
                            .setCompoundDrawables(null, null, null, null);
                }
                // Registering this TextView as a child click target is what sends taps to the
                // OnItemChildClickListener below.
                helper.setText(R.id.tv_appointment_time_length, item.time + getString(R.string.hour))
                        .addOnClickListener(R.id.tv_appointment_time_length);
            }
        };
        rvSelectAppointmentTime.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Before any tap mSelect is 0, so the first row is the one whose flag is cleared.
                mAllTimes.get(mSelect).select = false;
                mAllTimes.get(position).select = true;
                mSelect = position;
                mAdapter.notifyDataSetChanged();
                // The result is set before finish so that it reaches the caller.
                onBackSetResult();
                SelectAppointmentTimeActivity.this.finish();
            }
        });
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The header height is the status bar height plus 44 dp; for example, 24 px plus 44 dp at
        // density 3 gives 156 px.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this, 44);
        mHeadView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Registered on the title's right button in onCreate; it returns the current selection and
        // closes.
        onBackSetResult();
        finish();
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        super.onSwipeBackLayoutExecuted();
        // Sets the result after the base handling; no finish is called here.
        onBackSetResult();
    }

    /**
     * Every exit path calls this before closing, so the caller gets the entry at mSelect, or no
     * result when the list is empty.
     */
    private void onBackSetResult() {
        if (mAllTimes.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("schedule_time", mAllTimes.get(mSelect).time);
        // The caller must check for result code 2, which is neither RESULT_OK (-1) nor
        // RESULT_CANCELED (0).
        setResult(2, intent);
    }

    @Override
    public void onBackPressed() {
        onBackSetResult();
        super.onBackPressed();
    }

    /**
     * Row model in which time holds the hour count as text and select drives the check mark in
     * convert. Being an inner class, each Item also holds a reference to the activity.
     */
    class Item {
        Item(String time) {
            this.time = time;
        }

        String time;
        boolean select;
    }
}
