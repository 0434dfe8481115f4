/*
 * A dialog that lists the given PaperworkInfo entries through a PassengerAdapter, sized to full
 * screen width. The array is stored at construction and handed to the adapter in onCreate, when
 * the dialog is first created. An empty array leaves the list empty.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.PassengerAdapter;
import com.caltevex.ticketapp.model.PaperworkInfo;

public class RealNameDialog extends Dialog{
	private Context context;
	private PassengerAdapter adapter;
	private ListView listView;
	PaperworkInfo[] items;
	
	
	public RealNameDialog(Context context, int theme ,PaperworkInfo[] items) {
		super(context, theme);
		this.context = context;
		this.items = items;
		setCanceledOnTouchOutside(true);

	}
	
	/**
	 * 以一个固定gravity显示
	 */
	public void showWithGravity(int dialoggravity){
		// Gravity is set on the window before show(), so the first layout already uses it.
		Window window = getWindow();
		window.setGravity(dialoggravity);
		show();
	}

	/**
	 * 设定对话框为全屏。
	 */
	public void setFullWidth(){

		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shiming_dialog);
		// Called after setContentView so the window layout applies to the inflated content.
		setFullWidth();
		listView = (ListView) findViewById(R.id.list);
		adapter = new PassengerAdapter();
		listView.setAdapter(adapter);
		// A null array would fail here, because length is read without a check.
		if(items.length>0){
			adapter.addPassengers(items);
		}
	}
}
