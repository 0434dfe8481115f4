/*
 * Shows the user's coupons under three tabs, where tab n requests coupons of status n page by page
 * through a POST. onViewCreated wires the views and listeners, creates the adapter and loads
 * status 1. A tab click hides the list, reloads that status from page 1, records currentTab and
 * recolours the tab texts and underlines. loadCoupons shows the spinner, resets requestStatus, and
 * either posts the request or, when offline, shows the failure layout. The hosting activity must
 * implement CouponCallback, because onAttach casts it. The response listener and the message
 * handler both receive this fragment.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.Coupon;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的优惠券
 *
 */
public class MyCouponFragment extends Fragment implements View.OnClickListener,
		LoginHelper.LoginTimeOutListener {

	public static final int HAVE_DATA = 2;// 已有数据
	public static final int NULL_DATA = 4;// 无数据
	public static final int NETWORK_DISABLE = 8;// 无网络

	public static final String TAG = "MyCouponFragment";
	PullRefreshAndLoadMoreListView listView;
	RelativeLayout loadingLayout;
	RelativeLayout noDataLayout;
	TextView noDataText;
	CouponAdapter adapter;

	private LinearLayout tab01Layout;
	private LinearLayout tab02Layout;
	private LinearLayout tab03Layout;

	private TextView text01;
	private TextView text02;
	private TextView text03;

	private TextView line01;
	private TextView line02;
	private TextView line03;

	private int textColorNormal;
	private int textColorSelected;
	private int lineColorNormal;

	View footView;

	/**
	 * Ranges from 1 to 3 and matches the status sent for the selected tab. A no-data retry and a
	 * login timeout reload this tab.
	 */
	int currentTab = 1;
	int pageNo = 1;
	boolean clearOnNextPage = false;
	boolean loadingMore = false;
	/**
	 * loadCoupons resets it to 0 before every first-page request.
	 */
	int requestStatus = 0;

	/**
	 * Implemented by the hosting activity. onAttach casts the activity to this type, so a host
	 * that lacks it throws ClassCastException.
	 */
	public interface CouponCallback {
		public void getCoupon(int status, int pageNo);
	}

	CouponCallback callback = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new MyCouponMessageHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent so it can later be added as a list footer.
		footView = inflater.inflate(R.layout.list_foot_view, null);
		return inflater.inflate(R.layout.fragment_my_coupon, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Must run after initViews, because loadCoupons uses listView, loadingLayout and the
		// no-data views.
		setupAdapter();
		listView.setOnItemClickListener(new MyCouponItemClickListener(this));
	}

	/**
	 * 初始化基础UI视图
	 */
	private void initViews(View view) {
		listView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.lv_coupon);
		tab01Layout = (LinearLayout) view.findViewById(R.id.coupon_tab01);
		tab02Layout = (LinearLayout) view.findViewById(R.id.coupon_tab02);
		tab03Layout = (LinearLayout) view.findViewById(R.id.coupon_tab03);
		text01 = (TextView) view.findViewById(R.id.coupon_text01);
		text02 = (TextView) view.findViewById(R.id.coupon_text02);
		text03 = (TextView) view.findViewById(R.id.coupon_text03);
		line01 = (TextView) view.findViewById(R.id.coupon_line01);
		line02 = (TextView) view.findViewById(R.id.coupon_line02);
		line03 = (TextView) view.findViewById(R.id.coupon_line03);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.nodata);
		noDataText = (TextView) view.findViewById(R.id.txtNotData);
		// 设置加载失败事件
		noDataLayout.setOnClickListener(this);
		// 设置优惠券切换点击事件
		tab01Layout.setOnClickListener(this);
		tab02Layout.setOnClickListener(this);
		tab03Layout.setOnClickListener(this);
		textColorNormal = getResources().getColor(R.color.new_black);
		textColorSelected = getResources().getColor(R.color.new_title_bg);
		lineColorNormal = getResources()
				.getColor(R.color.new_title_bg_color);

		// 设置加载更多事件
		listView.setOnLoadMoreListener(new MyCouponLoadMoreListener(this));
		// 设置下拉刷新事件
		listView.setOnRefreshListener(new MyCouponRefreshListener(this));

	}

	/**
	 * 设置CouponAdapter
	 */
	private void setupAdapter() {
		adapter = new CouponAdapter();
		listView.setAdapter(adapter);
		// The first load uses status 1, which matches the initial value of currentTab.
		loadCoupons(1);
	}

	@Override
	public void onClick(View v) {
		// Runs for every click, including a no-data retry and unknown ids, so the list stays
		// hidden until a later step shows it.
		listView.setVisibility(View.GONE);
		switch (v.getId()) {
		// 加载失败事件
		case R.id.nodata:
			// A retry reloads the current tab from page 1.
			loadCoupons(currentTab);
			break;
		// 点击切换优惠券事件
		case R.id.coupon_tab01:
			// loadCoupons uses its argument rather than currentTab, so updating the tab after the
			// call does not change what is requested.
			loadCoupons(1);
			// 点击时更改当前所选中的tab
			currentTab = 1;
			text01.setTextColor(textColorSelected);
			line01.setBackgroundColor(textColorSelected);
			text02.setTextColor(textColorNormal);
			line02.setBackgroundColor(lineColorNormal);
			text03.setTextColor(textColorNormal);
			line03.setBackgroundColor(lineColorNormal);
			break;
		case R.id.coupon_tab02:
			loadCoupons(2);
			// 点击时更改当前所选中的tab
			currentTab = 2;
			text02.setTextColor(textColorSelected);
			line02.setBackgroundColor(textColorSelected);
			text01.setTextColor(textColorNormal);
			line01.setBackgroundColor(lineColorNormal);
			text03.setTextColor(textColorNormal);
			line03.setBackgroundColor(lineColorNormal);
			break;
		case R.id.coupon_tab03:
			loadCoupons(3);
			// 点击时更改当前所选中的tab
			currentTab = 3;
			text03.setTextColor(textColorSelected);
			line03.setBackgroundColor(textColorSelected);
			text01.setTextColor(textColorNormal);
			line01.setBackgroundColor(lineColorNormal);
			text02.setTextColor(textColorNormal);
			line02.setBackgroundColor(lineColorNormal);
			break;
		default:
			break;
		}
	}

	/**
	 * 判断是否有网络，有则请求对应状态的优惠券
	 */
	private void loadCoupons(int status) {
		// Shown before the network check. The offline branch hides it again.
		loadingLayout.setVisibility(View.VISIBLE);
		requestStatus = 0;
		// 判断是否有网络
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			// Always starts at page 1. For example, tab 2 posts status=2 and page_no=1.
			requestCoupons(status, 1);
		} else {
			ToastUtil.show(R.string.network_not_connected);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataText.setText(R.string.reqeust_error);// 加载失败
			loadingLayout.setVisibility(View.GONE);
		}
	}

	class CouponAdapter extends BaseAdapter {
		final MyCouponFragment fragment = MyCouponFragment.this;
		private List<Coupon> coupons = new ArrayList<Coupon>();
		/**
		 * Chooses the row styling in getView. It defaults to 1 and is changed only through
		 * setStatus.
		 */
		private int status = 1;// coupon的状态，对应当前所选的tab
		private int mode = 0;

		private CouponAdapter() {
		}

		@Override
		public int getCount() {
			// Guards against a null list and reports an empty adapter in that case.
			return coupons == null ? 0 : coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 添加列表项数据
		 */
		public void addItems(Coupon[] items) {
			if (items != null) {
				Collections.addAll(coupons, items);
				notifyDataSetChanged();
			}
		}

		/**
		 * 清空数据
		 */
		public void clear() {
			coupons.clear();
			notifyDataSetChanged();
		}

		/**
		 * 设置coupon的状态
		 */
		public void setStatus(int status) {
			this.status = status;
		}

		public void setMode(int mode) {
			this.mode = mode;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CouponViewHolder holder;
			if (convertView == null) {
				holder = new CouponViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.coupons_list_item, null);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_coupon_price); // 价格
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_coupon_name);// 名字
				holder.expiryText = (TextView) convertView
						.findViewById(R.id.tv_expiry_date_message);// 截止
				holder.instructionsTitle = (TextView) convertView
						.findViewById(R.id.txt_instructions_message);
				holder.instructionsText = (TextView) convertView
						.findViewById(R.id.tv_instructions_message);// 说明
				holder.scopeText = (TextView) convertView
						.findViewById(R.id.tv_scope_message);// 适用范围
				holder.lineImage = (ImageView) convertView
						.findViewById(R.id.line_image);
				holder.couponLayout = (LinearLayout) convertView
						.findViewById(R.id.coupon_my_layout);
				holder.expiredMask = (RelativeLayout) convertView
						.findViewById(R.id.img_guoqi); // 过期遮罩
				holder.useLayout = (RelativeLayout) convertView
						.findViewById(R.id.img_qushiyong);
				holder.useText = (TextView) convertView
						.findViewById(R.id.tv_shiyong); // 去使用

				convertView.setTag(holder);
			} else {
				holder = (CouponViewHolder) convertView.getTag();
			}

			Coupon coupon = coupons.get(position);
			// Status 1 uses normal colours and shows the "去使用" button. Its click listener is
			// rebound on every bind, so a recycled row acts on the coupon now shown.
			if (status == 1) {
				holder.couponLayout
						.setBackgroundResource(R.drawable.film_coupon_bg_top);
				holder.expiredMask.setVisibility(View.GONE);
				holder.priceText.setTextColor(getResources().getColor(
						R.color.red_font_size));// 设置价格的字体颜色
				holder.nameText.setTextColor(getResources().getColor(
						R.color.new_black));// 设置优惠券名字的颜色

				holder.expiryText
						.setTextColor(getResources().getColor(R.color.coupon_black));// 设置截止时间的颜色
				holder.instructionsTitle.setTextColor(getResources().getColor(R.color.new_text_color01));// 设置"说明"的颜色
				holder.instructionsText.setTextColor(getResources().getColor(R.color.new_text_color01));// 设置说明内容的颜色
				holder.scopeText.setTextColor(getResources().getColor(R.color.new_text_color01));// 设置适用范围的颜色
				holder.useLayout.setVisibility(View.VISIBLE);// 显示“去使用”
				holder.useText
						.setOnClickListener(new CouponCashTypeClickListener(
								this, coupon));// 设置优惠券“可去使用”点击事件
			} else if (status == 2) {
				// Status 2 greys every text and hides the use button without showing the expired
				// mask.
				holder.couponLayout
						.setBackgroundResource(R.drawable.film_coupon_bg_un_top);
				holder.expiredMask.setVisibility(View.GONE);
				holder.priceText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置价格的字体颜色
				holder.nameText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置优惠券名字的颜色
				holder.expiryText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置截止时间的颜色
				holder.instructionsTitle.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置"说明"的颜色
				holder.instructionsText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置说明内容的颜色
				holder.scopeText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置适用范围的颜色
				holder.useLayout.setVisibility(View.GONE);// 不显示“去使用”
			} else {
				// Any other status greys the row like status 2 and also shows the expired mask.
				holder.couponLayout
						.setBackgroundResource(R.drawable.film_coupon_bg_un_top);
				holder.expiredMask.setVisibility(View.VISIBLE);
				holder.priceText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置价格的字体颜色
				holder.nameText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置优惠券名字的颜色
				holder.expiryText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置截止时间的颜色
				holder.instructionsTitle.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置"说明"的颜色
				holder.instructionsText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置说明内容的颜色
				holder.scopeText.setTextColor(getResources().getColor(
						R.color.coupon_black02));// 设置适用范围的颜色
				holder.useLayout.setVisibility(View.GONE);// 不显示“去使用”
			}

			// The divider is decoded and scaled to the screen width on every bind.
			holder.lineImage.setImageBitmap(BitmapUtil.resizeBitmap(
					ScreenUtil.getScreenWidth(getActivity()),
					BitmapFactory.decodeResource(getActivity().getResources(),
							R.drawable.coupon_horicontal_line)));

			// 设置文本
			holder.priceText.setText("￥" + String.valueOf(coupon.getParvalue()));
			// The price line above prefixes ￥ to the face value, so a value of 20 displays as
			// "￥20".
			holder.nameText.setText(coupon.getCashcouponname());
			String begindate = DateUtil.formatDate(coupon.getBegindate())
					.replace("-", ".");
			// The end date keeps DateUtil's format and is followed by " 到期".
			String enddate = DateUtil.formatDate(coupon.getEnddate());
			holder.expiryText.setText(enddate + " 到期");
			// Every "$" in the instruction template is replaced with the coupon's lowest amount.
			// For example, a lowest amount of 100 turns each "$" into "100".
			holder.instructionsText.setText(getString(
					R.string.text_instructions_message).replace(
					"$",
					"" + coupon.getLowest()
					));
			
			// The label "适用范围：" is added unless the text already contains "适用范围". All ASCII colons
			// then become full-width, so "适用范围:影院" becomes "适用范围：影院".
			String scope = coupon.getUsescope(); // 适用范围
			if (!scope.contains("适用范围"))
				scope = "适用范围：" + scope;
			scope = scope.replace(":", "：");
			// 显示分站
			if (!TextUtils.isEmpty(coupon.getUseFconfigName())) {
				scope += "\n适用分站：" + coupon.getUseFconfigName().replace(":", "：");
			}
			
			if (!TextUtils.isEmpty(coupon.getUseproducttype())) {
				// The fixed phrase ending in an ASCII colon is shortened to "适用分类：". Any other
				// wording is kept as is.
				scope += "\n" + coupon.getUseproducttype().replace("此现金券适用的商品分类为:", "适用分类：");
			}
			holder.scopeText.setText(scope);

			return convertView;
		}

		/**
		 * Caches a row's child views in its tag, so that findViewById runs only when a row is
		 * first inflated.
		 */
		private class CouponViewHolder {
			RelativeLayout expiredMask;
			TextView useText;
			TextView nameText;
			TextView priceText;
			RelativeLayout useLayout;
			TextView expiryText;
			TextView instructionsTitle;
			TextView instructionsText;
			TextView scopeText;
			ImageView lineImage;
			LinearLayout couponLayout;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores the host as the callback. A host that does not implement CouponCallback fails
		// here.
		callback = (CouponCallback) getActivity();
	}

	/**
	 * 请求优惠券列表
	 */
	final void requestCoupons(int status, int pageNo) {
		RequestParams params = new RequestParams();
		// Sent as form body parameters of the POST.
		params.addBodyParameter("status", "" + status);
		params.addBodyParameter("page_no", "" + pageNo);
		HttpManager.post(ApiUrls.cashcouponListsUrl, params,
				new MyCouponResponseListener(this));
	}

	@Override
	public void loginTimeOut(int requestcode) {
		// Only request code 0 reloads the current tab. Other codes are ignored.
		switch (requestcode) {
		case 0:
			loadCoupons(currentTab);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 7 with login type 2, a null result intent finishes the hosting
		// activity.
		if (requestCode == 7) {
			if(UserSession.getLoginType()==2){
				if(data == null){
					getActivity().finish();
				}
			}
		}
	}
}
