/*
 * List adapter for cinema rows. addCinemas appends a batch and clear empties the list, and each of
 * them notifies the view. getView binds one CinemaInfo to a row showing name, address, distance,
 * lowest fare and a schedule label. Rows are recycled through a view holder stored as the view's
 * tag, so every field is written on each bind to overwrite values left by the previous cinema.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.CinemaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CinemaListAdapter2 extends BaseAdapter {
    /**
     * Assigned from the context each time a new row has to be inflated.
     */
    LayoutInflater inflater = null;
    private Context context;
    /**
     * Backing list. It grows with each addCinemas call and is emptied only by clear.
     */
    private List<CinemaInfo> cinemas = new ArrayList();

    public CinemaListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * A null array is ignored and triggers no redraw. Duplicate cinemas are appended as given,
     * with no check against existing rows.
     */
    public void addCinemas(CinemaInfo[] cinemas) {
        if (cinemas != null) {
            Collections.addAll(this.cinemas, cinemas);
            this.notifyDataSetChanged();
        }

    }

    public void clear() {
        this.cinemas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cinemas.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cinemas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a particular cinema,
        // across clear and re-add.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CinemaViewHolder holder = new CinemaViewHolder();
        if (convertView == null) {
            this.inflater = LayoutInflater.from(this.context);
            // The row is inflated with a null parent, so the list's layout params are not applied
            // to its root view.
            convertView = this.inflater.inflate(R.layout.bd_film_cinema_listview_data_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_film_cinema_name);
            holder.address = (TextView) convertView.findViewById(R.id.tv_film_cinema_address);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_film_cinema_distance);
            holder.price = (TextView) convertView.findViewById(R.id.tv_film_cinema_price);
            holder.schedule = (TextView) convertView.findViewById(R.id.tv_film_cinema_qi);
            convertView.setTag(holder);
        } else {
            holder = (CinemaViewHolder) convertView.getTag();
        }

        CinemaInfo cinema = this.cinemas.get(position);
        // A null name or address clears any previous text in a recycled row.
        if (cinema.getCinemaName() != null) {
            holder.name.setText(cinema.getCinemaName());
        } else {
            holder.name.setText("");
        }

        // A missing or empty fare shows the placeholder 暂无价格 and hides the schedule label.
        // Otherwise the fare is prefixed with the yuan sign, for example ￥35.
        if (cinema.getLowestFare() != null && !cinema.getLowestFare().equals("")) {
            holder.price.setText("￥" + cinema.getLowestFare());
            holder.schedule.setVisibility(View.VISIBLE);
        } else {
            holder.price.setText("暂无价格");
            holder.schedule.setVisibility(View.GONE);
        }

        if (cinema.getAddress() != null) {
            holder.address.setText(cinema.getAddress());
        } else {
            holder.address.setText("");
        }

        // The distance string is parsed with Double.valueOf and treated as metres. For example,
        // 850 shows 850m, and 999.6 shows 1000m because it is still below 1000 before rounding.
        if (cinema.getDistance_() != null) {
            holder.distance.setVisibility(View.VISIBLE);
            Double distance = Double.valueOf(cinema.getDistance_());
            if (distance < 1000.0D) {
                String str = String.format("%.0f", distance);
                holder.distance.setText(str + "m");
            } else {
                // At 1000 or more the value is divided by 1000 and shown with one decimal, for
                // example 1234 shows 1.2Km and 15000 shows 15.0Km.
                String kmText = String.format("%.1f", distance / 1000.0D);
                holder.distance.setText(kmText + "Km");
            }
        } else {
            holder.distance.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the five TextViews of a row, so recycled views skip findViewById.
     */
    class CinemaViewHolder {
        TextView name;
        TextView address;
        TextView distance;
        TextView price;
        TextView schedule;

        CinemaViewHolder() {
        }
    }
}
