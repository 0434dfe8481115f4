/*
 * Lets the user pick a server environment from a fixed list and marks the chosen row with an icon.
 * onCreate reads the saved choice from the host_ip preferences (key position, default 0) into
 * selectedPosition, which IpAdapter checks for every row. Row taps go to HostSelectListener, which
 * receives this activity.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SettingIpActivity extends BaseActivity {
	SharedPreferences.Editor prefsEditor;
	private SharedPreferences hostPrefs;
	/** 选中的item的position */
	int selectedPosition = 0;
	String[] hostNames = new String[] { "static.ticket.example","192.168.1.82:8011"};
	String[] environmentNames = new String[] {"正式", "张三", "李四", "测试支付"};
	/**
	 * hostAddresses sets the row count, and environmentNames is read at the same index.
	 * environmentNames must therefore have at least as many entries, or getView throws for the
	 * extra rows.
	 */
	String[] hostAddresses = new String[] {"api.ticket.example", "192.168.2.110:8888/mobileserver", "192.168.101.125:8080/mobileserver", "c.ticket.example:8007" };
	/** 为该界面单独写了一个简单的Adapter */
	IpAdapter ipAdapter;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ip_setting);
		TextView backView = (TextView) findViewById(R.id.titleLeft);
		TextView tv = (TextView) findViewById(R.id.tv);
		// The current user id is shown only when it is nonzero.
		if (YongLeApplication.getAppInstance().getUserCustomId() != 0) {
			tv.setText("当有用户ID:" + YongLeApplication.getAppInstance().getUserCustomId());
		}
		backView.setOnClickListener(new SettingIpBackClickListener(this));
		TextView titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("IP地址切换");
		hostPrefs = getSharedPreferences("host_ip", MODE_PRIVATE);
		prefsEditor = hostPrefs.edit();
		selectedPosition = hostPrefs.getInt("position", 0);
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setOnItemClickListener(new HostSelectListener(this));
		ipAdapter = new IpAdapter(this);
		lv.setAdapter(ipAdapter);
	}

	class IpAdapter extends BaseAdapter {
		private IpItemHolder currentHolder;
		
		private final Context context;

		/** 用于缓存convertView */
		private View convertView;

		public IpAdapter(Context context) {
			this.context = context;
		}

		@Override public int getCount() {
			return hostAddresses == null ? 0 : hostAddresses.length;
		}

		@Override public Object getItem(int position) {
			return hostAddresses[position];
		}

		@Override public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row through the holder stored in its tag, or else inflates a new one.
		 * Each row reads name, two spaces, address, so position 0 joins the first entry of each
		 * array. The icon shows only when position equals selectedPosition.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				currentHolder = new IpItemHolder();
				this.convertView = View.inflate(context, R.layout.citiy_item, null);
				currentHolder.itemLayout = (RelativeLayout) this.convertView.findViewById(R.id.rl_city_item_bg);
				currentHolder.nameView = (TextView) this.convertView.findViewById(R.id.tv_city_item_name);
				currentHolder.selectedIcon = (ImageView) this.convertView.findViewById(R.id.iv_city_item_selected);
				this.convertView.setTag(currentHolder);
			} else {
				this.convertView = convertView;
				currentHolder = (IpItemHolder) this.convertView.getTag();
			}
			currentHolder.nameView.setText(environmentNames[position]+"  "+hostAddresses[position]);
			if (selectedPosition == position) {
				currentHolder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				currentHolder.selectedIcon.setVisibility(View.GONE);
			}
			return this.convertView;
		}
	}

	/**
	 * Keeps the row's views so that a recycled row skips findViewById.
	 */
	static class IpItemHolder {
		/** 背景ViewGroup */
		RelativeLayout itemLayout;
		/** 选中后显示的图标 */
		ImageView selectedIcon;
		/** 显示的标题Text */
		TextView nameView;
	}
}
