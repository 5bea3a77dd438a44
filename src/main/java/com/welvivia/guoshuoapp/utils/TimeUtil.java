/*
 * Converts between Date objects, epoch milliseconds or seconds, formatted strings and clock-style
 * durations, using the pattern constants or caller-supplied SimpleDateFormat patterns. Each method
 * builds its own formatter, so the class keeps no state and needs no call order. The relative-day
 * helpers compare the year and day-of-year of a timestamp with the device clock to label today or
 * yesterday. Parse failures are printed and replaced by a per-method fallback: 0, the current
 * Calendar, null, or the current time.
 */
package com.welvivia.guoshuoapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    // 时间格式
    public static final String DATE_YMD = "yyyy-MM-dd";
    public static final String DATE_YMD_CHAR = "yyyy年MM月dd日";
    public static final String DATE_yMd = "yyyyMMdd";
    public static final String DATE_HMS = "HH:mm:ss";
    public static final String DATE_MS = "mm:ss";
    public static final String DATE_S = "ss";
    public static final String DATE_YMD_HM = "yyyy-MM-dd HH:mm";
    public static final String DATE_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_yMdHms = "yyyyMMddHHmmss";
    public static final String MD_HM = "MM-dd HH:mm";

    /**
     * Date转时间格式
     */
    public static String getTime(Date date, String format) {
        //format的格式可以任意
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Output uses the default locale and time zone, as the single-argument SimpleDateFormat
        // constructor does.
        return sdf.format(date);
    }

    /**
     * long转string
     */
    public static String long2Str(long time, String string) {
        SimpleDateFormat format = new SimpleDateFormat(string);
        // DateFormat.format(Object) accepts the long as a Number of milliseconds since the epoch.
        String times = format.format(time);
        return times;
    }

    /**
     * String转long，解析失败返回0
     */
    public static long str2Long(String time, String string) {
        SimpleDateFormat format = new SimpleDateFormat(string);
        long currentTime=0;
        try {
            // If parsing fails, currentTime keeps 0, so callers get the epoch rather than an
            // exception.
            currentTime = format.parse(time).getTime();
        } catch(ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * 字符串转Calendar
     */
    public static Calendar str2Date(String time) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_YMD);
        // The Calendar starts at the current time, so a failed parse returns "now" instead of
        // null.
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = format.parse(time);
            calendar.setTime(date);
        } catch(ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 字符串转Date，解析失败返回null
     */
    public static Date str2Date2(String time,String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 通过long 时间戳进行格式化,返回时间格式
     * @param timestamp 秒级时间戳
     * @param isShowTime 非今天/昨天时 是否显示 时分
     */
    public static String getDateToString(long timestamp,boolean isShowTime) {
        String hitDate = "" ;
        SimpleDateFormat format ;
        // The timestamp is in seconds, e.g. 1700000000 becomes 1700000000000 ms.
        Date date = new Date(timestamp * 1000);//秒
        int year = Integer.valueOf(new SimpleDateFormat("yyyy").format(date));
        // Pattern "D" yields the day of year (1 to 366), so days are compared without their time
        // of day.
        int day = Integer.valueOf(new SimpleDateFormat("D").format(date));
        Date now = new Date(System.currentTimeMillis());
        int now_year = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        int now_day = Integer.valueOf(new SimpleDateFormat("D").format(now));
        // Across a year boundary, "yesterday" holds only when today is day 1 and the date is the
        // last day of the previous year. d is that year's length: 2024 or 2000 give 366, 1900
        // gives 365.
        if((now_year - year) == 1) {//跨年：今天为一年中的第一天，时间为去年最后一天时算昨天
            if(now_day == 1) {
                int d = 0;
                if((year % 400) == 0) {//闰年
                    d = 366;
                } else if((year % 4) == 0 && (year % 100) != 0) {
                    d = 366;
                } else {
                    d = 365;
                }
                if(day == d) {
                    hitDate = "昨天";
                }
            }
        }else if (now_year == year) {
            // Within one year, a difference of 1 means yesterday and 0 means today. Future dates
            // give a negative difference and fall through to the full date.
            if(now_day - day == 1) {//昨天
                hitDate = "昨天";
            }
            if(now_day - day == 0) {//今天
                hitDate = "今天";
            }
        }

        // An empty label means the date is neither today nor yesterday.
        if(TextUtils.isEmpty(hitDate)){
            if (isShowTime){
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            } else {
                format = new SimpleDateFormat("yyyy-MM-dd");
            }
            return format.format(date);
        } else {
            //今天\昨天 + 时分
            format = new SimpleDateFormat("HH:mm");
            // For example "今天 09:05".
            return hitDate + " " + format.format(date);
        }
    }

    /**
     * 通过long 时间戳进行格式化,返回时间格式
     *
     * @param timestamp 毫秒级时间戳
     * @param isShowTime 非昨天时 是否显示 年份
     */
    public static String getDateToString_MD_HM(long timestamp, boolean isShowTime) {
        String hitDate = "" ;
        SimpleDateFormat format;
        // Unlike getDateToString, this timestamp is already in milliseconds.
        Date date = new Date(timestamp);//毫秒
        int year = Integer.valueOf(new SimpleDateFormat("yyyy").format(date));
        int day = Integer.valueOf(new SimpleDateFormat("D").format(date));
        Date now = new Date(System.currentTimeMillis());
        int now_year = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        int now_day = Integer.valueOf(new SimpleDateFormat("D").format(now));
        if((now_year - year) == 1) {//跨年：今天为一年中的第一天，时间为去年最后一天时算昨天
            if(now_day == 1) {
                int d = 0;
                if((year % 400) == 0) {//闰年
                    d = 366;
                } else if((year % 4) == 0 && (year % 100) != 0) {
                    d = 366;
                } else {
                    d = 365;
                }
                if(day == d) {
                    hitDate = "昨天";
                }
            }
        }else if (now_year == year) {
            if(now_day - day == 1) {//昨天
                hitDate = "昨天";
            }
            if(now_day - day == 0) {//今天
                // Today gets no label, so it is formatted like older dates, as MM-dd HH:mm or with
                // the year.
                hitDate = "";
            }
        }

        if(TextUtils.isEmpty(hitDate)){
            if (isShowTime){
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            } else {
                format = new SimpleDateFormat("MM-dd HH:mm");
            }
            return format.format(date);
        } else {
            //昨天 + 时分
            format = new SimpleDateFormat("HH:mm");
            return hitDate + " " + format.format(date);
        }
    }

    /**
     * 将xx:xx:xx 时间 转换为 xxxxs
     */
    public static int changeTimeFormat(String time){
        // With fewer than two parts times[1] throws, and non-numeric parts throw
        // NumberFormatException. With more than three parts the result stays 0.
        String[] times = time.split(":");
        int hour = Integer.parseInt(times[0]);
        int minutes = Integer.parseInt(times[1]);

        int finalTime = 0;
        if(times.length==3){
            int second = Integer.parseInt(times[2]);
            // "01:02:03" gives 3600 + 120 + 3 = 3723.
            finalTime = hour*3600 + minutes*60 + second;
        }else if(times.length==2){
            // 两段时按 分:秒 计算
            finalTime = hour*60 + minutes;
        }
        return finalTime;
    }

    /**
     * 将xx:xx:xx 时间 转换为 xx'xx'xx，小时为00时省略小时
     */
    public static String changeTimeFormat2(String time){
        String[] times = time.split(":");
        String finalTime ;
        // Expects exactly three parts: "01:05:30" becomes "01'05'30" and "00:05:30" becomes
        // "05'30".
        if (!"00".equals(times[0])){
            finalTime = times[0]+"'"+times[1]+"'"+times[2];
        } else {
            finalTime = times[1]+"'"+times[2];
        }

        return finalTime;
    }

    /**
     * 计算时间，格式化输出
     */
    public static String getFormatHMS(long time){
        if(time>=60*60*100L){
            return "00:00:00";
        } else {
            // time is taken as seconds: 3725 gives hh 1, mm 2, ss 5, so "01:02:05".
            int ss = (int) (time % 60);
            int mm = (int) (time % (60 * 60) / 60);
            int hh = (int) (time / (60 * 60));
            return String.format("%02d:%02d:%02d",hh,mm,ss);
        }
    }

    /**
     *
     * @param duration 视频总时长（毫秒）
     */
    public static String formatVideoDuration(long duration) {
        final int HOUR = 60 * 60 * 1000;
        final int MINUTE = 60 * 1000;
        final int SECOND = 1000;
        // 3725000 ms gives 1 h, 2 min and 5 s, so "01:02:05". Leftover milliseconds are truncated,
        // and the hour field is not capped at two digits.
        int hour = (int) (duration / HOUR);
        long remaintTime = duration % HOUR;
        int minute = (int) (remaintTime / MINUTE);
        remaintTime = remaintTime % MINUTE;
        int second = (int) (remaintTime / SECOND);
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime(String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        String date = df.format(new Date());
        return date;
    }

    /**
     * 获取10位时间戳
     */
    public static int getSecondTimestamp(){
        Date date = new Date();
        // The current epoch millisecond count normally has 13 digits, and dropping the last three
        // leaves seconds. A 10-digit value is used as is, and any other length returns 0.
        String time = String.valueOf(date.getTime());
        int length = time.length();
        if (length == 13) {
            return Integer.valueOf(time.substring(0,length - 3));
        } else if (length == 10) {
            return Integer.valueOf(time);
        }
        return 0;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的字符串时间 转换为毫秒时间戳，解析失败返回当前时间
     */
    public static long getTimeMillis(String yymmddhhmmss){
        long timeMillis = 0;
        // date starts as now, so a failed parse returns the current milliseconds.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(DATE_YMD_HMS);
        try {
            date = format.parse(yymmddhhmmss);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeMillis = date.getTime();
        return timeMillis;
    }


}
