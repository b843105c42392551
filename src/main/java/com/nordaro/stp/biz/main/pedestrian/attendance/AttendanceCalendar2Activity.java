/*
 * Shows a user's attendance for one month as a calendar grid and, for a tapped day, the clock-in,
 * midday and clock-out details. onCreate fills the header from the current user and calls load for
 * the current month. load takes the month from an in-memory cache or posts a request and caches
 * the reply, and both paths end in show, which turns each day's card type into a drawable mark and
 * rebuilds the GlideAdapter. Arrow taps in onViewClicked move the adapter's month inside a
 * six-month window tracked by changed and then reload. onItemClick finds the record for the tapped
 * day and fills the detail rows through showData, showNoData and showMiddle.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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

import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;

/**
 * Also acts as the grid's item click listener, set in onCreate, so day taps arrive in onItemClick.
 */
public class AttendanceCalendar2Activity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * The view fields are assigned directly by the ViewBinder in this package and nulled again on
     * unbind, so they must not be private.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    NiceImageView ivAvatar;
    TextView tvName;
    TextView tvComplex;
    View divider;
    TextView tvMonthlyCalendar;
    ImageView ivLeft;
    TextView tvMonth;
    ImageView ivRight;
    View divider2;
    TextView tvDate;
    TextView tvTotalTime;
    View divider3;

    /**
     * Detail timeline: a start row, an optional middle row and an end row, each with an icon, a
     * time text and a status badge.
     */
    ImageView ivStartIcon;
    TextView tvStartTime;
    View vGapLine;
    ImageView ivMiddelIcon;
    TextView tvMiddleTime;
    TextView tvMiddleState;
    View vGapLine2;
    ImageView ivEndIcon;
    /**
     * Despite sitting among the end fields, this is the start row's status badge.
     */
    TextView tvStartState;
    TextView tvEndTime;
    TextView tvEndState;
    TextView tvNoData;
    GridView gvCalendar;

    /**
     * Log tag used by the date-format warnings in show and onItemClick.
     */
    public static final String TAG = AttendanceCalendar2Activity.class.getSimpleName();


    /**
     * Year of the month on screen; updated together with mMonth from the adapter after each arrow
     * step.
     */
    private int mYear;
    /**
     * Month on screen, 1 to 12, not Calendar's zero-based month; it is also the key into
     * mAllDateMap.
     */
    private int mMonth; //显示的月份

    /**
     * Month cache keyed by month number 1 to 12. Entries are added only after a successful
     * response and are never removed while the activity lives.
     */
    private SparseArray<AMonthAllData> mAllDateMap = new SparseArray<>();
    /**
     * Day of month mapped to a drawable resource id, rebuilt from scratch by each show call;
     * unknown card types map to 0.
     */
    private SparseIntArray mMarks = new SparseIntArray();
    /**
     * Month data from the last load; load checks it to choose between the cache and the network.
     */
    private AMonthAllData mThisMonth;
    /**
     * Replaced on every show call and null until the first one, which is why the left arrow
     * ignores taps before then.
     */
    private GlideAdapter mAdapter;
    /**
     * Months back from the current month: 0 is the current month and -6 the furthest allowed. It
     * never goes above 0, because the right arrow only moves when it is non-zero.
     */
    private int changed = 0;

    /**
     * Intentionally empty; a user change is not handled here.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_calendar2);
        // Must run right after setContentView and before any view field is touched, or the fields
        // are still null.
        ButterKnife.bind(this);
        // Header title comes from the attendance_calendar string through the base activity.
        initHeadView(R.string.attendance_calendar);

        //---初始化日历组件---
        mYear = Calendar.getInstance().get(Calendar.YEAR); //显示的年份
        // Calendar.MONTH is zero-based, so March reads 2 and becomes 3 here.
        mMonth = Calendar.getInstance().get(Calendar.MONTH)+1;//显示的月
        // Pads single-digit months, so month 3 is shown as "03" between the year and the 月 suffix.
        String month = mYear + "年" + (mMonth < 10 ? "0" + mMonth : mMonth) + "月"; //当前的年月
        tvMonth.setText(month);

        // The header reads the user's nickname, avatar URL, phone number and complex name.
        UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
        String nikename = currentUser.getNikename();
        String headUrl = currentUser.getHeadUrl();
        String phoneNum = currentUser.getPhoneNum();
        String complex = currentUser.getComplex();


        // The avatar is loaded only when a URL exists. Placeholder and error are both the default
        // avatar, so a slow or failed download still shows it.
        if (headUrl != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);
            Glide.with(this)
                    .load(headUrl)
                    .apply(options)
                    .into(ivAvatar);
        }
        //1.设置昵称和手机后四位
        if (!TextUtils.isEmpty(nikename)) { //昵称不为空就显示昵称
            // A nickname takes priority. Otherwise the last four characters of the phone number
            // are shown when it has more than four; for an 11-digit number that is substring(7).
            // With neither, the name view keeps its layout text.
            tvName.setText(nikename);
        } else if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 4) { //没有昵称就显示手机后四位
            String substring = phoneNum.substring(phoneNum.length() - 4);
            tvName.setText(substring);
        }
        //2.设置楼盘名
        tvComplex.setText(complex);
        // Shows the current month, either synchronously from the cache or once the request
        // returns.
        load();
        gvCalendar.setOnItemClickListener(this);
    }

    /**
     * Loads the month in mMonth and mYear, serving it from the cache when present; every path that
     * has data ends in show.
     */
    private void load() {
        //优先从缓存拿这个月的数据
        mThisMonth = mAllDateMap.get(mMonth);

        // Cache hit: no request, the grid is redrawn at once.
        if (mThisMonth != null) {
            show();
        } else {
            //缓存没有就从网络拿
            if (STPUserMng.getInstance().getCurrentUser() != null) {
                // The JSON body is built by hand with the user id, year and month as strings; the
                // month is unpadded, so March is sent as "3". Nothing is requested when no user is
                // signed in.
                String paramstring = "{\"uid\":\"" + STPUserMng.getInstance().getCurrentUser().getId() +
                        "\",\"year\":\"" + mYear + "\",\"month\":\"" + mMonth + "\"}";
                // The loading dialog is closed by both onSuccess and onError.
                showLoadingDialog();
                // The token goes in the TwiAuth header, and the callback is given
                // AMonthAllData.class as the type of the response body.
                OkGo.<AMonthAllData>post("http://203.0.113.5:8400/Attendance/WorkManage/GetAllStatisticsByUid")
                        .upString(paramstring, MediaType.parse("application/json"))
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .execute(new NordaRoCallBack<AMonthAllData>(AMonthAllData.class, this) {
                            @Override
                            public void onSuccess(Response<AMonthAllData> response) {
                                cancelLoadingDialog();
                                // Only a successful response is cached and shown; otherwise the
                                // dialog closes and the grid keeps its previous contents.
                                if (response.isSuccessful()) {
                                    AMonthAllData aMonthAllData = response.body();
                                    mThisMonth = aMonthAllData;
                                    // Cached under the value mMonth holds when the callback runs,
                                    // so the next visit to this month skips the network.
                                    mAllDateMap.put(mMonth, aMonthAllData);
                                    show(); //显示日历
                                }
                            }

                            @Override
                            public void onError(Response<AMonthAllData> response) {
                                cancelLoadingDialog();
                                // The base callback handles the error after the dialog has been
                                // closed.
                                super.onError(response);
                            }
                        });
            }

        }
    }

    /**
     * Rebuilds the grid for mMonth. It reads from the cache rather than mThisMonth, and it creates
     * the adapter even when there is no data, so an empty month still shows a plain grid.
     */
    private void show() {

        //显示日历
        //1-获取到某个月的所有工作数据,并把那些是日历上需要显示的标记收集到一起
        AMonthAllData aMonthAllData = mAllDateMap.get(mMonth); //某个月的所有日期数据
        // Cleared first so marks from the previously shown month do not leak into this one.
        mMarks.clear();

        if (aMonthAllData != null) {
            List<AMonthAllData.DataBean> thisMonthDataList = aMonthAllData.getData(); //某个月的所有日期数据列表
            if (thisMonthDataList != null) {
                for (int i = 0; i < thisMonthDataList.size(); i++) {
                    int cardtype = thisMonthDataList.get(i).getCardtype(); //8.上下班卡类型
                    String currentday = thisMonthDataList.get(i).getCurrentday(); //16.当天日期 xxxx-xx-xx
                    if (!TextUtils.isEmpty(currentday)) {
                        // currentday is expected as yyyy-MM-dd; the day is the third part, so a
                        // value ending in "-07" marks day 7. A non-numeric day part makes
                        // Integer.valueOf throw.
                        String[] split = currentday.split("-");
                        // Fewer than three parts cannot give a day, so the record is logged and
                        // skipped.
                        if (split.length < 3) {
                            Log.e(TAG, ">> 考勤模块 - 当天日期返回有问题 : " + currentday + "正确的应该是 yyyy-MM-dd");
                            continue;
                        }
                        int strDay = Integer.valueOf(split[2]);
                        Log.e(TAG, (i + 1) + "号 >>> " + cardtype);
                        //cardtype: 0 正常打卡 1 迟到 2 早退 3 旷工 4 漏卡 5 补卡
                        switch (cardtype) {
                            case 0:
                                // Card types 3 (absent) and 4 (missed punch) share one drawable.
                                // If two records fall on the same day, the later one's mark wins,
                                // because put overwrites.
                                mMarks.put(strDay, R.drawable.garage_icon_normal_s); //正常打卡
                                break;
                            case 1:
                                mMarks.put(strDay, R.drawable.people_icon_circular_r); //迟到
                                break;
                            case 2:
                                mMarks.put(strDay, R.drawable.people_icon_circular_o);  //早退
                                break;
                            case 3:
                                mMarks.put(strDay, R.drawable.people_icon_circular_p); //旷工
                                break;
                            case 4:
                                mMarks.put(strDay, R.drawable.people_icon_circular_p); //漏卡
                                break;
                            case 5:
                                mMarks.put(strDay, R.drawable.garage_icon_normal_d); //补卡
                                break;
                            default:
                                // Any other card type stores 0, which the adapter receives as "no
                                // mark" for that day.
                                mMarks.put(strDay, 0);
                                break;
                        }
                    }
                }
            }
        }

        //重新创建适配器并带上这个月的标记
        mAdapter = new GlideAdapter(mYear, mMonth, aMonthAllData, this, mMarks);
        // A new adapter replaces the old one, so the selection and month state held by the
        // previous adapter are discarded.
        gvCalendar.setAdapter(mAdapter);
    }

    //点击事件在 AttendanceCalendar2Activity$$ViewBinder 中绑定
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The monthly calendar label closes this screen.
            case R.id.tv_monthly_calendar:
                finish();
                break;
            case R.id.iv_left://左
                // Ignores the tap until show has built the first adapter, because the steps below
                // read the adapter's month.
                if (mAdapter == null) {
                    break;
                }
                // Caps browsing at six months back; at the cap only a toast is shown and nothing
                // moves.
                if (changed <= -6) {
                    Toast.makeText(this, "最多可查看6个月之内的考勤记录", Toast.LENGTH_SHORT).show();
                } else {
                    changed--;
                    // Steps one month back, wrapping January to December of the previous year:
                    // month 1 in year Y becomes month 12 in year Y-1.
                    if (mAdapter.getCurrentShowMonth() > 1) {
                        mAdapter.setCurrentShowMonth(mAdapter.getCurrentShowMonth() - 1);
                    } else {
                        mAdapter.setCurrentShowMonthAndYear(12, mAdapter.getCurrentShowYear() - 1);
                    }
                    // The adapter's month and year are copied back because load and show key on
                    // mMonth.
                    mMonth = mAdapter.getCurrentShowMonth();
                    mYear = mAdapter.getCurrentShowYear();
                    // Loads the new month, then updates the arrows: the left arrow shows its
                    // disabled image at changed -6 and the right one at 0. For example, one left
                    // tap from the current month sets changed to -1 and enables the right arrow.
                    load();

                    //判断左右按钮图片修改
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
                }
                break;
            case R.id.iv_right://右
                // The right arrow moves only while behind the current month, so it can never pass
                // it; at 0 the tap does nothing.
                if (changed != 0) {
                    changed++;
                    // December wraps to January of the next year.
                    if (mAdapter.getCurrentShowMonth() < 12) {
                        mAdapter.setCurrentShowMonth(mAdapter.getCurrentShowMonth() + 1);
                    } else {
                        mAdapter.setCurrentShowMonthAndYear(1, mAdapter.getCurrentShowYear() + 1);
                    }
                    mMonth = mAdapter.getCurrentShowMonth();
                    mYear = mAdapter.getCurrentShowYear();
                    // Same reload and arrow refresh as the left branch.
                    load();

                    //判断左右按钮图片修改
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
                }
                break;
            default:
                break;
        }
        // Runs after every click, even one that changes nothing. The month is unpadded here, so
        // March shows as "3" unlike the "03" set in onCreate.
        tvMonth.setText(mYear + "年" + mMonth + "月");
    }


    /**
     * 显示或者隐藏中间打卡列
     *
     * @param showOrHide true显示 false隐藏
     */
    private void showMiddle(boolean showOrHide) {

        // vGapLine2 is shown and hidden together with the middle row's three views.
        if (showOrHide) {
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
     * Shows the start and end rows, the total line and its divider, and hides the no-data text;
     * the middle row is left to showMiddle.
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
     * Hides every detail row, including the middle row. tvDate is not touched, so it keeps
     * whatever text it had before.
     */
    private void showNoData() {
        tvNoData.setVisibility(View.VISIBLE);

        tvTotalTime.setVisibility(View.GONE);
        divider3.setVisibility(View.GONE);
        //起点
        tvStartTime.setVisibility(View.GONE);
        tvStartState.setVisibility(View.GONE);
        ivStartIcon.setVisibility(View.GONE);
        //间隔线
        vGapLine.setVisibility(View.GONE);
        //结束线
        tvEndState.setVisibility(View.GONE);
        ivEndIcon.setVisibility(View.GONE);
        tvEndTime.setVisibility(View.GONE);
        //中间
        tvMiddleTime.setVisibility(View.GONE);
        tvMiddleState.setVisibility(View.GONE);
        ivMiddelIcon.setVisibility(View.GONE);
        vGapLine2.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The calendar is pointed at the shown year and month so the tapped day's weekday can be
        // worked out below.
        Calendar calendar = Calendar.getInstance();
        int currentShowMonth = mAdapter.getCurrentShowMonth();
        int currentShowYear = mAdapter.getCurrentShowYear();
        calendar.set(Calendar.MONTH, currentShowMonth - 1);
        calendar.set(Calendar.YEAR, mAdapter.getCurrentShowYear());

        // Adapter items are DataBean records. The tapped cell is marked selected before any early
        // return, so even an empty day stays highlighted.
        AMonthAllData.DataBean dataBean = (AMonthAllData.DataBean) mAdapter.getItem(position);
        mAdapter.setSelectItem(position);
        String currentday = dataBean.getCurrentday(); //16.当天日期 xxxx-xx-xx
        // A cell with no date changes nothing but the selection.
        if (TextUtils.isEmpty(currentday)) {
            return;
        }

        //1-如果是加号那项，没有打卡数据
        if (dataBean.isAdd()) {
            // Entries flagged isAdd have no attendance record, so only the no-data text is shown.
            showNoData();
            return;
        }

        //先得到点击的那一天的日期和星期
        String[] split = currentday.split("-");
        // The day is parsed from the tapped item's date, which is assumed to have three parts
        // here.
        int strDay = Integer.valueOf(split[2]);
        calendar.set(Calendar.DAY_OF_MONTH, strDay);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weeks[day - 1] gives its name;
        // Sunday 1 maps to index 0.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        //数据可能没有那天却点击了那天(用户可以直接点击日历,无论那天有没有数据,先判断总体数据)
        AMonthAllData aMonthAllData = mAllDateMap.get(mMonth);
        // Missing or empty month data means no day can match, so the no-data view is shown
        // straight away.
        if (aMonthAllData == null || aMonthAllData.getData() == null || aMonthAllData.getData().size() == 0) {
            showNoData();
            return;
        }
        showData();
        //有数据,找出该日的真实数据并显示
        boolean isSelect = false;
        // isSelect, declared just above, becomes true once a record matches; if none does, the
        // no-data view is shown after the loop.
        List<AMonthAllData.DataBean> data = aMonthAllData.getData();

        // Linear search for a record whose year, month and day equal the shown year, the shown
        // month and the tapped day.
        for (AMonthAllData.DataBean item : data) {
            //还是要加载出真实数据
            String strCurrentDate = item.getCurrentday(); //16.当天日期 xxxx-xx-xx
            if (TextUtils.isEmpty(strCurrentDate)) {
                continue;
            }
            String[] split1 = strCurrentDate.split("-");
            // Malformed dates are logged and skipped, as in show.
            if (split1.length < 3) {
                Log.e(TAG, ">> 考勤模块 - 当天日期返回有问题 : " + strCurrentDate + "正确的应该是 yyyy-MM-dd");
                continue;
            }
            String strYear = split1[0];
            String strMonth = split1[1];
            String strDaySelect = split1[2];

            // parseInt and valueOf throw on non-numeric date parts.
            int iMonth = Integer.parseInt(strMonth);
            int iYear = Integer.parseInt(strYear);
            int iDaySelect = Integer.valueOf(strDaySelect);

            if (iYear != currentShowYear || currentShowMonth != iMonth || iDaySelect != strDay) {
                continue;
            }
            // Summary line: "今日打卡 N次", plus ",共计工时 X" when worktimes is non-empty. For example, 2
            // punches and worktimes "8h" give "今日打卡 2次,共计工时 8h".
            StringBuilder sb = new StringBuilder();
            String cardCount = "今日打卡 " + item.getCardcount() + "次";
            sb.append(cardCount);
            String worktimes = item.getWorktimes();
            if (!TextUtils.isEmpty(worktimes)) {
                String s2 = "共计工时 " + worktimes;
                sb.append("," + s2);
            }
            //顶部文字框显示 今日打卡 多少次,共计工时 多少小时多少分钟

            tvTotalTime.setText(sb.toString());
            //21.上班日期 xxxx-xx-xx
            String onworkdate = item.getOnworkdate();

            //22.下班日期 xxxx-xx-xx
            String offworkdate = item.getOffworkdate();

            //3.上班时间
            String workontime = item.getWorkontime();

            //4.下班时间
            String workofftime = item.getWorkofftime();

            //5.上班打卡类型名称
            String oncardtypename = item.getOncardtypename();

            //6.下班打卡类型名称
            String offcardtypename = item.getOffcardtypename();

            //7.中午是否打卡
            int ismiddlecard = item.getIsmiddlecard();

            //18.中午时间
            String workmiddletime = item.getWorkmiddletime();

            //9.中午打卡类型
            int middlecardtype = item.getMiddlecardtype();

            //prm3.中午日期
            String strMiddleDate = (item.getMiddleworkdate() + "人脸考勤打卡");
            String strMiddleTime = workmiddletime + "中午打卡时间";
            // Reset to the default icon first, because only the missed-punch case swaps in the
            // other image.
            ivMiddelIcon.setImageResource(R.drawable.people_icon_spot_b);

            // With ismiddlecard 1 the middle row shows the midday punch. With 0 it is reused below
            // for the clock-off punch, and any other value hides it and leaves clock-off to the
            // end row.
            if (ismiddlecard == 1) {
                showMiddle(true);
                //有中间打卡数据,直接显示中间打卡信息到中间
                switch (middlecardtype) {
                    // Types outside 0 to 5 match no case and leave the previous badge text in
                    // place.
                    case 0: //0 正常打卡 1 迟到 2 早退 3 旷工 4 漏卡 5 补卡
                        tvMiddleState.setText("正常打卡");
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_blue_10corner));
                        tvMiddleTime.setText(strMiddleDate);
                        break;
                    case 1: //3.迟到了多久
                        tvMiddleState.setText("迟到");
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_red));
                        tvMiddleTime.setText(strMiddleDate);
                        break;
                    case 2: //早退xxx
                        tvMiddleState.setText("早退");
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_orange));
                        tvMiddleTime.setText(strMiddleDate);
                        break;
                    // For absent, the time text is not set, so it keeps its earlier value.
                    case 3: //旷工
                        tvMiddleState.setText("旷工");
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_red));
                        break;
                    case 4: //漏卡

                        // A missed midday punch shows the scheduled midday time instead of a punch
                        // date.
                        tvMiddleState.setText("缺卡");
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_propty));
                        tvMiddleTime.setText(strMiddleTime);
                        ivMiddelIcon.setImageResource(R.drawable.people_icon_spot_g);

                        break;
                    case 5: //无需显示


                        // Type 5 hides the whole detail area; the code after the switch still
                        // writes text into the hidden views.
                        showNoData();
                        break;
                }
            } else {
                //无中间打卡或者想要的显示
                showMiddle(false);
            }

            //先设置结束时间
            tvEndTime.setText(offworkdate);


            // Date line: the record's date, the weekday from the calendar above and the scheduled
            // on and off times.
            String strDate = item.getCurrentday() + " " + weeks[(day - 1)] + " " + workontime + "-" + workofftime;
            tvDate.setText(strDate); //显示选中的日期就行

            // Set as soon as a record matches, before its fields are rendered.
            isSelect = true;

            //上班开始

            //上班签到  8.上下班卡类型
            int oncardtype = item.getOncardtype();

            // A missed clock-in shows the scheduled start time instead of a punch date.
            String workOnTime = workontime + "  上班时间";
            // Icons and the first gap line are reset to their default look, because only
            // missed-punch cases switch them to the other variants.
            ivStartIcon.setImageResource(R.drawable.people_icon_spot_b);
            ivEndIcon.setImageResource(R.drawable.people_icon_spot_b);
            vGapLine.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.shape_vertical_line));
            String strOnDate = onworkdate + " 人脸考勤打卡";

            switch (oncardtype) {
                case 0: //0 正常打卡 1 迟到 2 早退 3 旷工 4 漏卡 5 补卡
                    tvStartState.setText("正常打卡");
                    tvStartState.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.shape_blue_10corner));
                    tvStartTime.setText(strOnDate);
                    break;
                case 1: //3.迟到了多久
                    String latertimes = item.getLatertimes();
                    String strLate = "迟到" + latertimes;
                    tvStartState.setText(strLate);
                    tvStartState.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.shape_10corner_red));
                    tvStartTime.setText(strOnDate);
                    break;
                case 2: //早退xxx
                    String enrlytimes = item.getEnrlytimes();
                    String strE1rly = "早退" + enrlytimes;
                    tvStartState.setText(strE1rly);
                    tvStartState.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.shape_10corner_orange));
                    tvStartTime.setText(strOnDate);
                    break;
                case 3: //旷工
                    // The absent badge appends getEnrlytimes, the same getter used for leaving
                    // early.
                    String Absenteeism = item.getEnrlytimes(); //旷工
                    String strA = "旷工" + Absenteeism;
                    tvStartState.setText(strA);
                    tvStartState.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.shape_10corner_red));
                    tvStartTime.setText(strOnDate);
                    break;
                case 4: //漏卡
                    tvStartState.setText("缺卡");
                    tvStartState.setBackground(ContextCompat.getDrawable(this,
                            R.drawable.shape_10corner_propty));

                    tvStartTime.setText(workOnTime);
                    ivStartIcon.setImageResource(R.drawable.people_icon_spot_g);

                    break;
                // As with the midday row, type 5 hides the whole detail area.
                case 5: //无需显示

                    showNoData();
                    break;
            }


            //下班打卡

            int offcardtype = item.getOffcardtype();

            // A clock-off punch shows its date plus the type name sent by the server; a missed one
            // shows the scheduled off time.
            String strOffDate = offworkdate + " " + offcardtypename;
            String workOffTime = workofftime + " 下班时间";


            // Without a midday punch, clock-off moves into the middle row and the end row is
            // hidden. The return then ends the method, so no later record is examined.
            if (ismiddlecard == 0) { //中午没有打卡时,下班打卡显示在中间一行
                tvMiddleState.setVisibility(View.VISIBLE);
                tvMiddleTime.setVisibility(View.VISIBLE);
                ivMiddelIcon.setVisibility(View.VISIBLE);
                switch (offcardtype) {
                    case 0: //0 正常打卡 1 迟到 2 早退 3 旷工 4 漏卡 5 补卡
                        tvMiddleState.setText("正常打卡");
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_blue_10corner));
                        tvMiddleTime.setText(strOffDate);
                        break;
                    case 1: //3.迟到了多久
                        String latertimes2 = item.getLatertimes();
                        String strLate2 = "迟到" + latertimes2;
                        tvMiddleState.setText(strLate2);
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_red));
                        tvMiddleTime.setText(strOffDate);
                        break;
                    case 2: //早退xxx
                        String enrlytimes2 = item.getEnrlytimes();
                        String strE1rly2 = "早退" + enrlytimes2;
                        tvMiddleState.setText(strE1rly2);
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_orange));
                        tvMiddleTime.setText(strOffDate);
                        break;
                    case 3: //旷工
                        String Absenteeism2 = item.getEnrlytimes(); //旷工
                        String strA2 = "旷工" + Absenteeism2;
                        tvMiddleState.setText(strA2);
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_red));
                        tvMiddleTime.setText(strOffDate);
                        break;
                    case 4: //漏卡

                        tvMiddleState.setText("缺卡");
                        tvMiddleState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_propty));
                        tvMiddleTime.setText(workOffTime);
                        ivMiddelIcon.setImageResource(R.drawable.people_icon_spot_g);

                        // When clock-in and clock-off are both missed, the first gap line turns to
                        // its gray variant.
                        if (oncardtype == 4) {
                            vGapLine.setBackground(ContextCompat.getDrawable(this,
                                    R.drawable.shape_vertical_line_gray));
                        }
                        break;
                    case 5: //无需显示

                        showNoData();
                        break;
                }
                // End row and second gap line hidden, because clock-off is already shown in the
                // middle row.
                tvEndState.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                ivEndIcon.setVisibility(View.GONE);
                vGapLine2.setVisibility(View.GONE);
                return;
            } else {
                // With a midday punch, or any ismiddlecard value other than 0, clock-off goes in
                // the end row and the loop keeps going over any later records.
                switch (offcardtype) {
                    case 0: //0 正常打卡 1 迟到 2 早退 3 旷工 4 漏卡 5 补卡
                        tvEndState.setText("正常打卡");
                        tvEndState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_blue_10corner));
                        tvEndTime.setText(strOffDate);
                        break;
                    case 1: //3.迟到了多久
                        String latertimes2 = item.getLatertimes();
                        String strLate2 = "迟到" + latertimes2;
                        tvEndState.setText(strLate2);
                        tvEndState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_red));
                        tvEndTime.setText(strOffDate);
                        break;
                    case 2: //早退xxx
                        String enrlytimes2 = item.getEnrlytimes();
                        String strE1rly2 = "早退" + enrlytimes2;
                        tvEndState.setText(strE1rly2);
                        tvEndState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_orange));
                        tvEndTime.setText(strOffDate);
                        break;
                    case 3: //旷工
                        String Absenteeism2 = item.getEnrlytimes(); //旷工
                        String strA2 = "旷工" + Absenteeism2;
                        tvEndState.setText(strA2);
                        tvEndState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_red));
                        tvEndTime.setText(strOffDate);
                        break;
                    case 4: //漏卡

                        tvEndState.setText("缺卡");
                        tvEndState.setBackground(ContextCompat.getDrawable(this,
                                R.drawable.shape_10corner_propty));
                        tvEndTime.setText(workOffTime);

                        ivEndIcon.setImageResource(R.drawable.people_icon_spot_g);
                        // Same gray gap line as above when both clock-in and clock-off are missed.
                        if (oncardtype == 4) {
                            vGapLine.setBackground(ContextCompat.getDrawable(this,
                                    R.drawable.shape_vertical_line_gray));
                        }
                        break;
                    case 5: //无需显示

                        showNoData();
                        break;
                }
            }
        }
        // No record matched the tapped day, so the no-data view replaces the details.
        if (!isSelect) {
            //说明所选中的那天无真实数据
            showNoData();
        }
    }
}
