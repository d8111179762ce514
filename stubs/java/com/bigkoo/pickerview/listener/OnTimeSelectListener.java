// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * Called on confirm with the chosen time; v is the confirm button.
     */
    void onTimeSelect(Date date, View v);
}
