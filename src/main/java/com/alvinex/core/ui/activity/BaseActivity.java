/*
 * Base class for the app's activities. Each one registers with AppManager, uses the
 * language-adjusted context and inflates the layout id its subclass returns. Unless isBind says
 * no, it then binds ButterKnife. A touch down outside the focused EditText hides the soft
 * keyboard, and resume and pause are reported to Umeng's MobclickAgent. onDestroy unbinds views
 * and dismisses the loading dialog held in CoreApp's static fields. Subclasses that inflate their
 * own content later return false from isBind and bind ButterKnife themselves.
 */
package com.alvinex.core.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvinex.core.CoreApp;
import com.alvinex.core.ui.intent.IntentBuilder;
import com.alvinex.core.utils.AppManager;
import com.alvinex.core.utils.SharedPreUtils;
import com.alvinex.core.utils.TipUtils;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends LifeSupportActivity {
    Unbinder unbinder;
    /**
     * Set both at construction and again in onStart, and it always refers to this activity.
     */
    protected Context mContext=this;

    protected abstract int getContentViewId();


    @Override
    protected void onStart() {
        super.onStart();
        mContext=this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //初始化语言
        super.attachBaseContext(SharedPreUtils.updateLanguage(newBase));
    }


    /**
     * BackgroundLibrary is injected before setContentView, so it is already in place when this
     * activity's layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //添加Activity栈管理
        AppManager.getAppManager().addActivity(this);
        //设置背景工具
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        if (isBind())
            unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        dismiss();
        super.onDestroy();
    }

    /**
     * 移除dialog
     **/
    private void dismiss() {
        // The loading flag and dialog are shared through CoreApp, so closing any screen clears the
        // flag and dismisses whatever dialog is stored there. Any exception is ignored, so
        // onDestroy still reaches super.
        try {
            CoreApp.isShowLoading = false;
            if (CoreApp.loadingDlg != null)
                CoreApp.loadingDlg.dismiss();
        } catch (Exception e) {

        }
    }

    public void hideKeyboard(MotionEvent event, View view,
                             Activity activity) {

        try {
            if (view != null && view instanceof EditText) {
                // Bounds of the focused EditText in window coordinates, compared with the touch
                // point. Example: a view at (100, 200) sized 300 x 80 gives right 400 and bottom
                // 280, so a touch at raw x 50 lies outside and hides the keyboard.
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int left = location[0], top = location[1], right = left
                        + view.getWidth(), bootom = top + view.getHeight();
                // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
                if (event.getRawX() < left || event.getRawX() > right
                        || event.getY() < top || event.getRawY() > bootom) {
                    // 隐藏键盘
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isDispatchTouchEvent()) {
            hideKeyboard(ev, getCurrentFocus(),// 隐藏软件盘代码
                    this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Override to return false to keep the keyboard open when the user touches outside the field.
     */
    protected boolean isDispatchTouchEvent() {
        return true;
    }

    /**
     * 长时间显示Toast提示(来自String)
     *
     * @param message
     */
    protected void showLongToast(String message) {
        TipUtils.showLongToast(message);
    }


    /**
     * 短时间显示Toast提示(来自String)
     *
     * @param message
     */
    protected void showShortToast(String message) {
        TipUtils.showShortToast(message);
    }

    /**
     * 简化Intent的创建
     *
     * @param cls 目标Activity
     * @return
     */
    protected IntentBuilder intent(Class cls) {
        // Builds an explicit intent from this activity to cls and hands both to IntentBuilder,
        // which does the rest of the building.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        return new IntentBuilder(this, intent);
    }

    /**
     * Subclasses that inflate their own content after onCreate return false here and call
     * ButterKnife.bind themselves, because binding before inflation would miss their views.
     */
    protected boolean isBind() {
        return true;
    }

    protected List<String> getTest() {
        List<String> test = new ArrayList<>();
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        test.add("");
        return test;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics library sees each visible period of this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
