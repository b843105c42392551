/*
 * Shows one person's record passed in the launching intent, lets the user approve or reject it,
 * and refreshes its sync state from the server. onCreate reads the serialized DataBean and the
 * "type" extra, fills the views from the record, sizes the header, and then requests the current
 * sync state right away. Clicks arrive through onViewClicked: refresh repeats that request, pass
 * and issue submit state "3", and not-pass first asks for a cause and then submits "-1". Each
 * request posts JSON with the user token in the TwiAuth header and shows a loading dialog that its
 * callback closes. mData is read by every step after onCreate.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import okhttp3.MediaType;

public class DetailActivity extends BaseActivity {
    ImageView ivTitleBack;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvTitle;
    TextView name;
    TextView tvPhone;
    TextView tvComplex;
    TextView tvBuilding;
    TextView tvRoom;
    ImageView ivFaceImg;
    TextView tvNotPass;
    TextView tvPass;
    LinearLayout mHeadView;
    TextView tvSyncState;
    TextView tvTime;
    TextView tvRefresh;
    TextView tvIssue;
    RelativeLayout rl;
    /**
     * Set once in onCreate from the "data" extra and read by refresh and submit. The activity
     * needs this extra; without it the first getFrealname call throws NullPointerException.
     */
    private ResultBean.DataBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mData = (ResultBean.DataBean) intent.getSerializableExtra("data");
        // Type defaults to 1. Only 2 changes the layout: it shows tv_issue and hides rl.
        int from = intent.getIntExtra("type", 1);
        if (from == 2) {
            tvIssue.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
        }

        setTitle(mData.getFrealname());

        loadData(mData);
        initView();
        // Asks for the latest sync state at once, so the state and time loaded from the intent are
        // replaced by server values when the call succeeds.
        refresh();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Header height is 44 dp plus the status bar. For example, at 3x density with a 72 px
        // status bar it is 132 + 72 = 204 px.
        layoutParams.height = ScreenUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(mData.getFrealname());
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    private void loadData(ResultBean.DataBean data) {
        setTitle(data.getFrealname());
        name.setText(data.getFrealname());
        tvPhone.setText(data.getFphonenum());
        tvComplex.setText(data.getComplexname());
        tvBuilding.setText(data.getAreaname());
        tvRoom.setText(data.getFbur());
        // The state text is shown with "->" appended, as it is in refresh.
        tvSyncState.setText(data.getState() + "->");
        tvTime.setText(data.getCtime());
        // Glide loads the face image asynchronously into ivFaceImg.
        Glide.with(this).load(data.getFfaceimg()).into(ivFaceImg);
    }

    private void refresh() {
        showLoadingDialog();
        // Gson turns this into a JSON object with a single uid field.
        Request request = new Request(mData.getFuserid());
        PostRequest<SyncBean> mtv_refresh = OkGo.<SyncBean>post
                ("http://192.168.5.101:8400/Permit/Permit/GetFaceSynDataById")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(new Gson().toJson(request), MediaType.parse("application/json"));
        mtv_refresh.execute(new NordaRoCallBack<SyncBean>(SyncBean.class, this) {
            @Override
            public void onSuccess(Response<SyncBean> response) {
                cancelLoadingDialog();
                SyncBean result = response.body();
                // Views change only when the call succeeds and the list is non-empty, and then
                // only the first entry is used. A failed flag or an empty list leaves the views as
                // they were, with no toast.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                    toast(R.string.refresh_success);
                    SyncBean.DataBean dataBean = result.getData().get(0);
                    tvSyncState.setText(dataBean.getFstate() + "->");
                    tvTime.setText(dataBean.getSyndate());
                }
            }

            @Override
            public void onError(Response<SyncBean> response) {
                // The parent callback's handling runs first, then the failure toast, then the
                // dialog is closed.
                super.onError(response);
                toast(R.string.refresh_failed);
                cancelLoadingDialog();
            }
        });
    }

    /**
     * Dispatches on the clicked view's ID. Any ID not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_pass:
                // Rejection is sent only when the dialog returns a cause through result. Otherwise
                // nothing is submitted.
                Dialogs.showCauseDialog(this, new Dialogs.OnEditResult() {
                    @Override
                    public void result(String cause) {
                        submit(false, cause);
                    }
                });
                break;
            case R.id.tv_pass:
                submit(true, null);
                break;
            // The issue button sends the same request as pass.
            case R.id.tv_issue:
                submit(true, null);
                break;
            case R.id.tv_refresh:
                refresh();
                break;
        }
    }

    /**
     * Builds the review request from mData, posts it as JSON, and closes the activity only on
     * success with a message.
     */
    void submit(boolean isPass, String cause) {
        IsPassBean bean = new IsPassBean();
        bean.setCause(cause);
        bean.setFurl(mData.getFfaceimg());
        bean.setId(mData.getFuserid());
        // The state is sent as a string: "3" for pass, "-1" for reject.
        bean.setState(isPass ? 3 + "" : -1 + "");
        showLoadingDialog();
        PostRequest<SubmitBean> passPost = OkGo.<SubmitBean>post
                ("http://192.168.5.101:8400/Permit/v2/Permit/CheckPermitNew")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(new Gson().toJson(bean), MediaType.parse("application/json"));
        passPost.execute(new NordaRoCallBack<SubmitBean>(SubmitBean.class, this) {
            @Override
            public void onSuccess(Response<SubmitBean> response) {
                cancelLoadingDialog();
                SubmitBean body = response.body();
                // The message is chosen in order. Success with a message shows it and finishes.
                // Otherwise errors are shown if present, or else the message. Success with neither
                // message nor errors shows nothing and the activity stays open.
                if (body != null) {
                    if (body.isSuccess() && body.getMessage() != null) {
                        toast(body.getMessage());
                        finish();
                    } else if (body.getErrors() != null) {
                        toast(body.getErrors());
                    } else if (body.getMessage() != null) {
                        toast(body.getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<SubmitBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                toast(R.string.operate_failure);
            }
        });
    }

    /**
     * JSON body for the sync-state request.
     */
    class Request {

        String uid;

        public Request(String uid) {
            this.uid = uid;
        }
    }

    /**
     * JSON body for the review request, with keys id, state, cause and furl. On pass the cause is
     * null, and Gson's default settings leave that key out.
     */
    class IsPassBean {
        private String id;
        private String state;
        private String cause;
        private String furl;

        public String getId() {
            return id;
        }

        public void setId(String fid) {
            this.id = fid;
        }

        public String getState() {
            return state;
        }

        public void setState(String fstate) {
            this.state = fstate;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String fcause) {
            this.cause = fcause;
        }

        public String getFurl() {
            return furl;
        }

        public void setFurl(String furl) {
            this.furl = furl;
        }
    }
}
