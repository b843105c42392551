/*
 * Shows the signed-in user's parking appointment records in a pull-to-refresh list. onCreate binds
 * the views, sizes the header and attaches an adapter that shares the mRecorders list, then
 * initData starts the first load. loadRecorder posts to the list endpoint with the user's token,
 * parses the data string into AppointmentRecorder objects and passes them to filterOrder.
 * filterOrder fills mRecorders and switches between the list and the empty-state views. In
 * auto_order mode only the record matching the passed order number is shown; otherwise every
 * record not flagged as defaulted is shown.
 */
package com.nordaro.stp.biz.main.car.appointmentRecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.nordaro.stp.biz.main.car.confirmOrder.ConfirmOrderActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppointmentRecorderActivity extends BaseActivity implements Adapter.IOnNeedRefreshListener {
    /**
     * These fields are package-private because the generated view binder in this package assigns
     * them directly. They are null until ButterKnife.bind runs.
     */
    RecyclerView recyclerView;
    ImageView ivTitleBack;
    TextView tvTitle;
    LinearLayout mHeadView;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    SmartRefreshLayout srfl;
    ImageView noDataPic;
    TextView noDataText;

    /**
     * The adapter holds this same list object, so the list must be cleared and refilled in place,
     * not replaced, and then followed by notifyDataSetChanged.
     */
    private List<AppointmentRecorder> mRecorders = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Stays null in normal mode. It is set only when the intent's order_type extra equals
     * auto_order.
     */
    private String mAutoOrderNo;//自动预约的订单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_recorder);
        // Binding must run before initHeadView and before any use of the view fields, which are
        // null until bound.
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.appointment_recorder);
        //创建LinearLayoutManager 对象
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建并设置Adapter
        recyclerView.setAdapter(mAdapter = new Adapter(this, mRecorders, this));
        //添加自定义分割线
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this,10)));

        //设置RecyclerView 点击事件
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentRecorderActivity.this, ConfirmOrderActivity.class);
                startActivity(intent);
            }
        });

        initData();

        // Pull-to-refresh reloads from the server. Each load ends with finishRefresh in both the
        // success and the error callback.
        srfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadRecorder();
            }
        });
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initHeadView() {
        ViewGroup.LayoutParams lp = mHeadView.getLayoutParams();
        // The header height is the status bar height plus the pixel value dp2px returns for 44.
        lp.height = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this, 44);
        mHeadView.setLayoutParams(lp);
    }

    private void initData() {
        loadRecorder();
        Intent intent = getIntent();
        String order_type = intent.getStringExtra("order_type");
        // A missing extra leaves mAutoOrderNo null, so the normal defaulter filter applies.
        if (order_type != null && order_type.equals("auto_order")){
            //自动预约时只显示该订单
            mAutoOrderNo = intent.getStringExtra("data");
        }
    }

    /**
     * 查询预约记录
     */
    private void loadRecorder() {
        showLoadingDialog();
         OkGo.<RecorderBean>post("http://192.168.5.101:8400/Vehicle/Parking/GetListByUserID")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<RecorderBean>(RecorderBean.class,this) {
                    @Override
                    public void onSuccess(Response<RecorderBean> response) {
                        // Both callbacks close the loading dialog and stop the refresh animation
                        // first, so neither stays open after a failure.
                        cancelLoadingDialog();
                        srfl.finishRefresh();
                        if (response!=null&&response.body()!=null){
                            // The empty-state views are shown first. Only showData, called from
                            // filterOrder, switches back to the list. So an unsuccessful response,
                            // a null body or null data leaves the empty state in place.
                            noDataPic.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.VISIBLE);
                            srfl.setVisibility(View.GONE);
                            if (response.body().isSuccess()) {
                                String data = response.body().getData();
                                if (data != null){
                                    AppointmentRecorder[] appointmentRecorders = new Gson().fromJson(data, AppointmentRecorder[].class);
                                    // Clearing just before filtering makes a refresh replace the
                                    // old records instead of appending to them.
                                    mRecorders.clear();
                                    List<AppointmentRecorder> appointmentRecorderList = Arrays.asList(appointmentRecorders);
                                    filterOrder(appointmentRecorderList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RecorderBean> response) {
                        cancelLoadingDialog();
                        srfl.finishRefresh();
                        noDataPic.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.VISIBLE);
                        srfl.setVisibility(View.GONE);
                        super.onError(response);
                    }
                });
    }

    private void showNodData(){
        noDataPic.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        srfl.setVisibility(View.GONE);
    }

    private void showData(){
        noDataPic.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        srfl.setVisibility(View.VISIBLE);
    }


    /**
     * 过滤要显示的订单
     * @param appointmentRecorderList
     */
    private void filterOrder(List<AppointmentRecorder> appointmentRecorderList) {
        // An empty array from the server shows the empty state and leaves the just-cleared list
        // empty.
        if (appointmentRecorderList.size() == 0){
            showNodData();
            return;
        }
        if (mAutoOrderNo!=null){
            Log.e("AppointmentRecorderActi", "mAutoOrderNo : " + mAutoOrderNo);
            for (AppointmentRecorder appointmentRecorder : appointmentRecorderList) {
                Log.e("AppointmentRecorderActi", "appointmentRecorder.getFORDERNO() : " + appointmentRecorder.getFORDERNO());
                // Only the first matching record is added. For example, with records A, B and C
                // and mAutoOrderNo equal to B's number, the list holds just B.
                if (appointmentRecorder.getFORDERNO().equals(mAutoOrderNo)) {
                    mRecorders.add(appointmentRecorder);
                    mAdapter.notifyDataSetChanged();
                    showData();
                    return;
                }
            }
            // When no record matches, a toast is shown and the empty state set in onSuccess
            // remains.
            toast(R.string.unfound);

        }else {
            for (int i = 0; i < appointmentRecorderList.size(); i++) {
                //违约的订单不显示
                if (!"1".equals(appointmentRecorderList.get(i).getFISDEFAULTER())) {
                    mRecorders.add(appointmentRecorderList.get(i));
                }
            }
            if (mRecorders.size() == 0){
                showNodData();
            }else {
                showData();
            }
            mAdapter.notifyDataSetChanged();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.cancelAllTimers();
    }

    @Override
    public void onNeedRefresh() {
        // The adapter calls this through IOnNeedRefreshListener. It runs the same load as
        // pull-to-refresh, so the list is replaced.
        loadRecorder();
    }
}
