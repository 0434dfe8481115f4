/*
 * Shows one sign-up event, taking the event id and a display mode from the launching intent and
 * building a header of event details above a paged list. refreshPage checks the network, shows the
 * loading layout and posts to a current-date endpoint; responses come back through callback
 * objects that receive this activity and call back into the package-visible methods such as
 * bindActivityDetail, showSignUpRecord, loadSignUpStatus and loadSignUpList. bindActivityDetail
 * either hands the page to a full-screen WebView or fills the native header, then sets
 * buttonState, isNewSignUp and the button's look from the event status. A click on the button then
 * uses that state to choose login, direct submission, the form screen or a redisplay. A countdown
 * timer, paging fields and the share dialog are shared between these steps and the lifecycle
 * callbacks.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.adapter.ImageGridAdapter;
import com.caltevex.ticketapp.adapter.SignUpAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ActivityDetail;
import com.caltevex.ticketapp.model.ProductInfo;
import com.caltevex.ticketapp.model.SignUpRecord;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.TicketHelper;
import com.caltevex.ticketapp.widget.GrapeGridview;
import com.caltevex.ticketapp.widget.LoadMoreListView;
import com.caltevex.ticketapp.widget.ShareDialog2;

/**
 * Serves as click handler for the header and title controls and as load-more listener for the
 * list, so a single onClick switch on view ids routes every tap.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener, LoadMoreListView.OnLoadMoreListener {

	@ViewInject(R.id.txtButton)
	TextView actionButton;

	@ViewInject(R.id.mloading)
	RelativeLayout loadingLayout;

	@ViewInject(R.id.nodata)
	RelativeLayout noDataLayout;

	@ViewInject(R.id.img_back)
	ImageView backButton;
	
	@ViewInject(R.id.img_share)
	ImageView shareButton;

	LinearLayout headerView;
	ImageView headImage,bottomDivider;
	RelativeLayout headLayout;
	TextView infoText, applyNameText, addressText, dateText, activityInfoText;
	LinearLayout addressRow, dateRow;
	WebView detailWebView;
	
	@ViewInject(R.id.lvBaoming)
	LoadMoreListView signUpListView;

	// productarea
	LinearLayout productRow;
	ImageView productImage;
	TextView productNameText, productTimeText, productCityText, lookProductButton;

	LinearLayout endRow;
	
	LinearLayout mySignUpLayout;
	TextView resultNameText, resultSexText, resultCardClassText, resultCardText, resultPhoneText, resultEmailText,
			resultAddressText;
	GrapeGridview resultPictureGrid;
	TextView resultWechatText, resultQqText, resultWeiboText, resultMessageText, resultTimeText, successAlertText;
	LinearLayout nameRow,sexRow,cardClassRow, cardRow, phoneRow, emailRow, addressDetailRow, messageRow, photoRow, wechatRow, qqRow, weiboRow, timeRow, alertRow;
	private TextView tipText;

	@ViewInject(R.id.activityWebView)
	WebView webView;

	SignUpAdapter signUpAdapter;

	/**
	 * Stays 0 until a product block is bound, and is passed on as a string, so 0 becomes "0" in
	 * the product intent.
	 */
	int productId = 0;

	/**
	 * Appended directly to every endpoint path, so it must be read from the intent before the
	 * first request.
	 */
	private String signUpActivityId = "";
	/**
	 * Taken from the intent with default 0; 2 hides the action button, 1 turns on the
	 * status-specific labels and colours, and a click on a finished event sets it to 2 and
	 * rebinds.
	 */
	int showStatus = 0;
	private String activityName = "";
	/**
	 * Handed to the share dialog as it stands, so a share before any bitmap arrives passes null.
	 */
	Bitmap shareIcon;

	private float tempScale = 0f;
	private Boolean pendingFlag = false;
	/**
	 * Chooses, for a new sign-up, between posting at once and opening the form screen.
	 */
	private boolean directSubmit = false;
	/**
	 * Only overwritten by a non-empty message, so a later bind with no message keeps the earlier
	 * one.
	 */
	String successAlertMessage = null;
	String endTimeText = null;
	private YongLeApplication app;

	// 非0时按钮可点击
	int buttonState = 0;

	/**
	 * When true a button tap starts a sign-up; when false it switches showStatus to 2 and reloads.
	 */
	boolean isNewSignUp = true;

	/**
	 * Holds the relative image path, without the CDN prefix, and is passed to the form screen as
	 * activityIcon.
	 */
	private String headImageUrl = null;

	/**
	 * Set only when startCountDown finds the end already passed; showClosedIfApplyClosed reads it
	 * when no timer exists.
	 */
	private boolean applyClosed = false;

	private ImageGridAdapter photoAdapter = null;

	/**
	 * The only running timer; startCountDown cancels it before replacing it, and onDestroy cancels
	 * it so ticks stop writing to a dead view.
	 */
	private ApplyCountDown countDownTimer = null;

	/**
	 * Milliseconds left when the timer started; onFinish resets it to 0.
	 */
	long remainingMillis = 0;

	// 倒计时显示的名称
	String countDownPrefix = "距结束";

	ShareDialog2 shareDialog = null;

	AlertDialog alertDialog = null;
	
	/**
	 * One-based page of the success list; onLoadMore increments it before each further request.
	 */
	int pageNo = 1;
	/**
	 * Checked by onLoadMore; once false the list only finishes its loading footer.
	 */
	boolean hasMore = true;
	int pendingCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		// Injection fills the annotated fields, including signUpListView, which initHeaderViews
		// needs next.
		ViewUtils.inject(this);
		app = (YongLeApplication) super.getApplication();
		// The order matters: initListeners uses lookProductButton and productRow from the header,
		// and it reads the intent extras that refreshPage needs for its URLs.
		initHeaderViews();
		initListeners();
		refreshPage();
	}

	private void initListeners() {
		// Missing extras leave showStatus 0 and set signUpActivityId from getStringExtra.
		if(this.getIntent()!=null){
			signUpActivityId = this.getIntent().getStringExtra("activityId");
			showStatus = this.getIntent().getIntExtra("showStatus", 0);

		}

		backButton.setOnClickListener(this);
		lookProductButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		loadingLayout.setOnClickListener(this);
		signUpListView.setOnLoadMoreListener(this);
		productRow.setOnClickListener(this);
	}

	private void initHeaderViews() {
		// The header is inflated without a parent and added to the list before setAdapter runs at
		// the end of this method, so it scrolls with the list rows.
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sinup_header, null);
		signUpListView.addHeaderView(headerView);
		//活动信息
		headImage = (ImageView) headerView.findViewById(R.id.signup_img);
		headLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout);
		infoText = (TextView) headerView.findViewById(R.id.signup_info);

		applyNameText = (TextView) headerView.findViewById(R.id.tvName);
		addressText = (TextView) headerView.findViewById(R.id.txtAddress);
		dateText = (TextView) headerView.findViewById(R.id.txtDate);
		activityInfoText = (TextView) headerView.findViewById(R.id.tvInfo);
		detailWebView = (WebView) headerView.findViewById(R.id.webview);
		//相关票产品
		productRow = (LinearLayout) headerView.findViewById(R.id.llProduct);
		productImage = (ImageView) headerView.findViewById(R.id.imgProduct);
		productNameText = (TextView) headerView.findViewById(R.id.txtProductName);
		productTimeText = (TextView) headerView.findViewById(R.id.txtProductTime);
		productCityText = (TextView) headerView.findViewById(R.id.txtProductAddress);
		lookProductButton = (TextView) headerView.findViewById(R.id.txtLookProduct);
		// 结束信息
		endRow = (LinearLayout) headerView.findViewById(R.id.llEnd);
		// 我的报名详情
		mySignUpLayout = (LinearLayout) headerView.findViewById(R.id.llMySignUp);

		resultNameText = (TextView) headerView.findViewById(R.id.tvReultName);
		resultSexText = (TextView) headerView.findViewById(R.id.tvSex);
		resultCardClassText = (TextView) headerView.findViewById(R.id.tvReultCardClass);
		resultCardText = (TextView) headerView.findViewById(R.id.tvReultCard);
		resultPhoneText = (TextView) headerView.findViewById(R.id.tvReultPhone);
		resultEmailText = (TextView) headerView.findViewById(R.id.tvReultEmail);
		resultAddressText = (TextView) headerView.findViewById(R.id.tvReultAddress);
		resultPictureGrid = (GrapeGridview) headerView.findViewById(R.id.grReultPictures);
		resultWechatText = (TextView) headerView.findViewById(R.id.tvReultWeiX);
		resultQqText = (TextView) headerView.findViewById(R.id.tvReultQq);
		resultWeiboText = (TextView) headerView.findViewById(R.id.tvReultWeibo);
		resultMessageText = (TextView) headerView.findViewById(R.id.tvReultMseeage);
		resultTimeText = (TextView) headerView.findViewById(R.id.tvReultTime);
		successAlertText = (TextView) headerView.findViewById(R.id.tvSuccessAlertMessage);

		//分割线,日期,姓名,性别,证件类型,证件号码,电话,邮箱,地址,照片,微信,qq,微博,留言,时间条目
		bottomDivider = (ImageView)headerView.findViewById(R.id.view_bottom);
		dateRow = (LinearLayout)headerView.findViewById(R.id.llDate);
		nameRow = (LinearLayout)headerView.findViewById(R.id.llName);
		sexRow = (LinearLayout)headerView.findViewById(R.id.lltvSex);
		cardClassRow = (LinearLayout)headerView.findViewById(R.id.llCardClass);
		cardRow = (LinearLayout)headerView.findViewById(R.id.llCard);
		phoneRow = (LinearLayout)headerView.findViewById(R.id.llPhone);
		emailRow = (LinearLayout)headerView.findViewById(R.id.llEmail);
		addressDetailRow = (LinearLayout)headerView.findViewById(R.id.llAddresss);
		addressRow = (LinearLayout)headerView.findViewById(R.id.llAddress);

		photoRow = (LinearLayout)headerView.findViewById(R.id.llPhoto);
		
		wechatRow = (LinearLayout)headerView.findViewById(R.id.llWeix);
		qqRow = (LinearLayout)headerView.findViewById(R.id.llQq);
		weiboRow = (LinearLayout)headerView.findViewById(R.id.llWeibo);
		messageRow = (LinearLayout)headerView.findViewById(R.id.llReultMseeage);
		timeRow = (LinearLayout)headerView.findViewById(R.id.llReultTime);

		alertRow = (LinearLayout)headerView.findViewById(R.id.llAlertMessage);

		tipText = (TextView) headerView.findViewById(R.id.txtTishi);
		// adapter
		signUpAdapter = new SignUpAdapter(this);
		signUpListView.setAdapter(signUpAdapter);

	}

	/**
	 * Called from onCreate, from a tap on the loading layout, after login or form results and from
	 * the button; without network only the no-data layout is shown and no request is made.
	 */
	final void refreshPage() {
		if (!NetworkUtil.isNetworkConnected(this)) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadActivityDetail();
		}
	}

	/**
	 * Sends a GET for the event's sign-up state and carries submitResult into the callback.
	 */
	void loadSignUpStatus(int submitResult) {
		HttpManager.get(ApiUrls.applyUrl + signUpActivityId, null, new ActivityDetailCallback(this, submitResult));
	}

	/**
	 * Sends a POST for event and applicant details, also carrying submitResult.
	 */
	void loadSignUpList(int submitResult) {
		HttpManager.post(ApiUrls.applyCustDetailUrl + signUpActivityId, null, new ActivityAndApplyDetailCallback(this, submitResult));
	}

	/**
	 * The first request fetches the server's current date; the chain that follows starts in its
	 * callback.
	 */
	private void loadActivityDetail() {
		HttpManager.post(ApiUrls.systemCurrentDateUrl, null, new CurrentDateCallback2(this));
	}
	
	/**
	 * A null item changes nothing. Each optional text is shown only when it is non-null and
	 * non-empty; otherwise its row is hidden, and a later bind does not reveal it again.
	 */
	void bindActivityDetail(final ActivityDetail item) {
		if (item != null) {
			if(item.getApplyName()!=null && !"".equals(item.getApplyName())){
				applyNameText.setText(item.getApplyName());
				activityName = item.getApplyName();
			}else{
				applyNameText.setVisibility(View.GONE);
			}
			// In web mode only the head image and WebView are set up, so the native button and
			// status handling below are skipped.
			if(item.isShowWap()){//wap
				showWapPage(item);
			}else{//native
				directSubmit = item.isDirectSubmit();
				if(item.getSuccessAlertMessage()!=null && !"".equals(item.getSuccessAlertMessage())){
					successAlertMessage = item.getSuccessAlertMessage();
				}
				// The image goes to the header view through ImageLoader and, separately, as a
				// bitmap into a target bound to this activity; the Glide load is skipped off the
				// main thread.
				if(item.getHeadImage() != null && !"".equals(item.getHeadImage())){
					headImageUrl = item.getHeadImage();
					ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl+ item.getHeadImage(), headImage);
					SignUpBitmapTarget biTarget = new SignUpBitmapTarget(this);
					if(com.bumptech.glide.util.Util.isOnMainThread()){
						com.bumptech.glide.Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl+ item.getHeadImage()).asBitmap().into(biTarget);
					}
				}
				headLayout.setVisibility(View.VISIBLE);
				// The countdown band appears only when the show flag equals 1. Alpha 180 of 255
				// makes its background about 71 percent opaque, and mutate keeps that change off
				// other users of the same drawable.
				if (item.getShowApplyEndDate() != null && !"".equals(item.getShowApplyEndDate()) && item.getShowApplyEndDate() == 1) {
					infoText.getBackground().mutate().setAlpha(180);
					if (item.isNotBegin()) {
						if (item.getNotBeginShowText() != null && !"".equals(item.getNotBeginShowText())) {
							infoText.setText(item.getNotBeginShowText());
						}
					} else {
						// The countdown needs a non-zero end date and a non-empty endTimeText,
						// which is parsed as the current time; otherwise the band keeps its
						// previous text.
						if (item.getApplyEndDate() != 0 && endTimeText != null && !"".equals(endTimeText)) {
							startCountDown(endTimeText, item.getApplyEndDate());
						}
					}
				} else {
					infoText.setVisibility(View.GONE);
				}
				// 活动地点
				if (item.getApplyAddress() != null && !"".equals(item.getApplyAddress())) {
					addressText.setText(item.getApplyAddress());
				} else {
					addressRow.setVisibility(View.GONE);
				}
				// 活动时间
				if (item.getActivtyBeginDate() != 0 && item.getActivtyEndDate() != 0) {
					// Both ends must be non-zero; they are shown as two yyyy-MM-dd HH:mm stamps
					// joined by a hyphen.
					String beginDateStr = DateUtil.formatDate(item.getActivtyBeginDate(), "yyyy-MM-dd HH:mm");
					String endDateStr = DateUtil.formatDate(item.getActivtyEndDate(), "yyyy-MM-dd HH:mm");
					String dateString = beginDateStr + "-" + endDateStr;
					dateText.setText(dateString);
				}else{
					dateRow.setVisibility(View.GONE);
				}
				// 活动摘要
				if (item.getActivtyAlertMessage() != null && !"".equals(item.getActivtyAlertMessage())) {
					activityInfoText.setText(item.getActivtyAlertMessage());
				}else{
					activityInfoText.setVisibility(View.GONE);
				}
				// 详情
				if (item.getActivtyDesc() != null && !"".equals(item.getActivtyDesc())) {
					showDetailHtml(item.getActivtyDesc());
				}else{
					detailWebView.setVisibility(View.GONE);
				}
				// 相关票产品推荐
				Bitmap itemSmallBitmap = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.product_item_small_icon);
				// The divider is decoded from a drawable and scaled to the screen width again on
				// every native bind.
				Bitmap bottomDividerBitmap = BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(this), itemSmallBitmap);
				bottomDivider.setImageBitmap(bottomDividerBitmap);
				
				// The product block is shown only when the flag is 1 and product data exists;
				// productId is set here for both product click targets.
				if (item.getShowProduct() == 1 && item.getProductInfos() != null) {
					ProductInfo productInfo = item.getProductInfos();
					productId = productInfo.getProductId();
					productRow.setVisibility(View.VISIBLE);
					if (productInfo.getProductImage() != null && !"".equals(productInfo.getProductImage())) {
						imageLoader.displayImage(ApiUrls.cdnBaseUrl + productInfo.getProductImage(), productImage);
					}
					if (productInfo.getProductName() != null && !"".equals(productInfo.getProductName())) {
						productNameText.setText(productInfo.getProductName());
					}
					if (productInfo.getProductBeginDate() != null && !"".equals(productInfo.getProductBeginDate())) {
						productTimeText.setText(productInfo.getProductBeginDate());
					}
					if (productInfo.getProductCity() != null && !"".equals(productInfo.getProductCity())) {
						productCityText.setText(productInfo.getProductCity());
					}
				} else {
					productRow.setVisibility(View.GONE);
				}
				// The visibility is set on every bind, so a switch to showStatus 2 hides the
				// button on the next refresh.
				if (showStatus == 2) {
					actionButton.setVisibility(View.GONE);
				} else {
					actionButton.setVisibility(View.VISIBLE);
				}
				if (showStatus == 1 && item.getButtonName() != null && !"".equals(item.getButtonName())) {
					actionButton.setText(item.getButtonName());
				}
				
				// A null status leaves buttonState and isNewSignUp at their previous values. Case
				// 1 enables the button only when showStatus is 1, a button colour is present and
				// the customer has not applied yet. Cases 2, 3 and 5 always disable it, and case 4
				// depends on whether the customer applied.
				if(item.getStatus()!=null){
					switch (item.getStatus()) {
					case 1:
						endRow.setVisibility(View.GONE);
						isNewSignUp = true;
						if (showStatus == 1) {
							if(item.getButtonColor()!=null){
								setButtonColor(item.getButtonColor());
								if (item.isCustomerIsApply()) {
									actionButton.setBackgroundColor(getResources().getColor(R.color.calender_bg));
									actionButton.setTextColor(getResources().getColor(R.color.new_text_color03));
									buttonState = 0;
									actionButton.setText("您已经参加过活动了");
								}else{
									buttonState = 1;
								}
							}
						}
						
						break;
					case 2:
						// When a timer exists it is cancelled and the closed text is shown;
						// otherwise applyClosed decides.
						showApplyClosed();
						endRow.setVisibility(View.GONE);
						isNewSignUp = false;
						buttonState = 0;
						if (showStatus == 1) {
							if (item.isCustomerIsApply()) {
								actionButton.setText("您已经参加过活动了");
							}
							actionButton.setBackgroundColor(getResources().getColor(R.color.calender_bg));
							actionButton.setTextColor(getResources().getColor(R.color.new_text_color03));
						}
						if(item.isCustomerIsApply()){
						}
						break;
					case 3:
						showApplyClosed();
						endRow.setVisibility(View.GONE);
						isNewSignUp = false;
						buttonState = 0;
						if (showStatus == 1) {
							actionButton.setBackgroundColor(getResources().getColor(R.color.calender_bg));
							actionButton.setTextColor(getResources().getColor(R.color.new_text_color03));
							actionButton.setText("活动名单确认中...");
						}
						break;
					case 4:
						showApplyClosed();
						// An applicant gets an enabled result button with paging turned off;
						// anyone else gets a disabled closed label.
						if (showStatus == 1) {
							if(item.isCustomerIsApply()){
								//查看结果button
								buttonState = 1;
								hasMore = false;
								actionButton.setBackgroundColor(getResources().getColor(R.color.new_title_bg));
								actionButton.setText("查看活动结果");
								endRow.setVisibility(View.VISIBLE);
							}else{
								buttonState = 0;
								actionButton.setBackgroundColor(getResources().getColor(R.color.calender_bg));
								actionButton.setTextColor(getResources().getColor(R.color.new_text_color03));
								actionButton.setText("活动已截止");
								endRow.setVisibility(View.GONE);
							}
							// When the success list is shown, page pageNo is requested and
							// isNewSignUp is set true; otherwise a tap takes the reload path.
							if (item.isShowSuccessCust()) {
								isNewSignUp = true;
								//查看活动结果列表
								loadNextPage();
							}else{
								isNewSignUp = false;
							}
						}else{
							// Outside mode 1 any rows already listed are cleared.
							signUpAdapter.clear();
							endRow.setVisibility(View.GONE);
						}
						break;
					case 5:
						endRow.setVisibility(View.GONE);
						isNewSignUp = false;
						buttonState = 0;
						actionButton.setBackgroundColor(getResources().getColor(R.color.calender_bg));
						actionButton.setTextColor(getResources().getColor(R.color.new_text_color03));
						break;
					default:
						break;
					}
				}
				// Runs after the status switch, so a logged-out user always sees the login label;
				// buttonState is left alone because onClick checks login first.
				if(showStatus==1){
					if(!item.isCustomerIsLogin()){
						actionButton.setBackgroundColor(getResources().getColor(R.color.new_title_bg));
						actionButton.setText("登录以参加活动");
						actionButton.setTextColor(getResources().getColor(R.color.white));
					}
				}
			}
		}
	}

	/**
	 * Values 1, 2 and 3 select a colour; any other value keeps the current background.
	 */
	private void setButtonColor(Integer buttonColor) {
		switch (buttonColor) {
		case 1:
			actionButton.setBackgroundColor(getResources().getColor(R.color.new_title_bg));
			break;
		case 2:
			actionButton.setBackgroundColor(getResources().getColor(R.color.text_green));
			break;
		case 3:
			actionButton.setBackgroundColor(getResources().getColor(R.color.gay));
			break;
		default:
			break;
		}

	}

	/**
	 * The timer field is not nulled after cancel, so later calls keep taking this first branch.
	 */
	private void showApplyClosed(){
		if(countDownTimer!=null){
			countDownTimer.cancel();
			infoText.setVisibility(View.VISIBLE);
			infoText.setText("报名已截止");
		}else{
			showClosedIfApplyClosed();
		}
	}
	/**
	 * Without a timer the band shows the closed text only when startCountDown found no time left;
	 * otherwise it is hidden.
	 */
	private void showClosedIfApplyClosed() {
		if (applyClosed) {
			infoText.setVisibility(View.VISIBLE);
			infoText.setText("报名已截止");
		}else{
			infoText.setVisibility(View.GONE);
		}
	}

	/**
	 * The list image becomes headImageUrl here, so the form screen and share use it in web mode.
	 */
	private void showWapPage(ActivityDetail item) {
		webView.setVisibility(View.VISIBLE);
		
		if(item.getListImage()!=null && !"".equals(item.getListImage())){
			headImageUrl = item.getListImage();
			SignUpBitmapTarget2 target = new SignUpBitmapTarget2(this);
			if(com.bumptech.glide.util.Util.isOnMainThread()){
				com.bumptech.glide.Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + item.getListImage())
				.asBitmap().into(target);
			}
		}
		
		if (item.getWapUrl() != null && !"".equals(item.getWapUrl())) {
			// Uri.encode percent-encodes the event's own URL, so its "?" and "&" stay inside the
			// url parameter and do not split the outer query.
			String url = "https://m.tickets.example/appInto.html?cid=" + app.getCryptographBase64() + "&url=" + Uri.encode(item.getWapUrl());
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			webSettings.setDomStorageEnabled(true);
			webSettings.setPluginState(WebSettings.PluginState.ON);

			// The settings and client are applied only when a URL exists, so an empty URL leaves a
			// visible but blank WebView.
			webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

			webView.setWebViewClient(new WapWebViewClient(this));
			webView.loadUrl(url);
		}
	}


	/**
	 * Every row is set to visible or gone on each call, so a repeat call hides rows that have
	 * since become empty; a null record hides the whole block.
	 */
	void showSignUpRecord(SignUpRecord item) {
		if (item != null) {
			mySignUpLayout.setVisibility(View.VISIBLE);
			//1.姓名
			if(item.getName() !=null && !"".equals(item.getName())){
				nameRow.setVisibility(View.VISIBLE);
				resultNameText.setText(item.getName());
			}else{
				nameRow.setVisibility(View.GONE);
			}
			//2.性别
			if(item.getSex() !=null && item.getSex()!=0){
				// Null or 0 hides the row; 1 shows 男 and any other non-zero value shows 女.
				sexRow.setVisibility(View.VISIBLE);
				if(item.getSex()==1){
					resultSexText.setText("男");
				}else{
					resultSexText.setText("女");
				}
			}else{
				sexRow.setVisibility(View.GONE);
			}
			//3.证件类型
			if(item.getIdCardType() !=null && !"".equals(item.getIdCardType())){
				cardClassRow.setVisibility(View.VISIBLE);
				resultCardClassText.setText(item.getIdCardType());
			}else{
				cardClassRow.setVisibility(View.GONE);
			}
			//4.身份证号码
			if (item.getIdCard() != null && !"".equals(item.getIdCard())) {
				cardRow.setVisibility(View.VISIBLE);
				resultCardText.setText(item.getIdCard());
			} else {
				cardRow.setVisibility(View.GONE);
			}
			//5.手机号
			if (item.getPhone() != null && !"".equals(item.getPhone())) {
				phoneRow.setVisibility(View.VISIBLE);
				resultPhoneText.setText(item.getPhone());
			} else {
				phoneRow.setVisibility(View.GONE);
			}
			//6.邮箱
			if (item.getEmail() != null && !"".equals(item.getEmail())) {
				emailRow.setVisibility(View.VISIBLE);
				resultEmailText.setText(item.getEmail());
			} else {
				emailRow.setVisibility(View.GONE);
			}
			//7.地址
			if (item.getAddressName() != null && !"".equals(item.getAddressName())) {
				addressDetailRow.setVisibility(View.VISIBLE);
				resultAddressText.setText(item.getAddressName());
			} else {
				addressDetailRow.setVisibility(View.GONE);
			}
			//8.照片
			if (item.getPhotos() != null && !"".equals(item.getPhotos())) {
				photoRow.setVisibility(View.VISIBLE);
				// Photo paths are joined by the "#activity_photo#" marker; for example
				// "a.jpg#activity_photo#b.jpg" splits into two grid cells.
				String urlStr = item.getPhotos();
				String[] imageUrls = urlStr.split("#activity_photo#");
				photoAdapter = new ImageGridAdapter(this, imageUrls, homeImageOptions);
				resultPictureGrid.setAdapter(photoAdapter);
			} else {
				photoRow.setVisibility(View.GONE);
			}
			//9.微信
			if (item.getWechat() != null && !"".equals(item.getWechat())) {
				wechatRow.setVisibility(View.VISIBLE);
				resultWechatText.setText(item.getWechat());
			} else {
				wechatRow.setVisibility(View.GONE);
			}
			//10.qq
			if (item.getQq() != null && !"".equals(item.getQq())) {
				qqRow.setVisibility(View.VISIBLE);
				resultQqText.setText(item.getQq());
			} else {
				qqRow.setVisibility(View.GONE);
			}
			//11.微博
			if (item.getWeibo() != null && !"".equals(item.getWeibo())) {
				weiboRow.setVisibility(View.VISIBLE);
				resultWeiboText.setText(item.getWeibo());
			} else {
				weiboRow.setVisibility(View.GONE);
			}
			//12.留言
			if (item.getLeaveMessage() != null && !"".equals(item.getLeaveMessage())) {
				messageRow.setVisibility(View.VISIBLE);
				resultMessageText.setText(item.getLeaveMessage());
			} else {
				messageRow.setVisibility(View.GONE);
			}
			//13.时间
			if (item.getApplyTime() != 0) {
				String dateString = DateUtil.formatDate(item.getApplyTime(), "yyyy-MM-dd HH:mm:ss");
				timeRow.setVisibility(View.VISIBLE);
				resultTimeText.setText(dateString);
			} else {
				timeRow.setVisibility(View.GONE);
			}
			//14.审核结果
			if (item.getShowStatus() != null&& item.getShowStatus()!=0) {
				//tip
				tipText.setVisibility(View.VISIBLE);
				switch (item.getShowStatus()) {
				case 1: // success
					tipText.setVisibility(View.GONE);
					if (item.getSuccessAlertMessage() != null && !"".equals(item.getSuccessAlertMessage())) {
						alertRow.setVisibility(View.VISIBLE);
						successAlertText.setText(item.getSuccessAlertMessage());
					}else{
						alertRow.setVisibility(View.GONE);
					}
					break;
				case 2: // failure
					alertRow.setVisibility(View.GONE);
					tipText.setText("下次再来试试吧");
					break;
				case 3: // processing
					alertRow.setVisibility(View.GONE);
					tipText.setText("活动进行中...");
					break;
				case 4: // check
					alertRow.setVisibility(View.GONE);
					tipText.setText("活动名单确认中...");
					break;
				default:
					break;
				}
			}
		} else {
			mySignUpLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A null base URL makes the WebView use about:blank as the base, so relative links in the HTML
	 * have nothing to resolve against.
	 */
	private void showDetailHtml(String htmlString) {
		WebSettings webSettings = detailWebView.getSettings();
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		detailWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		detailWebView.requestFocus();
		detailWebView.setWebChromeClient(new WebChromeClient());
		detailWebView.setWebViewClient(new SignUpWebViewClient(this));
		detailWebView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
		
	}

	/**
	 * The server's time string is used instead of the device clock. For example, an end date 5000
	 * ms after the parsed time gives remainingMillis 5000 and a timer ticking each second; zero or
	 * less marks the sign-up closed with no timer.
	 */
	private void startCountDown(String shouldCurrentDate, long endDate) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		remainingMillis = endDate - TicketHelper.parseDateTime(shouldCurrentDate);
		if (remainingMillis > 0) {
			countDownTimer = new ApplyCountDown(remainingMillis, 1000);
			countDownTimer.start();
			infoText.setVisibility(View.VISIBLE);
		} else {
			infoText.setVisibility(View.GONE);
			applyClosed = true;
		}
	}
	
	/**
	 * As an inner class it writes to infoText and remainingMillis of the enclosing activity, which
	 * is why onDestroy cancels it.
	 */
	class ApplyCountDown extends CountDownTimer {

		public ApplyCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			TicketHelper.showCountdownWithPrefix(millisUntilFinished, infoText, countDownPrefix);
		}

		@Override
		public void onFinish() {
			// Only the text and remainingMillis change here; applyClosed is left unset, so later
			// closed checks rely on the timer branch.
			infoText.setVisibility(View.VISIBLE);
			infoText.setText("报名已截止");
			remainingMillis = 0;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mloading:
			refreshPage();
			break;
		case R.id.img_back:
			this.finish();
			break;
		case R.id.txtButton:
			// Taps within a 2000 ms window of the previous one are ignored.
			if(!DialogUtils.isFastClick(this, 2000)){
				// A custom id of 0 counts as logged out and opens login with request code 7; the
				// click handling stops there.
				if(YongLeApplication.getAppInstance().getUserCustomId()==0){
					//check login
					Intent intent = new Intent(this,LoginActivity.class);
					startActivityForResult(intent, 7);
					overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
					return;
				}
				// A buttonState of 0 makes the button inert even though it is still visible.
				if(buttonState!=0){
					if(isNewSignUp){
						if(directSubmit){
							submitDirectSignUp();
						}else{
							Intent intent = new Intent(this, WritteInformationActivity.class);
							intent.putExtra("activityId", signUpActivityId);
							intent.putExtra("activityName", activityName);
							intent.putExtra("activityIcon", headImageUrl);
							startActivityForResult(intent, 8);
						}
					}else{
						showStatus=2;
						refreshPage();
					}
				}

			}
			break;
		case R.id.img_share:
			if(activityName!=null){
				// The dialog is created on first use and reused, getting fresh share data each
				// time.
				if(shareDialog==null){
					shareDialog = new ShareDialog2(this, R.style.ListDialog);
				}
				if(shareDialog!=null){
					shareDialog.setShareData(activityName, shareIcon, "我在星河剧场参加了这个活动→{"+activityName+"}，速来", 0, "http://a.app.qq.com/o/simple.jsp?pkgname=com.caltevex.ticketapp");
					shareDialog.showWithGravity(Gravity.BOTTOM);
				}
			}
			break;
		case R.id.llProduct:
			Intent intent = new Intent(this,ProductActivity.class);
			// Both product targets open the same screen with the id converted to a string.
			intent.putExtra("product_id", productId+"");
			startActivity(intent);
			break;
		case R.id.txtLookProduct:
			Intent intent2 = new Intent(this,ProductActivity.class);
			intent2.putExtra("product_id", productId+"");
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	private void submitDirectSignUp() {
		// Only a fixed device-type field is sent; the event is identified by the path.
		RequestParams params = new RequestParams();
		params.addBodyParameter("submitDeviceType", "2");
		HttpManager.post(ApiUrls.applySubmitUrl + signUpActivityId, params, new SignUpRequestCallback(this));

	}

	/**
	 * 加载报名成功名单
	 */
	private void loadNextPage() {
		RequestParams params = new RequestParams();
		// The first page comes from the status-4 branch with pageNo 1, and onLoadMore asks for 2,
		// 3 and so on.
		params.addQueryStringParameter("page_no", "" + pageNo);
		HttpManager.get(ApiUrls.applySuccessListUrl + signUpActivityId + "/", params, new ApplyListCallback(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the login and form results reload the page whatever resultCode is returned.
		switch (requestCode) {
		case 8:
			refreshPage();
			break;
		case 7:
			//refresh 
			refreshPage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onLoadMore() {
		// When nothing more remains, finishLoading is still called so the list's loading state
		// ends.
		if(hasMore){
			pageNo++;
			loadNextPage();
		}else{
			signUpListView.finishLoading();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the web-mode WebView's history; only when it has none does the
		// activity finish, and the event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
