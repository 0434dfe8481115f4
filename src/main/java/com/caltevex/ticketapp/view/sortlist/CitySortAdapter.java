/*
 * Shows the city list in the order it is given; it sorts nothing itself, so headers come out right
 * only if the list is already ordered by spelling. Section headers and the selection mark are
 * worked out for each row in getView. The selected id is kept as a string, so ids held as numbers
 * or as text compare equal, e.g. 12 and "12". Each header check scans the list from the start.
 */
package com.caltevex.ticketapp.view.sortlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Cities sorted by spelling; the first city of each initial shows the letter above it, and the
 * selected city is marked in red.
 */
public class CitySortAdapter extends BaseAdapter {

	private final Activity activity;
	private List<City> cities;
	private String selectedCityId = "-1";

	public CitySortAdapter(Activity activity, List<City> cities) {
		this.activity = activity;
		// A null list becomes empty so getCount and getView never see null.
		this.cities = cities == null ? new ArrayList<City>() : cities;
	}

	public void setCities(List<City> cities, int selectedCityId) {
		this.selectedCityId = String.valueOf(selectedCityId);
		updateList(cities);
	}

	public void updateList(List<City> cities) {
		this.cities = cities == null ? new ArrayList<City>() : cities;
		notifyDataSetChanged();
	}

	/** The city id as the model holds it (number or text). */
	public void setSelectedCity(Object cityId) {
		this.selectedCityId = String.valueOf(cityId);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private char sectionOf(int position) {
		String spell = cities.get(position).getSpell();
		// A missing or empty spelling goes under '#'; otherwise the uppercased first character,
		// which may be a digit or a symbol and then forms its own section.
		return spell == null || spell.length() == 0 ? '#' : spell.toUpperCase(Locale.getDefault()).charAt(0);
	}

	/** First position whose spelling starts with the letter, or -1. */
	public int getPositionForSection(char section) {
		// Uppercasing lets 'b' find the B section; -1 means no city starts with that letter, e.g.
		// an index entry with no cities.
		char upper = Character.toUpperCase(section);
		for (int i = 0; i < cities.size(); i++) {
			if (sectionOf(i) == upper) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.film_city_list_item, parent, false);
			holder = new ViewHolder();
			holder.catalogText = (TextView) convertView.findViewById(R.id.tv_film_city_list_item_catalog);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_film_city_list_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		City city = cities.get(position);
		char section = sectionOf(position);
		// Only the first row of a section shows the letter, which works only while the rows of
		// each section are next to each other.
		if (position == getPositionForSection(section)) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(String.valueOf(section));
		} else {
			holder.catalogText.setVisibility(View.GONE);
		}
		holder.nameText.setText(city.getCityName());
		// Both sides are compared as strings, matching how setCities and setSelectedCity store the
		// id.
		holder.nameText.setTextColor(selectedCityId.equals(String.valueOf(city.getCityId()))
				? 0xffee4e5c : 0xff333333);
		return convertView;
	}

	static class ViewHolder {
		TextView catalogText;
		TextView nameText;
	}
}
