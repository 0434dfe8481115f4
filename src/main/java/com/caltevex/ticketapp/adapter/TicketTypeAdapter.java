/*
 * Outer list adapter for ticket types, where each row describes one type and embeds a nested list
 * of the tourists assigned to it. Row i pairs entry i of ticketTypes with entry i of
 * touristGroups. Binding a row also writes that type's price and derived label onto each of its
 * tourists. Each row's holder acts as the tourist listener and turns a nested delete or edit into
 * a group index and child index for TicketSelectListener. The add control reports only the group
 * position.
 */
package com.caltevex.ticketapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.PalaceTouristAdapter.TouristActionListener;
import com.caltevex.ticketapp.model.ExtraItem;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.List;

/**
 * 购票类型列表
 *
 */
public class TicketTypeAdapter extends BaseAdapter {
	/**
	 * Scratch field reused by each getView call; it holds only the group of the row being bound.
	 */
	private List<Tourist> currentTourists;
	private Context context;
	private List<ExtraItem> ticketTypes; // 所有类型的票价信息
	/**
	 * Indexed in parallel with ticketTypes. It may be shorter, in which case the later types have
	 * no tourists.
	 */
	private List<List<Tourist>> touristGroups; // 游客组，存储对应票种的游客信息
	
	TicketSelectListener listener;

	public TicketTypeAdapter() {
		super();
	}

	public TicketTypeAdapter(Context context, List<ExtraItem> ticketTypes, List<List<Tourist>> touristGroups, TicketSelectListener listener) {
		this.context = context;
		this.ticketTypes = ticketTypes;
		this.touristGroups = touristGroups;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return ticketTypes == null || ticketTypes.size() <= 0 ? 0 : ticketTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return ticketTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Swaps all groups and redraws, which rebinds the rows and gives each one a nested adapter
	 * over its new group.
	 */
	public void setTouristGroups(List<List<Tourist>> touristGroups) {
		this.touristGroups = touristGroups;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		ExtraItem type = ticketTypes.get(position);
		
		// For example, with three types and two groups, row 2 gets a null group and shows a count
		// of zero.
		if (position < touristGroups.size())
			currentTourists = touristGroups.get(position);
		else
			currentTourists = null;
		
		// Tourists get their price and label only when their row is bound, so a tourist whose row
		// has not been displayed keeps its earlier values.
		if (currentTourists != null) {
			for (int i = 0; i < currentTourists.size(); i++) {
				currentTourists.get(i).setPrice(type.getPrice());
				currentTourists.get(i).setTicketType(toTicketLabel(type.getName()));
			}
		}
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_head_listview, parent, false);
			// The group position and tourist list passed here stay with the view. They are
			// updated when the view is reused for another row.
			holder = new GroupViewHolder(position, convertView, currentTourists);
			convertView.setTag(holder);
		} else {
			// On reuse the holder is retargeted: its group index and list change, and a fresh
			// nested adapter replaces the old one.
			holder = (GroupViewHolder) convertView.getTag();
			holder.position = position;
			holder.tourists = currentTourists;
			holder.touristAdapter = new PalaceTouristAdapter(currentTourists, context, holder);
			holder.touristList.setAdapter(holder.touristAdapter);
		}
		holder.titleText.setText(type.getName());
		holder.introduceText.setText("说明：" + type.getName() + ",票价" + type.getPrice() + "元,包括大门门票（从午门刷身份证件入院）");
		holder.ticketCountText.setText((currentTourists != null ? currentTourists.size() : 0) + "张");
		holder.priceText.setText("￥" + type.getPrice());
		
		// 添加按钮回调事件
		holder.addLayout.setOnClickListener(new AddClickListener(this,position));
		
		// 给ListView的布局底部设置图片
		holder.bottomImage.setImageBitmap(BitmapUtil.scaleToWidth(ScreenUtil.getScreenWidth(context), BitmapFactory.decodeResource(context.getResources(), R.drawable.product_item_small_icon)));

		return convertView;
	}

	/**
	 * Also serves as the nested adapter's TouristActionListener, using the outer adapter's context
	 * and listener fields.
	 */
	class GroupViewHolder extends Activity implements TouristActionListener{

		private int position;

		private List<Tourist> tourists;
		
		private TextView titleText;			// 门票类型
		private TextView introduceText;		// 门票说明
		private TextView ticketCountText; 	// 门票数量
		private TextView priceText; 	// 门票价格
		private LinearLayout addLayout; 	// 添加游客按钮
		private ImageView bottomImage;		//ListView底部版块
		private ListView touristList;			// 游客列表
		private PalaceTouristAdapter touristAdapter;
		
		public GroupViewHolder(int position, View view, List<Tourist> tourists) {
			super();
			this.position = position;
			this.tourists = tourists;
			
			this.titleText = (TextView) view.findViewById(R.id.tv_palace_info_title);
			this.touristList = (ListView) view.findViewById(R.id.lv_palace_child);
			this.ticketCountText = (TextView) view.findViewById(R.id.tv_palace_adult_ticketNum);
			this.introduceText = (TextView) view.findViewById(R.id.tv_palace_adult_introduce);
			this.addLayout = (LinearLayout) view.findViewById(R.id.lLayout_adult_add);
			this.priceText = (TextView) view.findViewById(R.id.gugong_price);
			this.bottomImage = (ImageView) view.findViewById(R.id.view_bottom);
			
			// Passing this holder as the listener links nested clicks to the group position stored
			// above.
			this.touristAdapter = new PalaceTouristAdapter(tourists, context, this);
			this.touristList.setAdapter(touristAdapter);
			
			this.touristAdapter.notifyDataSetChanged();
		}
		
		//删除游客回调
		@Override
		public void onDelete(int index) {
			// Reports the group position of the latest bind together with the tourist index.
			listener.onTouristRemoved(position, index);
		}

		//编辑游客回调
		@Override
		public void onEdit(int index) {
			// Forwards the group position from the latest bind together with the tourist's index
			// within that group.
			listener.onTouristEdited(position, index);			
		}
		
	}

	// 根据门票名返回票种
	private String toTicketLabel(String typeName) {
		// The checks run in order, so a name containing both the senior and student keywords maps
		// to the senior label. A name with none of the three keywords falls back to the holiday
		// label.
		if(typeName.contains("老人"))
			return "老人票";
		else if(typeName.contains("学生"))
			return "学生票";
		else if (typeName.contains("成人"))
			return "成人票";
		else
			return "节日票";
	}
	
	/**
	 * Callback for the host: add receives a group position, while remove and edit receive a group
	 * index and a child index.
	 */
	public interface TicketSelectListener{
		void onAddClick(int position);
		void onTouristRemoved(int groupPosition, int childPosition);
		void onTouristEdited(int groupPosition, int childPosition);
	}
}
