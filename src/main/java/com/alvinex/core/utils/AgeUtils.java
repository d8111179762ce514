package com.alvinex.core.utils;

import java.util.Calendar;

/**
 * 出生时间年月日格式化年龄的方法
 *
 */
public class AgeUtils {

    /**
     * Expects "yyyy-MM-dd"; fewer than three dash-separated parts throws
     * ArrayIndexOutOfBoundsException, non-numeric parts throw NumberFormatException.
     */
    public static int getAgeFromBirthTime(String birthTimeString) {
        // 根据日期字符串获取年月日
        String[] brithTimeStr = birthTimeString.trim().split("-");
        int yearBirth = Integer.parseInt(brithTimeStr[0]);
        int monthBirth = Integer.parseInt(brithTimeStr[1]);
        int dayOfMonthBirth = Integer.parseInt(brithTimeStr[2]);

        /* 计算岁数 */
        final Calendar cal = Calendar.getInstance();
        // 当前日期
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so add 1 to compare with the 1-12 month from the string.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        int yearMinus = yearNow - yearBirth;
        int monthMinus = monthNow - monthBirth; // 当前月份与生日月份的差值, 月份小于生日月份时,
        // 月份差为负值
        int dayOfMonthMinus = dayOfMonthNow - dayOfMonthBirth; // 日期差为负值
        // Once this year's birthday is reached, the result is the year difference, before it one
        // less. Born 2000-03-10: on 2024-05-01 this gives 24, on 2024-02-01 it gives 23.
        int age = yearMinus; // 默认取年份差
        // A birth date in a later year gives 0, never a negative value.
        if (yearMinus < 0) { // 选了未来的年份
            age = 0;
        } else if (yearMinus == 0) { // 同年的，为0
            if (monthMinus < 0) { // 选了未来的月份
                age = 0;
            } else if (monthMinus == 0) { // 同月份的
                if (dayOfMonthMinus < 0) {// 选了未来的日期
                    age = 0;
                } else if (dayOfMonthMinus >= 0) {
                    age = 0;
                }
            } else if (monthMinus > 0) {
                age = 0;
            }
        } else if (yearMinus > 0) {
            // Before the birthday, age is the year difference less one.
            if (monthMinus < 0) {// 当前月份在生日之前，年份差减一
                age = yearMinus - 1;
            } else if (monthMinus == 0) {// 同月份的，再根据日期计算年龄
                if (dayOfMonthMinus < 0) {
                    age = yearMinus - 1;
                } else if (dayOfMonthMinus >= 0) {
                    age = yearMinus;
                }
            } else if (monthMinus > 0) {
                age = yearMinus;
            }
        }
        return age;
    }

    /**
     * birthTime is in seconds, so it is scaled to milliseconds. The date is formatted in the
     * device's default time zone before being parsed back.
     */
    public static int getAgeFromBirthTime(long birthTime) {
        // 先把时间戳转换成日期
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date(birthTime * 1000);
        return getAgeFromBirthTime(formatter.format(date));
    }


}
