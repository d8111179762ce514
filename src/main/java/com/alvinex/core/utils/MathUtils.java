package com.alvinex.core.utils;

import java.math.BigDecimal;

public class MathUtils {
    /**
     * 对比函数
     *
     * @param first
     * @param second
     * @return 1 表示first大  0表示相同   -1表示小于
     */
    public static int compare(String first, String second) {
        // Values are parsed with BigDecimal to avoid binary floating-point rounding. Inputs must
        // be numeric strings, or NumberFormatException is thrown.
        BigDecimal bigDecimal = new BigDecimal(first);
        // compareTo ignores scale, so "1.0" and "1.00" compare as 0.
        return bigDecimal.compareTo(new BigDecimal(second));
    }

    /**
     * 相加方法
     *
     * @param first
     * @param second
     * @return
     */
    public static String add(String first, String second) {
        BigDecimal bigDecimal = new BigDecimal(first);
        BigDecimal add = bigDecimal.add(new BigDecimal(second));
        // The scale is kept from the operands: "1.50" + "2" gives "3.50".
        return add.toString();
    }

    /**
     * 两个数相减
     *
     * @param first
     * @param second
     * @return
     */
    public static String subtract(String first, String second) {
        BigDecimal bigDecimal = new BigDecimal(first);
        BigDecimal subtract = bigDecimal.subtract(new BigDecimal(second));
        return subtract.toString();
    }
}
