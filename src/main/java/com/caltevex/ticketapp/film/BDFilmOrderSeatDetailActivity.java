/*
 * Shows one film seat order, fetched by the orderId it was started with. onCreate injects the
 * views, sets scaled decorative images, reads the intent extras and requests the order detail if
 * the network is up. bindOrder fills two parallel sets of views (the plain ones and the "2"
 * copies) from a FilmOrderDetail, hides optional sections whose fields are null, and picks visible
 * layouts by order status. For unpaid orders it runs a countdown to the payment deadline, and the
 * timer is cancelled in onDestroy. Clicks lead to back, retry, payment, delete or cancel
 * confirmation dialogs, and a phone dialog.
 */
package com.caltevex.ticketapp.film;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.OrderPayActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmOrderDetail;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PhoneDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 订座详情
 */
public class BDFilmOrderSeatDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.lines_image2)
	private ImageView linesImage2;
	@ViewInject(R.id.line2_image)
	private ImageView line2Image;
	@ViewInject(R.id.get_seat_failed)
	private LinearLayout getSeatFailedLayout;
	@ViewInject(R.id.txt_front_desc)
	private TextView frontDescText;
	@ViewInject(R.id.tv_fronta)
	private TextView frontAText;
	@ViewInject(R.id.tv_frontb)
	private TextView frontBText;

	@ViewInject(R.id.txt_third_desc)
	private TextView thirdDescText;
	@ViewInject(R.id.tv_thirda)
	private TextView thirdAText;
	@ViewInject(R.id.tv_thirdb)
	private TextView thirdBText;

	@ViewInject(R.id.txt_nuomi_desc)
	private TextView nuomiDescText;
	@ViewInject(R.id.tv_nuomia)
	private TextView nuomiAText;
	@ViewInject(R.id.tv_nuomib)
	private TextView nuomiBText;

	@ViewInject(R.id.suo_seat_failed_layout)
	private LinearLayout suoSeatFailedLayout;
	@ViewInject(R.id.gv_films_zuowei2)
	private TextView seatsText2;
	@ViewInject(R.id.et_input_myself_phone2)
	private TextView phoneText2;
	@ViewInject(R.id.tv_film_zprice2)
	private TextView priceText2;
	@ViewInject(R.id.tv_total_ment2)
	private TextView totalMentText2;
	@ViewInject(R.id.tv_total_price2)
	private TextView totalPriceText2;

	@ViewInject(R.id.ll_luomi_failed)
	private LinearLayout luomiFailedLayout;
	@ViewInject(R.id.ll_seat_failed)
	private LinearLayout seatFailedLayout;
	@ViewInject(R.id.tv_seat_failed)
	private TextView seatFailedText;
	@ViewInject(R.id.tv_film_order_seat_detail_delete_order)
	private TextView deleteOrderText;
	@ViewInject(R.id.tv_film_order_seat_detail_cancle_order)
	private TextView cancelOrderText;
	@ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.titleText)
	private TextView titleText;
	@ViewInject(R.id.ll_film_order_seat_detail_bottom)
	private LinearLayout bottomLayout;
	@ViewInject(R.id.ll_film_order)
	private LinearLayout orderLayout;
	@ViewInject(R.id.ll_film_order_seat_detail_delete_order)
	private LinearLayout deleteOrderLayout;
	@ViewInject(R.id.ll_bottom_operation)
	LinearLayout bottomOperationLayout;
	@ViewInject(R.id.scroll_content)
	View scrollContentView;
	/**
	 * Sent as the body parameter of every request here, and replaced by the order's own id in
	 * bindOrder. It is parsed with Integer.valueOf when paying, so it must be numeric by then.
	 */
	String orderId;
	/**
	 * Holds the most recent confirm dialog from showDeleteDialog or showCancelDialog; each call
	 * overwrites it.
	 */
	AlertDialog dialog;
	/**
	 * Parsed by DateUtil.parseTime in bindOrder as the current time for the payment deadline, so
	 * it must hold a parsable time before an unpaid order is bound.
	 */
	String serverTime;
	/**
	 * Created only when an unpaid order still has time left. It is cancelled in onDestroy so that
	 * ticks stop updating views after the activity is gone.
	 */
	private OrderCountDownTimer countDownTimer;
	@ViewInject(R.id.img_film_bg2)
	ImageView filmBgImage2;
	@ViewInject(R.id.juci_image)
	private ImageView juciImage;
	@ViewInject(R.id.juci_image2)
	private ImageView juciImage2;
	@ViewInject(R.id.ll_fronts)
	private LinearLayout frontLayout;
	@ViewInject(R.id.ll_thirds)
	private LinearLayout thirdLayout;
	@ViewInject(R.id.ll_nuomis)
	private LinearLayout nuomiLayout;
	@ViewInject(R.id.nodatas)
	RelativeLayout noDataLayout;
	FilmOrderDetail order;
	@ViewInject(R.id.ll_film_order_seat_detail_count_down)
	private LinearLayout countDownLayout;
	@ViewInject(R.id.tv_film_order_seat_detail_count_down)
	private TextView countDownText;
	@ViewInject(R.id.line_image1)
	private ImageView lineImage1;
	@ViewInject(R.id.line_image2)
	private ImageView lineImage2;
	@ViewInject(R.id.line1_image)
	private ImageView line1Image;
	@ViewInject(R.id.imgProduct)
	private ImageView productImage;
	@ViewInject(R.id.txtPSFS)
	private TextView deliveryText;
	@ViewInject(R.id.txt_cc)
	private TextView cinemaText;
	@ViewInject(R.id.txt_film_name)
	private TextView filmNameText;

	@ViewInject(R.id.tv_film_ting)
	private TextView hallText;
	@ViewInject(R.id.gv_films_zuowei)
	private TextView seatsText;
	@ViewInject(R.id.et_input_myself_phone)
	private TextView phoneText;
	@ViewInject(R.id.tv_film_zprice)
	private TextView priceText;
	@ViewInject(R.id.tv_total_ment)
	private TextView totalMentText;
	@ViewInject(R.id.tv_total_price)
	private TextView totalPriceText;
	@ViewInject(R.id.ll_film_order_finsh)
	private LinearLayout finishLayout;
	@ViewInject(R.id.imgProduct2)
	private ImageView productImage2;
	@ViewInject(R.id.txtPSFS2)
	private TextView deliveryText2;
	@ViewInject(R.id.txt_cc2)
	private TextView cinemaText2;
	@ViewInject(R.id.txt_film_name2)
	private TextView filmNameText2;
	@ViewInject(R.id.tv_film_ting2)
	private TextView hallText2;

	@ViewInject(R.id.lines_image1)
	private ImageView linesImage1;

	/**
	 * Static handle to the live screen, set in initData and cleared in onDestroy.
	 */
	private static BDFilmOrderSeatDetailActivity instance;

	/**
	 * Read from the "orderType" extra, falling back to 1 when the extra is absent.
	 */
	private int orderType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_activity_film_order_seat_detail);
		// The init steps below read the @ViewInject fields, so they run only after setContentView and
		// this call.
		com.lidroid.xutils.ViewUtils.inject(this);
		// Images first, then data, then listeners. initData may already show noDataLayout before
		// its click listener is attached, which is harmless because both happen within onCreate.
		initImages();
		initData();
		initListeners();

	}

	/**
	 * Every image view gets its own bitmap, decoded from a drawable and scaled by BitmapUtil to
	 * the screen size. The same drawable is decoded again for each view rather than shared.
	 */
	private void initImages() {
		juciImage.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.product_item_small_icon)));
		juciImage2.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.product_item_small_icon)));
		// 虚线
		line1Image.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bg_film_line_red)));
		line2Image.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bg_film_line_red)));
		lineImage1.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bg_film_line_transparent)));
		lineImage2.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bg_film_line_transparent)));
		linesImage1.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bg_film_line_transparent)));
		linesImage2.setImageBitmap(BitmapUtil.scaleBitmap(
				ScreenUtil.getScreenSize(this),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bg_film_line_transparent)));
	}

	/**
	 * Doubles every space so seat labels sit further apart, e.g. "3-4 3-5" becomes "3-4  3-5". The
	 * same string goes to both seat views.
	 */
	private void showSeats(String seat) {
		String string = seat.toString().replace(" ", "  ");
		seatsText.setText(string);
		seatsText2.setText(string);

	}

	/**
	 * orderId must be read before loadOrderIfOnline, because the request sends it.
	 */
	private void initData() {
		instance = this;
		orderId = getIntent().getStringExtra("orderId");
		orderType = getIntent().getIntExtra("orderType", 1);
		titleText.setText(R.string.text_order_detail);
		loadOrderIfOnline();
	}

	private void initListeners() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		findViewById(R.id.tv_now_order).setOnClickListener(this);
		deleteOrderText.setOnClickListener(this);
		cancelOrderText.setOnClickListener(this);
		seatFailedText.setOnClickListener(this);
		noDataLayout.setOnClickListener(this);
		setChoiceListener(new SeatDetailCallback(this));
	}

	/**
	 * When offline, shows a toast and the no-data layout. That layout is clickable (R.id.nodatas)
	 * and calls back into this method, giving a retry loop.
	 */
	final void loadOrderIfOnline() {
		if (NetworkUtil.isNetworkConnected(this)) {
			requestOrderDetail();
		} else {
			ToastUtil.showToast(R.string.network_not_connected);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The hour count is computed from the raw millis, while the formatter uses GMT so the value is
	 * formatted as a duration instead of a local clock time. Example: 754000 ms formats to
	 * "00:12:34"; hour is 0, so only "12:34" is shown. With 3725000 ms, hour is 1 and "01:02:05"
	 * is shown.
	 */
	public void showCountDown(long millisUntilFinished) {
		int hour = (int) ((millisUntilFinished / 1000) / 60 / 60);
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss",
				Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String[] times = formatter.format(millisUntilFinished).split(":");
		StringBuffer sb = new StringBuffer();
		if (hour > 0) {
			sb.append(times[0]).append(":").append(times[1]).append(":")
					.append(times[2]);
		} else {
			sb.append(times[1]).append(":").append(times[2]);
		}
		countDownText.setText(sb.toString());
	}

	/**
	 * Writes each value into both view sets so either layout shows the same order. Fields left
	 * null hide their views instead of showing empty text.
	 */
	void bindOrder(FilmOrderDetail order) {
		// The show type is wrapped in parentheses only when present, e.g. "3D" gives "(3D)";
		// otherwise the film name is followed by a bare space.
		String showType = "";
		if (StringUtils.isNotEmpty(order.getShowtype())) {
			showType = "(" + order.getShowtype() + ")";
		}
		// A null discount amount is shown as "￥0.00" rather than "￥null".
		if (order.getYhprice() != null) {
			totalMentText.setText("￥" + order.getYhprice());
			totalMentText2.setText("￥" + order.getYhprice());
		} else {
			totalMentText.setText("￥0.00");
			totalMentText2.setText("￥0.00");
		}
		priceText.setText("￥" + order.getZtotal());
		priceText2.setText("￥" + order.getZtotal());
		orderId = order.getOrderId();
		// These three views receive, in order, the film name with show type, the cinema name, and
		// the formatted show time.
		deliveryText.setText(order.getFilmName() + " " + showType);
		filmNameText.setText(order.getCinemaName());
		cinemaText.setText(DateUtil.formatShowTime(order.getShowTime()));
		if (order.getSjzfprice() != null) {
			totalPriceText.setText("￥" + order.getSjzfprice());
			totalPriceText2.setText("￥" + order.getSjzfprice());
		} else {
			totalPriceText.setText("￥0.00");
			totalPriceText2.setText("￥0.00");
		}
		phoneText.setText(order.getCustomerPhone());

		deliveryText2.setText(order.getFilmName() + " " + showType);
		filmNameText2.setText(order.getCinemaName());
		cinemaText2.setText(DateUtil.formatShowTime(order.getShowTime()));
		phoneText2.setText(order.getCustomerPhone());
		// The poster is loaded only for a non-empty URL. Otherwise the product images keep
		// whatever they already showed.
		if (StringUtils.isNotEmpty(order.getFrontimg())) {
			imageLoader.displayImage(order.getFrontimg(),
					productImage, productImageOptions);
			imageLoader.displayImage(order.getFrontimg(),
					productImage2, productImageOptions);
		}
		
		// The hall name is set only when non-empty, so an empty value leaves the layout's default
		// text.
		if (StringUtils.isNotEmpty(order.getHallname())) {
			hallText.setText(order.getHallname());
			hallText2.setText(order.getHallname());
		}
		
		// Error status 1 switches to the seat-failed block, hiding the second seat list and the
		// other failure layouts. A null status is treated as no error.
		if (order.getErrstarus() != null && order.getErrstarus() == 1) {
			seatsText2.setVisibility(View.GONE);
			getSeatFailedLayout.setVisibility(View.GONE);
			suoSeatFailedLayout.setVisibility(View.GONE);
			luomiFailedLayout.setVisibility(View.GONE);
			seatFailedLayout.setVisibility(View.VISIBLE);
		}

		if (order.getSeatno() != null) {
			showSeats(order.getSeatno());
		}
		
		// Each optional section hides both its description and its container when the field is
		// null. An empty string is still shown.
		if (order.getFront_desc() != null) {
			frontDescText.setText(order.getFront_desc());
		} else {
			frontDescText.setVisibility(View.GONE);
			frontLayout.setVisibility(View.GONE);
		}
		if (order.getThird_desc() != null) {
			thirdDescText.setText(order.getThird_desc());

		} else {
			thirdDescText.setVisibility(View.GONE);
			thirdLayout.setVisibility(View.GONE);
		}
		if (order.getNuomi_desc() != null) {
			nuomiDescText.setText(order.getNuomi_desc());
		} else {
			nuomiDescText.setVisibility(View.GONE);
			nuomiLayout.setVisibility(View.GONE);
		}

		// The per-line texts hide individually, so a section can show its description with only
		// some of its lines.
		if (order.getFronta() != null) {
			frontAText.setText(order.getFronta());
		} else {
			frontAText.setVisibility(View.GONE);
		}
		if (order.getFrontb() != null) {
			frontBText.setText(order.getFrontb());
		} else {
			frontBText.setVisibility(View.GONE);
		}

		if (order.getThirda() != null) {
			thirdAText.setText(order.getThirda());
		} else {
			thirdAText.setVisibility(View.GONE);
		}
		if (order.getThirdb() != null) {
			thirdBText.setText(order.getThirdb());
		} else {
			thirdBText.setVisibility(View.GONE);
		}
		if (order.getNuomia() != null) {
			nuomiAText.setText(order.getNuomia());
		} else {
			nuomiAText.setVisibility(View.GONE);
		}

		if (order.getNuomib() != null) {
			nuomiBText.setText(order.getNuomib());
		} else {
			nuomiBText.setVisibility(View.GONE);
		}

		// Status 0 means unpaid: the pay and cancel bar is shown and delete is hidden unless the
		// deadline has passed.
		if (order.getOrderStatus() == 0) {
			bottomLayout.setVisibility(View.VISIBLE);
			deleteOrderLayout.setVisibility(View.GONE);
			long currentTime = DateUtil.parseTime(serverTime);
			// orders can be paid for 15 minutes after creation
			long createTime = DateUtil.parseTime(order
					.getCreateTime()) + 15*60*1000;
			long time = createTime - currentTime;
			// A deadline at or before the server time skips the timer and switches straight to the
			// delete-only bar.
			if (time > 0) {
				countDownTimer = new OrderCountDownTimer(time, 1000);
				countDownTimer.start();
			} else {
				countDownLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				deleteOrderLayout.setVisibility(View.VISIBLE);
			}
			finishLayout.setVisibility(View.GONE);
			orderLayout.setVisibility(View.VISIBLE);
		} else if (order.getOrderStatus() == 2) {
			countDownLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			deleteOrderLayout.setVisibility(View.VISIBLE);
			
			finishLayout.setVisibility(View.GONE);
			orderLayout.setVisibility(View.VISIBLE);
		} else {
			countDownLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			deleteOrderLayout.setVisibility(View.GONE);
			finishLayout.setVisibility(View.VISIBLE);
			orderLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the retry layout and shows the loading layout before the GET. The response goes to
	 * OrderSeatDetailCallback.
	 */
	private void requestOrderDetail() {
		noDataLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderId);
		HttpManager.get(ApiUrls.movieOrderDetailAltUrl, params,
				new OrderSeatDetailCallback(this));
	}

	/**
	 * Each post sends only orderId, runs through HttpManager.postWithDialog, and hands the
	 * response to the named callback.
	 */
	final void requestCancelOrder() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderId);
		HttpManager.postWithDialog(this, ApiUrls.movieDeleteOrderUrl, params,
				new OrderCancelCallback(this));
	}

	final void requestDeleteOrder() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("orderId", orderId);
		HttpManager.postWithDialog(this, ApiUrls.movieCancelOrderUrl, params,
				new OrderPayCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			onBackPressed();
			break;
		case R.id.nodatas:
			loadOrderIfOnline();
			break;
		// orderId must be numeric, and sjzfprice must be non-null. Concatenating null gives
		// "null", which Float.valueOf rejects with NumberFormatException.
		case R.id.tv_now_order:// 立即支付
			MobclickAgent.onEvent(BDFilmOrderSeatDetailActivity.this, "dianyingdingdan_lijizhifu");
			Intent payIntent = new Intent(BDFilmOrderSeatDetailActivity.this, OrderPayActivity.class);
			payIntent.putExtra("OrderID", Integer.valueOf(orderId));
			payIntent.putExtra("orderPrice", Float.valueOf(order.getSjzfprice()+""));
			payIntent.putExtra("FilmOrYongLe", 1);
			payIntent.putExtra("paymentType", order.getPaymentType());
			payIntent.putExtra("isShowEwallet", true);
			payIntent.putExtra("iswx", 0);
			payIntent.putExtra("isbd", 0);
			payIntent.putExtra("seqNo", order.getSeqno());
			payIntent.putExtra("movieId", order.getFilmNo());
			payIntent.putExtra("num", order.getNum()+"");
			// parvalue is added only when both the payment object and its parvalue exist, so the
			// receiver must cope with its absence.
			if (order.getPayment() != null && order.getPayment().getParvalue() != null) {
				payIntent.putExtra("parvalue", order.getPayment().getParvalue());
			}
			startActivity(payIntent);
			// Slide-in animation applied right after starting the payment screen.
			overridePendingTransition(
					R.anim.activity_right_in, R.anim.activity_right_out);
			
			break;
		// The delete and cancel buttons only open a confirm dialog; the listener given to the
		// dialog decides what runs on confirm.
		case R.id.tv_film_order_seat_detail_delete_order: // 删除订单
			MobclickAgent.onEvent(BDFilmOrderSeatDetailActivity.this, "dianyingdingdan_shanchudingdan");
			showDeleteDialog();
			break;
		case R.id.tv_film_order_seat_detail_cancle_order: // 取消订单
			showCancelDialog();
			break;
		case R.id.tv_seat_failed: // 联系客服
			PhoneDialog phoneDialog = new PhoneDialog(this);
			phoneDialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * The delete prompt is wired to CancelOrderClickListener with this activity as its target.
	 */
	private void showDeleteDialog() {
		CancelOrderClickListener clickListener = new CancelOrderClickListener(
				this);
		dialog = DialogUtils.showConfirmDialog(this,
				getString(R.string.text_message_delete_order), clickListener);
	}

	/**
	 * The cancel prompt is wired to PayOrderClickListener with this activity as its target.
	 */
	private void showCancelDialog() {
		PayOrderClickListener clickListener = new PayOrderClickListener(this);
		dialog = DialogUtils.showConfirmDialog(this,
				getString(R.string.text_message_cancle_order), clickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end use the same name string so the analytics page views pair up across
		// onResume and onPause.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.FilmOrderSeatDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.FilmOrderSeatDetailActivity");
	}

	@Override
	protected void onDestroy() {
		// The static handle is cleared and the timer stopped before super.onDestroy, so no tick
		// runs on a destroyed screen.
		instance = null;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		super.onDestroy();
	}

	/**
	 * Inner class, so its callbacks reach the activity's views and finish directly.
	 */
	class OrderCountDownTimer extends CountDownTimer {

		public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			countDownLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			ToastUtil.showLongToast(R.string.text_payment_time_end);
			setResult(2);
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			showCountDown(millisUntilFinished);
		}
	}
}
