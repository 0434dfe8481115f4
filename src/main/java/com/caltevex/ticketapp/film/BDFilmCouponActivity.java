/*
 * Shows a paged list of cash coupons for a film and lets the user add one by typing its number.
 * onCreate reads filmNo, seqNo, num, mPosition and orderID from the launching Intent.
 * loadFirstPage then posts a page request, and CouponListCallback receives the reply. The add
 * button posts the typed number with the order id and reloads page 1. The current choice lives in
 * three shared static fields, which finishWithResult hands back to the caller as the result
 * whenever the page is left through the title back button or the back key.
 */
package com.caltevex.ticketapp.film;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmCouponDetail;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

/**
 * 选择现金券页面
 */
public class BDFilmCouponActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;// 标题
	PullRefreshAndLoadMoreListView listView;// 现金券列表
	private EditText couponInput;
	private TextView addButton;
	private TextView backButton;// 返回
	View footView;

	RelativeLayout loadingLayout;// 数据加载中
	RelativeLayout emptyLayout;// 网路连接异常

	/**
	 * Static, so these three values survive between launches of this page. onCreate resets them to
	 * -1, 0 and 0 unless the caller passes a previous position, and finishWithResult returns them.
	 */
	public static int selectedPosition = -1;// 选中的现金券位置
	public static int price = 0;// 选中的现金券价格
	public static int cashCouponNo = 0;// 现金券编号

	FilmCouponDetail[] coupons;
	int currentPage = 1;// 页码
	boolean isLoadingMore = false;// 标志列表是否正在加载数据
	boolean isRefreshing = false;// 标志列表是否正在刷新数据
	CouponAdapter adapter;

	private String filmNo, seqNo, num;
	private int mPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_film_coupons);
		footView = LayoutInflater.from(this).inflate(R.layout.list_foot_view, null);
		initViews();
		// 获取页面传的数据
		Intent intent = getIntent();
		// A missing mPosition extra gives -1, which takes the reset branch below.
		if (intent != null) {
			filmNo = intent.getStringExtra("filmNo");
			seqNo = intent.getStringExtra("seqNo");
			num = intent.getStringExtra("num");
			mPosition = intent.getIntExtra("mPosition", -1);
			orderId = intent.getIntExtra("orderID", 0);
		}
		adapter = new CouponAdapter(this);
		listView.setAdapter(adapter);
		// A previous selection from the caller is handed to the adapter. Without one, the static
		// selection is cleared so a coupon chosen on an earlier visit is not sent back by
		// finishWithResult.
		if (mPosition != -1) {
			adapter.setSelectedPosition(mPosition);
			adapter.clear();
		} else {
			selectedPosition = -1;
			price = 0;
			cashCouponNo = 0;
		}
		// 首次加载第一页数据
		loadFirstPage();
		// 绑定监听器
		bindListeners();

	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.titleLeft);
		titleView = (TextView) findViewById(R.id.titleText);
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.film_coupon_list);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		emptyLayout = (RelativeLayout) findViewById(R.id.nodatas);
		couponInput = (EditText) findViewById(R.id.et_film_couponid);
		addButton = (TextView) findViewById(R.id.tv_film_add);
		// 网路连接异常 时点击重新加载
		emptyLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("现金券");
	}

	/**
	 * 加载列表第一页数据
	 */
	private void loadFirstPage() {
		// The loading layer is shown before the connectivity check. It is hidden again here only
		// in the offline branch and stays visible while the request is out.
		loadingLayout.setVisibility(View.VISIBLE);
		if (NetworkUtil.isNetworkConnected(this)) {
			loadPage(currentPage);
		} else {
			ToastUtil.showToast(R.string.checknetwork);
			emptyLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载列表指定页数据
	 * @param page 页码
	 */
	void loadPage(int page) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("movieId", filmNo);
		params.addBodyParameter("seqno", seqNo);
		params.addBodyParameter("num", num);
		// The page number and a fixed page size of 10 are sent as text alongside the film, seqno
		// and num values.
		params.addBodyParameter("currentNo", page + "");
		params.addBodyParameter("pageSize", "10");
		HttpManager.post(ApiUrls.findMovieCashcouponUrl, params, new CouponListCallback(this));
	}

	/**
	 * 绑定控件的监听器
	 */
	public void bindListeners() {
		addButton.setOnClickListener(this);
		// 为列表视图设置加载更多数据的监听器
		listView.setOnLoadMoreListener(new CouponLoadMoreListener(BDFilmCouponActivity.this));
		// 为列表视图设置刷新数据的监听器
		listView.setOnRefreshListener(new CouponRefreshListener(BDFilmCouponActivity.this));
		// 为列表设置项目点击事件监听器
		listView.setOnItemClickListener(new CouponItemClickListener(BDFilmCouponActivity.this));
	}

	final void showCancelDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 加载确认取消窗口
		window.setContentView(R.layout.delete_dialog);
		MyFontTextView tvContent = (MyFontTextView) window.findViewById(R.id.tv_title);
		tvContent.setText("确定要取消吗？");
		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(
				new CouponConfirmClickListener(BDFilmCouponActivity.this, dlg));
		window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(
				new CouponCancelClickListener(BDFilmCouponActivity.this, dlg));
	}

	private String couponNo;
	private int orderId;

	//提交一个新的现金券
	private void submitCashCoupon() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cashcouponno", couponNo);
		params.addBodyParameter("orderId", orderId + "");
		params.addBodyParameter("movieId", filmNo);
		params.addBodyParameter("seqno", seqNo + "");
		HttpManager.post(ApiUrls.movieAddCashcouponUrl, params, new CouponDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finishWithResult();
			break;
		case R.id.tv_film_add:// 添加按钮
			couponNo = couponInput.getText().toString().trim();
			// Input is trimmed first, so a blank or all-space entry does nothing.
			if (couponNo.length() > 0) {
				loadingLayout.setVisibility(View.VISIBLE);
				if (NetworkUtil.isNetworkConnected(this)) {
					// The add request and the page-1 reload are posted one after the other without
					// waiting. The reload always asks for page 1, whatever currentPage holds.
					submitCashCoupon();
					//重新加载列表
					loadPage(1);
				} else {
					ToastUtil.showToast(R.string.checknetwork);
					emptyLayout.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.nodatas:
			loadFirstPage();
			break;
		}
	}

	/**
	 * Returns RESULT_OK with the three static selection values. cashcouponno is sent as a String
	 * while mPosition and price are ints, so the caller must read each with the matching getter.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("mPosition", selectedPosition);
		intent.putExtra("price", price);
		intent.putExtra("cashcouponno", cashCouponNo + "");
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Overriding finish gives every exit, including finishWithResult, the same left slide
		// transition.
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is always set through finishWithResult before the key is passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page start and end are paired across onResume and onPause under the full class
		// name.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.BDFilmCouponActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.BDFilmCouponActivity");
	}
}
