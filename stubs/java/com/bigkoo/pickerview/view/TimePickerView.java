// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with one wheel for each shown column of year, month, day, hour, minute and second,
 * kept inside the range of the builder. Hidden columns take the lowest value the range allows,
 * so a date-only picker gives midnight and a picker without seconds gives whole minutes.
 * Confirm hands the chosen time to the listener; cancel only closes. The dialog is built once, so
 * a picker shown again opens at the time chosen last.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** Column values; the month runs 1 to 12. */
    private final int[] values;
    private final int[] start;
    private final int[] end;
    private final int[] lows = new int[6];
    private final int[] highs = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Calendar startDate = builder.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1, 0, 0, 0);
        }
        Calendar endDate = builder.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31, 23, 59, 59);
        }
        start = toValues(startDate);
        end = toValues(endDate);
        int[] date = toValues(builder.date != null ? builder.date : Calendar.getInstance());
        // A time outside the range opens at the nearer end of it.
        if (compare(date, start) < 0) {
            date = start.clone();
        } else if (compare(date, end) > 0) {
            date = end.clone();
        }
        values = date;

        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.bgColorTitle);
        int padding = dp(12);
        TextView btCancel = new TextView(context);
        btCancel.setText(builder.textContentCancel);
        btCancel.setTextColor(builder.textColorCancel);
        btCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btCancel.setPadding(padding, padding, padding, padding);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(builder.textContentTitle);
        tvTitle.setTextColor(builder.textColorTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);
        final TextView btSubmit = new TextView(context);
        btSubmit.setText(builder.textContentConfirm);
        btSubmit.setTextColor(builder.textColorConfirm);
        btSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btSubmit.setPadding(padding, padding, padding, padding);
        titleBar.addView(btCancel);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(btSubmit);
        root.addView(titleBar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setBackgroundColor(builder.bgColorWheel);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 0; i < 6; i++) {
                    if (wheels[i] == picker) {
                        values[i] = newVal;
                    }
                }
                updateWheels();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(changeListener);
            wheels[i] = wheel;
            wheelRow.addView(wheel);
            if (!TextUtils.isEmpty(builder.labels[i])) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setPadding(dp(2), 0, dp(6), 0);
                wheelRow.addView(label);
            }
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateWheels();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        window.setGravity(builder.gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (TimePickerView.this.builder.timeSelectListener != null) {
                    // The listener gets the confirm button as v here. In the library, v is the
                    // view passed to show(View), and it is null after a plain show().
                    TimePickerView.this.builder.timeSelectListener.onTimeSelect(getTime().getTime(), btSubmit);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * Brings every column inside the range, given the columns before it, and sets the wheels to
     * the new bounds and values.
     */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = atStart ? start[i] : (i == 1 || i == 2 ? 1 : 0);
            int high = atEnd ? end[i] : naturalHigh(i);
            if (i == 2) {
                high = Math.min(high, daysInMonth(values[0], values[1]));
            }
            // Hidden columns are forced to their lowest value here, so a date-only picker returns
            // midnight. The library instead reads every wheel, hidden ones included, so the hidden
            // columns keep the time the picker opened with.
            if (!builder.type[i] || values[i] < low) {
                values[i] = low;
            } else if (values[i] > high) {
                values[i] = high;
            }
            lows[i] = low;
            highs[i] = high;
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            // Widen first so that no bound is briefly on the wrong side of the other.
            wheel.setMinValue(0);
            wheel.setMaxValue(highs[i]);
            wheel.setMinValue(lows[i]);
            wheel.setValue(values[i]);
            wheel.setWrapSelectorWheel(builder.cyclic);
        }
    }

    private int naturalHigh(int column) {
        switch (column) {
            case 1:
                return 12;
            case 2:
                return 31;
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Calendar getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 6; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int[] toValues(Calendar calendar) {
        int[] result = new int[6];
        for (int i = 0; i < 6; i++) {
            result[i] = calendar.get(FIELDS[i]);
        }
        result[1] += 1;
        return result;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                builder.context.getResources().getDisplayMetrics());
    }
}
