/*
 * Shows one ticketed product's detail page. loadProduct sends a buy-limit request and a
 * product-info request, and the refresh methods then fill the header, price, introduction,
 * notices, status badges and buy buttons from productInfo and productSaleInfo. For seat-rush
 * products, updateRushView picks a stage layout from the rush seat type and may start a one-second
 * RushCountDownTimer; when that timer finishes, the whole product reloads. Taps go through the one
 * onClick switch, and buy buttons pass through startBuyIfLoggedIn, which may detour through login
 * (request 7) before requestBuyOrder. productInfo, productSaleInfo and productDetail are read but
 * never assigned in this class, and the refresh methods dereference them unchecked, so they must
 * be set before those methods run.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.AddressAdapter;
import com.caltevex.ticketapp.adapter.AskAdapter;
import com.caltevex.ticketapp.adapter.FaqAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.CircularProduct2;
import com.caltevex.ticketapp.model.FaqItem;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.ProductRecord;
import com.caltevex.ticketapp.model.ShadeMessage;
import com.caltevex.ticketapp.model.TicketProduct;
import com.caltevex.ticketapp.model.Venue;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.ImageZoomUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.RushPoller;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.TicketHelper;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.XiaoNengHelper;
import com.caltevex.ticketapp.widget.CheckOverSizeTextView;
import com.caltevex.ticketapp.widget.ListViewForScrollView;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.MyScrollView;
import com.caltevex.ticketapp.widget.ProductCtiysHorizontalScrollview;
import com.caltevex.ticketapp.widget.SeatSelectDialog;
import com.caltevex.ticketapp.widget.ShadeDialog;
import com.caltevex.ticketapp.widget.ShareDialog2;
import com.caltevex.ticketapp.widget.TouchImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollChangedListener {
	/**
	 * Last created instance, exposed through getInstance; onDestroy clears it only when it still
	 * points at the instance being destroyed.
	 */
	public static ProductActivity instance;
	Context appContext;

	/**
	 * Every ViewInject field is bound by ViewUtils.inject in onCreate, after setContentView, so
	 * these views are null until then.
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_status)
	private ImageView statusImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_insure_status)
	private ImageView insureStatusImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_seat_status)
	private ImageView seatStatusImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_mark)
	private ImageView markImage;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_no_product)
	private LinearLayout noProductLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_product_paper_ticket_buy01)
	LinearLayout paperTicketBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_now_buy01)
	LinearLayout nowBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_count_downs)
	TextView countDownText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_city_list)
	private LinearLayout cityListLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.icon_ll2)
	LinearLayout iconLayout;
	/**
	 * Shown when there is no network; tapping it retries with loadProduct or
	 * resetToPendingProduct, depending on pageMode.
	 */
	RelativeLayout noDataLayout;
	/**
	 * Comes from the "product_id" intent extra; resetToPendingProduct and the pageMode 2 back
	 * handling replace it before reloading.
	 */
	String productId;
	/**
	 * The FAQ tab does nothing while this is null.
	 */
	FaqItem[] faqItems;
	private Button showSeatButton;
	Dialog progressDialog;
	ImageView collectButton;
	private ShareDialog2 shareDialog;
	ImageView collectedButton;

	/**
	 * Copied from the sale info status in refreshStatusViews; status 3 makes refreshProductView
	 * show "票价待定" when both prices are null.
	 */
	private int productStatus;
	/**
	 * Sharing passes it to the share dialog, and tapping the product image only zooms once it is
	 * non-null.
	 */
	Bitmap productBitmap;
	private String shareIntro;

	TextView citysText;
	ProductCtiysHorizontalScrollview cityScrollView;
	private AddressAdapter cityAdapter;
	/**
	 * The shade fields below hold a snapshot that proceedBuy takes of the product just before it
	 * opens ShadeDialog.
	 */
	ShadeDialog shadeDialog;
	private int shadeProductId;
	private int shadeInsured;
	private String shadeProductName;
	private boolean shadeSpeciateEticket;
	private String shadeBeginDate;
	private String shadeEndDate;
	/**
	 * Set through setMaskPasswordInfo and posted by loadMaskedProduct together with
	 * maskPasswordInfo.
	 */
	private String maskPassword;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_auota_policy)
	private LinearLayout autoPolicyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_auota_policy)
	private TextView autoPolicyText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_xfxq_name)
	private TextView xfxqNameText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_onlinefaq)
	LinearLayout onlineFaqLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.view_line)
	View lineView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_online)
	LinearLayout onlineLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_online)
	private TextView onlineText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_FAQ)
	LinearLayout faqLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_FAQ)
	TextView faqText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.v)
	View dividerView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtzhuyi)
	private TextView attentionText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.layoutzhuyi)
	private LinearLayout attentionLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.RlTicketTips)
	private LinearLayout ticketTipsLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tvTips)
	private TextView ticketTipsText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_the_start)
	private LinearLayout startLayout;
	private int screenWidth;
	private RelativeLayout moreAskLayout;
	/**
	 * One-second timer for the rush stage; updateRushView cancels the previous one before it picks
	 * a new stage.
	 */
	RushCountDownTimer rushTimer;
	/**
	 * Holds the rush seat type (1 to 6), or 7, 8 or 9 for the member-group, grab-seat-end and
	 * plain first-pay states; every tick of the rush timer passes it to showStatusCountdown.
	 */
	private int rushType;
	RelativeLayout loadingView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_anto_out_ticket1)
	ImageView autoOutTicketIcon;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_add_remind)
	private ImageView addRemindImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_first_pay_layout)
	LinearLayout firstPayLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_qz_status)
	LinearLayout qzStatusLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_xfxq_status)
	ImageView xfxqStatusImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_kefu)
	TextView kefuText;
	private YongLeApplication app;
	TouchImageView expandedImageView;
	private RelativeLayout containerLayout;
	SeatSelectDialog setBuyDialog;

	private RushPoller rushPoller;
	private Animation collapseAnimation;
	private Animation expandAnimation;
	private TextView goBuyStatusText;
	private ImageView scrollTopImage;
	private String precautionText;
	private AlphaAnimation fadeAnimation;
	private ShadeMessage shadeMessage;
	private String pendingProductId;
	Ask[] onlineQuestions;
	/**
	 * Set in proceedBuy for shade products to the sale info's product id; in pageMode 2, back and
	 * the title button reload this id.
	 */
	private String originalProductId;
	String maskPasswordId;
	String maskId;
	String serverDate;
	/**
	 * Forwarded to the seat selection screen as "maxseatcount".
	 */
	int maxSeatCount = 0;
	ProductRecord[] userOrderGroups = null;
	/**
	 * 1 means the online Q&A tab is showing and 2 the FAQ tab; it decides what the "more" row
	 * opens.
	 */
	int activeTab = 1;

	/**
	 * Tracks whether the special text is clamped to two lines; each tap on it flips this flag.
	 */
	private boolean isSpecialCollapsed = true;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_etc_first_pay)
	private TextView etcFirstPayText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_etc_first_pay_date)
	private TextView etcFirstPayDateText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.rl_etc_first_pay_date)
	RelativeLayout etcFirstPayDateLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round1)
	private TextView firstPayRound1Text;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round2)
	private TextView firstPayRound2Text;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round3)
	private TextView firstPayRound3Text;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round4)
	private TextView firstPayRound4Text;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_line2)
	private ImageView firstPayLine2;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_line3)
	private ImageView firstPayLine3;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.rl_etc_first_buy)
	private RelativeLayout etcFirstBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_immediately_first_buy)
	private LinearLayout immediateFirstBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_immediately_set_buy)
	private LinearLayout immediateSetBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_first_grouping_buy)
	private LinearLayout firstGroupingBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_my_set_buy)
	private LinearLayout mySetBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_xfxq_must_go_seat)
	private LinearLayout mustGoSeatLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_xfxq_must_go_seat_noclick)
	private LinearLayout mustGoSeatNoClickLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_bg)
	ImageView backgroundImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.imgProduct)
	ImageView productImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtProductName)
	TextView productNameText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtPlayDate)
	TextView playDateText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtVenue)
	TextView venueText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.RlVenue)
	RelativeLayout venueLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtPlayPrice)
	TextView priceText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtSpecial)
	CheckOverSizeTextView specialText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.imgSpecial)
	ImageView specialArrowImage;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_limit_count)
	TextView limitCountText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_limit_count_layout)
	LinearLayout limitCountLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtIntro)
	TextView introText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.lvAskList2)
	ListViewForScrollView askListView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.svProductWrapper)
	MyScrollView productScrollView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.pnlSpecial)
	LinearLayout specialPanel;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.pnlSpeciallayout)
	LinearLayout specialPanelLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_paly_address)
	LinearLayout playAddressLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.view_bottom)
	ImageView bottomView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.mloading)
	RelativeLayout loadingMask;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_choose_seat_buy01)
	LinearLayout chooseSeatBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_product_e_ticket_buy01)
	LinearLayout eTicketBuyLayout;

	com.caltevex.ticketapp.model.Product productInfo;
	ProductDetail productDetail;

	AskAdapter askAdapter = null;
	FaqAdapter faqAdapter = null;
	/**
	 * Handle of the buy-limit request; pressing back while the loading mask is up cancels it.
	 */
	com.lidroid.xutils.http.HttpHandler<String> pendingRequest;
	/**
	 * Together with pendingFavoriteAction, decides whether loadProductInfo shows the inline
	 * loading view or the modal dialog.
	 */
	boolean cityPicked = false;
	int pendingFavoriteAction = 0;
	/**
	 * Cancelled in onRobTimeResult and in onDestroy so that no tick updates countDownText after
	 * the page is gone.
	 */
	ProductCountDownTimer productCountDown = null;
	/**
	 * Stays 0 until the transit page returns RESULT_OK (request 6); after that, proceedBuy skips
	 * the transit page.
	 */
	private int transitPassed = 0;
	private int buyMode = 0;
	List<CircularProduct2> cityProducts = new ArrayList<CircularProduct2>();
	private String productName = null;
	/**
	 * Buy button type sent to the server: 0 buy now, 1 choose seat, 2 paper ticket, 3 e-ticket,
	 * and -1 before any buy button is tapped; 1 routes proceedBuy to seat selection.
	 */
	private int buyType = -1;
	int ticketType = 0;
	private String maskPasswordInfo = null;
	/**
	 * When false, refreshButtons hides all four buy buttons and shows the rob-ticket tips instead.
	 */
	boolean robAvailable = true;
	int selectedCityIndex = 0;
	String[] extraInfo = null;
	/**
	 * Count of badges and buttons shown; loadProduct resets it to 0, and updateTicketIcon uses it
	 * to place the self-ticket icon.
	 */
	int visibleButtonCount;

	long countDownMillis = 0;
	TicketProduct productSaleInfo;
	boolean screenWasOff = false;

	private int fallbackDelay = 400;
	private boolean productLoaded = false;
	private boolean listLoaded = false;
	private Handler uiHandler = new Handler();
	Runnable refreshRunnable = new ProductRefreshRunnable(this);
	/**
	 * Default text until refreshProductView builds a real price range; it is also passed to the
	 * customer chat.
	 */
	String priceRangeText = "暂无票价信息";
	private boolean isFirstLoad = true;
	/**
	 * Glide target that receives the product image bitmap loaded in refreshProductView.
	 */
	private SimpleTarget imageTarget = new ProductImageTarget(this);
	/**
	 * 1 for the product that was opened and 2 while a pending product is shown; it decides what
	 * retry and back do.
	 */
	private int pageMode = 1;
	/**
	 * Set before a buy-limit request is sent so that repeated taps do not send a second request;
	 * cancelling with back clears it.
	 */
	boolean isOrdering = false;
	/**
	 * Remembers that login was opened from a buy tap, so a successful login goes straight on to
	 * buying.
	 */
	private boolean loginForBuy = false;

	/**
	 * The order matters: setContentView must come before inject, initViews needs the injected
	 * views, and progressDialog must exist before loadProduct because loadProductInfo may show it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_new);
		com.lidroid.xutils.ViewUtils.inject(this);
		instance = this;
		app = (YongLeApplication) getApplicationContext();
		Intent intent = getIntent();
		productId = intent.getStringExtra("product_id");
		screenWidth = ScreenUtil.getScreenWidth(this);
		initViews();
		progressDialog = DialogUtils.createProgressDialog(this);
		loadProduct();
		setChoiceListener(new ProductTabListener(this));
	}

	/**
	 * Both times are parsed into milliseconds, and a timer starts only for a positive difference;
	 * for example, now 10:00:00 and end 10:05:00 give 300000 ms, which is 300 one-second ticks.
	 */
	private void startCountDown(String nowTime, String endTime) {
		Long nowMillis = TicketHelper.parseDateTime(nowTime);
		Long endMillis = TicketHelper.parseDateTime(endTime);
		long diff = endMillis - nowMillis;
		if (diff > 0) {
			rushTimer = null;
			rushTimer = new RushCountDownTimer(diff, 1 * 1000);
			rushTimer.start();
		}

	}

	/**
	 * A fresh RushPoller is created on each call, and every stage layout is hidden or reset before
	 * the switch turns on the layouts for the current stage.
	 */
	void updateRushView(String currentTime) {
		if (rushTimer != null) {
			rushTimer.cancel();
		}
		rushPoller = new RushPoller(ProductActivity.this);
		rushPoller.setListener(new ScreenStateListener(this));
		statusImage.setVisibility(View.GONE);
		xfxqStatusImage.setVisibility(View.VISIBLE);
		countDownText.setVisibility(View.GONE);
		firstPayLayout.setVisibility(View.VISIBLE);
		qzStatusLayout.setVisibility(View.VISIBLE);
		etcFirstPayDateLayout.setVisibility(View.VISIBLE);
		etcFirstBuyLayout.setVisibility(View.GONE);
		immediateFirstBuyLayout.setVisibility(View.GONE);
		immediateSetBuyLayout.setVisibility(View.GONE);
		firstGroupingBuyLayout.setVisibility(View.GONE);
		mySetBuyLayout.setVisibility(View.GONE);
		mustGoSeatLayout.setVisibility(View.GONE);
		mustGoSeatNoClickLayout.setVisibility(View.GONE);
		cityListLayout.setVisibility(View.GONE);

		// With no rush seat data, or with data that has no type, the page shows the "等待先付开始"
		// waiting state and both connector lines stay black.
		if (productSaleInfo.getRobseatdata() == null) {
			etcFirstPayDateText.setVisibility(View.VISIBLE);
			etcFirstPayDateText.setText("等待先付开始");
			etcFirstBuyLayout.setVisibility(View.VISIBLE);
			firstPayLine2.setBackgroundResource(R.drawable.img_black_line);
			firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
		} else if (productSaleInfo.getRobseatdata().getRushSeatMap().getType() == null) {
			etcFirstPayDateText.setVisibility(View.VISIBLE);
			etcFirstPayDateText.setText("等待先付开始");
			etcFirstBuyLayout.setVisibility(View.VISIBLE);
			firstPayLine2.setBackgroundResource(R.drawable.img_black_line);
			firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
		} else {
			// The type string from the server sets rushType here, so "4" gives rushType 4, until a
			// branch below overrides it.
			rushType = Integer.valueOf(productSaleInfo.getRobseatdata().getRushSeatMap().getType());

			switch (Integer.valueOf(productSaleInfo.getRobseatdata().getRushSeatMap().getType())) {
			// Stage 1 marks only the first step red and shows the reminder button; when ysbdate is
			// later than the current time, the start time is shown as text.
			case 1:
				firstPayRound1Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound2Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
				firstPayRound3Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
				firstPayRound4Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
				firstPayLine2.setBackgroundResource(R.drawable.img_black_line);
				firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
				etcFirstBuyLayout.setVisibility(View.VISIBLE);
				etcFirstPayDateText.setVisibility(View.VISIBLE);
				etcFirstPayDateLayout.setVisibility(View.VISIBLE);
				addRemindImage.setVisibility(View.VISIBLE);
				if (productSaleInfo.getRobseatdata().getRushSeatMap().getYsbdate() != null) {
					String ysbdate = DateUtil.normalizeDate(productSaleInfo.getRobseatdata().getRushSeatMap()
							.getYsbdate());
					Long ysbdateMillis = TicketHelper.parseDateTime(ysbdate);
					Long currentMillis = TicketHelper.parseDateTime(currentTime);
					if (ysbdateMillis > currentMillis) { // 先付尚未开始
						etcFirstPayDateText.setText("先付开始时间: "
								+ DateUtil.formatDate(productSaleInfo.getRobseatdata().getRushSeatMap()
										.getYsbdate()));
					} else {
						startCountDown(currentTime, productSaleInfo.getRobseatdata()
								.getRushSeatMap().getYsbdate());
					}
				}
				break;
			// Stage 2 counts down to ysedate; when the countdown flag is not "1", rushType becomes
			// 9, which is the value passed to each tick.
			case 2: // 先付正在火热进行中
				firstPayRound1Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound2Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound3Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
				firstPayRound4Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
				firstPayLine2.setBackgroundResource(R.drawable.img_red_line);
				firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
				immediateFirstBuyLayout.setVisibility(View.VISIBLE);
				etcFirstPayDateText.setVisibility(View.VISIBLE);
				etcFirstPayDateLayout.setVisibility(View.VISIBLE);
				if (productSaleInfo.getRobseatdata().getRushSeatMap().getYsedate() != null) {
					startCountDown(currentTime, productSaleInfo.getRobseatdata().getRushSeatMap()
							.getYsedate());
					if (!productSaleInfo.getRobseatdata().getRushSeatMap().getCountdown()
							.equals("1")) {
						rushType = 9;
						etcFirstPayDateText.setText("先付正在火热进行中...");
					}
				}
				break;
			// Stage 3 drops the step strip and offers only the direct set buy.
			case 3:
				etcFirstPayDateLayout.setVisibility(View.GONE);
				qzStatusLayout.setVisibility(View.GONE);
				immediateSetBuyLayout.setVisibility(View.VISIBLE);
				break;
			// Stage 4 marks three steps red and offers the grouping buy entry.
			case 4:
				firstPayRound1Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound2Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound3Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound4Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
				firstPayLine2.setBackgroundResource(R.drawable.img_red_line);
				firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
				firstGroupingBuyLayout.setVisibility(View.VISIBLE);
				boolean isMemberCH4 = TicketHelper.isMemberUser(this);
				etcFirstPayDateText.setVisibility(View.VISIBLE);
				etcFirstPayDateLayout.setVisibility(View.VISIBLE);
				if (productSaleInfo.getRobseatdata().getRushSeatMap().getQzbdate() != null) {
					// Members count down to the start of their own group (noRushMap, or qzbdate
					// when there is none), others to the global qzbdate. A member who already holds
					// at least one order group also gets rushType 7 and the "my groups" entry.
					if (isMemberCH4) {
						if (productSaleInfo.getRobseatdata().getUserOrderGroupList() != null
								&& productSaleInfo.getRobseatdata().getUserOrderGroupList().length > 0) {
							rushType = 7;
							mySetBuyLayout.setVisibility(View.VISIBLE);
						}
						if (productSaleInfo.getRobseatdata().getNoRushMap() != null) {
							startCountDown(currentTime, productSaleInfo.getRobseatdata()
									.getNoRushMap().getStarttime());
						} else {
							startCountDown(currentTime, productSaleInfo.getRobseatdata()
									.getRushSeatMap().getQzbdate());
						}
					} else {
						startCountDown(currentTime, productSaleInfo.getRobseatdata()
								.getRushSeatMap().getQzbdate());
					}
				}
				break;
			// Stage 5 marks all four steps red. A member with order groups and both rush start
			// times compares them: if the no-rush start is not later than the now-rush start, seat
			// grabbing is open; otherwise the page counts down to it.
			case 5:
				firstPayRound1Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound2Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound3Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayRound4Text.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
				firstPayLine2.setBackgroundResource(R.drawable.img_red_line);
				firstPayLine3.setBackgroundResource(R.drawable.img_red_line);
				firstGroupingBuyLayout.setVisibility(View.VISIBLE);
				etcFirstPayDateText.setVisibility(View.VISIBLE);
				etcFirstPayDateLayout.setVisibility(View.VISIBLE);
				boolean isMemberCH5 = TicketHelper.isMemberUser(this);
				if (productSaleInfo.getRobseatdata().getRushSeatMap().getQzbdate() != null) {
					if (isMemberCH5) {
						if (productSaleInfo.getRobseatdata().getUserOrderGroupList() != null
								&& productSaleInfo.getRobseatdata().getUserOrderGroupList().length > 0) { // 列表长度大于0
							if (productSaleInfo.getRobseatdata().getNoRushMap() != null
									&& productSaleInfo.getRobseatdata().getNowRushMap() != null
									&& productSaleInfo.getRobseatdata().getNoRushMap()
											.getStarttime() != null
									&& productSaleInfo.getRobseatdata().getNowRushMap()
											.getStarttime() != null) {
								Long noRush = TicketHelper.parseDateTime(productSaleInfo
										.getRobseatdata().getNoRushMap().getStarttime());
								Long nowRush = TicketHelper.parseDateTime(productSaleInfo
										.getRobseatdata().getNowRushMap().getStarttime());
								// For example, a no-rush start of 14:00 against a now-rush start
								// of 13:30 is later, so the else branch counts down to 14:00.
								if (noRush <= nowRush) {
									etcFirstPayDateText.setText("抢座已开始!");
									mustGoSeatLayout.setVisibility(View.VISIBLE);
								} else {
									startCountDown(currentTime, productSaleInfo.getRobseatdata()
											.getNoRushMap().getStarttime());
									// With more than one group, the user can open their group
									// list; with exactly one, the non-clickable go-to-seat bar is
									// shown instead.
									if (productSaleInfo.getRobseatdata().getUserOrderGroupList().length > 1) {
										mySetBuyLayout.setVisibility(View.VISIBLE);
									} else {
										mustGoSeatNoClickLayout.setVisibility(View.VISIBLE);
									}
								}
							} else {
								mySetBuyLayout.setVisibility(View.VISIBLE);
								showNowRushStatus(currentTime);
							}
						} else {
							showNowRushStatus(currentTime);
						}
					} else {
						showNowRushStatus(currentTime);
					}
				}
				break;
			// Stage 6 hides the whole first-pay and seat-grab strip.
			case 6:
				firstPayLayout.setVisibility(View.GONE);
				qzStatusLayout.setVisibility(View.GONE);
				etcFirstPayDateLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Without a now-rush start time, the current time is compared with qzedate: past it shows the
	 * end text, and before it counts down to it with rushType 8; for example, 15:00 against 16:00
	 * counts down 3600000 ms. Otherwise, the order of the group now grabbing seats is shown.
	 */
	private void showNowRushStatus(String currentTime) {
		if (productSaleInfo.getRobseatdata().getNowRushMap() == null
				|| productSaleInfo.getRobseatdata().getNowRushMap().getStarttime() == null) {
			Long currentMillis = TicketHelper.parseDateTime(currentTime);
			Long qzdateMillis = TicketHelper.parseDateTime(productSaleInfo.getRobseatdata()
					.getRushSeatMap().getQzedate());
			if (currentMillis - qzdateMillis > 0) { // 抢座已经结束
				etcFirstPayDateText.setText("抢座已经结束!");
			} else {
				rushType = 8;
				startCountDown(currentTime, productSaleInfo.getRobseatdata().getRushSeatMap()
						.getQzedate());
			}
		} else {
			etcFirstPayDateText.setText("第"
					+ productSaleInfo.getRobseatdata().getNowRushMap().getOrder() + "组正在抢座中...");
		}
	}

	/**
	 * Analytics page tracking starts here and ends in onPause; the page start comes before the
	 * session resume, and the session pause comes before the page end.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.ProductActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.ProductActivity");
	}

	public static ProductActivity getInstance() {
		return instance;
	}

	/**
	 * Wires every clickable view to this activity's onClick and hides the address and city rows
	 * until showCityList decides on them.
	 */
	public void initViews() {
		appContext = this;
		findViewById(R.id.titleLeft).setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);
		collectButton = (ImageView) findViewById(R.id.tv_collent);
		collectButton.setOnClickListener(this);
		collectedButton = (ImageView) findViewById(R.id.tv_collented);
		collectedButton.setOnClickListener(this);
		askAdapter = new AskAdapter();
		faqAdapter = new FaqAdapter();
		askListView.setAdapter(askAdapter);
		productScrollView.setScrollViewListener(this);
		chooseSeatBuyLayout.setOnClickListener(this);
		eTicketBuyLayout.setOnClickListener(this);
		paperTicketBuyLayout.setOnClickListener(this);
		nowBuyLayout.setOnClickListener(this);
		findViewById(R.id.rl_ask).setOnClickListener(this);
		moreAskLayout = (RelativeLayout) findViewById(R.id.rl_more_ask);
		findViewById(R.id.rl_more_ask).setOnClickListener(this);
		findViewById(R.id.rl_more_product_info).setOnClickListener(this);
		loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataLayout = (RelativeLayout) findViewById(R.id.nodata);
		noDataLayout.setOnClickListener(this);
		showSeatButton = (Button) findViewById(R.id.bt_show_seat);
		showSeatButton.setOnClickListener(this);

		citysText = (TextView) findViewById(R.id.tv_citys);
		goBuyStatusText = (TextView) findViewById(R.id.ll_go_buy_status);
		playAddressLayout.setVisibility(View.GONE);
		citysText.setVisibility(View.GONE);
		cityListLayout.setVisibility(View.GONE);
		venueText.setOnClickListener(this);
		productImage.setOnClickListener(this);
		specialText.setOnClickListener(this);
		venueLayout.setOnClickListener(this);
		cityScrollView = (ProductCtiysHorizontalScrollview) findViewById(R.id.cityscrollviews);
		expandedImageView = (TouchImageView) findViewById(R.id.expanded_images);
		cityScrollView.setOnTouchListener(new TouchInterceptListener(this));

		noProductLayout.setOnClickListener(this);
		playDateText.setOnClickListener(this);
		countDownText.setOnClickListener(this);
		kefuText.setOnClickListener(this);
		onlineLayout.setOnClickListener(this);
		faqLayout.setOnClickListener(this);
		containerLayout = (RelativeLayout) findViewById(R.id.container);
		bindExtraClickListeners();
		// 底部图片的赋值
		Bitmap bottomBitmap = BitmapUtil.scaleToWidth(ScreenUtil.getScreenWidth(appContext), BitmapFactory.decodeResource(
				appContext.getResources(), R.drawable.product_item_small_icon));
		bottomView.setImageBitmap(bottomBitmap);
		scrollTopImage = (ImageView) findViewById(R.id.iv_scroll_top);
		scrollTopImage.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		// This needs scrollTopImage, which is looked up a few lines above.
		adjustBackToTopPosition();
	}

	/**
	 * Registers the rush stage buttons; mustGoSeatNoClickLayout gets no listener, so tapping that
	 * variant does nothing.
	 */
	private void bindExtraClickListeners() {
		etcFirstPayText.setOnClickListener(this);
		addRemindImage.setOnClickListener(this);
		etcFirstBuyLayout.setOnClickListener(this);
		immediateFirstBuyLayout.setOnClickListener(this);
		immediateSetBuyLayout.setOnClickListener(this);
		firstGroupingBuyLayout.setOnClickListener(this);
		mySetBuyLayout.setOnClickListener(this);
		mustGoSeatLayout.setOnClickListener(this);
	}

	/**
	 * Stops both timers and the poller so that their callbacks stop updating this page's views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (productCountDown != null) {
			productCountDown.cancel();
			productCountDown = null;
		}
		if (rushPoller != null) {
			rushPoller.stop();
		}
		if (rushTimer != null) {
			rushTimer.cancel();
		}
		// The instance is cleared only when it is still this one, so a newer instance that has
		// already replaced it is kept.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * The city row appears only when more than one city product exists; selectedCityIndex becomes
	 * the index of the entry whose id matches productId, and with duplicate ids the last match
	 * wins.
	 */
	void showCityList(CircularProduct2[] circularProducts) {
		if (circularProducts.length > 1) {
			cityProducts.clear();
			playAddressLayout.setVisibility(View.VISIBLE);
			citysText.setVisibility(View.VISIBLE);
			playAddressLayout.setVisibility(View.VISIBLE);
			cityListLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < circularProducts.length; i++) {
				CircularProduct2 p = circularProducts[i];
				cityProducts.add(p);
				if (p.getProductId().equals(productId)) {
					selectedCityIndex = i;
				}
			}
			cityAdapter = new AddressAdapter(cityProducts);
			cityScrollView.setAdapter(this, cityAdapter);
			// The scroll is posted 300 ms later, giving the adapter's views time to be laid out
			// first.
			cityScrollView.postDelayed(new ScrollToPositionRunnable(this), 300);
			cityAdapter.setItemClickListener(new ProductItemClickListener2(this));
		} else {
			playAddressLayout.setVisibility(View.GONE);
			citysText.setVisibility(View.GONE);
			cityListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * visibleButtonCount is reset here because the refresh methods only ever increment it. The
	 * buy-limit request and the product-info request are sent independently.
	 */
	public void loadProduct() {
		visibleButtonCount = 0;
		if (NetworkUtil.isNetworkConnected(this)) {
			loadBuyLimit();
			loadProductInfo();
		} else {
			ToastUtil.show(R.string.checknetwork);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reloads through the mask-password check, using the values last given to setMaskPasswordInfo.
	 */
	public void reloadProduct() {
		if (NetworkUtil.isNetworkConnected(this)) {
			loadMaskedProduct();
		} else {
			ToastUtil.show(R.string.checknetwork);
			noDataLayout.setVisibility(View.VISIBLE);
		}
		
	}

	final void collectProduct(String productId) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("productId", "" + productId);
		HttpManager.postWithDialog(this, ApiUrls.favoriteAddUrl, params, new FavoriteAddCallback(this));
	}

	/**
	 * The request URL is the secure products base with productId appended, plus res_type 2 as a
	 * query parameter.
	 */
	private void loadProductInfo() {
		listLoaded = false;
		// The first load covers the page with the inline loading view. Later loads, or pendingFavoriteAction
		// 2, use the modal dialog so the existing content stays visible.
		if (!cityPicked && pendingFavoriteAction != 2) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			progressDialog.show();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("res_type", 2);
		HttpXUtilsManager.get(ApiUrls.secureProductsUrl + productId, map, new ProductInfoCallback(this));
	}
	
	/**
	 * With self tickets (flag 1) and fewer than three badges shown, the icon goes inline;
	 * otherwise the separate icon row is shown. For example, a sale badge plus an insured badge
	 * gives a count of 2, so the icon goes inline.
	 */
	protected void updateTicketIcon() {
		if (1 == productSaleInfo.getSelfTickets()) {
			if (visibleButtonCount < 3) {
				autoOutTicketIcon.setVisibility(View.VISIBLE);
			} else {
				iconLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Clears productLoaded before it requests the buy-limit data, keyed by the lower-case
	 * "productid" parameter.
	 */
	private void loadBuyLimit() {
		productLoaded = false;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productid", productId);
		HttpXUtilsManager.get(ApiUrls.productInfoUrl, params, new RobTicketCallback(this));
	}

	/**
	 * Call setMaskPasswordInfo first; otherwise the password and extra info fields are posted with
	 * null values.
	 */
	private void loadMaskedProduct() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("productId", "" + productId);
		params.addBodyParameter("maskPassword", maskPassword);
		params.addBodyParameter("outherInfo", maskPasswordInfo);
		HttpManager.postWithDialog(this, ApiUrls.validateMaskPasswordUrl, params, new MaskCallback(this));
	}

	/**
	 * Both methods ask the server for its current date and differ only in the listener that
	 * handles the reply.
	 */
	final void loadRobInfo() {
		HttpManager.get(ApiUrls.productsCurrentDateUrl, null, new RobTimeListener(this));
	}

	final void loadRobInfoAgain() {
		HttpManager.get(ApiUrls.productsCurrentDateUrl, null, new ProductDateListener(this));
	}

	/**
	 * Always cancels the product countdown first. Code 1 with a rob time asks for the date again,
	 * code 1 without one marks robbing unavailable, and any other code just hides the loading
	 * view; the last two cases then redraw the buttons.
	 */
	public void onRobTimeResult(int returnCode, String currentTime, Long RobTime) {
		if (productCountDown != null) {
			productCountDown.cancel();
		}
		countDownText.setVisibility(View.GONE);
		if (returnCode == 1) {
			if (RobTime != null) {
				loadRobInfo();
			} else {
				robAvailable = false;
				refreshButtons();
			}
		} else {
			loadingView.setVisibility(View.GONE);
			refreshButtons();
		}
	}

	void refreshProductView() {
		// The literal string "null" from the server is treated the same as a missing seat map
		// image.
		if (productInfo.getTicketAreaImg() == null || productInfo.getTicketAreaImg().equals("null")) {
			showSeatButton.setVisibility(View.GONE);
		} else {
			showSeatButton.setVisibility(View.VISIBLE);
		}
		if (productInfo.getName() != null) {
			productName = productInfo.getName();
			productNameText.setText(productInfo.getName());
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", productInfo.getName());
			MobclickAgent.onEventValue(this, "shangpin_xiangqing", map, 0);
		}
		if (productInfo.getBeginDate() != null) {
			playDateText.setText(productInfo.getBeginDate());
		}
		// Two dates give "begin 至 end", and a begin date equal to the end date collapses to a
		// single date.
		if (productInfo.getBeginDate() != null && productInfo.getEndDate() != null) {
			playDateText
					.setText(productInfo.getBeginDate() + " 至 " + productInfo.getEndDate());
			if (productInfo.getBeginDate().equals(productInfo.getEndDate())) {
				playDateText.setText(Html.fromHtml(productInfo.getBeginDate()));
			}
		}
		if (productInfo.getVenue() != null && productInfo.getVenue().getName() != null) {
			venueText.setText(productInfo.getVenue().getName());
		}
		String minPrice = "";
		String maxPrice = "";
		if (productInfo.getMinPrice() != null) {
			minPrice = StringUtils.formatPrice(productInfo.getMinPrice().toString());
		}
		if (productInfo.getMaxPrice() != null) {
			maxPrice = StringUtils.formatPrice(productInfo.getMaxPrice().toString());
		}
		// Equal formatted prices give one value such as "￥100"; different ones give "￥80", a
		// backspace-wrapped em dash, then "￥280". When both prices are missing, both strings are
		// empty and only "￥" remains.
		if (minPrice.equals(maxPrice)) {
			priceRangeText = "￥" + minPrice;
		} else {
			priceRangeText = "￥" + minPrice + "\b\u2014\b￥" + maxPrice;
		}
		if (productStatus == 3) {
			if (productInfo.getMinPrice() == null && productInfo.getMaxPrice() == null) {
				priceText.setText("票价待定");
			} else {
				priceText.setText(priceRangeText);
			}
		} else {
			priceText.setText(priceRangeText);
		}
		if (!TextUtils.isEmpty(productInfo.getBuy_auota_policy())) {
			autoPolicyLayout.setVisibility(View.VISIBLE);
			autoPolicyText.setVisibility(View.VISIBLE);
			autoPolicyText.setText(productInfo.getBuy_auota_policy().toString());
		}
		if (!TextUtils.isEmpty(productInfo.getBuy_affiche())
				&& !TextUtils.isEmpty(productInfo.getIntroduction1())) {
			introText.setVisibility(View.VISIBLE);
			productInfo.getBuy_affiche().replaceAll("<img.*src=(.*?)[^>]*?>", "");
			String msg1 = Html
					.fromHtml(productInfo.getIntroduction1().replaceAll("<replace>", "yongle"))
					.toString();
			introText.setText(msg1.replaceAll("yongle", "\n"));
			shareIntro = msg1.replaceAll("yongle", "");
		} else if (!TextUtils.isEmpty(productInfo.getBuy_affiche())) {
			introText.setVisibility(View.VISIBLE);
			String msg = productInfo.getBuy_affiche().replaceAll("<img[^>]*src=(.*?)[^>]*?>", "");
			introText.setText(Html.fromHtml(msg));
		} else if (!TextUtils.isEmpty(productInfo.getIntroduction1())) {
			introText.setVisibility(View.VISIBLE);
			String msg = Html
					.fromHtml(productInfo.getIntroduction1().replaceAll("<replace>", "yongle"))
					.toString();
			introText.setText(msg.replaceAll("yongle", "\n"));
			shareIntro = msg.replaceAll("yongle", "");
		}
		if (productInfo.getPrecautions() != null && productInfo.getPrecautions().length() > 0) {
			precautionText = productInfo.getPrecautions();
			// Line breaks are swapped for "zifu" before fromHtml, which would collapse them, and
			// restored afterwards.
			precautionText = productInfo.getPrecautions().replaceAll("\n", "zifu");
			precautionText = Html.fromHtml(precautionText).toString();
			precautionText = precautionText.replace("zifu", "\n");
			attentionText.setText(precautionText);
		} else {
			attentionLayout.setVisibility(View.GONE);
		}
		if (productInfo.getSpecial() == null) {
			specialPanel.setVisibility(View.GONE);
		} else {
			specialPanel.setVisibility(View.VISIBLE);
			specialText.setText(Html.fromHtml(productInfo.getSpecial()));
			specialText.setOnOverLineChangedListener(new ProductDescExpandListener(this));
		}
		Integer integer = productInfo.getLimitCount();
		if (productInfo.getBuyLimitShowText() == null || "".equals(productInfo.getBuyLimitShowText())) {
			limitCountText.setVisibility(View.GONE);
			limitCountLayout.setVisibility(View.GONE);
		} else {
			limitCountLayout.setVisibility(View.VISIBLE);
			limitCountText.setVisibility(View.VISIBLE);
			limitCountText.setText(productInfo.getBuyLimitShowText());
		}
		// The whole special panel is hidden only when there is no special text, the limit count is
		// 0 and there is no purchase policy.
		if (productInfo.getSpecial() == null && integer == 0 && productInfo.getBuy_auota_policy() == null) {
			specialPanelLayout.setVisibility(View.GONE);
		}
		// Glide loads into imageTarget only on the main thread; on any other thread the image is
		// skipped.
		if (com.bumptech.glide.util.Util.isOnMainThread()) {
			com.bumptech.glide.Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + productInfo.getImg()).asBitmap().into(imageTarget);
		}

		DialogUtils.showProductMark(productInfo.getPublishchannel(), productInfo.getIsrobseat(), productInfo.getOnlineSeatPath(), productInfo.getIsRobTicket(), productInfo.getOnlineseat(), productInfo.getStatus(), markImage, productInfo.getProductMarkings());
	}

	/**
	 * 刷新按钮的状态，根据不同的购买方式，显示或隐藏相应的按钮信息
	 */
	void refreshButtons() {
		// Each sale flag shows or hides its button; the choose-seat button also appears for
		// theater online-seat products, and it increments visibleButtonCount.
		if (productSaleInfo.getIsShowEticketButton()) {
			eTicketBuyLayout.setVisibility(View.VISIBLE);
		} else {
			eTicketBuyLayout.setVisibility(View.GONE);
		}

		if (productSaleInfo.getIsShowOnlineseatButton()) {
			chooseSeatBuyLayout.setVisibility(View.VISIBLE);
			seatStatusImage.setVisibility(View.VISIBLE);
			visibleButtonCount++;
		} else {
			if (!productSaleInfo.getIsTheaterOnlineSeatProduct()) {
				chooseSeatBuyLayout.setVisibility(View.GONE);
				seatStatusImage.setVisibility(View.GONE);
			} else {
				chooseSeatBuyLayout.setVisibility(View.VISIBLE);
				seatStatusImage.setVisibility(View.VISIBLE);
				visibleButtonCount++;
			}
		}

		if (productSaleInfo.getIsShowPaperBuyButton()) {
			paperTicketBuyLayout.setVisibility(View.VISIBLE);
		} else {
			paperTicketBuyLayout.setVisibility(View.GONE);
		}

		if (productSaleInfo.getIsShowLjBuyButton()) {
			nowBuyLayout.setVisibility(View.VISIBLE);
		} else {
			nowBuyLayout.setVisibility(View.GONE);
		}

		if (productSaleInfo.getIsShowDaiDingRegistButton()) {
			noProductLayout.setVisibility(View.VISIBLE);
		} else {
			noProductLayout.setVisibility(View.GONE);
		}

		// An unavailable rob overrides the flags above by hiding all four buy buttons after they
		// were set; the waiting registration button is left as the flags set it.
		if (!robAvailable) {
			ticketTipsLayout.setVisibility(View.VISIBLE);
			ticketTipsText.setText(productSaleInfo.getRobTicketTips());
			startLayout.setVisibility(View.VISIBLE);

			eTicketBuyLayout.setVisibility(View.GONE);
			chooseSeatBuyLayout.setVisibility(View.GONE);
			paperTicketBuyLayout.setVisibility(View.GONE);
			nowBuyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新商品状态信息
	 */
	final void refreshStatusViews() {
		// Each badge shown here increments visibleButtonCount, and updateTicketIcon runs last so
		// that it sees the final count.
		if (productSaleInfo.getInsured() == 0) {
			insureStatusImage.setVisibility(View.GONE);
		} else {
			insureStatusImage.setVisibility(View.VISIBLE);
			visibleButtonCount++;
		}
		// The collect button is shown first and is swapped for the collected button when
		// favoriteMe is non-zero.
		collectButton.setVisibility(View.VISIBLE);

		if (productSaleInfo.getFavoriteMe() == 0) {
			collectedButton.setVisibility(View.GONE);
		} else {
			collectButton.setVisibility(View.GONE);
			collectedButton.setVisibility(View.VISIBLE);
		}

		productStatus = productSaleInfo.getStatus();
		goBuyStatusText.setText("立即购买");
		switch (productStatus) {
		case 0: // 在售
			statusImage.setImageResource(R.drawable.b_status_sale2);
			statusImage.setVisibility(View.VISIBLE);
			visibleButtonCount++;
			break;
		case 1: // 预售
			statusImage.setImageResource(R.drawable.b_status_presell2);
			statusImage.setVisibility(View.VISIBLE);
			goBuyStatusText.setText("立即预订");
			xfxqNameText.setText("立即预订");
			visibleButtonCount++;
			break;
		case 3: // 待定
			statusImage.setImageResource(R.drawable.b_status_undeter2);
			statusImage.setVisibility(View.VISIBLE);
			visibleButtonCount++;
			break;
		case 4:
			statusImage.setImageResource(R.drawable.b_status_sw2);
			statusImage.setVisibility(View.VISIBLE);
			visibleButtonCount++;
			break;
		// Any other status value, such as 2, hides the status badge and adds nothing to the count.
		default:
			statusImage.setVisibility(View.GONE);
			break;
		}

		if (productSaleInfo.getIsShowOnlineseatButton()) {
			seatStatusImage.setVisibility(View.VISIBLE);
			visibleButtonCount++;
		}
		updateTicketIcon();
	}

	/**
	 * Only type 1 uses the centered enter and exit animation; the seat map button passes 2.
	 */
	public void openSeatMap(String url, String title, int type) {
		Intent intent = new Intent(this, SeatMapActivity.class);
		intent.putExtra("seat_map_url", url);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		startActivity(intent);
		if (type == 1) {
			overridePendingTransition(R.anim.activity_center_in, R.anim.activity_center_out);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * 滚动视图的监听
	 */
	@Override
	public void onScrollChanged2(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Past 200 px of scroll the back-to-top button fades in, and at or above that point it
		// fades out.
		if (y > 200) {
			fadeIn(scrollTopImage);
		} else {
			fadeOut(scrollTopImage);
		}
	}

	/**
	 * 返回到顶部按钮的位置在底部的原始位置
	 */
	private void adjustBackToTopPosition() {
		// The button sits 130 dp above the bottom edge and 30 dp from the right; for example, a
		// 1920 px tall screen at density 3 gives a top margin of 1920 − 390 = 1530 px and a right
		// margin of 90 px.
		Point outSize = new Point();

		getWindowManager().getDefaultDisplay().getSize(outSize);

		int width = outSize.x;

		int height = outSize.y;
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		margin.setMargins(0, height - ScreenUtil.dip2px(this, 130.0f), ScreenUtil.dip2px(this, 30.0f), 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		scrollTopImage.setLayoutParams(layoutParams);
	}

	/**
	 * Switches to pageMode 2 so that back and retry know a substitute product is shown.
	 */
	public void resetToPendingProduct() {
		pageMode = 2;
		productId = pendingProductId;
		loadProduct();
	}

	/*
	 * 取消商品收藏
	 */
	final void uncollectProduct(String productId) {
		// Unlike collectProduct, this posts without a progress dialog.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("productId", "" + productId);
		HttpManager.post(ApiUrls.favoriteRemoveUrl, params, new FavoriteToggleListener(this));
	}

	/**
	 * A fast repeated tap is dropped before any case runs.
	 */
	@Override
	public void onClick(View view) {
		if (DialogUtils.isFastClick(this)) {
			return;
		}
		switch (view.getId()) {
			case R.id.nodata:
				noDataLayout.setVisibility(View.GONE);
				if (pageMode == 1) {
					loadProduct();
				} else {
					resetToPendingProduct();
				}
				break;
			case R.id.titleLeft: // 左上角按钮
				// In pageMode 2 the original product is reloaded instead of leaving; pageMode
				// returns to 1 in both cases.
				if (pageMode == 2) {
					if (!originalProductId.equals("")) {
						productId = originalProductId;
						loadProduct();
					}
				} else {
					onBackPressed();
				}
				pageMode = 1;
				break;
			case R.id.imgProduct: // 缩比例的图片进行放大
				// Zooming waits until the product image bitmap has arrived.
				if (productImage == null || productInfo == null || productInfo.getImg() == null || productBitmap == null) {
					return;
				}
				ImageZoomUtils.zoomImageFromThumb(containerLayout, expandedImageView, productImage, ApiUrls.cdnBaseUrl + productInfo.getImg(), this);
				break;
			case R.id.txtVenue: // 场馆
				openVenueDetail();
				break;
			case R.id.tv_kefu: // 客服
				// A user who is not logged in goes to login with request 8, and a successful
				// result there opens the chat.
				if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
					Intent intent = new Intent(appContext, LoginActivity.class);
					startActivityForResult(intent, 8);
				} else if (productInfo != null) {
					MobclickAgent.onEvent(this, "shangpinjieshao_kefu");
					XiaoNengHelper.startChat(app, this, productId, productInfo.getName(),
							priceRangeText, ApiUrls.cdnBaseUrl + productInfo.getImg());
				}
				break;

			case R.id.tv_collent:
				if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
					Intent intent = new Intent(appContext, LoginActivity.class);
					startActivityForResult(intent, 7);
				} else {
					MobclickAgent.onEvent(this, "shangpinjieshao_shoucang");
					if (NetworkUtil.isNetworkConnected(appContext)) {
						collectProduct(productId);
					} else {
						ToastUtil.show(R.string.checknetwork);
					}
				}
				break;

			case R.id.tv_collented:
				if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
					Intent intent = new Intent(appContext, LoginActivity.class);
					startActivityForResult(intent, 7);
				} else {
					MobclickAgent.onEvent(this, "shangpinjieshao_quxiaoshoucang");
					if (NetworkUtil.isNetworkConnected(appContext)) {
						uncollectProduct(productId);
					} else {
						ToastUtil.show(R.string.checknetwork);
					}
				}
				break;

			case R.id.tv_share: // 分享产品信息
				if (productInfo == null) {
					break;
				}
				Map<String, String> map = new HashMap<String, String>();
				map.put("name", productInfo.getName());
				MobclickAgent.onEventValue(this, "JS_Share_pro", map, 0);
				MobclickAgent.onEvent(this, "shangpinjieshao_fenxiang");
				// productName is set only when refreshProductView saw a name, so sharing waits for
				// it; the dialog is created once and then reused.
				if (productName == null) {
					break;
				}
				if (shareDialog == null) {
					shareDialog = new ShareDialog2(appContext, R.style.ListDialog);
				}
				if (shareDialog != null) {
					shareDialog.setWebPageData("" + productId, productName, productBitmap,
							shareIntro, 1);
					shareDialog.showWithGravity(Gravity.BOTTOM);
				}
				break;
			case R.id.tv_etc_first_pay:
				TicketHelper.loadAdvertisement(this, rushType);
				break;
			case R.id.bt_show_seat: // 观看座位图
				MobclickAgent.onEvent(this, "shangpinjieshao_chakanzuoweitu");
				openSeatMap(ApiUrls.cdnBaseUrl + productInfo.getTicketAreaImg(), getString(R.string.text_title_seatmap), 2);
				break;
			case R.id.txtSpecial:
				// Toggling switches between unlimited lines and two lines; the arrow rotates to
				// −180° in 200 ms and back in 250 ms, and fillAfter keeps the final angle.
				if (isSpecialCollapsed) {
					specialText.setMaxLines(Integer.MAX_VALUE);
					isSpecialCollapsed = false;
					expandAnimation = new RotateAnimation(0.0f, -180.0f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					expandAnimation.setDuration(200);
					expandAnimation.setFillAfter(true);
					specialArrowImage.setAnimation(expandAnimation);
				} else {
					specialText.setMaxLines(2);
					isSpecialCollapsed = true;
					collapseAnimation = new RotateAnimation(-180.0f, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					collapseAnimation.setDuration(250);
					collapseAnimation.setFillAfter(true);
					specialArrowImage.setAnimation(collapseAnimation);
				}
				break;
			case R.id.rl_more_product_info: // 查看更多演出介绍
				MobclickAgent.onEvent(this, "shangpinjieshao_yanchuxiangqing");
				if (productInfo != null && productSaleInfo != null) {
					Intent intent = new Intent(this, ProductIntroductionActivity.class);
					intent.putExtra("Insured", productInfo.getInsured());
					intent.putExtra("time", countDownMillis);
					intent.putExtra("ProductId", productInfo.getProductId());
					intent.putExtra("ProductName", productInfo.getName());
					intent.putExtra("productStatus", productStatus);
					intent.putExtra("isShowEticketButton",
							productSaleInfo.getIsShowEticketButton());
					intent.putExtra("isShowLjBuyButton", productSaleInfo.getIsShowLjBuyButton());
					intent.putExtra("isShowPaperBuyButton",
							productSaleInfo.getIsShowPaperBuyButton());
					intent.putExtra("isShowOnlineseatButton",
							productSaleInfo.getIsShowOnlineseatButton());
					intent.putExtra("speciatEticket", productSaleInfo.getIsSpeciateEticket());
					startActivity(intent);
				}
				break;
			case R.id.linear_online: // 在线问答
				MobclickAgent.onEvent(this, "shangpinjieshao_zaixianwenda");
				faqText.setTextColor(getResources().getColor(R.color.new_text_color03));
				onlineText.setTextColor(getResources().getColor(R.color.new_title_bg));
				findViewById(R.id.rl_ask).setVisibility(View.VISIBLE);
				askAdapter.clear();
				if (onlineQuestions != null && onlineQuestions.length > 0) {
					askAdapter.addItems(onlineQuestions, this);
				}
				// Scrolling to the current position keeps the page in place while the list adapter
				// is swapped.
				int scrollY = productScrollView.getScrollY();
				productScrollView.smoothScrollTo(0, scrollY);
				askListView.setAdapter(askAdapter);
				activeTab = 1;
				break;
			case R.id.linear_FAQ: // FAQ
				if (faqItems != null) {
					MobclickAgent.onEvent(this, "shangpinjieshao_faq");
					askListView.setVisibility(View.VISIBLE);
					faqText.setTextColor(getResources().getColor(R.color.new_title_bg));
					onlineText.setTextColor(getResources().getColor(R.color.new_text_color03));
					faqAdapter.clear();
					faqAdapter.addItems(faqItems);
					scrollY = productScrollView.getScrollY();
					productScrollView.smoothScrollTo(0, scrollY);
					askListView.setAdapter(faqAdapter);
					activeTab = 2;
				}
				break;
			case R.id.rl_ask: // 提问
				MobclickAgent.onEvent(this, "ask");
				openAsk();
				break;
			case R.id.rl_more_ask:
				// The "more" row follows whichever tab was shown last.
				switch (activeTab) {
				case 1: // 在线问答 - 查看更多
					MobclickAgent.onEvent(this, "shangpinjieshao_zaixianhuida_chakangengduo");
					openAsk();
					break;
				case 2: // FAQ - 查看更多
					Intent intent = new Intent(this, FAQActivity.class);
					intent.putExtra("productId", productId);
					startActivity(intent);
					break;
				default:
					break;
				}
				break;
			case R.id.ll_choose_seat_buy01:
				MobclickAgent.onEvent(this, "shangpinjieshao_xuanzuogoumai");
				buyType = 1;

				ticketType = 1;
				buyMode = 2; // 选座购买
				// Buying starts only after the inline loading view has gone; the buy-now button
				// further down does not check it.
				if (loadingView.getVisibility() == View.GONE) {
					startBuyIfLoggedIn();
				}
				break;
			case R.id.ll_product_e_ticket_buy01:
				MobclickAgent.onEvent(this, "e_ticket_buy");
				buyType = 3;

				ticketType = 2;
				buyMode = 1; // E票购买
				if (loadingView.getVisibility() == View.GONE) {
					startBuyIfLoggedIn();
				}
				break;
			case R.id.ll_product_paper_ticket_buy01:
				MobclickAgent.onEvent(this, "paper_ticket_buy");
				buyType = 2;

				ticketType = 2;
				buyMode = 1; // 纸票购买
				if (loadingView.getVisibility() == View.GONE) {
					startBuyIfLoggedIn();
				}
				break;
			case R.id.ll_now_buy01:
				MobclickAgent.onEvent(this, "shangpinjieshao_lijigoupiao");
				buyType = 0;

				ticketType = 2;
				buyMode = 1; // 立即购票
				startBuyIfLoggedIn();
				break;
			case R.id.ll_no_product: // 代订登记
				if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
					Intent intent = new Intent(appContext, LoginActivity.class);
					startActivityForResult(intent, 7);
				} else if (productInfo != null) {
					Intent intent = new Intent(this, UndeterminedRegisteActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("mProductId", productInfo.getProductId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.img_add_remind:
				MobclickAgent.onEvent(this, "shangpinjieshao_kaipiaotixing");
				Intent intent = new Intent(this, ProductRemindActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("Tproducts", productDetail);
				bundle.putSerializable("mProductInfo", productSaleInfo);
				bundle.putInt("isType", 1);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.ll_immediately_first_buy:
				buyType = 0;
				startBuyIfLoggedIn();
				break;
			case R.id.ll_immediately_set_buy:
				buyType = 0;
				startBuyIfLoggedIn();
				break;
			case R.id.ll_first_grouping_buy:
				TicketHelper.showRushSeatDialog(appContext, productDetail);
				break;
			case R.id.ll_my_set_buy:
				setBuyDialog = TicketHelper.showUserOrderDialog(appContext, productDetail);
				setBuyDialog.setCountdownListener(new ProductDialogCancelListener(this));
				break;
			case R.id.ll_xfxq_must_go_seat:
				// Seat selection opens only when the no-rush map is present.
				if (productDetail.getRobseatdata().getNoRushMap() != null) {
					openSeatSelect();
				}
				break;
			case R.id.RlVenue: // 场馆
				openVenueDetail();
				break;
			case R.id.layoutzhuyi:
				// Opens the full notice page only when refreshProductView stored precaution text.
				if (!StringUtils.isEmpty(precautionText)) {
					intent = new Intent(this, AttentionActivity.class);
					intent.putExtra("attention", precautionText);
					startActivity(intent);
				}
				break;
			case R.id.iv_scroll_top: // 滚动到顶部
				productScrollView.fullScroll(ScrollView.FOCUS_UP);
				break;
		}
	}

	/**
	 * The venue id, name and coordinates are passed to the venue page.
	 */
	private void openVenueDetail() {
		MobclickAgent.onEvent(this, "shangpinjieshao_changguanjieshao");
		if (productInfo != null) {
			Venue venue = productInfo.getVenue();
			Intent intent = new Intent(this, VenueDetailActivity.class);
			intent.putExtra("venue_id", venue.getVenuesId());
			intent.putExtra("venue_name", venue.getName());
			intent.putExtra("venue_coordinates", venue.getCoordinates());
			startActivity(intent);
		}

	}

	/**
	 * A successful return from the ask page (request 5) reloads the product.
	 */
	private void openAsk() {
		if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
			Intent intent = new Intent(appContext, LoginActivity.class);
			startActivityForResult(intent, 7);
		} else if (productInfo != null) {
			Intent intent = new Intent(this, AskActivity.class);
			intent.putExtra("ProductID", productInfo.getProductId());
			startActivityForResult(intent, 5);
		}
	}

	/**
	 * A user who is not logged in goes to login, with loginForBuy recording the buy tap. A
	 * logged-in user needs a product id other than 0 and no order already in flight, and
	 * isOrdering is set before the request is sent.
	 */
	private void startBuyIfLoggedIn() {
		if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
			loginForBuy = true;
			Intent intent = new Intent(appContext, LoginActivity.class);
			startActivityForResult(intent, 7);
		} else if (productInfo != null && productInfo.getProductId() != 0 && !isOrdering) {
			isOrdering = true;
			requestBuyOrder();
		}
	}

	final void proceedBuy() {
		if (productSaleInfo == null) {
			return;
		}
		// The transit page is shown once per buying flow: its URL gets customerId and productId,
		// joined with "&" if it already has a query and with "?" otherwise.
		if (productSaleInfo.getTransitPageUrl() != null
				&& !productSaleInfo.getTransitPageUrl().equals("") && transitPassed == 0) {
			Intent intent = new Intent(this, TransitPageUrlActivity.class);
			if (productSaleInfo.getTransitPageUrl().contains("?")) {
				intent.putExtra("URL", productSaleInfo.getTransitPageUrl() + "&customerId="
						+ YongLeApplication.getAppInstance().getUserCustomId() + "&productId="
						+ productId);
			} else {
				intent.putExtra("URL", productSaleInfo.getTransitPageUrl() + "?customerId="
						+ YongLeApplication.getAppInstance().getUserCustomId() + "&productId="
						+ productId);
			}
			startActivityForResult(intent, 6);
			loadingMask.setVisibility(View.GONE);
			return;
		}
		shadeProductId = productInfo.getProductId();
		shadeProductName = productInfo.getName();
		shadeBeginDate = productInfo.getBeginDate();
		shadeEndDate = productInfo.getEndDate();
		shadeInsured = productInfo.getInsured();
		shadeSpeciateEticket = productSaleInfo.getIsSpeciateEticket();
		shadeMessage = productSaleInfo.getShadeMessage();

		// A shade product opens ShadeDialog and records originalProductId so that back can return
		// to it; other products go to seat selection for buyType 1 and to quantity selection
		// otherwise.
		if (productSaleInfo.getIsShadeProduct()) {
			originalProductId = "" + productSaleInfo.getProductId();
			shadeDialog = new ShadeDialog(this, R.style.ListDialog);
			shadeDialog.setData(this, shadeProductId, shadeInsured, shadeProductName, shadeSpeciateEticket,
					buyType, shadeBeginDate, shadeEndDate, shadeMessage, extraInfo);
			shadeDialog.showWithGravity(Gravity.BOTTOM);
			loadingMask.setVisibility(View.GONE);
		} else {
			if (buyType == 1) {
				openSeatSelect();
			} else {
				openNumSelect();
			}
			loadingMask.setVisibility(View.GONE);
		}
	}

	public void setMaskPasswordInfo(String maskPassword, String maskPasswordInfo) {
		this.maskPassword = maskPassword;
		this.maskPasswordInfo = maskPasswordInfo;
	}

	/**
	 * 打开数量选择页面
	 */
	public void openNumSelect() {
		// productDetail travels in the extras bundle under "Tproducts", next to the mask ids and
		// buy flags.
		Intent intent = new Intent(this, ProductNumSelectActivity.class);
		intent.putExtra("ProductId", productInfo.getProductId());
		intent.putExtra("Insured", productInfo.getInsured());
		intent.putExtra("ProductName", productInfo.getName());
		intent.putExtra("speciatEticket", productSaleInfo.getIsSpeciateEticket());
		intent.putExtra("buyType", buyType);
		intent.putExtra("maskpasswordid", maskPasswordId);
		intent.putExtra("maskid", maskId);
		intent.putExtra("maskPasswordInfos", maskPasswordInfo);
		intent.putExtra("truebuy",productSaleInfo.isTruebuy());
		 Bundle bundle = new Bundle();
		 bundle.putSerializable("Tproducts", productDetail);
		 intent.putExtras(bundle);
		 
		startActivity(intent);
	}

	/**
	 * 打开选座页面
	 */
	final void openSeatSelect() {
		// For seat-rush products, isQZ is set, and when the no-rush map has an order id, the id,
		// the ticket limit and the price are also passed.
		Intent intent = new Intent(this, SelectSeatActivity.class);
		intent.putExtra("ProuctId", "" + productInfo.getProductId());
		intent.putExtra("Insured", productInfo.getInsured());
		intent.putExtra("buyType", buyType);
		intent.putExtra("maskpasswordid", maskPasswordId);
		intent.putExtra("maskid", maskId);
		intent.putExtra("maskPasswordInfos", maskPasswordInfo);
		intent.putExtra("onlineSeatUrl", productInfo.getOnlineSeatUrl());
		intent.putExtra("maxseatcount", maxSeatCount);
		intent.putExtra("truebuy",productInfo.isTruebuy());
		String truenameBuyMessage = "";
		if (productInfo.getTrueNameBuyMessage() != null) {
			truenameBuyMessage = productInfo.getTrueNameBuyMessage();
		}
		if (productSaleInfo != null && productSaleInfo.isRobSeatProduct() && productSaleInfo.getRobseatdata() != null) {
			intent.putExtra("isQZ", true);
			if (productSaleInfo.getRobseatdata() != null && productSaleInfo.getRobseatdata().getNoRushMap() != null && productSaleInfo.getRobseatdata().getNoRushMap().getOrdersid() != null) {
				intent.putExtra("orderId", productSaleInfo.getRobseatdata().getNoRushMap().getOrdersid());
				intent.putExtra("maxTickets", productSaleInfo.getRobseatdata().getNoRushMap().getNum());
				intent.putExtra("qzPrice", productSaleInfo.getRobseatdata().getNoRushMap().getPrice());
			}
		}
		intent.putExtra("TrueNameBuyMessage", truenameBuyMessage);
		 Bundle bundle = new Bundle();
		 bundle.putSerializable("Tproducts", productDetail);
		 intent.putExtras(bundle);
		startActivityForResult(intent, 12);
	}

	/**
	 * Seat selection (request 12) reloads the product whatever the result, and a failed login
	 * clears loginForBuy so a later login does not start a purchase.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 12) {
			loadProduct();
		}
		if (requestCode == 7 && resultCode != RESULT_OK) {
			loginForBuy = false;
		}
		if (resultCode == RESULT_OK) // 请求成功
		{
			// The remaining request codes are handled only on RESULT_OK.
			switch (requestCode) {
			case 5: // 提问
				loadProduct();
				break;
			case 6: // 跳转页连接
				// Marking the transit page as passed lets the second pass through proceedBuy skip
				// it.
				transitPassed = 1;
				loadingMask.setVisibility(View.GONE);
				startBuyIfLoggedIn();
				break;
			case 7: // 登录
				if (loginForBuy) {
					loginForBuy = false;
					startBuyIfLoggedIn();
				}
				break;
			case 8: // 客服
				MobclickAgent.onEvent(this, "shangpinjieshao_kefu");
				XiaoNengHelper.startChat(app, this, productId, productInfo.getName(), priceRangeText, ApiUrls.cdnBaseUrl + productInfo.getImg());
				break;
			case 11:
				loadProduct();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * 监听返回键事件的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in priority order. A zoomed image closes first. Next the loading mask is
		// dismissed and the pending buy request's cancel() is called. Only after that is the shade
		// product left or the screen closed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (expandedImageView.getVisibility() == View.VISIBLE) {
				ImageZoomUtils.closeZoomedImage(expandedImageView, this);
				return true;
			} else if (loadingMask.getVisibility() == View.VISIBLE) {
				loadingMask.setVisibility(View.GONE);
				pendingRequest.cancel();
				isOrdering = false;
				return true;
			} else if (pageMode == 2) {
				if (!originalProductId.equals("")) {
					productId = originalProductId;
					loadProduct();
					pageMode = 1;
					return true;
				}
			} else {
				setResult(RESULT_OK);
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The mask covers the page until a later step hides it, and the stored handle lets back cancel
	 * the request.
	 */
	private void requestBuyOrder() {
		loadingMask.setVisibility(View.VISIBLE);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("buyButtonType", "" + buyType); // 0.立即购买
													// 1.选座购买
													// 2.纸票购买
													// 3.e票购买
		params.addBodyParameter("productId", productId);
		pendingRequest = HttpManager.post(ApiUrls.productLimitUrl, params, new ProductRefreshCallback(this));
	}

	/**
	 * Each call builds a new 500 ms fade-in; fillAfter keeps the final opacity.
	 */
	public void fadeIn(View view) {
		if (fadeAnimation == null) {
			fadeAnimation = new AlphaAnimation(0, 1.0f);
		}
		fadeAnimation = new AlphaAnimation(0, 1.0f);
		fadeAnimation.setDuration(500);
		fadeAnimation.setFillAfter(true);
		view.setAnimation(fadeAnimation);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Cancels any stored fade-in first so that it does not keep running over the fade-out.
	 */
	public void fadeOut(View view) {
		if (fadeAnimation != null) {
			fadeAnimation.cancel();
			fadeAnimation = null;
		}
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0);
		animation.setDuration(500);
		animation.setFillAfter(true);
		view.setAnimation(animation);
		view.setVisibility(View.GONE);
	}

	// 产品购买时间倒计时
	class ProductCountDownTimer extends CountDownTimer {
		/**
		 * Ticks format the remaining time into countDownText; when it finishes, the product and
		 * buttons are redrawn and countDownMillis is reset to 0.
		 */
		public ProductCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			TicketHelper.showCountdown(millisUntilFinished, countDownText);
		}

		@Override
		public void onFinish() {
			countDownText.setVisibility(View.GONE);
			refreshProductView();
			refreshButtons();
			countDownMillis = 0;
		}
	}

	/**
	 * Each tick writes the remaining time for the current rushType. On finish, the whole product
	 * reloads, which brings new server data for the next updateRushView.
	 */
	class RushCountDownTimer extends CountDownTimer {

		public RushCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			TicketHelper.showStatusCountdown(millisUntilFinished, rushType, etcFirstPayDateText);
		}

		@Override
		public void onFinish() {
			loadingView.setVisibility(View.VISIBLE);
			loadProduct();
		}
	}
}
