/*
 * List adapter for the tourists in one ticket group, showing each tourist's name and ID with
 * delete and edit buttons. Each button click goes through a small listener object that holds the
 * row position and calls the adapter's package-visible listener. The host then decides how to
 * change the list and refreshes it.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.Tourist;

import java.util.List;

/**
 * 游客信息列表
 *
 */
public class PalaceTouristAdapter extends BaseAdapter {
	private List<Tourist> tourists;
	private Context context;
	
	/**
	 * Package-visible so the click listener classes can reach it. It receives row indexes, not
	 * tourist objects.
	 */
	TouristActionListener listener;
	
	public PalaceTouristAdapter(List<Tourist> tourists, Context context, TouristActionListener listener) {
		this.tourists = tourists;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return tourists == null || tourists.size() <= 0 ? 0 : tourists.size();
	}

	@Override
	public Object getItem(int position) {
		return tourists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final Tourist tourist = tourists.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_palace_tourist_info, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameText.setText(tourist.getName());
		holder.idText.setText(tourist.getID());
		
		// 按钮回调事件
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
		// New listeners are attached on every bind, so a recycled row reports its current position
		// rather than the position it was first built for.
		holder.editButton.setOnClickListener(new EditClickListener(this,position));
		
		return convertView;
	}
	
	class ViewHolder {
		private TextView nameText;
		private TextView idText;
		private ImageButton deleteButton;
		private ImageButton editButton;
		
		public ViewHolder(View view){
			this.nameText = (TextView) view.findViewById(R.id.name);
			this.idText = (TextView) view.findViewById(R.id.ID);
			this.deleteButton = (ImageButton) view.findViewById(R.id.imgbtn_palace_tourist_delete);
			this.editButton = (ImageButton) view.findViewById(R.id.imgbtn_palace_tourist_edit);
		}
	}
	
	// 定义公开的回调函数接口
	public interface TouristActionListener{
		void onDelete(int position);
		void onEdit(int position);
	}
}
