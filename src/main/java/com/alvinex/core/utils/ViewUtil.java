package com.alvinex.core.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Size helpers.
 */
public class ViewUtil {

    /**
     * dp to px with the display density.
     */
    public static int dip2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
        // 5 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Height of the status bar in px, 0 if the system does not say.
     */
    public static int getStatusheight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
