/*
 * Reads and checks EditText contents. isEmpty(EditText) goes through string(), which turns a null
 * Editable into "" before TextUtils.isEmpty checks it.
 */
package com.alvinex.core.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * 输入框工具类
 *
 */
public class EditUtils {
    public static boolean isEmpty(EditText editText) {
        return isEmpty(string(editText));
    }

    /**
     * CharSequence是string字符串，charbuffer缓冲区  char数组，string都实现了CharSequence接口
     *
     * @param string
     * @return
     */
    public static boolean isEmpty(CharSequence string) {
        return TextUtils.isEmpty(string);
    }


    /**
     * 获取输入框的文字
     *
     * @param editText
     * @return
     */
    public static String string(EditText editText) {
        // editText.getText() 返回的是Editable
        if (editText.getText() == null || editText.getText().toString().isEmpty()) {
            // A null or empty Editable both give "", so callers never receive null.
            return "";
        }
        return editText.getText().toString();
    }


}
