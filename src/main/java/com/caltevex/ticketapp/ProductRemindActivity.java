/*
 * Shows a product's reminder screen. onCreate reads the product and display extras from the
 * launching Intent and binds the annotated views. loadProductInfo then fills in the name, a
 * product image and a blurred background from the CDN base URL. Clicks go through onClick: the
 * close icon finishes with a slide animation, the add button is gated by the type extra, and the
 * SMS button checks the typed phone number before submitRemind posts it. The inner adapter renders
 * session rows; it reads the activity's selectedPosition and sets hasSelectedSession when there is
 * a single row.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.ProductRecord;
import com.caltevex.ticketapp.model.TicketProduct;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 预约提醒
 * 
 */
public class ProductRemindActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Fields annotated with ViewInject are bound to their view ids by ViewUtils.inject(this) in onCreate, so
	 * they stay null until that call.
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.product_remind_add)
	private TextView addButton;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.product_remind_clean)
	private ImageView cleanButton;

	/**
	 * Second serialized extra; when it carries rush-seat data, onCreate shows its formatted
	 * ysbdate as the start-time line.
	 */
	com.caltevex.ticketapp.model.TicketProduct productInfo;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.product_remind_name)
	private TextView productName;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.product_remind_img)
	private ImageView productImage;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.product_remind_date)
	private TextView dateText;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.edit_remind_phone)
	private EditText phoneInput;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.product_remind_SMS)
	private TextView smsButton;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.product_remind_list)
	private ListView remindList;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_bg)
	private ImageView backgroundImage;
	
	private String remindName;
	private String remindDate;
	private String remindVenue;
	private String imageUrl;
	
	/**
	 * Universal Image Loader singleton that loadProductInfo uses for the sharp product image;
	 * Glide handles the blurred background separately.
	 */
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader2 = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	private ProductRemindAdapter adapter = null;
	private ProductDetail product = null;
	private String timestamp = null;
	/**
	 * The isType extra, 0 when absent; onClick only acts on the add button for 1, 2 or 3, and only
	 * 1 demands a chosen session.
	 */
	private int type = 0;
	/**
	 * Index of the highlighted session row; -1 matches no position, so getView paints every row
	 * with the normal background until it changes.
	 */
	private int selectedPosition = -1;
	/**
	 * Gate for type 1 adds; the adapter sets it when the list holds exactly one session, since
	 * that lone row is shown selected.
	 */
	private boolean hasSelectedSession = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_remind);
		// Must run before any view field is touched: it fills the ViewInject fields, which are
		// null until then.
		com.lidroid.xutils.ViewUtils.inject(this);

		Intent intent = getIntent();
		// Each extra falls back to null, or to 0 for isType, when the launcher omitted it.
		if (intent != null) {
			product = (ProductDetail) intent.getSerializableExtra("Tproducts");
			productInfo = (TicketProduct) intent
					.getSerializableExtra("mProductInfo");
			type = intent.getIntExtra("isType", 0);
			timestamp = intent.getStringExtra("timestamp");
			remindName = intent.getStringExtra("remindName");
			remindDate = intent.getStringExtra("remindDate");
			remindVenue = intent.getStringExtra("remindVenue");
			imageUrl = intent.getStringExtra("img");
		}

		cleanButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_home_default_bg).showImageForEmptyUri(R.drawable.img_home_default_bg)
				.showImageOnFail(R.drawable.img_home_default_bg).cacheInMemory(true).cacheOnDisk(true).build();

		// loadProductInfo dereferences product directly, so the Tproducts extra is required by
		// this point.
		loadProductInfo();

		// Both productInfo and its robseat data are checked because the second extra is optional;
		// without them the date line keeps its layout text.
		if (productInfo != null && productInfo.getRobseatdata()!= null) {
			dateText.setText("先付开始时间: "
					+ DateUtil.formatDate(productInfo.getRobseatdata().getRushSeatMap()
							.getYsbdate()));
		}
	}

	/**
	 * Sets the sharp image and the name when present, then starts a Glide load of the same CDN
	 * path with a radius-30 blur into backgroundImage, showing a placeholder meanwhile; a null
	 * image path skips both image loads, but the name can still be set.
	 */
	public void loadProductInfo() {
		if (product.getProduct() != null) {
			if (product.getProduct().getImg() != null) {
				this.imageLoader2.displayImage(ApiUrls.cdnBaseUrl
						+ product.getProduct().getImg(), this.productImage);
			}
			if (product.getProduct().getName() != null) {
				productName.setText(product.getProduct().getName());
			}
		}
		
		if (product.getProduct() != null && product.getProduct().getImg() != null) {
			String image = ApiUrls.cdnBaseUrl + product.getProduct().getImg();
			com.bumptech.glide.Glide.with(this)
			.load(image)
			.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(this, 30)})
			.placeholder(R.drawable.product_remind_img_bg)
			.into(this.backgroundImage);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_remind_clean:
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;
		case R.id.product_remind_add:
			// A type outside 1 to 3 falls through this switch with no action and no message.
			switch (this.type) {
			case 1:
				if (this.hasSelectedSession) {
					addRemind(product.getProduct().getProductId());
				} else {
					ToastUtil.show("您还没有选择要添加的场次");
				}
				break;
			case 2:
				addRemind(product.getProduct().getProductId());
				break;
			case 3:
				addRemind(product.getProduct().getProductId());
				break;
			}
			break;
		case R.id.product_remind_SMS:
			String phone = phoneInput.getText().toString();
			// Checks run in order: empty input and malformed numbers each show a toast and stop,
			// so only a number passing ValidateUtils.isMobileNumber reaches the request.
			if (phone.equals("")) {
				ToastUtil.showMessage("请输入手机号码");
				break;
			} else if (!ValidateUtils.isMobileNumber(phone)) {
				ToastUtil.showMessage("手机号码格式错误，请重新输入");
				break;
			}
			submitRemind(phone, product.getProduct().getProductId() + "");
			break;
		}
	}

	/**
	 * Sends phone and productid as form body fields to the subscription endpoint;
	 * RemindSmsCallback receives this activity to handle the response.
	 */
	private void submitRemind(String phone, String productid) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("productid", productid);
		HttpManager.post(ApiUrls.subscriptionUrl, params, new RemindSmsCallback(this));
	}
	
	public void addRemind(int id) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("id", "" + id);
	}

	/**
	 * Parses a yyyy-MM-dd string and appends one Chinese weekday character to 周, so a date falling
	 * on a Wednesday yields 周三. If parsing fails, the stack trace is printed and the calendar
	 * keeps the current moment, so today's weekday is returned instead.
	 */
	public final String getWeekDay(String sdate) {
		String weekDay = "周";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		try {
			Date date = formatter.parse(sdate);
			cal.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			weekDay += "日";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			weekDay += "一";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
			weekDay += "二";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
			weekDay += "三";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			weekDay += "四";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
			weekDay += "五";
		}
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			weekDay += "六";
		}
		return weekDay;
	}

	/**
	 * Adapter for session rows backed by remindDates; getCount and getItem index that array
	 * directly, so it must be set before the list asks for rows.
	 */
	class ProductRemindAdapter extends BaseAdapter {

		private ProductRecord[] remindDates;
		private Drawable selectedBackground;
		private Drawable normalBackground;
		ProductRemindActivity activity;

		@Override
		public int getCount() {
			return remindDates.length;
		}

		@Override
		public Object getItem(int position) {
			return remindDates[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Holder pattern: the four TextViews are looked up once per inflated row and cached in
			// the view tag, so recycled rows skip findViewById.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(activity,
						R.layout.product_remind_list_item, null);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.remind_date);
				holder.weekView = (TextView) convertView
						.findViewById(R.id.remind_week);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.remind_time);
				holder.selectView = (TextView) convertView
						.findViewById(R.id.remind_select);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ProductRecord item = remindDates[position];
			// Date and time are set independently; a null field leaves whatever text the recycled
			// row showed before.
			if (item != null && item.getDate() != null) {
				holder.dateView.setText(item.getDate());
				holder.weekView.setText("("+activity.getWeekDay(item.getDate())+")");
			}
			if (item != null && item.getTime() != null) {
				holder.timeView.setText(item.getTime());
			}

			// The background is reset on every bind because recycled rows may carry the previous
			// row's selection state.
			if (activity.selectedPosition == position) {
				holder.selectView.setBackground(selectedBackground);
			} else {
				holder.selectView.setBackground(normalBackground);
			}
			// With a single session, that row is shown selected whatever selectedPosition holds,
			// and the activity flag is set, which lets a type 1 add proceed without a tap.
			if (remindDates.length == 1) {
				activity.hasSelectedSession = true;
				holder.selectView.setBackground(selectedBackground);
				ProductRecord item1 = (ProductRecord) activity.remindList
						.getItemAtPosition(0);
			}

			return convertView;
		}

		class ViewHolder {
			private TextView dateView;
			private TextView weekView;
			private TextView timeView;
			private TextView selectView;
		}
	}

}
