/*
 * Shows the cash coupons the server reports as usable for one product, lets the user add a coupon
 * by code, and returns the picked coupon to the host activity as its result. The arguments supply
 * the product id, the play info and the previously chosen row. loadCoupons posts a paged request,
 * and its weakly referencing callback fills the shared coupons list and posts a message to the
 * handler, which switches between the list, the empty text and the retry layout. Adding a coupon
 * resets paging and the list, then reloads from page one. The host activity must implement
 * DataListener, because onAttach casts it and onViewCreated reports the starting row to it.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.UsableCoupon;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.LoadMoreListView;
import com.caltevex.ticketapp.widget.LoadMoreListView.OnLoadMoreListener;
import com.caltevex.ticketapp.widget.MyFontTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements OnLoadMoreListener so the list's footer triggers onLoadMore, and LoginTimeOutListener
 * so login timeout results reach loginTimeOut.
 */
public class SelectCouponFragment extends Fragment implements OnClickListener, LoginHelper.LoginTimeOutListener,
		OnLoadMoreListener {
	/**
	 * These are message codes for the handler: HAVE_DATA shows the list, NULL_DATA shows the empty
	 * text, and NETWORK_DISABLE shows the retry layout. The handler switches on the literals 0, 4
	 * and 8, so these values must stay in step with it.
	 */
	public static final int HAVE_DATA = 0;
	public static final int NULL_DATA = 4;
	public static final int NETWORK_DISABLE = 8;
	public static final String TAG = "SelectCouponFragment";
	private EditText couponCodeInput;
	private Button addCouponButton;
	LoadMoreListView couponList;
	TextView emptyText;
	CouponAdapter adapter;
	private int productId;
	private String productPlayInfo;
	/**
	 * Stays null until the first page arrives. The callbacks use null to tell a failed first load
	 * from a failed later page, and adding a coupon sets it back to null to force a fresh list.
	 */
	List<UsableCoupon> coupons = null;
	UsableCoupon selectedCoupon;
	private DataListener listener = null;
	RelativeLayout loadingLayout;
	/**
	 * Holds the next page to request, starting at 1, and goes up by one after each page that
	 * parses to a non-null list. With pageSize 10, the first success moves it to 2, so load-more
	 * then asks for page_no=2.
	 */
	int pageNo = 1;
	int pageSize = 10;
	/**
	 * Static, so it is shared by every instance of this fragment. It is read from the arguments,
	 * set to 0 after a coupon is added, set to a value matching no row when still -1 on the first load, and
	 * reset to -1 on cancel. getView highlights the row whose index equals it.
	 */
	public static int mPosition = -1;
	RelativeLayout noDataLayout;
	Dialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select_coupon, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		initData();
		// Runs after initData so the host receives the row read from the arguments, or -1, rather
		// than a value set by a load callback.
		listener.onSelectedPosition(mPosition);
	}

	private void initViews(View view) {
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
		// 无数据布局
		noDataLayout = (RelativeLayout) view.findViewById(R.id.notDates);
		// Tapping the no-data layout retries the load through onClick.
		noDataLayout.setOnClickListener(this);

		couponList = (LoadMoreListView) view
				.findViewById(R.id.lv_coupon_used_able);
		couponCodeInput = (EditText) view.findViewById(R.id.et_coupon_add);
		addCouponButton = (Button) view.findViewById(R.id.btn_coupon_add);
		emptyText = (TextView) view.findViewById(R.id.tv_coupon_is_null);

		addCouponButton.setOnClickListener(this);
		couponList.setOnLoadMoreListener(this);
		couponList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The position counts header rows too; with one header, a tap on position 3
				// selects coupons index 2.
				int headerViewsCount = ((ListView) parent)
						.getHeaderViewsCount();
				selectCoupon(position - headerViewsCount);
			}

		});

	}

	/**
	 * 取消确认弹框
	 */
	final void showCancelDialog() {
		// The dialog is shown first, and then its window content is replaced by the custom layout,
		// from which the title and both buttons are looked up.
		final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.delete_dialog);
		((MyFontTextView) window.findViewById(R.id.tv_title)).setText("确定要取消吗？");
		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						//取消选中现金券
						mPosition = -1;
						// RESULT_OK, but no intent is attached, so the caller
						// receives no coupon extras.
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
						ad.dismiss();
					}
				});
		window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						ad.dismiss();
					}
				});

	}

	/**
	 * 选择现金券
	 */
	void selectCoupon(int position) {
		// The mPosition sent back is the clicked row; position also picks the coupon whose
		// extras are returned.
		selectedCoupon = coupons.get(position);

		// The extras carry the coupon's face value, its info id under the key cashcouponno, its
		// name and the list index; the host activity then finishes with RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("price", selectedCoupon.getParvalue());
		intent.putExtra("cashcouponno", selectedCoupon.getCashcouponinfoid());
		intent.putExtra("cashcouponName", selectedCoupon.getCashcouponname());
		intent.putExtra("mPosition", position);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	private void initData() {
		Bundle arguments = getArguments();
		// The keys are read exactly as spelled here, so callers must use the same spelling; a
		// missing product id becomes -1 and a missing position -1.
		productId = arguments.getInt("prouctId", -1);
		mPosition = arguments.getInt("mPosition", -1);
		productPlayInfo = arguments.getString("productPalyIndfo");
		// The loading layout stays visible until the handler receives a message from the load
		// callback.
		loadingLayout.setVisibility(View.VISIBLE);
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			loadCoupons();
		} else {
			ToastUtil.showResource(R.string.network_not_connected);
			loadingLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
		// The adapter is set whether or not a load started; getCount returns 0 while coupons is
		// null, so the list starts empty.
		adapter = new CouponAdapter();
		couponList.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_coupon_add:
			MobclickAgent.onEvent(getActivity(), "shiyongxianjinquan_tianjia");
			String couponCodeInputText = couponCodeInput.getText().toString();
			// An empty code is rejected with a toast and no request is sent.
			if (TextUtils.isEmpty(couponCodeInputText)) {
				ToastUtil.show("现金券代码不能为空");
				return;
			}
			if (NetworkUtil.isNetworkConnected(getActivity())) {
				MobclickAgent.onEvent(getActivity(), "coupon_add");
				addCoupon();
			} else {
				ToastUtil.showResource(R.string.network_not_connected);
			}
			break;
		// A retry from the no-data layout requests pageNo, which is still 1 if no page has arrived
		// yet.
		case R.id.notDates:
			if (NetworkUtil.isNetworkConnected(getActivity())) {
				loadCoupons();
			} else {
				ToastUtil.showResource(R.string.network_not_connected);
			}
			break;

		}
	}

	class CouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows, which the add-coupon callback relies on when it
			// clears the list before reloading.
			return (coupons == null ? 0 : coupons.size());
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String startDate, endDate;
			ViewHolder holder = null;
			// Each row is inflated once and its child views are cached in a ViewHolder tag, which
			// recycled rows reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.select_coupon_item, null);
				holder.horizontalLine = convertView
						.findViewById(R.id.v_coupon_horizontal_line);
				holder.verticalLine = convertView
						.findViewById(R.id.v_coupon_vertical_line);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_select_coupon_price);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_select_coupon_name);
				holder.expiryText = (TextView) convertView
						.findViewById(R.id.tv_select_expiry_date_message);
				holder.instructionsText = (TextView) convertView
						.findViewById(R.id.tv_select_instructions_message);
				holder.scopeText = (TextView) convertView
						.findViewById(R.id.tv_select_scope_message);
				holder.subStationText = (TextView) convertView
						.findViewById(R.id.tv_select_sub_station);
				holder.categoryText = (TextView) convertView
						.findViewById(R.id.tv_select_category);
				holder.lineImage = (ImageView) convertView
						.findViewById(R.id.line_image);
				holder.selectedText = (TextView) convertView
						.findViewById(R.id.txt_xuanzhong);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The divider bitmap is decoded and scaled to the screen width on every getView call,
			// whether or not the row is recycled.
			holder.lineImage.setImageBitmap(BitmapUtil.scaleBitmap(
					ScreenUtil.getScreenWidth(getActivity()), BitmapFactory
							.decodeResource(getActivity().getResources(),
									R.drawable.coupon_horicontal_line)));
			UsableCoupon coupon = coupons.get(position);
			holder.priceText.setText("￥" + String.valueOf(coupon.getParvalue()));
			holder.nameText.setText(coupon.getCashcouponname());
			// Each '-' in the server dates is replaced by '.'; only the end date is displayed.
			startDate = coupon.getBegindate().replaceAll("-", ".");
			endDate = coupon.getEnddate().replaceAll("-", ".");
			holder.expiryText.setText(endDate + "到期");
			// The instructions string resource holds a '$' placeholder, which is replaced by the
			// coupon's lowest amount.
			holder.instructionsText
					.setText(getString(R.string.text_instructions_message)
							.replace("$", coupon.getLowest() + ""));
			// The scope, sub-station and category texts are set only when the server value is
			// non-empty. ASCII colons become full-width ones, and the category's long prefix is
			// swapped for a short label.
			if (!TextUtils.isEmpty(coupon.getUsescope())) {
				holder.scopeText.setText(coupon.getUsescope().replace(":", "："));
			}
			if (!TextUtils.isEmpty(coupon.getUsefconfig())) {
				holder.subStationText.setText("适用分站："
						+ coupon.getUsefconfig().replace(":", "："));
			}
			if (!TextUtils.isEmpty(coupon.getUseproducttype())) {
				holder.categoryText.setText(coupon.getUseproducttype().replace(
						"此现金券适用的商品分类为:", "适用分类："));
			}

			// mPosition is static, so the highlight follows whatever value the arguments or
			// callbacks stored last; Integer.MAX_VALUE from the first load matches no row.
			if (mPosition == position) {
				holder.horizontalLine.setBackgroundResource(R.color.new_title_bg);
				holder.verticalLine.setBackgroundResource(R.color.new_title_bg);
				// 选中项显示标记
				holder.selectedText.setVisibility(View.VISIBLE);
			} else {
				holder.horizontalLine
						.setBackgroundResource(R.color.new_text_color02);
				holder.verticalLine
						.setBackgroundResource(R.color.new_text_color02);
				holder.selectedText.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			private ImageView lineImage;
			View horizontalLine;
			View verticalLine;
			TextView priceText;
			TextView nameText;
			TextView expiryText;
			TextView instructionsText;
			TextView scopeText;
			TextView subStationText;
			TextView categoryText;
			TextView selectedText;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				loadingLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				emptyText.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				break;
			// For an empty result, emptyText becomes the list's empty view, shown while the
			// adapter has no rows.
			case 4:
				loadingLayout.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
				couponList.setEmptyView(emptyText);
				break;
			case 8:
				loadingLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement DataListener.
		listener = (DataListener) getActivity();
	}

	public interface DataListener {
		void onSelectedPosition(int position);
	}

	/** Hands HttpManager's replies to the AjaxCallback body: the reply text, or null on failure. */
	private abstract static class CouponHttpCallback extends AjaxCallback<String> implements HttpCallback {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// callback receives a null url and a null status, so subclasses read only json.
			callback(null, responseInfo.result, null);
		}

		@Override
		public void onFinish2() {
		}

		@Override
		public void onFailure2(ApiError error, String errorInfo) {
			callback(null, null, null);
		}
	}

	private static class AddCashcouponByPayCallback extends
			CouponHttpCallback {
		/**
		 * The weak reference lets the fragment be collected while a request is pending; callback
		 * returns early if the fragment is gone or detached.
		 */
		private WeakReference<SelectCouponFragment> weakReference;

		public AddCashcouponByPayCallback(SelectCouponFragment couponFragment) {
			weakReference = new WeakReference<SelectCouponFragment>(
					couponFragment);
		}

		@Override
		public void callback(String url, String json, AjaxStatus status) {
			SelectCouponFragment couponFragment = weakReference.get();
			if (couponFragment == null || couponFragment.isDetached()) {
				return;
			}
			if (json != null) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					// getBoolean throws JSONException when success is missing; that exception is
					// caught and only logged, so the user sees no toast.
					if (jsonObject.getBoolean("success")) {
						ToastUtil.show("添加现金券成功");
						couponFragment.couponCodeInput.setText("");
						// Marks the first row, then reloads from the first page.
						mPosition = 0;
						couponFragment.pageNo = 1;
						// A null list makes the reloaded first page replace the list, and getCount
						// shows zero rows in the meantime. mPosition stays 0 because the load
						// callback rewrites it only when it is -1.
						couponFragment.coupons = null;
						couponFragment.adapter.notifyDataSetChanged();
						couponFragment.loadCoupons();
					} else {
						ToastUtil.show(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.show("网络错误");
			}
		}
	}

	private void addCoupon() {
		RequestParams requestParams = new RequestParams();
		// The code is read from the input again here, after onClick has checked that it is
		// non-empty.
		requestParams.addBodyParameter("cashcouponno", couponCodeInput.getText().toString());
		requestParams.addBodyParameter("productId", productId + "");
		requestParams.addBodyParameter("productPlayInfo", productPlayInfo);
		// postWithDialog is given the activity, unlike loadCoupons, which uses HttpManager.post
		// without it.
		HttpManager.postWithDialog(getActivity(),
				ApiUrls.addCashcouponByPayUrl, requestParams,
				new AddCashcouponByPayCallback(this));
	}

	private static class FindCashcouponCallback extends CouponHttpCallback {
		/**
		 * Like the add callback, this one holds the fragment weakly and ignores replies that
		 * arrive once the fragment is gone or detached.
		 */
		private WeakReference<SelectCouponFragment> weakReference;

		public FindCashcouponCallback(SelectCouponFragment couponFragment) {
			weakReference = new WeakReference<SelectCouponFragment>(
					couponFragment);
		}

		@Override
		public void callback(String url, String json, AjaxStatus status) {
			SelectCouponFragment couponFragment = weakReference.get();
			if (couponFragment == null || couponFragment.isDetached()) {
				return;
			}
			if (json != null) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.getBoolean("success")) {
						// The data value is parsed as a JSON array of UsableCoupon; a missing key
						// throws JSONException, which is caught and only logged.
						List<UsableCoupon> usableCoupons = JSON.parseArray(
								jsonObject.getString("data"), UsableCoupon.class);

						// A short or absent first page (fewer than 10 items, matching pageSize)
						// ends the footer's loading here. The next branch also calls finishLoading
						// for any non-null page.
						if ((usableCoupons == null || usableCoupons.size() < 10)
								&& couponFragment.pageNo == 1) {
							couponFragment.couponList.finishLoading();
						}
						if (usableCoupons != null) {
							if (couponFragment.couponList != null) {
								couponFragment.couponList.finishLoading();
							}
							// On the first page, the parsed list itself becomes coupons and the
							// handler shows it. Later pages are appended and redrawn directly,
							// without the handler.
							if (couponFragment.coupons == null) {
								couponFragment.coupons = usableCoupons;
								// -1 becomes a value that matches no row index, even after
								// later pages are appended, so no row is highlighted.
								if (couponFragment.mPosition == -1) {
									couponFragment.mPosition = Integer.MAX_VALUE;
								}
								if (couponFragment.handler != null) {
									couponFragment.handler
											.sendEmptyMessage(HAVE_DATA);
								}
							} else {
								couponFragment.coupons.addAll(usableCoupons);
								couponFragment.adapter.notifyDataSetChanged();
								if (couponFragment.couponList != null) {
									couponFragment.couponList.finishLoading();
								}
							}
							// Only a non-null page advances pageNo, so a failed page is requested
							// again on the next load-more.
							couponFragment.pageNo++;
						}
					} else {
						ToastUtil.show(jsonObject.getString("msg"));
						// No list yet means the first load failed, so the empty or offline
						// layout is shown; otherwise only the load-more footer is reset.
						if (couponFragment.coupons == null) {
							if (couponFragment.handler != null) {
								if (NetworkUtil
										.isNetworkConnected(couponFragment
												.getActivity())) {
									couponFragment.handler
											.sendEmptyMessage(NULL_DATA);
								} else {
									couponFragment.handler
											.sendEmptyMessage(NETWORK_DISABLE);
								}
							}
						} else {
							couponFragment.couponList.finishLoading();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A null json comes from onFailure2. Unlike the success=false branch, this path
				// does not check connectivity and always reports the offline layout when no list
				// exists yet.
				ToastUtil.show("网络错误");
				if (couponFragment.coupons == null) {
					couponFragment.handler.sendEmptyMessage(NETWORK_DISABLE);
				} else {
					couponFragment.couponList.finishLoading();
				}
			}
		}
	}

	/**
	 * Sends the current pageNo and pageSize each time; the add-coupon callback resets pageNo to 1
	 * before calling this to start over.
	 */
	private void loadCoupons() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("productId", productId + "");
		requestParams.addBodyParameter("productPlayInfo", productPlayInfo);
		requestParams.addBodyParameter("page_no", pageNo+"");
		requestParams.addBodyParameter("page_size", pageSize+"");
		HttpManager.post(ApiUrls.findCashcouponUrl, requestParams,
				new FindCashcouponCallback(this));
	}

	@Override
	public void loginTimeOut(int result) {
		// Result 0 asks the user to try again and 1 reports a login timeout; any other value is
		// ignored.
		switch (result) {
		case 0:
			ToastUtil.show("请再试一次");
			break;
		case 1:
			ToastUtil.show("登陆超时 请重试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 7 with login type 2 is handled. A null result intent finishes the host
		// activity, and a non-null one does nothing.
		if (requestCode == 7
				&& UserSession.getLoginType() == 2) {
			if (data == null) {
				getActivity().finish();
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Offline, the list's loading footer is finished here, as on the other paths that end a
		// load-more without new rows.
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			loadCoupons();
		} else {
			ToastUtil.showResource(R.string.network_not_connected);
			couponList.finishLoading();
		}
	}

}
