/*
 * Screen that lists the monthly rental parking spaces of the user's complex and lets the user book
 * one. onCreate binds views, sizes the header, builds an adapter over mData and wires item taps
 * and pull-to-refresh. loadRentalMonthlyCarPlace posts the complex id and fills both mData and the
 * mDataCopy backup from the JSON reply. It runs at creation, on every onResume and on each pull.
 * The price and time headers cycle their own sort state. sort reorders mData in place, or restores
 * it from mDataCopy. Tapping a row opens a month picker and then a confirm dialog. Confirming
 * calls commitOrder, which posts the booking and, on success, opens the appointment records
 * screen.
 */
package com.nordaro.stp.biz.main.car.monthlyRentalSpace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;

/**
 * 月租车位
 */
public class MonthlyRentalSpaceActivity extends BaseActivity {

    /**
     * Log tag, the simple class name.
     */
    private static final String TAG = MonthlyRentalSpaceActivity.class.getSimpleName();

    //价格升序标识
    public static final int PRICE_UP = 0;
    //价格降序标识
    public static final int PRICE_DOWN = 1;
    //价格默认标识
    public static final int PRICE_NONE = -1;

    //时长降序标识
    public static final int TIME_UP = 2;
    //时长升序标识
    public static final int TIME_DOWN = 3;
    //时长默认标识
    public static final int TIME_NONE = -2;

    //当前价格排序状态
    private int sortPrice = PRICE_NONE;
    //当前时长排序状态
    private int sortTime = TIME_NONE;

    /**
     * These view fields are set by ButterKnife.bind in onCreate and nulled again by the binder's
     * unbind. They are package-visible so the binder can assign them.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    RecyclerView rvMonthlyRentalSpace;
    SmartRefreshLayout refreshLayout;
    RelativeLayout price;
    ImageView ivRentalPrice;
    ImageView ivRentalTime;
    RelativeLayout time;
    TextView tvMonthlyRentalPrice;
    TextView tvMonthlyRentalTimeLength;
    ImageView ivBlank;
    LinearLayout mHeadView;

    /**
     * The adapter is built over this same list instance. sort and reloads change it in place and
     * then call notifyDataSetChanged.
     */
    List<MonthlyRentalBean> mData = new ArrayList<>();//数据源
    /**
     * Keeps the server's order so that turning a sort off can restore it.
     */
    List<MonthlyRentalBean> mDataCopy = new ArrayList<>();//数据源 备份
    private BaseQuickAdapter<MonthlyRentalBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_rental_space);
        // Binding must come before initHeadView and every other use of the view fields below.
        ButterKnife.bind(this);
        //初始化HeadView
        initHeadView();
        tvTitle.setText(R.string.monthly_rental_space);
        // The request is asynchronous, and its callback uses mAdapter, which is assigned further
        // down in this method. Because onResume also loads, a fresh start sends the request twice.
        loadRentalMonthlyCarPlace();

        rvMonthlyRentalSpace.setLayoutManager(new LinearLayoutManager(this));
        // Gap of 10 dp between rows.
        rvMonthlyRentalSpace.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
        mAdapter = new BaseQuickAdapter<MonthlyRentalBean, BaseViewHolder>(R.layout.layout_item_monthly_rental_space, mData) {
            @Override
            protected void convert(BaseViewHolder helper, MonthlyRentalBean item) {
                String shortestTime = getString(R.string.shortest_time);
                String longestTime = getString(R.string.longest_time);
                String rentalTime = getString(R.string.rental_time);

                String fBEGIN = item.getFBEGIN();//起始时间
                String fEND = item.getFEND();//结束时间

                // For FBEGIN "3" and FEND "12" this gives shortest-time label + "3" + month unit,
                // then longest-time label + "12" + month unit.
                String s1 = shortestTime + fBEGIN + getString(R.string.month_unit);
                String s2 = longestTime + fEND + getString(R.string.month_unit);
                String time1 = item.getFEND();
                String time2 = item.getFBEGIN();

                float timeLength = Float.parseFloat(time1) - Float.parseFloat(time2);
                Log.e(TAG, timeLength + "");
                String time = rentalTime + s1 + s2;

                helper.setText(R.id.tv_monthly_rental_space_car_place, item.getFCODE())
                        .setText(R.id.tv_monthly_rental_space_name, item.getFPARKNAME())
                        .setText(R.id.tv_monthly_rental_space_time, time)
                        .setText(R.id.tv_monthly_rental_space_price, getString(R.string.unit_price_) + item.getFMONTHPRICE() + getString(R.string.price_unit_a_month));
                // A null or unlisted state sets nothing on the status view.
                String flightState;
                if (item.getFLIGHTSTATE() != null) {
                    flightState = item.getFLIGHTSTATE();
                    // Codes from the server: "0" unreviewed, "1" idle, "2" rented, "3" rejected,
                    // each with its own colored background.
                    switch (flightState) {
                        case "0"://0 未审核
                            helper.setBackgroundRes(R.id.tv_monthly_rental_space_status, R.drawable.shape_gray_13corner)
                                    .setText(R.id.tv_monthly_rental_space_status, R.string.under_review);
                            break;
                        case "1"://1 空闲
                            helper.setBackgroundRes(R.id.tv_monthly_rental_space_status, R.drawable.shape_green_13corner)
                                    .setText(R.id.tv_monthly_rental_space_status, R.string.idle);
                            break;
                        case "2"://2 已租
                            helper.setBackgroundRes(R.id.tv_monthly_rental_space_status, R.drawable.shape_yellow_13corner)
                                    .setText(R.id.tv_monthly_rental_space_status, R.string.is_occupied);
                            break;
                        case "3"://3 审核未通过
                            helper.setBackgroundRes(R.id.tv_monthly_rental_space_status, R.drawable.shape_red_13corner)
                                    .setText(R.id.tv_monthly_rental_space_status, R.string.audit_not_passed);
                            break;
                    }
                }
            }
        };
        rvMonthlyRentalSpace.setAdapter(mAdapter);
        //rv点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //预定租
                String fBEGIN = mData.get(position).getFBEGIN();
                String fEND = mData.get(position).getFEND();
                String fMonthPrice = mData.get(position).getFMONTHPRICE();
                // Here begin and end must parse as integers, while sort parses them as floats.
                // "3.5" or a null field lands in the catch, which only logs, and no dialog opens.
                try {
                    int minMonth = Integer.parseInt(fBEGIN);
                    int maxMonth = Integer.parseInt(fEND);
                    float rentMonthUnitRate = Float.parseFloat(fMonthPrice);
                    Dialogs.showRentAParkingSpace(MonthlyRentalSpaceActivity.this, minMonth, maxMonth, rentMonthUnitRate, new Dialogs.IOnChoose() {
                        @Override
                        public void onItemSelected(final int month) {
                            // The row is looked up from mData only when the confirm button is
                            // pressed.
                            final int pssionId = position;
                            Dialogs.showDialog2(MonthlyRentalSpaceActivity.this, null, getString(R.string.sure_order_default), getString(R.string.yes), getString(R.string.consider), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commitOrder(month, mData.get(pssionId).getFPSPACEID());
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "月租车位对话框数据类型转换时出错", e);
                }
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling reloads the whole list. Both callbacks end the refresh animation.
                loadRentalMonthlyCarPlace();
            }
        });

    }

    /**
     * 提交订单
     */
    private void commitOrder(int month, String pssionId) {
        // Request body built by string concatenation, with both values sent as JSON strings. For
        // example, id "A7" and month 6 give {"PSPACEID":"A7","MONTH":"6"}.
        String content = "{\"PSPACEID\":" + "\"" + pssionId + "\",\"MONTH\":\"" + month + "\"}";

        // Same endpoint host and headers as the list request: a client tag and the current user's
        // token.
        PostRequest<BaseBean> post = OkGo.<BaseBean>post("http://203.0.113.10:8400/Vehicle/Parking/BookLongterm");
        post.headers("Twi_Client", "app");
        post.headers("TwiAuth", STPUserMng.getInstance().getUserToken());
        post.upString(content, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // On success the appointment records screen opens. A failure that carries
                        // errors is shown through toastSeverErr, and one without errors shows
                        // nothing.
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                Intent intent = new Intent(MonthlyRentalSpaceActivity.this, AppointmentRecorderActivity.class);
                                startActivity(intent);
                            } else if (response.body() != null && response.body().getErrors() != null) {
                                toastSeverErr(response.body().getErrors());
                            }
                        }
                    }
                });
    }

    /**
     * Left empty. Reloading is driven by onCreate, onResume and pull-to-refresh instead.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    /**
     * Header height is 44 dp plus the status bar height.
     */
    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
    }

    /**
     * 加载月租车位列表
     */
    private void loadRentalMonthlyCarPlace() {
        // Both guards end any running pull-to-refresh and return before the loading dialog is
        // shown, so no dialog is left open.
        UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();
        if (userInfo == null) {
            toast(R.string.loading_user_info);
            refreshLayout.finishRefresh();
            return;
        } else if (userInfo.getComplexId() == null) {
            toast(R.string.please_set_your_complex_first);
            refreshLayout.finishRefresh();
            return;
        }
        //组装参数
        String content = "{\"FCOMPLEXID\":\"" + userInfo.getComplexId() + "\"}";
        // The dialog is cancelled in both onSuccess and onError.
        showLoadingDialog();

        PostRequest<BaseBean> post = OkGo.<BaseBean>post("http://203.0.113.10:8400/Vehicle/Parking/GetMEListByComplexID");
        post.headers("TwiAuth", STPUserMng.getInstance().getUserToken());
        post.headers("Twi_Client", "app");
        post.upString(content, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // Dialog and refresh spinner are closed first, whatever the reply holds.
                        cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                String data = response.body().getData();
                                Gson gson = new Gson();
                                // getData carries a JSON array of rows. Gson maps it to the array,
                                // and Arrays.asList wraps it for the addAll calls below.
                                MonthlyRentalBean[] enterVisitors = gson.fromJson(data, MonthlyRentalBean[].class);
                                List<MonthlyRentalBean> enterVisitorsList = Arrays.asList(enterVisitors);

                                // Both lists are replaced together, so mDataCopy matches the fresh
                                // server order. sortPrice and sortTime keep their values, so the
                                // header icons may still show a sort the new list does not have.
                                mData.clear();
                                mDataCopy.clear();
                                mData.addAll(enterVisitorsList);
                                mDataCopy.addAll(enterVisitorsList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (response.body().getErrors() != null) {
                                    Toast.makeText(MonthlyRentalSpaceActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                                } else if (response.body().getMessage() != null) {
                                    Toast.makeText(MonthlyRentalSpaceActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // An empty list hides the refresh layout and shows the blank image. A
                        // failed reply leaves mData as it was, so earlier rows stay visible.
                        if (mData.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            ivBlank.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            ivBlank.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        // The base callback handles reporting the error. The visibility update
                        // below mirrors onSuccess.
                        super.onError(response);
                        if (mData.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            ivBlank.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            ivBlank.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, for example after a booking made on the records
        // screen.
        loadRentalMonthlyCarPlace();
    }

    /**
     * In-place exchange sort over mData with O(n²) comparisons: whenever position i ranks after j,
     * they swap. For PRICE_UP with prices 30,10,20: i=0 swaps with j=1, giving 10,30,20; then i=1
     * swaps with j=2, giving 10,20,30. No exception is caught here, so a price or time that fails
     * to parse ends the sort with an exception.
     */
    private void sort(int sortType) {
        // With 0 or 1 rows nothing can change. Return before parsing or notifying.
        if (mData.size() <= 1) {
            return;
        }
        if (sortType == PRICE_UP) {
            for (int i = 0; i < mData.size() - 1; i++) {
                for (int j = i + 1; j < mData.size(); j++) {
                    if (Float.parseFloat(mData.get(i).getFMONTHPRICE()) > Float.parseFloat(mData.get(j).getFMONTHPRICE())) {
                        MonthlyRentalBean temp = mData.get(j);
                        mData.set(j, mData.get(i));
                        mData.set(i, temp);
                    }
                }
            }
        }
        if (sortType == PRICE_DOWN) {
            for (int i = 0; i < mData.size() - 1; i++) {
                for (int j = i + 1; j < mData.size(); j++) {
                    if (Float.parseFloat(mData.get(i).getFMONTHPRICE()) < Float.parseFloat(mData.get(j).getFMONTHPRICE())) {
                        MonthlyRentalBean temp = mData.get(j);
                        mData.set(j, mData.get(i));
                        mData.set(i, temp);
                    }
                }
            }
        }
        // Key is FBEGIN minus FEND, ascending. For A (1, 12) the key is -11, and for B (3, 6) it
        // is -3, so A comes before B: the longest span comes first.
        if (sortType == TIME_UP) {
            for (int i = 0; i < mData.size() - 1; i++) {
                for (int j = i + 1; j < mData.size(); j++) {
                    String time1 = mData.get(i).getFBEGIN();
                    String time1a = mData.get(i).getFEND();
                    float a = Float.parseFloat(time1);
                    float b = Float.parseFloat(time1a);

                    String time2 = mData.get(j).getFBEGIN();
                    String time2a = mData.get(j).getFEND();
                    float c = Float.parseFloat(time2);
                    float d = Float.parseFloat(time2a);

                    if (a - b > c - d) {
                        MonthlyRentalBean temp = mData.get(j);
                        mData.set(j, mData.get(i));
                        mData.set(i, temp);
                    }
                }
            }
        }
        // Same key, descending, so with A and B above, B comes first.
        if (sortType == TIME_DOWN) {
            for (int i = 0; i < mData.size() - 1; i++) {
                for (int j = i + 1; j < mData.size(); j++) {
                    String time1 = mData.get(i).getFBEGIN();
                    String time1a = mData.get(i).getFEND();
                    float a = Float.parseFloat(time1);
                    float b = Float.parseFloat(time1a);

                    String time2 = mData.get(j).getFBEGIN();
                    String time2a = mData.get(j).getFEND();
                    float c = Float.parseFloat(time2);
                    float d = Float.parseFloat(time2a);

                    if (a - b < c - d) {
                        MonthlyRentalBean temp = mData.get(j);
                        mData.set(j, mData.get(i));
                        mData.set(i, temp);
                    }
                }
            }
        }
        // Either "none" state undoes every reordering, price and time alike, by copying back the
        // server order.
        if (sortType == TIME_NONE || sortType == PRICE_NONE) {
            mData.clear();
            mData.addAll(mDataCopy);
        }
        // Runs for every sortType, including values matched by no branch above.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each header cycles none → ascending → descending → none. Price and time keep separate state,
     * and each sort reorders whatever order mData already has.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.price:
                if (sortPrice == PRICE_NONE) {
                    sortPrice = PRICE_UP;
                    sort(PRICE_UP);
                    tvMonthlyRentalPrice.setTextColor(getResources().getColor(R.color.green));
                    ivRentalPrice.setImageResource(R.drawable.garage_icon_filter_up);
                } else if (sortPrice == PRICE_UP) {
                    sortPrice = PRICE_DOWN;
                    sort(PRICE_DOWN);
                    tvMonthlyRentalPrice.setTextColor(getResources().getColor(R.color.green));
                    ivRentalPrice.setImageResource(R.drawable.garage_icon_filter_down);
                } else {
                    sortPrice = PRICE_NONE;
                    sort(PRICE_NONE);
                    tvMonthlyRentalPrice.setTextColor(getResources().getColor(R.color.gray_text));
                    // Resource id 0 clears the arrow icon.
                    ivRentalPrice.setImageResource(0);
                }
                break;
            case R.id.time:
                if (sortTime == TIME_NONE) {
                    sortTime = TIME_UP;
                    sort(TIME_UP);
                    tvMonthlyRentalTimeLength.setTextColor(getResources().getColor(R.color.green));
                    ivRentalTime.setImageResource(R.drawable.garage_icon_filter_up);
                } else if (sortTime == TIME_UP) {
                    tvMonthlyRentalTimeLength.setTextColor(getResources().getColor(R.color.green));
                    ivRentalTime.setImageResource(R.drawable.garage_icon_filter_down);
                    sortTime = TIME_DOWN;
                    sort(TIME_DOWN);
                } else {
                    tvMonthlyRentalTimeLength.setTextColor(getResources().getColor(R.color.gray_text));
                    ivRentalTime.setImageResource(0);
                    sortTime = TIME_NONE;
                    sort(TIME_NONE);
                }
                break;
        }
    }

    /**
     * Called with no argument after each time-header click. It does nothing.
     */
    public void onViewClicked() {

    }
}
