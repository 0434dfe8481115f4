/*
 * Selecting a session cell rebinds the grid with that position marked as selected and stores it as
 * selectedIndex. A session with zero tickets, or with a nonzero status, toasts why it can't be
 * bought, yet the selection stays. Both toasts appear when both conditions hold.
 */
package com.caltevex.ticketapp.palace;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.util.ToastUtil;

class SessionItemClickListener implements AdapterView.OnItemClickListener {
	final PalaceSessionActivity activity;

	SessionItemClickListener(PalaceSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setSessionsAndSelection(activity.sessionList, position);
        activity.gridView.setAdapter(activity.adapter);
        activity.selectedIndex = position;
		if (activity.sessionList.get(position).getNum() == 0) {
			ToastUtil.show("当天的票数为0张不支持购票");
		}
		if (activity.sessionList.get(position).getStatus() != 0) {
			ToastUtil.show("当天闭馆不支持购票");
		}
	}
}
