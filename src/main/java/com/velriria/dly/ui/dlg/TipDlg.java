/*
 * Centered message dialog with a title, a message, a close control and two buttons, and by default
 * each of the three controls dismisses it. When the dialog is built through Builder, its title,
 * message and button labels fill the views, and its listeners replace the two button defaults,
 * receiving this dialog and the clicked view's id. The width is set from the host Activity's
 * screen each time the dialog attaches to a window.
 */
package com.velriria.dly.ui.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvinex.core.utils.ViewUtil;
import com.velriria.dly.R;

public class TipDlg extends Dialog {

    /**
     * Must be an Activity, because onAttachedToWindow casts it.
     */
    Context context;
    /**
     * Null for the non-Builder constructors, and in that case onCreate stops after the default
     * dismiss handlers.
     */
    Builder builder;

    String city;

    public TipDlg(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public TipDlg(Context context,  Builder builder) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.builder = builder;
    }

    public TipDlg(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TipDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Display display = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams params = this.getWindow().getAttributes(); //获取对话框当前的参数值
        // On a 720 px screen at density 2, 100 dp is 200 px, which leaves a 520 px wide dialog.
        // Gravity CENTER then places it mid-screen.
        params.width = display.getWidth() - ViewUtil.dip2px(100); //宽度为屏幕宽度减去100dp
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dlg_location_tip);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvMsg = findViewById(R.id.tvMsg);
        TextView btYes = findViewById(R.id.btYes);
        TextView btNo = findViewById(R.id.btNo);
        // The close control keeps this dismiss handler even when a Builder supplies listeners.
        findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        btYes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        btNo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });


        // Without a Builder, the layout's own title, message and labels stay.
        if (builder == null) return;

        if (builder.leftOnClick != null) {
            btYes.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // No dismiss follows the callback, so it closes the dialog itself if needed.
                    // The second argument is the view id rather than a DialogInterface button
                    // constant.
                    builder.leftOnClick.onClick(TipDlg.this, v.getId());
                }
            });
        }

        if (builder.rightOnClick != null) {
            btNo.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    builder.rightOnClick.onClick(TipDlg.this, v.getId());
                }
            });
        }

        // Each field is applied only when set, so a Builder may override any subset.
        if (builder.title != null) {
            tvTitle.setText(builder.title);
        }

        if (builder.msg != null) {
            tvMsg.setText(builder.msg);
        }

        if (builder.leftText != null) {
            btYes.setText(builder.leftText);
        }

        if (builder.rightText != null) {
            btNo.setText(builder.rightText);
        }

    }



    /**
     * Collects title, message, labels and listeners. create() hands the builder to the TipDlg
     * constructor, and onCreate applies it when the dialog is first created.
     */
    public static class Builder {

        Context context;
        String title;
        String msg;
        String leftText;
        String rightText;
        DialogInterface.OnClickListener leftOnClick;
        DialogInterface.OnClickListener rightOnClick;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * Right maps to the btNo button and left to the btYes button in onCreate.
         */
        public Builder setRightOnClickListener(String text, DialogInterface.OnClickListener onClickListener) {
            this.rightText = text;
            this.rightOnClick = onClickListener;
            return this;
        }

        public Builder setLeftOnClickListener(String text, DialogInterface.OnClickListener onClickListener) {
            this.leftText = text;
            this.leftOnClick = onClickListener;
            return this;
        }




        /**
         * Each call builds a new dialog that shares this Builder, so setter calls made before the
         * dialog is first shown still take effect.
         */
        public TipDlg create() {
            return new TipDlg(context, this);
        }
    }
}
