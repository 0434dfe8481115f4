/*
 * Builds a shareable order picture and lets the user save it to the gallery or share it to WeChat,
 * WeChat Moments or Weibo. onCreate merges intent extras with values in the "bask_single_data"
 * preferences, looks up the views, then calls initViews, which fills a layout for type 0 (product
 * card, seat prices and a blurred background) or type 2 (a fixed palace image). For type 0 it also
 * requests circular-product data, whose city and date pairs showCityDates turns into a grid of
 * tiles. captureShareImage shares the shareBitmap field with onClick, which must capture before
 * saving or sharing.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CircularProduct;
import com.caltevex.ticketapp.model.OrderDetail;
import com.caltevex.ticketapp.model.Product;
import com.caltevex.ticketapp.model.ProductPlay;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenShotUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ShareHelper;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 晒单晒图界面
 */
public class BaskSingleActivity extends BaseActivity implements View.OnClickListener {
	private TextView backButton;
	private TextView titleText;
	private TextView productName;
	private TextView cityName;
	private TextView timeText;
	private ImageView productImage;
	private CircleImageView avatarImage;
	private TextView priceText;
	private TextView numText;
	private ImageView qrImage;
	private TextView saveButton;//保存
	private TextView shareButton;//分享

	private LinearLayout rowContainer;
	private LinearLayout priceLayout;
	private ScrollView scrollView;
	private ImageView bgImage;
	private Product product;
	private String defaultText = "";
	/**
	 * Stays -1 when the intent carries no "shareWay", so none of the share branches in onClick
	 * match.
	 */
	private int shareWay = -1;
	/**
	 * Set by addSeatRows when the label count is not a multiple of five, marking its last row as
	 * partial.
	 */
	private boolean hasRemainder = false; // 是否有余数
	private int orderId = -1;
	String productTitle = null;
	private LinearLayout bottomLayout;
	private LinearLayout productLayout;
	private int type = -1;//area 0   palace 2
	ArrayList<OrderDetail> seatList = new ArrayList<OrderDetail>();
	OrderDetail currentSeat = null;
	ProductPlay productPlay = null;
	private String icon = null;
	private SharedPreferences prefs = null;
	private RelativeLayout relativePalace;
	private LinearLayout titleLayout;
	private LinearLayout palaceLayout;
	private YongLeApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_bask_single);  
        if (getIntent() != null) {
            shareWay = getIntent().getIntExtra("shareWay", -1);
            orderId = getIntent().getIntExtra("orderId", -1);
            type = getIntent().getIntExtra("type", -1);
            datas = getIntent().getStringExtra("datas");
            seatList = (ArrayList<OrderDetail>) getIntent().getSerializableExtra("listSeat");
            icon =getIntent().getStringExtra("icon");
        }
        prefs = getSharedPreferences("bask_single_data",MODE_PRIVATE);
        // A stored seat count above zero replaces any seat list passed in the intent with one
        // rebuilt from the JSON strings "bask_listseat0" to "bask_listseat(count-1)".
        seatCount= prefs.getInt("bask_listseatsize", 0);
        if(seatCount > 0){
	        if(seatList != null){
	        	seatList.clear();
	        }
        	seatList = new ArrayList<OrderDetail>();
        	for(int i=0 ; i < seatCount ; i++){
        		currentSeat = com.alibaba.fastjson.JSON.parseObject(prefs.getString("bask_listseat"+i, null), OrderDetail.class);
        		seatList.add(currentSeat);
        	}
        }
        // The stored price is overridden by the intent's "prices" only for type 2. For other types
        // the stored orderId overrides the intent's value instead.
        prices = prefs.getInt("prices", 0);
        if (type == 2) {//文廷的晒单
        	if(getIntent() != null){
        		prices = getIntent().getIntExtra("prices", 0);
        	}
		}else{//区域晒单
			orderId = prefs.getInt("orderId", -1);
		}
		// Falls back to the stored "order_icon" when the intent carries no icon, because type 0
		// uses the icon as the image when the product has none.
		if(icon == null){
			icon = prefs.getString("order_icon", null);
		}
        backButton = (TextView)findViewById(R.id.titleLeft);
        titleText = (TextView)findViewById(R.id.titleText);
        productName = (TextView)findViewById(R.id.tv_bask_pname);
        cityName = (TextView)findViewById(R.id.tv_bask_pcity);
        timeText = (TextView)findViewById(R.id.tv_bask_ptime);
        productImage = (ImageView)findViewById(R.id.image_bask_pimage);
        avatarImage = (CircleImageView)findViewById(R.id.image_bask_toux);
        priceText = (TextView)findViewById(R.id.bask_pprice);
        qrImage = (ImageView)findViewById(R.id.iv_erweima);
        saveButton = (TextView)findViewById(R.id.tv_bask_save);
        shareButton = (TextView)findViewById(R.id.tv_bask_share);
        
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rowContainer = (LinearLayout)findViewById(R.id.layout);
        scrollView = (ScrollView)findViewById(R.id.scroll_layout);
        bgImage = (ImageView)findViewById(R.id.img_single_bg);
        numText = (TextView)findViewById(R.id.bask_pnum);
        bottomLayout = (LinearLayout)findViewById(R.id.ll_bottom);
        priceLayout = (LinearLayout)findViewById(R.id.price_layout);
        productLayout = (LinearLayout)findViewById(R.id.ll_product);
        relativePalace = (RelativeLayout)findViewById(R.id.relat_palace);
        titleLayout = (LinearLayout)findViewById(R.id.title);
        palaceLayout = (LinearLayout)findViewById(R.id.ll_palace);
        // Must run after every findViewById above, since initViews writes straight into these
        // views.
        initViews();
	}

	@SuppressLint("ResourceAsColor") 
	private void initViews() {
		titleText.setText("众乐乐");
		app = YongLeApplication.getInstance();
		// Relative avatar paths are prefixed with ApiUrls.baseUrl. An empty value skips loading
		// and keeps the layout's default image.
		String avatar = app.loginPrefs.getString("user_headimg_url","");
		if (!StringUtils.isEmpty(avatar) && !"".equals(avatar)) {
			if(!avatar.contains("http")){
				avatar = ApiUrls.baseUrl + avatar;
			}
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_touxiang)
					.showImageForEmptyUri(R.drawable.icon_touxiang)
					.showImageOnFail(R.drawable.icon_touxiang)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.build();
			imageLoader.displayImage(avatar, avatarImage,options);
		}
		// Alpha runs from 0 to 255, so 100 leaves the palace panel's background partly
		// see-through.
		palaceLayout.getBackground().mutate().setAlpha(100);
		if(type == 0){//区域界面的晒单
			productLayout.setVisibility(View.VISIBLE);
			palaceLayout.setVisibility(View.GONE);
			// The product card starts fully transparent. captureShareImage raises it to 80 only
			// while the screenshot is taken.
			productLayout.getBackground().mutate().setAlpha(0);
			// Product, venue and play time all come from the first seat's ProductPlay. Each field
			// is set only when non-null, so missing parts keep their layout defaults.
			if(seatList != null){
				if(seatList.get(0).getProductPlay() != null){
					productPlay = seatList.get(0).getProductPlay();
				}
			}
			if(productPlay != null){
	        	if(productPlay.getProduct() != null){
	        		product = productPlay.getProduct();
		        	if(product.getName() != null){
		        		productName.setText(product.getName());
		        		productTitle = product.getName();
		        	}
		        	if(product.getVenue() != null){
		        		if(product.getVenue().getCity() != null){
		        			cityName.setText(product.getVenue().getCity()+productPlay.getProduct().getVenue().getName());
		        		}
		        	}
		        	if(productPlay.getPlaydate() != null && productPlay.getTime() != null){
		        		timeText.setText(productPlay.getPlaydate()+"  "+productPlay.getTime());
		        	}else if(productPlay.getPlaydate() != null){
		        		timeText.setText(productPlay.getPlaydate());
		        	}else if(productPlay.getTime() != null){
		        		timeText.setText(productPlay.getTime());
		        	}
		        	if(productPlay.getProduct().getImg() != null){
		        		String img = productPlay.getProduct().getImg();
		        		// The same image URL is loaded twice: sharp into productImage and blurred
		        		// by Glide into the page background. Memory caching is skipped for the
		        		// blurred copy.
		        		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl+productPlay.getProduct().getImg(),productImage);
		        		com.bumptech.glide.Glide.with(BaskSingleActivity.this)
		        		.load(ApiUrls.cdnBaseUrl+img)
		        		.centerCrop()
		        		.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(BaskSingleActivity.this)})
		        	    .skipMemoryCache(true)
		        	    .placeholder(R.drawable.product_remind_img_bg)
		        	    .into(bgImage);
		        		
		        	}else{
		        		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl+icon,productImage);
		        		com.bumptech.glide.Glide.with(BaskSingleActivity.this)
		        		.load(ApiUrls.cdnBaseUrl+icon)
		        		.centerCrop()
		        		.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(BaskSingleActivity.this)})
		        	    .skipMemoryCache(true)
		        	    .placeholder(R.drawable.product_remind_img_bg)
		        	    .into(bgImage);
		        	}
		        	bgImage.setVisibility(View.VISIBLE);
		        	addPriceViews(seatList);
		        }
			}
			// Called whether or not a product was found, so the city and date tiles can still load
			// for the orderId.
			loadDataIfOnline();
		}else if(type == 2){
			bgImage.setVisibility(View.GONE);
			productName.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
			cityName.setVisibility(View.GONE);
			productImage.setVisibility(View.GONE);
			avatarImage.setVisibility(View.GONE);
			palaceLayout.setVisibility(View.VISIBLE);
			// Type 2 hides every product view and shows a fixed background image with a fixed
			// title, which is also used as the "name" in the share analytics.
			relativePalace.setBackgroundResource(R.drawable.gugong_shaitu);
			productTitle = "北京故宫博物院";
		}
		// 210 of 255 keeps the bottom button bar nearly opaque.
		bottomLayout.getBackground().mutate().setAlpha(210);
	}
	
	String datas;//晒单参数字符串
	private int seatCount = 0;
	private int prices = 0;
	private void loadDataIfOnline() {
		// Offline, no request is sent and the tile grid stays empty.
		if (NetworkUtil.isNetworkConnected(this)) {
			requestDetail();
		}
	}
	
	private void requestDetail() {
		// GETs circularProUrl followed by "/" and the orderId while a dialog is showing. The
		// response is handled by CircularProductsCallback.
		HttpManager.getWithDialog(this,
				ApiUrls.circularProUrl + "/" + orderId, null,
				new CircularProductsCallback(this));
	}
	
	/**
	 * Each tile label is the city name and date on two lines. With a single entry or none,
	 * addSeatRows draws nothing.
	 */
	protected void showCityDates(CircularProduct[] orderDetails) {
		List<String> dates = new ArrayList<String>();
		for(int i = 0 ; i < orderDetails.length; i++){
			dates.add(orderDetails[i].getCityName()+"\n"+orderDetails[i].getDate());
		}
		addSeatRows(dates.toArray(new String[0]));
	}


	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.titleLeft:
			finish();
			break;
		case R.id.tv_bask_save:
			// The screenshot is taken first so shareBitmap holds the current page before it is
			// written under "/YongLe".
			captureShareImage();
			ScreenShotUtil.saveToGallery(BaskSingleActivity.this, shareBitmap, "/YongLe");
			break;
		case R.id.tv_bask_share:
			// A second tap within 2000 ms is dropped before any capture, so rapid taps cannot
			// start overlapping shares.
			if (DialogUtils.isFastClick(this, 2000L)) {
				break;
			}
			captureShareImage();
			switch (shareWay) {
			case 1://分享到微信
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name", productTitle);
				// Each share logs an analytics event named for its channel, with the product title
				// as "name" and prices as the event value.
				MobclickAgent.onEventValue(this, "shaidan_weixin", map,prices);
				// The last argument picks the WeChat target: 1 for a chat here, 2 for Moments in
				// the next case.
				ShareHelper.shareToWeChat(BaskSingleActivity.this, shareBitmap, 4, 1);
				break;
			case 2://分享到朋友圈
				HashMap<String, String> map1 = new HashMap<String, String>();
				map1.put("name", productTitle);
				MobclickAgent.onEventValue(this, "shaidan_pengyouquan", map1,prices);
				ShareHelper.shareToWeChat(BaskSingleActivity.this, shareBitmap, 4, 2);
				break;
			case 3://分享到新浪微博
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("name", productTitle);
				MobclickAgent.onEventValue(this, "shaidan_weibo", map2,prices);
				// The Weibo share is configured through this constructor's arguments, and
				// shareToWeibo then sends it.
				new ShareHelper(BaskSingleActivity.this, defaultText,
						productTitle, shareBitmap, "", 4, false);
				ShareHelper.shareToWeibo();
				break;
			}
			break;
		}
	}

	Bitmap shareBitmap;
	private void captureShareImage() {
		if (type == 0) {//区域界面的晒单
			// For type 0, the product card is made slightly visible only during the long capture
			// of the ScrollView. Afterwards every direct child's background and the card are reset
			// to alpha 0.
			productLayout.getBackground().mutate().setAlpha(80);
			shareBitmap = ScreenShotUtil.captureLongScreenshot(scrollView, type);
			for(int i = 0 ; i<scrollView.getChildCount() ; i++){
				View views = scrollView.getChildAt(i);
				views.getBackground().mutate().setAlpha(0);
			}
			productLayout.getBackground().mutate().setAlpha(0);
		}else if(type == 2){//文廷界面的晒单
			// For type 2, the title and bottom bars are hidden so the image of relativePalace
			// excludes them, then both are shown again.
			titleLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			shareBitmap = ScreenShotUtil.captureView(relativePalace);
			titleLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			
		}
	}
	
	/**
	 * Lays the labels out in rows of five, with a shorter final row for any remainder. For
	 * example, 12 labels give hang = 2 and lie = 2, so hang becomes 3 and the rows take indexes
	 * 0–4, 5–9 and 10–11.
	 */
	private void addSeatRows(String[] tvs) {
		if(tvs.length <= 1){
			return;
		}
		int hang = tvs.length / 5;
		int lie = tvs.length % 5;
		if(hang >= 0){
			if(lie >= 1){
				hang = hang+1;
				hasRemainder = true;
			}
		}
		int windowStart = 0;
		int tag = 0;
		// windowStart and windowEnd bound the current five-label window and move forward by five
		// after each full row.
		int windowEnd = windowStart+5; 
		for (int i = 0; i < hang; i++) {
			LinearLayout.LayoutParams linerLayoutParams = new LinearLayout.LayoutParams(  
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
			LinearLayout lhang = new LinearLayout(this);
			lhang.setOrientation(LinearLayout.HORIZONTAL);
			lhang.setGravity(Gravity.CENTER_HORIZONTAL);
			lhang.setTag(tag++);
			rowContainer.addView(lhang, linerLayoutParams); 
			
			String[] text;
			// The last partial row copies only the tvs.length % 5 leftover labels from
			// windowStart. It does not advance the window, because it is the final pass.
			if (i == (hang -1) && hasRemainder) {
				text = Arrays.copyOfRange(tvs, windowStart, windowStart + (tvs.length % 5));
			} else {
				text = Arrays.copyOfRange(tvs, windowStart, windowEnd);
				windowStart = windowEnd;
				windowEnd = windowStart+5;
			}
			Random random = new Random();
			for (int j = 0; j < text.length; j++) {// 行中列
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ScreenUtil.getScreenWidth(BaskSingleActivity.this)/5-3, ScreenUtil.getScreenWidth(BaskSingleActivity.this)/5-3);
                TextView tv = new TextView(this);
                tv.setTag(j);
                tv.setText(text[j]);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(11);
                // nextInt(10) yields 0–9, matching the ten backgrounds in cityImages, so each tile
                // gets a random one of them.
                int ranom = random.nextInt(10);
                tv.setBackground(getResources().getDrawable(cityImages[ranom]));
				lhang.addView(tv, layoutParams);
			}
		}
	}
	
	/**
	 * Tile backgrounds for addSeatRows. Its random index assumes exactly ten entries.
	 */
	private int[] cityImages = {
			R.drawable.image_chengshi01,
			R.drawable.image_chengshi02,
			R.drawable.image_chengshi03,
			R.drawable.image_chengshi04,
			R.drawable.image_chengshi05,
			R.drawable.image_chengshi06,
			R.drawable.image_chengshi07,
			R.drawable.image_chengshi08,
			R.drawable.image_chengshi09,
			R.drawable.image_chengshi10,
			};
	
	/**
	 * Holds each seat's count label in the order the seats were added.
	 */
	List<TextView> priceCountViews = new ArrayList<TextView>();
	private void addPriceViews(ArrayList<OrderDetail> seatList){
		for (int i = 0; i < seatList.size(); i++) {
			LinearLayout.LayoutParams priceLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView priceText = new TextView(BaskSingleActivity.this);
            TextView textCount = new TextView(BaskSingleActivity.this);
            // Each seat adds a pair of labels to priceLayout: "￥" plus its price, then "*" plus
            // its quantity.
            priceText.setText("￥"+seatList.get(i).getPrice());
            priceText.setPadding(0, 10, 0, 20);
            priceText.setTextColor(getResources().getColor(R.color.new_title_bg));
            priceText.setTextSize(15);
            priceText.setGravity(Gravity.CENTER);
            
            // The count label's view id is the seat's index in the list.
            textCount.setId(i);
            textCount.setText("*"+seatList.get(i).getNum());
            textCount.setPadding(0, 10, 20, 20);
            textCount.setTextColor(getResources().getColor(R.color.white));
            textCount.setTextSize(12);
            textCount.setGravity(Gravity.CENTER);
            priceLayout.addView(priceText,priceLayoutParams);
            priceLayout.addView(textCount,priceLayoutParams);
            priceCountViews.add(textCount);
		}
	}
	/**
	 * 单击back键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and reports the key as handled. Any other key
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
}
