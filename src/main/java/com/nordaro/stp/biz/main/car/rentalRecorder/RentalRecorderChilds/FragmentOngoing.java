/*
 * Shows the current user's in-progress rental records as a list, with an empty-state image and
 * text shown in its place when there are none. onCreateView binds the views, gives an adapter the
 * shared mData list and starts loadRentalRecorder. That method posts a request tagged with the
 * fragment, parses the returned JSON array, keeps only records with status "1" or "2", and
 * switches between the list and the empty-state views. Taps on the empty views and refresh
 * requests from the adapter both run the load again. onDestroyView cancels tagged requests and
 * adapter timers before unbinding, and each callback checks srf for null so it skips view updates
 * after unbind.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.biz.main.car.appointmentRecord.Adapter;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 进行中
 */

public class FragmentOngoing extends BaseFragment implements Adapter.IOnNeedRefreshListener, RentalCarPlaceAdapter.IOnNeedRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    Unbinder unbinder;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * This same instance is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<AppointmentRecorder> mData;
    private RentalCarPlaceAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rental_recorder, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list must exist before the adapter is built, because the adapter is given this
        // reference.
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item spacing is 10dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(getActivity(), 10f)));
        mAdapter = new RentalCarPlaceAdapter(getActivity(), mData, this);
        recyclerView.setAdapter(mAdapter);
        // Each newly created view starts its own fetch, so the data is loaded again when the view
        // is recreated.
        loadRentalRecorder();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This cancels only requests made with tag(this); a callback that still arrives finds srf
        // null after unbind and returns.
        OkGo.getInstance().cancelTag(this);
        mAdapter.cancelAllTimers();
        // unbind nulls the bound view fields, which is what the srf null checks in the callbacks
        // depend on.
        unbinder.unbind();
    }

    //获取数据后进行一次筛选，提取本mAdapter所需要的数据存入mData，刷新UI
    void loadRentalRecorder() {
        // The dialog is closed only inside the callbacks, after their srf null check.
        showLoadingDialog();
        OkGo.<BaseBean>post("http://192.168.5.101:8400/Vehicle/PSpace/GetCListByUserID")
                .tag(this)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, FragmentOngoing.this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // srf is null once the view has been unbound, so a late response must not
                        // touch any views.
                        if (srf == null) {
                            return;
                        }
                        cancelLoadingDialog();
                        // The empty state is shown first and stays unless a non-empty filtered
                        // list arrives, which covers a null body, null data and parse failures.
                        ivNoData.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.VISIBLE);
                        srf.setVisibility(View.GONE);
                        if (response == null || response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            String data = response.body().getData();
                            if (data == null) {
                                return;
                            }
                            try {
                                // The data is a JSON array string; malformed input makes Gson
                                // throw a RuntimeException, which is caught below.
                                AppointmentRecorder[] appointments = new Gson().fromJson(data, AppointmentRecorder[].class);
                                List<AppointmentRecorder> list = Arrays.asList(appointments);
                                List<AppointmentRecorder> temp_list = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    // Only statuses "1" and "2" are kept; for example, records
                                    // with statuses "1", "3" and "2" leave two entries in
                                    // temp_list.
                                    if ("1".equals(list.get(i).getFORDERSTATUS()) || "2".equals(list.get(i).getFORDERSTATUS())) {
                                        temp_list.add(list.get(i));
                                    }
                                }
                                if (temp_list.size() != 0) {
                                    ivNoData.setVisibility(View.GONE);
                                    tvNoData.setVisibility(View.GONE);
                                    srf.setVisibility(View.VISIBLE);
                                    // Clearing and refilling keeps the adapter's reference valid,
                                    // so notifyDataSetChanged shows the new contents.
                                    mData.clear();
                                    mData.addAll(temp_list);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ivNoData.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.VISIBLE);
                                    srf.setVisibility(View.GONE);
                                }
                            } catch (RuntimeException ex) {
                                Log.e("FragmentOngoing", "出租记录json转换异常", ex);
                                toast("出租记录数据异常");
                            }
                        } else {
                            // A failed response without a message leaves the empty state up and
                            // shows no toast.
                            if (response.body().getMessage() != null) {
                                ivNoData.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.VISIBLE);
                                srf.setVisibility(View.GONE);
                                toast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // The base callback's own handling runs first, before the view checks
                        // here.
                        super.onError(response);
                        if (srf == null) {
                            return;
                        }
                        cancelLoadingDialog();
                        ivNoData.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.VISIBLE);
                        srf.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    public void onNeedRefresh() {
        // The adapter asks for a reload, which runs a full fetch and replaces the list contents.
        loadRentalRecorder();
    }


    @OnClick({R.id.ivNoData, R.id.tvNoData})
    public void onViewClicked(View view) {
        // Both empty-state views lead to the same reload.
        switch (view.getId()) {
            case R.id.ivNoData:
                loadRentalRecorder();
                break;
            case R.id.tvNoData:
                loadRentalRecorder();
                break;
        }
    }
}
