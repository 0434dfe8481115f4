/*
 * Shows a ticket introduction page with two tabs, a share button, a customer-service chat button
 * and an order button. onCreate loads the layout, looks up the views, sets the first text and then
 * binds listeners, and onClick routes each tap by view id. Chat and ordering need a logged-in
 * user. When the user id is 0, the page opens LoginActivity with request code 801 or 802, and
 * onActivityResult checks the id again to resume that action or show a toast. A static field
 * exposes the live page, and analytics record taps and page start and end.
 */
package com.caltevex.ticketapp.palace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.XiaoNengHelper;
import com.caltevex.ticketapp.widget.ShareDialog2;

/**
 * 故宫门票介绍页
 */
@SuppressLint("NewApi")
public class PalaceActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout titleLayout;
	private TextView titleText;
	private ImageView shareImage;
	private ImageView backImage;
	private TextView introduceInfo;
	private TextView orderButton;
	private TextView introduceText,priceText ;
	private RelativeLayout introduceButtonLayout,priceButtonLayout;
	private TextView priceLine,introduceLine;
	/**
	 * Decoded once in initViews and handed to the share dialog on every share tap, so the resource
	 * is not decoded again.
	 */
	private Bitmap shareBitmap;
	/**
	 * Set in onCreate and cleared in onDestroy if it still points to this page.
	 */
	private static PalaceActivity instance;
	private ShareDialog2 shareDialog;
	
	private String shareTitle = "去故宫，用票通";
	private String shareContent = "不想淹没在故宫售票处的人海里？用票通APP购票轻松又便捷！小伙伴们都在用，就差你了。";
	private Context context;
	private YongLeApplication app;
	private String shareUrl="http://m.ticket.example/zhuanti/gugong/index.html";
	
	/**
	 * Returns the most recently created page, or null before the first onCreate and after its onDestroy.
	 */
	public static PalaceActivity getInstance() {
		return instance;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_palace);
		// The cast requires the application class to be YongLeApplication; any other class throws
		// ClassCastException here.
		app = (YongLeApplication) getApplicationContext();
		context=this;
		instance=this;
		// initViews must run first, because initIntroText and bindListeners use the fields it
		// fills; in the reverse order they would hit null views.
		initViews();
		initIntroText();
		bindListeners();
	}

	private void initViews() {
		titleLayout=(RelativeLayout) findViewById(R.id.rLayout_palace_title);
		titleLayout.setBackgroundColor(Color.TRANSPARENT);
		
		shareBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gugong_share);
		titleText=(TextView) findViewById(R.id.text_title_palace);
		titleText.setTextColor(Color.WHITE);
		titleText.setVisibility(View.GONE);
		introduceInfo=(TextView) findViewById(R.id.tv_palace_introduce_info);
		backImage=(ImageView) findViewById(R.id.tv_palace_title_back);
		shareImage=(ImageView) findViewById(R.id.img_palace_introduce_share);
		orderButton=(TextView) findViewById(R.id.btn_palace_introduce_order);
		introduceText=(TextView) findViewById(R.id.tv_palace_introduce);
		priceText=(TextView) findViewById(R.id.tv_palace_introduce_price);
		priceLine=(TextView) findViewById(R.id.line1);
		introduceLine=(TextView) findViewById(R.id.line2);
		introduceButtonLayout=(RelativeLayout) findViewById(R.id.btn_palace_introduce);
		priceButtonLayout=(RelativeLayout) findViewById(R.id.btn_palace_introduce_price);
	}
	private void bindListeners(){
		orderButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		introduceButtonLayout.setOnClickListener(this);
		priceButtonLayout.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		// The chat button is looked up inline because no field keeps it; it is only needed to
		// attach this listener.
		findViewById(R.id.tv_kefu).setOnClickListener(this);
	}
	private void initIntroText(){
		// Starts on palace_introduce_1, the same text tab 0 shows. No tab is highlighted here, so
		// the underline and text colours come from the layout until the first tab tap.
		introduceInfo.setText(getString(R.string.palace_introduce_1));
	}
	@Override
	public void onClick(View v) {

		// Every case except tv_kefu first sends an analytics event and then runs its action.
		switch (v.getId()) {
		case R.id.btn_palace_introduce_price:
			MobclickAgent.onEvent(context, "gugong_price_introduce");
			// Text and highlight are updated separately, so index 0 must go to both calls for the
			// content and the tab to match.
			showIntroduce(0);
			selectTab(0);
			break;
		case R.id.btn_palace_introduce:
			MobclickAgent.onEvent(context, "gugong_introduce");
			showIntroduce(1);
			selectTab(1);
			break;
		case R.id.tv_kefu:
			// A user id of 0 is treated as not logged in. Request code 801 lets onActivityResult
			// resume the chat once login returns.
			if (YongLeApplication.getAppInstance().getUserCustomId()==0){
				startActivityForResult(new Intent(this,LoginActivity.class),801);
			}else {
				XiaoNengHelper.startChat(app, PalaceActivity.this, null, "预订故宫门票", "", "http://api.ticket.example/resources/palace_introduce.jpg");
			}
			break;
		case R.id.btn_palace_introduce_order:
			MobclickAgent.onEvent(context, "gugong_now_order");
			// Same login gate as chat, but with request code 802, so the result resumes ordering
			// instead.
			if (YongLeApplication.getAppInstance().getUserCustomId()==0){
				startActivityForResult(new Intent(this,LoginActivity.class),802);
			}else {
				startActivity(new Intent(this,PalaceSessionActivity.class));
			}
			break;
		case R.id.tv_palace_title_back:
			MobclickAgent.onEvent(context, "gugong_back");
			finish();
			break;
		case R.id.img_palace_introduce_share:
			MobclickAgent.onEvent(context, "gugong_share");
			// The dialog is created on the first tap and reused afterwards. Its data is still set
			// again before every show.
			if (shareDialog == null) {
				shareDialog = new ShareDialog2(context, R.style.ListDialog);
			}
			if (shareDialog != null) {
				shareDialog.setImageData(shareTitle,shareBitmap, 7);
				shareDialog.showWithGravity(Gravity.BOTTOM);
			}
			break;
		}
		
	}
	
	/**
	 * Index 0 highlights the price tab and 1 the introduction tab, with the other tab reset to
	 * white and the grey text colour. Any other index changes nothing.
	 */
	private void selectTab(int index) {
		if (index == 0) {
			priceLine.setBackgroundResource(R.color.palace_button_red);
			priceText.setTextColor(getResources().getColor(R.color.palace_button_red));
			introduceLine.setBackgroundResource(R.color.white);
			introduceText.setTextColor(getResources().getColor(R.color.new_text_color03));
		} else if (index == 1) {
			priceLine.setBackgroundResource(R.color.white);
			priceText.setTextColor(getResources().getColor(R.color.new_text_color03));
			introduceLine.setBackgroundResource(R.color.palace_button_red);
			introduceText.setTextColor(getResources().getColor(R.color.palace_button_red));
		}
	}
	/**
	 * Index 0 selects palace_introduce_1 and 1 selects palace_introduce_2; any other value passes
	 * null to setText.
	 */
	private void showIntroduce(int i){
		String info=null;
		if (i==0) {
			info=getString(R.string.palace_introduce_1);
		}else if (i==1) {
			info=getString(R.string.palace_introduce_2);
		}
		introduceInfo.setText(info);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name passed here must match the one in onPageEnd for the two calls to pair.
		// onPause closes them in the reverse order.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.palace.PalaceActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.palace.PalaceActivity");
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only while it still points to this page, so a newer page created
		// before this one is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is ignored. Login state is checked again directly, so the action resumes
		// whenever the user id has become non-zero, whatever result LoginActivity returned.
		switch (requestCode) {
		// Result of the login started from the chat button: open the chat on success, or toast
		// "登录失败".
		case 801:
			if (YongLeApplication.getAppInstance().getUserCustomId()==0){
				ToastUtil.showToast("登录失败");
			}else {
				XiaoNengHelper.startChat(app, PalaceActivity.this, null, "预订故宫门票", "", "http://api.ticket.example/resources/palace_introduce.jpg");
			}
			break;
		// Result of the login started from the order button: open PalaceSessionActivity on
		// success, otherwise show the same toast.
		case 802:
			if (YongLeApplication.getAppInstance().getUserCustomId()==0){
				ToastUtil.showToast("登录失败");
			}else {
				startActivity(new Intent(this,PalaceSessionActivity.class));
			}
			break;
		}
		
	}
}
