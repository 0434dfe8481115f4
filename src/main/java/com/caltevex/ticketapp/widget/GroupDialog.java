/*
 * List dialog, full screen width, that shows one ticket time group: its date and time in a heading
 * and its individual times in a list. Group data may arrive before or after the views exist.
 * setGroupInfo stores it and fills only the views that onCreate has already built, and onCreate
 * replays a stored group. showAtGravity places the window before showing it, and the cancel icon
 * cancels the dialog.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.GroupTicketAdapter;
import com.caltevex.ticketapp.model.TicketTimeGroup;

import java.util.ArrayList;

public class GroupDialog extends Dialog {

	private ImageView ivCancel;
	private ListView listView;
	private GroupTicketAdapter adapter;
	private Context context;
	private TextView tvDate;
	private ArrayList<String> eachTimes;
	private TicketTimeGroup group;

	public GroupDialog(Context context) {
		super(context, R.style.ListDialog);
		this.context = context;
	}

	public void setFullWidth() {
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void showAtGravity(int gravity) {
		getWindow().setGravity(gravity);
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_dialog);
		setFullWidth();
		ivCancel = (ImageView) findViewById(R.id.iv_cancel_roup_dialog);
		tvDate = (TextView) findViewById(R.id.tv_group_dialog_date);
		listView = (ListView) findViewById(R.id.listview_group_dialog);
		adapter = new GroupTicketAdapter();
		listView.setAdapter(adapter);
		if(group != null){
			setGroupInfo(group);
		}
		ivCancel.setOnClickListener(new GroupDialogCancelListener(this));
	}

	/**
	 * Before onCreate, adapter and tvDate are still null, so the group is only stored; onCreate
	 * applies it once the views exist.
	 */
	public void setGroupInfo(TicketTimeGroup group){
		this.group = group;
		// A null group throws here.
		eachTimes = group.getEachtimes();
		if(adapter != null){
			adapter.setItems(eachTimes);
			adapter.notifyDataSetChanged();
		}
		if(tvDate != null){
			String date = group.getTime();
			// The time needs a space followed by at least hours and minutes joined by ':',
			// otherwise indexing throws. Seconds are dropped, so a time ending in 19:30:00 shows
			// 19:30.
			String[] dateArray = date.split(" ");
			String[] timeArray = dateArray[1].split(":");
			String times = dateArray[0] + " " + timeArray[0] + ":" + timeArray[1];
			tvDate.setText(times);
		}
	}
	
}
