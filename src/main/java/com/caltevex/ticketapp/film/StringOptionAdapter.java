/*
 * Lists the caller's string options in the shared cinema row layout. The row at selectedPosition
 * is marked only by text colour and clickability, without icon or background changes.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

public class StringOptionAdapter extends BaseAdapter {

    Context context = null;
    /**
     * Defaults to 0, so the first option is marked until setSelectedPosition is called.
     */
    private int selectedPosition;
    private String[] options;

    public StringOptionAdapter(Context context, String[] options) {
        this.context = context;
        this.options = options;
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the option string, so a caller wanting the label
        // must index its own array.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StringOptionViewHolder holder = new StringOptionViewHolder();
        // The row layout has a sign icon, but this holder keeps only the name text and the row
        // container.
        if (convertView == null) {
            // 获得布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.bd_film_cinema_listview_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.areaLayout = (RelativeLayout) convertView.findViewById(R.id.rl_quyu);
            convertView.setTag(holder);
        } else {
            holder = (StringOptionViewHolder) convertView.getTag();
        }
        holder.nameText.setText(options[position]);

        // The selected row's container becomes clickable and every other row's does not, reset on
        // each call because views are recycled.
        if (selectedPosition == position) {
            holder.areaLayout.setClickable(true);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.new_title_bg));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
            holder.areaLayout.setClickable(false);
        }

        return convertView;
    }

    class StringOptionViewHolder {
        RelativeLayout areaLayout;
        TextView nameText;
    }
}
