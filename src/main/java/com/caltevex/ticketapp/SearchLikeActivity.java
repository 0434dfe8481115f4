/*
 * Runs the search screen: suggested keywords from the app cache and then the network, a search
 * history kept through SearchKeyDao, and a paged product result list. doSearch saves a new keyword
 * to history, resets pageNo to 1 and posts the first page; onLoadMore increments pageNo and posts
 * the next page for the same text. handleHomeConfig takes a HomeActivityConfig and, depending on
 * its flags, shows a dialog, opens another screen, loads a share image on a worker thread or runs
 * a keyword search. The request methods share pageNo, pageSize and the loading overlay, and both
 * messageDialog builders reuse one dialog.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.HistorySearchAdapter;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.history.SearchKey;
import com.caltevex.ticketapp.history.SearchKeyDao;
import com.caltevex.ticketapp.model.HomeActivityConfig;
import com.caltevex.ticketapp.model.KeyWord;
import com.caltevex.ticketapp.model.LinkInfo;
import com.caltevex.ticketapp.model.SearchKeyWords;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ClickGuard;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.CommonDialog;
import com.caltevex.ticketapp.widget.ListViewForScrollView;
import com.caltevex.ticketapp.widget.LoadMoreListView;
import com.caltevex.ticketapp.widget.MySearchView;
import com.caltevex.ticketapp.widget.PicShareDialog;
import com.caltevex.ticketapp.widget.ShareDialog;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * setListeners runs after initData, so it is the later of the two calls that register a load-more
 * listener on searchListView.
 */
public class SearchLikeActivity extends BaseActivity implements View.OnClickListener, LoadMoreListView.OnLoadMoreListener {
	@ViewInject(R.id.et_search_content)
	public EditText searchEdit;
	@ViewInject(R.id.ll_history_title)
	LinearLayout  historyTitleLayout;
	@ViewInject(R.id.ll_tab)
	RadioGroup tabGroup;
	@ViewInject(R.id.radio_button1)
	private RadioButton radioButton1;
	@ViewInject(R.id.radio_button2)
	private RadioButton radioButton2;
	@ViewInject(R.id.my_search_key)
	MySearchView searchView;
	View footView;
	@ViewInject(R.id.tv_search)
	TextView searchButton;
	@ViewInject(R.id.delete_search_content)
	ImageView clearButton;
	@ViewInject(R.id.lv_historys)
	ListViewForScrollView historyListView;
	@ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.nodata)
	private TextView noDataView;
	@ViewInject(R.id.iv_delete_history)
	private ImageView deleteHistoryButton;
	@ViewInject(R.id.no_search)
	TextView noSearchView;
	@ViewInject(R.id.search_lv)
	LoadMoreListView searchListView;
	@ViewInject(R.id.search_nodata)
	TextView searchNoDataView;

	static int maxCount = 5;
	SearchKeyDao historyDao;
	List<SearchKey> historyList;
	HistorySearchAdapter historyAdapter;
	ProductAdapter searchAdapter;
	YongLeApplication app;

	/**
	 * While mode is 0, the search button closes the screen instead of searching.
	 */
	int mode = 0;
	String keyword;
	KeyWord[] recommendKeywords = null;
	/**
	 * This is the 1-based page sent as page_no. doSearch resets it to 1 and onLoadMore increments
	 * it. requestKeywordSearch shows the loading overlay only on page 1.
	 */
	int pageNo = 1;
	private int	pageSize	= 10;
	/**
	 * This becomes true once cached recommendations are parsed. When set, going offline does not
	 * show the no-data view, and requestRecommend refreshes without the loading overlay.
	 */
	boolean	hasRecommend = false;
	/**
	 * Created lazily by showSearchDialog or showCashCouponDialog and then reused, so each call
	 * replaces the content and buttons set by the previous one.
	 */
	CommonDialog messageDialog;
	private int initialPage = 1;
	ShareDialog2 shareDialog;
	PicShareDialog eggsDialog;
	ShareDialog shareOptionsDialog;
	private Thread loadThread;
	View.OnClickListener keywordClickListener = new TagClickListener(this);
	/**
	 * loadShareImage clears this field; showShareDialog decodes its own local bitmap instead.
	 */
	Bitmap icon = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_search);
		// The window resizes when the soft keyboard opens, so the lists stay above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		ViewUtils.inject(this);
		footView = View.inflate(this, R.layout.list_foot_view, null);
		initData();
		setListeners();
		checkNetworkAndLoad();
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
	}


	@Override
	public void onResume() {
		super.onResume();
		// The keyboard is requested on every resume, not only on the first launch.
		showKeyboardDelayed();
	}

	/**
	 * Fills the keyword cloud from the cache and loads history from the DAO. The result and
	 * history lists get their adapters here, before any request can return.
	 */
	final void initData() {
		historyListView.setVisibility(View.VISIBLE);;
		historyTitleLayout.setVisibility(View.VISIBLE);
		app = YongLeApplication.getInstance();
		int screenWidth = ScreenUtil.getScreenWidth(this);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)searchEdit.getLayoutParams();
		// The search field takes the screen width minus 100 dp. For example, if dip2px gives 300
		// for 100 dp on a 1080-pixel screen, the field is 780 pixels wide.
		lp.width = screenWidth - ScreenUtil.dip2px(this, 100);
		historyDao = new SearchKeyDao(this);
		historyList = historyDao.getAllKeys();

		searchAdapter = new ProductAdapter(this, false, app.productImageOptions);
		searchListView.setAdapter(searchAdapter);

		// The cached JSON is parsed into SearchKeyWords. Its default keyword becomes the hint,
		// which doSearch falls back on when the field is empty.
		String data = app.getCachedString("search_recommend");
		if (!TextUtils.isEmpty(data)) {
			hasRecommend = true;
			SearchKeyWords msg = JSON.parseObject(data, SearchKeyWords.class);
			searchEdit.setHint(msg.getDefaultKeyWord());
			searchView.setWords(this, msg.getKeyWordList(), keywordClickListener);
		}
		// With no saved keys, the history list and its title stay hidden until doSearch adds the
		// first one.
		if (historyList.size() <= 0) {
			historyListView.setVisibility(View.GONE);
			historyTitleLayout.setVisibility(View.GONE);
		}

		historyAdapter = new HistorySearchAdapter(this, historyList);
		historyListView.setAdapter(historyAdapter);

		searchListView.setOnLoadMoreListener(new SearchLoadMoreListener(this));		
	}

	private void setListeners() {		
		searchView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);
		noDataView.setOnClickListener(this);
		noSearchView.setOnClickListener(this);
		searchNoDataView.setOnClickListener(this);
		searchListView.setOnLoadMoreListener(this);
		deleteHistoryButton.setOnClickListener(this);

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		searchListView.setOnItemClickListener(new ProductItemClickListener4(this));
	}



	/**
	 * When offline, it only shows a toast, plus the no-data view if nothing was cached. When
	 * online, it refreshes the recommendations.
	 */
	private void checkNetworkAndLoad() {
		if (!NetworkUtil.isNetworkConnected(this)) {
			ToastUtil.show(R.string.checknetwork);
			if (!hasRecommend) {
				noDataView.setVisibility(View.VISIBLE);
			}
		} else {
			requestRecommend();
		}
	}

	/**
	 * An empty field falls back to the hint text. That text is written back into the field with
	 * the cursor at the end, so later reads of the field, such as in onLoadMore, see the same
	 * keyword.
	 */
	final void doSearch() {
		keyword = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			keyword = searchEdit.getHint().toString().trim();
			searchEdit.setText(keyword);
			// The cursor is set to keyword.length(), the end of the inserted text.
			Selection.setSelection(searchEdit.getText(), keyword.length());
		}
		ScreenUtil.hideKeyboard(this, searchEdit);
		if (!NetworkUtil.isNetworkConnected(this)) {
			ToastUtil.show(R.string.checknetwork);
		} else {
			SearchKey history = new SearchKey();
			history.setKeyContent(keyword);
			// A keyword already stored is not inserted again, so history holds each keyword once
			// and a repeated search leaves it unchanged.
			if (!historyDao.containsKey(history.getKeyContent())) {				
				
				historyDao.insertKey(history);
				historyAdapter.addItem(history);
				historyAdapter.notifyDataSetChanged();

				// The first saved keyword must also reveal the history views that initData hid for
				// an empty list.
				noSearchView.setVisibility(View.GONE);
				historyListView.setVisibility(View.VISIBLE);
				historyTitleLayout.setVisibility(View.VISIBLE);
			}
			searchListView.setOnLoadMoreListener(this);
			pageNo = 1;
			// Spaces become "%20" before URLEncoder.encode, which then encodes the "%". For
			// example, "a b" becomes "a%20b" and then "a%2520b". requestSearchList appends the
			// result to the URL as is.
			requestSearchList(URLEncoder.encode(keyword.replace(" ", "%20")));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_search_content:
			searchEdit.setText("");
			// Focus and keyboard are re-requested only when the state part of the window's soft input mode reads 0.
			if ((this.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == 0) {
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.requestFocus();			
			showKeyboardDelayed();}
			// Clearing the text returns from the result list to the keyword and history views.
			searchListView.setVisibility(View.GONE);
			searchView.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.VISIBLE);
			historyTitleLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_search:
			if (mode == 0) {
				ScreenUtil.hideKeyboard(this, searchEdit);
				finish();
			} else {
				doSearch();
			}
			break;
		case R.id.iv_delete_history:
			// History is deleted only from the confirm button's SearchLikeClearListener; the
			// cancel button just hides the dialog.
			CommonDialog deleteHistoryDialog = new CommonDialog(this);
			deleteHistoryDialog.setContent("确认删除全部历史记录？");
			deleteHistoryDialog.setLeftButton(
					new DialogHideClickListener(this, deleteHistoryDialog), "取消",
					0);
			deleteHistoryDialog.setRightButton(new SearchLikeClearListener(
					this, deleteHistoryDialog), "确认", 0);
			deleteHistoryDialog.show();
			break;
		}
	}

	/**
	 * The keyword must already be URL-encoded, because it is appended straight to searchUrl. The
	 * same encoded text is sent as the analytics "name" value. SearchResultCallback receives the
	 * reply.
	 */
	void requestSearchList(String keyword) {
		Map<String, String> mapValue = new HashMap<String, String>();
		mapValue.put("name", keyword);
		MobclickAgent.onEventValue(this, "JS_Search", mapValue, 0);
		loadingLayout.setVisibility(View.VISIBLE);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// The site id comes from the app cache and is turned into a string by concatenation.
		params.addQueryStringParameter("site_id", app.getCachedInt("SiteID") + "");
		params.addQueryStringParameter("page_size", pageSize + "");
		params.addQueryStringParameter("page_no", pageNo + "");
		HttpManager.post(ApiUrls.searchUrl + keyword, params,
				new SearchResultCallback(this));

	}

	/**
	 * Unlike requestSearchList, this method encodes its raw argument itself, using the same space
	 * handling as doSearch. It then hides the keyword, tab and history views before sending a GET
	 * request.
	 */
	void requestKeywordSearch(String rawKeyword) {
		String keyword = URLEncoder.encode(rawKeyword.replace(" ", "%20"));
		if(pageNo == 1){
			loadingLayout.setVisibility(View.VISIBLE);		
		}
		// The footer is removed before each request.
		searchListView.removeFooterView(footView);
		searchView.setVisibility(View.GONE);
		tabGroup.setVisibility(View.GONE);
		historyListView.setVisibility(View.GONE);
		historyTitleLayout.setVisibility(View.GONE);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("site_id", app.getCachedInt("SiteID") + "");
		params.addQueryStringParameter("page_size", pageSize + "");
		params.addQueryStringParameter("page_no", pageNo + "");
		// The encoded keyword replaces the "{keyword}" placeholder in searchKeywordUrl.
		HttpManager.get(ApiUrls.searchKeywordUrl.replace("{keyword}", keyword), params, new SearchLikeRequestCallback(this));

	}

	/**
	 * The overlay is shown only when nothing is cached, so cached keywords stay usable while
	 * SearchRecommendCallback waits. The request sends no parameters.
	 */
	private void requestRecommend() {
		if (!hasRecommend){
			loadingLayout.setVisibility(View.VISIBLE);
		}
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		HttpManager.post(ApiUrls.searchBaseUrl, params,
				new SearchRecommendCallback(this));
	}

	@Override
	public void onLoadMore() {
		if (!NetworkUtil.isNetworkConnected(this)) {
			ToastUtil.show(R.string.checknetwork);
			searchListView.finishLoading();
		} else {
			searchListView.removeFooterView(footView);
			pageNo++;
			// The next page is built from the current field text, not from the keyword field set
			// by doSearch.
			requestSearchList(URLEncoder.encode(searchEdit.getText().toString().replace(" ", "%20")));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// back first closes the result list and shows the keyword views again
		if (keyCode == KeyEvent.KEYCODE_BACK && searchListView.getVisibility() == View.VISIBLE) {
			searchListView.setVisibility(View.GONE);
			searchView.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.VISIBLE);
			historyTitleLayout.setVisibility(View.VISIBLE);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}


	/**
	 * Does nothing when ClickGuard.isFastDoubleClick() returns true. A null showEggs searches the
	 * field text, and false searches the config keyword if it is non-empty. True acts only for
	 * eggsStatus 1 (dispatched on type) and 3 (expired); other or null values do nothing.
	 */
	protected void handleHomeConfig(HomeActivityConfig config) {
		if(!ClickGuard.isFastDoubleClick()){
			Boolean showEggs = config.getShowEggs();
			if(showEggs == null){
				requestKeywordSearch(searchEdit.getText().toString());
			}else{
				if(showEggs){
					Integer eggsStatus = config.getEggsStatus();
					if(eggsStatus != null){
						if(eggsStatus == 1){
							Boolean showDialog = config.getShowDialog();
							Integer type = config.getType();
							if(type != null){
								switch(type){
								// Type 1 shows the login dialog when noLogin is true and the
								// message is non-empty. When noLogin is false or null,
								// handleCashAndDialog decides.
								case 1:
									if(config.getNoLogin()!=null){
										if(config.getNoLogin()){
											String noLoginMessage = config.getNoLoginMessage();
											if(!StringUtils.isEmpty(noLoginMessage)){
												showLoginDialog(noLoginMessage);
											}
										}else{
											handleCashAndDialog(config);
										}
									}else{
										handleCashAndDialog(config);
									}									
									break;
								// Type 2 opens SubjectEventActivity, with eggsValue both as the
								// url extra and as the LinkInfo share url. An empty eggsValue does
								// nothing.
								case 2:
									String eggsValue = config.getEggsValue();
									if(!StringUtils.isEmpty(eggsValue)){
										Intent unusedSubjectIntent = new Intent();
										unusedSubjectIntent.putExtra("subject_model", "home_subject");
										Intent subjectIntent = new Intent(this, SubjectEventActivity.class);
										LinkInfo linkInfo = new LinkInfo();
										linkInfo.setName(config.getKeyword());
										linkInfo.setRemark(config.getKeyword());
										linkInfo.setShareUrl(eggsValue);
										linkInfo.setText("");
										subjectIntent.putExtra("heavyRecommend", linkInfo);
										subjectIntent.putExtra("subject_model", "recommend");
										subjectIntent.putExtra("url", eggsValue);
										subjectIntent.putExtra("type", "caidan");
										startActivity(subjectIntent);
									}
									break;
								// Type 3 dispatches on adcivityType. Null runs a keyword search, 1
								// fetches the activity detail, 2 and 3 open SecondskillActivity (3
								// only with an openId), and 4 opens sign-up. Other values do
								// nothing.
								case 3:
									Integer adcivityType = config.getAdcivityType();
									if(adcivityType == null){
										requestKeywordSearch(config.getKeyword());
									}else{
										switch(adcivityType){
										case 1:
											requestActivityDetail(config.getOpenId());
											break;
										case 2:
											startActivity(new Intent(this, SecondskillActivity.class));
											break;
										case 3:
											Integer openId = config.getOpenId();
											if(openId !=null){
											Intent seckillIntent = new Intent(this, SecondskillActivity.class);
											seckillIntent.putExtra("openId", openId);
											startActivity(seckillIntent);
											}
											break;
										case 4:
											openSignUpActivity(config);
											break;
										}
									}									
									break;
								case 4:
									String shareImagePath = config.getEggsValue();
									if(!StringUtils.isEmpty(shareImagePath)){
										// The overlay is shown before the image starts loading on
										// a worker thread.
										loadingLayout.setVisibility(View.VISIBLE);
										loadShareImage(shareImagePath, config);
										}
									break;
								case 5:
									// Type 5 passes eggsValue as product_id without checking it
									// for emptiness.
									String eggsProductId = config.getEggsValue();
									Intent productIntent = new Intent(this, ProductActivity.class);
									productIntent.putExtra("product_id", eggsProductId);
									startActivity(productIntent);
									break;
								}
							}
						}else if(eggsStatus == 3){
							// handleExpiredConfig checks the same flag again, so from here it
							// always shows the expired dialog.
							if(Boolean.TRUE.equals(config.getShowExpiredDialog()))
								handleExpiredConfig(config);
							else if(!StringUtils.isEmpty(config.getKeyword()))
								requestKeywordSearch(config.getKeyword());
						}
					}
				}else{
					if(!StringUtils.isEmpty(config.getKeyword()))
						requestKeywordSearch(config.getKeyword());
				}
			}
			}
	}

	/**
	 * A non-empty cashNum wins and shows the coupon dialog. Otherwise showDialog true shows the
	 * search dialog, false searches the config keyword, and null does nothing.
	 */
	private void handleCashAndDialog(HomeActivityConfig config) {
		String cashNum = config.getCashNum();
		if(!StringUtils.isEmpty(cashNum)){
			showCashCouponDialog(config);
		}else{
			Boolean showDialog = config.getShowDialog();
			if(showDialog !=null){
				if(showDialog){
					showSearchDialog(config);
				}else{
					requestKeywordSearch(config.getKeyword());
				}
			}
		}
	}

	private void requestActivityDetail(Integer openId) {
		// openId is appended to templatesUrl, and SubjectLinkCallback handles the reply.
		HttpManager.get(ApiUrls.templatesUrl+openId, null, new SubjectLinkCallback(this));
			}



	/**
	 * There are three layouts. A null canSearchButton with a share url gives the dismiss and share
	 * buttons. A true canSearchButton with no share url gives the dismiss and continue-search
	 * buttons. Any other combination gives one dismiss button.
	 */
	private void showSearchDialog(HomeActivityConfig activityConfigData) {
        if (messageDialog == null) {
            messageDialog = new CommonDialog(this);
        }
        String dialogMessage = activityConfigData.getDialogMessage();
        // Concatenating with "" turns the message into a string before it is set on the dialog.
        messageDialog.setContent(dialogMessage + "");
        Boolean canSearchButton = activityConfigData.getCanSearchButton();
        if(activityConfigData.getCanSearchButton() == null && activityConfigData.getShareUrl() != null){
        	messageDialog.setLeftButton(new ClearSearchClickListener(this),
					"知道了", 0);
        	messageDialog.setRightButton(new KeywordShareClickListener(this, activityConfigData),
					"告诉好朋友", 0);
        }else if(activityConfigData.getCanSearchButton() != null && activityConfigData.getShareUrl() == null
        		&& activityConfigData.getCanSearchButton()){
        		messageDialog.setLeftButton(new RefreshClickListener2(this), "知道了", 0);
        		messageDialog.setRightButton(new KeywordSearchClickListener(this, activityConfigData), "继续搜索", 0);
        }else{
        	messageDialog.setOneButton(new RetryClickListener2(this), "知道了");
        }
        messageDialog.show();		
	}



	/**
	 * Searches the config keyword when the expired-dialog flag is not TRUE.
	 */
	private void handleExpiredConfig(HomeActivityConfig activityConfigData) {
		if(Boolean.TRUE.equals(activityConfigData.getShowExpiredDialog()))
		showExpiredDialog(activityConfigData );
		else
			requestKeywordSearch(activityConfigData.getKeyword());
		}

	/**
	 * A new dialog is built on each call. A continue-search button is added only when
	 * canSearchButton is TRUE; null or false gives a single dismiss button.
	 */
	private void showExpiredDialog(HomeActivityConfig activityConfigData) {
		CommonDialog expiredDialog = new CommonDialog(this);
		expiredDialog.setContent("(⊙o⊙) 您来晚了一步，本次活动已经结束了。");
		if(Boolean.TRUE.equals(activityConfigData.getCanSearchButton())){
			expiredDialog.setLeftButton(new DialogDismissClickListener3(this, expiredDialog),
	                    "知道了", 0);
			expiredDialog.setRightButton(new KeywordSearchOnClickListener(this, activityConfigData), "继续搜索", 0);
		}else{
			expiredDialog.setOneButton(new DialogCancelClickListener2(
                    this, expiredDialog),
            "知道了");
		}		
		expiredDialog.show();
	}

	/**
	 * The keyword is placed in both share texts, and the app icon resource is decoded as the share
	 * image. The dialog opens at the bottom of the screen.
	 */
	protected void showShareDialog(String shareData, String shareUrl) {
		shareDialog = new ShareDialog2(this,R.style.ListDialog);
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		shareDialog.setMultiShareData("我才不会告诉你们在星光演出APP里搜索【" + shareData + "】就能领现金券呢!",icon, "我才不会告诉你们在星光演出APP里搜索【" + shareData + "】就能领现金券呢!",3, shareUrl);
		shareDialog.showWithGravity(Gravity.BOTTOM);
	}

	/**
	 * The old dialog, bitmap and thread references are dropped before new ones are made. The image
	 * url is cdnBaseUrl followed by eggsValue, and LoadBitmapTask receives the config along with
	 * it.
	 */
	private void loadShareImage(String eggsValue, HomeActivityConfig activityConfigData) {
		if ( eggsDialog != null) {
			eggsDialog = null;
		}
		if ( shareOptionsDialog != null) {
			shareOptionsDialog = null;
		}
		if ( icon != null) {
			icon = null;
		}
		if ( loadThread != null) {
			loadThread = null;
		}
		shareOptionsDialog = new ShareDialog(this);
		// Cancelling the share panel is handled by ShowPanelClickListener.
		shareOptionsDialog.setCancelClickListener(new ShowPanelClickListener(this));
		String url = ApiUrls.cdnBaseUrl + eggsValue;
		// the image is fetched off the UI thread
		loadThread = new Thread( new LoadBitmapTask(this,url, activityConfigData));
		loadThread.start();		
		}



	/**
	 * The message dialog is reused with the cash amount, and its right button shares the keyword.
	 */
	private void showCashCouponDialog(HomeActivityConfig activityConfigData) {
		if (messageDialog == null) {
            messageDialog = new CommonDialog(this);
        }
        messageDialog.setContent("恭喜你获得" + activityConfigData.getCashNum() + "元现金券一张");
        messageDialog.setLeftButton(new ShareCancelClickListener(this), "收下了",0);
        messageDialog.setRightButton(new ShareKeywordClickListener(this, activityConfigData), "告诉好朋友", 0);
		messageDialog.show();			
	}


	/**
	 * A new dialog is built on each call. Its right button goes to LoginCheckClickListener, with
	 * the dialog passed in.
	 */
	private void showLoginDialog(String noLoginMessage) {
		CommonDialog loginDialog = new CommonDialog(this);
		loginDialog.setContent(noLoginMessage);
		loginDialog.setLeftButton(new DialogDismissListener3(this,
				loginDialog), "取消", 0);
		loginDialog
				.setRightButton(new LoginCheckClickListener(this, loginDialog), "去登录", 0);
		loginDialog.show();		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * openId is sent as a string extra with showStatus 1. A null openId starts nothing.
	 */
	private void openSignUpActivity(HomeActivityConfig activityConfigData) {
		Integer openId = activityConfigData.getOpenId();
		if(openId != null){
			Intent signUpIntent = new Intent(this, SignUpActivity.class);
			signUpIntent.putExtra("activityId", openId+"");
			signUpIntent.putExtra("showStatus", 1);
			startActivity(signUpIntent);
		}
		
	}


	/**
	 * The task is scheduled with zero delay on a new java.util.Timer, so it runs on that timer's
	 * own thread, not the UI thread. Each call creates another timer.
	 */
	final void showKeyboardDelayed() {
		Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask4(this), 0L);
	}
}
