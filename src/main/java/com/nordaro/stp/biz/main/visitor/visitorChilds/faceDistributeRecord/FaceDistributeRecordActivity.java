/*
 * Shows the face distribution record screen, sizes its header to fit the status bar, and posts a
 * request for visitor device faces with OkGo when it is created. onCreate sets the layout, binds
 * the views, and then runs initView and initData in that order, because initView reads the bound
 * fields.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.faceDistributeRecord;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

public class FaceDistributeRecordActivity extends BaseActivity {

    private String TAG = "FaceDistributeRecordActivity";
    private Activity mActivity = this;
    /**
     * The generated view binder in this package assigns these four fields directly, so they cannot
     * be private.
     */
    LinearLayout mHeadView;
    TextView tvTitle;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_distribute_record);
        ButterKnife.bind(this);
        initView();
        // The four-letter text "null" is sent as the vid parameter; this is not an absent value.
        initData("null");
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The header height is a 44dp bar plus the status bar height, so the title row sits below
        // the status bar.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.face_distribute_record);
        StatusBarUtils.setStatusBarDarkTheme(mActivity,false);
    }

    private void initData(String vid) {
        Log.d(TAG, "initData: ------");
        // Sends the user token in the TwiAuth header, the client type in Twi_Client, and vid as a
        // form parameter.
        OkGo.<String>post("http://192.168.5.101:8400/Visitor/VsitorManage/GetVisitorDeviceFace")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .params("vid", vid)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }


}
