/*
 * One constant: the currency symbol shown with money amounts.
 */
package com.velriria.dly.data.config;

/**
 * 金额符号
 */

public class MoneyConfig {
    public static final String RMB = "¥";
}
