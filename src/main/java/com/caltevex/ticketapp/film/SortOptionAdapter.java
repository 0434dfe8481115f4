/*
 * Backs a fixed list of three sort choices built in the constructor (lowest price, nearest, most
 * sessions left). The row at selectedPosition is highlighted with text colour, a sign icon and a
 * background. It inflates the same row layout and ids as CinemaAreaAdapter, but does not change
 * clickability and has no keyword search.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

import java.util.ArrayList;
import java.util.List;

public class SortOptionAdapter extends BaseAdapter {

    Context context = null;
    private boolean initialized = true;
    /**
     * Defaults to 0, so the lowest-price option starts highlighted.
     */
    private int selectedPosition;
    private List<String> options;

    public SortOptionAdapter(Context context) {
        this.context = context;
        options = new ArrayList<>();
        options.add("票价最低");
        options.add("离我最近");
        options.add("剩余场次最多");
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
        // Redraws at once so the highlight follows the new choice.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SortOptionViewHolder holder = new SortOptionViewHolder();
        // New rows are inflated and their views cached in the tag; recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            // 获得布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.bd_film_cinema_listview_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.signImage = (ImageView) convertView.findViewById(R.id.lv_sign);
            holder.areaLayout = (RelativeLayout) convertView.findViewById(R.id.rl_quyu);
            convertView.setTag(holder);
        } else {
            holder = (SortOptionViewHolder) convertView.getTag();
        }
        holder.nameText.setText(options.get(position));

        // Both branches set every property because the view may be recycled from a row in the
        // other state.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.new_title_bg));
            holder.signImage.setVisibility(View.VISIBLE);
            holder.areaLayout.setBackground(context.getResources().getDrawable(R.drawable.area_selcet_selected));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
            holder.signImage.setVisibility(View.GONE);
            holder.areaLayout.setBackground(context.getResources().getDrawable(R.drawable.area_selcet_unselect));
        }

        return convertView;
    }

    class SortOptionViewHolder {
        RelativeLayout areaLayout;
        ImageView signImage;
        TextView nameText;
    }

}
