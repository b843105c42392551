/*
 * Shows the user's passes grouped under header rows. onCreate binds the views, sizes the title
 * bar, then runs initData before initView. initData creates or clears mUserPermitList and posts
 * the request, and initView hands that same list to a MyPassAdapter. When the response arrives,
 * sortDataAndNotify groups the passes into headed sections, appends them to the shared list and
 * notifies the adapter. The success and error callbacks then both show the refresh layout if the
 * list has entries and the blank image otherwise.
 */
package com.nordaro.stp.biz.main.pedestrian.myPassport;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.pedestrian.pedestrianbean.PedestrianUserPassBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的通行证界面
 */

public class MyPassportActivity extends BaseActivity {

    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    RecyclerView rvMyPass;
    LinearLayout mHeadView;
    ImageView ivTitleRightBtn;
    /**
     * Holds header items and passes in display order; the adapter reads this same instance, so it
     * is only cleared and refilled, never replaced after creation.
     */
    List<PedestrianUserPassBean.DataBean> mUserPermitList;// 装有我拥有所有的通行权
    SmartRefreshLayout srf;
    ImageView ivBlank;
    MyPassAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_passport);
        ButterKnife.bind(this);
        initHeadView();
        // initData must run first, because it creates the list that initView passes to the
        // adapter; the list is filled later from the response callback.
        initData();
        initView();
    }

    // 初始化通行证列表
    private void initView() {

        rvMyPass.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyPassAdapter(this, mUserPermitList);
        rvMyPass.setAdapter(mAdapter);
        rvMyPass.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
    }

    private void loadData(int page) {

    }

    /**
     * 请求我的通行证数据，有数据时显示列表，否则显示空白页
     */
    private void initData() {
        // 请求网络获取我的通行证信息
        if (this.mUserPermitList == null) {
            this.mUserPermitList = new ArrayList<>();
        } else {
            mUserPermitList.clear();
        }
        STPUserMng userMng = STPUserMng.getInstance();
        String token = userMng.getUserToken();
        PostRequest postRequest = OkGo.<PedestrianUserPassBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/GetMyPermit")
                .headers("TwiAuth", token)
                .headers("Twi_Client", "app");
        postRequest.execute(new NordaRoCallBack<PedestrianUserPassBean>(PedestrianUserPassBean.class, this) {
            @Override
            public void onSuccess(Response<PedestrianUserPassBean> response) {
                PedestrianUserPassBean responseBody = response.body();
                List<PedestrianUserPassBean.DataBean> data = responseBody.getData();
                // An empty response skips grouping, leaving the list as it was cleared.
                if (!data.isEmpty()) {
                    sortDataAndNotify(data);
                }
                // Since initData empties the list before the request, it has entries here only if
                // the grouping just added rows.
                if (MyPassportActivity.this.mUserPermitList != null && MyPassportActivity.this.mUserPermitList.size() != 0) {
                    srf.setVisibility(View.VISIBLE);
                    ivBlank.setVisibility(View.GONE);
                }else {
                    srf.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<PedestrianUserPassBean> error) {
                super.onError(error);
                // Same visibility rule as in onSuccess; with the list emptied before the request,
                // a failed load shows the blank image.
                if (MyPassportActivity.this.mUserPermitList != null && MyPassportActivity.this.mUserPermitList.size() != 0) {
                    srf.setVisibility(View.VISIBLE);
                    ivBlank.setVisibility(View.GONE);
                }else {
                    srf.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 根据获得的数据设置不同的标题内容
     * objType==0  表示设备通行权
     * objType==1  表示身份通行证
     * objType==2  区域通行证
     */
    void sortDataAndNotify(List<PedestrianUserPassBean.DataBean> data) {
        // Three buckets keep the display order fixed, whatever order the server used: identity
        // passes first, then device passes, then area passes.
        List<PedestrianUserPassBean.DataBean> identityPass = new ArrayList<>();// 身份通行证
        List<PedestrianUserPassBean.DataBean> devicePass = new ArrayList<>();// 设备通行证
        List<PedestrianUserPassBean.DataBean> areaPass = new ArrayList<>();// 区域通行证
        for (int i = 0; i < data.size(); i++) {
            PedestrianUserPassBean.DataBean dataBean = data.get(i);
            int objType = dataBean.getObjType();
            if (objType == 1) {
                // A header item is inserted only before a bucket's first pass, so a bucket with no
                // passes has no header. For objTypes 0, 1, 0, 2 the list gets an identity header,
                // a pass, a device header, two passes, an area header and a pass: seven entries.
                if (identityPass.isEmpty()) {
                    PedestrianUserPassBean.DataBean permitBean1 = new PedestrianUserPassBean.DataBean();
                    permitBean1.viewType = 0;
                    permitBean1.viewTitle = "\u8eab\u4efd\u901a\u884c\u8bc1";
                    identityPass.add(permitBean1);
                }
                identityPass.add(dataBean);
            } else if (objType == 0) {
                if (devicePass.isEmpty()) {
                    PedestrianUserPassBean.DataBean permitBean2 = new PedestrianUserPassBean.DataBean();
                    permitBean2.viewType = 0;
                    permitBean2.viewTitle = "\u8bbe\u5907\u901a\u884c\u8bc1";
                    devicePass.add(permitBean2);
                }
                devicePass.add(dataBean);
            } else if (objType == 2) {
                if (areaPass.isEmpty()) {
                    PedestrianUserPassBean.DataBean permitBean2 = new PedestrianUserPassBean.DataBean();
                    permitBean2.viewType = 0;
                    permitBean2.viewTitle = "\u533a\u57df\u901a\u884c\u8bc1";
                    areaPass.add(permitBean2);
                }
                areaPass.add(dataBean);
            }
        }
        // Items whose objType is not 0, 1 or 2 were skipped above and never reach the list.
        mUserPermitList.addAll(identityPass);
        mUserPermitList.addAll(devicePass);
        mUserPermitList.addAll(areaPass);
        // The adapter holds mUserPermitList itself, so a full refresh is enough to show the new
        // rows.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据状态栏的高度调整标题栏的高度
     */
    private void initHeadView() {
        ViewGroup.LayoutParams params = mHeadView.getLayoutParams();
        // The bar is 44dp in pixels plus the status-bar height, so it grows by exactly the status
        // bar's space.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(params);
        tvTitle.setText(R.string.my_pass);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
    }
}
