/*
 * Common base for the app's screens. onCreate registers the activity in ActivityStack, builds two
 * image display option sets and starts the push agent; onDestroy removes the activity from the
 * stack again. startActivity and startActivityForResult play the right-in transition, while
 * finish, the back key and onBackPressed play the left-in one. showLoginDialog calls
 * LoginHelper.login with a BaseLoginTimeoutListener, which passes choices 0 and 1 on to the
 * listener set through setChoiceListener. onResume and onPause report to the analytics agent, and
 * onStop hides the EggOverlay.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.EggOverlay;
import com.caltevex.ticketapp.util.LoginHelper;

public class BaseActivity extends Activity implements DialogInterface.OnClickListener {

    /**
     * Shared image loader that subclasses use together with the two option sets below.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions homeImageOptions;
    public DisplayImageOptions productImageOptions;
    /**
     * Set in onDestroy so that showLoginDialog does nothing once the activity is being torn down.
     */
    private boolean destroyed = false;
	/**
	 * Read by BaseLoginTimeoutListener; while it is null, login choices are dropped.
	 */
	OnLoginChoiceListener choiceListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each screen joins the ActivityStack here and leaves it in onDestroy.
		ActivityStack.getInstance().addActivity(this);

        // Both option sets cache in memory and on disk, and use one placeholder drawable while
        // loading, for an empty URI and on failure; the home and product sets differ only in that
        // drawable.
        homeImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_home_default_bg)
                .showImageForEmptyUri(R.drawable.img_home_default_bg)
                .showImageOnFail(R.drawable.img_home_default_bg).cacheInMemory(true).cacheOnDisk(true)
                .build();

        productImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_product_default_bg)
                .showImageForEmptyUri(R.drawable.img_product_default_bg)
                .showImageOnFail(R.drawable.img_product_default_bg).cacheInMemory(true).cacheOnDisk(true)
                .build();
		
		// onAppStart runs in the onCreate of every screen that extends this class.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	public void openActivity(Class<?> pClass) {
		if (this != null) {
			startActivity(new Intent(this, pClass));
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// overridePendingTransition has to follow the start call directly to apply to that
		// transition.
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_right_out);
	}
	
	@Override
	public void onBackPressed() {
		// RESULT_OK is set on every back press, so a caller waiting for a result sees OK even when
		// the user simply leaves.
		super.setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.activity_left_in,
		        R.anim.activity_left_out);
		super.onBackPressed();
	}
	
	public interface OnLoginChoiceListener {
		void onChoice(int choice);
	}
	
	public void setChoiceListener(OnLoginChoiceListener listener) {
		choiceListener = listener;
	}
	
	/**
	 * The destroyed check keeps the login flow from starting on a screen that is going away.
	 */
	public void showLoginDialog() {
		if (!destroyed)
			LoginHelper.login(this, new BaseLoginTimeoutListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key finishes the screen here and then still passes the event to the superclass.
	    switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// The flag is set first so that a login request arriving during teardown is ignored.
		destroyed = true;
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	public void finish() {
	    super.finish();
        overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_left_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 7 with login type 2 and no result data also closes this screen.
		if (requestCode == 7 && UserSession.getLoginType() == 2 && data == null)
			finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (DialogUtils.isFastClick(this)) {
			
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Hides the overlay each time this screen stops.
		EggOverlay.hideOverlay(this);
	}
}
