/*
 * Shows one palace ticket order and the actions its state allows. loadOrderDetail fetches the
 * order by the orderId taken from the launching intent, and showOrderDetail, showPriceList and
 * showVisitorList then fill the screen from it. updateActionButtons turns the order state into a
 * single action bar plus the flags canRefund, canDelete and refundFailed, which onClick reads to
 * pick what a tap on that bar does. A payment countdown, measured against serverTime, closes the
 * screen with result 2 when it runs out. A static instance lets finishRelatedActivities close this
 * screen together with the other palace booking screens.
 */
package com.caltevex.ticketapp.palace;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.PayForResultActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.OrderPriceAdapter;
import com.caltevex.ticketapp.adapter.TouristAdapter;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.OrderDetail2;
import com.caltevex.ticketapp.model.OrderDetailLine;
import com.caltevex.ticketapp.model.OrderItem;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("ResourceAsColor")
public class PalaceOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the closing screen,
	 * so destroying an older screen never clears a newer one.
	 */
	private static PalaceOrderDetailActivity instance;
	Context context;

	/**
	 * Ticks every countDownInterval to redraw the remaining time. When time runs out it hides the
	 * pay and countdown bars, tells the user, returns result 2 and closes the screen.
	 */
	class PaymentCountDownTimer extends CountDownTimer {

		public PaymentCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			bottomLayout.setVisibility(View.GONE);
			countDownLayout.setVisibility(View.GONE);
			ToastUtil.showNotice("支付时间已结束 请重新下单");
			setResult(2);
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			updateCountDownText(millisUntilFinished);
		}
	}

	RelativeLayout loadingLayout;
	ScrollView contentScrollView;
	TextView noDataView;
	/**
	 * Sent as the orderId parameter of every request made here; if the intent lacks the extra it
	 * is 10000.
	 */
	int orderId;
	private ListView visitorListView;
	private TouristAdapter visitorAdapter;
	private LinearLayout tipLayout;
	private TextView showTimeText;
	private TextView amountText;
	private TextView personCountText;
	private TextView phoneText;
	private TextView orderSidText;
	private TextView createTimeText;
	TextView orderStatusText;
	private TextView invoiceTitleText;
	LinearLayout bottomLayout;
	private TextView cancelOrderText;
	private TextView nowOrderText;
	/**
	 * These three flags are only ever set to true, in updateActionButtons, and onClick checks them
	 * in the order canRefund, canDelete, refundFailed.
	 */
	boolean canDelete = false;
	boolean canRefund = false;
	private boolean refundFailed = false;
	private List<Tourist> visitors = new ArrayList<Tourist>();

	/** 价格LIST */
	private ListView priceListView;
	/** 价格ADAPTER */
	private OrderPriceAdapter priceAdapter;
	/** 价格 */
	private List<OrderItem> priceItems = new ArrayList<OrderItem>();

	/** 底部形象图 */
	private ImageView bottomImage;
	boolean refundable = false;

	boolean retryRefundApply = false;
	boolean retryDelete = false;
	boolean retryCancel = false;
	boolean retryPay = false;

	/**
	 * Read as the current time by both the countdown and the refund cut-off, so it must hold text
	 * that DateUtil.parseToMillis accepts before an order is shown.
	 */
	String serverTime; // 服务器时间
	private LinearLayout countDownLayout;
	private TextView countDownText;

	private PaymentCountDownTimer countDownTimer;

	/**
	 * Price of the last add-on line of type 2 (treasurePrice) or type 4 (clockPrice) seen in
	 * showVisitorList, truncated to an int.
	 */
	private int treasurePrice;
	private int clockPrice;

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderDetailPayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_palace_orderdetail);
		context = this;
		instance = this;

		readIntent();
		findViews();
		initTitle();
		bindClickListeners();
		setLoginTimeOutListener(new OrderDetailDialogListener(this));
	}

	/**
	 * Only finishRelatedActivities uses this accessor, to reach the live screen from a static
	 * point of view.
	 */
	private static PalaceOrderDetailActivity getInstance() {
		return instance;
	}

	private void readIntent() {
		if (getIntent() != null) {
			orderId = getIntent().getIntExtra("orderId", 10000);
		}
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		cancelOrderText.setOnClickListener(this);
		nowOrderText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		noDataView.setOnClickListener(this);
	}

	private ShareDialog2 shareDialog;
	private Bitmap shareBitmap;
	private TextView backButton;
	private TextView titleText;
	private ImageView shareButton;

	private String shareTitle = "去故宫，用票达";
	private String shareContent = "不想淹没在故宫售票处的人海里？用票达APP购票轻松又便捷！小伙伴们都在用，就差你了。";
	private String shareUrl = "http://m.piaoda.example/zhuanti/gugong/index.html";

	private void initTitle() {
		titleText.setText("订单详情");
		loadOrderDetail();
	}

	/**
	 * Puts the screen in its loading state, with content and the no-data view hidden, then issues
	 * a GET with orderId as a query parameter; the result is handed to OrderDetailCallback.
	 */
	final void loadOrderDetail() {
		loadingLayout.setVisibility(View.VISIBLE);
		contentScrollView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderId", orderId + "");
		HttpManager.get(ApiUrls.imperialPalaceOrderDetailUrl, params, new OrderDetailCallback(this));
	}

	protected void showOrderDetail(OrderDetail2 order) {
		// A reload stops any earlier countdown, whatever state the order is now in.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 判断操作按钮显示及状态
		updateActionButtons(order);

		// The visit date and the type text are joined with no separator between them.
		showTimeText.setText(order.getInDate() + order.getApTypeShow());
		personCountText.setText(order.getPersonNum() + "人");
		// The amount goes into amountText and the person count into personCountText. startPayResult
		// parses amountText back after stripping "元", so this text must stay a plain number
		// followed by "元".
		amountText.setText(order.getAmount() + "元");
		phoneText.setText(order.getPhone());
		// The gugongId is shown when present; otherwise the app's own order id is shown.
		if (order.getGugongId() != null) {
			orderSidText.setText(order.getGugongId());
		} else {
			orderSidText.setText(order.getOrderId());
		}
		// create time
		long longTime = Long.valueOf(order.getAddTime());
		Date date = new Date(longTime);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		String createTime = sf.format(date);
		createTimeText.setText(createTime);
		invoiceTitleText.setText(order.getInvoiceTitle());

		// A countdown runs only for an order in the waiting-for-payment state with a positive
		// downTime, which is counted in minutes.
		if (order.getStateShow().equals("等待付款") && (order.getDownTime() != null && order.getDownTime() > 0)) {
			countDownLayout.setVisibility(View.VISIBLE);
			// 用于实时更新运行时间

			// 下单总时间
			long downTime = order.getDownTime() * 60 * 1000;
			// 下单时间
			longTime = Long.valueOf(order.getAddTime());
			// The order time is formatted to seconds and parsed back through DateUtil, which drops
			// its milliseconds and reads it the same way as serverTime. Example: with downTime 30
			// and the order placed 10 minutes before serverTime, countDown = 1,800,000 + orderTime
			// - (orderTime + 600,000) = 1,200,000 ms, so the timer runs 20 minutes.
			date = new Date(longTime);
			sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String addTimeText = sf.format(date);
			// 下单时间转long
			long orderTime = DateUtil.parseToMillis(addTimeText);
			// 当前系统时间
			long systemTime = DateUtil.parseToMillis(serverTime);
			// 剩余时间
			long countDown = downTime + orderTime - systemTime;
			if (countDown > 0) {
				countDownTimer = new PaymentCountDownTimer(countDown, 1000);
				countDownTimer.start();
			} else {
				bottomLayout.setVisibility(View.GONE);
				countDownLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * The remaining milliseconds are formatted as a time of day in GMT so they read as a duration.
	 * The hours part is shown only when there is at least one full hour. Example: 1,200,000 ms
	 * gives hours 0 and "20:00"; 3,725,000 ms gives hours 1 and "01:02:05".
	 */
	public void updateCountDownText(long timeMillis) {
		int hours = (int) (timeMillis / 1000 / 60 / 60);

		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String dateString = formatter.format(timeMillis);
		String[] split = dateString.split(":");
		StringBuffer countDownTimeStr = new StringBuffer();
		if (hours > 0) {
			countDownTimeStr.append(split[0] + ":" + split[1] + ":" + split[2]);
		} else {
			countDownTimeStr.append(split[1] + ":" + split[2]);
		}
		countDownText.setText(countDownTimeStr.toString());
	}

	/**
	 * State and ggStatus arrive as text and go through Integer.valueOf, so text that is not a
	 * number throws. A null or unknown state hides both bars and shows a network error toast. Some
	 * branches leave bottomLayout as the layout had it.
	 */
	private void updateActionButtons(OrderDetail2 order) {

		if (order.getState() != null) {
			switch (Integer.valueOf(order.getState())) {
				case 1:
					if (order.getGgStatus() != null) {

						switch (Integer.valueOf(order.getGgStatus())) {
							// A paid order with ggStatus 0 may be refunded until 20:00 on the
							// visit date. Once serverTime reaches that moment the bar is hidden
							// and canRefund stays false.
							case 0:
								payLayout.setVisibility(View.VISIBLE);
								btnPay.setText("申请退款");
								long longTime = DateUtil.parseToMillis(serverTime);
								long refundTime = DateUtil.parseToMillis(order.getInDate() + " 20:00:00");
								if (refundTime <= longTime) {
									payLayout.setVisibility(View.GONE);
									canRefund = false;
								} else {
									canRefund = true;
								}
								break;
							default:
								payLayout.setVisibility(View.GONE);
								bottomLayout.setVisibility(View.GONE);
								break;
						}
					} else {
						payLayout.setVisibility(View.GONE);
						bottomLayout.setVisibility(View.GONE);
					}
					break;
				case 2:
					// 可以删除单据
					payLayout.setVisibility(View.VISIBLE);
					btnPay.setText("删除订单");
					canDelete = true;
					break;
				// Only state 3 shows the bottom bar with its cancel and pay-now buttons, and it
				// also hides the tip strip.
				case 3:
					payLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.VISIBLE);
					tipLayout.setVisibility(View.GONE);
					break;
				case 4:
					// 不可以删除了，没有按钮
					payLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					break;
				// States 5, 7 and 8 show a grey button that only reports the state. Of these, only
				// state 7 gets an action, by setting refundFailed for the contact dialog.
				case 5:
					payLayout.setVisibility(View.VISIBLE);
					btnPay.setText("退款中");
					btnPay.setBackgroundResource(R.color.new_text_color03);
					bottomLayout.setVisibility(View.GONE);
					break;
				case 6:
					payLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					break;
				case 7:
					// 可以联系客服
					payLayout.setVisibility(View.VISIBLE);
					btnPay.setText("退款失败，请联系客服");
					btnPay.setBackgroundResource(R.color.new_text_color03);
					bottomLayout.setVisibility(View.GONE);
					refundFailed = true;
					break;
				case 8:
					payLayout.setVisibility(View.VISIBLE);
					btnPay.setText("申请退款已经提交");
					btnPay.setBackgroundResource(R.color.new_text_color03);
					bottomLayout.setVisibility(View.GONE);
					break;
				case 9:
					payLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					break;
				case 10:
					payLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					break;
				default:
					payLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					ToastUtil.showToast("网络异常，请稍后重试");
					break;
			}
		} else {
			payLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			ToastUtil.showToast("网络异常，请稍后重试");
		}
	}

	LinearLayout payLayout;
	private TextView btnPay;

	/**
	 * Rows are added in a fixed order: adult, senior, student, holiday, then the two-hall total.
	 * Only rows with a non-zero count reach the adapter. The candidates are appended to the
	 * priceItems field, while the filtered rows go into a local list.
	 */
	protected void showPriceList(ArrayList<OrderDetailLine> orderDetailItemList) {
		List<OrderItem> priceList = new ArrayList<OrderItem>();
		priceItems.add(getPriceItem("成人", orderDetailItemList));
		priceItems.add(getPriceItem("老人", orderDetailItemList));
		priceItems.add(getPriceItem("学生", orderDetailItemList));
		priceItems.add(getPriceItem("节日", orderDetailItemList));
		priceItems.add(getTotalPriceItem("两馆门票", orderDetailItemList));

		for (int i = 0; i < priceItems.size(); i++) {
			if (priceItems.get(i).getCount() != 0) {
				priceList.add(priceItems.get(i));
			}
		}
		priceAdapter.setData(priceList);
		priceListView.setAdapter(priceAdapter);
	}

	/**
	 * Counts type 2 and type 4 lines whose price text is exactly "5.0" or "10.0"; "5" or "5.00"
	 * would not match. The sum is also stored as the count, so the row shows whenever the sum is
	 * non-zero. Example: two "5.0" lines and one "10.0" line give 10 + 10 = 20 for both.
	 */
	private OrderItem getTotalPriceItem(String name, ArrayList<OrderDetailLine> orderDetailItemList) {
		OrderItem orderItem = new OrderItem();
		orderItem.setName(name);

		int p5 = 0;
		int p10 = 0;
		int priceSum = 0;
		for (int i = 0; i < orderDetailItemList.size(); i++) {
			if (orderDetailItemList.get(i).getPriceType().equals("2") || orderDetailItemList.get(i).getPriceType().equals("4")) {
				if (orderDetailItemList.get(i).getPrice().equals("5.0")) {
					p5++;
				}
				if (orderDetailItemList.get(i).getPrice().equals("10.0")) {
					p10++;
				}
			}
		}
		int price5 = p5 * 5;
		int price10 = p10 * 10;
		priceSum = price5 + price10;
		orderItem.setPriceSum(priceSum);
		orderItem.setCount(priceSum);
		return orderItem;
	}

	/**
	 * Counts the price type "1" lines whose type name contains typeKeyword. The name and single price
	 * come from the last matching line. With no match the count is 0 and showPriceList drops the
	 * row.
	 */
	private OrderItem getPriceItem(String typeKeyword, ArrayList<OrderDetailLine> orderDetailItemList) {
		OrderItem orderItem = new OrderItem();
		int count = 0;
		for (int i = 0; i < orderDetailItemList.size(); i++) {
			if ("1".equals(orderDetailItemList.get(i).getPriceType()) && orderDetailItemList.get(i).getPriceTypeName() != null && orderDetailItemList.get(i).getPriceTypeName().contains(typeKeyword)) {
				orderItem.setName(orderDetailItemList.get(i).getPriceTypeName());
				count++;
				// The price text is parsed as a double and truncated, so "35.0" and "35.9" both
				// give 35.
				orderItem.setSinglePrice(Double.valueOf(orderDetailItemList.get(i).getPrice()).intValue());
			}
		}
		orderItem.setCount(count);

		return orderItem;
	}

	/**
	 * Two passes are needed. The first turns every type 1 line into a visitor; the second marks
	 * treasure (type 2) and clock (type 4) add-ons by matching inUserNo against the visitor ID.
	 * Because of this, an add-on line that comes before its visitor's line still finds that
	 * visitor.
	 */
	protected void showVisitorList(ArrayList<OrderDetailLine> orderDetailItemList) {

		for (int i = 0; i < orderDetailItemList.size(); i++) {
			OrderDetailLine visitor = orderDetailItemList.get(i);
			if ("1".equals(visitor.getPriceType())) {
				visitors.add(visitor2Tourist(visitor));
			}
		}

		for (int i = 0; i < orderDetailItemList.size(); i++) {
			OrderDetailLine visitor = orderDetailItemList.get(i);
			if ("2".equals(visitor.getPriceType())) {
				treasurePrice = Double.valueOf(visitor.getPrice()).intValue();
				for (int j = 0; j < visitors.size(); j++) {
					if (visitor.getInUserNo().equals(visitors.get(j).getID())) {
						visitors.get(j).setTreasure(1);
					}
				}
			} else if ("4".equals(visitor.getPriceType())) {
				clockPrice = Double.valueOf(visitor.getPrice()).intValue();
				for (int j = 0; j < visitors.size(); j++) {
					if (visitor.getInUserNo().equals(visitors.get(j).getID())) {
						visitors.get(j).setClock(1);
					}
				}
			}
		}

		visitorAdapter.setData(visitors);
		visitorListView.setAdapter(visitorAdapter);
		visitorAdapter.notifyDataSetChanged();

	}

	/**
	 * inUserType and priceTypeId must be integer text, and price must be numeric text; otherwise
	 * the valueOf calls throw.
	 */
	private Tourist visitor2Tourist(OrderDetailLine visitor) {
		Tourist tourist = new Tourist();
		tourist.setID(visitor.getInUserNo());
		tourist.setIdType(Integer.valueOf(visitor.getInUserType()));
		tourist.setName(visitor.getInName());
		tourist.setPrice(Double.valueOf(visitor.getPrice()).intValue());
		tourist.setTicketId(Integer.valueOf(visitor.getPriceTypeId()));
		tourist.setTicketType(visitor.getPriceTypeName());
		return tourist;
	}

	/**
	 * Must run before bindClickListeners and before any load, since both use these fields. Note
	 * how the ids are bound: the person count goes into the view with id txtTotalPrice and the
	 * amount into txtVenue.
	 */
	private void findViews() {
		shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gugong_share);
		// 1.最上面导航栏的控件
		backButton = (TextView) findViewById(R.id.tv_palace_title_back);
		titleText = (TextView) findViewById(R.id.text_title_palace);
		shareButton = (ImageView) findViewById(R.id.img_palace_introduce_share);
		shareButton.setVisibility(View.VISIBLE);

		// 2.内容的控件，多状态

		// 加载中的界面，没有数据时可点击的界面
		loadingLayout = (RelativeLayout) findViewById(R.id.rLayout_loading);
		contentScrollView = (ScrollView) findViewById(R.id.scrollview_palace_order_submit);
		noDataView = (TextView) findViewById(R.id.nodata);

		// 引导信息提示条
		tipLayout = (LinearLayout) findViewById(R.id.lLayout_tip);
		// 观演信息
		showTimeText = (TextView) findViewById(R.id.txtShowTime);
		personCountText = (TextView) findViewById(R.id.txtTotalPrice);
		amountText = (TextView) findViewById(R.id.txtVenue);
		phoneText = (TextView) findViewById(R.id.txtPhone);
		orderSidText = (TextView) findViewById(R.id.txtOrderSid);
		createTimeText = (TextView) findViewById(R.id.txtCreateTime);
		orderStatusText = (TextView) findViewById(R.id.txt_order_status);
		invoiceTitleText = (TextView) findViewById(R.id.invoiceTitle);
		// 底部取消所按钮
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		cancelOrderText = (TextView) findViewById(R.id.tv_cancle_order);
		nowOrderText = (TextView) findViewById(R.id.tv_now_order);
		// 底部支付按钮
		payLayout = (LinearLayout) findViewById(R.id.ll_pay_order);
		btnPay = (TextView) findViewById(R.id.tv_pay_order);

		// 3.下面列表
		// 参观人LIST
		visitorListView = (ListView) findViewById(R.id.lv_palace_order_detail_info);
		// Each adapter is built over this screen's own list, visitors or priceItems. The show
		// methods later hand them new data through setData.
		visitorAdapter = new TouristAdapter(context, visitors);
		visitorListView.setAdapter(visitorAdapter);

		// 费用列表
		priceListView = (ListView) findViewById(R.id.lv_palace_MoneyList);
		priceAdapter = new OrderPriceAdapter(priceItems, context);
		priceListView.setAdapter(priceAdapter);

		// 底部图片
		bottomImage = (ImageView) findViewById(R.id.view_bottom);
		// The bottom image is scaled to the screen width before it is set.
		bottomImage.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(context), BitmapFactory.decodeResource(context.getResources(), R.drawable.product_item_small_icon)));
		countDownLayout = (LinearLayout) findViewById(R.id.ll_gg_detail_count_down);
		countDownText = (TextView) findViewById(R.id.tv_gg_detail_count_down);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 刷新
			case R.id.nodata:
				// Retry happens only while a network is connected; otherwise the no-data view
				// stays up so it can be tapped again.
				if (NetworkUtil.isNetworkConnected(this)) {
					loadOrderDetail();
				} else {
					ToastUtil.showToastRes(R.string.network_not_connected);
					noDataView.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.GONE);
					contentScrollView.setVisibility(View.GONE);
				}
				break;
			// 立即支付
			case R.id.tv_now_order:
				MobclickAgent.onEvent(context, "gugongdingdan_lijizhifu");
				payOrder(orderId);
				break;
			// 取消订单、
			case R.id.tv_cancle_order:
				MobclickAgent.onEvent(context, "gugong_detail_cancle");
				showCancelDialog();
				break;
			// 删除订单 申请退款
			case R.id.tv_pay_order:
				// 1.申请退款
				if (canRefund) {
					showRefundDialog();
				} else if (canDelete) { // 2.删除订单
					String deleteOrderUrl = ApiUrls.imperialPalaceDeleteOrdersUrl;
					MobclickAgent.onEvent(context, "gugongdingdan_shanchudingdan");
					requestOrderAction(deleteOrderUrl);
				} else if (refundFailed) { // 3.退款失败 可以联系客服
					MobclickAgent.onEvent(context, "gugong_iscontace_service");
					showContactServiceDialog();
				}
				break;
			// 返回
			case R.id.tv_palace_title_back:
				MobclickAgent.onEvent(context, "gugong_back");
				finish();
				break;
			// 分享
			case R.id.img_palace_introduce_share:
				MobclickAgent.onEvent(context, "gugongdingdan_fenxiang");
				/**
				 * 弹出分享对话框
				 */
				if (shareDialog == null) {
					shareDialog = new ShareDialog2(context, R.style.ListDialog);
				}
				if (shareDialog != null) {
					shareDialog.setImageData(shareTitle, shareBitmap, 7);
					shareDialog.showWithGravity(Gravity.BOTTOM);
				}

				break;

			default:
				break;
		}
	}

	/**
	 * show() comes before setContentView because AlertDialog installs its own layout when it is
	 * first shown, which would replace an earlier view. Since the dialog cannot be cancelled, only
	 * its two buttons close it.
	 */
	private void showCancelDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(R.layout.delete_dialog);
		MyFontTextView title_dialog_with_two_choice = (MyFontTextView) (dialog.findViewById(R.id.tv_title));
		title_dialog_with_two_choice.setText("是否确定取消？");
		dialog.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new DismissDialogListener(this, dialog));

		dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new DismissAndReloadListener(this, dialog));
	}

	/**
	 * The dialog is only shown here; the confirm listener acts on the answer. The value returned
	 * is refundable as it stands when the dialog opens, before any answer, and onClick ignores it.
	 */
	private boolean showRefundDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(R.layout.delete_dialog);
		MyFontTextView title_dialog_with_two_choice = (MyFontTextView) (dialog.findViewById(R.id.tv_title));
		title_dialog_with_two_choice.setText("是否确定退款？");
		dialog.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new RefundCancelListener(this, dialog));
		dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new RefundConfirmListener(this, dialog));
		return refundable;
	}

	/**
	 * Uses the same two-button layout as the cancel and refund dialogs, with the contact text
	 * taken from a string resource.
	 */
	private void showContactServiceDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(R.layout.delete_dialog);
		MyFontTextView title_dialog_with_two_choice = (MyFontTextView) (dialog.findViewById(R.id.tv_title));
		title_dialog_with_two_choice.setText(getResources().getString(R.string.palace_ontact_customer_service));
		dialog.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new ContactCancelListener(this, dialog));
		dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new ContactDialogOkListener(this));
	}

	/**
	 * Sends the cancel request with a progress dialog shown, using orderId as a query parameter;
	 * CancelOrderCallback handles the reply.
	 */
	final void requestCancelOrder() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderId", orderId + "");
		HttpManager.getWithDialog(context, ApiUrls.imperialPalaceCancelOrdersUrl, params, new CancelOrderCallback(this));
	}

	/**
	 * The endpoint is passed in, so one method can serve any order action that needs only orderId.
	 * onClick uses it for delete, and OrderDetailDeleteCallback handles the reply.
	 */
	void requestOrderAction(String orderApi) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderId", orderId + "");
		HttpManager.getWithDialog(context, orderApi, params, new OrderDetailDeleteCallback(this));
	}

	/**
	 * Unlike the other requests, this is a POST with orderId and payMethod "1" in the body. The
	 * parameter shadows the field, and onClick passes the field.
	 */
	protected void payOrder(int orderId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId + "");
		params.addBodyParameter("payMethod", "1");
		HttpManager.post(ApiUrls.imperialPalacePayUrl, params, new OrderDetailPayCallback(this));
	}

	/**
	 * The amount is read back from amountText, so that text must parse once "元" is removed, and a
	 * text that is not a number makes parseDouble throw. Adding 0.5 before the cast rounds half
	 * up: 128.5 gives 129 and 128.4 gives 128. The screen then closes, so Back does not return to
	 * it.
	 */
	final void startPayResult() {
		Intent intent = new Intent(this, PayForResultActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("orderId", orderId);
		double price = Double.parseDouble(amountText.getText().toString().replace("元", "").trim());
		int prices = (int) (price + 0.5);
		intent.putExtra("prices", prices);
		startActivity(intent);
		finish();
	}

	/**
	 * The runnable runs on a new plain thread, off the main thread, so nothing it does may touch
	 * views directly.
	 */
	public void runInBackground(String payString) {
		Runnable networkTask = new PayRunnable(this, payString);
		new Thread(networkTask).start();
	}

	/**
	 * Finishes each palace booking screen that still has a live instance, then this one.
	 * setResult(2) is called before finish so the caller receives it.
	 */
	protected void finishRelatedActivities() {
		if (PalaceActivity.getInstance() != null) {
			PalaceActivity.getInstance().finish();
		}
		if (PalaceAddTouristInfoActivity.getInstance() != null) {
			PalaceAddTouristInfoActivity.getInstance().finish();
		}
		if (PalaceExtraActivity.getInstance() != null) {
			PalaceExtraActivity.getInstance().finish();
		}
		if (PalaceSessionActivity.getInstance() != null) {
			PalaceSessionActivity.getInstance().finish();
		}
		if (PalaceTouristEditInfoActivity.getInstance() != null) {
			PalaceTouristEditInfoActivity.getInstance().finish();
		}
		if (PalaceTouristInfoActivity.getInstance() != null) {
			PalaceTouristInfoActivity.getInstance().finish();
		}
		setResult(2);
		if (PalaceOrderDetailActivity.getInstance() != null) {
			PalaceOrderDetailActivity.getInstance().finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.palace.PalaceOrderDetaileActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.palace.PalaceOrderDetaileActivity");
	}

	@Override
	public void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
