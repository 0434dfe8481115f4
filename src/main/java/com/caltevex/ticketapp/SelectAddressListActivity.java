/*
 * Lets the user pick a delivery address and returns the choice to the caller. The list shows at
 * once from a JSON cache under "my_address", then reloads from the server whenever a network
 * connection is present. AddressAdapter marks one row as chosen and writes that row into
 * selectedAddress while drawing. The back key and the title-left button turn selectedAddress into
 * a result intent only when no order id was passed in. requestExpressFee, showFeeDialog and
 * submitDelivery each pass the activity to a callback or listener for the fee check and the order
 * update.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.model.AddressListWrapper;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

/**
 * 收货地址列表
 */
public class SelectAddressListActivity extends BaseActivity implements
		View.OnClickListener {

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_add_address)
	TextView addAddressButton;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	TextView backButton;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	TextView titleView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.iv_product_add)
	ImageButton addCardButton;

	Context context;

	RelativeLayout loadingLayout;

	private TextView noDataView;

	private AddressAdapter addressAdapter;

	PullToRefreshListView addressListView;

	YongLeApplication app;

	/**
	 * Holds the "isTJ" extra; when it equals "isTJ", the add-address button stays hidden.
	 */
	private String sourceFlag;
	float deliveryFee;

	/**
	 * Set only when the cache held a non-empty value; it decides whether a failed offline load
	 * shows the no-data view.
	 */
	private boolean hasCachedAddress = false;

	/**
	 * A value of 0 means no address id was chosen; the adapter then marks row 0 as chosen.
	 */
	int selectedAddressId = 0;
	Address selectedAddress = null;

	/**
	 * A non-zero order id makes both back paths finish without setting a result.
	 */
	int orderId = 0;
	int deliveryType = 1;
	boolean showAddAddress = true;
	int selectedAddressIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		// Extras are read before initViews because initViews and the adapters depend on these
		// fields.
		if (getIntent().getExtras() != null) {
			orderId = getIntent().getExtras().getInt("order_ID", 0);
			deliveryType = getIntent().getExtras().getInt("delivery", 1);
			deliveryFee = getIntent().getExtras().getFloat("yfPrice", 0f);
			sourceFlag = getIntent().getExtras().getString("isTJ");
			selectedAddressIndex = getIntent().getExtras().getInt(
					"selectAddress", -1);
		}

		// Injection must run before initViews, which calls methods on the injected title, back and
		// add views.
		com.lidroid.xutils.ViewUtils.inject(this);
		selectedAddressId = getIntent().getIntExtra("AddressID", 0);

		app = (YongLeApplication) getApplication();
		initViews();

		// This runs after initViews, so the cached branch there always sees showAddAddress as
		// true; this later check hides the button for the "isTJ" source.
		if (!StringUtils.isEmpty(sourceFlag) && "isTJ".equals(sourceFlag)) {
			showAddAddress = false;
			addAddressButton.setVisibility(View.GONE);
		}

		setChoiceListener(new SelectAddressChoiceListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start/end and resume/pause calls are paired under the same page name for Umeng
		// analytics.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.SelectAddressListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.SelectAddressListActivity");
	}

	void initViews() {
		titleView.setText("选择收货地址");
		backButton.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);

		addCardButton.setOnClickListener(this);
		addCardButton.setVisibility(View.GONE);

		this.context = this;
		addressListView = (PullToRefreshListView) this
				.findViewById(R.id.my_address);
		addressListView
				.setOnItemClickListener(new SelectAddressItemClickListener(this));
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataView = (TextView) findViewById(R.id.nodata);
		noDataView.setOnClickListener(this);

		addressListView
				.setOnRefreshListener(new SelectAddressRefreshListener(this));

		// The cached JSON is parsed into an AddressListWrapper, and its addresses are shown before
		// any network load finishes.
		String cachedAddress = app.getCachedString("my_address");
		if (!TextUtils.isEmpty(cachedAddress)) {
			hasCachedAddress = true;

			Address[] addresses = com.alibaba.fastjson.JSON.parseObject(cachedAddress,
					AddressListWrapper.class).getAddresses();
			showAddresses(addresses);

			if (showAddAddress) {
				// The add button is shown only for fewer than three addresses: with 2 cached it is
				// visible, with 3 it is hidden.
				if (addresses.length >= 3) {
					addAddressButton.setVisibility(View.GONE);
				} else {
					addAddressButton.setVisibility(View.VISIBLE);
				}
			} else {
				addAddressButton.setVisibility(View.GONE);
			}
		}
		// An empty adapter is still attached, so later calls to addressAdapter.getCount() in
		// onClick and onKeyDown have an adapter to work on.
		if (!hasCachedAddress) {
			addressAdapter = new AddressAdapter(new Address[] {});
			addressListView.setAdapter(addressAdapter);
		}

		checkNetworkAndLoad();
	}

	final void checkNetworkAndLoad() {
		if (NetworkUtil.isNetworkConnected(this)) {
			loadingLayout.setVisibility(View.VISIBLE);

			requestAddressList();
		} else {
			// Ends the pull-to-refresh animation, since no request will be made to finish it.
			addressListView.onRefreshComplete();

			ToastUtil.showToast(R.string.checknetwork);
			if (!hasCachedAddress) {
				noDataView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void requestAddressList() {
		HttpXUtilsManager.get(ApiUrls.addressesUrl, null,
				new SelectAddressResponseCallback(this));
	}

	/**
	 * Writes an empty cache entry, which the isEmpty check in initViews treats as no cache on the
	 * next launch.
	 */
	final void clearAddresses() {
		app.putCachedString("my_address", "");

		addressAdapter = new AddressAdapter(new Address[] {});
		addressListView.setAdapter(addressAdapter);
	}

	/**
	 * A new adapter is built for each list instead of updating the old one, so rows and the
	 * selection marker are drawn again from scratch.
	 */
	void showAddresses(Address[] addresses) {
		addressAdapter = new AddressAdapter(addresses);
		addressListView.setAdapter(addressAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nodata:
			noDataView.setVisibility(View.GONE);
			checkNetworkAndLoad();
			break;

		case R.id.tv_add_address:
			Intent addIntent = new Intent(this, AddaddressActivity.class);
			startActivityForResult(addIntent, 1);
			overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_right_out);
			break;

		case R.id.titleLeft:
			// With an order id the result is left unset; otherwise RESULT_OK is sent, with address
			// extras only when a row has been drawn as selected.
			if (orderId == 0) {
				if (addressAdapter.getCount() > 0) {
					if (selectedAddress != null) {
						Intent intent = buildResultIntent(selectedAddress,
								false);

						setResult(RESULT_OK, intent);
					} else {
						setResult(RESULT_OK);
					}
				} else {
					setResult(RESULT_OK);
				}
			}
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;
		case R.id.iv_product_add:
			startActivity(new Intent(this, CardIDListActivity.class));
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result, including request 1 from adding an address, reloads the list; only
		// request 2 also looks at the returned data.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					int deleteAddressId = data.getIntExtra("delete_addressId",
							0);
					boolean deleteSuccess = data.getBooleanExtra(
							"delete_success", false);

					// The selection resets to 0 when the removed id was the chosen one or when the
					// list had at most one row, so row 0 becomes chosen on the next draw.
					if (deleteAddressId == selectedAddressId
							|| addressAdapter.getCount() <= 1) {
						selectedAddressId = 0;
					}
				}
				break;
			}

			checkNetworkAndLoad();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Mirrors the title-left branch of onClick, so the back key and the back button return
			// the same result.
			if (orderId == 0) {
				if (addressAdapter.getCount() > 0) {
					if (selectedAddress != null) {
						Intent intent = buildResultIntent(selectedAddress,
								false);

						setResult(RESULT_OK, intent);
					} else {
						setResult(RESULT_OK);
					}
				} else {
					setResult(RESULT_OK);
				}
			}
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * City collapses to the province alone when province and city names match: province "A" with
	 * city "A" gives "A", while "A" with "B" gives "AB". Street joins the area and the address
	 * name with no separator.
	 */
	Intent buildResultIntent(Address address, boolean isClick) {
		Intent result = new Intent();

		result.putExtra("Phone", address.getPhone());

		if (address.getProvinceName().equals(address.getCityName())) {
			result.putExtra("City", address.getProvinceName());
		} else {
			result.putExtra("City", address.getProvinceName()
					+ address.getCityName());
		}

		result.putExtra("Name", address.getUsername());
		result.putExtra("Street", address.getAreaName() + address.getName());
		result.putExtra("AddressID", address.getAddressId());
		result.putExtra("isClick", isClick);

		return result;
	}

	static class AddressViewHolder {
		TextView nameView;
		TextView phoneView;
		TextView cityView;
		TextView streetView;
		TextView selectView;

		LinearLayout leftLayout;
		LinearLayout rightLayout;
	}

	/**
	 * 收货地址适配器
	 */
	class AddressAdapter extends BaseAdapter {
		final SelectAddressListActivity activity = SelectAddressListActivity.this;
		/**
		 * viewHolder and itemView are adapter fields that each getView call overwrites; only the
		 * returned view and its tag keep the row's holder.
		 */
		private AddressViewHolder viewHolder;
		private View itemView;
		private Address[] addresses;
		private Drawable selectedDrawable;
		private Drawable normalDrawable;
		private int itemWidth;

		public AddressAdapter(Address[] addresses) {
			this.addresses = addresses;

			selectedDrawable = getResources().getDrawable(R.drawable.safe_selected);
			normalDrawable = getResources().getDrawable(R.drawable.safe_normal);

			// Row width is the screen width minus 20dp in pixels, and getView splits it between
			// the left and right parts.
			itemWidth = ScreenUtil.getScreenWidth(SelectAddressListActivity.this)
					- ScreenUtil.dipToPx(SelectAddressListActivity.this, 20f);
		}

		@Override
		public int getCount() {
			return addresses.length;
		}

		@Override
		public Object getItem(int position) {
			return addresses[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows are inflated and their holder is stored as the view tag; recycled rows read
			// the holder back from the tag.
			if (convertView == null) {
				viewHolder = new AddressViewHolder();

				itemView = View.inflate(context, R.layout.address_list_item,
						null);

				viewHolder.nameView = (TextView) itemView
						.findViewById(R.id.tv_name);
				viewHolder.phoneView = (TextView) itemView
						.findViewById(R.id.tv_phone);
				viewHolder.cityView = (TextView) itemView.findViewById(R.id.city);
				viewHolder.streetView = (TextView) itemView.findViewById(R.id.street);
				viewHolder.selectView = (TextView) itemView
						.findViewById(R.id.address_select);
				viewHolder.leftLayout = (LinearLayout) itemView
						.findViewById(R.id.ll_left);
				viewHolder.rightLayout = (LinearLayout) itemView
						.findViewById(R.id.ll_right);
				itemView.setTag(viewHolder);
			} else {
				itemView = convertView;
				viewHolder = (AddressViewHolder) itemView.getTag();
			}

			LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) viewHolder.leftLayout
					.getLayoutParams();
			LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) viewHolder.rightLayout
					.getLayoutParams();

			// Dividing first truncates: with itemWidth 1042, left is 1042/4*3 = 780 and right is
			// 260, leaving 2 pixels unassigned.
			leftParams.width = itemWidth / 4 * 3;
			rightParams.width = itemWidth / 4;

			final Address address = addresses[position];
			if (address != null) {

				if (address.getUsername() != null) {
					viewHolder.nameView.setText(address.getUsername());
				}

				if (address.getPhone() != null) {
					viewHolder.phoneView.setText(address.getPhone());
				}

				// When province equals city the city is dropped from the row text, as in
				// buildResultIntent, but here the area is appended.
				if (address.getProvinceName().equals(address.getCityName())) {
					viewHolder.cityView.setText(address.getProvinceName()
							+ address.getAreaName());
				} else {
					viewHolder.cityView.setText(address.getProvinceName()
							+ address.getCityName() + address.getAreaName());
				}

				viewHolder.streetView.setText(address.getName());

				// With && binding tighter than ||, a row is chosen when its id matches
				// selectedAddressId, or when selectedAddressId is 0 and the row is position 0.
				if (selectedAddressId == 0 && selectedAddressId == position
						|| selectedAddressId == address.getAddressId()) {
					selectedAddress = address;

					// setCompoundDrawables uses the drawable's existing bounds, so the bounds are
					// set to the minimum size first; the two drawables are shared by all rows.
					selectedDrawable.setBounds(0, 0,
							selectedDrawable.getMinimumWidth(),
							selectedDrawable.getMinimumHeight());
					viewHolder.selectView.setText("");
					viewHolder.selectView.setTextColor(getResources().getColor(
							R.color.public_corlor_press));
					viewHolder.selectView.setCompoundDrawables(null, null, null,
							selectedDrawable);
				} else {
					normalDrawable.setBounds(0, 0,
							normalDrawable.getMinimumWidth(),
							normalDrawable.getMinimumHeight());
					viewHolder.selectView.setText("");
					viewHolder.selectView.setTextColor(getResources().getColor(
							R.color.public_corlor_normal));
					viewHolder.selectView.setCompoundDrawables(null, null, null,
							normalDrawable);
				}
			}

			// A new listener is set on every bind, so a recycled view always holds the listener
			// for its current address and position.
			viewHolder.rightLayout
					.setOnClickListener(new SelectAddressSetDefaultListener(
							this, address, position));

			return itemView;
		}
	}

	/**
	 * Sends the order id and address id as query parameters, and passes the address id to the
	 * callback as well.
	 */
	void requestExpressFee(int addressId, int orderId) {
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();

		requestParams.addQueryStringParameter("orderid", "" + orderId);
		requestParams.addQueryStringParameter("customerAddressId", "" + addressId);

		HttpManager.getWithDialog(this, ApiUrls.calculateExpressMoneyUrl, requestParams,
				new SelectAddressExpressCallback(this, addressId));

	}

	/**
	 * The three values go as form body fields named orderid, addressId and delivery.
	 */
	final void submitDelivery(int orderId, int customerAddressId, int delivery) {
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();

		requestParams.addBodyParameter("orderid", "" + orderId);
		requestParams.addBodyParameter("addressId", "" + customerAddressId);
		requestParams.addBodyParameter("delivery", "" + delivery);

		HttpManager.postWithDialog(this, ApiUrls.updateOrderUrl, requestParams,
				new SelectAddressFinishCallback(this));
	}
	
	void showFeeDialog(String fee, final int customerAddressId) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() runs before setContentView because AlertDialog installs its own content when
		// first shown; setting the layout afterwards keeps delete_dialog in place.
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.delete_dialog);

		MyFontTextView titleView = (MyFontTextView)window.findViewById(R.id.tv_title);
		// The fee string is placed into the message exactly as given, with the yuan unit appended
		// after it.
		titleView.setText("当前选择的地址会使快递费"+fee+"元 是否确定修改？");

		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(
				new SelectAddressConfirmListener(this, dialog, customerAddressId));
		window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(
				new SelectAddressCancelListener(this, dialog));
	}
}
