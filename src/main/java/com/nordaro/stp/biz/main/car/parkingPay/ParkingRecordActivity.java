/*
 * Shows a paged list of the current user's past parking payment records. onCreate binds the views,
 * sizes the header, builds the list and adapter, then requests page 0. loadData posts the page
 * number as JSON with the user token. On a non-empty successful page it appends rows to mList and
 * advances nextPage. Every reply, success or error, ends the load-more animation and switches
 * between the list and a blank image depending on whether mList is empty. A pull-up load-more
 * requests nextPage, and tapping a row opens the order detail screen with that row's order number.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.adapter.HomeRecyclerViewItemDecoration;
import com.nordaro.stp.biz.main.car.parkingPay.bean.ParkingRecordBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车缴费记录
 */

public class ParkingRecordActivity extends BaseActivity {
    private String TAG = "ParkingRecordActivity";
    /**
     * The click listener in the adapter uses this field because `this` inside the anonymous
     * listener would be the listener, not the activity.
     */
    private Activity mActivity = this;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_blank)
    View ivBlank;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;

    BaseQuickAdapter mAdapter;
    /**
     * This is the page the next load-more asks for. It moves only after a non-empty page, so an
     * empty or failed page makes the next pull request the same page number again.
     */
    private int nextPage = 0;
    /**
     * This is the list handed to the adapter in initView. loadData appends to it and then notifies
     * the adapter, and showContentView reads its size.
     */
    List<ParkingRecordBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_recode);
        ButterKnife.bind(this);

        // The header and list setup need the fields bound just above. initView must also create
        // mAdapter before loadData's reply arrives, since onSuccess notifies it.
        initHeadView();
        initView();
        loadData(0);
    }

    /**
     * The page number is zero-based as used here: onCreate passes 0 and load-more passes nextPage.
     * For page 2 the request body is {"page":2}.
     */
    private void loadData(final int page) {
        showLoading();
        String pageStr;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("page", page);
            pageStr = jsonObject.toString();
        } catch (JSONException e) {
            // If building the JSON fails, pageStr becomes null and that null is what the request
            // posts as its body.
            e.printStackTrace();
            pageStr = null;
        }

        // Both headers go with every request: a fixed client tag and the token of the logged-in
        // user.
        OkGo.<ParkingRecordBean>post("http://192.168.5.101:8400/Parking/APPParkOrder/GetHistoryTrande")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(pageStr, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ParkingRecordBean>(ParkingRecordBean.class) {
                    @Override
                    public void onSuccess(Response<ParkingRecordBean> response) {
                        cancleLoading();
                        // Ending the load-more animation first means the pull-up spinner stops
                        // whatever the reply holds.
                        smartRefreshLayout.finishLoadMore();

                        ParkingRecordBean recordBean = response.body();
                        // Consider a success whose data holds 10 rows for page 2. nextPage becomes
                        // 3 and mList grows by 10. A success with an empty list changes nothing
                        // and shows no toast. A failed flag or null data toasts the server's
                        // message instead.
                        if (recordBean.isSuccess() && recordBean.getData() != null) {
                            if (recordBean.getData().size() > 0) {
                                nextPage = page + 1;
                                List<ParkingRecordBean.DataBean> mList1 = recordBean.getData();
                                mList.addAll(mList1);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(recordBean.getMessage());
                        }
                        // This runs after every reply, so the blank image appears when nothing has
                        // loaded at all.
                        showContentView();
                    }

                    @Override
                    public void onError(Response<ParkingRecordBean> response) {
                        super.onError(response);
                        cancleLoading();
                        smartRefreshLayout.finishLoadMore();
                        // Network failures show a fixed string resource, not a server message, and
                        // leave nextPage and mList unchanged.
                        toast(R.string.net_err_hint);
                        showContentView();
                    }
                });
    }

    /**
     * An empty list hides the whole refresh layout, not just the rows, and shows the blank image
     * in its place.
     */
    private void showContentView() {
        if (mList.isEmpty()) {
            smartRefreshLayout.setVisibility(View.GONE);
            ivBlank.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            ivBlank.setVisibility(View.GONE);
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HomeRecyclerViewItemDecoration itemDecoration =
                new HomeRecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10));
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter = new BaseQuickAdapter<ParkingRecordBean.DataBean, BaseViewHolder>(
                R.layout.layout_item_pay_record, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final ParkingRecordBean.DataBean item) {
                // A fee of 5.0 shows as "5.0元", using Java's double-to-string form. Zero or any
                // negative fee shows "免费".
                String fee = item.getFee() > 0 ? (item.getFee() + "元") : "免费";

                helper.setText(R.id.tv_car_num, item.getCarCode()) //车牌号
                        .setText(R.id.tv_time_in, item.getStartTime()) //入场时间
                        .setText(R.id.tv_parking_duration, item.getStopTime()) //停车时长
                        .setText(R.id.tv_fee, fee); //停车费用

                // The listener is set again each time a row is bound, and it captures that row's
                // item. A recycled view therefore opens the order now shown in it.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ParkingOrderDetailActivity.class);
                        intent.putExtra("order_no", item.getOrderNo());
                        mActivity.startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setAdapter(mAdapter);
        // With auto load-more off, a new page is fetched only when the user pulls up at the end of
        // the list.
        smartRefreshLayout.setEnableAutoLoadMore(false);//关闭自动加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(nextPage);
            }
        });
    }


    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initHeadView() {
        ViewGroup.LayoutParams params = mHeadView.getLayoutParams();
        // The header height is the 44dp bar plus the status bar. For example, if 44dp is 132px and
        // the status bar is 72px, the header is 204px tall.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(params);
        tvTitle.setText(R.string.pay_record);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }
}
