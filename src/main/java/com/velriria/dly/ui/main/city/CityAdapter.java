/*
 * Feeds city entries into an indexed, letter-grouped list, inflating one layout for group title
 * rows and another for city rows. The list library calls the create and bind methods. Each city
 * row gets a background that marks it when its id equals the id of currentCity, which the
 * notifyDataSetChanged(City) overload sets before rebinding all rows.
 */
package com.velriria.dly.ui.main.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriria.dly.R;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityResult.City> {
    private LayoutInflater mInflater;
    /**
     * Null until the overload below sets it; while it or its id is null, no row is marked.
     */
    CityResult.City currentCity;

    /**
     * Stores the city first, so the full rebind that follows compares every row against it.
     */
    public void notifyDataSetChanged(CityResult.City city){
        this.currentCity=city;
        notifyDataSetChanged();
    }
    public CityAdapter(Context context) {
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
        final IndexVH indexVH = (IndexVH) holder;

        indexVH.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityResult.City city) {
        ContentVH contentVH = (ContentVH) holder;
        contentVH.tv.setText(city.getCity_name());
        // Both branches set a background because holders are recycled: without the else, a row
        // reused for another city would keep the marked colour. Integer equals compares values, so
        // id 5 matches 5 even across separate boxed objects.
        if(this.currentCity!=null&&this.currentCity.city_id!=null&&this.currentCity.city_id.equals(city.getCity_id())){
            contentVH.tv.setBackgroundResource(R.color.divider);
        }else{
            contentVH.tv.setBackgroundResource(R.color.white);
        }
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        private TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.titleTv);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        private TextView tv;

        public ContentVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.contentTv);
        }
    }
}
