/*
 * Base screen for the app's activities. On create it registers with a shared activity stack,
 * builds two image-loader display option sets and starts the push agent. It leaves the stack again
 * on destroy, and reports resume and pause to analytics. Starting a screen plays a right-in/out
 * slide and leaving plays a left-in/out slide. Login checks go through LoginHelper with a callback
 * that passes timeout codes to an optional listener, and onActivityResult closes the screen when
 * request 7 returns no data while the login type is 2.
 */
package com.caltevex.ticketapp.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.caltevex.ticketapp.ActivityStack;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.util.ClickGuard;
import com.caltevex.ticketapp.util.LoginHelper;

public class BaseActivity extends RootActivity implements DialogInterface.OnClickListener {
  protected ImageLoader         imageLoader   = ImageLoader.getInstance();
  protected DisplayImageOptions homeImageOptions;
  protected DisplayImageOptions productImageOptions;
  /**
   * Set in onDestroy so checkLogin does not start a login for a screen that is already gone.
   */
  private boolean               destroyed     = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Matched by removeActivity in onDestroy; skipping either side leaves the stack out of step
    // with the live screens.
    ActivityStack.getInstance().addActivity(this);

    // Uses one placeholder drawable for loading, empty URI and failure, with memory and disk
    // caching; subclasses pass these options to imageLoader.
    homeImageOptions = new DisplayImageOptions.Builder()
                                                .showImageOnLoading(R.drawable.img_home_default_bg)
                                                .showImageForEmptyUri(R.drawable.img_home_default_bg)
                                                .showImageOnFail(R.drawable.img_home_default_bg).cacheInMemory(true)
                                                .cacheOnDisk(true).build();

    productImageOptions = new DisplayImageOptions.Builder()
                                                   .showImageOnLoading(R.drawable.img_product_default_bg)
                                                   .showImageForEmptyUri(R.drawable.img_product_default_bg)
                                                   .showImageOnFail(R.drawable.img_product_default_bg)
                                                   .cacheInMemory(true).cacheOnDisk(true).build();

    PushAgent.getInstance(this).onAppStart();
  }

  public void startActivity(Intent intent) {
    super.startActivity(intent);
    // Called right after starting, so the new screen slides in from the right instead of using the
    // default animation.
    this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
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
    this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
  }

  public void onBackPressed() {
    this.setResult(Activity.RESULT_OK);
    finish();
    this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
    super.onBackPressed();
  }

  /**
   * Package-visible so LoginTimeOutCallback can read it; while it is null, timeout codes are
   * dropped.
   */
  OnLoginTimeOutListener loginTimeOutListener = null;

  public void setLoginTimeOutListener(OnLoginTimeOutListener loginTimeOutListener) {
    this.loginTimeOutListener = loginTimeOutListener;
  }

  public void checkLogin() {
    if (destroyed) return;
    // Result codes come back through LoginTimeOutCallback, which relays codes 0 and 1 to
    // loginTimeOutListener.
    LoginHelper.login(this, new LoginTimeOutCallback(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        finish();
        this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    // The flag is set before removal, so a later checkLogin call on this instance returns early.
    destroyed = true;
    ActivityStack.getInstance().removeActivity(this);
    super.onDestroy();
  }

  public interface OnLoginTimeOutListener {
    public void onLoginTimeOut(int errorCode);
  }

  public void finish() {
    super.finish();
    this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 7 is inspected; with login type 2 and a null result Intent, this screen
    // finishes as well.
    if (requestCode == 7) {
      if (UserSession.getLoginType() == 2
          && data == null) {
        this.finish();
      }
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (ClickGuard.isFastDoubleClick()) {}
  }

}
