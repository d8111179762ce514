// Stand-in for the XPopup library (com.lxj.xpopup): only what the app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends ListPopupView {

    public BottomListPopupView(Context context, String title, String[] data, OnSelectListener selectListener) {
        super(context, title, data, selectListener);
    }

    /**
     * Shows the list in this layout instead of the built-in one. The layout must hold a TextView
     * with the id android:id/title and a ListView with the id android:id/list.
     */
    public BottomListPopupView bindLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    int gravity() {
        return Gravity.BOTTOM;
    }
}
