/*
 * Shows one visitor trip, chosen by the "fid" intent extra, and lets the user cancel it. onCreate
 * binds the views, makes the header taller by the status-bar height, may show a face photo, then
 * calls initData. initData posts the fid and fills the fields from the first record returned; it
 * also decides whether the cancel button stays visible and enabled. The cancel button runs
 * removeCurrentTrip, which posts the same fid as a JSON body and closes the screen on success.
 * currentFid is the state these steps share, and each request shows a loading indicator that both
 * callbacks dismiss.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.DateUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.widgets.FaceView;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.util.Date;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorTripDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate from the "fid" extra and null if the extra is absent; both requests
     * send it.
     */
    String currentFid;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_visitortrip_head)
    LinearLayout mHeadView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_visitor_day)
    TextView tvVisitorDay;
    @BindView(R.id.tv_visitor_date)
    TextView tvVisitorDate;
    @BindView(R.id.btn_cancle_trip)
    Button btnCancleTrip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_visitor_car_num_value)
    TextView tvVisitorCarNumValue;
    @BindView(R.id.ll_item_container_car_num)
    LinearLayout llItemContainerCarNum;
    @BindView(R.id.fl_face) FrameLayout shadowlayoutCard;
    @BindView(R.id.faceview_review) FaceView faceviewReview;
    @BindView(R.id.iv_avatar_review) ImageView ivAvatarReview;
    @BindView(R.id.flag_face_info) TextView flagFaceInfo;

    @BindView(R.id.tv_item_pass_record)
    TextView tvItemPassRecord;

    @Override protected void wakeup(boolean isChangeUser) {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_trip_detail);
        // Must follow setContentView, since binding looks views up in the layout that was just
        // set; mHeadView is used on the next lines.
        ButterKnife.bind(this);
        //修改头部布局，加上状态栏的高度，设置沉浸式状态栏
        ViewGroup.LayoutParams lp = mHeadView.getLayoutParams();
        // The header keeps a 44dp bar under the status bar; for example, if dp2px gives 132 and
        // the status bar is 72px, the header is 204px tall.
        lp.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(lp);
        tvTitle.setText("访客行程详情");
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        currentFid = getIntent().getStringExtra("fid");
        String imageUrl = getIntent().getStringExtra("url");
        // The extra defaults to false, so a caller that omits it gets no face section and no image
        // load; "url" is only used when the section is shown.
        if(getIntent().getBooleanExtra("is_show_pic", false)){
            flagFaceInfo.setVisibility(View.VISIBLE);
            shadowlayoutCard.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).into(ivAvatarReview);
        } else{
            flagFaceInfo.setVisibility(View.GONE);
            shadowlayoutCard.setVisibility(View.GONE);
        }
        initData(currentFid);
    }

    private void removeCurrentTrip() {

        // A blank fid leaves nothing to cancel, so the screen closes without a request.
        if (StringUtils.isBlank(currentFid)) {
            toast(R.string.trip_no_exsit);
            finish();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", currentFid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        showLoading();
        PostRequest<CancleVisitorTripBean> post = OkGo.post("http://192.168.5.101:8400/Visitor/v2/VsitorRecord/CancelVisitorRecord");
        post.headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(content, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<CancleVisitorTripBean>(CancleVisitorTripBean.class, this) {
                    @Override public void onSuccess(Response<CancleVisitorTripBean> response) {
                        cancleLoading();
                        CancleVisitorTripBean body = response.body();
                        // Finishing is the only sign of success; on failure the server's error
                        // text is shown and the screen stays open, so the user can press cancel
                        // again.
                        if (body.isSuccess()) {
                            finish();
                        } else {
                            toast(body.getErrors());
                        }
                    }

                    @Override public void onError(Response<CancleVisitorTripBean> response) {
                        super.onError(response);
                        cancleLoading();
                        toast(R.string.net_err_hint);
                    }
                });
    }

    /**
     * Sends fid as a form parameter, unlike the JSON body used for cancelling.
     */
    private void initData(String fid) {
        showLoading();
        PostRequest<VisitorDetailBean> post = OkGo.post("http://192.168.5.101:8400/Visitor/VsitorRecord/GetVisitorRecordById");
        post.params("fid", fid)
            .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
            .headers("Twi_Client", "app")
            .execute(new NordaRoCallBack<VisitorDetailBean>(VisitorDetailBean.class) {
                @Override public void onSuccess(Response<VisitorDetailBean> response) {
                    cancleLoading();
                    VisitorDetailBean body = response.body();
                    List<VisitorDetailBean.DataBean> data = body.getData();
                    // An empty list leaves every view as the layout defines it; only the first
                    // record is ever shown.
                    if (!data.isEmpty()) {
                        VisitorDetailBean.DataBean bean = data.get(0);
                        tvName.setText(bean.getName());
                        tvSex.setText(bean.getSex());
                        tvPhone.setText(bean.getPhone());
                        // The ID number is masked only when the current user's isregidcard is "1"
                        // and the number has at least 18 characters: "ABCDEFGHIJKLMNOPQR" becomes
                        // "ABCD*****QR". In any other case tvIdcard keeps its layout text.
                        if ("1".equals(STPUserMng.getInstance()
                                .getCurrentUser()
                                .getIsregidcard())
                            && bean.getIdno() != null
                            && bean.getIdno().length() >= 18) {
                            //已登记身份证,显示部分隐藏的身份证号.
                            String idStart = bean.getIdno().substring(0, 4);
                            String idEnd = bean.getIdno().substring(16, 18);
                            tvIdcard.setText(idStart + "*****" + idEnd);
                        }
                        // Adding an empty string hands setText a CharSequence, so a number is
                        // shown as text and not read as a resource id.
                        tvVisitorDay.setText(bean.getVisitDays()+"");
                        String time = bean.getTime();
                        if (StringUtils.isNotBlank(time)) {
                            // Only the text before the first space is shown, which drops any
                            // time-of-day part.
                            tvVisitorDate.setText(time.split(" ")[0]);
                            //判断日期是否已经过期,已经过期,不能再点击取消
                            Date dateHaveVisited=DateUtils.convertString2Date(time, "yyyy-MM-dd");
                            Date nowDate=DateUtils.convertString2Date(DateUtils.getNowTimeString("yyyy-MM-dd"), "yyyy-MM-dd");
                            // Both values are parsed with the same day pattern, so a trip dated
                            // today keeps its button; only trips on earlier days hide it.
                            boolean isCancelBtnNeedGone=dateHaveVisited.before(nowDate);
                            if (isCancelBtnNeedGone){
                                // The button is only ever hidden here, never shown again, and
                                // hiding does not change its enabled state, which is set below.
                                btnCancleTrip.setVisibility(View.GONE);
                            }
                        }
                        String carNo = bean.getCarNo();
                        if (StringUtils.isNotBlank(carNo)) {
                            llItemContainerCarNum.setVisibility(View.VISIBLE);
                            tvVisitorCarNumValue.setText(carNo);
                        } else {
                            llItemContainerCarNum.setVisibility(View.GONE);
                        }
                        // Only state 0 leaves the button usable; any other value disables it and
                        // relabels it as a cancelled trip.
                        if (bean.getState()==0){
                            btnCancleTrip.setEnabled(true);
                        }else{
                            btnCancleTrip.setEnabled(false);
                            btnCancleTrip.setText("行程已取消");
                        }
                    }
                }

                @Override public void onError(Response<VisitorDetailBean> response) {
                    super.onError(response);
                    cancleLoading();
                    toast(R.string.net_err_hint);
                }
            });
    }

    /**
     * Receives clicks from the cancel button, the pass-record item and the title. Title clicks
     * match no case and fall to default, so they do nothing.
     */
    @SuppressLint({"NonConstantResourceId", "NonConstantResourceId"})
    @OnClick({R.id.btn_cancle_trip, R.id.tv_item_pass_record}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle_trip:
                removeCurrentTrip();
                break;
            case R.id.tv_item_pass_record:
                // Opens no pass-record screen; tapping the item only calls toastNotSupport.
                toastNotSupport();
                break;
            default:
        }
    }


}
