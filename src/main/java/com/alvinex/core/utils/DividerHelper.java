/*
 * Builds RecyclerView divider decorations with the easydivider library, for linear lists and for
 * grids. The six-argument getLinearDivider does all the linear configuring, and the shorter
 * overloads feed it vertical orientation, zero margins, and the context held by AppManager. The
 * grid version only sets the spacing and a transparent background.
 */
package com.alvinex.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;

import com.alvinex.core.R;
import com.wordplat.easydivider.RecyclerViewGridDivider;
import com.wordplat.easydivider.RecyclerViewLinearDivider;

public class DividerHelper {


    /**
     * 每个参数都可以自定义设置的Divider
     *
     * @param context
     * @param dividerSizeInt
     * @param orientation
     * @param colorRes
     * @param marginStart
     * @param marginEnd
     * @return
     */
    public static RecyclerViewLinearDivider getLinearDivider(Context context, Integer dividerSizeInt, Integer orientation, Integer colorRes, Integer marginStart, Integer marginEnd) {
        RecyclerViewLinearDivider divider = new RecyclerViewLinearDivider(context, orientation);
        divider.setDividerSize(dividerSizeInt);
        // colorRes is a color resource id resolved through the context, not an ARGB value, so the
        // customColor passed by getLinearDivider(size, customColor) must also be a resource id.
        divider.setDividerColor(context.getResources().getColor(colorRes));
        // Alpha byte 0x00 makes the area behind the divider fully transparent.
        divider.setDividerBackgroundColor(0x00FFFFFF);
        divider.setDividerMargin(marginStart, marginEnd);
        divider.setShowHeaderDivider(false);
        return divider;
    }

    public static RecyclerViewLinearDivider getLinearDivider() {
        // Default divider: size ViewUtil.dip2px(1), then the vertical path with the default color
        // below.
        return getLinearDivider(ViewUtil.dip2px(1));
    }

    public static RecyclerViewGridDivider getGridDivider(int colCount, int vSpace, int hSpace) {
        RecyclerViewGridDivider divider = new RecyclerViewGridDivider(colCount, vSpace, hSpace);
        divider.setBackgroundColor(Color.TRANSPARENT);
        return divider;
    }

    // 方向 1 为垂直
    public static RecyclerViewLinearDivider getLinearDivider(Integer dividerSizeInt) {
        // Needs no caller context, but it relies on AppManager's mContext being set first, and it
        // uses R.color.backgroundDark as the color.
        return getLinearDivider(AppManager.getAppManager().mContext, dividerSizeInt, LinearLayoutManager.VERTICAL, R.color.backgroundDark, 0, 0);
    }

    public static RecyclerViewLinearDivider getLinearDivider(Integer dividerSize, Integer customColor) {
        return getLinearDivider(AppManager.getAppManager().mContext, dividerSize, LinearLayoutManager.VERTICAL, customColor, 0, 0);
    }


}
