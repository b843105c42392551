/*
 * Lists the user's cars for parking payment and routes to the payment or record screens. onResume
 * reloads the car list through loadUsrCars into mList, which the adapter shows as plate numbers.
 * Tapping a car, the record text or the other-car text first runs
 * UnPayInteractor.loadUsrNoPayOrder. Its onFilter opens CarOrderActivity for the plate it reports,
 * onFailure toasts, and onGoOn continues to the action of that control. For a tapped car that
 * action is loadUsrCarOrderState, which opens CarOrderActivity only when the server returns an
 * order for the plate.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.car.inputCarNum.InputCarNumActivity;
import com.nordaro.stp.biz.main.car.parkingPay.bean.CarOrderInfoBean;
import com.nordaro.stp.biz.main.car.parkingPay.bean.UsrCarsBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingPayActivity extends BaseActivity {
    private String TAG = "ParkingPayActivity";

    /**
     * Used as the Intent context inside anonymous listeners, where this refers to the listener.
     */
    private Activity mActivity = this;

    RecyclerView recyclerView;
    LinearLayout mHeadView;
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    ImageView ivHead;
    TextView tvPayRecord;
    TextView tvCarPay;
    TextView tvCarOtherPay;
    View viewLineDivide3;

    /**
     * The adapter is built on this same list object, so it is changed in place and never
     * reassigned.
     */
    List<UsrCarsBean.DataBean> mList = new ArrayList<>();
    BaseQuickAdapter<UsrCarsBean.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_pay);
        // Fills the view fields; initHeadView and initView both depend on them being set.
        ButterKnife.bind(this);
        initHeadView();
        // The car list is not loaded here but in onResume, which runs after onCreate.
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter =
                new BaseQuickAdapter<UsrCarsBean.DataBean, BaseViewHolder>(R.layout.layout_item_parking_usr_car, mList) {
                    @Override
                    protected void convert(BaseViewHolder helper, UsrCarsBean.DataBean item) {
                        // Each row shows only the plate number from that row's DataBean.
                        helper.setText(R.id.tv_car, item.getCarCode());
                    }
                };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A new interactor is created per tap; its callback decides whether the tapped
                // car's order is looked up.
                new UnPayInteractor().loadUsrNoPayOrder(new UnPayInteractor.OnUnPayListener() {
                    @Override
                    public void onGoOn(String carNum) {
                        // position is captured at tap time, but the row is read only when onGoOn
                        // fires, after the check completes.
                        UsrCarsBean.DataBean dataBean = mList.get(position);
                        loadUsrCarOrderState(dataBean.getCarCode());
                    }

                    @Override
                    public void onFilter(String carNum) {
                        // The plate comes from the interactor's callback, so it may differ from
                        // the tapped car.
                        Intent intent = new Intent(mActivity, CarOrderActivity.class);
                        intent.putExtra("car", carNum);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
            }
        });
    }

    private void loadUsrCarOrderState(final String carCode) {
        showLoading();
        String param = null;
        try {
            // The body looks like {"code":"A12345"} for plate A12345; if JSONException is thrown,
            // param stays null.
            param = new JSONObject().put("code", carCode).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<CarOrderInfoBean>post("http://203.0.113.10:8400/Parking/APPParkOrder/GetOrderInfoByLicensePlate")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(param, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<CarOrderInfoBean>(CarOrderInfoBean.class) {
                    @Override
                    public void onSuccess(Response<CarOrderInfoBean> response) {
                        cancleLoading();
                        CarOrderInfoBean usrNoPayOrderBean = response.body();
                        String code = usrNoPayOrderBean.getCode();
                        // A reply with this code toasts its errors and returns before the success
                        // check, so no screen opens.
                        if ("002001".equals(code)) {
                            toast(usrNoPayOrderBean.getErrors());
                            return;
                        }

                        // Only a successful reply with data opens CarOrderActivity, and the plate
                        // that was sent, not anything from the reply, is passed as the car extra.
                        if (usrNoPayOrderBean.isSuccess() && usrNoPayOrderBean.getData() != null) {
                            Intent intent = new Intent(mActivity, CarOrderActivity.class);
                            intent.putExtra("car", carCode);
                            startActivity(intent);
                        } else {
                            toast("未获取到当前车辆的订单");
                        }
                    }

                    @Override
                    public void onError(Response<CarOrderInfoBean> response) {
                        // On a network error only the loading indicator is closed, with no toast,
                        // unlike loadUsrCars.
                        super.onError(response);
                        cancleLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, so the list is refreshed on every return
        // from the screens opened here.
        loadUsrCars();
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);

        tvTitle.setText(R.string.parking_pay);

        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * Called by the view binder's click listeners for tv_pay_record and tv_car_other_pay; any
     * other id falls through the switch with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_record:
                new UnPayInteractor().loadUsrNoPayOrder(new UnPayInteractor.OnUnPayListener() {
                    @Override
                    public void onGoOn(String carNum) {
                        // When the check passes, the record text opens the parking record list.
                        Intent intent = new Intent(mActivity, ParkingRecordActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFilter(String carNum) {
                        Intent intent = new Intent(mActivity, CarOrderActivity.class);
                        intent.putExtra("car", carNum);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
                break;
            case R.id.tv_car_other_pay://其他车辆缴费
                new UnPayInteractor().loadUsrNoPayOrder(new UnPayInteractor.OnUnPayListener() {
                    @Override
                    public void onGoOn(String carNum) {
                        // When the check passes, other-car pay opens the plate input screen.
                        Intent intent = new Intent(mActivity, InputCarNumActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFilter(String carNum) {
                        Intent intent = new Intent(mActivity, CarOrderActivity.class);
                        intent.putExtra("car", carNum);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
                break;
        }
    }

    private void loadUsrCars() {
        showLoading();
        // Unlike the order lookups, this post sends no body, only the client and token headers.
        OkGo.<UsrCarsBean>post("http://203.0.113.10:8400/Parking/APPParkCar/GetPayCars")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<UsrCarsBean>(UsrCarsBean.class) {
                    @Override
                    public void onSuccess(Response<UsrCarsBean> response) {
                        cancleLoading();
                        UsrCarsBean usrCarsBean = response.body();
                        // An unsuccessful reply leaves the current list unchanged and shows no
                        // message.
                        if (usrCarsBean.isSuccess()) {
                            List<UsrCarsBean.DataBean> dataBeans = usrCarsBean.getData();
                            // Clear then addAll replaces the contents in place so the adapter sees
                            // the new rows; getData must be non-null on success, since addAll
                            // needs a collection.
                            mList.clear();
                            mList.addAll(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<UsrCarsBean> response) {
                        super.onError(response);
                        cancleLoading();
                        toast(R.string.net_err_hint);
                    }
                });
    }
}
