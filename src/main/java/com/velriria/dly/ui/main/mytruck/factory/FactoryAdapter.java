/*
 * Binds Factory rows and index-letter titles for the indexed list in FactoryActivity, inflating
 * city_title and city_content views. A row whose t_id matches currentFactory gets the divider
 * colour as a highlight, and every other row is reset to white. currentFactory is set through
 * notifyDataSetChanged(Factory).
 */
package com.velriria.dly.ui.main.mytruck.factory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriria.dly.R;

import me.yokeyword.indexablerv.IndexableAdapter;

public class FactoryAdapter extends IndexableAdapter<FactoryResult.Factory> {
    private LayoutInflater mInflater;
    FactoryResult.Factory currentFactory;

    /**
     * Stores the factory to highlight and redraws all rows; passing null clears the highlight.
     */
    public void notifyDataSetChanged(FactoryResult.Factory factory) {
        currentFactory = factory;
        notifyDataSetChanged();
    }

    public FactoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.city_title, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.city_content, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FactoryResult.Factory entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tv.setText(entity.getT_name());
        // Ids are compared with equals rather than == because they are boxed Integers, and two
        // null ids count as a match. The else branch must reset the colour because row views are
        // recycled.
        if (currentFactory != null && (currentFactory.getT_id() == null
                ? entity.getT_id() == null
                : currentFactory.getT_id().equals(entity.getT_id()))) {
            vh.tv.setBackgroundResource(R.color.divider);
        } else {
            vh.tv.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Holder for a letter title row; its layout must contain titleTv.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.titleTv);
        }
    }

    /**
     * Holder for a factory row; its layout must contain contentTv.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv;

        public ContentVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.contentTv);
        }
    }

}
