/*
 * Backs a list of cinema areas, one row per AreaInfo, and marks one row as selected with text
 * colour, a sign icon, a background and clickability. The selection lives in selectedPosition,
 * which setSelectedPosition moves. On the first getView call only, the row may instead be picked
 * from filterKeyword, so setFilterKeyword must run before the list first draws to have any effect.
 * Rows reuse recycled views through a holder stored as the view tag.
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
import com.caltevex.ticketapp.model.AreaInfo;

import java.util.List;

public class CinemaAreaAdapter extends BaseAdapter {

    Context context = null;
    /**
     * Stays true until the first getView call, which runs the keyword search once and then clears
     * it.
     */
    private boolean initialized = true;
    /**
     * Starts at 0, so the first area is highlighted unless setSelectedPosition or the keyword
     * search changes it.
     */
    private int selectedPosition;
    private List<AreaInfo> areas;
    String filterKeyword;

    public CinemaAreaAdapter(Context context, List<AreaInfo> infoList) {
        this.context = context;
        this.areas = infoList;
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
        this.notifyDataSetChanged();
    }

    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CinemaAreaViewHolder holder = new CinemaAreaViewHolder();
        // A recycled view already carries its holder in its tag, so lookups by id happen only for
        // newly inflated rows.
        if (convertView == null) {
            // 获得布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.bd_film_cinema_listview_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.signImage = (ImageView) convertView.findViewById(R.id.lv_sign);
            holder.areaLayout = (RelativeLayout) convertView.findViewById(R.id.rl_quyu);
            convertView.setTag(holder);
        } else {
            holder = (CinemaAreaViewHolder) convertView.getTag();
        }
        //获取当前位置区域信息
        AreaInfo info = areas.get(position);
        //名称
        holder.nameText.setText(info.getAreaName());

        // Picks the first area whose name contains the keyword and stops there; with a null
        // keyword or no match, selectedPosition keeps its value. Example: names [All, East, West]
        // with keyword "West" give selectedPosition 2.
        if (initialized) {
            for (int i = 0; i < areas.size(); ++i) {
                if (filterKeyword != null && areas.get(i).getAreaName().contains(filterKeyword)) {
                    selectedPosition = i;
                    break;
                }
            }
            initialized = false;
        }
        // Both branches set all four properties because a recycled view may still show the other
        // state from its previous row.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.new_title_bg));
            holder.signImage.setVisibility(View.VISIBLE);
            holder.areaLayout.setClickable(true);
            holder.areaLayout.setBackground(context.getResources().getDrawable(R.drawable.area_selcet_selected));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
            holder.signImage.setVisibility(View.GONE);
            holder.areaLayout.setClickable(false);
            holder.areaLayout.setBackground(context.getResources().getDrawable(R.drawable.area_selcet_unselect));
        }

        return convertView;
    }

    class CinemaAreaViewHolder {
        RelativeLayout areaLayout;
        ImageView signImage;
        TextView nameText;
    }
}
