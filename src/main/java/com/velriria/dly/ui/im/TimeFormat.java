/*
 * Turns a message timestamp into a short chat-style label relative to the current time reported by
 * the JCore SDK. getTime and getDetailTime each read that current time again on every call. Each
 * formats both instants with one pattern string from resources and cuts the year, month, day, hour
 * and minute out of fixed character positions. The same day shows the clock time, one or two days
 * back shows 昨天 or 前天, and three to seven days back shows a weekday name. Older dates show a
 * numeric date; getDetailTime makes the same choice and adds the time of day.
 */
package com.velriria.dly.ui.im;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.velriria.dly.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeFormat {

    private Context mContext;
    /**
     * Milliseconds, since it goes straight into Date and is subtracted from the millisecond
     * current time.
     */
    private long mTimeStamp;

    public TimeFormat(Context context, long timeStamp) {
        mContext = context;
        mTimeStamp = timeStamp;
    }

    public String getTime() {
        String result = "";
        Date birthDate = new Date(mTimeStamp);
        // The pattern must place a four-digit year at 0–3, month at 5–6, day at 8–9, hour at 11–12
        // and minute at 14–15. A shorter result makes substring throw, and non-digit month or day
        // slots make parseInt throw.
        String birth = format(birthDate, mContext.getString(R.string.jmui_time_format_accuracy));

        //获取消息的时间
        String birth_year = birth.substring(0, 4);
        // Month and day become ints, so they print unpadded: a month slot of 03 and a day slot of
        // 05 give the label 3-5, while hour and minute stay padded strings such as 09:05.
        int birth_month = Integer.parseInt(birth.substring(5, 7));
        int birth_day = Integer.parseInt(birth.substring(8, 10));
        String birth_hour = birth.substring(11, 13);
        String birth_minute = birth.substring(14, 16);

        // The report time is treated as seconds and scaled by 1000 to match the timestamp; both
        // instants are formatted in the default time zone, so day boundaries are local.
        long reportSeconds = JCoreInterface.getReportTime();
        long nowMillis = reportSeconds * 1000;
        Date nowDate = new Date(nowMillis);
        String now = format(nowDate, mContext.getString(R.string.jmui_time_format_accuracy));

        //获取现在的时间
        String now_year = now.substring(0, 4);
        int now_month = Integer.parseInt(now.substring(5, 7));
        int now_day = Integer.parseInt(now.substring(8, 10));
        String now_hour = now.substring(11, 13);
        String now_minute = now.substring(14, 16);

        long distanceTime = nowMillis - mTimeStamp;
        long days = distanceTime / (1000 * 60 * 60 * 24);
        long hours = distanceTime / (1000 * 60 * 60);
        long minutes = distanceTime / (1000 * 60);
        long seconds = distanceTime / 1000;
        // Calendar days from the message to now, used across a month end within the same year.
        int dayGap = dayOfYear(nowDate) - dayOfYear(birthDate);

        // The year is checked first, so the month and day-gap tests below only compare dates
        // within one year, and a message from the last day of the previous year still gets the
        // full year-month-day form.
        if (birth_year.equals(now_year)) {
            if (birth_month == now_month) {
                if (birth_day == now_day) {
                    result = birth_hour + ":" + birth_minute;
                } else if (now_day - birth_day == 1) {
                    result = "昨天";
                } else if (now_day - birth_day == 2) {
                    result ="前天";
                } else if ((now_day - birth_day) > 2 && (now_day - birth_day) < 8) {
                    // getDay returns 0 for Sunday through 6 for Saturday, so the final else covers
                    // 0.
                    int week = birthDate.getDay();
                    if (week == 1) {
                        result = mContext.getString(R.string.jmui_monday);
                    } else if (week == 2) {
                        result = mContext.getString(R.string.jmui_tuesday);
                    } else if (week == 3) {
                        result = mContext.getString(R.string.jmui_wednesday);
                    } else if (week == 4) {
                        result = mContext.getString(R.string.jmui_thursday);
                    } else if (week == 5) {
                        result = mContext.getString(R.string.jmui_friday);
                    } else if (week == 6) {
                        result = mContext.getString(R.string.jmui_saturday);
                    } else {
                        result = mContext.getString(R.string.jmui_sunday);
                    }
                } else {
                    result = birth_month + "-" + birth_day;
                }
            } else {
                // Across a month end, the calendar-day gap from the message to now decides.
                if (now_day == 1 && dayGap == 2 || now_day == 2 && dayGap == 2) {
                    result ="前天";
                } else if (now_day == 1 && dayGap == 1) {
                    result = "昨天";
                } else {
                    result = birth_month + "-" + birth_day;
                }
            }
        } else {
            result = birth_year + "-" + birth_month + "-" + birth_day;
        }

        return result;
    }

    /**
     * Makes the same branch choice as getTime with the year test written first, but every label
     * also carries the message's hour:minute, and the other-year case carries the full date and
     * time.
     */
    public String getDetailTime() {
        String result = "";
        Date birthDate = new Date(mTimeStamp);
        String birth = format(birthDate, mContext.getString(R.string.jmui_time_format_accuracy));

        //获取消息的时间
        String birth_year = birth.substring(0, 4);
        int birth_month = Integer.parseInt(birth.substring(5, 7));
        int birth_day = Integer.parseInt(birth.substring(8, 10));
        String birth_hour = birth.substring(11, 13);
        String birth_minute = birth.substring(14, 16);

        long reportSeconds = JCoreInterface.getReportTime();
        long nowMillis = reportSeconds * 1000;
        Date nowDate = new Date(nowMillis);
        String now = format(nowDate, mContext.getString(R.string.jmui_time_format_accuracy));

        //获取现在的时间
        String now_year = now.substring(0, 4);
        int now_month = Integer.parseInt(now.substring(5, 7));
        int now_day = Integer.parseInt(now.substring(8, 10));
        String now_hour = now.substring(11, 13);
        String now_minute = now.substring(14, 16);

        long distanceTime = nowMillis - mTimeStamp;
        long days = distanceTime / (1000 * 60 * 60 * 24);
        long hours = distanceTime / (1000 * 60 * 60);
        long minutes = distanceTime / (1000 * 60);
        long seconds = distanceTime / 1000;
        // Calendar days from the message to now, used across a month end within the same year.
        int dayGap = dayOfYear(nowDate) - dayOfYear(birthDate);

        if (!birth_year.equals(now_year)) {
            result = birth_year + "-" + birth_month + "-" + birth_day + " " + birth_hour + ":" +
                    birth_minute;
        } else {
            if (birth_month == now_month) {
                if (birth_day == now_day) {
                    result = birth_hour + ":" + birth_minute;
                } else if (now_day - birth_day == 1) {
                    result = "昨天 " + birth_hour + ":" + birth_minute;
                } else if (now_day - birth_day == 2) {
                    result = "前天 " + birth_hour + ":" + birth_minute;
                } else if ((now_day - birth_day) > 2 && (now_day - birth_day) < 8) {
                    int week = birthDate.getDay();
                    if (week == 1) {
                        result = mContext.getString(R.string.jmui_monday) + " " +
                                birth_hour + ":" + birth_minute;
                    } else if (week == 2) {
                        result = mContext.getString(R.string.jmui_tuesday) + " " +
                                birth_hour + ":" + birth_minute;
                    } else if (week == 3) {
                        result = mContext.getString(R.string.jmui_wednesday) + " " +
                                birth_hour + ":" + birth_minute;
                    } else if (week == 4) {
                        result = mContext.getString(R.string.jmui_thursday) + " " +
                                birth_hour + ":" + birth_minute;
                    } else if (week == 5) {
                        result = mContext.getString(R.string.jmui_friday) + " " +
                                birth_hour + ":" + birth_minute;
                    } else if (week == 6) {
                        result = mContext.getString(R.string.jmui_saturday) + " " +
                                birth_hour + ":" + birth_minute;
                    } else {
                        result = mContext.getString(R.string.jmui_sunday) + " " +
                                birth_hour + ":" + birth_minute;
                    }
                } else {
                    result = birth_month + "-" + birth_day + " " + birth_hour + ":" +
                            birth_minute;
                }
            } else {
                // Across a month end, the calendar-day gap from the message to now decides.
                if (now_day == 1 && dayGap == 2 || now_day == 2 && dayGap == 2) {
                    result ="前天 " + birth_hour + ":" + birth_minute;
                } else if (now_day == 1 && dayGap == 1) {
                    result = "昨天 " + birth_hour + ":" + birth_minute;
                } else {
                    result = birth_month + "-" + birth_day +
                            " " + birth_hour + ":" + birth_minute;
                }
            }
        }
        return result;
    }

    /**
     * Returns the 1-based day within the year in the default time zone. A difference of two such
     * values means a day count only within one year, which the year check ensures before dayGap is
     * read.
     */
    private static int dayOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Builds a new SimpleDateFormat with the default locale on each call, so no formatter instance
     * is kept between calls.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern)
                .format(date);
    }

}
