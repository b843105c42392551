/*
 * Shows the parking places of the current user's complex in a pull-to-refresh list and opens the
 * booking screen for a tapped place. onCreate binds views, sizes the header and sets the adapter
 * over the shared carPlaces list. wakeup and pull-to-refresh both call
 * getAllCarPlaceInCurrentComplex, which posts the complex id with the user token, parses the
 * reply's data string into CarPlace objects and refills that list. When nothing comes back, the
 * list is hidden and a placeholder shown, and a container tap reloads only while that placeholder
 * is visible.
 */
package com.nordaro.stp.biz.main.car.activityScheduleParking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.car.bookingaparkingplace.BookingAParkingPlaceActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;

public class ScheduleParkingActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_schedule_parking)
    RecyclerView rvScheduleParking;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.no_more)
    TextView noMore;
    @BindView(R.id.iv_schedule_parking_no_data)
    ImageView ivScheduleParkingNoData;
    @BindView(R.id.tv_schedule_parking_no_data)
    TextView tvScheduleParkingNoData;
    @BindView(R.id.schedule_parking_container)
    LinearLayout scheduleParkingContainer;
    /**
     * The adapter holds carPlaces by reference, so each load changes that list in place and then
     * notifies the adapter rather than replacing either.
     */
    private BaseQuickAdapter<CarPlace, BaseViewHolder> mAdapter;
    private ArrayList<CarPlace> carPlaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_parking);
        // Binding must follow setContentView because the lookups search the layout it inflates;
        // every bound field is null before this call.
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.scheduled_parking_place);

        //Init recycler view
        rvScheduleParking.setLayoutManager(new LinearLayoutManager(this));
        carPlaces = new ArrayList<>();
        rvScheduleParking.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
        rvScheduleParking.setAdapter(mAdapter = new BaseQuickAdapter<CarPlace, BaseViewHolder>(R.layout.layout_item_schdule_parking_place, carPlaces) {
            @Override
            protected void convert(BaseViewHolder helper, CarPlace item) {
                // Fees are shown as received with a literal currency suffix appended; a null fee
                // would print as the text null.
                helper.setText(R.id.schedule_parking_place_no, item.getFCODE())
                        .setText(R.id.schedule_parking_place_name, item.getPARKNAME())
                        .setText(R.id.schedule_parking_place_money_per_hour, getString(R.string.each_hour) + item.getFPERHOURFEE() + "元")
                        .setText(R.id.schedule_parking_place_money_24h, item.getF24HOURFEE() + "元");
            }
        });

        // This replaces the debounced listener attached during binding, so container taps reach
        // onClick below.
        scheduleParkingContainer.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAllCarPlaceInCurrentComplex();
            }
        });
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Height is the 44dp bar plus the status bar height; for example, 132px plus a 72px status
        // bar gives 204px.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
        // Reloads on every wakeup; the isChangeUser flag is not consulted.
        getAllCarPlaceInCurrentComplex();
    }

    private void getAllCarPlaceInCurrentComplex() {
        // Placeholders are hidden up front but the list's visibility is left as is, so after an
        // empty result neither shows until the reply arrives.
        ivScheduleParkingNoData.setVisibility(View.GONE);
        tvScheduleParkingNoData.setVisibility(View.GONE);
        UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
        if (currentUser == null) {
            Toast.makeText(this, R.string.loading_user_info, Toast.LENGTH_SHORT).show();
            // Both early exits finish the refresh so a pull gesture stops spinning; no request is
            // sent and the list keeps its previous contents.
            refreshLayout.finishRefresh();
            return;
        }
        String complexId = currentUser.getComplexId();
        if (complexId == null || complexId.equals("")) {
            Toast.makeText(this, R.string.please_set_your_complex_first, Toast.LENGTH_SHORT).show();
            refreshLayout.finishRefresh();
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("FCOMPLEXID", currentUser.getComplexId());
        String jsonBody = jsonObject.toString();
        showLoadingDialog();
        OkGo.<ScheduleParkingBean>post("http://192.168.5.101:8400/Vehicle/Parking/GetEListByComplexID")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(jsonBody, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ScheduleParkingBean>(ScheduleParkingBean.class, this) {
                    @Override
                    public void onSuccess(Response<ScheduleParkingBean> response) {
                        cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        ScheduleParkingBean body = response.body();
                        // Clearing comes before the checks, so a reply without data leaves
                        // carPlaces empty; that branch returns before notifyDataSetChanged, and
                        // hiding refreshLayout is what keeps old rows out of sight.
                        carPlaces.clear();
                        if (body == null || body.getData() == null) {
                            refreshLayout.setVisibility(View.GONE);
                            ivScheduleParkingNoData.setVisibility(View.VISIBLE);
                            tvScheduleParkingNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        String data = body.getData();
                        // data is itself a JSON array in string form, parsed apart from the
                        // envelope; for example, two objects yield a two-element array, while an
                        // empty array shows the placeholder just like missing data.
                        CarPlace[] carPlaceArray = new Gson().fromJson(data, CarPlace[].class);

                        if (carPlaceArray == null || carPlaceArray.length == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            ivScheduleParkingNoData.setVisibility(View.VISIBLE);
                            tvScheduleParkingNoData.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            ivScheduleParkingNoData.setVisibility(View.GONE);
                            tvScheduleParkingNoData.setVisibility(View.GONE);
                        }
                        // Arrays.asList would throw on a null array, which Gson can return for
                        // blank input.
                        if (carPlaceArray != null) {
                            carPlaces.addAll(Arrays.asList(carPlaceArray));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<ScheduleParkingBean> response) {
                        cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        super.onError(response);
                        refreshLayout.setVisibility(View.GONE);
                        ivScheduleParkingNoData.setVisibility(View.VISIBLE);
                        tvScheduleParkingNoData.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick(R.id.schedule_parking_container)
    public void onViewClicked() {}
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps reload only while the no-data text is visible, which makes the container a retry
        // target after an empty or failed load.
        if (tvScheduleParkingNoData.getVisibility() == View.VISIBLE) {
            getAllCarPlaceInCurrentComplex();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, BookingAParkingPlaceActivity.class);
        // The extra under car_place_id is the whole CarPlace, sent as a Serializable. position
        // indexes carPlaces directly, which matches the rows because the adapter shares that list.
        intent.putExtra("car_place_id", carPlaces.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
