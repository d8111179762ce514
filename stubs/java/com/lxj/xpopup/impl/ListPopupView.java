// Stand-in for the XPopup library (com.lxj.xpopup): only what the app calls.
package com.lxj.xpopup.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A dialog with an optional title and a list of strings. Tapping a row closes the dialog and
 * hands the row's position and text to the listener.
 */
public abstract class ListPopupView {

    final Context context;
    final String title;
    final String[] data;
    final OnSelectListener selectListener;
    /**
     * A layout of the caller's own, 0 for the built-in one. It must hold a TextView with the id
     * android:id/title and a ListView with the id android:id/list.
     */
    int layoutId;

    Dialog dialog;

    ListPopupView(Context context, String title, String[] data, OnSelectListener selectListener) {
        this.context = context;
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    abstract int gravity();

    public void show() {
        View content;
        TextView tvTitle;
        ListView listView;
        if (layoutId != 0) {
            content = LayoutInflater.from(context).inflate(layoutId, null);
            tvTitle = content.findViewById(android.R.id.title);
            listView = content.findViewById(android.R.id.list);
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            int padding = dp(16);
            tvTitle = new TextView(context);
            tvTitle.setPadding(padding, padding, padding, padding / 2);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            layout.addView(tvTitle);
            listView = new ListView(context);
            layout.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = layout;
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(gravity());
        if (gravity() == Gravity.BOTTOM) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
