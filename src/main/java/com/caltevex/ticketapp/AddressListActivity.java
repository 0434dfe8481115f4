/*
 * Shows the user's saved delivery addresses and, when started with order extras, lets them switch
 * the order's address. onCreate reads the order id, delivery and freight price, then draws any
 * cached list at once and starts a network fetch either way. The fetch and the set-default,
 * fee-query and order-update requests each reply to their own callback class that is given this
 * activity. Adding an address opens AddaddressActivity with request code 4. Any RESULT_OK result
 * reloads the list. The package-private and final methods can be reached by those helper listener
 * and callback classes.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.model.AddressListWrapper;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class AddressListActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in initViews and used by the adapter as the inflation and resource context.
	 */
	Context context;
	/**
	 * 新增收货地址
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_add_address)
	TextView tvAddAddress;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	TextView titleLeft;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	TextView titleText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.iv_product_add)
	ImageButton addButton;

	PullToRefreshListView listView;
	AddressAdapter adapter;
	RelativeLayout loadingLayout;
	private TextView noDataText;

	/**
	 * True once a cached list has been drawn. It stops loadAddresses from showing the loading
	 * layout or the no-data text over that list.
	 */
	private boolean hasCache = false;

	YongLeApplication app;
	/**
	 * 1 when the last request-5 result carried delete_success=true, otherwise 0; onActivityResult
	 * resets it on every OK result.
	 */
	int deleteSuccess = 0;
	int orderId = 0;
	int delivery = 1;
	float yfPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		// Missing extras keep the defaults: order id 0, delivery 1 and price 0.
		if (getIntent().getExtras() != null) {
			orderId = getIntent().getExtras().getInt("order_ID", 0);
			delivery = getIntent().getExtras().getInt("delivery", 1);
			yfPrice = getIntent().getExtras().getFloat("yfPrice", 0);
		}
		com.lidroid.xutils.ViewUtils.inject(this);

		app = (YongLeApplication) getApplication();

		initViews();

		setChoiceListener(new AddressListItemListener(this));
	}

	/**
	 * 刷新列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result reloads the list. Only request 5 also reads the delete flag, and the reset
		// to 0 keeps an older flag from carrying over.
		if (resultCode == RESULT_OK) {
			deleteSuccess = 0;
			switch (requestCode) {
				case 5:
					if (data != null) {
						deleteSuccess = data.getBooleanExtra("delete_success", false) ? 1 : 0;
					}
					break;

				default:
					break;
			}
			loadAddresses();
		}
	}

	void initViews() {
		titleText.setText("收货地址");

		titleLeft.setOnClickListener(this);
		tvAddAddress.setOnClickListener(this);
		addButton.setOnClickListener(this);

		context = this;

		listView = (PullToRefreshListView) findViewById(R.id.my_address);
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataText = (TextView) findViewById(R.id.nodata);
		noDataText.setOnClickListener(this);

		listView.setOnRefreshListener(new AddressListRefreshListener(this));

		// 先显示缓存数据
		String myAddress = app.getCachedString("my_address");
		if (!TextUtils.isEmpty(myAddress)) {
			hasCache = true;
			AddressListWrapper addressList = com.alibaba.fastjson.JSON
					.parseObject(myAddress, AddressListWrapper.class);
			if (addressList.getAddresses().length >= 3) {
				tvAddAddress.setClickable(false);
				tvAddAddress.setBackgroundColor(getResources().getColor(
						R.color.new_title_bg2));
			} else {
				tvAddAddress.setClickable(true);
				tvAddAddress.setBackgroundColor(getResources().getColor(
						R.color.new_button_normal));
			}
			adapter = new AddressAdapter(addressList.getAddresses());
			listView.setAdapter(adapter);
		}
		// Runs even when the cache was shown, so the cached list is replaced by fresh data when
		// the network is up.
		loadAddresses();

	}

	/**
	 * 加载地址列表信息
	 */
	final void loadAddresses() {
		// When offline it still ends any pull-to-refresh spinner. The no-data text appears only
		// without a cache, and tapping it calls this method again.
		if (!NetworkUtil.isNetworkConnected(this)) {
			listView.onRefreshComplete();
			ToastUtil.show(R.string.checknetwork);
			if (!hasCache) {
				noDataText.setVisibility(View.VISIBLE);
			}
			return;
		} else {
			if (!hasCache) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			requestAddressList();
		}

	}

	/**
	 * 请求地址列表信息
	 */
	private void requestAddressList() {
		// Plain GET with no parameters; the list arrives in AddressListCallback.
		HttpXUtilsManager.get(ApiUrls.addressesUrl, null,
				new AddressListCallback(AddressListActivity.this));
	}

	/**
	 * 清除地址列表信息缓存
	 */
	final void clearAddresses() {
		// Empties the cached JSON and swaps in an adapter over an empty array, so getCount returns
		// 0 and the list shows no rows.
		app.putCachedString("my_address", "");
		adapter = new AddressAdapter(new Address[0]);
		listView.setAdapter(adapter);
	}

	/**
	 * The address id is appended straight to the URL, e.g. id 42 becomes addressUrl + "42".
	 */
	void setDefaultAddress(int addressId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("res_type", "1");
		HttpXUtilsManager.postWithDialog(AddressListActivity.this,
				ApiUrls.addressUrl + addressId, map,
				new AddressSetCallback(AddressListActivity.this));
	}

	/**
	 * Both ids are sent as query strings, e.g. orderId 7 becomes "7"; the reply goes to
	 * ExpressMoneyCallback, which also gets the address id.
	 */
	void selectAddress(int addressId, int orderId) {
		com.lidroid.xutils.http.RequestParams entity = new com.lidroid.xutils.http.RequestParams();
		entity.addQueryStringParameter("orderid", "" + orderId);
		entity.addQueryStringParameter("customerAddressId", "" + addressId);
		HttpManager.getWithDialog(AddressListActivity.this,
				ApiUrls.calculateExpressMoneyUrl, entity,
				new ExpressMoneyCallback(AddressListActivity.this, addressId));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 新增收货地址
			case R.id.tv_add_address:
				MobclickAgent.onEvent(this, "shouhuodizhi_xinzengshouhuodizhi");
				Intent add = new Intent(getApplicationContext(),
						AddaddressActivity.class);
				// Request code 4 is not matched in onActivityResult, so only the reload runs when
				// the new address comes back.
				startActivityForResult(add, 4);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_right_out);
				break;
			case R.id.nodata:
				noDataText.setVisibility(View.GONE);
				loadAddresses();
				break;
			case R.id.iv_product_add:
				Intent intent = new Intent(AddressListActivity.this,
						CardIDListActivity.class);
				startActivity(intent);
				break;
			case R.id.titleLeft:
				finish();
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_left_out);
				break;
		}
	}

	/**
	 * The custom layout replaces the dialog window's content after show(). The title embeds the
	 * price text as given, e.g. "12.0". OK and cancel each get a listener that holds this dialog.
	 */
	void showFreightDialog(String yfPrice, int addressId) {
		AlertDialog mDialog = new AlertDialog.Builder(this).create();
		mDialog.show();
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setContentView(R.layout.delete_dialog);
		MyFontTextView tvTitle = (MyFontTextView) dialogWindow
				.findViewById(R.id.tv_title);

		tvTitle.setText("当前选择的地址会使快递费" + yfPrice + "元 是否确定修改？");
		dialogWindow.findViewById(R.id.tv_dialog_ok).setOnClickListener(
				new AddressItemClickListener2(this, mDialog, addressId));
		dialogWindow.findViewById(R.id.tv_dialog_cancle).setOnClickListener(
				new AddressDialogCancelListener(this, mDialog));
	}

	/**
	 * Sends order id, address id and delivery mode as string body fields; the reply goes to
	 * AddressListCallback2.
	 */
	final void confirmAddress(int orderId, int addressId, int delivery) {
		com.lidroid.xutils.http.RequestParams entity = new com.lidroid.xutils.http.RequestParams();
		entity.addBodyParameter("orderid", "" + orderId);
		entity.addBodyParameter("addressId", "" + addressId);
		entity.addBodyParameter("delivery", "" + delivery);
		HttpManager.postWithDialog(AddressListActivity.this,
				ApiUrls.updateOrderUrl, entity,
				new AddressListCallback2(AddressListActivity.this));

	}

	/**
	 * 地址列表项的ViewHolder
	 */
	static class ViewHolder {
		/**
		 * Caches one row's view lookups so a recycled row skips the findViewById calls.
		 */
		TextView tvName, tvPhone, tvCity, tvStreet, tvAddressSelect, tvEmail;
		LinearLayout llLeft, llRight;
		ImageView ivBottom1, ivBottom2;
	}

	/**
	 * 地址列表适配器
	 */
	class AddressAdapter extends BaseAdapter {
		final AddressListActivity activity = AddressListActivity.this;
		private Address[] addresses;
		/**
		 * Hold the last row handled; getView reassigns both on each call before using them.
		 */
		private ViewHolder holder;
		private View convertView;
		private Drawable selectedDrawable;
		private Drawable normalDrawable;
		int defaultIndex;

		public AddressAdapter(Address[] addresses) {
			this.addresses = addresses;
			selectedDrawable = getResources().getDrawable(
					R.drawable.safe_selected);
			normalDrawable = getResources().getDrawable(R.drawable.safe_normal);

			for (int i = 0; i < addresses.length; i++) {
				if (addresses[i].getIsDefault() == 1) {
					defaultIndex = i;
				}
			}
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
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			// A new row is inflated and its lookups stored in the tag only when no recycled view
			// is passed in; otherwise the stored holder is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				this.convertView = View.inflate(
						AddressListActivity.this.context,
						R.layout.address_list_item, null);
				holder.tvName = (TextView) this.convertView
						.findViewById(R.id.tv_name);
				holder.tvPhone = (TextView) this.convertView
						.findViewById(R.id.tv_phone);
				holder.tvCity = (TextView) this.convertView
						.findViewById(R.id.city);
				holder.tvStreet = (TextView) this.convertView
						.findViewById(R.id.street);
				holder.tvEmail = (TextView) this.convertView.findViewById(R.id.email);
				holder.tvAddressSelect = (TextView) this.convertView
						.findViewById(R.id.address_select);

				holder.llLeft = (LinearLayout) this.convertView
						.findViewById(R.id.ll_left);
				holder.llRight = (LinearLayout) this.convertView
						.findViewById(R.id.ll_right);

				holder.ivBottom1 = (ImageView) this.convertView
						.findViewById(R.id.view_bottom1);
				holder.ivBottom2 = (ImageView) this.convertView
						.findViewById(R.id.view_bottom2);

				this.convertView.setTag(holder);

			} else {
				this.convertView = convertView;
				holder = (ViewHolder) this.convertView.getTag();
			}

			// 分割线按屏幕尺寸缩放
			Bitmap bitmap = BitmapFactory.decodeResource(
					AddressListActivity.this.context.getResources(),
					R.drawable.address_line2);
			holder.ivBottom1.setImageBitmap(BitmapUtil.scaleBitmap(
					ScreenUtil.getScreenSize(AddressListActivity.this.context), bitmap));

			Address address = this.addresses[position];
			if (address != null) {
				if (address.getUsername() != null) {
					holder.tvName.setText(address.getUsername());
				}

				if (address.getPhone() != null) {
					holder.tvPhone.setText(address.getPhone());
				}

				// Email shows only when it is non-null and the phone is one that needs an email;
				// every other case hides the view, so a recycled row never keeps an old email.
				if(address.getEmail() != null){
					if(ValidateUtils.needsEmail(address.getPhone())){
						holder.tvEmail.setVisibility(View.VISIBLE);
						holder.tvEmail.setText(address.getEmail());
					}else{
						holder.tvEmail.setVisibility(View.GONE);
					}
				}else{
					holder.tvEmail.setVisibility(View.GONE);
				}
				
				// When province and city names match, the city is left out. Province "P", city
				// "P", area "A" shows "PA", and the code name is added after it when non-null.
				if (address.getProvinceName().equals(address.getCityName())) {
					if(address.getCodeName() !=null){
						holder.tvCity.setText(address.getProvinceName()
								+ address.getAreaName()+address.getCodeName());
					}else{
						holder.tvCity.setText(address.getProvinceName()
								+ address.getAreaName());
					}

				} else {
					if(address.getCodeName()!=null){
						holder.tvCity.setText(address.getProvinceName()
								+ address.getCityName() + address.getAreaName()+address.getCodeName());
					}else{
						holder.tvCity.setText(address.getProvinceName()
								+ address.getCityName() + address.getAreaName());
					}

				}
				holder.tvStreet.setText(address.getName());

				// 默认地址被选中
				if (this.defaultIndex == position) {
					selectedDrawable.setBounds(0, // 左
							0, // 上
							selectedDrawable.getMinimumWidth(), // 右
							selectedDrawable.getMinimumHeight());// 下
					holder.tvAddressSelect.setText("默认");
					holder.tvAddressSelect.setTextColor(AddressListActivity.this
							.getResources().getColor(R.color.new_title_bg));
					holder.tvAddressSelect.setCompoundDrawables(null,
							selectedDrawable, null, null);
				} else {
					normalDrawable.setBounds(0, // 左
							0, // 上
							normalDrawable.getMinimumWidth(), // 右
							normalDrawable.getMinimumHeight());// 下
					holder.tvAddressSelect.setText("设为默认");
					holder.tvAddressSelect.setTextColor(AddressListActivity.this
							.getResources().getColor(R.color.new_text_color03));
					holder.tvAddressSelect.setCompoundDrawables(null,
							normalDrawable, null, null);
				}
			}

			// A new listener is attached on each bind, so a recycled row acts on its current
			// position and address.
			holder.llRight.setOnClickListener(new AddressItemClickListener3(
					this, position, address));
			return this.convertView;
		}
	}
}
