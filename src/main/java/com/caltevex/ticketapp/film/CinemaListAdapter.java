/*
 * Supplies cinema rows to a list view from an in-memory list. Callers fill the list with
 * addCinemas and empty it with clear, and both notify the view to redraw. getView reuses row views
 * through a holder kept in the view's tag and falls back to defaults when the name, fare, address
 * or distance is missing. Distances under 1000 print in metres and larger ones in kilometres.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.CinemaInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CinemaListAdapter extends BaseAdapter
{
    private Context context;
    LayoutInflater inflater = null;
    /**
     * Public so other classes can read the current rows; a change made to this list directly does
     * not call notifyDataSetChanged.
     */
    public List<CinemaInfo2> cinemas = new ArrayList<CinemaInfo2>();

    public CinemaListAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * A null array is ignored. Otherwise the cinemas are appended after the existing rows rather
     * than replacing them, so a fresh result needs clear first.
     */
    public void addCinemas(CinemaInfo2[] cinemas)
    {
        if (cinemas != null)
        {
            Collections.addAll(this.cinemas, cinemas);
            notifyDataSetChanged();
        }
    }

    public void clear()
    {
        this.cinemas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return cinemas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return cinemas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CinemaViewHolder holder = new CinemaViewHolder();

        // A newly inflated row caches its five text views in a holder through setTag, and a
        // recycled row gets that holder back from getTag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.bd_film_search_listview_data_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_film_search_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_film_search_address);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_film_search_price);
            holder.qiView = (TextView) convertView.findViewById(R.id.tv_film_search_qi);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_film_search_distance);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CinemaViewHolder) convertView.getTag();
        }
        // Each view is rewritten in both branches below, so a recycled row does not keep text or
        // visibility from the cinema it showed before.
        CinemaInfo2 cinema = cinemas.get(position);
        if (cinema.getCinemaName() != null)
        {
            holder.nameView.setText(cinema.getCinemaName());
        }
        else
        {
            holder.nameView.setText("");
        }
        // A fare of null or "" counts as missing, which shows the placeholder text and hides
        // qiView. Otherwise the fare follows the yen sign, e.g. "￥35".
        if ((cinema.getLowestFare()) != null && !(cinema.getLowestFare()).equals(""))
        {
            holder.priceView.setText("￥" + cinema.getLowestFare());
            holder.qiView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.priceView.setText("暂无价格");
            holder.qiView.setVisibility(View.GONE);
        }
        if (cinema.getAddress() != null)
        {
            holder.addressView.setText(cinema.getAddress());
        }
        else
        {
            holder.addressView.setText("");
        }
        if (cinema.getDistance() != null)
        {
            // 回收的视图可能已被隐藏
            holder.distanceView.setVisibility(View.VISIBLE);
            Double distances = Double.valueOf(cinema.getDistance());
            // Example: 850 gives "850m", and 1234 becomes 1.234 km, printed "1.2Km". The test runs
            // before rounding, so 999.6 prints as "1000m".
            if (distances < 1000)
            {
                String distance = String.format("%.0f", distances);
                holder.distanceView.setText(distance + "m");

            }
            else
            {
                Double km = distances / 1000;
                String distance = String.format("%.1f", km);
                holder.distanceView.setText(distance + "Km");
            }
        }
        else
        {
            holder.distanceView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class CinemaViewHolder
    {
        TextView nameView;
        TextView addressView;
        TextView priceView;
        TextView qiView;
        TextView distanceView;
    }
}
