/*
 * Shows one tab of owner review requests as a paged, pull-to-refresh list, with a blank image when
 * there is nothing to show. Every load goes through loadList. It posts the building id, page,
 * search key and a state code chosen by setTag, then merges the reply into mData, the same list
 * the adapter draws from. mPage and mIsRefresh are shared state: each caller sets them before
 * calling loadList, and the reply handlers read them to decide whether to replace or append and
 * whether to step the page back. Row taps open DetailActivity. The delete label posts a delete
 * request for that row's user after confirmation, then reloads the first page.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MediaType;

public class OwnerInfoReviewFragment extends BaseFragment {

    /**
     * TAG and TAG_STRING hold the same class-name text and are used only as log tags.
     */
    private String TAG = "OwnerInfoReviewFragment";
    private String TAG_STRING = OwnerInfoReviewFragment.class.getSimpleName();
    /**
     * Tab codes set through setTag. loadList maps them to the server state strings "0", "1", "-1"
     * and null.
     */
    private static final int TAG_WAITING = 0;
    private static final int TAG_PASSED = 1;
    private static final int TAG_REFUSE = 2;
    private static final int TAG_ALL = 3;

    /**
     * Filled by the ViewBinder in onCreateView and set back to null by unbind in onDestroyView.
     */
    ImageView ivBlank;
    XRecyclerView rv;
    Unbinder unbinder;
    private OwnerInfoReviewAdapter mAdapter;
    private ArrayList<ResultBean.DataBean> mData = new ArrayList<>();

    /**
     * Zero-based page number sent with each request. Load-more raises it before the request, and
     * the reply handlers lower it again when that page fails or comes back empty.
     */
    private int mPage = 0;
    /**
     * True when the next reply should replace mData rather than be appended to it.
     */
    private boolean mIsRefresh = false;
    /**
     * Defaults to 0, so a fragment never given a tag loads the waiting list.
     */
    private int page_type;
    private String buildingId;
    private String key;


    public static OwnerInfoReviewFragment getInstance() {
        return new OwnerInfoReviewFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ----------");
        super.onResume();
        // Every resume reloads page 0 as a refresh, so the list is fetched again each time the
        // fragment comes back into view.
        mPage = 0;
        mIsRefresh = true;

        loadList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: -----");
        View view = inflater.inflate(R.layout.layout_owner_review_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter gets mData itself, so later changes to mData show once notifyDataSetChanged
        // is called.
        mAdapter = new OwnerInfoReviewAdapter(getContext(), mData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setLoadingMoreProgressStyle(ProgressStyle.BallPulse);
        rv.setRefreshProgressStyle(ProgressStyle.BallPulse);


        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OwnerInfoReviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                // pos already has the header shift removed by the adapter, so it indexes mData
                // directly. The DataBean is passed as Serializable along with type 1.
                intent.putExtra("data", (Serializable) mData.get(pos));
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mAdapter.setOnClickListener(new OwnerInfoReviewAdapter.IOnClickListener() {
            @Override
            public void onClick(final int pos) {
                Dialogs.showDialog2(getActivity(), 0, R.string.sure_del_permission, R.string.yes, R.string.consider, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only when the user confirms the dialog. It posts the row's user id
                        // with the session token in the TwiAuth header.
                        OkGo.<DelOwnerPermissionBean>post("http://192.168.5.101:8400/Permit/v2/Permit/DelUserAndFace")
                                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                                .params("uid", mData.get(pos).getFuserid())
                                .execute(new NordaRoCallBack<DelOwnerPermissionBean>(DelOwnerPermissionBean.class, OwnerInfoReviewFragment.this) {
                                    @Override
                                    public void onSuccess(Response<DelOwnerPermissionBean> response) {
                                        if (response.body() != null) {
                                            if (response.body().isSuccess()) {
                                                if (response.body().getMessage() != null) {
                                                    toast(response.body().getMessage());
                                                }
                                                // After a successful delete, the list is reloaded
                                                // from page 0 and replaced, so mData reflects the
                                                // server's current list.
                                                mPage = 0;
                                                mIsRefresh = true;
                                                loadList();
                                            } else {
                                                if (response.body().getMessage() != null)
                                                    toast(response.body().getMessage());
                                                else
                                                    toast(R.string.operate_failure);
                                            }
                                        } else {
                                            toast(R.string.operate_failure);
                                        }

                                    }

                                    @Override
                                    public void onError(Response<DelOwnerPermissionBean> response) {
                                        super.onError(response);
                                        toast(R.string.operate_failure);
                                    }
                                });
                    }
                });


            }
        });
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG_STRING, "触发刷新");
                // Pull-to-refresh restarts from page 0 and shows the loading dialog, which both
                // reply handlers close.
                mPage = 0;
                mIsRefresh = true;
                showLoadingDialog();
                loadList();
            }

            @Override
            public void onLoadMore() {
                Log.e(TAG_STRING, "触发加载更多");
                // The page is raised before the request, and the reply handlers undo this on
                // failure or an empty page. For example, mPage goes from 2 to 3, the server
                // returns no rows, and mPage goes back to 2, so the next load-more asks for 3
                // again.
                mPage++;
                mIsRefresh = false;
                loadList();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. After this rv is null, which setBuildingId checks before
        // loading.
        unbinder.unbind();
    }

    void loadList() {
        Log.d(TAG, "loadList: page " + mPage);
        // The request body is this Bean serialized to JSON with Gson and sent as application/json.
        Bean bean = new Bean();
        bean.setAreaid(buildingId);
        bean.setPage(mPage + "");
        bean.setQuery(key);
        // Maps the tab code to the server state: waiting "0", passed "1", refused "-1", and null
        // for all states. Any other code keeps "0".
        String state = "0";
        switch (page_type) {
            case TAG_WAITING:
                state = "0";
                break;
            case TAG_PASSED:
                state = "1";
                break;
            case TAG_REFUSE:
                state = "-1";
                break;
            case TAG_ALL:
                state = null;
                break;
        }
        bean.setState(state);
        Gson gson = new Gson();
        String beanStr = gson.toJson(bean);
        OkGo.<ResultBean>post("http://192.168.5.101:8400/Permit/Permit/GetOwnersNew")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(beanStr, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ResultBean>(ResultBean.class, this) {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        // Stops the dialog and both list animations first, so they end even when
                        // the body carries no data.
                        cancelLoadingDialog();
                        rv.loadMoreComplete();
                        rv.refreshComplete();
                        if (response.body() != null && response.body().getData() != null) {
                            Log.e(TAG_STRING, "mPage = " + mPage);
                            Log.e(TAG_STRING, "pageCount = " + response.body().getTotalCount());
                            // On a refresh the old rows are dropped just before the new page is
                            // added. A refresh that returns no rows therefore leaves the list
                            // empty.
                            if (mIsRefresh)
                                mData.clear();
                            if (response.body().getData().size() == 0 && !mIsRefresh) {
                                Log.e(TAG_STRING, "loadMore");
                                mPage--;
                            }
                            mData.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Shows the blank image instead of the list whenever mData is empty,
                        // including when the reply had no data at all.
                        if (mData.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<ResultBean> response) {
                        rv.loadMoreComplete();
                        rv.refreshComplete();
                        cancelLoadingDialog();
                        // Only a failed load-more steps the page back. A failed refresh keeps
                        // mData as it was, since nothing is cleared until a reply succeeds.
                        super.onError(response);
                        if (!mIsRefresh)
                            mPage--;
                        if (mData.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }
                    }

                });

    }

    /**
     * Changing the building restarts from page 0 and replaces the list.
     */
    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
        mPage = 0;
        mIsRefresh = true;
        if (rv != null) { // before its view exists, onResume loads the list
            loadList();
        }
    }

    /**
     * Unlike changeKey, this reloads page 0 at once with the new key.
     */
    void search(String key) {
        this.key = key;
        mPage = 0;
        mIsRefresh = true;
        loadList();
    }

    public void setTag(int page_type) {
        this.page_type = page_type;
    }

    /**
     * Stores the key for the next load without sending any request.
     */
    public void changeKey(String key) {
        this.key = key;
    }

    /**
     * Click handler for the blank image, bound by the ViewBinder. It reloads as a refresh but
     * keeps the current mPage.
     */
    public void onViewClicked() {
        mIsRefresh = true;
        loadList();
    }
}
