/*
 * Drives an expandable list of performance sessions, each group a date and time header whose
 * single child is a grid of ticket prices. getChildView builds a new PriceAdapter for the group's
 * prices on every bind and attaches a PriceClickListener, which writes the chosen group and child
 * back into the package-visible fields here and notifies the OnPriceSelectListener. Until the user
 * picks a price, each grid is put into the PriceAdapter's focus mode for its group; afterwards
 * only the recorded group receives setFocus. setGroups has to be called before the list asks for
 * groups, since the array starts null.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.PerformanceInfo;
import com.caltevex.ticketapp.model.PlayPriceInfo;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.MyGridView;

public class SessionAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private Context context;
	PerformanceInfo[] groups;
	OnPriceSelectListener priceListener;
	OnSessionExpandListener sessionListener;
	/**
	 * Written by PriceClickListener; -1 until a price is picked.
	 */
	int selectedChild = -1;
	int selectedGroup = -1;
	/**
	 * Passed unchanged, with serverTime, to each PriceAdapter.
	 */
	private int selectedPosition = -1;
	private long serverTime;
	boolean userSelected = false;
	
	public SessionAdapter(Context context, OnPriceSelectListener listener, int selectedPosition, long serverTime, OnSessionExpandListener sessionListener) {
		
		this.context = context;
		this.priceListener = listener;
		this.selectedPosition = selectedPosition;
		this.serverTime = serverTime;
		this.sessionListener = sessionListener;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setGroups(PerformanceInfo[] groups) {
		// No refresh is requested here.
		this.groups = groups;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups[groupPosition].getPrices()[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each session has exactly one child, the whole price grid, so the list only asks for
		// child 0 and getChild returns the group's first price.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.item_session_group, parent, false);
			holder.title = (TextView)convertView.findViewById(R.id.tvSession);
			holder.icon = (ImageView)convertView.findViewById(R.id.ivSession);
			convertView.setTag(holder);
		}
		else {
			holder = (GroupViewHolder)convertView.getTag();
		}
		
		if (isExpanded) {
			// Fires on every redraw of an expanded header, not only when it opens, so
			// sessionListener must be non-null and can see the same group repeatedly.
			sessionListener.onSessionExpanded(groupPosition);
			holder.icon.setBackgroundResource(R.drawable.icon_down);
		}
		else {
			holder.icon.setBackgroundResource(R.drawable.icon_up);
		}
		// The title joins date, week day and time with spaces. Date D, week day W and time T give
		// "D W  T", with two spaces before the time. If every part is empty, the title is
		// cleared.
		String dateStr = "";
		if (groups[groupPosition].getDate() != null) {
			// If getWeekDay gives an empty string, the week day is dropped, so date D and time T
			// give "D  T".
			dateStr = DateUtil.getWeekDay(groups[groupPosition].getDate());
		}
		
		if (groups[groupPosition].getDate() != null && !"".equals(groups[groupPosition].getDate())) {
			if (!dateStr.equals("")) {
				dateStr = groups[groupPosition].getDate() + " " + dateStr + " ";
            } else {
            	dateStr = groups[groupPosition].getDate() + " ";
            }
        }
        if (groups[groupPosition].getTime() != null && !"".equals(groups[groupPosition].getTime())) {
        	dateStr += " " + groups[groupPosition].getTime();
        }
		// With no date and a time T the title is " T", with a leading space.
		if (!dateStr.equals("")) {
			holder.title.setText(dateStr);
		} else {
			holder.title.setText("");
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.item_session, parent, false);
			holder.priceGrid = (MyGridView)convertView.findViewById(R.id.priceGridView);
			convertView.setTag(holder);
		}
		else {
			holder = (ChildViewHolder)convertView.getTag();
		}
		// A new PriceAdapter is made on each bind, so focus cannot persist inside it and is
		// rebuilt every time from selectedGroup and selectedChild.
		final PriceAdapter adapter = new PriceAdapter(context, groups[groupPosition].getPrices(), selectedPosition, serverTime);
		holder.priceGrid.setAdapter(adapter);
		if (!userSelected) {
			adapter.setFocusMode(groupPosition);
		}
		if (selectedGroup == groupPosition) {
			adapter.setFocus(selectedChild, selectedGroup);
			adapter.notifyDataSetChanged();
		}
		holder.priceGrid.setOnItemClickListener(new PriceClickListener(this, adapter, groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable rows; taps are handled by the grid's own item listener.
		return false;
	}
	
	class GroupViewHolder {
		TextView title;
		ImageView icon;
	}
	
	class ChildViewHolder {
		MyGridView priceGrid;
	}
	
	public interface OnPriceSelectListener {
		
		void onPriceSelected(PlayPriceInfo price);
	}
	
	public interface OnSessionExpandListener {
		
		void onSessionExpanded(int groupPosition);
	}

}
