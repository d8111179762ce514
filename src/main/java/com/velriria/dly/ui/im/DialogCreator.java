/*
 * Builds a dialog without a title from dialog_logout_status, puts the message text in tvMsg and
 * wires both buttons to one listener. It returns the dialog unshown for the caller to show.
 */
package com.velriria.dly.ui.im;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velriria.dly.R;

/**
 * IM dialogs.
 */
public class DialogCreator {

    /**
     * A message with two buttons, jmui_commit_btn and jmui_cancel_btn, both handled by listener.
     */
    public static Dialog createLogoutStatusDialog(Context context, String msg, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logout_status, null);
        dialog.setContentView(view);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        view.findViewById(R.id.jmui_commit_btn).setOnClickListener(listener);
        // The dialog is not dismissed here; the shared listener has to tell the two buttons apart
        // by id and dismiss the dialog itself.
        view.findViewById(R.id.jmui_cancel_btn).setOnClickListener(listener);
        return dialog;
    }
}
