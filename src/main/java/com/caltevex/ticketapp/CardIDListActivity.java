/*
 * Shows a paged list of saved ticket buyers (Passenger rows) fetched from the server, in one of
 * two modes chosen by the "AddCard" intent extra: a selection mode with a confirm button and
 * per-row select icons, or a management mode with an add button. onRefresh and onLoadMore set the
 * paging state (pageNo, refreshing, loadingMore) and then call loadData. loadData either sends the
 * request through requestCardList or, when offline, resets the list widgets and undoes a pending
 * page increment. The adapter and collectSelected share the rows in cardList. On confirm, the rows
 * marked selected are copied into CardInfo objects and handed to whichever of two other activities
 * has a live instance, and the screen then closes with RESULT_OK.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CardInfo;
import com.caltevex.ticketapp.model.Passenger;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.palace.PalaceAddTouristInfoActivity;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardIDListActivity extends BaseActivity implements View.OnClickListener,PullRefreshAndLoadMoreListView.LoadMoreListener,
PullToRefreshListView.RefreshListener {
	@ViewInject(R.id.titleLeft)
	TextView titleLeft;
	@ViewInject(R.id.tv_add_address)
	TextView addBuyerButton;
	@ViewInject(R.id.titleText)
	TextView titleText;
	@ViewInject(R.id.tv_ok)
	TextView tvOk;
	@ViewInject(R.id.tv_add_cardid)
	TextView tvAddCardId;
	
	Context context;
	PullRefreshAndLoadMoreListView listView;
	CardIdAdapter adapter;
	RelativeLayout loadingLayout;
	TextView noDataView;
	private YongLeApplication app;
	private CardInfo selectedCard;
	private boolean loading = false;
	private int pageCount = 0;
	/**
	 * 1-based page number sent as page_no. onLoadMore raises it before the request, and loadData
	 * lowers it again when a load-more fails offline, so a retry asks for the same page.
	 */
	int pageNo = 1;
	/** 每页数量 **/
	private int pageSize = 10;
	/** 是否正在刷新  **/
	boolean refreshing = false;
	/** 是否正在加载更多  **/
	boolean loadingMore = false;
	 
	/**
	 * Read from the "AddCard" extra. It decides both the header buttons in onCreate and which
	 * icons each row shows in getView.
	 */
	boolean addCardMode;
	/**
	 * 可购票数
	 */
	int needCardNum = 0;
	/**
	 * 被选中的证件
	 */
	private ArrayList<CardInfo> selectedCards = new ArrayList<CardInfo>();
	/**
	 * The only store of list rows. The adapter reads and changes it directly, and collectSelected
	 * scans it for selected entries.
	 */
	List<Passenger> cardList = new ArrayList<Passenger>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcardlist);
		// With no extras at all, both values keep their defaults: management mode, and needCardNum
		// 0, which the confirm check treats as no upper limit.
		if (getIntent().getExtras() != null) {
			addCardMode = getIntent().getBooleanExtra("AddCard", false);
			needCardNum = getIntent().getIntExtra("needCardNum", 0);
		}
		// Must run before initViews, which sets listeners on the injected title and add views.
		ViewUtils.inject(this);
		app = (YongLeApplication) getApplication();
		initViews();
		setChoiceListener(new CardIdListDialogListener(this));
		tvOk.setOnClickListener(this);
		if(addCardMode){
			tvAddCardId.setVisibility(View.VISIBLE);
			titleText.setText("选择购票人");
			tvOk.setVisibility(View.VISIBLE);
			addBuyerButton.setVisibility(View.GONE);
		}else{
			tvAddCardId.setVisibility(View.GONE);
			titleText.setText("常用购票人");
			addBuyerButton.setVisibility(View.VISIBLE);
			tvOk.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result triggers a refresh from page 1, whatever the request code.
		if(resultCode==Activity.RESULT_OK){
			onRefresh();
		}
	}
	void initViews() {
		titleLeft.setOnClickListener(this);
		addBuyerButton.setOnClickListener(this);
		tvAddCardId.setOnClickListener(this);
		context = this;
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.my_address);
		listView.setOnItemClickListener(new CardIdItemClickListener(this));
		loadingLayout = (RelativeLayout) this.findViewById(R.id.rl_loading);
		noDataView = (TextView) findViewById(R.id.nodata);
		noDataView.setOnClickListener(this);
		adapter = new CardIdAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		// The first load is treated as a refresh of page 1, with the full-screen loading layout
		// shown until loadData or its callback finishes.
		refreshing = true;
		pageNo = 1;
		loadingLayout.setVisibility(View.VISIBLE);
		loadData();

	}

	/**
	 * When offline, it stops the pull indicator, hides the loading layout and shows the no-data
	 * view, which retries when tapped. If a load-more was pending, the page is rolled back, for
	 * example from 3 to 2, and the load-more footer is closed.
	 */
	final void loadData() {
		if (NetworkUtil.isNetworkConnected(this)) {
			requestCardList();
		} else {
			listView.onRefreshComplete();
			loadingLayout.setVisibility(View.GONE);
			ToastUtil.show(R.string.checknetwork);
			noDataView.setVisibility(View.VISIBLE);
			if (loadingMore) {
				pageNo--;
				loadingMore = false;
				listView.onLoadComplete();
			}
		}
	}

	/**
	 * Sends the fixed page size of 10 and the current page number. CardIdRequestCallback receives
	 * this activity to handle the response.
	 */
	private void requestCardList() {
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("page_size", pageSize);
		params.put("page_no", pageNo);
		HttpXUtilsManager.get(ApiUrls.getContactsIdCardUrl, params, new CardIdRequestCallback(this));

	}
	/**
	 * 收集被选中的证件
	 * 
	 * @return 被选中的证件数量
	 */
	final int collectSelected() {
		int result = 0;
		// Starts a new list on every call, so pressing OK several times does not pile up
		// duplicates. Only rows whose getSelect() is exactly 1 are copied, each with the constant
		// type "10".
		selectedCards = new ArrayList<CardInfo>();
		for (int i = 0; i < cardList.size(); i++) {
			if (cardList.get(i).getSelect() == 1) {
				selectedCard = new CardInfo();
				selectedCard.setCardNo(cardList.get(i).getMemberIdCard());
				selectedCard.setUserName(cardList.get(i).getMemberName());
				selectedCard.setType("10");
				selectedCards.add(selectedCard);
				result++;
			}
		}
		return result;
	}
	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		// Both add buttons open AddIdCardActivity with request code 4. onActivityResult ignores
		// the code and reloads whenever the result is RESULT_OK.
		case R.id.tv_add_cardid:
			MobclickAgent.onEvent(CardIDListActivity.this, "my_add_address");
			Intent intent=new Intent(getApplicationContext(),AddIdCardActivity.class);
			startActivityForResult(intent, 4);
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
			break;
		case R.id.tv_add_address:
			MobclickAgent.onEvent(CardIDListActivity.this, "changyonggoupiaoren_tianjiagoupiaoren");
			startActivityForResult(new Intent(getApplicationContext(),AddIdCardActivity.class), 4);
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
			break;
		case R.id.tv_ok:
			int n = collectSelected();
			// Example: with needCardNum 2, choosing 3 rows shows the limit toast and 2 rows
			// passes. A needCardNum of 0 skips the limit check, but 0 selected rows is always
			// rejected.
			if (n == 0) {
				ToastUtil.show("您还未选择常用购票人信息");
			} else if ((needCardNum != 0) && (n > needCardNum)) {
				ToastUtil.show("你已达到最大购票数量");
			} else {
				// The selection is pushed through static getInstance() accessors. If both target
				// screens are alive, both receive the same list, and a screen that is not alive is
				// skipped.
				if (IdCardActivity.getInstance() != null) {
					IdCardActivity.getInstance().setCards(selectedCards);
				}
				if (PalaceAddTouristInfoActivity.getInstance() != null) {
					PalaceAddTouristInfoActivity.getInstance().setCardList(selectedCards);
				}
					
				// The result is set before leaving, so the caller sees RESULT_OK when this screen
				// closes.
				setResult(Activity.RESULT_OK);
				onBackPressed();
			}
			break;
		case R.id.nodata:
			// Retries with the current paging state, whether it is a refresh or a load-more.
			noDataView.setVisibility(View.GONE);
			loadData();
			break;
		case R.id.titleLeft:
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		pageNo = pageNo + 1;
		loadingMore = true;
		loadData();
	}
	@Override
	public void onRefresh() {
		listView.setOnLoadMoreListener(this);
		refreshing = true;
		pageNo = 1;
		loadData();
	}

	/**
	 * Holds a row's child views so that recycled rows, found through the view tag, skip the
	 * findViewById lookups.
	 */
	static class ViewHolder {
		TextView nameText;
		TextView phoneText;
		ImageView rightIcon;
		ImageView selectIcon;
		View lineView;
	}

	class CardIdAdapter extends BaseAdapter {
		/**
		 * Both fields are overwritten on every getView call and only mean something during that
		 * call.
		 */
		private View itemView;
		private ViewHolder holder;
		public CardIdAdapter() {
		}
		public void clearCards() {
			cardList.clear();
			notifyDataSetChanged();
		}

		public void addCards(Passenger[] carts) {
			// A null array is ignored without a redraw. Otherwise rows are appended after the
			// existing ones.
			if (carts != null) {
				Collections.addAll(cardList, carts);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return cardList.size();
		}

		@Override
		public Object getItem(int position) {
			return cardList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				itemView = View.inflate(context, R.layout.addcard_list_item, null);
				holder.nameText = (TextView) itemView.findViewById(R.id.tv_name);
				holder.phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
				holder.lineView = itemView.findViewById(R.id.ll_line);
				holder.rightIcon = (ImageView) itemView.findViewById(R.id.iv_right_sm);
				holder.selectIcon = (ImageView) itemView.findViewById(R.id.address_select);
				itemView.setTag(holder);
			} else {
				itemView = convertView;
				holder = (ViewHolder) itemView.getTag();
			}
			Passenger card = cardList.get(position);
			holder.nameText.setText(card.getMemberName());
			holder.phoneText.setText(card.getMemberIdCard());
			if (addCardMode) {
				holder.selectIcon.setVisibility(View.VISIBLE);
				holder.rightIcon.setVisibility(View.GONE);
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
				holder.selectIcon.setVisibility(View.GONE);
				holder.rightIcon.setVisibility(View.VISIBLE);
			}
			// A select value of 0 shows the normal image, and any other value shows the selected
			// image.
			if (card.getSelect() == 0) {
				holder.selectIcon.setImageResource(R.drawable.safe_normal);
			} else {
				holder.selectIcon.setImageResource(R.drawable.safe_selected);
			}
			return itemView;
		}

	}

}
