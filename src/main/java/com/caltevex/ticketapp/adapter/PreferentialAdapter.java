/*
 * Lists promotions for an order, greying out any that cannot be used and marking at most one as
 * chosen. setSelection stores the chosen position together with the selectable and confirmed
 * flags; the mark is drawn only when all three agree, and that same getView pass reports the
 * PromoItem to the OnPreferentialSelectedListener. Usable rows get back the text colours captured
 * from their freshly inflated layout, so a recycled row loses the grey.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.PromoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreferentialAdapter extends BaseAdapter{

	Context context = null;
	LayoutInflater inflater = null;
	List<PromoItem> items = new ArrayList<PromoItem>();
	/**
	 * -1 marks no row.
	 */
	int selectedPosition = -1;
	boolean selectable = false;
	boolean confirmed = false;
	OnPreferentialSelectedListener listener;
	
	public PreferentialAdapter(Context c, OnPreferentialSelectedListener listener) {
		this.context = c;
		this.listener = listener;
	}
	
	public void addItems(PromoItem[] items) {
		if (items != null) {
			Collections.addAll(this.items, items);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * All three values are needed for a mark; setSelection(2, true, false), for example, draws no
	 * row as chosen.
	 */
	public void setSelection(int position, boolean selectable, boolean confirmed) {
		this.selectedPosition = position;
		this.selectable = selectable;
		this.confirmed = confirmed;
		notifyDataSetChanged();
	}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
    	PreferentialViewHolder holder = new PreferentialViewHolder();
        if (v == null) {
        	inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.dialog_submit_order_preferential_item, null);
            
            holder.title = (TextView)v.findViewById(R.id.tvPreName);
            holder.info = (TextView)v.findViewById(R.id.tvPreInfo);
            holder.button = (TextView)v.findViewById(R.id.tvPreBtn);
            // The layout's own colour lists are captured once per inflated row, before any grey is
            // applied, so usable items can restore them later.
            holder.titleColors = holder.title.getTextColors();
            holder.infoColors = holder.info.getTextColors();
            
            v.setTag(holder);
        }
        else {
            holder = (PreferentialViewHolder)v.getTag();
        }
        
        final PromoItem item = items.get(position);
        // A null name or description leaves the row's current text in place.
        if (item.getName() != null)
        	holder.title.setText(item.getName());
        if (item.getDesc() != null)
        	holder.info.setText(item.getDesc());
        // Unusable promotions get the grey colour on both lines.
        if (!item.isCanUse()) {
        	holder.title.setTextColor(context.getResources().getColor(R.color.new_text_color04));
        	holder.info.setTextColor(context.getResources().getColor(R.color.new_text_color04));
        }
        else {
        	holder.title.setTextColor(holder.titleColors);
        	holder.info.setTextColor(holder.infoColors);
        }
        // The listener fires inside getView, so it runs again each time the chosen row is redrawn,
        // such as after every notifyDataSetChanged, and can receive the same item several times.
        if (selectedPosition == position && selectable && confirmed) {
        	holder.button.setBackgroundResource(R.drawable.safe_selected_2);
        	if (listener != null) {
        		listener.onPreferentialSelected(item);
        	}
        }
        else {
        	holder.button.setBackgroundResource(R.drawable.safe_normal_2);
        }

        return v;
    }
    
    class PreferentialViewHolder {
    	TextView title;
    	TextView info;
    	TextView button;
    	ColorStateList titleColors;
    	ColorStateList infoColors;
    }
    
    public interface OnPreferentialSelectedListener {
    	void onPreferentialSelected(PromoItem item);
    }

}
