/*
 * Form that sends a request to follow an artist: the user enters the artist, their own name, city
 * and mobile number, and can pick the artist from up to five recommended tiles. onCreate injects
 * the annotated views with xUtils, wires the click handlers and stamps the current time.
 * loadStarsIfOnline then asks for recommendations through HttpManager, passing this activity to
 * ArtistInfoCallback, and showStars fills the tiles from a star array. The submit button validates
 * the four fields and posts them through submitSubscription. saveSubscriptionOrder packs the same
 * four values and session data into an OrderParams for HttpManager.postOrderInfo.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.OrderParams;
import com.caltevex.ticketapp.model.StarRecommend;
import com.caltevex.ticketapp.model.StarRecommendInfo;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArtistSubscriptionActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * ViewUtils.inject in onCreate fills every field annotated with ViewInject, so none of them
	 * may be used before that call.
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	private TextView titleText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	private TextView titleLeft;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_artist_tj)
	private TextView subscribeButton;
	
	private YongLeApplication app;
	StarRecommend[] stars;
	StarRecommendInfo starInfo;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.edittext_name)
	EditText nameInput;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.edittext_myname)
	EditText myNameInput;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.edittext_mycity)
	EditText cityInput;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.edittext_myphone)
	EditText phoneInput;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.text_name)
	TextView nameText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.text_time)
	private TextView timeText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_r)
	LinearLayout artistLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_imageView1)
	private ImageView artistImage1;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_textView1)
	private TextView artistName1;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_imageView2)
	private ImageView artistImage2;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_textView2)
	private TextView artistName2;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_imageView3)
	private ImageView artistImage3;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_textView3)
	private TextView artistName3;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_imageView4)
	private ImageView artistImage4;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_textView4)
	private TextView artistName4;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_imageView5)
	private ImageView artistImage5;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_textView5)
	private TextView artistName5;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_linearlayout1)
	private LinearLayout artistLayout1;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_linearlayout2)
	private LinearLayout artistLayout2;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_linearlayout3)
	private LinearLayout artistLayout3;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_linearlayout4)
	private LinearLayout artistLayout4;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.artist_linearlayout5)
	private LinearLayout artistLayout5;
	private boolean submitting = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artist_subscription);
		// Must run after setContentView, because injection looks the ids up in the layout that was
		// just set.
		com.lidroid.xutils.ViewUtils.inject(this);
		this.app = (YongLeApplication) this.getApplication();
		initViews();
		loadStarsIfOnline();
	}
	private void initViews()
	{
		titleText.setText(R.string.text_artist_subscription);
		titleLeft.setOnClickListener(this);
		subscribeButton.setOnClickListener(this);
		artistLayout1.setOnClickListener(this);
		artistLayout2.setOnClickListener(this);
		artistLayout3.setOnClickListener(this);
		artistLayout4.setOnClickListener(this);
		artistLayout5.setOnClickListener(this);
		// SimpleDateFormat without a locale uses the device default; the text shows the moment the
		// screen opened and is not refreshed later.
		String sysTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		timeText.setText(sysTimeStr);
	}
	private void loadStarsIfOnline()
	{
		// When offline, the recommendation strip is hidden and a toast appears. The form still
		// stays usable, and onClick checks the network again before sending.
		boolean networkConnected = NetworkUtil.isNetworkConnected(this);
		if(networkConnected)
		{
			loadStars();
		}
		else {
			artistLayout.setVisibility(View.GONE);
			ToastUtil.show(R.string.network_not_connected);
		}
	}
	public void loadStars() { 
		// Sends no parameters; the dialog-showing post hands the reply to ArtistInfoCallback,
		// which holds this activity.
		HttpManager.postWithDialog(this, ApiUrls.starUrl,
				null, new ArtistInfoCallback(this));
	}

	/**
	 * Builds image options that show the default product background while loading, for an empty
	 * URI and on failure, with memory and disk caching on.
	 */
	public void initImageOptions() {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		LayoutInflater.from(this);
		
		new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_product_default_bg)
				.showImageForEmptyUri(R.drawable.img_product_default_bg)
				.showImageOnFail(R.drawable.img_product_default_bg).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	/**
	 * The array length decides how many of the five fixed tiles are made visible and filled. For
	 * example, three stars make artistLayout and tiles 1–3 visible, with images and names from
	 * indices 0–2, while tiles 4 and 5 keep the visibility the layout gave them. Zero stars hide
	 * the whole strip. A length above five matches no case and changes nothing.
	 */
	public void showStars(StarRecommend[] starList) {
		initImageOptions();
		switch (starList.length) {
		case 0:
			artistLayout.setVisibility(View.GONE);
			break;
		case 1:
			artistLayout.setVisibility(View.VISIBLE);
			artistLayout1.setVisibility(View.VISIBLE);
			// The image loads asynchronously through imageLoader with homeImageOptions, while the
			// name is set at once.
			imageLoader.displayImage(starList[0].getStarPhotoUrl(),//艺人图标
					artistImage1, homeImageOptions);
			artistName1.setText(starList[0].getStarName());//艺人名称
			break;
		case 2:
			artistLayout.setVisibility(View.VISIBLE);
			artistLayout1.setVisibility(View.VISIBLE);
			artistLayout2.setVisibility(View.VISIBLE);
			imageLoader.displayImage(starList[0].getStarPhotoUrl(),
					artistImage1, homeImageOptions);
			artistName1.setText(starList[0].getStarName());
			imageLoader.displayImage(starList[1].getStarPhotoUrl(),
					artistImage2, homeImageOptions);
			artistName2.setText(starList[1].getStarName());
			break;
		case 3:
			artistLayout.setVisibility(View.VISIBLE);
			artistLayout1.setVisibility(View.VISIBLE);
			artistLayout2.setVisibility(View.VISIBLE);
			artistLayout3.setVisibility(View.VISIBLE);
			imageLoader.displayImage(starList[0].getStarPhotoUrl(),
					artistImage1, homeImageOptions);
			artistName1.setText(starList[0].getStarName());
			imageLoader.displayImage(starList[1].getStarPhotoUrl(),
					artistImage2, homeImageOptions);
			artistName2.setText(starList[1].getStarName());
			imageLoader.displayImage(starList[2].getStarPhotoUrl(),
					artistImage3, homeImageOptions);
			artistName3.setText(starList[2].getStarName());
			break;
		case 4:
			artistLayout.setVisibility(View.VISIBLE);
			artistLayout1.setVisibility(View.VISIBLE);
			artistLayout2.setVisibility(View.VISIBLE);
			artistLayout3.setVisibility(View.VISIBLE);
			artistLayout4.setVisibility(View.VISIBLE);
			imageLoader.displayImage(starList[0].getStarPhotoUrl(),
					artistImage1, homeImageOptions);
			artistName1.setText(starList[0].getStarName());
			imageLoader.displayImage(starList[1].getStarPhotoUrl(),
					artistImage2, homeImageOptions);
			artistName2.setText(starList[1].getStarName());
			imageLoader.displayImage(starList[2].getStarPhotoUrl(),
					artistImage3, homeImageOptions);
			artistName3.setText(starList[2].getStarName());
			imageLoader.displayImage(starList[3].getStarPhotoUrl(),
					artistImage4, homeImageOptions);
			artistName4.setText(starList[3].getStarName());
			break;
		case 5:
			artistLayout.setVisibility(View.VISIBLE);
			artistLayout1.setVisibility(View.VISIBLE);
			artistLayout2.setVisibility(View.VISIBLE);
			artistLayout3.setVisibility(View.VISIBLE);
			artistLayout4.setVisibility(View.VISIBLE);
			artistLayout5.setVisibility(View.VISIBLE);
			imageLoader.displayImage(starList[0].getStarPhotoUrl(),
					artistImage1, homeImageOptions);
			artistName1.setText(starList[0].getStarName());
			imageLoader.displayImage(starList[1].getStarPhotoUrl(),
					artistImage2, homeImageOptions);
			artistName2.setText(starList[1].getStarName());
			imageLoader.displayImage(starList[2].getStarPhotoUrl(),
					artistImage3, homeImageOptions);
			artistName3.setText(starList[2].getStarName());
			imageLoader.displayImage(starList[3].getStarPhotoUrl(),
					artistImage4, homeImageOptions);
			artistName4.setText(starList[3].getStarName());
			imageLoader.displayImage(starList[4].getStarPhotoUrl(),
					artistImage5, homeImageOptions);
			artistName5.setText(starList[4].getStarName());
			break;
		}
	}
	
	/**
	 * The values go as form body fields named starName, customerName, cityName and mobileNo.
	 * SubscribeResultCallback receives the reply together with the same four values.
	 */
	public void submitSubscription(String starName, String userName, String cityName,
			String phoneNo) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("starName", starName);
		params.addBodyParameter("customerName", userName);
		params.addBodyParameter("cityName", cityName);
		params.addBodyParameter("mobileNo", phoneNo);
		HttpManager.postWithDialog(this,
				ApiUrls.starSubscribeUrl, params,
				new SubscribeResultCallback(this, starName, userName, cityName, phoneNo));
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		// Tapping a tile copies its displayed name into the artist field, so an unfilled tile
		// copies whatever text its TextView already holds.
		case R.id.artist_linearlayout1:
			nameInput.setText(artistName1.getText().toString());
			break;
		case R.id.artist_linearlayout2:
			nameInput.setText(artistName2.getText().toString());
			break;
		case R.id.artist_linearlayout3:
			nameInput.setText(artistName3.getText().toString());
			break;
		case R.id.artist_linearlayout4:
			nameInput.setText(artistName4.getText().toString());
			break;
		case R.id.artist_linearlayout5:
			nameInput.setText(artistName5.getText().toString());
			break;
		case R.id.tv_artist_tj:
			MobclickAgent.onEvent(this, "yirendingyuan_fasong");
			// All four inputs are trimmed, so entries made only of spaces count as empty.
			String enterStarName = nameInput.getText().toString().trim();
			String enterCustomerName = myNameInput.getText().toString().trim();
			String enterCityName = cityInput.getText().toString().trim();
			String enterMobileNo = phoneInput.getText().toString().trim();
			// Each field is checked for emptiness first and then for format, in the order artist,
			// user name, city, phone. The first failure shows its own message and returns, so one
			// tap shows at most one toast. Artist and city share isValidName, the user name uses
			// isValidUserName and the phone uses isMobileNumber.
			if(enterStarName.equals("")){
				ToastUtil.show(R.string.artist_subsription_name_k);
				return;
			}else if(!ValidateUtils.isValidName(enterStarName)){
					ToastUtil.show(R.string.artist_subsription_name);
					return;
			}
			if(enterCustomerName.equals("")){
				ToastUtil.show(R.string.artist_subsription_myname_k);
				return;
			}else if(!ValidateUtils.isValidUserName(enterCustomerName)){
				ToastUtil.show(R.string.artist_subsription_myname);
				return;
			}
			if(enterCityName.equals("")){
				ToastUtil.show(R.string.artist_subsription_mycity_k);
				return;
			}else if(!ValidateUtils.isValidName(enterCityName)){
				ToastUtil.show(R.string.artist_subsription_mycity);
				return;
			}
			if(enterMobileNo.equals("")){
				ToastUtil.show(R.string.artist_subsription_myphone_k);
				return;
			}else if(!ValidateUtils.isMobileNumber(enterMobileNo)){
				ToastUtil.show(R.string.artist_subsription_myphone);
				return;
			}
			// Connectivity is checked again at tap time because it may have changed since the
			// screen opened.
			boolean networkConnected = NetworkUtil.isNetworkConnected(this);
			if(networkConnected)
			{
				submitSubscription(enterStarName, enterCustomerName, enterCityName, enterMobileNo);
			}
			else {
				ToastUtil.show(R.string.network_not_connected);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Combines the user id, token, city, site id and full address held by the application with the
	 * four entered values. Send type is "5", the order, payment and login fields are empty
	 * strings, and success is false.
	 */
	void saveSubscriptionOrder(String starName, String customerName, String cityName, String phoneNo) {
		OrderParams params = new OrderParams();
		params.setCustomersId(app.getUserCustomId() + "");
		params.setDriverToken(app.getLoginString("user_token"));
		params.setLocationCityName(app.getCity());
		params.setSelectCityId(app.getHostInt("SiteID") + "");
		params.setSendType("5");
		params.setAddressDetail(app.getFullAddress());
		params.setLastSelectCityId("");
		params.setLoginType("");
		params.setOrdersId("");
		params.setOrdersIdForPay("");
		params.setPayType("");
		params.setSuccess(false);
		params.setOrdersIdForPayEnd("");
		params.setPayTypeForPayEnd("");
		params.setEnterCity(cityName);
		params.setEnterPhone(phoneNo);
		params.setEnterStarName(starName);
		params.setEnterUserName(customerName);
		HttpManager.postOrderInfo(params);
	}
}
