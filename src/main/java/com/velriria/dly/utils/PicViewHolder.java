/*
 * Holds the image view and the delete button of one picture item in a RecyclerView, looked up once
 * when the holder is created so that binding is cheap.
 */
package com.velriria.dly.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velriria.dly.R;

public class PicViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView btDelete;

    public PicViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the item layout lacks this id.
        imageView = itemView.findViewById(R.id.ivImage);
        btDelete = itemView.findViewById(R.id.btDelete);
    }
}
