/*
 * Shows the attendance rule screen for the signed-in user. onCreate inflates the layout, binds the
 * views, sizes the header and starts a request for the work rule. It then fills the avatar, name
 * and complex fields from the current user. The request is asynchronous, so tvWorkTime is filled
 * later in the callback, after the user fields are already shown. The user manager singleton
 * supplies both the user object and the auth token.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.AttendanceRule;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.List;

import okhttp3.MediaType;

public class AttendanceRuleActivity extends BaseActivity {

    /**
     * Each view field below is written by the view binder during ButterKnife.bind and cleared on
     * unbind. They stay package-private because the binder assigns them directly from the same
     * package.
     */
    ImageView ivTitleBack;

    TextView tvTitle;

    TextView titleRightBtn;

    ImageView ivTitleRightBtn;

    NiceImageView ivAvatar;

    TextView tvName;

    View divider;

    TextView tvMonthlyCalendar;

    View divider2;

    TextView tvWorkTime;

    View divider3;

    TextView tvBeLateLeaveEarly;

    View divider4;

    TextView tvLeaveEarly;

    LinearLayout mHeadView;

    TextView tvComplex;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_rule);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before tvTitle and mHeadView are used on the next lines.
        ButterKnife.bind(this);

        tvTitle.setText(R.string.attendance_rule);
        initHeadView();

        // Only sends the request; the work-time text arrives later through the callback.
        loadAttendanceRule();

        String nickName;
        String imgUrl;
        String userPhone;
        String complex;

        UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();
        nickName = userInfo.getNikename();
        imgUrl = userInfo.getHeadUrl();
        userPhone = userInfo.getPhoneNum();
        complex = userInfo.getComplex();

        // The avatar is loaded only for a non-null URL, with the default avatar shown while
        // loading and on error.
        if (imgUrl != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);

            Glide.with(this).load(imgUrl).apply(options).into(ivAvatar);
        }

        // Prefers the nickname. Otherwise, for a phone number longer than four characters, shows
        // only its last four; for example "12345678" gives "5678". With neither, the name view is
        // left unchanged.
        if (!TextUtils.isEmpty(nickName)) {
            if (tvName != null) {
                tvName.setText(nickName);
            }
        } else if (!TextUtils.isEmpty(userPhone) && userPhone.length() > 4) {
            // Without a nickname, show the last four digits of the phone number
            String phone4 = userPhone.substring(userPhone.length() - 4);

            if (tvName != null) {
                tvName.setText(phone4);
            }
        }
        tvComplex.setText(complex);

    }

    /**
     * Sets the header height to a 44dp bar plus the status bar height. For example, at density 2
     * with a 50px status bar it becomes 88 + 50 = 138px.
     */
    private void initHeadView() {
        ViewGroup.LayoutParams lp = mHeadView.getLayoutParams();
        lp.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(lp);
    }


    /**
     * Skipped when no user is signed in. Otherwise it posts a JSON body carrying the user's
     * complex id, with the user token in the TwiAuth header.
     */
    void loadAttendanceRule() {
        if (STPUserMng.getInstance().getCurrentUser() != null) {
            String url = "http://203.0.113.10:8400/Attendance/WorkManage/GetWorkRule";
            // The body is built by string concatenation, producing {"cid":"<complexId>"} with the
            // id placed inside quotes.
            String json = "{\"cid\":\"" + STPUserMng.getInstance().getCurrentUser().getComplexId() + "\"}";
            PostRequest<AttendanceRule> request = OkGo.<AttendanceRule>post(url)
                    .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                    .upString(json, MediaType.parse("application/json"));
            request.execute(new NordaRoCallBack<AttendanceRule>(AttendanceRule.class, this) {
                @Override
                public void onSuccess(Response<AttendanceRule> response) {
                    AttendanceRule.DataBean dataBean = response.body().getData();
                    // A response without data leaves tvWorkTime untouched.
                    if (dataBean != null) {
                        List<Integer> workDays = dataBean.getWorkDays();
                        List<Integer> restDays = dataBean.getRestDays();

                        StringBuilder stringBuilder = new StringBuilder();
                        // The labels are indexed by day number minus one, so each value in
                        // workDays and restDays is expected to be 1 to 7.
                        String arr[] = {"一", "二", "三", "四", "五", "六", "日"};
                        stringBuilder.append("周");
                        // For workDays [1,2,3,4,5], restDays [6,7] and times 09:00 and 18:00, the
                        // text is the prefix, labels 0 to 4, a fixed label, "09:00-18:00", a
                        // space, the prefix again, labels 5 and 6, and the rest suffix.
                        for (Integer period : workDays) {
                            stringBuilder.append(arr[period - 1]);
                        }
                        stringBuilder.append(" 默认班次:");
                        stringBuilder.append(dataBean.getBeginTime());
                        stringBuilder.append("-");
                        stringBuilder.append(dataBean.getEndTime());
                        stringBuilder.append(" ");

                        stringBuilder.append("周");
                        for (Integer period : restDays) {
                            stringBuilder.append(arr[period - 1]);
                        }
                        stringBuilder.append(" 休息");
                        tvWorkTime.setText(stringBuilder);
                    }

                }

                @Override
                public void onError(Response<AttendanceRule> response) {
                }
            });
        }
    }


}
