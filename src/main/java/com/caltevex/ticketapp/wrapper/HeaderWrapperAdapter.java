/*
 * Passes every adapter call straight to a wrapped adapter, and watches that adapter so each change
 * or invalidation is announced again to this wrapper's own observers and then updates the footer
 * of the list set through setListView. If no list has been set, or the list is neither load-more
 * type, only the announcement happens.
 */
package com.caltevex.ticketapp.wrapper;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.AbsListView;

import com.caltevex.ticketapp.widget.LoadMoreListView;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

/**
 * Puts an adapter into a list or grid: every call goes to the wrapped adapter, and after each
 * change of its data a load-more list's footer is hidden again (and dropped while the list is
 * empty).
 */
public class HeaderWrapperAdapter extends BaseAdapter {

	private final BaseAdapter adapter;
	private AbsListView listView;

	public HeaderWrapperAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// This wrapper's observers hear first, so the list already has the new count when
				// its footer is checked.
				notifyDataSetChanged();
				updateFooter();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
				updateFooter();
			}
		});
	}

	public void setListView(AbsListView listView) {
		this.listView = listView;
	}

	private void updateFooter() {
		// PullRefreshAndLoadMoreListView is tested first, so if it extends LoadMoreListView it
		// still never takes the second branch.
		if (listView instanceof PullRefreshAndLoadMoreListView) {
			((PullRefreshAndLoadMoreListView) listView).hideFooterIfEmpty();
		} else if (listView instanceof LoadMoreListView) {
			((LoadMoreListView) listView).updateFooterVisibility();
		}
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}
}
