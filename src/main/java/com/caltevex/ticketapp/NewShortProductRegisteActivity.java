/*
 * Shows one shortage registration for a product and lets the user fill in a contact phone and a
 * note. It then creates, updates or deletes the record through HTTP GET requests. The "action"
 * extra picks the mode: 0 builds a new record from separate product extras, and any other value
 * edits a ShortProduct passed in serialized. Both inputs start read-only. The first press of the
 * edit button unlocks them; a later press checks the phone and the network, then sends the create
 * or update request. Delete opens a confirmation dialog that gets this activity as its click
 * listener. Umeng calls track the page and button events.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.ShortProduct;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

public class NewShortProductRegisteActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleLeft)
	private TextView backView;
	@ViewInject(R.id.titleText)
	private TextView titleView;

	@ViewInject(R.id.tv_product_name)
	private TextView productNameView;
	@ViewInject(R.id.tv_product_session)
	private TextView productSessionView;
	@ViewInject(R.id.tv_product_price)
	private TextView productPriceView;
	@ViewInject(R.id.tv_count)
	private TextView countView;
	@ViewInject(R.id.et_phone)
	EditText phoneInput;
	@ViewInject(R.id.et_postscript)
	EditText postscriptInput;
	@ViewInject(R.id.tv_edit)
	TextView editButton;
	@ViewInject(R.id.tv_delete)
	private TextView deleteButton;
	@ViewInject(R.id.view_bottom)
	private ImageView bottomImage;

	/**
	 * Server id of an existing record, taken from the ShortProduct; it stays 0 in create mode,
	 * where it is never sent.
	 */
	private int recordId;
	private int productId;
	private int productPlayId;
	private String productName;
	private String productSession;
	private String productPrice;

	// 存储产品的数量
	private int productNum = 1;

	int editState = 1; // 1为不可编辑状态，0为可编辑状态

	private AlertDialog deleteDialog;
	private AlertDialog successDialog;
	/**
	 * 0 means create, any other value means edit. It picks both where the shown data comes from
	 * and which request a save sends.
	 */
	private int action;
	private int deleteStatus = 0;
	private int status = 0;
	private ShortProduct shortProductItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_shortproduct_registe);
		// Fills the @ViewInject fields. It must run after setContentView and before initViews,
		// which uses them all.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {

		backView.setOnClickListener(this);
		titleView.setText(R.string.text_short_product);
		editButton = (TextView) findViewById(R.id.tv_edit);
		deleteButton = (TextView) findViewById(R.id.tv_delete);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		bottomImage.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(this),
				BitmapFactory.decodeResource(getResources(), R.drawable.product_item_small_icon)));
		// Both inputs start locked, which matches editState 1, until the edit button unlocks them.
		setEditDisabled(phoneInput);
		setEditDisabled(postscriptInput);

		Intent intent = getIntent();
		action = intent.getIntExtra("action", 0);
		// The logged-in user's phone is only a default; in edit mode the record's own phone
		// replaces it below.
		UserInfo user = UserSession.getUser();
		if (user != null) {
			phoneInput.setText(user.getPhone());
		}
		if (action == 0) {
			productId = intent.getIntExtra("ProuctId", 0);
			productName = intent.getStringExtra("product_name");
			productPlayId = intent.getIntExtra("product_play_id", 0);
			productSession = intent.getStringExtra("product_session");
			productPrice = intent.getStringExtra("product_price");
			// "product_num" must be a decimal string: Integer.parseInt throws
			// NumberFormatException for null or text such as "2a".
			productNum = Integer.parseInt(intent.getStringExtra("product_num"));

		} else { // 获取列表中带过来的对象
			// In edit mode the "shortproductitem" extra must be present, because every shown
			// value, the record id and the status fields come from it.
			shortProductItem = (ShortProduct) intent.getSerializableExtra("shortproductitem");
			recordId = shortProductItem.getShortagerecordId();
			productName = shortProductItem.getProductName();
			productSession = shortProductItem.getMatch();
			productPrice = String.valueOf(shortProductItem.getPrice());
			productNum = shortProductItem.getNum();

			String postscript = shortProductItem.getInfo();
			// A null or empty note is shown as an empty field.
			postscriptInput.setText(TextUtils.isEmpty(postscript) ? "" : postscript);
			phoneInput.setText(shortProductItem.getPhone());

			deleteStatus = shortProductItem.getDeleteStatus();
			status = shortProductItem.getStatus();
			if (deleteStatus != 1 && status != 3
					&& status == 2) {
			}
		}

		setChoiceListener(new NewShortProductDialogListener(this));

		productNameView.setText(productName);
		productSessionView.setText(productSession);
		productPriceView.setText(productPrice);
		countView.setText(String.valueOf(productNum));
	}

	/**
	 * Same phone check, network check and create/update choice as a later press of the edit
	 * button, but it logs no analytics event and leaves editState as it is.
	 */
	final void submitIfValid() {
		if (validatePhone()) {
			if (!NetworkUtil.isNetworkConnected(this)) {
				ToastUtil.showToast(R.string.checknetwork);
				return;
			}
			if (action == 0) {
				createShortProduct();
			} else {
				updateShortProduct();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft: {
			finish();
			break;
		}
		case R.id.tv_edit: { // 点击编辑按钮

			// The first press switches the button text to 保存 and unlocks both inputs. Nothing here
			// sets editState back to 1, so each later press checks and sends again rather than
			// locking the fields.
			if (editState == 1) { // 可以编辑
				MobclickAgent.onEvent(this, "quehuodengji_bianji"); // 友盟统计
				editButton.setText("保存");
				setEditEnabled(phoneInput);
				setEditEnabled(postscriptInput);
				editState = 0;
			} else if (editState == 0) {
				if (validatePhone()) {
					if (!NetworkUtil.isNetworkConnected(this)) {
						ToastUtil.showToast(R.string.checknetwork);
						return;
					} else {
						MobclickAgent.onEvent(this, "quehuodengji_baocun"); // 友盟统计
						if (action == 0) {
							createShortProduct();
						} else {
							updateShortProduct();
						}
					}
				}
			}
			break;
		}
		case R.id.tv_delete: { // 点击 删除
			// The dialog is kept in a field so the OK branch below can dismiss it.
			deleteDialog = DialogUtils.showConfirmDialog(this, getString(R.string.text_message_delete_short_product), this);
			break;
		}
		case R.id.tv_dialog_ok: { // 点击“确定”删除

			// The reference is cleared after dismissing, so a second OK click skips the dismiss
			// and goes straight to the network check and delete.
			if (deleteDialog != null) {
				deleteDialog.dismiss();
				deleteDialog = null;
			}
			if (!NetworkUtil.isNetworkConnected(this)) {
				ToastUtil.showToast(R.string.checknetwork);
				return;
			}
			MobclickAgent.onEvent(this, "quehuodengji_shanchu"); // 友盟统计
			deleteShortProduct();
			break;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.ShortProductRegisteActivity"); // 友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.ShortProductRegisteActivity"); // 友盟统计
	}

	/**
	 * "num" comes from the count label's text rather than productNum, so the request sends
	 * whatever countView shows, for example "2". Phone and note are sent untrimmed.
	 */
	private void createShortProduct() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("productId", String.valueOf(productId));
		params.addQueryStringParameter("productPlayId", String.valueOf(productPlayId));
		params.addQueryStringParameter("num", countView.getText().toString());
		params.addQueryStringParameter("telphone", phoneInput.getText().toString());
		params.addQueryStringParameter("info", postscriptInput.getText().toString());

		HttpManager.getWithDialog(this, ApiUrls.shortProductRegistrationUrl, params,
				new NewShortProductResponseListener(this));
	}

	/**
	 * The record is identified by shortagerecordId alone; product ids are not sent, so only the
	 * count, phone and note go to the server.
	 */
	private void updateShortProduct() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("shortagerecordId", String.valueOf(recordId));
		params.addQueryStringParameter("num", countView.getText().toString());
		params.addQueryStringParameter("telphone", phoneInput.getText().toString());
		params.addQueryStringParameter("info", postscriptInput.getText().toString());

		HttpManager.getWithDialog(this, ApiUrls.shortProductRegistrationAltUrl, params,
				new ShortProductRegisterCallback(this));
	}

	/**
	 * The record id travels under the name "shortagerId", unlike the "shortagerecordId" used for
	 * update.
	 */
	private void deleteShortProduct() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("shortagerId", String.valueOf(recordId));
		HttpManager.getWithDialog(this, ApiUrls.deleteShortProductUrl, params,
				new ShortProductDeleteCallback(this));
	}

	final void showRegisterSuccessDialog() {
		successDialog = DialogUtils.showAlertDialog(this, getString(R.string.text_message_regist_success),
				getString(R.string.text_button_know), 0, this);
	}

	/**
	 * Emptiness is checked first, so an empty field shows the empty-phone message rather than the
	 * format error. The result is true only when isValidPhone accepts the untrimmed text.
	 */
	private boolean validatePhone() {
		boolean result = false;
		if (TextUtils.isEmpty(phoneInput.getText().toString())) {
			ToastUtil.showToast(R.string.text_empty_phone);
		} else if (!ValidateUtils.isValidPhone(phoneInput.getText().toString())) {
			ToastUtil.showToast(R.string.text_phone_number_error);
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 设置TextView为不可编辑状态
	 */
	public static void setEditDisabled(TextView view) {
		// Views that are not EditText are left unchanged. With both focus flags off, a tap can
		// neither focus the field nor bring up the keyboard, and the hidden cursor shows no caret.
		if (view instanceof EditText) {
			view.setCursorVisible(false);
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		}
	}

	/**
	 * 设置TextView为可编辑状态
	 */
	public static void setEditEnabled(TextView view) {
		// Restores what setEditDisabled turns off, so calling the two in turn toggles the same
		// view between locked and editable.
		if (view instanceof EditText) {
			view.setCursorVisible(true);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
		}
	}
}
