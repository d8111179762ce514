/*
 * Shows long or short Toasts with AppManager's mContext; showTip does nothing with its message.
 */
package com.alvinex.core.utils;

import android.widget.Toast;

public class TipUtils {
    public static void showTip(String networkErrorMessage) {
    }

    public static void showLongToast(String toast) {
        Toast.makeText(AppManager.getAppManager().mContext, toast, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String toast) {
        Toast.makeText(AppManager.getAppManager().mContext, toast, Toast.LENGTH_SHORT).show();
    }
}
