// Stand-in for the XPopup library (com.lxj.xpopup): only what the app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends ListPopupView {

    public CenterListPopupView(Context context, String title, String[] data, OnSelectListener selectListener) {
        super(context, title, data, selectListener);
    }

    @Override
    int gravity() {
        return Gravity.CENTER;
    }
}
