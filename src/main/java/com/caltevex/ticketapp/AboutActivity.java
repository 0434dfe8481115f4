/*
 * Shows the app version and routes taps on the title back button and the two entries: back closes
 * the screen, the others open ContactUsActivity or ChinaMerchantsActivity through openActivity.
 * The version comes from the package manager's versionName for this package. onResume and onPause
 * bracket the screen's visible time for MobclickAgent page tracking.
 */
package com.caltevex.ticketapp;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 关于: shows the app version and leads to the contact and cooperation pages.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("关于");
		findViewById(R.id.about_contact_us).setOnClickListener(this);
		findViewById(R.id.about_cooperation).setOnClickListener(this);
		// Starts empty so that a failed package lookup still leaves the label reading just "V".
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.about_version)).setText("V" + version);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page starts before onResume is reported; onPause below reports before the page ends,
		// so the two pairs nest.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.AboutActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.AboutActivity");
	}

	@Override
	public void onClick(View v) {
		// Unknown view ids fall through to default and are ignored.
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.about_contact_us:
			openActivity(ContactUsActivity.class);
			break;
		case R.id.about_cooperation:
			openActivity(ChinaMerchantsActivity.class);
			break;
		default:
			break;
		}
	}
}
