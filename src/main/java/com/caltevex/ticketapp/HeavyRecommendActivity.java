/*
 * Shows one promoted item's header picture, title, intro text and product list, and lets the user
 * share it. onCreate reads four serialized extras and a "subject_model" string from the intent.
 * initViews uses that string ("subject", "recommend" or "linkList") to choose which item fills the
 * page: it parses the item's products text with fastjson into a ProductItem array for a
 * ProductAdapter and loads the header picture with Glide. Share fields start from defaults and are
 * replaced by the recommend or link-list item when one is present. initDimens runs after initViews
 * and stores the header and touch sizes that onScroll uses to fade in the title bar and shift the
 * header image.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.BannerLink;
import com.caltevex.ticketapp.model.Highlight;
import com.caltevex.ticketapp.model.LinkInfo;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.PullToZoomListView;
import com.caltevex.ticketapp.widget.ShareDialog2;

/**
 * Registered as the list's scroll listener in initViews, so onScroll is called on every list
 * movement.
 */
public class HeavyRecommendActivity extends BaseActivity implements AbsListView.OnScrollListener {
	@ViewInject(R.id.pull_to_zoom_listview)
	PullToZoomListView listView;

	@ViewInject(R.id.img_back)
	private ImageView backButton;

	@ViewInject(R.id.heavy_share)
	private ImageView shareButton;

	/**
	 * Ends up pointing at the zoom list's own header image, set in initViews, which every Glide
	 * header load targets.
	 */
	private ImageView headerImage;
	private MyFontTextView subjectName, subjectIntroduction;
	private TextView subjectNames;
	private ProductAdapter adapter;
	ShareDialog2 shareDialog;

	private YongLeApplication app;
	LinkInfo subjectEvent;// 精彩活动专题
	LinkInfo heavyRecommend;
	BannerLink advertise;
	private Highlight linkList;

	private String subjectType;

	/**
	 * Pixel sizes read from dimension resources in initDimens; onScroll uses headerHeight and
	 * touchWidthSmall to decide where the title bar becomes opaque.
	 */
	private float headerHeight;

	private float touchWidthSmall;

	private float titleLeftMargin;

	private float titleSize;

	private float titleSizeLarge;

	private RelativeLayout titleBar;

	Bitmap defaultBitmap;

	/**
	 * Share defaults, kept when neither heavyRecommend nor linkList supplies a value.
	 */
	String shareTitle = "星河演出";
	String shareText = "精彩活动专题，尽在多彩星河。带上TA， 去看，去听，去玩儿";
	String shareUrl = "http://www.xinghe.example/";

	boolean wasDragged = false;
	/**
	 * Receives the share picture requested at the end of initViews.
	 */
	private SimpleTarget shareImageTarget = new BitmapTarget(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_model_event);
		ViewUtils.inject(this);
		app = (YongLeApplication) getApplication();
		// Decoded once per page and recycled in onDestroy.
		defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
		subjectEvent = (LinkInfo) getIntent().getSerializableExtra("subjectEvent");
		heavyRecommend = (LinkInfo) getIntent().getSerializableExtra("heavyRecommend");
		advertise = (BannerLink) getIntent().getSerializableExtra("advertise");
		linkList = (Highlight) getIntent().getSerializableExtra("linkList");
		subjectType = getIntent().getStringExtra("subject_model");
		initViews();
		initDimens();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (defaultBitmap != null) {
			defaultBitmap.recycle();
		}
		// Glide's clearMemory must run on the main thread, so it is skipped when called from any
		// other thread.
		if (Util.isOnMainThread()) {
			Glide.get(getApplicationContext()).clearMemory();
		}
	}

	private void initViews() {

		titleBar = (RelativeLayout) findViewById(R.id.rl_title_bg);
		View view = LayoutInflater.from(this).inflate(R.layout.header_subject_model_event, null);
		headerImage = (ImageView) view.findViewById(R.id.iv_header);
		subjectName = (MyFontTextView) view.findViewById(R.id.subject_name);
		// Found in the activity layout rather than the inflated header, so this is the title-bar
		// copy of the name that onScroll fades in.
		subjectNames = (TextView) findViewById(R.id.subject_names);
		subjectIntroduction = (MyFontTextView) view.findViewById(R.id.subject_introduction);

		// Replaces the header's own iv_header reference with the zoom list's header image, so the
		// pictures loaded below appear in the zoomable area.
		headerImage = listView.getHeaderView();
		listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
		listView.addHeaderView(view);
		listView.setOnScrollListener(HeavyRecommendActivity.this);
		// The adapter is filled before it is attached to the list; the two strip images set below
		// are scaled to the screen width.
		adapter = new ProductAdapter(this, false, app.productImageOptions);
		((ImageView) view.findViewById(R.id.view_bottom)).setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenWidth(HeavyRecommendActivity.this), BitmapFactory.decodeResource(getResources(),
						R.drawable.product_item_small_icon)));
		((ImageView) view.findViewById(R.id.view_top)).setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenWidth(HeavyRecommendActivity.this),
				BitmapFactory.decodeResource(getResources(), R.drawable.top_dian)));
		// The three type strings exclude each other, so at most one branch fills the list and
		// header; any other value leaves the list empty and requests no header picture.
		if (subjectType.equals("subject")) {
			MobclickAgent.onEvent(this, "wonderful_activities");
			adapter.addProducts(com.alibaba.fastjson.JSON.parseObject(subjectEvent.getProducts(), com.caltevex.ticketapp.model.ProductItem[].class));
			subjectName.setText(subjectEvent.getName());
			subjectNames.setText(subjectEvent.getName());
			String url = ApiUrls.cdnBaseUrl + subjectEvent.getImgaltinfo();

			Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + subjectEvent.getImgaltinfo())
					.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.img_home_default_bg).crossFade()
					.into(headerImage);
			subjectIntroduction.setText(subjectEvent.getText());
		} else if (subjectType.equals("recommend")) {
			MobclickAgent.onEvent(this, "recommend");
			adapter.addProducts(com.alibaba.fastjson.JSON.parseObject(heavyRecommend.getProducts(), com.caltevex.ticketapp.model.ProductItem[].class));
			// Remark takes priority over name for the shown title, and img_url over imgaltinfo for
			// the picture; when both values are null, nothing is set.
			if (heavyRecommend.getRemark() != null) {
				subjectName.setText(heavyRecommend.getRemark());
				subjectNames.setText(heavyRecommend.getRemark());
			} else if (heavyRecommend.getName() != null) {
				subjectName.setText(heavyRecommend.getName());
				subjectNames.setText(heavyRecommend.getName());
			}
			if (heavyRecommend.getImg_url() != null) {
				Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + heavyRecommend.getImg_url())
						.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
						.placeholder(R.drawable.img_home_default_bg)
						.crossFade()
						.into(headerImage);
			} else if (heavyRecommend.getImgaltinfo() != null) {
				Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + heavyRecommend.getImgaltinfo())
						.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
						.placeholder(R.drawable.img_home_default_bg)
						.crossFade()
						.into(headerImage);
			}
			subjectIntroduction.setText(heavyRecommend.getText());
		}
		if (subjectType.equals("linkList")) {
			adapter.addProducts(com.alibaba.fastjson.JSON.parseObject(linkList.getProducts(), com.caltevex.ticketapp.model.ProductItem[].class));
			subjectName.setText(linkList.getRemark());
			subjectNames.setText(linkList.getRemark());
			Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + linkList.getImgaltinfo())
					.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
					.placeholder(R.drawable.img_home_default_bg)
					.crossFade()
					.into(headerImage);
			subjectIntroduction.setText(linkList.getText());
		}
		// The list is filled once here and then notified.
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new HeavyRecommendItemClickListener(HeavyRecommendActivity.this));
		listView.setOnTouchListener(new HeavyRecommendTouchListener(HeavyRecommendActivity.this));
		backButton.setOnClickListener(new HeavyRecommendCloseListener(HeavyRecommendActivity.this));

		// Share values are taken from heavyRecommend and then from linkList whenever those extras
		// exist, whatever subjectType is, so a link-list item overrides a recommend item. Here
		// name takes priority over remark for the title, the reverse of the display order above. A
		// missing share URL hides the share button. With neither item present, url stays empty and
		// no share picture is loaded.
		String url = "";
		if (heavyRecommend != null) {
			if (heavyRecommend.getName() != null) {
				shareTitle = heavyRecommend.getName();
			} else {
				shareTitle = heavyRecommend.getRemark();
			}
			if (heavyRecommend.getText() != null) {
				shareText = heavyRecommend.getText();
			}
			if (heavyRecommend.getShareUrl() != null) {
				shareUrl = heavyRecommend.getShareUrl();
			} else {
				shareButton.setVisibility(View.GONE);
			}
			url = heavyRecommend.getImg_url();
		}
		if (linkList != null) {
			if (linkList.getName() != null) {
				shareTitle = linkList.getName();
			}
			// Empty text is skipped here too, whereas the recommend block only skips null text.
			if (!TextUtils.isEmpty(linkList.getText())) {
				shareText = linkList.getText();
			}

			if (linkList.getShareUrl() != null) {
				shareUrl = linkList.getShareUrl();
			} else {
				shareButton.setVisibility(View.GONE);
			}
			url = linkList.getPicurl();
		}

		// The share picture is fetched into shareImageTarget only when an item supplied a
		// non-empty URL.
		if (!TextUtils.isEmpty(url)) {
			Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + url).asBitmap().into(shareImageTarget);
		}

		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// 随滚动改变标题栏透明度，头图做视差位移
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: headerHeight 300 and touchWidthSmall 50 give a distance of 250; an offset of
		// 125 gives alpha 1 - 125/250 = 0.5, a colour alpha of 127. At offset 0 the bar is fully
		// clear; from 250 on, max clamps the fraction to 0 and alpha becomes 255.
		float scrollOffset = getScrollOffset(view);
		float distance = headerHeight - touchWidthSmall;
		float alpha = 1.0f - Math.max((distance - scrollOffset) / distance, 0);
		titleBar.setBackgroundColor(Color.argb((int) (alpha * 255), 0xf8, 0xf8, 0xf8));
		subjectNames.setTextColor(Color.argb((int) (alpha * 255), 0x26, 0x26, 0x2e));
		// Moving the image down by half the offset makes it scroll up at half the list's speed.
		headerImage.setTranslationY(scrollOffset / 2);
	}

	/**
	 * Estimates the scroll distance as the hidden part of the first child, plus headerHeight once
	 * the first visible position is 1 or more, plus one first-child height for each position
	 * above. Example: position 0 with top -80 gives 80; position 2 with top -10, child height 200
	 * and header 300 gives 10 + 300 + 400 = 710. With no children it returns 0.
	 */
	public float getScrollOffset(AbsListView view) {
		float scrollY = 0;
		View firstChild = view.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = view.getFirstVisiblePosition();
			int top = firstChild.getTop();
			scrollY = -top + headerHeight * (firstVisiblePosition >= 1 ? 1 : 0)
					+ firstVisiblePosition * firstChild.getHeight();
		}
		return scrollY;
	}

	private void initDimens() {
		headerHeight = getResources().getDimension(R.dimen.header_height);
		touchWidthSmall = getResources().getDimension(R.dimen.element_touch_width_small);
		titleLeftMargin = getResources().getDimension(R.dimen.float_title_left_margin);
		titleSize = getResources().getDimension(R.dimen.float_title_size);
		titleSizeLarge = getResources().getDimension(R.dimen.float_title_size_large);
	}
}
