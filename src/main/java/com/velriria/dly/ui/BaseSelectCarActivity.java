/*
 * Base screen for picking a car and a date-time. Subclasses start a car chooser with
 * REQUEST_SELECT_CAR and get back its id and name in onActivityResult. showDateSelector builds one
 * wheel picker on first use and writes the chosen moment into tvTime as text and into time as
 * epoch seconds. Subclasses read carId and time afterwards, and both stay null until the user has
 * picked.
 */
package com.velriria.dly.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.DateUtils;
import com.velriria.dly.R;

import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;

public abstract class BaseSelectCarActivity extends ToolbarActivity {

    /**
     * Id from the car chooser's result: -1 when the result carries no "id" extra, and null before
     * any pick.
     */
    protected Integer carId;
    @BindView(R.id.tvTime) protected TextView tvTime;
    @BindView(R.id.tvCarName) protected TextView tvCarName;

    /**
     * Chosen moment in seconds since the epoch, set only by the picker callback.
     */
    protected Long time;
    protected static final int REQUEST_SELECT_CAR = 11000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as a plain back press from the chooser, leaves carId
        // and the shown name as they were.
        if (data == null) return;

        if (requestCode == REQUEST_SELECT_CAR) { // 选择车辆
            this.carId = data.getIntExtra("id", -1);
            String name = data.getStringExtra("name");
            tvCarName.setText(name);
        }
    }


    TimePickerView pvTime;

    // 显示时间选择器
    protected void showDateSelector() {
        if (pvTime != null) {
            pvTime.show();
            return;
        }

        Calendar selectedDate = Calendar.getInstance(); // 选中时间
        Calendar startDate = Calendar.getInstance(); // 起始日期
        Calendar endDate = Calendar.getInstance(); // 终止日期
        Date now = new Date();

        // Calendar months count from 0, so 1 here means February and 11 means December when these
        // bounds reach the wheels.
        startDate.set(2019, 1, 1);
        endDate.set(2100, 11, 31);

        // The built picker is stored in pvTime before it is shown, so later calls reuse it.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override public void onTimeSelect(Date date, View v) {
                String time = DateUtils.formatMillToStr(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                tvTime.setText(time);
                // Stored in seconds: a getTime() of 1,234,567,890 ms becomes 1,234,567, with the
                // remainder dropped by integer division.
                BaseSelectCarActivity.this.time = date.getTime() / 1000;

            }
        }).setType(new boolean[] { true, true, true, true, true, false })//分别对应年月日时分秒
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 选中日期
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setGravity(Gravity.BOTTOM)//弹出窗口到父控件底部
                .setLabel("年", "月", "日", "时", "分", "")//各列单位
                .isCenterLabel(false) //是否显示为对齐样式
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

}
