/*
 * Shows the detail page for one ticket product. onCreate reads product_id from the launching
 * Intent, binds the annotated views, then loadProductData checks the network and sends requests
 * whose callbacks are given this activity. bindProductInfo turns the shared productInfo into
 * status badges, buy-button visibility, dates, prices and intro text. applyRushSeatStatus reads
 * productDetail's rush-seat data to pick which stage banner, buttons and countdown appear. Buy
 * buttons set buyType before proceedToBuy, which may detour through login (request 7) or a transit
 * page (request 6) and then opens a shade dialog, seat selection or quantity selection;
 * onActivityResult resumes or reloads based on those request codes.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.AddressAdapter;
import com.caltevex.ticketapp.adapter.AskAdapter;
import com.caltevex.ticketapp.adapter.FaqAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.CircularProduct2;
import com.caltevex.ticketapp.model.FaqItem;
import com.caltevex.ticketapp.model.Product;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.ProductRecord;
import com.caltevex.ticketapp.model.ShadeMessage;
import com.caltevex.ticketapp.model.Venue;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.ImageZoomUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.RushPoller;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.TicketHelper;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ClickGuard;
import com.caltevex.ticketapp.util.XiaoNengHelper;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.ListViewForScrollView;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.MyScrollView;
import com.caltevex.ticketapp.widget.ProductCtiysHorizontalScrollview;
import com.caltevex.ticketapp.widget.SeatSelectDialog;
import com.caltevex.ticketapp.widget.ShadeDialog;
import com.caltevex.ticketapp.widget.ShareDialog2;
import com.caltevex.ticketapp.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票详情页
 */
public class ProductActivityFormer extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollChangedListener {
	/**
	 * Last created page, set in onCreate; onDestroy clears it only while it still points at this
	 * object, so destroying an older page cannot wipe the reference to a newer one.
	 */
	public static ProductActivityFormer instance;
	/**
	 * 类型
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_status)
	private ImageView	productStatusImage;
	/**
	 * 保险类型
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_insure_status)
	private ImageView	insureStatusImage;
	/**
	 * 座位固定类型
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_seat_status)
	private ImageView	seatStatusImage;
	/**
	 * 角标
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_mark)
	private ImageView	markImage;
	/**
	 * 无
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_no_product)
	private LinearLayout	noProductLayout;
	/**
	 * 城市列表
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_city_list)
	private LinearLayout	cityListLayout;
	/**
	 * 购买政策
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_auota_policy)
	private LinearLayout	auotaPolicyLayout;
	/**
	 * 购买政策文字
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_auota_policy)
	private TextView		auotaPolicyText;
	/**
	 * 在线咨询
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.relative_online)
	RelativeLayout onlineRelativeLayout;
	/**
	 * 在线咨询
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_online)
	private LinearLayout	onlineLayout;
	/**
	 * 在线咨询文字
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_online)
	private TextView		onlineText;
	/**
	 * 常见问题
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_FAQ)
	LinearLayout			faqLayout;
	/**
	 * 常见问题文字
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_FAQ)
	private TextView		faqText;
	private int				screenWidth;
	private RelativeLayout	askMoreLayout;
	LinearLayout			online1Layout;

	/**
	 * 门票图标
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.imgProduct)
	ImageView				productImage;
	/**
	 * Snapshot of productInfo values copied by proceedToBuy just before a ShadeDialog is filled;
	 * the fields from here through shadeInputs are only written there and handed on to the dialog.
	 */
	private String			productName;
	private boolean			speciateEticket;
	private String			beginDate;
	private String			endDate;
	private ShadeMessage	shadeMessage;
	/**
	 * Id that reloadWithPendingId copies into productId before reloading and switching navMode to
	 * 2.
	 */
	private String			pendingProductId;
	/**
	 * Questions shown in the online-consult tab; that tab shows an empty list while this is null
	 * or has no items.
	 */
	Ask[]					onlineQuestions;
	/**
	 * Id of the shade product that proceedToBuy last opened a dialog for. In navMode 2 the back
	 * key and the title's left button reload this id instead of leaving the page.
	 */
	private String			shadeProductId;
	/**
	 * Passed unchanged, together with maskId, as the maskpasswordid and maskid extras to both
	 * quantity selection and seat selection.
	 */
	private String			maskPasswordId;
	private String			maskId;
	String					serverDate;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_etc_first_pay)
	private TextView		firstPayTitle;
	/**
	 * 时间
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_etc_first_pay_date)
	private TextView		firstPayDateText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round1)
	private TextView		firstPayRound1;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round2)
	private TextView		firstPayRound2;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round3)
	private TextView		firstPayRound3;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_round4)
	private TextView		firstPayRound4;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_line2)
	private ImageView		firstPayLine2;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.first_pay_line3)
	private ImageView		firstPayLine3;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.rl_etc_first_buy)
	private RelativeLayout	etcFirstBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_immediately_first_buy)
	private LinearLayout	immediatelyFirstBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_immediately_set_buy)
	private LinearLayout	immediatelySetBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_first_grouping_buy)
	private LinearLayout	firstGroupingBuyLayout;
	/**
	 * Countdown for the rush-seat banner. startRushCountDown cancels the previous one before
	 * replacing it, so only one timer writes to firstPayDateText at a time.
	 */
	RushCountDownTimer		firstPayCountDown;
	/**
	 * Countdown for countDownsText; onCountDownResult and onDestroy cancel it, and when it
	 * finishes the product info is bound again.
	 */
	ProductCountDownTimer countDown;
	/**
	 * Rush stage code: 1 to 6 come from the server's rush-seat type, and applyRushSeatStatus or
	 * updateRushTip override it with 7, 8 or 9 for particular cases. It is read on every
	 * RushCountDownTimer tick and when the banner title is tapped.
	 */
	private int				rushType;
	/**
	 * Full-screen loading overlay. While it is not GONE, taps on the seat, e-ticket and
	 * paper-ticket buy buttons only record the buy mode and do not proceed.
	 */
	RelativeLayout			loadingLayout;
	TextView				noDataText;
	String					productId;
	/**
	 * FAQ entries; tapping the FAQ tab does nothing while this is still null.
	 */
	FaqItem[]				faqList;
	private Button			seatMapButton;
	/**
	 * Modal progress dialog that requestProductInfo shows instead of the loading overlay when a
	 * city was picked or pendingFavoriteAction is 2.
	 */
	Dialog					loadingDialog;
	private TextView		titleText;
	ImageView				collectImage;
	private ShareDialog2	shareDialog;
	ImageView				collectedImage;
	/**
	 * Sale status from productInfo; see the codes in bindProductInfo. It is also sent to the
	 * introduction page.
	 */
	private int				productStatus;
	/**
	 * Product image bitmap. Tapping the thumbnail only zooms while this is non-null, and the share
	 * dialog is given it as its picture.
	 */
	Bitmap					productBitmap;
	private String			introduction;
	TextView				citysText;
	ProductCtiysHorizontalScrollview	citysScrollView;
	private AddressAdapter	cityAdapter;
	private ShadeDialog		shadeDialog;
	private int				productIdNum;
	private int				insured;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtProductName)
	MyFontTextView			productNameText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_my_set_buy)
	private LinearLayout	mySetBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_xfxq_must_go_seat)
	private LinearLayout	mustGoSeatLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_xfxq_must_go_seat_noclick)
	private LinearLayout	mustGoSeatNoClickLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_add_remind)
	private ImageView		addRemindImage;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_first_pay_layout)
	LinearLayout			firstPayLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_qz_status)
	LinearLayout			qzStatusLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_xfxq_djs_top)
	LinearLayout			xfxqCountDownTopLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_product_xfxq_status)
	ImageView				xfxqStatusImage;
	TouchImageView			expandedImage;
	private RelativeLayout	containerLayout;
	SeatSelectDialog		mySetBuyDialog;
	private RushPoller	countDownHelper;
	/**
	 * 时间
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtPlayDate)
	MyFontTextView			playDateText;
	/**
	 * 地址
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtVenue)
	MyFontTextView			venueText;
	/**
	 * 价格
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtPlayPrice)
	MyFontTextView			playPriceText;
	/**
	 * 特色
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtSpecial)
	MyFontTextView			specialText;
	/**
	 * 条数
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_limit_count)
	MyFontTextView			limitCountText;
	/**
	 * 介绍
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtIntro)
	MyFontTextView			introText;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.lvAskList2)
	ListViewForScrollView	askListView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.svProductWrapper)
	MyScrollView			scrollView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.pnlSpecial)
	LinearLayout			specialLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_paly_address)
	LinearLayout			playAddressLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_product_buy)
	LinearLayout			productBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_choose_seat_buy01)
	LinearLayout			chooseSeatBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_product_e_ticket_buy01)
	LinearLayout			eTicketBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_product_paper_ticket_buy01)
	LinearLayout			paperTicketBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_now_buy01)
	LinearLayout			nowBuyLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_count_downs)
	MyFontTextView			countDownsText;

	ProductDetail			productDetail;
	Product					productInfo;

	Context					context;
	AskAdapter				adapter		= null;
	FaqAdapter				faqAdapter	= null;
	/**
	 * Together with pendingFavoriteAction, decides whether a product request shows the modal
	 * loadingDialog (true) or the full-screen loadingLayout (false).
	 */
	boolean					cityPicked	= false;
	/**
	 * A value of 2 makes requestProductInfo show the modal loading dialog instead of the overlay.
	 */
	int						pendingFavoriteAction	= 0;

	private int				transitPassed	= 0;									// 是否需要通过中继页面

	private int				quantityMode	= 0;									// 数量选择模式

	/**
	 * Entries for the horizontal city selector; showCityList clears and refills it, so it always
	 * mirrors the latest response.
	 */
	List<CircularProduct2>		cityList		= new ArrayList<CircularProduct2>();
	private String				productTitle	= null;
	private int					buyType			= -1;									// 购买类型：普通立即购买=0,选座购买=1,纸质票快速购买=2,电子票快速购买=3

	private int					buyStage		= 0;									// 购买状态：1:需要选座，2:不需要选座

	private String[]			shadeInputs		= null;

	/**
	 * Sent to seat selection as the maxseatcount extra.
	 */
	int							maxSeatCount	= 0;
	ProductRecord[]				rushGroups		= null;

	int							tabIndex		= 1;									// 通过“在线咨询”标签可以进入到AskActivity，
	// 通过“常见问题”可以进入到FAQActivity

	boolean						screenWasOff		= false;

	private int					pageDelay		= 400;

	/**
	 * Position of the current productId within cityList, found by showCityList. It stays at its
	 * previous value when no entry matches.
	 */
	int							cityIndex		= 0;
	/**
	 * Sent to the introduction page as the time extra; reset to 0 when ProductCountDownTimer
	 * finishes.
	 */
	long						countDownTime	= 0;
	/** 价格 */
	String						priceText		= "暂无票价信息";
	/**
	 * Glide target that receives the product image bitmap requested in bindProductInfo; kept in a
	 * field so the same target is reused on each rebind.
	 */
	private SimpleTarget					glideTarget		= new BitmapImageTarget(this);

	/**
	 * 1 is normal browsing; 2 is set by reloadWithPendingId. The retry text, the title's left
	 * button and the back key all branch on it.
	 */
	private int					navMode			= 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		// Annotated fields are null until this injection runs, so it must precede initViews, which
		// attaches listeners and adapters to them.
		com.lidroid.xutils.ViewUtils.inject(this);
		instance = this;
		productId = getIntent().getStringExtra("product_id");

		screenWidth = ScreenUtil.getScreenWidth(this);
		initViews();
		// Created before loadProductData because requestProductInfo may show it immediately.
		loadingDialog = DialogUtils.createProgressDialog(this);
		loadProductData();
		// Hands the base activity a NetworkRetryListener that holds this page.
		setChoiceListener(new NetworkRetryListener(this));
	}

	/**
	 * 启动倒计时
	 * 
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 */
	private void startRushCountDown(String startTime, String endTime) {
		// Both times are parsed to millisecond timestamps, and the span between them becomes the
		// timer length, ticking once per second. For example, a start of 10:00:00 and an end of
		// 10:05:00 on the same day give 300000 ms, or about 300 ticks. A span of zero or less
		// starts nothing and leaves any running timer untouched.
		Long start = TicketHelper.parseDateTime(startTime);
		Long end = TicketHelper.parseDateTime(endTime);
		Long time = end - start;
		if (time > 0) {
			if (firstPayCountDown != null) {
				firstPayCountDown.cancel();
			}
			firstPayCountDown=null;
			firstPayCountDown = new RushCountDownTimer(time, 1000);
			firstPayCountDown.start();
		}
	}

	void applyRushSeatStatus(String currentTime) {
		// A new poller is made on each call, with ScreenStateListener2 as its listener; onDestroy
		// stops only the last one stored here.
		countDownHelper = new RushPoller(this);
		countDownHelper.setListener(new ScreenStateListener2(this));
		// Every rush-stage view is first reset to its hidden or default state, so a repeated call
		// after a reload does not leave buttons from an earlier stage showing. The switch below
		// then reveals only what the current stage needs.
		productStatusImage.setVisibility(View.GONE);
		xfxqStatusImage.setVisibility(View.VISIBLE);
		countDownsText.setVisibility(View.GONE);
		firstPayLayout.setVisibility(View.VISIBLE);
		qzStatusLayout.setVisibility(View.VISIBLE);
		xfxqCountDownTopLayout.setVisibility(View.VISIBLE);
		etcFirstBuyLayout.setVisibility(View.GONE);
		immediatelyFirstBuyLayout.setVisibility(View.GONE);
		immediatelySetBuyLayout.setVisibility(View.GONE);
		firstGroupingBuyLayout.setVisibility(View.GONE);
		mySetBuyLayout.setVisibility(View.GONE);
		mustGoSeatLayout.setVisibility(View.GONE);
		mustGoSeatNoClickLayout.setVisibility(View.GONE);
		cityListLayout.setVisibility(View.GONE);// 城市列表
		productBuyLayout.setVisibility(View.GONE);
		// With no rush data or no type, the method stops here: the progress panels stay visible
		// but every action layout stays hidden.
		if (productDetail.getRobseatdata() == null) {
			return;
		}
		if (productDetail.getRobseatdata().getRushSeatMap().getType() == null) {
			return;
		}
		// The type is parsed twice with Integer.valueOf, so a non-numeric type throws
		// NumberFormatException before the switch is reached.
		rushType = Integer.valueOf(productDetail.getRobseatdata().getRushSeatMap().getType());
		switch (Integer.valueOf(productDetail.getRobseatdata().getRushSeatMap().getType())) {
		case 1:
			firstPayTitle.setText(R.string.xfxq_one_title);
			firstPayRound1.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound2.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
			firstPayRound3.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
			firstPayRound4.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
			firstPayLine2.setBackgroundResource(R.drawable.img_black_line);
			firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
			etcFirstBuyLayout.setVisibility(View.VISIBLE);
			firstPayDateText.setVisibility(View.VISIBLE);
			// Stage 1 shows the first progress box in red. If ysbdate is later than the current
			// time, its formatted start time is shown as text; otherwise the span from now to
			// ysbdate goes to startRushCountDown, which only starts a timer for a positive span.
			if (productDetail.getRobseatdata().getRushSeatMap().getYsbdate() == null) {
				return;
			}
			Long yubeiStart = TicketHelper.parseDateTime(DateUtil.normalizeDate(productDetail.getRobseatdata().getRushSeatMap()
					.getYsbdate()));
			Long currTime = TicketHelper.parseDateTime(currentTime);
			if (yubeiStart > currTime) {
				firstPayDateText.setText("先付开始时间: "
						+ DateUtil.formatDate(productDetail.getRobseatdata().getRushSeatMap().getYsbdate()));
			} else {
				startRushCountDown(currentTime, productDetail.getRobseatdata().getRushSeatMap().getYsbdate());
			}
			break;
		case 2:
			firstPayTitle.setText(R.string.xfxq_two_title);
			firstPayRound1.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound2.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound3.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
			firstPayRound4.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
			firstPayLine2.setBackgroundResource(R.drawable.img_red_line);
			firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
			immediatelyFirstBuyLayout.setVisibility(View.VISIBLE);
			firstPayDateText.setVisibility(View.VISIBLE);
			if (productDetail.getRobseatdata().getRushSeatMap().getYsedate() == null) {
				return;
			}
			// Stage 2 counts down to ysedate. Any countdown flag other than "1" switches rushType
			// to 9 and shows the in-progress text; later ticks of the timer started here pass that
			// 9 to TicketHelper.
			startRushCountDown(currentTime, productDetail.getRobseatdata().getRushSeatMap().getYsedate());
			if (!productDetail.getRobseatdata().getRushSeatMap().getCountdown().equals("1")) {
				rushType = 9;
				firstPayDateText.setText("先付正在火热进行中...");
			}
			break;
		case 3:
			// Stage 3 hides the progress and top countdown panels entirely and offers only the
			// immediate-set buy button.
			qzStatusLayout.setVisibility(View.GONE);
			xfxqCountDownTopLayout.setVisibility(View.GONE);
			immediatelySetBuyLayout.setVisibility(View.VISIBLE);
			break;
		case 4:
			firstPayTitle.setText(R.string.xfxq_three_title);
			firstPayRound1.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound2.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound3.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound4.setBackgroundResource(R.drawable.etc_first_pay_rectage_white);
			firstPayLine2.setBackgroundResource(R.drawable.img_red_line);
			firstPayLine3.setBackgroundResource(R.drawable.img_black_line);
			firstGroupingBuyLayout.setVisibility(View.VISIBLE);
			// 判断是否登录
			boolean loggedInStage4 = TicketHelper.checkLoginBeforeRush(this);
			firstPayDateText.setVisibility(View.VISIBLE);
			if (productDetail.getRobseatdata().getRushSeatMap().getQzbdate() == null) {
				return;
			}
			// Logged-in users with a noRushMap count down to their own group's start, everyone else
			// to qzbdate. A missing qzbdate has already returned above, even for logged-in users.
			if (loggedInStage4) {
				// Only a logged-in user with at least one order group gets rushType 7 and the
				// my-set-buy entry.
				if (productDetail.getRobseatdata().getUserOrderGroupList() != null
						&& productDetail.getRobseatdata().getUserOrderGroupList().length > 0) {
					rushType = 7;
					mySetBuyLayout.setVisibility(View.VISIBLE);
				}
				if (productDetail.getRobseatdata().getNoRushMap() != null) {
					startRushCountDown(currentTime, productDetail.getRobseatdata().getNoRushMap().getStarttime());
				} else {
					startRushCountDown(currentTime, productDetail.getRobseatdata().getRushSeatMap().getQzbdate());
				}
			} else {
				startRushCountDown(currentTime, productDetail.getRobseatdata().getRushSeatMap().getQzbdate());
			}
			break;
		case 5:
			firstPayTitle.setText(R.string.xfxq_four_title);
			firstPayRound1.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound2.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound3.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayRound4.setBackgroundResource(R.drawable.etc_first_pay_rectage_red);
			firstPayLine2.setBackgroundResource(R.drawable.img_red_line);
			firstPayLine3.setBackgroundResource(R.drawable.img_red_line);
			firstGroupingBuyLayout.setVisibility(View.VISIBLE);
			firstPayDateText.setVisibility(View.VISIBLE);
			// 判断是否登录
			boolean loggedInStage5 = TicketHelper.checkLoginBeforeRush(this);
			if (productDetail.getRobseatdata().getRushSeatMap().getQzbdate() == null) {
				return;
			}
			if (loggedInStage5) {
				// 判断是否有订单
				if (productDetail.getRobseatdata().getUserOrderGroupList() != null
						&& productDetail.getRobseatdata().getUserOrderGroupList().length > 0) {
					// 有订单
					if (productDetail.getRobseatdata().getNoRushMap() == null
							|| productDetail.getRobseatdata().getNowRushMap() == null
							|| productDetail.getRobseatdata().getNoRushMap().getStarttime() == null
							|| productDetail.getRobseatdata().getNowRushMap().getStarttime() == null) {
						mySetBuyLayout.setVisibility(View.VISIBLE);
						updateRushTip(currentTime);
						return;
					}

					// 比较starttime
					Long noRushStart = TicketHelper.parseDateTime(productDetail.getRobseatdata().getNoRushMap().getStarttime());
					Long nowRushStart = TicketHelper.parseDateTime(productDetail.getRobseatdata().getNowRushMap().getStarttime());
					// The user's group start is compared with the group currently rushing. For
					// example, a user start of 10:00 against a current start of 10:30 gives 10:00
					// <= 10:30, so the user's turn has come and the go-to-seat button appears.
					// Otherwise the timer counts down to the user's own start; with more than one
					// order group the set list is offered, and with one the non-clickable seat
					// button is shown.
					if (noRushStart <= nowRushStart) {
						firstPayDateText.setText("抢座已开始!");
						mustGoSeatLayout.setVisibility(View.VISIBLE);
					} else {
						startRushCountDown(currentTime, productDetail.getRobseatdata().getNoRushMap().getStarttime());
						if (productDetail.getRobseatdata().getUserOrderGroupList().length > 1) {
							mySetBuyLayout.setVisibility(View.VISIBLE);

						} else {
							mustGoSeatNoClickLayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// 没有订单
					updateRushTip(currentTime);
				}
			} else {
				updateRushTip(currentTime);
			}
			break;
		case 6:
			// Stage 6 hides the whole rush banner, leaving no countdown or stage buttons.
			firstPayLayout.setVisibility(View.GONE);
			qzStatusLayout.setVisibility(View.GONE);
			xfxqCountDownTopLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 刷新抢座时间提示
	 * 
	 * @param currentTime 当前时间
	 */
	private void updateRushTip(String currentTime) {
		// With no current group start, the current time is compared with the rush end qzedate. For
		// example, now at 12:00 and qzedate at 13:00 give costTime = -3600000, so rushType becomes
		// 8 and a one-hour countdown to the end starts. A positive costTime means the end has
		// passed and only the ended text is shown. With a current group start, its group order
		// number is shown instead.
		if (productDetail.getRobseatdata().getNowRushMap() == null
				|| productDetail.getRobseatdata().getNowRushMap().getStarttime() == null) {
			// 无开始时间
			Long nowTimeStap = TicketHelper.parseDateTime(currentTime);
			Long endTimeStap = TicketHelper.parseDateTime(productDetail.getRobseatdata().getRushSeatMap().getQzedate());
			Long costTime = nowTimeStap - endTimeStap;
			if (costTime > 0) {
				firstPayDateText.setText("抢座已经结束!");
			} else {
				rushType = 8;
				startRushCountDown(currentTime, productDetail.getRobseatdata().getRushSeatMap().getQzedate());
			}
		} else {
			firstPayDateText.setText("第" + productDetail.getRobseatdata().getNowRushMap().getOrder() + "组正在抢座中...");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the analytics library
		// can pair the start and end of the visit.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.ProductActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.ProductActivity");
	}

	/** 初始化视图 **/
	public void initViews() {
		// Stored before anything else because click handling and login intents build on context.
		context = this;
		findViewById(R.id.titleLeft).setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);
		titleText = ((TextView) findViewById(R.id.titleText));
		online1Layout = ((LinearLayout) findViewById(R.id.LinearLayout_online1));

		collectImage = ((ImageView) findViewById(R.id.tv_collent));
		collectImage.setOnClickListener(this);
		collectedImage = ((ImageView) findViewById(R.id.tv_collented));
		collectedImage.setOnClickListener(this);

		// The list starts on the online-consult adapter, matching the default tabIndex of 1; the
		// FAQ tab swaps in faqAdapter later.
		adapter = new AskAdapter();
		faqAdapter = new FaqAdapter();
		askListView.setAdapter(adapter);
		scrollView.setScrollViewListener(this);

		chooseSeatBuyLayout.setOnClickListener(this);
		eTicketBuyLayout.setOnClickListener(this);
		paperTicketBuyLayout.setOnClickListener(this);
		nowBuyLayout.setOnClickListener(this);
		findViewById(R.id.ll_phone).setOnClickListener(this);
		findViewById(R.id.rl_ask).setOnClickListener(this);
		askMoreLayout = ((RelativeLayout) findViewById(R.id.rl_more_ask));
		findViewById(R.id.rl_more_ask).setOnClickListener(this);
		findViewById(R.id.rl_more_product_info).setOnClickListener(this);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataText = ((TextView) findViewById(R.id.nodata));
		noDataText.setOnClickListener(this);

		seatMapButton = (Button) findViewById(R.id.bt_show_seat);// 显示座位按钮
		seatMapButton.setOnClickListener(this);
		citysText = (TextView) findViewById(R.id.tv_citys);
		// Address and city rows start hidden; showCityList reveals them only when more than one
		// city is returned.
		playAddressLayout.setVisibility(View.GONE);
		citysText.setVisibility(View.GONE);
		cityListLayout.setVisibility(View.GONE);// 城市列表

		venueText.setOnClickListener(this);
		productImage.setOnClickListener(this);
		citysScrollView = (ProductCtiysHorizontalScrollview) findViewById(R.id.cityscrollviews);
		expandedImage = (TouchImageView) findViewById(R.id.expanded_images);

		// The city scroller gets its own touch listener, TouchInterceptListener2, holding this
		// page.
		citysScrollView.setOnTouchListener(new TouchInterceptListener2(this));
		noProductLayout.setOnClickListener(this);

		playDateText.setOnClickListener(this);
		countDownsText.setOnClickListener(this);
		findViewById(R.id.tv_kefu).setOnClickListener(this);
		onlineLayout.setOnClickListener(this);
		faqLayout.setOnClickListener(this);
		containerLayout = (RelativeLayout) findViewById(R.id.container);
		setClickListeners();
	}

	/**
	 * Wires the rush-stage views to onClick. mustGoSeatNoClickLayout gets no listener, so taps on
	 * it do nothing on this page.
	 */
	private void setClickListeners() {
		firstPayTitle.setOnClickListener(this);
		addRemindImage.setOnClickListener(this);
		etcFirstBuyLayout.setOnClickListener(this);
		immediatelyFirstBuyLayout.setOnClickListener(this);
		immediatelySetBuyLayout.setOnClickListener(this);
		firstGroupingBuyLayout.setOnClickListener(this);
		mySetBuyLayout.setOnClickListener(this);
		mustGoSeatLayout.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// Both timers and the poller are stopped here. Otherwise a countdown would keep ticking
		// after the page is gone, and RushCountDownTimer.onFinish would call loadProductData on a
		// destroyed activity.
		super.onDestroy();
		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}

		if (countDownHelper != null) {
			countDownHelper.stop();
		}
		if (firstPayCountDown != null) {
			firstPayCountDown.cancel();
			firstPayCountDown = null;
		}
		if (instance == this) {
			instance = null;
		}
	}

	/** 设置城市列表 **/
	void showCityList(CircularProduct2[] circularProduct) {
		// One entry or none means there is nothing to choose between, so the whole city area is
		// hidden and the adapter is left as it was.
		if (circularProduct.length <= 1) {
			playAddressLayout.setVisibility(View.GONE);
			citysText.setVisibility(View.GONE);
			cityListLayout.setVisibility(View.GONE);
			return;
		}
		cityList.clear();
		playAddressLayout.setVisibility(View.VISIBLE);
		citysText.setVisibility(View.VISIBLE);
		playAddressLayout.setVisibility(View.VISIBLE);
		cityListLayout.setVisibility(View.VISIBLE);
		CircularProduct2 p;

		// Every entry is copied into cityList, and cityIndex records which one has the page's
		// current productId; with duplicate ids the last match wins.
		for (int i = 0; i < circularProduct.length; i++) {
			p = circularProduct[i];
			cityList.add(p);
			// 获取当前的product
			if (p.getProductId().equals(productId)) {
				cityIndex = i;
			}
		}
		// A fresh adapter is built on each call. Scrolling to cityIndex is posted 300 ms later,
		// after the adapter has been handed to the scroller, and ProductItemClickListener3 handles
		// city taps.
		cityAdapter = new AddressAdapter(cityList);
		citysScrollView.setAdapter(this, cityAdapter);
		citysScrollView.postDelayed(new ScrollToPositionRunnable2(this), 300);
		cityAdapter.setItemClickListener(new ProductItemClickListener3(this));
	}

	/** 加载产品信息 **/
	public void loadProductData() {
		// Without a network connection no request is sent: a toast appears and the retry text is
		// shown, and tapping that text calls this method again through onClick.
		if (NetworkUtil.isNetworkConnected(ProductActivityFormer.this)) {
			requestProductInfo();
		} else {
			ToastUtil.show(R.string.checknetwork);
			noDataText.setVisibility(View.VISIBLE);
		}
	}

	final void loadProductDetail() {
		// Requests the FAQ list for the current productId, with "1_" prepended to the id in the
		// path; FaqCallback2 receives the response.
		HttpManager.get(ApiUrls.faqDataUrl + "1_" + productId, null, new FaqCallback2(this));
	}

	/**
	 * 收藏
	 * 
	 * @param productId 商品id
	 */
	final void favoriteProduct(String productId) {
		// The id is posted as a body parameter. Concatenation with an empty string means a null id
		// is sent as the text null. postWithDialog shows a progress dialog during the request,
		// unlike the plain post used to unfavorite.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("productId", productId + "");
		HttpManager.postWithDialog(this, ApiUrls.favoriteAddUrl, params, new FavoriteAddCallback2(this));
	}

	/**
	 * 加载产品详情
	 */
	private void requestProductInfo() {
		// 加载产品信息
		if (cityPicked || pendingFavoriteAction == 2) {
			loadingDialog.show();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// res_type=2 goes in the query string of the request for productId, and
		// ProductDetailCallback receives the response.
		params.addQueryStringParameter("res_type", "2");
		HttpManager.get(ApiUrls.secureProductsUrl + productId, params, new ProductDetailCallback(this));
	}

	/**
	 * 请求抢票，抢座状态
	 */
	private void requestRushStatus() {
		// Fetches the server's current date; RobCountdownCallback handles the reply.
		// requestSeatStatus hits the same URL with CurrentDateCallback.
		HttpManager.get(ApiUrls.productsCurrentDateUrl, null, new RobCountdownCallback(this));
	}

	final void requestSeatStatus() {
		HttpManager.get(ApiUrls.productsCurrentDateUrl, null, new CurrentDateCallback(this));
	}

	public void onCountDownResult(int status, String currentTime, Long time) {
		// Any running product countdown is cancelled and its text hidden before the result is
		// checked. Only status 1 with a non-null time goes on to request the rush status; every
		// other case just removes the loading overlay.
		if (countDown != null) {
			countDown.cancel();
		}
		countDownsText.setVisibility(View.GONE);
		if (status != 1 || time == null) {
			loadingLayout.setVisibility(View.GONE);
			return;
		}

		requestRushStatus();
	}

	/**
	 * 绑定产品信息
	 */
	void bindProductInfo() {
		// collectImage is shown first and hidden again only when favoriteMe is non-zero, so
		// exactly one of the two favorite icons ends up visible.
		collectImage.setVisibility(View.VISIBLE);
		if (productInfo.getFavoriteMe() == 0) {
			collectedImage.setVisibility(View.GONE);
		} else {
			collectImage.setVisibility(View.GONE);
			collectedImage.setVisibility(View.VISIBLE);
		}

		seatMapButton.setVisibility(View.GONE);

		// The seat-map button needs an area image that is neither null nor the literal text
		// "null".
		if (!(productInfo.getTicketAreaImg() == null || productInfo.getTicketAreaImg().equals("null"))) {
			seatMapButton.setVisibility(View.VISIBLE);
		}
		productStatus = productInfo.getStatus();
		// 0,售票；1，预售；3，待定；4，售完

		switch (productStatus) {
		case 0:
			productStatusImage.setImageResource(R.drawable.b_status_sale2);
			productStatusImage.setVisibility(View.VISIBLE);
			break;
		case 1:
			productStatusImage.setImageResource(R.drawable.b_status_presell2);
			productStatusImage.setVisibility(View.VISIBLE);
			break;
		case 3:
			productStatusImage.setImageResource(R.drawable.b_status_undeter2);
			productStatusImage.setVisibility(View.VISIBLE);
			break;
		case 4:
			productStatusImage.setImageResource(R.drawable.b_status_sw2);
			productStatusImage.setVisibility(View.VISIBLE);
			break;
		default:
			// Any status outside 0, 1, 3 and 4 hides the status badge.
			productStatusImage.setVisibility(View.GONE);
			break;
		}
		if (productInfo.getInsured() == 0) {
			insureStatusImage.setVisibility(View.GONE);
		} else {
			insureStatusImage.setVisibility(View.VISIBLE);
		}
		if (productInfo.getIsShowEticketButton()) {
			eTicketBuyLayout.setVisibility(View.VISIBLE);
		} else {
			eTicketBuyLayout.setVisibility(View.GONE);
		}

		// Seat-choice buying is offered when either the online-seat button flag or the theater
		// online-seat flag is true; the seat badge follows the same rule.
		if (productInfo.getIsShowOnlineseatButton()) {
			chooseSeatBuyLayout.setVisibility(View.VISIBLE);
			seatStatusImage.setVisibility(View.VISIBLE);
		} else {
			if (productInfo.getIsTheaterOnlineSeatProduct()) {
				chooseSeatBuyLayout.setVisibility(View.VISIBLE);
				seatStatusImage.setVisibility(View.VISIBLE);
			} else {
				chooseSeatBuyLayout.setVisibility(View.GONE);
				seatStatusImage.setVisibility(View.GONE);
			}
		}

		if (productInfo.getIsShowPaperBuyButton()) {
			paperTicketBuyLayout.setVisibility(View.VISIBLE);
		} else {
			paperTicketBuyLayout.setVisibility(View.GONE);
		}
		if (productInfo.getIsShowLjBuyButton()) {
			nowBuyLayout.setVisibility(View.VISIBLE);
		} else {
			nowBuyLayout.setVisibility(View.GONE);
		}

		if (productInfo.getIsShowDaiDingRegistButton()) {
			noProductLayout.setVisibility(View.VISIBLE);
		} else {
			noProductLayout.setVisibility(View.GONE);
		}

		if (productInfo.getName() != null) {
			productTitle = productInfo.getName();
			titleText.setText(productInfo.getName());
			productNameText.setText(productInfo.getName());
		}
		if (productInfo.getBeginDate() != null) {
			playDateText.setText(productInfo.getBeginDate());
		}
		// A begin date alone is shown as is. Begin "X" with end "Y" becomes "X 至 Y", and when the
		// two are equal only "X" is shown.
		if (productInfo.getBeginDate() != null && productInfo.getEndDate() != null) {
			playDateText.setText(productInfo.getBeginDate() + " 至 " + productInfo.getEndDate());
			if (productInfo.getBeginDate().equals(productInfo.getEndDate())) {
				playDateText.setText(Html.fromHtml(productInfo.getBeginDate()));
			}
		}
		if (productInfo.getVenue() != null) {
			if (productInfo.getVenue().getName() != null) {
				venueText.setText(productInfo.getVenue().getName());
			}
		}

		// Each bound is formatted only when present, so a missing bound stays an empty string.
		// Equal results give a single price, for example min and max both 380; different results
		// such as 180 and 880 are joined around a dash. When both are missing they are equal empty
		// strings, so priceText becomes empty.
		String minPrice = "";
		String maxPrice = "";
		if (productInfo.getMinPrice() != null) {
			minPrice = StringUtils.formatPrice(productInfo.getMinPrice().toString());
		}
		if (productInfo.getMaxPrice() != null) {
			maxPrice = StringUtils.formatPrice(productInfo.getMaxPrice().toString());
		}

		if (minPrice.equals(maxPrice)) {
			priceText = minPrice;
		} else {
			priceText = minPrice + "\b-\b" + maxPrice;
		}
		// 待定（3）+无最大/最小票价=票价待定，有最大/最小票价=正常展示
		if (productStatus == 3) {
			// Only status 3 with neither price shows the undetermined-price text; any other status
			// with no prices shows the empty priceText.
			if (productInfo.getMinPrice() == null && productInfo.getMaxPrice() == null) {
				playPriceText.setText("票价待定");
			} else {
				playPriceText.setText(priceText);
			}
		} else {
			playPriceText.setText(priceText);
		}

		// 购买政策
		if (!TextUtils.isEmpty(productInfo.getBuy_auota_policy())) {
			auotaPolicyLayout.setVisibility(View.VISIBLE);
			auotaPolicyText.setVisibility(View.VISIBLE);
			auotaPolicyText.setText(productInfo.getBuy_auota_policy().toString());
		}
		// The notice has img tags stripped by the regular expression before HTML rendering. When
		// the notice and introduction1 both exist they are joined with a newline; otherwise
		// whichever exists is shown, and with neither the text keeps its earlier state.
		if (!TextUtils.isEmpty(productInfo.getBuy_affiche())
				&& !TextUtils.isEmpty(productInfo.getIntroduction1())) {
			introText.setVisibility(View.VISIBLE);
			String affiche = productInfo.getBuy_affiche().replaceAll("<img[^>]*src=(.*?)[^>]*?>", "");
			String introduction1 = productInfo.getIntroduction1();
			introText.setText(Html.fromHtml(affiche + "\n" + introduction1));

		} else if (!TextUtils.isEmpty(productInfo.getBuy_affiche())) {
			introText.setVisibility(View.VISIBLE);
			String affiche = productInfo.getBuy_affiche().replaceAll("<img[^>]*src=(.*?)[^>]*?>", "");
			introText.setText(Html.fromHtml(affiche));
		} else if (!TextUtils.isEmpty(productInfo.getIntroduction1())) {
			introText.setVisibility(View.VISIBLE);
			introText.setText(Html.fromHtml(productInfo.getIntroduction1()));
		}
		introduction = productInfo.getIntroduction1();

		// Only a null special text hides the feature section; an empty string still shows it.
		if (productInfo.getSpecial() == null) {
			specialLayout.setVisibility(View.GONE);
		} else {
			specialLayout.setVisibility(View.VISIBLE);
			specialText.setText(Html.fromHtml(productInfo.getSpecial()));
		}
		// A limit count of 0 hides the purchase-limit notice; any other value shows the fixed
		// ID-limit message.
		if (Integer.valueOf(productInfo.getLimitCount()) == 0) {
			limitCountText.setVisibility(View.GONE);
		} else {
			limitCountText.setVisibility(View.VISIBLE);
			limitCountText.setText("此商品为ID限购商品，具体限购政策请见下方商品详情");
		}

		// Glide's into() must run on the main thread, so the image load is skipped when this
		// method is reached from another thread.
		if (com.bumptech.glide.util.Util.isOnMainThread()) {
			com.bumptech.glide.Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + productInfo.getImg()).asBitmap().into(glideTarget);
		}

		// The corner mark image is chosen by DialogUtils from the publish channel, rush flags,
		// online-seat data, status and markings.
		DialogUtils.showProductMark(productInfo.getPublishchannel(), productInfo.getIsrobseat(), productInfo.getOnlineSeatPath(), productInfo.getIsRobTicket(), productInfo.getOnlineseat(),
		productInfo.getStatus(), markImage, productInfo.getProductMarkings());
	}

	/** 打开座位图界面 **/
	public void openSeatMap(String imageUrl, String title, int type) {
		Intent intent = new Intent(this, SeatMapActivity.class);
		intent.putExtra("seat_map_url", imageUrl);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		startActivity(intent);
		// Only type 1 gets the centered open animation; the seat-map button on this page opens
		// with type 2.
		if (type == 1) {
			overridePendingTransition(R.anim.activity_center_in, R.anim.activity_center_out);
		}
	}

	/** 监听WindowFocus变化 **/
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/** 滚动监听函数 **/
	@Override
	public void onScrollChanged2(MyScrollView scrollView2, int x, int y, int oldx, int oldy) {
	}

	/**
	 * 重新加载产品
	 */
	public void reloadWithPendingId() {
		navMode = 2;
		productId = pendingProductId;
		loadProductData();
	}

	/**
	 * Same body parameter as favoriteProduct, but sent without a progress dialog and handled by
	 * FavoriteCancelCallback.
	 */
	final void unfavoriteProduct(String productId) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("productId", productId + "");
		HttpManager.post(ApiUrls.favoriteRemoveUrl, params, new FavoriteCancelCallback(this));
	}

	/** 点击事件 **/
	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any branch runs, so one tap cannot start two
		// requests or activities.
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.nodata:
			noDataText.setVisibility(View.GONE);
			// Retry reloads the current product in navMode 1, and reloads pendingProductId in
			// navMode 2.
			if (navMode == 1) {
				loadProductData();
			} else {
				reloadWithPendingId();
			}
			break;

		case R.id.titleLeft:
			// In navMode 2 the left title button returns to the shade product if its id is
			// non-empty, instead of leaving the page; navMode goes back to 1 either way.
			if (navMode == 2) {
				if (!shadeProductId.equals("")) {
					productId = shadeProductId;
					loadProductData();
				}
			} else {
				onBackPressed();
			}
			navMode = 1;
			break;
		case R.id.imgProduct:
			// Zoom only works once the bitmap has arrived and productInfo holds an image path.
			if (productImage != null && productInfo != null && productInfo.getImg() != null && productBitmap != null) {
				ImageZoomUtils.zoomImageFromThumb(containerLayout, expandedImage, productImage, ApiUrls.cdnBaseUrl + productInfo.getImg(), this);
			}
			break;
		case R.id.txtVenue:
			MobclickAgent.onEvent(this, "venues"); // 场馆
			if (productInfo != null) {
				Venue venue = productInfo.getVenue();
				Intent intent = new Intent(this, VenueDetailActivity.class);
				intent.putExtra("venue_id", venue.getVenuesId());
				intent.putExtra("venue_name", venue.getName());
				intent.putExtra("venue_coordinates", venue.getCoordinates());
				startActivity(intent);
			}
			break;
		case R.id.tv_kefu:
			XiaoNengHelper.startChat(null, this, productId, productInfo.getName(), priceText, ApiUrls.cdnBaseUrl + productInfo.getImg());
			break;
		case R.id.tv_collent:// 收藏
			// A user id of 0 means nobody is logged in, so the login page opens with request code
			// 7. After login, onActivityResult only resumes a pending purchase, so the favorite
			// tap itself must be repeated.
			if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {// 未登录
				Intent it2 = new Intent(context, LoginActivity.class);
				startActivityForResult(it2, 7);
				return;
			}
			MobclickAgent.onEvent(this, "favourite");
			// 判断网络
			if (!NetworkUtil.isNetworkConnected(context)) {
				ToastUtil.show(R.string.checknetwork);
				return;
			}
			favoriteProduct(productId);
			break;
		case R.id.tv_collented:// 取消收藏
			if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {// 未登录
				Intent it2 = new Intent(context, LoginActivity.class);
				startActivityForResult(it2, 7);
				return;
			}
			MobclickAgent.onEvent(this, "favourite");
			// 判断网络
			if (!NetworkUtil.isNetworkConnected(context)) {
				ToastUtil.show(R.string.checknetwork);
				return;
			}
			unfavoriteProduct(productId);
			break;
		case R.id.tv_share:// 分享
			MobclickAgent.onEvent(this, "share");
			if (productTitle != null) {
				// The share dialog is built on first use and reused later; it is refilled on every
				// tap, so it always shares the current product.
				if (shareDialog == null) {
					shareDialog = new ShareDialog2(context, R.style.ListDialog);
				}
				if (shareDialog != null) {
					shareDialog.setWebPageData(productId + "", productTitle, productBitmap, introduction, 1);
					shareDialog.showWithGravity(Gravity.BOTTOM);
				}
			}
			break;
		case R.id.tv_etc_first_pay:
			TicketHelper.loadAdvertisement(this, rushType);
			break;
		case R.id.bt_show_seat:// 看座位
			MobclickAgent.onEvent(this, "seat_map");
			openSeatMap(ApiUrls.cdnBaseUrl + productInfo.getTicketAreaImg(), getString(R.string.text_title_seatmap), 2);
			break;
		case R.id.rl_more_product_info:// 更多产品详情
			MobclickAgent.onEvent(this, "product_info");
			if (productInfo != null) {
				Intent intent = new Intent(ProductActivityFormer.this, ProductIntroductionActivity.class);
				intent.putExtra("Insured", productInfo.getInsured());
				intent.putExtra("time", countDownTime);
				intent.putExtra("ProductId", productInfo.getProductId());
				intent.putExtra("ProductName", productInfo.getName());
				intent.putExtra("productStatus", productStatus);
				intent.putExtra("isShowEticketButton", productInfo.getIsShowEticketButton());
				intent.putExtra("isShowLjBuyButton", productInfo.getIsShowLjBuyButton());
				intent.putExtra("isShowPaperBuyButton", productInfo.getIsShowPaperBuyButton());
				intent.putExtra("isShowOnlineseatButton", productInfo.getIsShowOnlineseatButton());
				intent.putExtra("speciatEticket", productInfo.getIsSpeciateEticket());
				startActivity(intent);
			}

			break;
		case R.id.linear_online:
			// Switching to the consult tab brings back the ask entry row and refills the shared
			// list with onlineQuestions. Scrolling to the current Y keeps the page in place while
			// the list's adapter is swapped.
			faqText.setTextColor(getResources().getColor(R.color.new_text_color03));
			onlineText.setTextColor(getResources().getColor(R.color.new_title_bg));

			findViewById(R.id.rl_ask).setVisibility(View.VISIBLE);
			adapter.clear();
			if (onlineQuestions != null && onlineQuestions.length > 0) {
				adapter.addItems(onlineQuestions, this);
			}
			int scrollY = scrollView.getScrollY();
			scrollView.smoothScrollTo(0, scrollY);
			askListView.setAdapter(adapter);
			tabIndex = 1;
			break;
		case R.id.linear_FAQ:
			// The FAQ tab puts faqAdapter in the same list and hides the ask entry row; before the
			// FAQ data has loaded the tap is ignored.
			if (faqList != null) {
				askListView.setVisibility(View.VISIBLE);
				faqText.setTextColor(getResources().getColor(R.color.new_title_bg));
				onlineText.setTextColor(getResources().getColor(R.color.new_text_color03));
				findViewById(R.id.rl_ask).setVisibility(View.GONE);
				faqAdapter.clear();
				faqAdapter.addItems(faqList);
				int scrollY2 = scrollView.getScrollY();
				scrollView.smoothScrollTo(0, scrollY2);
				askListView.setAdapter(faqAdapter);
				tabIndex = 2;
			}
			break;
		case R.id.rl_ask:// 在线咨询
			MobclickAgent.onEvent(this, "ask");
			openAskPage();
			break;
		case R.id.rl_more_ask:// 更多咨询
			// The more-link follows the active tab: 1 opens the ask page and 2 opens the full FAQ
			// page.
			switch (tabIndex) {
			case 1:
				openAskPage();
				break;
			case 2:
				Intent intent = new Intent(this, FAQActivity.class);
				intent.putExtra("productId", productId);
				startActivity(intent);
				break;
			}
			break;
		case R.id.ll_phone:
			MobclickAgent.onEvent(this, "service_phone");
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
			startActivity(intent);
			break;
		case R.id.ll_choose_seat_buy01:// 选座购买按钮
			MobclickAgent.onEvent(this, "seatbuy");
			// The buy mode is recorded before the loading check, so a tap during loading still
			// changes buyType, and a later login return (request 7) can use it.
			buyType = 1;
			buyStage = 1;
			quantityMode = 2;
			if (loadingLayout.getVisibility() != View.GONE) {
				break;
			}
			proceedToBuy();
			break;
		case R.id.ll_product_e_ticket_buy01: // 电子票快速购买按钮
			MobclickAgent.onEvent(this, "e_ticket_buy");
			buyType = 3;
			buyStage = 2;
			quantityMode = 1;
			if (loadingLayout.getVisibility() != View.GONE) {
				break;
			}
			proceedToBuy();
			break;
		case R.id.ll_product_paper_ticket_buy01: // 纸质票快速购买按钮
			MobclickAgent.onEvent(this, "paper_ticket_buy");
			buyType = 2;
			buyStage = 2;
			quantityMode = 1;
			if (loadingLayout.getVisibility() != View.GONE) {
				break;
			}
			proceedToBuy();
			break;
		case R.id.ll_now_buy01: // 立即购买按钮
			MobclickAgent.onEvent(this, "now_buy");
			// Unlike the three buy buttons above, immediate buying does not wait for the loading
			// overlay to clear.
			buyType = 0;
			buyStage = 2;
			quantityMode = 1;
			proceedToBuy();
			break;
		case R.id.ll_no_product:
			if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {// 未登录
				Intent it2 = new Intent(context, LoginActivity.class);
				startActivityForResult(it2, 7);
				return;
			}
			if (productInfo != null) {
				Intent it = new Intent(ProductActivityFormer.this, UndeterminedRegisteActivity.class);
				Bundle b = new Bundle();
				b.putInt("mProductId", productInfo.getProductId());
				it.putExtras(b);
				startActivity(it);
			}

			break;
		case R.id.img_add_remind:
			Intent it = new Intent(ProductActivityFormer.this, ProductRemindActivity.class);
			Bundle b = new Bundle();
			// productDetail is passed twice, as Tproducts inside the bundle and as a separate
			// Tprodcuts extra.
			b.putSerializable("Tproducts", productDetail);
			b.putInt("isType", 1);
			it.putExtras(b);
			it.putExtra("Tprodcuts", productDetail);
			startActivity(it);
			break;
		case R.id.ll_immediately_first_buy:
			// 立即购买
			buyType = 0;
			proceedToBuy();
			break;
		case R.id.ll_immediately_set_buy:
			buyType = 0;
			proceedToBuy();
			break;
		case R.id.ll_first_grouping_buy:
			TicketHelper.showRushSeatDialog(context, productDetail);
			break;
		case R.id.ll_my_set_buy:
			// 我的抢座
			mySetBuyDialog = TicketHelper.showUserOrderDialog(context, productDetail);
			mySetBuyDialog.setCountdownListener(new DialogCancelListener2(this));
			break;
		case R.id.ll_xfxq_must_go_seat:
			// Without the user's own group map the go-to-seat tap does nothing.
			if (productDetail.getRobseatdata().getNoRushMap() == null) {
				return;
			}
			openSelectSeat();
			break;
		}

	}

	/** 打开问大家页面 **/
	private void openAskPage() {
		// Shares request code 7 with the other login prompts. Posting a question returns through
		// request 5, which reloads the product on success.
		if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {// 未登录
			Intent it2 = new Intent(context, LoginActivity.class);
			startActivityForResult(it2, 7);
			return;
		}

		if (productInfo != null) {
			Intent intent = new Intent(ProductActivityFormer.this, AskActivity.class);
			intent.putExtra("ProductID", productInfo.getProductId());
			startActivityForResult(intent, 5);
		}
	}

	/**
	 * 点击“购买”按钮后的购买逻辑处理
	 **/
	private void proceedToBuy() {
		// Login comes first. Then, with a loaded product whose id is non-zero, the buyer goes
		// through an optional transit page, then a shade dialog, seat selection or quantity
		// selection; a null productInfo or an id of 0 does nothing.
		if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
			Intent it2 = new Intent(context, LoginActivity.class);
			startActivityForResult(it2, 7);
		} else if (productInfo != null && productInfo.getProductId() != 0) {
			// The transit page is shown until it returns RESULT_OK with request 6, which sets
			// transitPassed to 1 and calls this method again, so later purchases skip it. The user
			// and product ids are appended with & when the URL already has a query, for example
			// page?a=1 becomes page?a=1&customerId=...&productId=..., and with ? otherwise.
			if (productInfo.getTransitPageUrl() != null && !productInfo.getTransitPageUrl().equals("") && transitPassed == 0) {
				Intent intent = new Intent(this, TransitPageUrlActivity.class);
				if (productInfo.getTransitPageUrl().contains("?")) {
					intent.putExtra("URL", productInfo.getTransitPageUrl() + "&customerId=" + YongLeApplication.getAppInstance().getUserCustomId() + "&productId=" + productId);
				} else {
					intent.putExtra("URL", productInfo.getTransitPageUrl() + "?customerId=" + YongLeApplication.getAppInstance().getUserCustomId() + "&productId=" + productId);
				}

				startActivityForResult(intent, 6);
			} else {

				productIdNum = productInfo.getProductId();
				productName = productInfo.getName();
				beginDate = productInfo.getBeginDate();
				endDate = productInfo.getEndDate();

				insured = productInfo.getInsured();
				speciateEticket = productInfo.getIsSpeciateEticket();
				shadeMessage = productInfo.getShadeMessage();
				shadeInputs = productInfo.getShadeInputs();

				// Shade products first collect the buyer's inputs in a bottom dialog filled from
				// the snapshot just taken, and their id is remembered for navMode 2 returns.
				if (productInfo.getIsShadeProduct()) {
					shadeProductId = productInfo.getProductId() + "";
					shadeDialog = new ShadeDialog(this, R.style.ListDialog);
					shadeDialog.setData(this, productIdNum, insured, productName, speciateEticket, buyType, beginDate, endDate, shadeMessage, shadeInputs);
					shadeDialog.showWithGravity(Gravity.BOTTOM);
				} else {
					// 若直接点击座位购买，进入选座位不选产品数量页
					if (buyType == 1) {
						openSelectSeat();
					} else {
						openNumSelect();
					}
				}
			}
		}

	}

	/** 进入选择数量页 **/
	public void openNumSelect() {
		// Assumes productInfo is non-null; proceedToBuy checks this before calling. The full
		// productDetail goes along as the serialized Tproducts entry.
		Intent intent = new Intent(ProductActivityFormer.this, ProductNumSelectActivity.class);
		intent.putExtra("ProductId", productInfo.getProductId());
		intent.putExtra("Insured", productInfo.getInsured());
		intent.putExtra("ProductName", productInfo.getName());
		intent.putExtra("speciatEticket", productInfo.getIsSpeciateEticket());
		intent.putExtra("buyType", buyType);
		intent.putExtra("maskpasswordid", maskPasswordId);
		intent.putExtra("maskid", maskId);
		intent.putExtra("truebuy", productInfo.isTruebuy());
		Bundle b = new Bundle();
		b.putSerializable("Tproducts", productDetail);
		intent.putExtras(b);
		startActivity(intent);
	}

	private void openSelectSeat() {
		Intent intent = new Intent(ProductActivityFormer.this, SelectSeatActivity.class);
		intent.putExtra("ProuctId", productInfo.getProductId() + "");
		intent.putExtra("Insured", productInfo.getInsured());
		intent.putExtra("buyType", buyType);
		intent.putExtra("maskpasswordid", maskPasswordId);
		intent.putExtra("maskid", maskId);
		intent.putExtra("onlineSeatUrl", productInfo.getOnlineSeatUrl());
		intent.putExtra("maxseatcount", maxSeatCount);
		intent.putExtra("truebuy", productInfo.isTruebuy());
		String trueNameMsg = "";
		if (productInfo.getTrueNameBuyMessage() != null) {
			trueNameMsg = productInfo.getTrueNameBuyMessage();
		}
		// Rush-seat extras are added only when the product is a rush-seat product and the user's
		// group map carries an order id; otherwise seat selection gets only isQZ, or nothing
		// rush-related.
		if (productDetail != null) {
			if (productDetail.getRobSeatProduct()) {
				if (productDetail.getRobseatdata() != null) {
					intent.putExtra("isQZ", true);
					if (productDetail.getRobseatdata().getNoRushMap() != null) {
						if (productDetail.getRobseatdata().getNoRushMap().getOrdersid() != null) {
							intent.putExtra("orderId", productDetail.getRobseatdata().getNoRushMap().getOrdersid());
							intent.putExtra("maxTickets", productDetail.getRobseatdata().getNoRushMap().getNum());
							intent.putExtra("qzPrice", productDetail.getRobseatdata().getNoRushMap().getPrice());
						}
					}
				}
			}
		}
		intent.putExtra("TrueNameBuyMessage", trueNameMsg);
		Bundle b = new Bundle();
		b.putSerializable("Tproducts", productDetail);
		intent.putExtras(b);
		// Request 12 makes onActivityResult reload the product whatever the result code, so seat
		// availability is fresh after seat selection closes.
		startActivityForResult(intent, 12);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 12) {
			loadProductData();
		}
		// The other request codes act only on RESULT_OK: 5 and 11 reload the product, and 6 marks
		// the transit page as passed before retrying the purchase.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5:
				loadProductData();
				break;
			case 6:
				transitPassed = 1;
				proceedToBuy();
				break;
			// Every login prompt on this page uses request code 7, so a successful login
			// returning here resumes proceedToBuy once a buy button has set buyType.
			case 7:
				if (buyType != -1) {
					proceedToBuy();
				}
				break;
			case 11:
				loadProductData();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** 返回键 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A zoomed image takes the back key first and is closed. In navMode 2 with a non-empty
			// shade id, back reloads that product and is consumed. In navMode 2 with an empty id
			// the key falls through to the default handling. In navMode 1 the page reports
			// RESULT_OK and goes back.
			if (expandedImage.getVisibility() != View.VISIBLE) {
				if (navMode == 2) {
					if (!shadeProductId.equals("")) {
						productId = shadeProductId;
						loadProductData();
						navMode = 1;
						return true;
					}
				} else {
					setResult(RESULT_OK);
					onBackPressed();
				}
			} else {
				ImageZoomUtils.closeZoomedImage(expandedImage, this);
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 先付选座倒计时
	 */
	class RushCountDownTimer extends CountDownTimer {

		public RushCountDownTimer(long millisInFuture, long countDownInterval) {
			// 参数依次为总时长,和计时的时间间隔
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// rushType is read on each tick rather than captured at start, so stage changes made
			// after the timer starts affect later tick text.
			TicketHelper.showStatusCountdown(millisUntilFinished, rushType, firstPayDateText);
		}

		@Override
		public void onFinish() {
			// When the span runs out the overlay is shown and the product reloaded, which brings
			// the banner to the next rush stage from fresh server data.
			loadingLayout.setVisibility(View.VISIBLE);
			loadProductData();
		}
	}

	/**
	 * 倒计时器
	 */
	class ProductCountDownTimer extends CountDownTimer {
		public ProductCountDownTimer(long millisInFuture, long countDownInterval) {
			// 参数依次为总时长,和计时的时间间隔
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			TicketHelper.showCountdown(millisUntilFinished, countDownsText);
		}

		@Override
		public void onFinish() {
			// When the span runs out the countdown text is hidden and the page rebound from the
			// current productInfo; countDownTime is zeroed so the introduction page then receives
			// 0.
			countDownsText.setVisibility(View.GONE);
			bindProductInfo();
			countDownTime = 0;
		}
	}

}
