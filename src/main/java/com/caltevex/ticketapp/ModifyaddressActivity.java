/*
 * Edits or deletes one delivery address passed in the "Address" extra. onCreate copies the
 * address's four region ids into fields, and populateViews fills the form. The area picker's
 * onAddressSelected replaces both the area text and those ids, and saveAddress sends whatever ids
 * are held at that moment. Saving runs a chain of checks on name, phone, area, street and, for
 * numbers that isGatPhone accepts, email; it stops at the first failure with a toast. Delete goes
 * through a confirmation dialog whose buttons get listener objects built on this activity.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.AddressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑收货地址
 *
 */
public class ModifyaddressActivity extends BaseActivity implements View.OnClickListener, AddressDialog.OnAddressSelectedListener {
	Address address;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_name) EditText nameEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_phone) EditText phoneEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.area) TextView areaText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_street) EditText streetEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_postalcode) EditText postalEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_save_address) TextView saveButton;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.layout_email) RelativeLayout emailLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.edit_gat_email) EditText emailEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.laout_gat_email_clear) LinearLayout emailClearLayout;
	
	// 选择省市区信息的对话框
	private AddressDialog areaPicker;
	/**
	 * The id sent by deleteAddress. saveAddress takes its id from address instead.
	 */
	int addressId;
	private int provinceId;
	private int cityId;
	private int areaId;
	/**
	 * Fourth region id after province, city and area. populateViews treats the matching name as
	 * optional.
	 */
	private int codeId;
	int pendingLoginAction = 1;

	private String email;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_address);
		com.lidroid.xutils.ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		// With no extras, address stays null: the form stays blank, and saveAddress, which reads
		// address.getAddressId(), must not run. A bundle without "Address" would fail on the next
		// line.
		if (bundle != null) {
			address = (Address) bundle.getSerializable("Address");//获取Activity传递数据
			provinceId = address.getProvinceId();
			cityId = address.getCityId();
			areaId = address.getAreaId();
			codeId = address.getCodeId();
		}
		populateViews();
		setChoiceListener(new ModifyAddressDialogListener(this));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.ModifyaddressActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.ModifyaddressActivity");
	}

	/**
	 * 初始化视图
	 */
	private void populateViews()
	{
		findViewById(R.id.titleLeft).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		findViewById(R.id.tv_delete_address).setOnClickListener(this);
		findViewById(R.id.tv_save_address).setOnClickListener(this);
		emailClearLayout.setOnClickListener(this);
		titleText.setText("编辑收货地址");
		saveButton.setOnClickListener(this);
		areaText.setOnClickListener(this);
		if (address != null) {
			if(address.getUsername() != null) {
			nameEdit.setText(address.getUsername());
			// Moves the cursor to the end of the prefilled name so typing appends to it.
			Editable etext = nameEdit.getText(); 
			Selection.setSelection(etext, etext.length());
			}
			if(address.getPhone() != null) {
				phoneEdit.setText(address.getPhone());
			}
			// The city name is left out when it equals the province name. Province "P", city "P",
			// area "A" and code "C" give "PAC", while city "Q" gives "PQAC". getProvinceName()
			// must not be null here.
			if(address.getProvinceName().equals(address.getCityName())) {
				if(address.getCodeName() != null) {
					areaText.setText(address.getProvinceName()+address.getAreaName()+address.getCodeName());
				} else {
					areaText.setText(address.getProvinceName()+address.getAreaName());
				}
			} else {
				if(address.getCodeName() != null) {
					areaText.setText(address.getProvinceName()+address.getCityName()+address.getAreaName()+address.getCodeName());
				} else {
					areaText.setText(address.getProvinceName()+address.getCityName()+address.getAreaName());
				}
			}
			// The email row is shown only when there is a stored email and isGatPhone accepts the
			// phone. With no stored email, its visibility is left as the layout sets it.
			if(address.getEmail() != null) {
				if(ValidateUtils.isGatPhone(address.getPhone())){
					emailLayout.setVisibility(View.VISIBLE);
					emailEdit.setText(address.getEmail());
				} else {
					emailLayout.setVisibility(View.GONE);
				}
			}
			streetEdit.setText(address.getName());
			postalEdit.setText(address.getZip());
		}
	}

	/**
	 * 删除地址对话框
	 */
	private void showDeleteDialog()
	{
		// show() comes before setContentView on the window since showing installs the dialog's
		// default content. The three buttons are then found in the custom layout.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(R.layout.delete_dialog);
		View confirm_button = dialogWindow.findViewById(R.id.tv_dialog_ok);
		confirm_button.setOnClickListener(new ModifyAddressSaveClickListener(this, dialog));
		View cancel_button = dialogWindow.findViewById(R.id.tv_dialog_cancle);
		cancel_button.setOnClickListener(new CancelDialogClickListener(this, dialog));
		View close_button = dialogWindow.findViewById(R.id.iv_close_dialog);
		close_button.setOnClickListener(new DismissDialogClickListener(this, dialog));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.titleLeft: // 返回按钮
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
			
		case R.id.tv_delete_address:
			MobclickAgent.onEvent(this, "bianjishouhuodizhi_shanchudizhi");
			showDeleteDialog();
			break;
			
		case R.id.laout_gat_email_clear:
			emailEdit.setText("");
			break;
			
		case R.id.tv_save_address:
			MobclickAgent.onEvent(this, "bianjishouhuodizhi_baocundizhi");
			saveAddress();
			break;
		case R.id.area: {
			showAreaPicker();
		}
		break;
		default:
			break;
		}
	}
	// 保存收货地址
	final void saveAddress()
	{
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String area = areaText.getText().toString();
		String street = streetEdit.getText().toString();
		String postalcode = postalEdit.getText().toString();
		// email is kept in a field and sent as typed, even when the email row is hidden.
		email = emailEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(R.string.message_no_name);
			return;
		}
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show("请输入姓名");
			return;
		}
		if (!StringUtils.hasNoSymbols(name)) {
			ToastUtil.show("有非法字符");
			return;
		}
		if (!StringUtils.hasNoDigits(name)) {
			ToastUtil.show("姓名不能包含数字");
			return;
		}
		// Any char that isChineseChar rejects counts as English. All-Chinese names need 2-10
		// chars, all-English names need 2-20, and a mix of both is refused; for example, "李" has
		// length 1 and fails.
		boolean isChinese = false, isEnglich = false;
		for (int i = 0; i < name.length(); i++) {
			if (StringUtils.isChineseChar(name.charAt(i)))
				isChinese = true;
			else
				isEnglich = true;
		}
		if (isChinese && !isEnglich) {
			if (name.length() < 2 || name.length() > 10) {
				ToastUtil.show("中文姓名在2-10位");
				return;
			}
		} else if (isEnglich && !isChinese) {
			if (name.length() < 2 || name.length() > 20) {
				ToastUtil.show("英文姓名在2-20位之间");
				return;
			}
		} else {
			ToastUtil.show("中英文不能混合输入");
			return;
		}

		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(R.string.message_no_phone);
			return;
		}
		if (!ValidateUtils.isValidPhone(phone)) {
			ToastUtil.show(R.string.message_phone_format);
			return;
		}
		if (TextUtils.isEmpty(area)) {
			ToastUtil.show(R.string.message_no_area);
			return;
		}
		if (TextUtils.isEmpty(street)) {
			ToastUtil.show(R.string.message_no_street);
			return;
		}
		// Street length counts chars: 5 fails, 6 and 40 pass, 41 fails.
		if (street.length() < 6 || street.length() > 40) {
			ToastUtil.show(R.string.message_street_length);
			return;
		}
		// For a phone that isGatPhone accepts, an empty email reveals the email row and stops, so
		// the user sees where to type. Other phones hide the row and skip both email checks.
		if(ValidateUtils.isGatPhone(phone) && TextUtils.isEmpty(email)) {
			emailLayout.setVisibility(View.VISIBLE);
			ToastUtil.show("请输入电子邮箱，以便我们联系您");
			return;
		}
		if(!ValidateUtils.isGatPhone(phone)){
			emailLayout.setVisibility(View.GONE);
		}
		if (ValidateUtils.isGatPhone(phone) && !ValidateUtils.isEmail(emailEdit.getText().toString())){	
			ToastUtil.show("邮箱格式不正确，请核对");		
			return;
		}
		
		if (NetworkUtil.isNetworkConnected(this)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("res_type", "2");
			params.put("address_id", address.getAddressId());
			params.put("username", name);
			params.put("cellphone", phone);
			params.put("email", email);
			params.put("postalcode", postalcode);
			// These ids are the stored ones or the last values from onAddressSelected.
			params.put("province_id", provinceId);
			params.put("city_id", cityId);
			params.put("area_id", areaId);
			params.put("code_id", codeId);
			params.put("name", street);
			params.put("time_type", "1");
			// The address id is appended to addressUrl as well as sent as address_id. The reply
			// goes to a ModifyAddressCallback built on this activity.
			HttpXUtilsManager.postWithDialog(this, ApiUrls.addressUrl + address.getAddressId(), params, new ModifyAddressCallback(
					this));
		} else {
			ToastUtil.show(R.string.network_not_connected);
		}

	}

	// 显示地区选择对话框
	public void showAreaPicker()
	{
		
		// The picker is built once, with the region ids held at the first open. Later opens reuse
		// it and do not rebuild it from ids changed by onAddressSelected.
		if (areaPicker == null) {
			areaPicker = new AddressDialog(this, R.style.ListDialog, provinceId, cityId, areaId, codeId);
		}
		// The listener is set again on every open, so onAddressSelected below receives each
		// choice.
		areaPicker.setOnAddressSelectedListener(this);
		if (areaPicker != null) {
			areaPicker.setGravityAndShow(Gravity.BOTTOM);
		}
	}

	/**
	 * 选取省市区回调
	 */
	@Override
	public void onAddressSelected(String areaSelected, int provinceId,
		int cityId, int areaId, int codeId)
	{
		// Replaces the displayed area and all four ids together, so the text and the ids sent on
		// save stay in step.
		areaText.setText(areaSelected);
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.areaId = areaId;
		this.codeId = codeId;
	}

	// 删除地址
	final void deleteAddress()
	{
		// Sends only addressId as address_id via getWithDialog. The reply goes to a
		// DeleteAddressCallback built on this activity.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("address_id", addressId);
		HttpXUtilsManager.getWithDialog(this, ApiUrls.deleteAddressUrl, params, new DeleteAddressCallback(this));
	}

}
