/*
 * Lists owners whose face photos need reissuing and opens a detail page for any of them. onCreate
 * binds the views, sizes the header and wires a list adapter over dataBeans. That one list is
 * shared by the adapter, the click handler and the network callback. Each onResume empties the
 * list and calls getList, which posts a request and appends the returned rows; the callbacks then
 * show either the list or an empty-state image. Tapping that image calls getList again.
 */
package com.nordaro.stp.biz.main.user.faceinforeissue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.owermsgreview.DetailActivity;
import com.nordaro.stp.biz.main.user.owermsgreview.ResultBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * <pre>
 *     desc   : 人脸照片补发
 * </pre>
 */
public class FaceInfoReissueActivity extends BaseActivity {

    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    RecyclerView rv;
    SmartRefreshLayout srfl;
    ImageView ivBlank;
    LinearLayout llTitle;

    /**
     * Backing list handed to the adapter. Rows are added by getList and removed only in onResume,
     * and item clicks index into it by position.
     */
    private List<ResultBean.DataBean> dataBeans = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_info_reissue);
        ButterKnife.bind(this);
        initView();
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ResultBean.DataBean, BaseViewHolder>(R.layout.layout_item_owner_msg_review, dataBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ResultBean.DataBean item) {
                // Joins complex name, area name and fbur with dashes. Both dashes are always
                // added, so 'A', an empty area and '3' give 'A--3', and three empty parts give
                // '--'.
                String address = "";
                if (!TextUtils.isEmpty(item.getComplexname())) {
                    address = address + item.getComplexname();
                }
                address = address + "-";
                if (!TextUtils.isEmpty(item.getAreaname())) {
                    address = address + item.getAreaname();
                }
                address = address + "-";
                if (!TextUtils.isEmpty(item.getFbur())) {
                    address = address + item.getFbur();
                }
                helper.setText(R.id.tv_owner_val, item.getFrealname())
                        .setText(R.id.tv_time, item.getCtime())
                        .setText(R.id.tv_phone_val, item.getFphonenum())
                        .setText(R.id.tv_address_val, address);
                TextView tvStateNot = (TextView) helper.getView(R.id.tv_state_not);
                TextView tvStatePass = (TextView) helper.getView(R.id.tv_state_pass);
                TextView tvStateWait = (TextView) helper.getView(R.id.tv_state_wait);
                // Exactly one of the three state labels is shown: 1 approved, 0 pending, -1
                // rejected. Any other value changes none of them.
                int statevalue = item.getStatevalue();
                switch (statevalue) {
                    case 1://审核通过
                        tvStateNot.setVisibility(View.GONE);
                        tvStatePass.setVisibility(View.VISIBLE);
                        tvStateWait.setVisibility(View.GONE);
                        break;
                    case 0://待审核
                        tvStateNot.setVisibility(View.GONE);
                        tvStatePass.setVisibility(View.GONE);
                        tvStateWait.setVisibility(View.VISIBLE);
                        break;
                    case -1://审核不通过
                        tvStateNot.setVisibility(View.VISIBLE);
                        tvStatePass.setVisibility(View.GONE);
                        tvStateWait.setVisibility(View.GONE);
                        break;
                }
                // 隐藏补发按钮
                helper.setGone(R.id.tv_del, false);
            }
        };
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FaceInfoReissueActivity.this, DetailActivity.class);
                // The clicked row is passed as 'data' together with type 2. position indexes
                // dataBeans directly, which holds because the adapter was built on that same list.
                intent.putExtra("data", dataBeans.get(position));
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入详情刷新列表，防止状态改变
        dataBeans.clear();
        getList();
    }


    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = llTitle.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        llTitle.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.face_info_reissue);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    /**
     * 获取补发人脸照片列表
     */
    void getList() {
        // The request object is sent with both fields unset. Gson leaves null fields out by
        // default, so the body is an empty JSON object.
        final Request request = new Request();
        // The dialog opened here is closed in both onSuccess and onError.
        showLoadingDialog();
        OkGo.<ResultBean>post("http://192.168.5.101:8400/Permit/Permit/GetNeedReissueOwners")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(new Gson().toJson(request), MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ResultBean>(ResultBean.class, this) {

                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        cancelLoadingDialog();
                        // Rows are appended only when the body exists, reports success and carries
                        // data. Otherwise the list keeps what it had, which after onResume is
                        // nothing.
                        if (response.body() != null && response.body().isSuccess()) {
                            if (response.body().getData() != null) {
                                dataBeans.addAll(response.body().getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Either the empty-state image or the refresh container is shown, never
                        // both, chosen by whether the list has any rows after this response.
                        if (dataBeans.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            srfl.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            srfl.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onError(Response<ResultBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        // A failed request still applies the same empty-or-list choice, so the
                        // blank image stays reachable for a retry.
                        if (dataBeans.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            srfl.setVisibility(View.GONE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            srfl.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }


    /**
     * Click handler for the empty-state image, bound in the view binder; it requests the list
     * again.
     */
    public void onViewClicked() {
        getList();
    }

    /**
     * Request body for getList; Gson serializes its areaid and query fields by name.
     */
    class Request {
        private String areaid;

        private String query;

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }
    }


}
