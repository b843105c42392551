/*
 * Shows one user's monthly attendance statistics and lets the user drill into each category.
 * onCreate sets the displayed month to the current one, fetches the summary counts with
 * loadAttendance, and fills the avatar, name and complex fields from the current user. The arrow
 * buttons move mYear and mMonth within a six-month window tracked by changed, then refetch the
 * summary. Tapping a count calls load with a response class and an endpoint. Its callback picks a
 * branch from the body's runtime type and either shows a short hint for an empty list or opens a
 * bottom dialog listing the entries.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.home.chargingPile.amap.overlay.AMapUtil;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.AbsentFromWork;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.AttendanceStatistics;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.BalanceWorkTime;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.BaseBean;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.DataBeanBase;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.Late;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.LeaveEarly;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.LostCard;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.Rest;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.WorkDays;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;

import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;

/**
 * 人员道 - 考勤统计
 */
public class AttendanceCountActivity extends BaseActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate; these fields are null
     * before that call and after the binder's unbind.
     */
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.iv_avatar)
    NiceImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_monthly_calendar)
    TextView tvMonthlyCalendar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.tv_balance_work_time_val)
    TextView tvBalanceWorkTimeVal;
    @BindView(R.id.tv_attendance_days_val)
    TextView tvAttendanceDaysVal;
    @BindView(R.id.tv_rest_days_val)
    TextView tvRestDaysVal;
    @BindView(R.id.tv_miss_check_val)
    TextView tvMissCheckVal;
    @BindView(R.id.tv_balance_work_time)
    TextView tvBalanceWorkTime;
    @BindView(R.id.tv_attendance_days)
    TextView tvAttendanceDays;
    @BindView(R.id.tv_rest_days)
    TextView tvRestDays;
    @BindView(R.id.tv_miss_check)
    TextView tvMissCheck;
    @BindView(R.id.tv_late_val)
    TextView tvLateVal;
    @BindView(R.id.tv_leave_early_val)
    TextView tvLeaveEarlyVal;
    @BindView(R.id.tv_absent_from_work_val)
    TextView tvAbsentFromWorkVal;
    @BindView(R.id.tv_blank_val)
    TextView tvBlankVal;
    @BindView(R.id.tv_late)
    TextView tvLate;
    @BindView(R.id.tv_leave_early)
    TextView tvLeaveEarly;
    @BindView(R.id.tv_absent_from_work)
    TextView tvAbsentFromWork;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @BindView(R.id.tv_complex)
    TextView tvComplex;

    /**
     * 对话框的数据源
     */
    private List<AbsentFromWork.DataBean> mAbsentFromWork;
    /**
     * The last fetched detail list for each category. A successful load of that category replaces
     * it, and its only use is to feed the dialog.
     */
    private List<BalanceWorkTime.DataBean> mBalanceWorkTime;
    private List<Late.DataBean> mLate;
    private List<LeaveEarly.DataBean> mLeaveEarly;
    private List<Rest.DataBean> mRest;
    private List<WorkDays.DataBean> mWorkDays;
    private List<LostCard.DataBean> mLostCard;
    /**
     * The year and month currently shown. mMonth is 1-based, from 1 to 12, unlike Calendar.MONTH,
     * and both values go into every request body.
     */
    private int mYear;
    private int mMonth;
    /**
     * Hides the hint when its delayed message arrives. showHint posts message 0. Returning false
     * lets the Handler's own handleMessage also run, which is a no-op for a plain Handler.
     */
    private Handler mShowHintHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            tvHint.setVisibility(View.GONE);
            return false;
        }
    });

    /**
     * 相对当前月份的翻页偏移量，为 0 时不能再向后翻页
     */
    private int changed = 0;

    /**
     * Binding must come right after setContentView, because initHeadView and every setText below
     * use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_count);
        ButterKnife.bind(this);
        initHeadView();
        tvTitle.setText(R.string.attendance_count);
        // Calendar.MONTH is 0-based, so one is added: January gives 0 and is stored as 1. This
        // first label is not zero-padded, unlike the labels the arrow handlers build.
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String date = mYear + "年" + mMonth + "月";
        tvMonth.setText(date);
        // The summary request starts before the profile fields are filled, and its result arrives
        // later on the callback.
        loadAttendance();
        // Unlike loadAttendance and load, this path uses the user object with no null check, so it
        // relies on a current user being present.
        UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
        String nikename = user.getNikename();
        String headUrl = user.getHeadUrl();
        String phoneNum = user.getPhoneNum();
        String complex = user.getComplex();
        // Glide shows the default avatar while loading and on failure. With no URL, the view keeps
        // whatever image the layout gives it.
        if (headUrl != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);
            Glide.with(this)
                    .load(headUrl)
                    .apply(options)
                    .into(ivAvatar);
        }
        // The name falls back from the nickname to the last four characters of the phone number.
        // For an 11-character number, subSequence(7, 11) returns its last four. A number of four
        // characters or fewer leaves the name view unchanged.
        if (!TextUtils.isEmpty(nikename)) {
            if (tvName != null) {
                tvName.setText(nikename);
            }
        } else if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.length() > 4) {
                String subSequence = (String) phoneNum.subSequence(phoneNum.length() - 4, phoneNum.length());
                if (tvName != null) {
                    tvName.setText(subSequence);
                }
            }
        }
        tvComplex.setText(complex);
    }

    /**
     * Sets the header height to a 44dp bar plus the status bar height, so the header also covers
     * the status bar area. For example, 44dp at density 3 is 132px, and adding a 72px status bar
     * gives 204px.
     */
    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
    }

    /**
     * Required by BaseActivity; this screen does nothing on wake-up or user change.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * One handler for every clickable view. The id list here matches the set of views that get
     * listeners in the generated binder.
     */
    @OnClick({R.id.iv_info, R.id.tv_monthly_calendar, R.id.iv_left, R.id.iv_right, R.id.tv_balance_work_time_val, R.id.tv_attendance_days_val, R.id.tv_rest_days_val, R.id.tv_miss_check_val, R.id.tv_late_val, R.id.tv_leave_early_val, R.id.tv_absent_from_work_val})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_info:
                startActivity(new Intent(this, AttendanceRuleActivity.class));
                break;
            case R.id.tv_monthly_calendar:
                startActivity(new Intent(this, AttendanceCalendar2Activity.class));
                break;
            case R.id.iv_left:
                // changed counts months back from the current month. Once it reaches -6 the left
                // arrow refuses with a toast, so the screen can go at most six months back.
                if (changed <= -6) {
                    Toast.makeText(AttendanceCountActivity.this, "最多可查看6个月之内的考勤记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stepping back from January wraps to December of the previous year; for example,
                // month 1 of year Y becomes month 12 of Y-1.
                if (mMonth > 1) {
                    --mMonth;
                } else {
                    mMonth = 12;
                    --mYear;
                }
                // Months below 10 are zero-padded, so month 3 is shown as 03.
                String dateLeft = mYear + "年" + (mMonth < 10 ? "0" + mMonth : mMonth) + "月";
                tvMonth.setText(dateLeft);
                // The summary is refetched before changed is updated. The request reads mYear and
                // mMonth when it is called, and by then they already hold the new month.
                loadAttendance();
                --changed;
                // The arrow icons show the new limits: the left one switches to the _d drawable at
                // -6, and the right one switches at 0, the current month.
                if (changed <= -6) {
                    ivLeft.setImageResource(R.drawable.people_icon_left_d);
                } else {
                    ivLeft.setImageResource(R.drawable.people_icon_left_s);
                }
                if (changed == 0) {
                    ivRight.setImageResource(R.drawable.people_icon_right_d);
                } else {
                    ivRight.setImageResource(R.drawable.people_icon_right_s);
                }
                break;
            case R.id.iv_right:
                // At the current month the right arrow does nothing, so no month after the present
                // can be shown.
                if (changed == 0) {
                    return;
                }
                // Stepping forward from December wraps to January of the next year.
                if (mMonth < 12) {
                    ++mMonth;
                } else {
                    mMonth = 1;
                    ++mYear;
                }
                String dateRight = mYear + "年" + (mMonth < 10 ? "0" + mMonth : mMonth) + "月";
                tvMonth.setText(dateRight);
                loadAttendance();
                ++changed;
                // Same icon update as for the left arrow. After a forward step changed is at least
                // -5, so the left branch here always picks the _s icon.
                if (changed <= -6) {
                    ivLeft.setImageResource(R.drawable.people_icon_left_d);
                } else {
                    ivLeft.setImageResource(R.drawable.people_icon_left_s);
                }
                if (changed == 0) {
                    ivRight.setImageResource(R.drawable.people_icon_right_d);
                } else {
                    ivRight.setImageResource(R.drawable.people_icon_right_s);
                }
                break;
            // Each count opens its detail list. The class tells load which response type to parse,
            // and through the callback's instanceof checks it also selects the list field and the
            // dialog title.
            case R.id.tv_balance_work_time_val:
                load(BalanceWorkTime.class, "http://192.168.5.101:8400/Attendance/WorkManage/GetAveTimeWorkByUid");
                break;
            case R.id.tv_attendance_days_val:
                load(WorkDays.class, "http://192.168.5.101:8400/Attendance/WorkManage/GetWorkCardUid");
                break;
            case R.id.tv_rest_days_val:
                load(Rest.class, "http://192.168.5.101:8400/Attendance/WorkManage/GetLostUid");
                break;
            case R.id.tv_miss_check_val:
                load(LostCard.class, "http://192.168.5.101:8400/Attendance/WorkManage/GetWorkCardUid");
                break;
            case R.id.tv_late_val:
                load(Late.class, "http://192.168.5.101:8400/Attendance/WorkManage/GetLaterByUid");
                break;
            case R.id.tv_leave_early_val:
                load(LeaveEarly.class, "http://192.168.5.101:8400/Attendance/WorkManage/GetEarlyByUid");
                break;
            case R.id.tv_absent_from_work_val:
                load(AbsentFromWork.class, "http://192.168.5.101:8400/Attendance/WorkManage/GetLostByUid");
                break;
            default:
                break;
        }
    }

    /**
     * Shows a hint for two seconds. Removing any pending message 0 first restarts the timer, so a
     * second hint within the window still gets the full 2000 ms instead of disappearing early.
     */
    private void showHint(String hint) {
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(hint);
        mShowHintHandler.removeMessages(0);
        mShowHintHandler.sendEmptyMessageDelayed(0, 2000);
    }

    <T extends BaseBean> void load(Class<T> clazz, String url) {
        // Posts uid, year and month as JSON to url and parses the reply into clazz. With no
        // current user it sends nothing and shows nothing.
        if (STPUserMng.getInstance().getCurrentUser() != null) {  //当前用户信息
            // The body is built by string concatenation, and all three values are sent as JSON
            // strings; the month is not padded, so March is sent as 3.
            String paramsJson = "{\"uid\":\"" +
                    STPUserMng.getInstance().getCurrentUser().getId()
                    + "\",\"year\":\"" + mYear + "\",\"month\":\"" + mMonth
                    + "\"}";
            // The loading dialog is closed in both onSuccess and onError, so every callback path
            // must cancel it.
            showLoadingDialog();
            String userToken = STPUserMng.getInstance().getUserToken();
            // The user token goes in the TwiAuth header, and the body is sent raw as
            // application/json.
            PostRequest<T> post = OkGo.<T>post(url).headers("TwiAuth", userToken);
            post.upString(paramsJson, MediaType.parse("application/json"))
                    .execute(new NordaRoCallBack<T>(clazz, this) {
                        @Override
                        public void onSuccess(Response<T> response) {
                            cancelLoadingDialog();
                            // The instanceof chain picks the branch that matches the class passed
                            // to load. Each branch stores its list in the matching field, then
                            // either shows a hint and returns for an empty list or opens the
                            // dialog.
                            if (response.isSuccessful()) {
                                T body = response.body();
                                if (body instanceof AbsentFromWork) {
                                    mAbsentFromWork = ((AbsentFromWork) body).getData();
                                    // An empty list gives a short hint instead of an empty dialog.
                                    if (mAbsentFromWork.size() == 0) {
                                        showHint("本月无旷工");
                                        return;
                                    }
                                    showDialogBtm(mAbsentFromWork, "旷工", false);
                                }
                                if (body instanceof BalanceWorkTime) {
                                    mBalanceWorkTime = ((BalanceWorkTime) body).getData();
                                    if (mBalanceWorkTime.size() == 0) {
                                        showHint("暂无数据");
                                        return;
                                    }
                                    // Only the average-work-time dialog passes true, which makes
                                    // the dialog's extra hint line visible.
                                    showDialogBtm(mBalanceWorkTime, "平均天数", true);
                                }
                                if (body instanceof Late) {
                                    mLate = ((Late) body).getData();
                                    if (mLate.size() == 0) {
                                        showHint("暂无数据");
                                        return;
                                    }
                                    showDialogBtm(mLate, "迟到", false);
                                }
                                if (body instanceof LeaveEarly) {
                                    mLeaveEarly = ((LeaveEarly) body).getData();
                                    if (mLeaveEarly.size() == 0) {
                                        showHint("本月无早退");
                                        return;
                                    }
                                    showDialogBtm(mLeaveEarly, "早退", false);
                                }
                                if (body instanceof Rest) {
                                    mRest = ((Rest) body).getData();
                                    if (mRest.size() == 0) {
                                        showHint("暂无数据");
                                        return;
                                    }
                                    showDialogBtm(mRest, "休息天数", false);
                                }
                                if (body instanceof WorkDays) {
                                    mWorkDays = ((WorkDays) body).getData();
                                    if (mWorkDays.size() == 0) {
                                        showHint("暂无数据");
                                        return;
                                    }
                                    showDialogBtm(mWorkDays, "考勤天数", false);
                                }
                                if (body instanceof LostCard) {
                                    mLostCard = ((LostCard) body).getData();
                                    if (mLostCard.size() == 0) {
                                        showHint("本月无缺卡");
                                        return;
                                    }
                                    showDialogBtm(mLostCard, "缺卡", false);
                                }
                            } else {
                                // A response that is not successful gets a toast; the loading
                                // dialog was already closed at the top of onSuccess.
                                Toast.makeText(AttendanceCountActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response<T> response) {
                            // super.onError runs first so the base callback still does its own
                            // handling, then the toast is shown and the loading dialog is closed.
                            super.onError(response);
                            Toast.makeText(AttendanceCountActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            cancelLoadingDialog();
                        }
                    });

        }
    }

    /**
     * Builds and shows a full-width dialog anchored to the bottom that lists mDataList. The raw
     * List type lets every category share one adapter, whose convert chooses each row's content
     * from the item's runtime type.
     */
    private void showDialogBtm(List mDataList, String title, boolean isBalanceWorkTime) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View transportView = View.inflate(this, R.layout.layout_dialog_attendance_count_view, null);
        RecyclerView mRv = transportView.findViewById(R.id.rv);
        TextView mTvTitle = transportView.findViewById(R.id.tv_title);
        TextView mTvHint = transportView.findViewById(R.id.tv_hint);
        ImageView mIVClose = transportView.findViewById(R.id.iv_close);
        mTvHint.setVisibility(isBalanceWorkTime ? View.VISIBLE : View.GONE);
        mTvTitle.setText(title);
        mBuilder.setView(transportView);
        // The dialog is shown before its window is adjusted, so gravity, width and background are
        // applied to the live window.
        final AlertDialog mDialog = mBuilder.create();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            // The width is set to the screen width in pixels so the dialog spans the screen, and
            // the transparent drawable replaces the window's default background.
            WindowManager.LayoutParams wp = window.getAttributes();
            // 横向全屏
            wp.width = ScreenUtils.getScreenWidthPx(AttendanceCountActivity.this);
            window.setAttributes(wp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds half-dp dividers between rows, converted to pixels for the decoration.
        mRv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 0.5f)));
        // The adapter treats every item as DataBeanBase, so each list passed in must hold
        // DataBeanBase instances.
        mRv.setAdapter(new BaseQuickAdapter<DataBeanBase, BaseViewHolder>(R.layout.layout_item_attendance, mDataList) {
            @Override
            protected void convert(BaseViewHolder helper, DataBeanBase item) {
                // Absent and work-days rows show a day count on the right, and the average-time
                // row shows the average there. Late and early rows hide that count and show a
                // coloured detail line instead. Rest and missed-card rows show only the date with
                // its day name.
                if (item instanceof AbsentFromWork.DataBean) {
                    AbsentFromWork.DataBean absentFromWork = (AbsentFromWork.DataBean) item;
                    helper.setText(R.id.tv_time, absentFromWork.getWorkdate() + "(" + absentFromWork.getDayname() + ")")
                            .setGone(R.id.tv_detail, false)
                            .setText(R.id.tv_time_length, absentFromWork.getDays())
                            .setVisible(R.id.tv_time_length, true);
                }
                if (item instanceof BalanceWorkTime.DataBean) {
                    BalanceWorkTime.DataBean balanceWorkTime = (BalanceWorkTime.DataBean) item;
                    helper.setText(R.id.tv_time, balanceWorkTime.getWorkdate() + "(" + balanceWorkTime.getDayname() + ")")
                            .setVisible(R.id.tv_time_length, true)
                            .setText(R.id.tv_time_length, balanceWorkTime.getAvetime())
                            .setGone(R.id.tv_detail, false);
                }
                if (item instanceof Late.DataBean) {
                    Late.DataBean late = (Late.DataBean) item;
                    helper.setText(R.id.tv_time, late.getWorkdate() + "(" + late.getDayname() + ")")
                            .setVisible(R.id.tv_time_length, false)
                            .setGone(R.id.tv_detail, true);
                    // The detail text is HTML built with AMapUtil.colorFont and rendered by
                    // Html.fromHtml. A null lateness time leaves only the label.
                    TextView textView = helper.getView(R.id.tv_detail);
                    textView.setText(Html.fromHtml(AMapUtil.colorFont("上班迟到", "#99999D") +
                            (late.getLatertime() != null ? AMapUtil.colorFont(late.getLatertime(), "#FF7676") : "")));
                }
                if (item instanceof LeaveEarly.DataBean) {
                    LeaveEarly.DataBean leaveEarly = (LeaveEarly.DataBean) item;
                    helper.setText(R.id.tv_time, leaveEarly.getWorkdate() + "(" + leaveEarly.getDayname() + ")")
                            .setVisible(R.id.tv_time_length, false)
                            .setGone(R.id.tv_detail, true);
                    TextView textView = helper.getView(R.id.tv_detail);
                    textView.setText(Html.fromHtml(AMapUtil.colorFont("早退","#99999D") +
                            (leaveEarly.getEarlytime() != null ? AMapUtil.colorFont(leaveEarly.getEarlytime(),"#FFAE5B") : "")));
                }
                if (item instanceof Rest.DataBean) {
                    Rest.DataBean rest = (Rest.DataBean) item;
                    helper.setText(R.id.tv_time, rest.getWorkdate() + "(" + rest.getDayname() + ")")
                            .setVisible(R.id.tv_time_length, false)
                            .setGone(R.id.tv_detail, false);
                }
                if (item instanceof WorkDays.DataBean) {
                    WorkDays.DataBean workDays = (WorkDays.DataBean) item;
                    helper.setText(R.id.tv_time, workDays.getWorkdate() + "(" + workDays.getDayname() + ")")
                            .setVisible(R.id.tv_time_length, true)
                            .setText(R.id.tv_time_length, workDays.getDays())
                            .setGone(R.id.tv_detail, false);
                }
                if (item instanceof LostCard.DataBean) {
                    LostCard.DataBean lostCard = (LostCard.DataBean) item;
                    helper.setText(R.id.tv_time, lostCard.getWorkdate() + "(" + lostCard.getDayname() + ")")
                            .setVisible(R.id.tv_time_length, false)
                            .setGone(R.id.tv_detail, false);
                }
            }
        });
        // The close icon cancels the dialog.
        mIVClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.show();
    }

    /**
     * Fetches the month's summary counts and writes them into the seven value views. Like load, it
     * posts uid, year and month, and it does nothing without a current user.
     */
    private void loadAttendance() {
        if (STPUserMng.getInstance().getCurrentUser() != null) {
            String paramsJson = "{\"uid\":\"" +
                    STPUserMng.getInstance().getCurrentUser().getId()
                    + "\",\"year\":\"" + mYear + "\",\"month\":\"" + mMonth
                    + "\"}";
            showLoadingDialog();
            String userToken = STPUserMng.getInstance().getUserToken();
            PostRequest<AttendanceStatistics> post = OkGo.<AttendanceStatistics>post("http://192.168.5.101:8400/Attendance/WorkManage/GetWorkStatisticsByUid").headers("TwiAuth", userToken);
            post.upString(paramsJson, MediaType.parse("application/json"))
                    .execute(new NordaRoCallBack<AttendanceStatistics>(AttendanceStatistics.class, this) {
                        @Override
                        public void onSuccess(Response<AttendanceStatistics> response) {
                            cancelLoadingDialog();
                            if (response.isSuccessful()) {
                                AttendanceStatistics data1 = response.body();
                                List<AttendanceStatistics.DataBean> data = data1.getData();
                                // Each entry carries a type code from 1 to 7 that maps to one
                                // value view, and unknown codes are ignored. A type missing from
                                // the reply leaves that view showing whatever it held before, such
                                // as the previous month's count.
                                for (AttendanceStatistics.DataBean dataBean : data) {
                                    String statisticstype = dataBean.getStatisticstype();
                                    // A switch on a String throws NullPointerException if
                                    // statisticstype is null.
                                    switch (statisticstype) {
                                        case "1": // 平均工时
                                            tvBalanceWorkTimeVal.setText(dataBean.getStatisticscount());
                                            break;
                                        case "2":   // 考勤天数
                                            tvAttendanceDaysVal.setText(dataBean.getStatisticscount());
                                            break;
                                        case "3":     // 休息天数
                                            tvRestDaysVal.setText(dataBean.getStatisticscount());
                                            break;
                                        case "4":     // 缺卡次数
                                            tvMissCheckVal.setText(dataBean.getStatisticscount());
                                            break;
                                        case "5": // 迟到次数
                                            tvLateVal.setText(dataBean.getStatisticscount());
                                            break;
                                        case "6": // 早退次数
                                            tvLeaveEarlyVal.setText(dataBean.getStatisticscount());
                                            break;
                                        case "7": // 旷工次数
                                            tvAbsentFromWorkVal.setText(dataBean.getStatisticscount());
                                            break;
                                        default:

                                            break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Response<AttendanceStatistics> response) {
                            // On failure all seven values are blanked, so no counts from another
                            // month stay on screen.
                            cancelLoadingDialog();
                            tvBalanceWorkTimeVal.setText("");
                            tvAttendanceDaysVal.setText("");
                            tvRestDaysVal.setText("");
                            tvMissCheckVal.setText("");
                            tvLateVal.setText("");
                            tvLeaveEarlyVal.setText("");
                            tvAbsentFromWorkVal.setText("");
                            Toast.makeText(AttendanceCountActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
