/*
 * Shows a short toast through the application context held by AppManager. It does nothing when
 * that context is not set yet or the message is null.
 */
package com.alvinex.core.net;

import android.content.Context;
import android.widget.Toast;

import com.alvinex.core.utils.AppManager;

/**
 * Short toast with the application context.
 */
public class ToastUtils {

    public static void toast(String msg) {
        Context context = AppManager.getAppManager().mContext;
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
