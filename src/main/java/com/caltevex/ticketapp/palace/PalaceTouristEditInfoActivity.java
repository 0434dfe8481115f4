/*
 * Lets the user edit one tourist's name, ID number and ID type, removes that tourist's ID, or
 * shares the ticket page. The Tourist arrives as the "entity" extra along with a date and an entry
 * type, and it is filled into the fields. Saving validates the name and ID against the type shown
 * on the label and, only if both pass, asks the server to check the ID for that date. Deleting
 * sends the tourist back with result code 2 and a null ID.
 */
package com.caltevex.ticketapp.palace;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.ShareDialog2;

public class PalaceTouristEditInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private Context context;
	private TextView titleView;
	private TextView backView;
	private ImageView shareView;
	private EditText nameInput;
	private EditText idInput;
	private TextView cardTypeText;
	private RelativeLayout cardTypeLayout;
	TextView cardTypeLabel;
	/**
	 * Taken from the "entity" extra and changed in place by the edit steps, so a failed check can
	 * still leave fields already updated.
	 */
	private Tourist visitor;
	private String date;
	private TextView deleteView;
	private TextView restoreView;
	/**
	 * nameError and idError keep their values between saves; submitEdit only calls the server when
	 * both are false.
	 */
	private boolean nameError;
	private boolean idError;
	ImageView errorIcon;
	/**
	 * The "type" extra, 0 when it is missing; it is sent as the third part of icNum.
	 */
	int entryType;

	private ShareDialog2 shareDialog;
	private Bitmap shareBitmap;
	private String shareTitle = "去故宫，用星程";
	private String shareContent = "不想淹没在故宫售票处的人海里？用星程APP购票轻松又便捷！小伙伴们都在用，就差你了。";
	private String shareUrl = "http://m.tickets.example/zhuanti/gugong/index.html";

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance.
	 */
	private static PalaceTouristEditInfoActivity instance = null;

	public static PalaceTouristEditInfoActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_palace_tourist_edit);

		context = this;
		instance = this;

		readIntent();
		initViews();
		showVisitorInfo();
		bindClickListeners();

		setLoginTimeOutListener(new TouristEditDialogListener(this));
	}

	/**
	 * getIntent() is checked for null, but the extras are not, so a missing "entity" leaves
	 * visitor null for showVisitorInfo.
	 */
	private void readIntent() {
		if (getIntent() != null) {
			visitor = (Tourist) getIntent()
					.getSerializableExtra("entity");
			date = getIntent().getStringExtra("date");
			entryType = getIntent().getIntExtra("type", 0);
		}
	}

	@SuppressLint("CutPasteId")
	private void initViews() {
		shareBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ic_palace_share);
		backView = (TextView) findViewById(R.id.tv_palace_title_back);
		titleView = (TextView) findViewById(R.id.text_title_palace);
		shareView = (ImageView) findViewById(R.id.img_palace_introduce_share);
		errorIcon = (ImageView) findViewById(R.id.palace_error);
		nameInput = (EditText) findViewById(R.id.edit_palace_name);
		idInput = (EditText) findViewById(R.id.edit_palace_id);
		cardTypeText = (TextView) findViewById(R.id.tv_card_type);
		cardTypeLayout = (RelativeLayout) findViewById(R.id.lLayout_select_type);
		cardTypeLabel = (TextView) findViewById(R.id.tv_card_type);
		deleteView = (TextView) findViewById(R.id.tv_palace_edit_del);
		restoreView = (TextView) findViewById(R.id.tv_palace_edit_restore);
	}

	private void bindClickListeners() {
		backView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		restoreView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		cardTypeLayout.setOnClickListener(this);
	}

	/**
	 * ID type 1 and 2 set the matching label text; any other value leaves the layout's default
	 * text on the label, which submitEdit then uses to choose the validation.
	 */
	private void showVisitorInfo() {
		titleView.setText("编辑游客信息");
		nameInput.setText(visitor.getName());
		idInput.setText(visitor.getID());

		if (visitor.getIdType() == 1) {
			cardTypeText.setText("二代身份证");
		} else if (visitor.getIdType() == 2) {
			cardTypeText.setText("护照/港澳台身份证");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_palace_edit_del:
			MobclickAgent.onEvent(context, "gugong_edit_del");
			// Deleting means returning the tourist with a null ID, so the caller can tell it was
			// removed.
			visitor.setID(null);
			returnResult();
			break;
		case R.id.tv_palace_edit_restore:
			MobclickAgent.onEvent(context, "gugong_edit_keep");
			submitEdit();
			break;
		case R.id.lLayout_select_type:
			MobclickAgent.onEvent(context, "gugong_edit_type");
			showCardTypeDialog();
			break;
		case R.id.tv_palace_title_back:
			MobclickAgent.onEvent(context, "gugong_back");
			finish();
			break;
		case R.id.img_palace_introduce_share:
			MobclickAgent.onEvent(context, "gugong_share");
			if (shareDialog == null) {
				shareDialog = new ShareDialog2(context, R.style.ListDialog);
			}
			if (shareDialog != null) {
				shareDialog.setShareData(shareTitle, shareBitmap,
						shareContent, 1, shareUrl);
				shareDialog.showWithGravity(Gravity.BOTTOM);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The label text, not the tourist's stored type, chooses the rules: the second-generation ID
	 * card text sets type 1 and the passport text sets type 2. Name and ID are checked separately,
	 * each showing its own toast, so both can fail at once. If the label matches neither text, no
	 * check runs and the flags keep their last values.
	 */
	private void submitEdit() {
		String name = nameInput.getText().toString().trim();
		String id = idInput.getText().toString().trim();
		String type = (String) cardTypeText.getText();

		if ("二代身份证".equals(type)) {
			visitor.setIdType(1);
			if (ValidateUtils.isValidIdCardName(name)) {
				visitor.setName(name);
				nameError = false;
			} else {
				ToastUtil.show("您输入的名字有误");
				nameError = true;
			}

			if (ValidateUtils.isIdCard(id)) {
				visitor.setID(id);
				idError = false;
				errorIcon.setVisibility(View.GONE);
			} else {
				ToastUtil.show("您输入的证件号有误");
				errorIcon.setVisibility(View.VISIBLE);
				idError = true;
			}
		} else if ("护照/港澳台身份证".equals(type)) {
			visitor.setIdType(2);
			if (ValidateUtils.isValidPassportName(name)) {
				visitor.setName(name);
				nameError = false;
			} else {
				ToastUtil.show("您输入的名字有误");
				nameError = true;
			}
			if (ValidateUtils.isValidPassportNumber(id)) {
				// Passport numbers are stored upper-cased, for example "e1234567" is stored as
				// "E1234567".
				visitor.setID(id.toUpperCase());
				idError = false;
				errorIcon.setVisibility(View.GONE);
			} else {
				ToastUtil.show("您输入的证件号有误");
				errorIcon.setVisibility(View.VISIBLE);
				idError = true;
			}
		}

		if (!nameError && !idError) {
			verifyOnServer();
		}
	}

	/**
	 * Result code 2 with the tourist under "entity" is what the calling screen receives.
	 */
	final void returnResult() {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", visitor);
		data.putExtras(bundle);
		setResult(2, data);
		finish();
	}

	/**
	 * icNum joins the ID, type and entry type with commas, such as "E1234567,2,0" for a passport
	 * with entry type 0. The ID is read again from the field, trimmed but not upper-cased.
	 */
	final void verifyOnServer() {
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("date", date);
		rp.addQueryStringParameter("icNum",
				idInput.getText().toString().trim() + ","
						+ visitor.getIdType() + "," + entryType); // 证件号,证件类型,类型
		HttpManager.getWithDialog(context,
				ApiUrls.imperialPalacePeopleValidateUrl, rp,
				new TouristIdCheckCallback(this));
	}

	/**
	 * Reuses a shared two-option bottom dialog at full width, filling its two rows with the ID
	 * type labels; each option listener receives the dialog so it can close it.
	 */
	private void showCardTypeDialog() {
		final Dialog dialog = new Dialog(PalaceTouristEditInfoActivity.this,
				R.style.ListDialog);
		dialog.setContentView(R.layout.dialog_user_center);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		TextView secondIdCardOption = (TextView) dialog
				.findViewById(R.id.tv_dialog_user_center_one);
		secondIdCardOption.setText("二代身份证");
		TextView passportOption = (TextView) dialog
				.findViewById(R.id.tv_dialog_user_center_two);
		passportOption.setText("护照/港澳台身份证");
		secondIdCardOption.setOnClickListener(new SecondIdCardClickListener(this, dialog));
		passportOption.setOnClickListener(new PassportIdCardClickListener(this, dialog));
		dialog.findViewById(R.id.tv_dialog_user_center_cancel)
				.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent
				.onPageStart("com.caltevex.ticketapp.palace.PalaceTouristEditInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent
				.onPageEnd("com.caltevex.ticketapp.palace.PalaceTouristEditInfoActivity");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
	}

}
