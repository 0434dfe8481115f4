/*
 * Collects a name, certificate type and number for each ticket holder before an order is placed.
 * onCreate reads the order parameters from the intent, and requestIdCardInfo posts them to the
 * order-calculation URL with an IdCardCallback. showIdCardInfo, given an OrderConfig, stores how
 * many certificates are needed and which types are allowed; refreshCardViews then builds one input
 * row per certificate. The Next button validates every row and rejects duplicate numbers, then
 * verifyCard sends one validation request per card to a SequentialSubmitCallback that shares the
 * idCards list and submitting flag. goToSubmitOrder forwards the same order parameters to
 * SubmitOrderNewActivity, and getInstance exposes the running page.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.adapter.CertTypeAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.ApiVersion;
import com.caltevex.ticketapp.model.CardInfo;
import com.caltevex.ticketapp.model.OrderConfig;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class IdCardActivity extends BaseActivity implements View.OnClickListener {
	private EditText cardNoEdit;
	private LinearLayout idContainer;
	private ListView listView;
	TextView noDataView;
	RelativeLayout loadingLayout;
	/**
	 * Set to each new page in onCreate and returned by getInstance.
	 */
	private static IdCardActivity instance;
	private boolean isSpecialEticket;

	/**
	 * Set by setCards; refreshCardViews copies card i into row i, so rows beyond the list stay
	 * empty and extra cards are ignored.
	 */
	private List<CardInfo> preFilledCards = null;
	// 是否对实名制者的姓名进行输入校验
	private boolean nameCheckEnabled = true;
	/**
	 * Type codes as received, tested by substring: "10" enables the ID-card option and "20" the
	 * passport option.
	 */
	private String allowCardType;
	/**
	 * Number of rows refreshCardViews builds; zero builds none.
	 */
	private int needIdCardNum;
	private TextView messageText;
	/**
	 * The rows currently in idContainer, in screen order; the Next handler reads them by index.
	 */
	private List<RelativeLayout> cardLayouts = new ArrayList<RelativeLayout>();
	private CertTypeAdapter cardTypeAdapter;
	// 传递过来的产品Id
	private int productId;
	// 产品场次ID
	private int productPlayId;
	// 票数量
	private int orderNums;
	// 是否投保
	private int insured;
	// 返回后本页的记忆值
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private String prefsName = "return";
	private String prefsKey = "key_return";
	OrderConfig idCardInfo;
	/**
	 * Read by the Next handler for each row: a nonzero code stops submission and shows errorHint
	 * after the row number.
	 */
	private int errorCode = 0;
	String errorHint;
	// 真实姓名
	String trueNames;
	private int buyType;
	private String maskId;
	private String maskPasswordId;
	private String maskPasswordInfos;
	private String shiMingInfo;
	private ProductDetail tProducts;
	private ApiVersion.VersionType version;

	private String onlineSeatResults = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_id_card);
		instance = this;
		// 设置记忆值
		preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
		editor = preferences.edit();

		if (getIntent() != null) {
			// These keys must match the ones the caller used, and goToSubmitOrder sends the same
			// keys on; the product id defaults to -1 and the other numbers to 0.
			productId = getIntent().getIntExtra("ProuctId", -1);
			productPlayId = getIntent().getIntExtra("ProuctPlayId", 0);
			insured = getIntent().getIntExtra("Insured", 0);
			orderNums = getIntent().getIntExtra("OrderNums", 0);
			buyType = getIntent().getIntExtra("buyType", -1);
			maskPasswordId = getIntent().getExtras().getString("maskpasswordid");
			shiMingInfo = getIntent().getExtras().getString("ShiMingInfo");

			maskId = getIntent().getExtras().getString("maskid");
			maskPasswordInfos = getIntent().getExtras().getString("maskPasswordInfos");
			isSpecialEticket = getIntent().getBooleanExtra("speciatEticket", false);
			tProducts = (ProductDetail) getIntent().getExtras().getSerializable("Tproducts");
			onlineSeatResults = getIntent().getStringExtra("onlineseat_results");
			version = (ApiVersion.VersionType) getIntent().getSerializableExtra("enum_version");
		}
		messageText = (TextView) findViewById(R.id.tv_message);
		noDataView = (TextView) findViewById(R.id.nodata);
		idContainer = (LinearLayout) findViewById(R.id.ll_id);

		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

		idContainer = (LinearLayout) findViewById(R.id.ll_id);
		listView = (ListView) findViewById(R.id.list_id);
		// 添加证件
		findViewById(R.id.ll_add_card).setOnClickListener(this);
		// 下一步
		findViewById(R.id.bt_next).setOnClickListener(this);
		// 返回
		((TextView) findViewById(R.id.titleLeft)).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("证件信息填写");

		// The loading overlay shown here is hidden only in showIdCardInfo.
		requestIdCardInfo();
	}

	// 请求证件信息
	private void requestIdCardInfo() {
		loadingLayout.setVisibility(View.VISIBLE);
		// 获取初始化数据
		RequestParams params = new RequestParams();
		// Numbers are sent as decimal strings and address_id is always "0"; version is
		// dereferenced, so the enum_version extra must have been supplied.
		params.addBodyParameter("product_id", productId + "");
		params.addBodyParameter("product_play_id", productPlayId + "");
		params.addBodyParameter("num", orderNums + "");
		params.addBodyParameter("address_id", "0");
		params.addBodyParameter("results", onlineSeatResults);
		params.addBodyParameter("buyButtonType", buyType + "");
		params.addBodyParameter("version", version.getCode() + "");
		HttpManager.post(ApiUrls.calculateOrderUrl, params, new IdCardCallback(this));
	}

	void showIdCardInfo(OrderConfig orderConfig) {
		// A null config returns before the overlay is hidden, so the loading view stays on screen.
		if (orderConfig == null) {
			return;
		}
		if (orderConfig.getPaperworktitle() != null) {
			messageText.setText(orderConfig.getPaperworktitle());
		}

		needIdCardNum = orderConfig.getNeedIdCardNum();
		allowCardType = orderConfig.getAllowCardType();

		// refreshCardViews reads allowCardType and needIdCardNum, so both must be set before it
		// runs.
		refreshCardViews();
		loadingLayout.setVisibility(View.GONE);
	}

	// 顺序检查证件
	int submitIndex = 0;
	/**
	 * Blocks a new round of checks while one is in flight; submitIndex above is reset to 0 at the
	 * start of each round.
	 */
	boolean submitting = false;
	int defaultCount = 1;

	/**
	 * cardNo arrives as the type code and number joined by ^; the callback receives the whole list
	 * and this card's index.
	 */
	private void verifyCard(String cardNo, int index, List<CardInfo> idCards) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("productId", productId + "");
		params.addBodyParameter("idCards", cardNo);
		HttpManager.post(ApiUrls.validateIdCardUrl, params, new SequentialSubmitCallback(this, idCards, index));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 3 rebuilds the rows from whatever setCards stored, when a choice was made. For code
		// 2, any result other than RESULT_OK closes this page with RESULT_OK.
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK) {
				// 点击添加证件返回修改完毕后,重新请求订单信息
				requestIdCardInfo();
			} else {
				setResult(RESULT_OK);
				finish();
			}
			break;

		case 3:
			// 已从证件选择页面跳转回来
			if (resultCode == RESULT_OK) refreshCardViews();
			break;

		default:
			break;
		}
	}

	/**
	 * 设置可选联系人
	 * 
	 * @param cards
	 */
	public void setCards(List<CardInfo> cards) {
		// Only stores the list; the rows change when refreshCardViews next runs, as it does on a
		// result with code 3.
		this.preFilledCards = cards;
	}

	// 刷新证件界面
	@SuppressWarnings("deprecation")
	private void refreshCardViews() {
		// Old rows are removed first so repeated calls do not stack rows.
		for (int i = 0; i < cardLayouts.size(); i++) {
			idContainer.removeView(cardLayouts.get(i));
		}
		cardLayouts.clear();
		cardLayouts = new ArrayList<RelativeLayout>();

		// Example: "10,20" offers both types, with the ID card at spinner position 0; "10" offers
		// only the ID card; any value without "10", such as "20", offers only the passport and
		// turns off the name checks used by later submits.
		String[] idCardOnly = { "身份证" };
		String[] passportOnly = { "护照" };
		String[] idCardAndPassport = { "身份证", "护照" };
		// 如果允许的证件类型中同时包含10及20
		if (allowCardType.contains("10") && allowCardType.contains("20")) {
			cardTypeAdapter = new CertTypeAdapter(this, idCardAndPassport);
		} else {
			if (allowCardType.contains("10")) {
				cardTypeAdapter = new CertTypeAdapter(this, idCardOnly);
			} else {
				nameCheckEnabled = false;
				cardTypeAdapter = new CertTypeAdapter(this, passportOnly);
			}
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout relative = null;
		for (int i = 0; i < needIdCardNum; i++) {
			relative = (RelativeLayout) inflater.inflate(R.layout.id_card, null);
			cardLayouts.add(relative);
			// Row ids run from 0 to needIdCardNum - 1.
			relative.setId(i);
			// 设置证件类型
			Spinner cardTypeSpinner = (Spinner) relative.findViewById(R.id.spinnerCityStatic);
			cardTypeSpinner.setAdapter(cardTypeAdapter);
			// After the loop this field refers to the last row's number box; edCardNo below is the
			// same view.
			cardNoEdit = (EditText) relative.findViewById(R.id.text);
			cardNoEdit.setOnClickListener(this);
			cardNoEdit.addTextChangedListener(new InputTextWatcher(this));
			cardNoEdit.setOnFocusChangeListener(new FocusChangeListener(this));
			// 如果有可填充的证件,预先填入
			EditText nameEdit = ((EditText) relative.findViewById(R.id.text_name));
			EditText edCardNo = ((EditText) relative.findViewById(R.id.text));
			if (preFilledCards != null && preFilledCards.size() > i) {
				nameEdit.setText(preFilledCards.get(i).getUserName());
				edCardNo.setText(preFilledCards.get(i).getCardNo());
			}
			// 添加到根节点
			idContainer.addView(relative);
		}
	}

	List<CardInfo> idCards = new ArrayList<CardInfo>();

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Also closes the order page if one is live, then returns RESULT_OK.
		case R.id.titleLeft:
			if (SubmitOrderNewActivity.getInstance() != null) {
				SubmitOrderNewActivity.getInstance().finish();
			}
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.ll_add_card:
			// Request code 3 brings the result back to the row-rebuild case in onActivityResult.
			Intent intent = new Intent(this, CardIDListActivity.class);
			intent.putExtra("needCardNum", needIdCardNum);
			intent.putExtra("AddCard", true);

			startActivityForResult(intent, 3);

			break;
		case R.id.bt_next:
			// While the checks are out, their callbacks still read the list cleared below.
			if (submitting) break;
			idCards.clear();
			idCards = new ArrayList<CardInfo>();
			// Rows are checked in order; the first failure shows a toast with the 1-based row
			// number and returns, so nothing is sent.
			for (int i = 0; i < cardLayouts.size(); i++) {
				String userName;
				String cardNo;
				// 获取姓名
				EditText edName = (EditText) cardLayouts.get(i).findViewById(R.id.text_name);
				// 获取证件号
				EditText cardNoInput = (EditText) cardLayouts.get(i).findViewById(R.id.text);
				// 获取证件类型
				Spinner typeSpinner = (Spinner) cardLayouts.get(i).findViewById(R.id.spinnerCityStatic);
				// 判断选择的是哪一个
				int typeIndex = typeSpinner.getSelectedItemPosition();
				// 判断非法
				userName = edName.getText().toString();
				cardNo = cardNoInput.getText().toString();
				// Every row first needs a non-empty name without symbols. At spinner position 0
				// with name checks on, the ID-card rules follow: no letters or digits, 2 to 10
				// characters, a non-empty number that passes ValidateUtils.isIdCard, and no
				// pending error code. Any other row is treated as a passport and needs 2 to 20
				// characters, a non-empty number and no error code.
				if (TextUtils.isEmpty(userName)) {
					ToastUtil.showToast("您输入的第" + (i + 1) + "个姓名输入为空");
					return;
				}
				if (!StringUtils.hasNoSymbols(userName)) {
					ToastUtil.showToast("您输入的第" + (i + 1) + "个姓名包含非法字符");
					return;
				}
				// 选择身份证
				if (typeIndex == 0 && nameCheckEnabled) {
					// 判断中文姓名
					if (!StringUtils.hasNoAlphanumerics(userName)) {
						ToastUtil.showToast("您输入的第" + (i + 1) + "个姓名应该输入中文名称");
						return;
					}
					if (userName.length() < 2 || userName.length() > 10) {
						ToastUtil.showToast("您输入的第" + (i + 1) + "个姓名请填写在2-10位");
						return;
					}
					if (TextUtils.isEmpty(cardNo)) {
						ToastUtil.showToast("您输入的第" + (i + 1) + "个身份证为空");
						return;
					}
					if (!ValidateUtils.isIdCard(cardNo)) {
						ToastUtil.showToast("您输入的第" + (i + 1) + "个身份证格式输入错误");
						return;
					}
					if (this.errorCode != 0) {
						ToastUtil.showLongToast("您输入的第" + (i + 1) + "个" + this.errorHint);
						return;
					}
				} else {
					if (userName.length() < 2 || userName.length() > 20) {
						ToastUtil.showToast("您输入的第" + (i + 1) + "个姓名请填写在2-20位之间");
						return;
					}
					if (TextUtils.isEmpty(cardNo)) {
						ToastUtil.showToast("您输入的第" + (i + 1) + "个护照为空");
						return;
					}
					if (this.errorCode != 0) {
						ToastUtil.showLongToast("您输入的第" + (i + 1) + "个" + this.errorHint);
						return;
					}
				}
				CardInfo cardInfo = new CardInfo();
				cardInfo.setUserName(userName);
				cardInfo.setCardNo(cardNo);
				// Example: with both types allowed, position 1 gives "20"; with only "10" allowed,
				// position 0 gives "10"; in the passport-only list, position 0 gives "20" because
				// name checks are off.
				if (allowCardType.contains("10") && allowCardType.contains("20")) {
					if (typeIndex == 0) {
						cardInfo.setType("10");
					} else {
						cardInfo.setType("20");
					}
				} else {
					if (typeIndex == 0 && nameCheckEnabled) {
						cardInfo.setType("10");
					} else {
						cardInfo.setType("20");
					}
				}
				idCards.add(cardInfo);
			}
			// Each pair is compared once. Numbers match ignoring case, and only within the same
			// type, so an ID card and a passport with the same number both pass.
			for (int i = 0; i < idCards.size(); i++) {
				CardInfo cardInfoi = idCards.get(i);
				for (int j = i + 1; j < idCards.size(); j++) {
					CardInfo cardInfoj = idCards.get(j);
					if (cardInfoi.getType().equals("10") && cardInfoj.getType().equals("10")) {
						if (cardInfoi.getCardNo().toUpperCase().equals(cardInfoj.getCardNo().toUpperCase())) {
							ToastUtil.showToast("身份证号有重复 请检查!");
							return;
						}
					} else if (cardInfoi.getType().equals("20") && cardInfoj.getType().equals("20")) {
						if (cardInfoi.getCardNo().toUpperCase().equals(cardInfoj.getCardNo().toUpperCase())) {
							ToastUtil.showToast("护照有重复 请检查!");
							return;
						}
					}
				}
			}
			// 判断提交
			if (!submitting) {
				// 重置索引
				submitIndex = 0;
				// 遍历身份并发送请求
				int size = idCards.size();
				// Every request is posted from this one loop, each with its index and the shared
				// idCards list. The flag stays set until SequentialSubmitCallback hears a failure or
				// the last success, so a second tap meanwhile sends nothing. An empty list sends
				// nothing.
				for (int i = 0; i < size; i++) {
					submitting = true;
					if (idCards.get(i).getType().equals("10")) {
						// The type code and number are joined with ^ into the single idCards value
						// sent.
						verifyCard("10^" + idCards.get(i).getCardNo(), i, idCards);
					} else {
						verifyCard("20^" + idCards.get(i).getCardNo(), i, idCards);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将订单信息带到提交订单页
	 */
	final void goToSubmitOrder() {
		// Carries the order parameters under the same keys onCreate read, plus trueNames and the
		// product detail in a bundle.
		Intent intent = new Intent(IdCardActivity.this, SubmitOrderNewActivity.class);
		intent.putExtra("ShiMing", true);
		intent.putExtra("ProuctId", productId);
		intent.putExtra("ProuctPlayId", productPlayId);
		intent.putExtra("OrderNums", orderNums);
		intent.putExtra("buyType", buyType);
		intent.putExtra("maskpasswordid", maskPasswordId);
		intent.putExtra("maskid", maskId);
		intent.putExtra("maskPasswordInfos", maskPasswordInfos);
		intent.putExtra("onlineseat_results", onlineSeatResults);
		intent.putExtra("enum_version", version);
		Bundle bundle = new Bundle();
		bundle.putSerializable("trueNames", trueNames);
		bundle.putSerializable("Tproducts", tProducts);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public static IdCardActivity getInstance() {
		return instance;
	}

	// 返回键实现
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same as the title back button; the event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (SubmitOrderNewActivity.getInstance() != null) {
				SubmitOrderNewActivity.getInstance().finish();
			}
			setResult(RESULT_OK);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}
}
