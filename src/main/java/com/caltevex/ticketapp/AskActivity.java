/*
 * Lists questions about one product and lets the user post a new one. The product id comes from
 * the "ProductID" extra, or 0 if it is absent. initViews wires the title bar, focuses the input
 * with the soft keyboard, attaches AskAdapter to the pull-to-refresh list and starts the first
 * load. loadQuestions requests page pageNo with ten items and passes this activity to
 * AskListCallback; the load-more and refresh listeners also get this activity. submitQuestion
 * posts the text through AskSubmitCallback, and an AskSubmitDialogListener is registered with
 * setChoiceListener.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.AskAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.BaseRequest;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

/**
 * 提问列表
 */
public class AskActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	PullRefreshAndLoadMoreListView questionListView;
	AskAdapter adapter = null;
	BaseRequest askRequest = new BaseRequest();
	int productId;
	/**
	 * Starts at 1; loadQuestions sends the current value as page_no without changing it. It is
	 * package-private, so classes that are given this activity can reach it.
	 */
	int pageNo = 1;
	EditText inputText;
	RelativeLayout loadingLayout;
	TextView noDataText;
	ImageView noOnlineDataImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask);
		context = this;
		productId = getIntent().getIntExtra("ProductID", 0);
		initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.AskActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.AskActivity");
	}


	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(AskActivity.this);
		findViewById(R.id.tv_ask).setOnClickListener(AskActivity.this);
		((TextView) findViewById(R.id.titleText)).setText("在线问答");
		questionListView = (PullRefreshAndLoadMoreListView) this.findViewById(R.id.asklist);
		inputText = (EditText)this.findViewById(R.id.txtAsk);
		inputText.setFocusable(true);
		inputText.setFocusableInTouchMode(true);
		inputText.requestFocus();
		// Opens the keyboard on the focused question field as the screen appears.
		InputMethodManager inputManager = 
				(InputMethodManager)inputText.getContext().getSystemService(AskActivity.this.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(inputText, 0);
		loadingLayout = (RelativeLayout)this.findViewById(R.id.rl_loading);
		noDataText = (TextView)this.findViewById(R.id.nodata);
		noDataText.setOnClickListener(this);
		questionListView.setOnLoadMoreListener(new AskLoadMoreListener(this));
		questionListView.setOnRefreshListener(new AskRefreshListener(this));
		noOnlineDataImage = (ImageView) findViewById(R.id.iv_no_online_data);
		adapter = new AskAdapter();
		questionListView.setAdapter(adapter);
		loadInitialData();
		setChoiceListener(new AskSubmitDialogListener(this));
	}
	/**
	 * 初次加载数据
	 */
	private void loadInitialData() {
		// When online, the loading overlay is shown and the request is sent. When offline, a toast
		// appears along with the no-data text, and tapping that text retries through onClick.
		boolean isNetworkConnected = NetworkUtil.isNetworkConnected(this);
		if (isNetworkConnected) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadQuestions();
		} else {
			ToastUtil.show(R.string.checknetwork);
			noDataText.setVisibility(View.VISIBLE);
		}
	}
	
	final void loadQuestions() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// For example, productId 12 with pageNo 2 sends productId=12, page_size=10 and page_no=2
		// as query parameters.
		params.addQueryStringParameter("productId", (productId + ""));
		params.addQueryStringParameter("page_size", "10");
		params.addQueryStringParameter("page_no", (pageNo + ""));
		HttpManager.get(ApiUrls.askUrl, params, new AskListCallback(AskActivity.this));
	}
	
	final void submitQuestion() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("productId", (productId + ""));
		// The text is sent as typed, untrimmed; onClick rejects only an empty string, so a
		// question made of spaces alone is still posted.
		params.addBodyParameter("ask", inputText.getText().toString());
		HttpManager.postWithDialog(this,
				ApiUrls.askAddUrl,
				params,
				new AskSubmitCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
		    onBackPressed();
			break;
		case R.id.tv_ask:
			boolean onlineStatus = NetworkUtil.isNetworkConnected(this);
			if(onlineStatus){
				String question = inputText.getText().toString();
				if(!TextUtils.isEmpty(question))
			       submitQuestion();
			    else
			    	ToastUtil.show("请输入要提问的问题");
			}else {
				 ToastUtil.show(R.string.checknetwork);
			}
		    break;
		case R.id.nodata:
			 // Hides the message before retrying; if the device is still offline, loadInitialData
			 // shows it again.
			 noDataText.setVisibility(View.GONE);
			 loadInitialData();
			break;
		default:
			break;
				
		}
	}
}
