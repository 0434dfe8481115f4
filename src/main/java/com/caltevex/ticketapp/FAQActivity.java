/*
 * Loads the FAQ for one product. onCreate reads the product id from the intent extras, finds the
 * views and calls loadData. loadData either shows the loading layout and starts the request, or,
 * when offline, shows a toast and the no-data text. FaqCallback receives this activity to handle
 * the response.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.caltevex.ticketapp.adapter.FaqAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;

public class FAQActivity extends BaseActivity implements View.OnClickListener{
	
	ListView listView;
	MyFontTextView noDataText;
	RelativeLayout loadingLayout;
	FaqAdapter adapter;
	private String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		
		Bundle bundle = this.getIntent().getExtras();
		// The activity must be started with extras; if getExtras returns null, this line throws.
		productId = bundle.getString("productId");
		
		listView = (ListView)this.findViewById(R.id.listview);
		noDataText = (MyFontTextView)this.findViewById(R.id.nodata);
		loadingLayout = (RelativeLayout)this.findViewById(R.id.rl_loading);

		findViewById(R.id.titleLeft).setOnClickListener(this);
		MyFontTextView tv = (MyFontTextView)findViewById(R.id.titleText);
		tv.setText("FAQ");
		
		adapter = new FaqAdapter();
		loadData();
	}
	
	private void loadData(){
		if(NetworkUtil.isNetworkConnected(this)){
			requestFaq();
		}else{
			ToastUtil.showToast(R.string.checknetwork);
			noDataText.setVisibility(View.VISIBLE);
		}
	}
	
	private void requestFaq(){
		loadingLayout.setVisibility(View.VISIBLE);
		// The path is faqDataUrl followed by "2_" and the product id, so product id "123" gives a
		// URL ending in "2_123". The request sends no parameters.
		HttpManager.get(ApiUrls.faqDataUrl + 2 + "_" + productId, null, new FaqCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			this.finish();
			break;
		default:
			break;
		}
	}

}
