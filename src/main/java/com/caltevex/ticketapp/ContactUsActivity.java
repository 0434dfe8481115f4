/*
 * Contact page with a back arrow in the title bar and a WebView that loads a bundled HTML file
 * from the app's assets. Navigation inside the page is handed to ContactUsWebViewClient, which
 * receives this activity.
 */
package com.caltevex.ticketapp;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class ContactUsActivity extends BaseActivity implements OnClickListener  {
	
	private WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView)findViewById(R.id.titleText)).setText("联系我们");
		
		wv = (WebView)findViewById(R.id.wv);
		WebSettings webSettings = wv.getSettings(); 
        String model=android.os.Build.MODEL;
        wv.loadUrl("file:///android_asset/contactus/cotect2.html");
        
        wv.setWebViewClient(new ContactUsWebViewClient(ContactUsActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			onBackPressed();
			break;

		default:
			break;
		}
	}
}
