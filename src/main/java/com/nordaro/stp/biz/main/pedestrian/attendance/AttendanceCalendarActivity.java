/*
 * Shows the current user's attendance for one month on a calendar widget, with a detail panel for
 * a chosen day. onCreate fills the header from the current user, sets mYear and mMonth to today,
 * and calls load. load fetches a month of records over HTTP unless mAllDateMap already holds that
 * month. show then turns each record's card type into a per-day mark, and onClick(day) fills the
 * start, middle and end punch rows for the selected day. The arrow buttons move the shown month up
 * to six months back from the starting month, counted in changed, and update mYear and mMonth
 * before calling load, because load and its callback read those fields.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.AMonthAllData;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.widgets.NordaRoCalendar;

import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;

public class AttendanceCalendarActivity extends BaseActivity implements NordaRoCalendar.OnDaySelectListener {

    /**
     * Tag used for every Log call in this class.
     */
    public static final String TAG = AttendanceCalendarActivity.class.getSimpleName();

    /**标题开始*/
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;

    /**标题结束*/
    @BindView(R.id.iv_avatar)
    NiceImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.calendar)
    NordaRoCalendar calendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.iv_start_icon)
    ImageView ivStartIcon;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.iv_end_icon)
    ImageView ivEndIcon;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_complex)
    TextView tvComplex;

    @BindView(R.id.tv_start_state)
    TextView tvStartState;
    @BindView(R.id.tv_end_state)
    TextView tvEndState;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_middel_icon)
    ImageView ivMiddelIcon;
    @BindView(R.id.tv_middle_time)
    TextView tvMiddleTime;
    @BindView(R.id.tv_middle_state)
    TextView tvMiddleState;
    @BindView(R.id.v_gap_line2)
    View vGapLine2;
    /**
     * Holds the month most recently taken from the cache or the server; show and onClick read the
     * cache directly instead.
     */
    private AMonthAllData mThisMonth;
    private int mYear;
    /**
     * One-based month, 1 to 12, matching the month the calendar widget reports.
     */
    private int mMonth;
    /**
     * Cache of server responses keyed by month number alone. The navigation window covers at most
     * seven consecutive months (changed from 0 to -6), so no month number repeats within it.
     */
    private SparseArray<AMonthAllData> mAllDateMap = new SparseArray<>();
    /**
     * Maps a day of the month to the drawable shown on that day, with 0 for an unknown card type;
     * show clears and rebuilds it for each month it draws.
     */
    private SparseIntArray mMarks = new SparseIntArray();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_calendar);
        ButterKnife.bind(this);
        initHeadView(R.string.attendance_calendar);
        // Calendar.MONTH is zero-based, so one is added: July is reported as 6 and stored as 7.
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        mMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
        // Single-digit months are zero-padded here, so month 3 of year Y shows as Y年03月.
        String stringMonth =mYear+"年"+(mMonth<10?"0"+mMonth:mMonth)+"月";
        tvMonth.setText(stringMonth);

        // userInfo is used without a null check, so a logged-in user must exist before this screen
        // opens.
        UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();
        String name = userInfo.getNikename();
        String headUrl = userInfo.getHeadUrl();
        String phone = userInfo.getPhoneNum();
        String complex = userInfo.getComplex();
        // The avatar loads only when a URL is present; the placeholder and error options keep the
        // default avatar visible while loading and after a failed load.
        if (headUrl != null){
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.avatar_default);
            requestOptions.error(R.drawable.avatar_default);
            Glide.with(this).load(headUrl).apply(requestOptions).into(ivAvatar);
        }

        // Prefers the nickname. If it is empty, the last four characters of the phone number are
        // shown, so an 11-digit number displays its final 4 digits. A phone number of 4 characters
        // or fewer leaves the name text unchanged.
        if (!TextUtils.isEmpty(name)) tvName.setText(name);
        else if (!TextUtils.isEmpty(phone) && phone.length() > 4){
            String invisible = phone.substring(phone.length() - 4);
            tvName.setText(invisible);
        }

        tvComplex.setText(complex);

        load();

        calendar.setOnDaySelectListener(this);
    }

    /**
     * 请求当前月份的数据
     */
    private void load() {
        // A cache hit only redraws the marks and selects no day, while a fresh download also
        // auto-selects today's day number. If there is no current user, nothing is requested and
        // no loading dialog appears.
        mThisMonth = mAllDateMap.get(mMonth);
        if (mThisMonth == null){
            if (STPUserMng.getInstance().getCurrentUser() != null) {
                // The JSON body is built by string concatenation with every value quoted as a
                // string and the month unpadded: user id U, year Y and month 7 become
                // {"uid":"U","year":"Y","month":"7"}.
                String jsonString = "{\"uid\":\"" + STPUserMng.getInstance().getCurrentUser().getId() + "\",\"year\":\""
                        + mYear + "\",\"month\":\"" + mMonth + "\"}";
                // The dialog opened here is closed in both onSuccess and onError, so each
                // completed request dismisses it.
                showLoadingDialog();
                OkGo.<AMonthAllData>post("http://203.0.113.10:8400/Attendance/WorkManage/GetAllStatisticsByUid")
                        .upString(jsonString, MediaType.parse("application/json"))
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .execute(new NordaRoCallBack<AMonthAllData>(AMonthAllData.class, this) {
                            @Override
                            public void onSuccess(Response<AMonthAllData> response) {
                                cancelLoadingDialog();
                                // Only a successful response is cached. It is stored under mMonth
                                // as it stands when the callback runs, and then the marks are
                                // redrawn.
                                if (response.isSuccessful()) {
                                    AMonthAllData body = response.body();
                                    mThisMonth = body;
                                    mAllDateMap.put(mMonth, body);
                                    show();
                                    // Selects today's day of the month in whichever month is
                                    // shown: if today is the 15th, day 15 of the shown month is
                                    // detailed.
                                    onClick(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                }
                            }

                            @Override
                            public void onError(Response<AMonthAllData> response) {
                                cancelLoadingDialog();
                                // After closing the dialog, error reporting is left to the base
                                // callback.
                                super.onError(response);
                            }
                        });
            }
        } else {
            // Cached month: redraw the marks from mAllDateMap without a network call.
            show();
        }
    }

    /**
     * 更新日历
     */
    private void show() {
        // The marks are cleared before the month is checked. When the month has no cached data,
        // showMarks is not called, and the calendar keeps the marks it last received.
        AMonthAllData monthData = mAllDateMap.get(mMonth);
        mMarks.clear();
        if (monthData != null){
            List<AMonthAllData.DataBean> data = monthData.getData();
            if (data != null){
                for (int i = 0; i < data.size(); i++) {
                    int cardType = data.get(i).getCardtype();
                    String currentDay = data.get(i).getCurrentday();
                    int day ;
                    if (!TextUtils.isEmpty(currentDay)) {
                        // currentday must look like yyyy-MM-dd, and only its third part is used
                        // here: a record dated Y-07-15 marks day 15. A non-numeric day part makes
                        // Integer.valueOf throw NumberFormatException.
                        String[] split = currentDay.split("-");
                        if (split.length<3) Log.e(TAG, ">> 考勤模块 - 当天日期返回有问题 : "+currentDay+"正确的应该是 yyyy-MM-dd");
                        else{
                            day = Integer.valueOf(split[2]);
                            Log.e(TAG, i+1+"号 >>> "+cardType);
                            // Types 0 to 5 each pick a drawable, with 3 and 4 sharing one; any
                            // other type stores 0. Because SparseIntArray.put replaces the old
                            // value, a later record for the same day overrides an earlier one.
                            switch (cardType) {
                                case 0:
                                    mMarks.put(day, R.drawable.garage_icon_normal_s);
                                    break;
                                case 1://红色
                                    mMarks.put(day, R.drawable.people_icon_circular_r);
                                    break;
                                case 2://橙色
                                    mMarks.put(day, R.drawable.people_icon_circular_o);
                                    break;
                                case 3:
                                case 4:
                                    mMarks.put(day, R.drawable.people_icon_circular_p);
                                    break;
                                case 5:
                                    mMarks.put(day, R.drawable.garage_icon_normal_d);
                                    break;
                                default:
                                    mMarks.put(day, 0);
                            }
                        }
                    }
                }
            }
            //这是一个月份的数据显示在日历上
            calendar.showMarks(mMarks);
        }
    }

    @OnClick({R.id.tv_monthly_calendar, R.id.iv_left, R.id.iv_right })
    public void onViewClicked(View v) {
        // The back text finishes the activity. The left arrow steps one month back until changed
        // reaches -6. The right arrow steps forward only while changed is below 0. The month label
        // is rewritten after every branch.
        switch (v.getId()) {
            case R.id.tv_monthly_calendar://这是返回按钮
                finish();
                break;
            case R.id.iv_left://上一个月
                // changed counts months moved away from the starting month, so -6 means six steps
                // back have been taken and a further step is refused with a toast.
                if (changed <= -6){
                    Toast.makeText(this, "最多可查看6个月之内的考勤记录", Toast.LENGTH_SHORT).show();
                } else {
                    changed--;
                    // Going back from January wraps to December of the previous year: month 1 of
                    // year Y becomes month 12 of year Y-1.
                    if (calendar.getCurrentShowMonth() > 1) {
                        calendar.setCurrentShowMonth(calendar.getCurrentShowMonth() - 1);
                    } else {
                        calendar.setCurrentShowMonth(12);
                        calendar.setCurrentShowYear(calendar.getCurrentShowYear()-1);
                    }
                    // mMonth and mYear are copied from the calendar before load, because load
                    // picks both the cache key and the request parameters from them.
                    mMonth = calendar.getCurrentShowMonth();
                    mYear = calendar.getCurrentShowYear();
                    load();
                    calendar.performClick();
                    // The arrow icons show the limits: the left arrow uses its d image once
                    // changed reaches -6, and the right arrow uses its d image at 0, the starting
                    // month.
                    if (changed<=-6){
                        ivLeft.setImageResource(R.drawable.people_icon_left_d);
                    } else ivLeft.setImageResource(R.drawable.people_icon_left_s);
                    if (changed == 0){
                        ivRight.setImageResource(R.drawable.people_icon_right_d);
                    } else ivRight.setImageResource(R.drawable.people_icon_right_s);
                    calendar.cancelSelect();
                }
                break;
            case R.id.iv_right://下一个月
                // Already at the starting month, so no month change happens; the label below is
                // still rewritten.
                if (changed ==0){
                    //已经是本月了

                } else {
                    changed ++;
                    // Going forward from December wraps to January of the next year: month 12 of
                    // year Y becomes month 1 of year Y+1.
                    if (calendar.getCurrentShowMonth() < 12) {
                        calendar.setCurrentShowMonth(calendar.getCurrentShowMonth() + 1);
                    } else {
                        calendar.setCurrentShowMonth(1);
                        calendar.setCurrentShowYear(calendar.getCurrentShowYear() + 1);
                    }
                    mMonth = calendar.getCurrentShowMonth();
                    mYear = calendar.getCurrentShowYear();
                    load();
                    if (changed<=-6){
                        ivLeft.setImageResource(R.drawable.people_icon_left_d);
                    } else ivLeft.setImageResource(R.drawable.people_icon_left_s);
                    if (changed == 0){
                        ivRight.setImageResource(R.drawable.people_icon_right_d);
                    } else ivRight.setImageResource(R.drawable.people_icon_right_s);
                    calendar.cancelSelect();
                }
                break;
        }
        // This label does not zero-pad the month, so month 3 shows as 3月 here, while onCreate
        // wrote 03月.
        String string = calendar.getCurrentShowYear()+"年"+calendar.getCurrentShowMonth()+"月";
        tvMonth.setText(string);
    }

    /**
     * 显示选中日期的考勤详情
     */
    @Override
    public void onClick(int day) {
        // Builds a Calendar for the shown year, month and the given day only to find the weekday.
        // The month is reduced by one because Calendar.MONTH is zero-based.
        Calendar instance = Calendar.getInstance();
        int currentShowMonth = calendar.getCurrentShowMonth();
        int currentShowYear = calendar.getCurrentShowYear();
        instance.set(Calendar.MONTH, currentShowMonth - 1);
        instance.set(Calendar.YEAR, calendar.getCurrentShowYear());
        instance.set(Calendar.DAY_OF_MONTH, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so days[i - 1] turns 1 into 星期日
        // and 7 into 星期六.
        int i = instance.get(Calendar.DAY_OF_WEEK);
        String[] days = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // Records are fetched by mMonth, but each record is then matched against the calendar's
        // shown year and month as well as the day.
        AMonthAllData monthData = mAllDateMap.get(mMonth);
        if (monthData == null ||  monthData.getData() == null || monthData.getData().size() == 0){
            showNoData();
        } else {
            // The start and end rows are made visible before the search; if no record matches,
            // changeStatu stays false and showNoData hides them again.
            showData();
            boolean changeStatu = false;
            for(AMonthAllData.DataBean data : monthData.getData()){
                String currentday = data.getCurrentday();
               if(!TextUtils.isEmpty(currentday)) {
                   String[] split = currentday.split("-");
                   if (split.length < 3) {
                       Log.e(TAG, ">> 考勤模块 - 当天日期返回有问题 : " + currentday + "正确的应该是 yyyy-MM-dd");
                   } else {
                       String year = split[0];
                       String month = split[1];
                       String d = split[2];
                       int m = Integer.parseInt(month);
                       int y = Integer.parseInt(year);
                       int dd = Integer.valueOf(d);

                       // A record matches only when its parsed year, month and day all equal the
                       // selected date.
                       if (y == currentShowYear && currentShowMonth == m && dd == day) {
                           changeStatu = true;
                           // With a card count of 2 and work times W, the summary reads 今日打卡
                           // 2次,共计工时 W; when work times is empty, only the count part is shown.
                           String cardCount = "今日打卡 " + data.getCardcount() + "次";
                           if (!TextUtils.isEmpty(data.getWorktimes())) {
                               String worktimes = "共计工时 " + data.getWorktimes();
                               cardCount = cardCount + "," + worktimes;
                           }
                           tvTotalTime.setText(cardCount);
                           String onworkdate = data.getOnworkdate();
                           String offworkdate = data.getOffworkdate();
                           String workontime = data.getWorkontime();
                           String workofftime = data.getWorkofftime();
                           data.getOncardtypename();
                           String offcardtypename = data.getOffcardtypename();
                           int ismiddlecard = data.getIsmiddlecard();
                           String workmiddletime = data.getWorkmiddletime();
                           int middlecardtype = data.getMiddlecardtype();
                           String onworkdate2 = data.getMiddleworkdate() + "人脸考勤打卡";
                           String workmiddletime2 = workmiddletime + "中午打卡时间";
                           // The middle icon is reset to the blue dot on each selection, because
                           // the missing-card case switches it to gray and that would otherwise
                           // carry over to the next day shown.
                           ivMiddelIcon.setImageResource(R.drawable.people_icon_spot_b);
                           // A value of exactly 1 shows the middle row. The end-row switch below
                           // tests ismiddlecard != 0, so any value other than 0 and 1 hides the
                           // middle row here but still takes the three-row layout.
                           if (ismiddlecard == 1) {
                               showMiddle(true);

                               //中午的打卡信息
                               switch (middlecardtype) {
                                   // Middle card types 0 to 4 each set a label and background.
                                   // Types 0 to 2 show the actual punch text, and 4 shows the
                                   // scheduled midday time with a gray icon. Type 5 hides every
                                   // detail row through showNoData. Any other value leaves the
                                   // middle texts as they were.
                                   case 0://正常
                                       tvMiddleState.setText("正常打卡");
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_blue_10corner));
                                       tvMiddleTime.setText(onworkdate2);
                                       break;
                                   case 1://迟到
                                       tvMiddleState.setText("迟到");
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                       tvMiddleTime.setText(onworkdate2);
                                       break;
                                   case 2://早退
                                       tvMiddleState.setText("早退");
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_orange));
                                       tvMiddleTime.setText(onworkdate2);
                                       break;
                                   case 3://旷工
                                       tvMiddleState.setText("旷工");
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                       break;
                                   case 4://缺卡
                                       tvMiddleState.setText("缺卡");
                                       tvMiddleState.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_10corner_propty));
                                       tvMiddleTime.setText(workmiddletime2);
                                       ivMiddelIcon.setImageResource(R.drawable.people_icon_spot_g);
                                       break;
                                   case 5:
                                       showNoData();
                                       break;
                               }

                           } else {
                               showMiddle(false);
                           }
                           tvEndTime.setText(offworkdate);
                           // The date line joins the record's date, the weekday and the scheduled
                           // start and end times, separated by spaces, with a hyphen between the
                           // two times.
                           String s = data.getCurrentday() + " " + days[i - 1] + " " + workontime + "-" + workofftime;
                           tvDate.setText(s);
                           //上班的打卡信息
                           int oncardtype = data.getOncardtype();
                           // Text for a missing start punch: it shows the scheduled start time in
                           // place of an actual punch.
                           String workontimeJbsj = workontime + "  上班时间";
                           // The start and end icons and the connector line are reset to their
                           // defaults here, because the missing-card cases below replace them with
                           // gray versions.
                           ivStartIcon.setImageResource(R.drawable.people_icon_spot_b);
                           ivEndIcon.setImageResource(R.drawable.people_icon_spot_b);
                           vGapLine.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_vertical_line));
                           String onworkdate1 = onworkdate + " " + "人脸考勤打卡";
                           // Start card types follow the same 0 to 5 coding as the middle row.
                           // Late appends getLatertimes to its label, while early leave and
                           // absence both append getEnrlytimes.
                           switch (oncardtype) {
                               case 0://正常
                                   tvStartState.setText("正常打卡");
                                   tvStartState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_blue_10corner));
                                   tvStartTime.setText(onworkdate1);
                                   break;
                               case 1://迟到
                                   String enlytimes = "迟到" + data.getLatertimes();
                                   tvStartState.setText(enlytimes);
                                   tvStartState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                   tvStartTime.setText(onworkdate1);
                                   break;
                               case 2://早退
                                   String s2 = "早退" + data.getEnrlytimes();
                                   tvStartState.setText(s2);
                                   tvStartState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_orange));
                                   tvStartTime.setText(onworkdate1);
                                   break;
                               case 3://旷工
                                   String kg = "旷工" + data.getEnrlytimes();
                                   tvStartState.setText(kg);
                                   tvStartState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                   tvStartTime.setText(onworkdate1);
                                   break;
                               case 4://缺卡
                                   tvStartState.setText("缺卡");
                                   tvStartState.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_10corner_propty));
                                   tvStartTime.setText(workontimeJbsj);
                                   ivStartIcon.setImageResource(R.drawable.people_icon_spot_g);
                                   break;
                               case 5:
                                   // Type 5 hides the whole detail panel, even though the
                                   // following code still writes texts into the hidden views.
                                   showNoData();
                                   break;
                           }

                           int offcardtype = data.getOffcardtype();
                           // Unlike the start row's fixed label, the end row's text uses the
                           // server's card type name: an off time T with name N becomes "T N".
                           onworkdate1 = offworkdate + " " + offcardtypename;
                           workontimeJbsj = workofftime + " 下班时间";
                           // Two layouts. With a midday punch, the off punch fills the end row,
                           // giving three rows. Without one, the off punch is drawn in the middle
                           // row and the end row is hidden, giving two rows.
                           if (ismiddlecard != 0) {
                               //中间还有打卡信息
                               switch (offcardtype) {
                                   case 0://正常
                                       tvEndState.setText("正常打卡");
                                       tvEndState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_blue_10corner));
                                       tvEndTime.setText(onworkdate1);
                                       break;
                                   case 1://迟到
                                       String enlytimes = "迟到" + data.getLatertimes();
                                       tvEndState.setText(enlytimes);
                                       tvEndState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                       tvEndTime.setText(onworkdate1);
                                       break;
                                   case 2://早退
                                       String s2 = "早退" + data.getEnrlytimes();
                                       tvEndState.setText(s2);
                                       tvEndState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_orange));
                                       tvEndTime.setText(onworkdate1);
                                       break;
                                   case 3:
                                       String kg = "旷工" + data.getEnrlytimes();
                                       tvEndState.setText(kg);
                                       tvEndState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                       tvEndTime.setText(onworkdate1);
                                       break;
                                   case 4:
                                       tvEndState.setText("缺卡");
                                       tvEndState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_propty));
                                       tvEndTime.setText(workontimeJbsj);
                                       ivEndIcon.setImageResource(R.drawable.people_icon_spot_g);
                                       // The connector turns gray only when both the start and the
                                       // end punch are missing.
                                       if (oncardtype == 4) {
                                           vGapLine.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_vertical_line_gray));
                                       }
                                       break;
                                   case 5:
                                       showNoData();
                                       break;
                               }
                           } else {
                               // The middle views are made visible again here, because
                               // showMiddle(false) hid them above; they now carry the off punch.
                               // vGapLine2 stays hidden.
                               tvMiddleState.setVisibility(View.VISIBLE);
                               tvMiddleTime.setVisibility(View.VISIBLE);
                               ivMiddelIcon.setVisibility(View.VISIBLE);

                               //中间没有打卡信息
                               switch (offcardtype) {
                                   case 0://正常
                                       tvMiddleState.setText("正常打卡");
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_blue_10corner));
                                       tvMiddleTime.setText(onworkdate1);
                                       break;
                                   case 1://迟到
                                       String enlytimes = "迟到" + data.getLatertimes();
                                       tvMiddleState.setText(enlytimes);
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                       tvMiddleTime.setText(onworkdate1);
                                       break;
                                   case 2://早退
                                       String s2 = "早退" + data.getEnrlytimes();
                                       tvMiddleState.setText(s2);
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_orange));
                                       tvMiddleTime.setText(onworkdate1);
                                       break;
                                   case 3:
                                       String kg = "旷工" + data.getEnrlytimes();
                                       tvMiddleState.setText(kg);
                                       tvMiddleState.setBackground(ContextCompat.getDrawable( this,R.drawable.shape_10corner_red));
                                       tvMiddleTime.setText(onworkdate1);
                                       break;
                                   case 4:
                                       tvMiddleState.setText("缺卡");
                                       tvMiddleState.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_10corner_propty));
                                       tvMiddleTime.setText(workontimeJbsj);
                                       ivMiddelIcon.setImageResource(R.drawable.people_icon_spot_g);
                                       if (oncardtype == 4) {
                                           vGapLine.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_vertical_line_gray));
                                       }
                                       break;
                                   case 5:
                                       showNoData();
                                       break;
                               }
                               // The end row and the second connector are hidden so that only the
                               // start and middle rows show in this two-row layout.
                               tvEndState.setVisibility(View.GONE);
                               tvEndTime.setVisibility(View.GONE);
                               ivEndIcon.setVisibility(View.GONE);
                               vGapLine2.setVisibility(View.GONE);
                               // In the two-row layout, onClick ends at the first matching record
                               // and skips the final no-data check. In the three-row path the loop
                               // continues, so a later record with the same date overwrites the
                               // panel.
                               return;
                           }
                       }
                   }
               }
            }
            // No record matched the selected date, so the detail rows are replaced by the no-data
            // text.
            if (!changeStatu) showNoData();
        }
    }

    /**
     * Offset in months from the starting month, kept between -6 and 0 by the arrow handlers in
     * onViewClicked.
     */
    private int changed = 0;
    /**
     * Shows or hides the middle row together with its connector vGapLine2.
     */
    private void showMiddle(boolean isMiddleData) {
        if (isMiddleData){
            tvMiddleState.setVisibility(View.VISIBLE);
            tvMiddleTime.setVisibility(View.VISIBLE);
            ivMiddelIcon.setVisibility(View.VISIBLE);
            vGapLine2.setVisibility(View.VISIBLE);
        } else {
            tvMiddleState.setVisibility(View.GONE);
            tvMiddleTime.setVisibility(View.GONE);
            ivMiddelIcon.setVisibility(View.GONE);
            vGapLine2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the start and end rows and hides the no-data text. The middle row is not touched here;
     * onClick sets it through showMiddle or directly.
     */
    private void showData() {
        tvTotalTime.setVisibility(View.VISIBLE);
        divider3.setVisibility(View.VISIBLE);
        ivStartIcon.setVisibility(View.VISIBLE);
        ivEndIcon.setVisibility(View.VISIBLE);
        tvStartTime.setVisibility(View.VISIBLE);
        tvEndTime.setVisibility(View.VISIBLE);
        vGapLine.setVisibility(View.VISIBLE);
        tvStartState.setVisibility(View.VISIBLE);
        tvEndState.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
    }

    /**
     * Hides every detail row, including the middle row and both connectors, leaving only the
     * no-data text visible.
     */
    private void showNoData() {
        tvNoData.setVisibility(View.VISIBLE);
        tvTotalTime.setVisibility(View.GONE);
        divider3.setVisibility(View.GONE);
        tvStartTime.setVisibility(View.GONE);
        tvStartState.setVisibility(View.GONE);
        ivStartIcon.setVisibility(View.GONE);
        vGapLine.setVisibility(View.GONE);
        tvEndState.setVisibility(View.GONE);
        ivEndIcon.setVisibility(View.GONE);
        tvEndTime.setVisibility(View.GONE);

        tvMiddleTime.setVisibility(View.GONE);
        tvMiddleState.setVisibility(View.GONE);
        ivMiddelIcon.setVisibility(View.GONE);
        vGapLine2.setVisibility(View.GONE);
    }


    /**
     * The body is empty, so this activity takes no action when wakeup is called.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

}
