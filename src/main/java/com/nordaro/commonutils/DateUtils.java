/*
 * Static helpers for formatting, parsing and comparing dates in the device's default time zone and
 * locale. The "is this minute/hour/day/month/year" checks format the given date and the current
 * time with one pattern and compare the strings. Week, yesterday and day-offset logic instead
 * works on Calendar, using getDayStartTime to move a time to local midnight. Parsing reports
 * failure as -1 ms or as null, depending on the method. Formatting falls back to FORMAT_DEFAULT
 * for a null or empty pattern. getOffsetTimeByCurrentTime chains parsing, these checks and the
 * offset helpers to build relative text.
 */
package com.nordaro.commonutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Same pattern as FORMAT_YYYY_MM_DD_HH_MM_SS; used wherever a null or empty pattern is passed.
     */
    public static final String FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY = "yyyy";

    public static final String FORMAT_YYYY_MM = "yyyy-MM";
    public static final String FORMAT_MM_SS = "mm:ss";
    public static final String FORMAT_MM_DD = "MM-dd";
    public static final String FORMAT_MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String FORMAT_MM_DD_HH_MM_SS = "MM-dd HH:mm:ss";
    public static final String FORMAT_MMCDD_HH_MM = "MM月dd日 HH:mm";
    public static final String FORMAT_MMCDD = "MM月dd日";
    public static final String FORMAT_EEEE = "EEEE";


    public static final String FORMAT_EEEE_YYYY_MM_DD_HH_MM_SS="EEEE yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String FORMAT_YYYY_MM_DD_HH = "yyyy-MM-dd HH";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYYCMMCDD = "yyyy年MM月dd日";
    public static final String FORMAT_HH_MM_SS = "HH:mm:ss";
    public static final String FORMAT_HH_MM = "HH:mm";
    public static final String FORMAT_YYYY2MM2DD = "yyyy.MM.dd";
    public static final String FORMAT_YYYY2MM2DD_HH_MM = "yyyy.MM.dd HH:mm";
    public static final long ONE_DAY_MS = 86400000;
    public static final long ONE_HOUR_MS = 3600000;
    public static final long ONE_MINUTE_MS =  60000;
    public static final long ONE_SECOND_MS =  1000;
    public static final long ONE_MILLISECOND_MS =  1;

    public static boolean isThisWeek(Date date, boolean isSunday) {
        Calendar calendar;
        // The default Calendar's first weekday comes from the device locale. The other branch
        // always starts weeks on Monday.
        if (isSunday) {//系统当前时区和语言环境
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
        }
        // The current week runs from its first day at local midnight to the same point a week later.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        long weekStart = getDayStartTime(calendar).getTimeInMillis();
        // After the truncation above, adding one week gives the next week's start at midnight,
        // which is the exclusive upper bound.
        calendar.add(Calendar.WEEK_OF_YEAR, 1);
        return date.getTime() >= weekStart && date.getTime() < calendar.getTimeInMillis();
    }

    /**
     * Because formatted strings are compared, this means the same calendar minute, not within 60
     * s: 10:00:59 and 10:01:00 give false.
     */
    public static boolean isThisMinutes(Date date) {
        return isThisTime(date, FORMAT_YYYY_MM_DD_HH_MM);
    }

    public static boolean isThisHour(Date date) {
        return isThisTime(date, FORMAT_YYYY_MM_DD_HH);
    }

    public static boolean isToday(Date date) {
        return isThisTime(date, FORMAT_YYYY_MM_DD);
    }

    public static boolean isThisMonth(Date date) {
        return isThisTime(date, FORMAT_YYYY_MM);
    }

    public static boolean isThisYear(Date date) {
        return isThisTime(date, FORMAT_YYYY);
    }

    /**
     * 用于判断是否是昨天
     */
    public static boolean isYesterday(Date date) {
        // Both sides are truncated to midnight and compared exactly. Calendar.add rolls across
        // month and year boundaries, so the first day of a month matches the last day of the
        // previous month.
        Calendar calendar = getDayStartTime(Calendar.getInstance());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return getDayStartTime(getCalendar(date.getTime())).getTimeInMillis() == calendar.getTimeInMillis();
    }

    /**
     * Only the fields in the pattern are compared. For "yyyy-MM-dd", any two times on the same
     * local day are equal.
     */
    private static boolean isThisTime(Date date, String pattern) {
        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        String param = sdf.format(date);// 参数时间
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)){
            return true;
        }
        return false;
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    public static String getNowTimeString(String pattern) {
        return convertMillis2String(System.currentTimeMillis(), pattern);
    }

    public static Date getNowTimeDate() {
        return new Date();
    }

    /**
     * 传入格式为 yyyy-MM-dd HH:mm:ss 的时间字符串
     * 同一分钟：刚刚
     * 同一小时：相差分钟前
     * 当天：相差小时前
     * 该年其他天：月-日
     * 其他年份：年-月-日
     *
     * @return String 偏离当前时间的文本格式时间
     */
    public static String getOffsetTimeByCurrentTime(String _t_date_str) {
        // A parse failure yields new Date(-1), which is not in the current year, so it comes back
        // as a yyyy-MM-dd string near the epoch.
        Date srcDate = convertString2Date(_t_date_str, FORMAT_YYYY_MM_DD_HH_MM_SS);
        if (isThisYear(srcDate)) {
            if (isThisMinutes(srcDate)) {
                return "刚刚";
            }else if (isThisHour(srcDate)) {
                // Whole minutes, truncated and direction-free: a source at 10:05:30 with now at
                // 10:20:10 is 14 min 40 s, which gives 14.
                return String.format("%d分钟前", getOffsetTime(srcDate.getTime(), getNowTimeDate().getTime(), DateUtils.ONE_MINUTE_MS));
            } else if (isToday(srcDate)) {
                // Same day but a different hour: 08:50 to 10:10 is 80 minutes, which truncates to
                // 1 hour.
                return getOffsetTime(srcDate.getTime(), getNowTimeDate().getTime(), DateUtils.ONE_HOUR_MS) + "小时前";
            } else {
                return convertDate2String(srcDate, FORMAT_MM_DD);
            }
        } else {
            return convertDate2String(srcDate, FORMAT_YYYY_MM_DD);
        }
    }

    /**
     * 获取偏移时间
     * @param _t1_string   开始偏移的时间,格式由format指定
     * @param _t2_string   接受偏移的时间,格式由format指定
     * @param _last_time   时间单位(毫秒)
     * @param format       时间格式
     */
    public static int getOffsetTime(String _t1_string, String _t2_string, long _last_time, String format) {
        // Each string is parsed on its own, and a failed one contributes -1 ms to the difference.
        return getOffsetTime(convertString2Millis(_t1_string, format),
                convertString2Millis(_t2_string, format), _last_time);
    }

    /**
     * 获取偏移时间
     */
    public static int getOffsetTime(Date _t1_date, Date _t2_date, long _last_time) {
        return getOffsetTime(_t1_date.getTime(), _t2_date.getTime(), _last_time);
    }

    /**
     * 获取偏移时间
     * @param _t1_millis 时间戳1
     * @param _t2_millis 时间戳2
     * @param _last_time 时间单位(毫秒)，如 1 minute
     */
    public static int getOffsetTime(long _t1_millis, long _t2_millis, long _last_time) {
        // The order of the two times does not matter, and the quotient truncates: 150000 ms with
        // ONE_MINUTE_MS gives 2.
        return (int) (Math.abs(_t1_millis - _t2_millis) / _last_time);
    }

    /**
     * 获取偏移时间,较早的时间去掉时分秒,只算日期
     */
    public static int getOffsetWithWeeHours(long _t1_millis, long _t2_millis, long _last_time) {
        // Only the earlier time is moved to its local midnight, and the result is t1 minus t2,
        // negative when t1 is earlier. With t1 at day 2 01:00, t2 at day 1 23:00 and ONE_DAY_MS,
        // 25 h / 24 h gives 1.
        Calendar temCalendar;
        // When the two times are equal, the else branch moves t1 to midnight. The result is then
        // (midnight − t) / unit, for example −10 h / 24 h, which truncates to 0.
        if (_t1_millis > _t2_millis) {//重新赋值
            temCalendar = getCalendar(_t2_millis);
            _t2_millis = getDayStartTime(temCalendar).getTimeInMillis();
        } else {
            temCalendar = getCalendar(_t1_millis);
            _t1_millis = getDayStartTime(temCalendar).getTimeInMillis();
        }
        // Long division truncates toward zero, so negative fractions round up: −25 h / 24 h gives
        // −1.
        return (int) ((_t1_millis - _t2_millis) / _last_time);
    }

    /**
     * Uses the default time zone and locale.
     */
    public static Calendar getCalendar(long time) {
        Calendar temCalendar = Calendar.getInstance();
        temCalendar.setTimeInMillis(time);
        return temCalendar;
    }

    /**
     * Mutates and returns the same Calendar, so callers such as isThisWeek keep working on the
     * truncated instance.
     */
    public static Calendar getDayStartTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 给定年月，判断月份的天数
     */
    public static int getDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so a 1-based month m here means day 0 of the following
        // month, which is the last day of month m. For example, month = 2 reads back February's
        // length, 28 or 29.
        calendar.set(year, month, 0); // 把日期设为当月第0天=上月份最后一天
        return calendar.get(Calendar.DAY_OF_MONTH);//获取上个月共有多少天
    }

    /**
     * 得到星期几
     */
    public static String getWeekOfDate(Date date) {
        // EEEE gives the full weekday name in the device locale, not necessarily Chinese.
        return convertDate2String(date, FORMAT_EEEE);
    }

    /**
     * 得到星期几
     */
    @Deprecated
    public static String getWeekOfDate2(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so w runs from 0 to 6, matching weekDays starting
        // at 星期日.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 根据输入的时间，获取属于哪一个生肖🐭
     * 鼠，牛，虎，兔，龙，蛇，马，羊，猴，鸡，狗，猪
     */
    public static String getChineseZodiac(Date date) {
        final String res[] = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The table starts at 猴 for years divisible by 12. For example, a year with remainder 4
        // maps to 鼠. The result changes with Calendar.YEAR.
        int i = cal.get(Calendar.YEAR) % 12;//注：12生肖,和地支相关
        return res[i];
    }

    /**
     * 根据输入的日期，获取属于哪一个星座⚽
     */
    public static String getZodiac(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is 0-based. getZodiac(int, int) expects 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return getZodiac(month, day);
    }

    public static String getZodiac(int month, int day) {
        final String res[] = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
        // 每个月中星座开始的日期
        final int days[] = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22};
        // Before the month's start day the previous sign applies. Month 3, day 10: 10 < 21, so
        // res[13 % 12] is 双鱼座. Day 25 gives res[2], 白羊座. Month 1, day 5 gives res[11], 魔羯座. A
        // month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
        return day < days[month - 1] ? res[(month + 10) % 12] : res[month - 1];
    }

    public static Date convertMillis2Date(long millis){//时间戳转换成Date
        return new Date(millis);
    }

    public static long convertDate2Millis(Date date) {//Date转时间戳
        return date.getTime();
    }

    public static String convertDate2String(Date date, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = FORMAT_DEFAULT;
        }
        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        return sdf.format(date);
    }

    /**
     * 时间字符串转Date
     *
     * @param _time_string（日期字符串）
     * @param format（格式）
     */
    public static Date convertString2Date_(String _time_string, String format){
        // Returns null both for empty input and for a parse failure. The exception is only
        // printed.
        Date converted = null;
        try {
            if (_time_string == null || _time_string.isEmpty())
                return converted;
            if(format == null || format.isEmpty()) {
                format = FORMAT_DEFAULT;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            converted = sdf.parse(_time_string);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return converted;
    }

    /**
     * Unlike convertString2Date_, a failure here becomes new Date(-1) rather than null.
     */
    public static Date convertString2Date(String _time_string, String format){
        long time = convertString2Millis(_time_string, format);
        return new Date(time);
    }

    /**
     * 时间字符串转时间戳
     * @param _time_string 日期字符串
     * @param format 格式
     * @return long
     */
    public static long convertString2Millis(String _time_string, String format) {
        // -1 is returned for null or empty input and for any parse exception. It cannot be told
        // apart from a real time 1 ms before the epoch.
        long converted = -1;
        try {
            if (_time_string == null || _time_string.isEmpty()) {
                return converted;
            }
            if (format == null || format.isEmpty()) {
                format = FORMAT_DEFAULT;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            converted = sdf.parse(_time_string).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return converted;
    }

    /**
     * 时间戳转字符串
     *
     * @param _millis（时间戳）
     * @param _simple_date_format_pattern （格式）
     */
    public static String convertMillis2String(long _millis, String _simple_date_format_pattern) {
        // Zero and negative inputs, including the -1 failure value, produce an empty string rather
        // than a formatted date.
        if (_millis > 0) {
            if (_simple_date_format_pattern == null || _simple_date_format_pattern.isEmpty()) {
                _simple_date_format_pattern = FORMAT_DEFAULT;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(_simple_date_format_pattern, Locale.getDefault());
            return sdf.format(new Date(_millis));
        } else {
            return "";
        }
    }

    /**
     * 时长(毫秒)转为 时/分/秒 文本
     */
    public static String convertMillis2String(long millis) {
        // Only an exact 0 takes this path. Under 1000 ms truncates to 0 s below, so 999 also gives
        // "0秒".
        if (millis == 0) {
            return  "0秒";
        }
        StringBuilder result = new StringBuilder();
        // Whole seconds only. 3725000 ms becomes 3725 s, which is 1 h, 2 min and 5 s, giving
        // "1时2分5秒".
        millis = millis / 1000;
        long hour = millis / (60 * 60);
        long min = (millis - hour * (60 * 60)) / 60;
        long sec = (millis - hour * (60 * 60)) - min * 60;
        // Once hours are non-zero, minutes and seconds are always written, so 3600000 gives
        // "1时0分0秒".
        if (hour != 0) {
            result.append(hour).append("时").append(min).append("分").append(sec).append("秒");
        } else if (min != 0) {
            result.append(min).append("分").append(sec).append("秒");
        } else {
            result.append(sec).append("秒");
        }
        return result.toString();
    }
}
