/*
 * Shows a grid of picked images followed by one extra cell that opens the image picker, and keeps
 * the picks in a single list. The item count is the list size plus one, so onBindViewHolder finds
 * the add cell by comparing the position with the list size. Tapping a delete badge removes that
 * image and redraws every cell. Tapping the add cell configures the picker singleton and starts
 * ImageGridActivity for a result on the hosting activity. getSelect returns the same list instance
 * the adapter edits.
 */
package com.velriria.dly.ui.main.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvinex.core.utils.ImageUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velriria.dly.R;
import com.velriria.dly.utils.PicViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NineAdapter extends RecyclerView.Adapter {

    /**
     * Public and mutable; the second constructor adopts the caller's list instance, so removals
     * made here are seen by whoever passed it in.
     */
    public ArrayList<ImageItem> selectPicList = new ArrayList<>();

    Activity mContext;

    /**
     * The hosting activity receives the picker's result under this request code.
     */
    static final int REQUEST_IMAGE = 2000;

    public NineAdapter(Activity context) {
        this.mContext = context;
    }

    public NineAdapter(Activity context, ArrayList<ImageItem> selectPicList) {
        this.mContext = context;
        this.selectPicList = selectPicList;
    }

    public void addData() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout params of item_pic_sq are
        // not resolved against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_pic_sq, null);

        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        PicViewHolder picHolder = (PicViewHolder) holder;
        ImageView imageView = picHolder.imageView;
        ImageView btDelete = picHolder.btDelete;
        // the extra last cell is the "add picture" button
        if (position == selectPicList.size()) {
            imageView.setImageResource(R.mipmap.add002);
            btDelete.setVisibility(View.GONE);
        } else {
            ImageUtil.load(mContext, selectPicList.get(position).path, imageView);
            btDelete.setVisibility(View.VISIBLE);
        }

        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by element, not by index: with [a, b, c], tapping b's badge at position
                // 1 leaves [a, c], and notifyDataSetChanged rebinds all cells so the later ones
                // shift down.
                selectPicList.remove(selectPicList.get(position));
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selectPicList.size()) {

                    // The picker is a shared singleton, so its settings are applied again on every
                    // tap: no cropping, camera tile shown, multi-select of up to 3 images.
                    ImagePicker.getInstance().setCrop(false);
                    ImagePicker.getInstance().setShowCamera(true);
                    ImagePicker.getInstance().setSelectLimit(3);
                    ImagePicker.getInstance().setMultiMode(true);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ImageGridActivity.class);
                    intent.putExtra("IMAGES", selectPicList);
                    mContext.startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
    }

    public List<ImageItem> getSelect() {
        return selectPicList;
    }

    @Override
    public int getItemCount() {
        // The +1 is the add cell, so an empty list still shows that one cell.
        return selectPicList.size() + 1;
    }
}
