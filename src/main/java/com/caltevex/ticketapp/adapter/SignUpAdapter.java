/*
 * List adapter for sign-up entries, rendering the name, phone number, document number and sign-up
 * time of each passenger. Data arrives in batches through addPassengers and is removed with clear,
 * and both methods notify the list. Only the first row shows a header block and divider above its
 * fields.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.Passenger2;

import java.util.ArrayList;
import java.util.Collections;

public class SignUpAdapter extends BaseAdapter {

	private Context context;	// 上下文
	/**
	 * Owned by the adapter and never null; callers change it only through addPassengers and clear.
	 */
	private ArrayList<Passenger2> passengers = new ArrayList<Passenger2>(); // 存储待渲染的报名人数据
	private int pendingCount = 0;

	public SignUpAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 添加乘客数据列表
	 * 
	 * @param passengers
	 */
	public void addPassengers(Passenger2[] passengers) {
		if (passengers == null)
			return;
		// Appends in array order after the existing entries. Duplicates are kept, and an empty
		// array still triggers a refresh.
		Collections.addAll(this.passengers, passengers);
		notifyDataSetChanged();
	}

	/**
	 * 清空数据并刷新列表
	 */
	public void clear() {
		this.passengers.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.passengers.size() ;
	}

	@Override
	public Object getItem(int position) {
		return this.passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_sign_up, null);

			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.item_title);
			holder.divider = convertView.findViewById(R.id.view);

			holder.nameView = (TextView) convertView.findViewById(R.id.txtSignName);
			holder.phoneView = (TextView) convertView.findViewById(R.id.txtSignPhone);
			holder.cardView = (TextView) convertView.findViewById(R.id.txtSignCard);
			holder.dateView = (TextView) convertView.findViewById(R.id.txtSignDate);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		Passenger2 passenger = passengers.get(position);

		// The header and divider are hidden explicitly on every other row, because a recycled view
		// may have been the first row before.
		if (position == 0) { // 第一个列表项
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.titleLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}

		// Null fields are written as empty text, so a reused row never shows the previous
		// passenger's values.
		if (passenger.getName() != null)
			holder.nameView.setText(passenger.getName());
		else
			holder.nameView.setText("");
		if (passenger.getPhone() != null)
			holder.phoneView.setText(passenger.getPhone());
		else
			holder.phoneView.setText("");
		if (passenger.getPaperworkValue() != null)
			holder.cardView.setText(passenger.getPaperworkValue());
		else
			holder.cardView.setText("");
		// Spaces become line breaks, so a date and a time separated by a space display on two
		// lines.
		if (passenger.getApplyTime() != null)
			holder.dateView.setText(passenger.getApplyTime().replace(" ", "\n"));
		else
			holder.dateView.setText("");

		return convertView;
	}

	// 每个列表项需要的控件
	class ViewHolder {
		private View divider;
		
		private LinearLayout titleLayout;

		private TextView nameView; // 姓名
		private TextView phoneView; // 手机号
		private TextView cardView; // 证件号
		private TextView dateView; // 报名时间

	}
}
