/*
 * Shows courier tracking for one order. onCreate injects the views, reads the order id from the
 * launching intent and sends the tracking request while a progress dialog shows.
 * ExpressageQueryCallback holds this activity so it can pass the result to showExpressInfo or
 * showEmpty, which switch between the list and the empty message. Tapping the no-data text hides
 * it and sends the same request again.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.adapter.ExpressageAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.model.ExpressInfo2;
import com.caltevex.ticketapp.model.ExpressItem;
import com.caltevex.ticketapp.net.HttpManager;

public class ExpressageQueryActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.titleLeft)
	private TextView titleLeftView;
	@ViewInject(R.id.titleText)
	private TextView titleText;
	@ViewInject(R.id.nodata)
	TextView noDataText;
	
	@ViewInject(R.id.my_expressage_list)
	private ListView expressList;
	@ViewInject(R.id.text_expressage_empty)
	private TextView emptyText;
	@ViewInject(R.id.text_expressage_company)
	private TextView companyText;
	@ViewInject(R.id.text_expressage_no)
	private TextView expressNoText;
	
	private ExpressageAdapter adapter;
	
	private String orderId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expressage);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews(){
		adapter = new ExpressageAdapter();
		expressList.setAdapter(adapter);
		titleLeftView.setOnClickListener(this);
		titleText.setText(R.string.text_expressage_query);
		noDataText.setOnClickListener(this);
		// The intent must carry "order_id". If it is missing, getStringExtra returns null and the
		// request below sends the text "null" as the order id.
		orderId = getIntent().getStringExtra("order_id");
		loadExpressData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodata:
			noDataText.setVisibility(View.GONE);
			loadExpressData();
			break;
		case R.id.titleLeft:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	private void loadExpressData(){
		LogUtils.debug("ExpressageQueryActivity", "==> getExpressageData()");
		RequestParams params = new RequestParams();
		params.addBodyParameter("order_id", orderId+"");
		// The callback receives this activity so it can reach the package-private showExpressInfo
		// and showEmpty when the response arrives.
		HttpManager.getWithDialog(this, ApiUrls.expressInfoUrl, params, new ExpressageQueryCallback(this));
	}
	
	/**
	 * The company name and tracking number are always set. The list appears only when the response
	 * has at least one item; a null or empty array shows the empty message instead.
	 */
	void showExpressInfo(ExpressInfo2 expressInfo){
		companyText.setText(expressInfo.getExpressName());
		expressNoText.setText(expressInfo.getExpressNo());
		ExpressItem[] expressItems = expressInfo.getData();
		if(expressItems!=null && expressItems.length>=1){
			adapter.addItems(expressItems);
			showList();
		}else{
			showEmpty();
		}
	}
	
	final void showEmpty(){
		expressList.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
	}
	
	private void showList(){
		expressList.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
	}
	
}
