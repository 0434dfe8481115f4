/*
 * Binds a list of CircularProduct2 entries to rows that show a venue city name and a begin date,
 * recycling row views through a holder stored in the view tag. Each bind attaches a fresh
 * AddressItemClickListener carrying the row's position, which forwards taps to the
 * OnAddressClickListener set through setItemClickListener.
 */
package com.caltevex.ticketapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.CircularProduct2;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.RippleView;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows, so getView is never asked for an entry.
     */
    List<CircularProduct2> addresses;

    LayoutInflater inflater = null;

    OnAddressClickListener listener = null;

    /**
     * Receives the adapter position of the tapped row, not the entry itself.
     */
    public interface OnAddressClickListener {
        void onAddressClick(int position);
    }

    public void setItemClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public AddressAdapter(List<CircularProduct2> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the entry, so callers read
        // addresses themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder = new AddressViewHolder();
        if (convertView == null) {
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.view_product_address, null);
            viewHolder.nameView = (MyFontTextView) convertView.findViewById(R.id.tv_address_name);
            viewHolder.rippleView = (RippleView) convertView.findViewById(R.id.ll);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_address_time);

            convertView.setTag(viewHolder);
        } else {
            // Recycled row: reuse the holder saved at inflation, so the child lookups above run
            // once per row view.
            viewHolder = (AddressViewHolder) convertView.getTag();
        }

        CircularProduct2 product = addresses.get(position);
        // The city JX name wins when present; null or empty falls back to the venue's plain city.
        if (product.getVenue().getCityJxName() == null
                || "".equals(product.getVenue().getCityJxName())) {
            viewHolder.nameView.setText(product.getVenue().getCity());
        } else {
            viewHolder.nameView.setText(product.getVenue().getCityJxName());
        }

        viewHolder.timeView.setText(product.getBeginDate());
        // A new listener is set on every bind so a recycled row reports its current position
        // instead of the one it was first created for.
        viewHolder.rippleView.setOnClickListener(new AddressItemClickListener(this, position));
        return convertView;
    }

    class AddressViewHolder {
        MyFontTextView nameView;
        TextView timeView;
        RippleView rippleView;
    }
}
