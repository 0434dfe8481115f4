/*
 * Base for fragment-based screens. Each instance is added to ActivityStack when created and
 * removed when destroyed, so the stack holds only live screens. It adds startActivity overloads
 * that start a class with an optional int or String extra, and it plays a left-slide transition
 * when Back closes the screen.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity基类，用来处理Activity栈管理
 * 
 */
public class BaseFragmentActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
	}

	public void startActivity(Class<?> cls) {
		if (BaseFragmentActivity.this != null) {
			startActivity(new Intent(BaseFragmentActivity.this, cls));
		}
	}
	
	public void startActivity(Class<?> cls,String key,int id){
		if (BaseFragmentActivity.this != null) {
			Intent i = new Intent(BaseFragmentActivity.this, cls);
			i.putExtra(key, id);
			startActivity(i);
		}
	}

	public void startActivity(Class<?> cls,String key,String info){
		if (BaseFragmentActivity.this != null) {
			Intent i = new Intent(BaseFragmentActivity.this, cls);
			i.putExtra(key, info);
			startActivity(i);
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_left_out);
	}

	@Override
	protected void onDestroy() {
		// The instance is removed from the stack before the framework's own teardown runs.
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
