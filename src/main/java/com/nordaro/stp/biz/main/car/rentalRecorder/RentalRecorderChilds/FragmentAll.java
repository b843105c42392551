/*
 * Lists the user's rental records in a pull-to-refresh RecyclerView and shows an empty-state image
 * and text whenever there is nothing to display. onCreateView binds the views, creates the adapter
 * over mData and starts the first load. loadRentalRecorder posts a request tagged with this
 * fragment; on reply it either fills mData and shows the list or leaves the empty state showing.
 * Pull-to-refresh, taps on the empty-state views and the adapter's refresh callback all reload the
 * same way. onDestroyView cancels tagged requests and the adapter's timers before unbinding the
 * views.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.biz.main.car.appointmentRecord.Adapter;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.biz.main.car.confirmOrder.ConfirmOrderActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentAll extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, Adapter.IOnNeedRefreshListener, RentalCarPlaceAdapter.IOnNeedRefreshListener {

    private RentalRecorderPresenter presenter;
    Unbinder unbinder;
    RecyclerView recyclerView;
    SmartRefreshLayout srf;
    ImageView ivNoData;
    TextView tvNoData;
    /**
     * This is the list given to the adapter's constructor; loads clear and refill it in place
     * rather than assigning a new list.
     */
    private List<AppointmentRecorder> mData = new ArrayList<>();
    private RentalCarPlaceAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_rental_recorder, container, false);
        // Binding must happen before the view fields are used below; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, inflate);
        presenter = new RentalRecorderPresenter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this makes the fragment the adapter's refresh listener, which onNeedRefresh
        // answers.
        mAdapter = new RentalCarPlaceAdapter(getActivity(), mData, this);
        recyclerView.setAdapter(mAdapter);

        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRentalRecorder();
            }
        });
        loadRentalRecorder();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment; a callback that still arrives is stopped by
        // the srf null checks in loadRentalRecorder.
        OkGo.getInstance().cancelTag(this);
        mAdapter.cancelAllTimers();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the clicked child's id: the call button asks for confirmation and calls
        // presenter.call() only on yes, while the pay button opens ConfirmOrderActivity with no
        // extras.
        switch (view.getId()) {
            case R.id.tv_call_owner:
                Dialogs.showDialog2(getActivity(), getString(R.string.tips), getString(R.string.sure_call) + "13000000000" + "吗?", getString(R.string.yes), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toast("拨打电话...");
                        presenter.call();
                    }
                });
                break;
            case R.id.tv_pay_now:
                startActivity(new Intent(getContext(), ConfirmOrderActivity.class));
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Concurrent calls are not merged: each one shows the loading dialog and posts its own
     * request, and each reply updates the views independently.
     */
    void loadRentalRecorder() {
        showLoadingDialog();
        // The request carries the user's token from STPUserMng in the TwiAuth header; tag(this) is
        // what cancelTag in onDestroyView matches.
        OkGo.<BaseBean>post("http://203.0.113.10:8400/Vehicle/PSpace/GetCListByUserID")
                .tag(this)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // srf is null once unbind has run, so a reply that arrives after the view
                        // is destroyed returns before touching any view.
                        if (srf == null) {
                            return;
                        }
                        // The empty state is shown first and hidden only when a non-empty array
                        // parses, so a failed reply, null data, an empty array or a parse error
                        // all end with the empty state visible.
                        ivNoData.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.VISIBLE);
                        srf.setVisibility(View.GONE);
                        cancelLoadingDialog();
                        srf.finishRefresh();
                        if (response != null && response.body() != null) {
                            if (response.body().isSuccess()) {
                                String data = response.body().getData();
                                if (data != null) {
                                    try {
                                        // Malformed JSON makes Gson throw a RuntimeException that
                                        // the catch below handles; JSON null yields a null array,
                                        // and the length check then throws and is caught the same
                                        // way.
                                        AppointmentRecorder[] ongoingRecorder = new Gson().fromJson(data, AppointmentRecorder[].class);
                                        // For an empty array, mData keeps its previous entries,
                                        // but srf stays hidden, so those entries are not on
                                        // screen.
                                        if (ongoingRecorder.length != 0) {
                                            ivNoData.setVisibility(View.GONE);
                                            tvNoData.setVisibility(View.GONE);
                                            srf.setVisibility(View.VISIBLE);
                                            List<AppointmentRecorder> appointmentRecorders = Arrays.asList(ongoingRecorder);
                                            mData.clear();
                                            mData.addAll(appointmentRecorders);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } catch (RuntimeException e) {
                                        Log.e("FragmentOngoing", "出租记录json转换异常", e);
                                        toast("出租记录数据异常");
                                    }
                                }
                            } else if (response.body().getMessage() != null) {
                                toast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // The error path leaves mData unchanged and only hides the list, so the
                        // next successful load repopulates it.
                        super.onError(response);
                        if (srf == null) {
                            return;
                        }
                        cancelLoadingDialog();
                        srf.finishRefresh();
                        ivNoData.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.VISIBLE);
                        srf.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onNeedRefresh() {
        loadRentalRecorder();
    }

    /**
     * Both empty-state views trigger the same reload, so tapping either one retries the load.
     */
    public void onViewClicked(View view) {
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
