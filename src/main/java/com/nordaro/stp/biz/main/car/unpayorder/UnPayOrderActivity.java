/*
 * Shows the signed-in user's unpaid parking orders and sends a tapped order to the matching
 * follow-up screen. loadUnPayOrder posts a request with the user token and parses the returned
 * data string into UnPayOrder items. It refills mData, the list that backs the BaseQuickAdapter,
 * and switches between the list and the empty-state views. It runs on create, on every resume, on
 * pull-to-refresh and on a tap of the empty picture. A row tap goes through loadUnPayOrderDetail:
 * auto orders open the appointment record page at once, and other orders first fetch either the
 * overtime detail or the ordinary detail, then open ConfirmOrderActivity.
 */
package com.nordaro.stp.biz.main.car.unpayorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.biz.main.car.confirmOrder.ConfirmOrderActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;

/**
 * The activity serves as its own row-click and pull-to-refresh listener; both are registered at
 * the end of onCreate.
 */
public class UnPayOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {


    /**
     * FORDERTYPE values checked by the row renderer and the detail loader: "0" is shown in hours,
     * "1" is shown in months with monthly labels, and "2" is shown in minutes with the overtime
     * label and is sent to the overtime detail endpoint.
     */
    public static final String SHORTLY_ORDER = "0";
    public static final String MONTHLY_ORDER = "1";
    public static final String DEFAULT_ORDER = "2";

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;
    @BindView(R.id.noDataPic)
    ImageView noDataPic;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.ll_head)
    LinearLayout headview;

    /**
     * mData is the same list the adapter is built with. It is only ever cleared and refilled in
     * place, so the adapter keeps reading this one list object.
     */
    private List<UnPayOrder> mData = new ArrayList<>();
    private BaseQuickAdapter<UnPayOrder, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_pay_order);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it reads headview's layout params.
        initHeadView();// 初始化头部
        tvTitle.setText(R.string.unpay_order);
        loadUnPayOrder();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row is drawn from layout_item_unpay. convert first writes the defaults, then
        // overrides them according to the order's kind.
        mAdapter = new BaseQuickAdapter<UnPayOrder, BaseViewHolder>(R.layout.layout_item_unpay, mData) {

            @Override
            protected void convert(BaseViewHolder helper, UnPayOrder item) {
                // Defaults for every row: the fee followed by the currency string, the order
                // number, the creation time, the plate, the reservation-order label and the amount
                // label, with the marker hidden. Rows are recycled, so resetting these values here
                // stops one order's overrides from showing on the next.
                helper.setText(R.id.tv_order_money, item.getFFEE() + getString(R.string.yuan))
                        .setText(R.id.tv_order_no, item.getFORDERNO())
                        .setText(R.id.tv_order_time, item.getFCREATETIME())
                        .setText(R.id.tv_car_no, item.getFCARCODE())
                        .setText(R.id.tv_order_type, R.string.reservation_order)
                        .setText(R.id.tv_default_order, R.string.amount)
                        .setVisible(R.id.tv_is_default_order, false);
                // Auto-counted parking: a fee of exactly 99999 together with FISAUTO "1" shows the
                // auto-count text in place of an amount, sets the parking labels and returns, so
                // the type branches below never run. FFEE must parse as a number, because
                // Float.parseFloat throws otherwise, and FISAUTO must not be null.
                if (Float.parseFloat(item.getFFEE()) == 99999 && item.getFISAUTO().equals("1")) {
                    helper.setText(R.id.tv_default_order, R.string.parking)
                            .setText(R.id.tv_order_money, R.string.auto_count)
                            .setText(R.id.tv_car_schedule_time, R.string.parking)
                            .setText(R.id.tv_default_order, R.string.parking_time)
                            .setVisible(R.id.tv_is_default_order, true);
                    return;
                }
                // The three type checks are separate ifs on FORDERTYPE, so at most one matches;
                // any other value keeps only the defaults above. For a short-term order, FDUATION
                // "3" shows as "3" followed by the hour string.
                if (SHORTLY_ORDER.equals(item.getFORDERTYPE())) {
                    helper.setText(R.id.tv_car_schedule_time, item.getFDUATION() + getString(R.string.hour))
                            .setVisible(R.id.tv_is_default_order, false);
                }
                // Overtime orders show the duration in minutes, show the marker, and switch its
                // label to the over-time text.
                if (DEFAULT_ORDER.equals(item.getFORDERTYPE())) {
                    helper.setText(R.id.tv_car_schedule_time, item.getFDUATION() + getString(R.string.minute))
                            .setVisible(R.id.tv_is_default_order, true)
                            .setText(R.id.tv_default_order, getString(R.string.over_time_));
                }
                // Monthly orders overwrite the type slot and the plate slot with fixed labels, so
                // the plate set in the defaults is replaced.
                if (MONTHLY_ORDER.equals(item.getFORDERTYPE())) {
                    helper.setText(R.id.tv_car_schedule_time, item.getFDUATION() + getString(R.string.month_unit))
                            .setText(R.id.tv_order_type, R.string.order_type)
                            .setText(R.id.tv_car_no, R.string.monthly_order)
                            .setVisible(R.id.tv_is_default_order, false);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        // A tapped row calls onItemClick with its adapter position, which indexes mData directly.
        mAdapter.setOnItemClickListener(this);
        srfl.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, so the list follows the server state after the
        // user returns from a detail screen.
        loadUnPayOrder();
    }

    /**
     * 初始化headview
     */
    private void initHeadView() {
        // Header height is the status bar height plus 44 dp converted to pixels. For example, a 72
        // px status bar plus 44 dp converting to 132 px gives 204 px.
        ViewGroup.LayoutParams layoutParams = headview.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this, 44);
        headview.setLayoutParams(layoutParams);
    }

    private void loadUnPayOrder() {
        // Both callbacks close this dialog and call finishRefresh, which stops the pull-to-refresh
        // spinner whether or not a pull started the load.
        showLoadingDialog();
        // The request has no body; the user is identified only by the TwiAuth token header.
        OkGo.<BaseBean>post("http://192.168.5.101:8400/Vehicle/Parking/GetNeedPayList")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        cancelLoadingDialog();
                        srfl.finishRefresh();
                        // A null response, a null body or an unsuccessful result all lead to the
                        // same empty state as an empty list.
                        if (response != null && response.body() != null && response.body().isSuccess()) {
                            String data = response.body().getData();
                            Gson gson = new Gson();
                            // data is a JSON array string. A null data string gives a null array,
                            // which the check below treats like an empty one.
                            UnPayOrder[] array = gson.fromJson(data, UnPayOrder[].class);
                            if (array != null && array.length > 0) {
                                noDataPic.setVisibility(View.GONE);
                                noDataText.setVisibility(View.GONE);
                                srfl.setVisibility(View.VISIBLE);
                                // Clearing and then adding replaces the contents in place, keeping
                                // the adapter's list reference valid; notifyDataSetChanged then
                                // redraws every row.
                                mData.clear();
                                List<UnPayOrder> list = Arrays.asList(array);
                                mData.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Hiding srfl also removes pull-to-refresh, so tapping the empty
                                // picture becomes the way to reload.
                                noDataPic.setVisibility(View.VISIBLE);
                                noDataText.setVisibility(View.VISIBLE);
                                srfl.setVisibility(View.GONE);
                            }
                        } else {
                            noDataPic.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.VISIBLE);
                            srfl.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // A failed request shows the same empty state, lets NordaRoCallBack's own
                        // error handling run, then shows the load-failed toast.
                        cancelLoadingDialog();
                        srfl.finishRefresh();
                        noDataPic.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.VISIBLE);
                        srfl.setVisibility(View.GONE);
                        super.onError(response);
                        toast(R.string.order_load_failed);
                    }
                });
    }

    /**
     * Nothing happens on a wakeup, whether or not the user changed.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from mAdapter, whose data is mData, so it indexes the same list the row
        // was drawn from.
        UnPayOrder unPayOrder = mData.get(position);
        loadUnPayOrderDetail(unPayOrder);


    }

    /**
     * 获取待支付的订单详情
     */
    private void loadUnPayOrderDetail(UnPayOrder unPayOrder) {
        //首先判断是否为自动化pos出口的自动订单,如果是则直接到预约记录页面
        if (unPayOrder.getFISAUTO().equals("1")) {
            // Auto orders skip any detail request. The order number goes to
            // AppointmentRecorderActivity under "data", with order_type "auto_order".
            String orderNo = unPayOrder.getFORDERNO();
            Intent intent = new Intent(this, AppointmentRecorderActivity.class);
            intent.putExtra("order_type", "auto_order");
            intent.putExtra("data", orderNo);
            startActivity(intent);
        } else {
            showLoadingDialog();
            // 如果是超时订单则请求超时订单详情接口,否则请求订单详情接口,条件均为unPayOrder.getFID()
            if (DEFAULT_ORDER.equals(unPayOrder.getFORDERTYPE())) {
                // The body is a one-key JSON object built by joining strings; for example, FID 42
                // gives {"FID":"42"}.
                String json = "{\"FID\":\"" + unPayOrder.getFID() + "\"}";
                OkGo.<BaseBean>post("http://192.168.5.101:8400/Vehicle/Parking/DRDetail")
                        .headers("Twi_Client", "app")
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .upString(json, MediaType.parse("application/json"))
                        .execute(new NordaRoCallBack<BaseBean>(BaseBean.class) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                cancelLoadingDialog();
                                if (response != null && response.body() != null && response.body().isSuccess()) {
                                    String data = response.body().getData();
                                    Gson gson = new Gson();
                                    // Only the first element of the returned array is used. It is
                                    // passed as "order_info" with order_type "default_order",
                                    // while the ordinary path below sets no order_type.
                                    OverTimeOrderDetail[] endUserOrderAry = gson.fromJson(data, OverTimeOrderDetail[].class);
                                    Intent intent = new Intent(UnPayOrderActivity.this, ConfirmOrderActivity.class);
                                    if (endUserOrderAry != null && endUserOrderAry.length > 0) {
                                        intent.putExtra("order_type", "default_order");
                                        intent.putExtra("order_info", endUserOrderAry[0]);
                                        startActivity(intent);
                                    } else {
                                        toast(R.string.order_load_failed);
                                    }
                                } else if (response != null && response.body() != null && response.body().getErrors() != null) {
                                    toastSeverErr(response.body().getErrors());
                                } else if (response != null && response.body() != null && response.body().getMessage() != null) {
                                    toastSeverErr(response.body().getMessage());
                                } else {
                                    toast(R.string.unknow_error);
                                }
                            }

                            @Override
                            public void onError(Response<BaseBean> response) {
                                cancelLoadingDialog();
                                // On a network failure the base callback's handling runs before
                                // the network-error toast; the list and the empty state are left
                                // as they were.
                                super.onError(response);
                                toast(R.string.net_err_hint);
                            }
                        });
            } else {
                // The body has the same shape as in the overtime branch; only the endpoint and the
                // parsed type differ.
                String json = "{\"FID\":\"" + unPayOrder.getFID() + "\"}";
                showLoadingDialog();
                OkGo.<BaseBean>post("http://192.168.5.101:8400/Vehicle/Parking/Detail")
                        .headers("Twi_Client", "app")
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .upString(json, MediaType.parse("application/json"))
                        .execute(new NordaRoCallBack<BaseBean>(BaseBean.class) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                cancelLoadingDialog();
                                if (response != null && response.body() != null && response.body().isSuccess()) {
                                    String data = response.body().getData();
                                    Gson gson = new Gson();
                                    // Parsed as AppointmentRecorder; as in the overtime path, only
                                    // the first element is forwarded as "order_info".
                                    AppointmentRecorder[] endUserOrderAry = gson.fromJson(data, AppointmentRecorder[].class);
                                    Intent intent = new Intent(UnPayOrderActivity.this, ConfirmOrderActivity.class);
                                    if (endUserOrderAry != null && endUserOrderAry.length > 0) {
                                        intent.putExtra("order_info", endUserOrderAry[0]);
                                        startActivity(intent);
                                    } else {
                                        toast(R.string.order_load_failed);
                                    }
                                } else if (response != null && response.body() != null && response.body().getErrors() != null) {
                                    toastSeverErr(response.body().getErrors());
                                } else if (response != null && response.body() != null && response.body().getMessage() != null) {
                                    toastSeverErr(response.body().getMessage());
                                } else {
                                    toast(R.string.unknow_error);
                                }
                            }

                            @Override
                            public void onError(Response<BaseBean> response) {
                                cancelLoadingDialog();
                                super.onError(response);
                                toast(R.string.net_err_hint);
                            }
                        });
            }

        }

    }

    /**
     * The binder attaches this method to taps on the empty-state picture, which retry the list
     * load.
     */
    @OnClick(R.id.noDataPic)
    public void onViewClicked() {
        loadUnPayOrder();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh reuses the same load, whose callbacks call finishRefresh to end the
        // spinner.
        loadUnPayOrder();
    }
}
