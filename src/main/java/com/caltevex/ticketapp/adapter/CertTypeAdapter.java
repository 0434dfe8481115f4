/*
 * Shows certificate-type names as list rows, reusing a city-item layout. Each row gets a 40 dp
 * height when first inflated, and every bind sets the name and an 80 by 40 dp background. The view
 * and holder are fields, so they always refer to the row bound last.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ScreenUtil;

public class CertTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * This default is replaced by the constructor argument, so passing null leaves getCount
     * throwing.
     */
    String[] items = {"身份证", "护照"};
    private View view;
    private CertTypeViewHolder holder;

    public CertTypeAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the name, so a caller that wants the text must index the array
        // itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new CertTypeViewHolder();
            view = View.inflate(context, R.layout.citiy_item, null);
            // The width wraps content and the height is 40 dp converted to pixels for the device
            // density. This is set only on fresh inflation, and recycled rows keep it.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(context, 40));
            view.setLayoutParams(params);
            holder.background = (RelativeLayout) view.findViewById(R.id.rl_city_item_bg);
            holder.nameText = (TextView) view.findViewById(R.id.tv_city_item_name);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.iv_city_item_selected);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CertTypeViewHolder) view.getTag();
        }
        holder.nameText.setText(items[position]);
        // Reapplied on every bind with new 80 by 40 dp params.
        holder.background.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.dip2px(context, 80), ScreenUtil.dip2px(context, 40)));
        return view;
    }

    class CertTypeViewHolder {
        TextView nameText;
        RelativeLayout background;
        ImageView selectedIcon;
    }
}
