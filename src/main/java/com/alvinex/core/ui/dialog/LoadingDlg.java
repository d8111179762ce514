/*
 * Loading dialog that fills the display width. onCreate inflates dlg_loading, starts the
 * AVLoadingIndicatorView and runs a flip animation on the tvLoading image. onAttachedToWindow then
 * widens and centers the window. The one-argument constructor applies the LoadingiaDlg style, and
 * the other takes any theme. Starting an action mode hides the indicator.
 */
package com.alvinex.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvinex.core.R;
import com.alvinex.core.utils.AnimUtil;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDlg extends Dialog {
    Context context;
    AVLoadingIndicatorView avi;
    public LoadingDlg(Context context) {
        super(context,R.style.LoadingiaDlg);
        this.context = context;
    }

    public LoadingDlg(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Runs once the window is attached after show(); the cast below needs an Activity context or
     * it throws ClassCastException.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both constructors store context, the activity the dialog is shown over.
        Activity activity = (Activity) context;
        // 获取屏幕的宽高
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Only the width is set; the height stays as the theme and layout give it.
        layoutParams.width = display.getWidth(); // 宽度
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_loading);
        avi = findViewById(R.id.avi);
        avi.show();
        ImageView imageView = findViewById(R.id.tvLoading);
        // The same ImageView is passed for both view arguments of the flip helper.
        AnimUtil.FlipAnimatorXViewShow(imageView, imageView, 2000);
    }


    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // avi stays null until onCreate has run, so an earlier action mode would otherwise fail
        // here.
        if (avi!=null){
            avi.hide();
        }

    }
}
