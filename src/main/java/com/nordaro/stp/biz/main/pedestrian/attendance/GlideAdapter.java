/*
 * Builds the cells of a one-month calendar grid and binds each cell to a day number and an
 * optional mark icon. The constructor pads the given AMonthAllData list in place. It fills missing
 * days so the month runs from day 1 to its last day, then prepends blank cells so day 1 falls
 * under its weekday column, Monday first. A processed flag on the data object stops a later
 * adapter from padding the same list again. getView leaves blank cells empty, highlights the
 * selected position and shows each day's mark drawable.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.AMonthAllData;

import java.util.Calendar;

public class GlideAdapter extends BaseAdapter {

    public static final String TAG = GlideAdapter.class.getSimpleName();
    /**
     * Fixed at construction from the year and month passed in, and used only for padding.
     */
    private final int daysOfMonth;
    private AMonthAllData mData;

    private int mYear;
    private int mMonth;
    /**
     * Position in the padded list, blanks included. It starts at 0.
     */
    private int mSelectItem;

    private Activity activity;
    /**
     * Maps a day of the month to a drawable resource id; a value of 0 means no mark.
     */
    private SparseIntArray mMarks;


    public GlideAdapter(int year, int month, AMonthAllData data, Activity activity, SparseIntArray marks) {
        this.mYear = year;
        this.mMonth = month;
        this.activity = activity;
        this.mMarks = marks;
        daysOfMonth = getDaysOfMonth(month, isLeapYear(year));

        mData = data;
        // The list was already padded by an earlier adapter, and padding it again would add
        // duplicate days and blanks.
        if (mData.ismAlreadyProcessed()) {
            return;
        }
        data.setmAlreadyProcessed(true);

        // With no server data, a full month is generated. For example, a 30-day month gets 30
        // beans with day parts 1 to 30, written without zero padding.
        if (mData.getData().size() == 0) {
            for (int index = 0; index < daysOfMonth; index++) {
                AMonthAllData.DataBean dataBean = new AMonthAllData.DataBean();
                dataBean.setCurrentday(year + "-" + month + "-" + (index + 1));
                dataBean.setAdd(true);
                mData.getData().add(dataBean);
            }

            // Pad the first week with empty cells (Monday == 1 ... Sunday == 7)
            int weekday = getWeekdayOfMonth(year, month);
            // weekday is 1 to 7, so weekday-1 blanks are inserted at the front. A month starting
            // on a Sunday (7) gets 6 blanks.
            if (weekday != 0) {
                for (int i = 0; i < weekday - 1; i++) {
                    AMonthAllData.DataBean dataBean = new AMonthAllData.DataBean();
                    mData.getData().add(0, dataBean);
                }
            }

        } else {
            /* 当月第一天需要补充的天数 */

            int currentDay = 1;
            int firstCurrenDay = 1;
            // Year and month come from the first bean's "y-m-d" string, not from the constructor
            // arguments. The list is expected to be in ascending day order.
            String str = ((AMonthAllData.DataBean) mData.getData().get(0)).getCurrentday();
            String firstDayStr[] = str.split("-");
            String year1 = firstDayStr[0];
            String month1 = firstDayStr[1];
            currentDay = Integer.valueOf(firstDayStr[2]);
            firstCurrenDay = currentDay;
            // Each earlier day is inserted at index 0. A first day of 4 inserts 3, then 2, then 1,
            // giving the order 1,2,3,4.
            while (currentDay > 1) {
                int index = currentDay - 1;
                AMonthAllData.DataBean dataBean = new AMonthAllData.DataBean();
                dataBean.setCurrentday(year1 + "-" + month1 + "-" + index);
                dataBean.setAdd(true);
                mData.getData().add(0, dataBean);

                currentDay--;
            }


            /*当月最后一天需要补充的天数*/

            int lastDayIndex = mData.getData().size() - 1;
            String string2 = ((AMonthAllData.DataBean) mData.getData().get(lastDayIndex)).getCurrentday();
            String firstDayStr2[] = string2.split("-");
            currentDay = Integer.valueOf(firstDayStr2[2]);

            /*补齐后还不到满月的天数*/

            if (currentDay < daysOfMonth) {
                int index = currentDay + 1;
                while (index < (daysOfMonth + 1)) {
                    AMonthAllData.DataBean dataBean = new AMonthAllData.DataBean();
                    dataBean.setCurrentday(firstDayStr[0] + "-" + firstDayStr[1] + "-" + index);
                    dataBean.setAdd(true);
                    mData.getData().add(dataBean);
                    index++;


                }
            }



            /* 判断当月第一周需要补齐的日期大小 */

            int weekday = getWeekdayOfMonth(year, month);
            // The blanks go in after the day padding, so they stay ahead of day 1.
            if (weekday != 0) {
                for (int i = 0; i < weekday - 1; i++) {
                    AMonthAllData.DataBean dataBean = new AMonthAllData.DataBean();
                    mData.getData().add(0, dataBean);
                }
            }
        }

    }

    @Override
    public int getCount() {
        // The count includes the leading blank cells.
        return mData.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return mData.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Reuses the recycled cell's holder, so views are looked up only when a cell is first
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_calendar_item, parent, false);
            holder = new Holder();
            holder.tvDay = (TextView) convertView.findViewById(R.id.tv_num);
            holder.ivDraw = (ImageView) convertView.findViewById(R.id.iv_mark);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AMonthAllData.DataBean bean = (AMonthAllData.DataBean) mData.getData().get(position);
        String current = bean.getCurrentday();
        // Blank padding cells carry no day string and are shown empty.
        if (TextUtils.isEmpty(current)) {
            holder.tvDay.setText("");
            holder.ivDraw.setImageDrawable(null);
            return convertView;
        }


        if (position == mSelectItem) {
            holder.tvDay.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_5corner_borner_28dp));
            holder.tvDay.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tvDay.setBackground(null);
            holder.tvDay.setTextColor(Color.parseColor("#373737"));
        }

        // Only the third part, the day, is displayed and used as the key for the mark lookup.
        String currentArr[] = current.split("-");
        if (currentArr.length < 3) {
            Log.e(TAG, ">> 考勤模块 - 当天日期返回有问题 : " + current + "正确的应该是 yyyy-MM-dd");
        } else {
            int currentDay = Integer.valueOf(currentArr[2]);
            holder.tvDay.setText(currentDay + "");

            // SparseIntArray returns 0 for a missing key, so days absent from mMarks get no icon.
            if (mMarks.get(currentDay) != 0) {
                holder.ivDraw.setImageDrawable(ContextCompat.getDrawable(activity, mMarks.get(currentDay)));
            } else {
                holder.ivDraw.setImageDrawable(null);
            }
        }

        return convertView;
    }

    class Holder {
        TextView tvDay;
        ImageView ivDraw;
    }

    public int getCurrentShowMonth() {
        return mMonth;
    }

    public int getCurrentShowYear() {
        return mYear;
    }

    /**
     * Changes only the values the getters report. The cell list and daysOfMonth built in the
     * constructor stay as they are.
     */
    public void setCurrentShowMonthAndYear(int mMonth, int mYear) {
        this.mMonth = mMonth;
        this.mYear = mYear;
    }

    public void setCurrentShowMonth(int month) {
        this.mMonth = month;
    }

    /**
     * Redraws all cells so the old highlight is removed and the new one is shown.
     */
    public void setSelectItem(int pos) {
        mSelectItem = pos;
        notifyDataSetChanged();
    }

    /**
     * Years divisible by 4 are leap years, except century years, which are leap only when
     * divisible by 400.
     */
    public boolean isLeapYear(int year) {
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }

    public int getWeekdayOfMonth(int currentYear, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(currentYear, month - 1, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Subtracting one gives Monday = 1
        // through Saturday = 6, and Sunday's 0 is mapped to 7.
        int result = (calendar.get(Calendar.DAY_OF_WEEK) - 1) != 0 ? (calendar.get(Calendar.DAY_OF_WEEK) - 1) : 7;
        return result;

    }

    public int getDaysOfMonth(int month, boolean isLeapYear) {
        // The default of 30 covers April, June, September, November and any value outside 1 to 12.
        int dayOfMonth = 30; //the number of days to a month
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayOfMonth = 31;
                break;
            case 2:
                dayOfMonth = 29;
                if (!isLeapYear) {
                    dayOfMonth -= 1;
                }
        }
        return dayOfMonth;
    }


}
