/*
 * Centered input dialog with one text field and two buttons. By default the yes button hands the
 * field's text to OnEditListener and dismisses, and the no button just dismisses. When the dialog
 * is built through Builder, the builder's click listeners replace those defaults and receive this
 * dialog plus the clicked view's id, and its texts relabel the buttons. The width is fitted to the
 * host Activity's screen each time the dialog attaches to a window.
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
import android.widget.EditText;

import com.alvinex.core.utils.EditUtils;
import com.alvinex.core.utils.ViewUtil;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class EditDlg extends Dialog {

    /**
     * Must be an Activity, because onAttachedToWindow casts it to read the screen size.
     */
    Context context;
    /**
     * Set only by the first constructor. When it is null, the yes button just dismisses.
     */
    OnEditListener onEditListener;

    public EditDlg(Context context, OnEditListener onEditListener) {
        super(context, R.style.MyDialog);
        this.onEditListener = onEditListener;
        this.context = context;
    }

    /**
     * Optional overrides for the button actions and labels, read in onCreate.
     */
    Builder builder;

    public EditDlg(Context context,  Builder builder) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.builder = builder;
    }

    public EditDlg(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected EditDlg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Display display = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams params = this.getWindow().getAttributes(); //获取对话框当前的参数值
        // Example: on a 1080 px wide screen where 100 dp is 300 px, the dialog is 780 px wide.
        params.width = display.getWidth() - ViewUtil.dip2px(100); //宽度为屏幕宽度减去100dp
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dlg_edit);
        EditText etContent = findViewById(R.id.etContent);
        RTextView btYes = findViewById(R.id.btYes);
        RTextView btNo = findViewById(R.id.btNo);


        // The defaults are wired first so that the builder block below can replace them one button
        // at a time.
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (onEditListener != null) onEditListener.onFinishListener(EditUtils.string(etContent));
                dismiss();
            }
        });

        btNo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              dismiss();
            }
        });


        // Builder dialogs never get an OnEditListener, so without leftOnClick the yes button only
        // dismisses.
        if (builder != null) {
            if (builder.leftOnClick != null) {
                btYes.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // This replaces the default and does not dismiss, so the callback has to
                        // call dismiss on the dialog it receives to close it. The second argument
                        // is the view id, not a DialogInterface button constant.
                        builder.leftOnClick.onClick(EditDlg.this, v.getId());
                    }
                });
            }

            if (builder.rightOnClick != null) {
                btNo.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        builder.rightOnClick.onClick(EditDlg.this, v.getId());
                    }
                });
            }

            // A null label keeps the text from the layout.
            if (builder.leftText != null) {
                btYes.setText(builder.leftText);
            }

            if (builder.rightText != null) {
                btNo.setText(builder.rightText);
            }

        }

    }



    /**
     * Collects labels and listeners. create() passes the builder to the EditDlg constructor so
     * that onCreate can read them, and each setter returns this for chaining.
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
         * Text and listener are stored together. Passing null for either keeps that part's
         * default: the layout label or the dismiss handler.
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




        public EditDlg create() {
            return new EditDlg(context, this);
        }
    }




    /**
     * Receives the field's text when the default yes button is tapped.
     */
    public interface OnEditListener{ void onFinishListener(String text);}
}
