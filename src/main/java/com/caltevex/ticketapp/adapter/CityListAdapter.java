/*
 * Lists cities sorted by letter, with a catalog header above the first city of each letter and the
 * chosen site highlighted. getSectionForPosition turns a city's sort letter into the code of its
 * upper-cased first character, and getPositionForSection scans for the first city with that code;
 * getView compares the two to decide whether a row starts a letter group. The selected site id,
 * set through any of the three setters, marks the row whose CityInfo site id matches, and each
 * setter refreshes the list.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.CityInfo;

import java.util.List;
import java.util.Locale;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	
	private Context context;
	private List<CityInfo> cities = null;
    /**
     * -1 until a site is chosen; it marks no row unless some city has site id -1.
     */
    private int selectedSiteId = -1;

	public CityListAdapter(Context context, List<CityInfo> cities) {
		this.context = context;
		this.cities = cities;
	}
	
	public void setCities(List<CityInfo> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

    public void setSelectedSiteId(int siteId) {
        this.selectedSiteId = siteId;
        notifyDataSetChanged();
    }

    public void setCitiesAndSelection(List<CityInfo> cities, int siteId) {
        this.cities = cities;
        this.selectedSiteId = siteId;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		// A null list counts as empty, so the list never asks getView for rows.
		return (this.cities == null || this.cities.size() <= 0) ? 0 : this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CityViewHolder holder;
		CityInfo city = this.cities.get(position);
		
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sortcity_homepage, null);
			holder.catalogText = (TextView)convertView.findViewById(R.id.tv_citylist_catalog);
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_citylist_name);
			holder.selectedIcon = (ImageView)convertView.findViewById(R.id.iv_citylist_selected);
			holder.background = (RelativeLayout)convertView.findViewById(R.id.rl_citylist_bg);
			convertView.setTag(holder);
		}
		else {
			holder = (CityViewHolder)convertView.getTag();
		}
		
		int section = getSectionForPosition(position);
		// Same element as city above, fetched a second time.
		CityInfo cityItem = this.cities.get(position);
		// The header shows only on the first city with this letter: sort letters a, b, b give
		// headers A and B on rows 0 and 1, and row 2 hides its header. The list has to be ordered
		// by letter for each letter to form one group.
		if (position == getPositionForSection(section)) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(city.getSortLetter().toUpperCase(Locale.getDefault()).substring(0, 1));
		}
		else {
			holder.catalogText.setVisibility(View.GONE);
		}
        // Both the icon and the background are set on every bind, so a recycled row loses an
        // earlier highlight.
        if (this.selectedSiteId == cityItem.getSiteId()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.color.new_title_bg_select_color);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.color.new_title_bg_color);
        }
		holder.nameText.setText(cityItem.getCityName());

		return convertView;
	}
	
	static final class CityViewHolder {
		TextView catalogText;
		TextView nameText;
		ImageView selectedIcon;
		RelativeLayout background;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section number is the character code itself, so sort letter "b" becomes 'B', which
		// is 66; an empty sort letter throws from charAt(0).
		return cities.get(position).getSortLetter().toUpperCase(Locale.getDefault()).charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {

		// A linear scan, so each header check in getView can walk the whole list; -1 means no city
		// has that letter.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = cities.get(i).getSortLetter();
			char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public Object[] getSections() {
		// No section labels are supplied; only the mapping between positions and sections is
		// provided.
		return null;
	}
	
}
