package com.alvinex.core.utils;

import java.text.SimpleDateFormat;

/**
 * 时间转换类
 *
 */
public class DateUtils {

    /**
     * 直接把时间戳转换成日期
     *
     * @param milliSecond  传递的时间戳（毫秒）
     * @param formatString 格式化的时间 例如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatMillToStr(Long milliSecond, String formatString) {
        // milliSecond is boxed, so a null argument throws NullPointerException when it is unboxed
        // here.
        java.util.Date date = new java.util.Date(milliSecond);
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        return formatter.format(date);
    }


        /**
     * 直接把时间戳转换成日期
     *
     * @param seconds      传递的时间戳（秒）
     * @param formatString 格式化的时间 例如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatUnixToStr(int seconds, String formatString) {
        // 1000L forces long arithmetic; int * 1000 would overflow for any time after early 1970.
        java.util.Date date = new java.util.Date(seconds * 1000L);
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        return formatter.format(date);
    }


}
