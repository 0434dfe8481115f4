/*
 * Opens a test screen that sends the app-start event as soon as it is created, and calls
 * PassParameter.getDataDemo whenever sendMessage is invoked.
 */
package symeto.appdataanalysis.android_dataanalysis;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.caltevex.ticketapp.R;

import symeto.appdataanalysis.entity.PassParameter;

public class TestActivity extends Activity {

	private PassParameter  pass;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		pass = new PassParameter(TestActivity.this);
		pass.startAppParameter();
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_test, menu);
		return true;
	}
	/**
	 * The single View parameter matches the signature a layout onClick handler needs; pass is
	 * assigned in onCreate, so this relies on onCreate having run first.
	 */
	public void sendMessage(View view) {
		pass.getDataDemo();
	}
	
}
