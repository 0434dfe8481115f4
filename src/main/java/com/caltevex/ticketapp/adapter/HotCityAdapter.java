/*
 * Shows city names in a grid. The first cell gets a white rectangle background, and every other
 * cell gets the background its layout came with. That default is read from the freshly inflated
 * view and kept in the holder, so a recycled cell that last held position 0 can be restored.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.CityInfo;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {

    private Context context;
    private List<CityInfo> cities;

    public HotCityAdapter(Context context, List<CityInfo> cities) {
        this.cities = cities;
        this.context = context;

    }

    @Override
    public int getCount() {
        // Both checks test the same thing, so this equals cities.size(); a null list throws.
        return cities.size() != 0 && !cities.isEmpty() ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityInfo cityInfo = cities.get(position);
        HotCityViewHolder hotCityViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_girdview_hotcity, parent, false);
            hotCityViewHolder = new HotCityViewHolder();
            // Captured before any background is changed, so it is the layout's own background.
            hotCityViewHolder.defaultBackground = convertView.findViewById(R.id.hotcity).getBackground();
            convertView.setTag(hotCityViewHolder);
        } else {
            hotCityViewHolder = (HotCityViewHolder) convertView.getTag();
        }

        // Looked up on every bind, not only on inflation.
        hotCityViewHolder.cityName = (TextView) convertView.findViewById(R.id.hotcity);
        hotCityViewHolder.cityName.setText(cityInfo.getCityName());
        // The size check always holds while a row is being bound, so only position 0 picks the
        // white background.
        if (cities.size() != 0 && position == 0) {
            hotCityViewHolder.cityName.setBackgroundResource(R.drawable.hotcity_rectage_bg_white);
        } else {
            hotCityViewHolder.cityName.setBackgroundDrawable(hotCityViewHolder.defaultBackground);
        }
        return convertView;
    }

    class HotCityViewHolder {
        TextView cityName;
        Drawable defaultBackground;
    }
}
