/*
 * Lets the user enter a new delivery address, check it and send it to the server, then hand the
 * saved address back to the calling screen. A tap on the save button reads every field and runs
 * the checks in a fixed order. The first check that fails shows a toast and stops, so no request
 * is sent. The area picker dialog reports its choice through onAddressSelected, which overwrites
 * the four id fields that the save request reads. The server reply arrives through one of two
 * onSuccess overloads, one per callback interface. Both parse the address, set RESULT_OK with it
 * and leave the screen.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.AddressWrapper2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.AddressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both HttpCallback and XUtilsCallback, so the same activity can be handed to either
 * network helper; the two success paths build an identical result Intent.
 */
public class AddaddressActivity extends BaseActivity implements
		View.OnClickListener, HttpCallback, XUtilsCallback,AddressDialog.OnAddressSelectedListener{
	
	@SuppressWarnings("unused")
	private YongLeApplication app;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_name)
	EditText nameEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_phone)
	EditText phoneEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.area)
	TextView areaText;
	/**
	 * Created on first use in showAreaDialog and then reused, so the same dialog object is shown
	 * on every later tap.
	 */
	private AddressDialog areaDialog;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_street)
	EditText streetEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_postalcode)
	EditText postalCodeEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_save_address)
	TextView saveButton;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.layout_email)
	RelativeLayout emailLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.edit_gat_email)
	EditText emailEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.laout_gat_email_clear)
	LinearLayout emailClearLayout;
	/**
	 * Holds the email text read on the last save tap; it goes into the request map as it is, even
	 * when the email row is hidden.
	 */
	private String email;

	/**
	 * Region ids sent with the request when the user never picks an area; onAddressSelected
	 * replaces all four together.
	 */
	private int provinceId=110000;
	private int cityId=1;
	private int areaId=2736;
	private int codeId=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		com.lidroid.xutils.ViewUtils.inject(this);
		app = (YongLeApplication) getApplicationContext();

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.AddaddressActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.AddaddressActivity");
	}

	/**
	 * The title's back view, the save button, the area text and the email clear area all route to
	 * onClick, which tells them apart by view id.
	 */
	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("添加收货地址");

		saveButton.setOnClickListener(this);
		areaText.setOnClickListener(this);
		emailClearLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleLeft:
				finish();
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_left_out);
				break;
			case R.id.area:
				showAreaDialog();
				break;
			case R.id.laout_gat_email_clear:
				emailEdit.setText("");
				break;
			// Checks run in order: name, phone, area, street, email, network. Any failure returns
			// before the request map is built.
			case R.id.tv_save_address:
				MobclickAgent
						.onEvent(this, "tianjiashouhuodizhi_baocundizhi");
				String name = nameEdit.getText().toString();
				String phone = phoneEdit.getText().toString();
				String city = areaText.getText().toString();
				String street = streetEdit.getText().toString();
				String postalcode = postalCodeEdit.getText().toString();
				email = emailEdit.getText().toString();

				if (TextUtils.isEmpty(name)) {
					ToastUtil.show(R.string.message_no_name);
					return;
				}

				if (TextUtils.isEmpty(name)) {
					ToastUtil.show("请输入姓名");
					return;
				} else if (!StringUtils.hasNoSymbols(name)) {
					ToastUtil.show("有非法字符");
					return;
				} else if (!StringUtils.hasNoDigits(name)) {
					ToastUtil.show("姓名不能包含数字");
					return;
				} else {
					// Every character that is not Chinese counts as English. "张三" is Chinese only,
					// length 2, and passes; "Li Lei" is English only, length 6, and passes; "张Li"
					// sets both flags and is rejected as mixed.
					boolean isChinese = false;
					boolean isEnglish = false;
					char[] nChar = new char[name.length()];
					for (int i = 0; i < name.length(); i++) {
						nChar[i] = name.charAt(i);
						if (StringUtils.isChineseChar(nChar[i])) {
							isChinese = true;
						} else {
							isEnglish = true;
						}
					}

					// 纯中文
					if (isChinese && !isEnglish) {
						if (name.length() < 2 || name.length() > 10) {
							ToastUtil.show("中文姓名在2-10位");
							return;
						}

					} else if (isEnglish && !isChinese) { // 纯英文
						if (name.length() < 2 || name.length() > 20) {
							ToastUtil.show("英文姓名在2-20位之间");
							return;
						}
					} else {
						ToastUtil.show("中英文不能混合输入");
						return;
					}
				}

				if (TextUtils.isEmpty(phone)) {
					ToastUtil.show(R.string.message_no_phone);
					return;
				}

				boolean isPhone = ValidateUtils.isValidPhone(phone);
				if (!isPhone) {
					ToastUtil.show(R.string.message_phone_format);
					return;
				}

				if (TextUtils.isEmpty(city)) {
					ToastUtil.show(R.string.message_no_area);
					return;
				}

				if (TextUtils.isEmpty(street)) {
					ToastUtil.show(R.string.message_no_street);
					return;
				}

				// Bounds are inclusive, so a street of 6 to 40 characters passes and one of 5 is
				// rejected.
				if (street.length() < 6 || street.length() > 40) {
					ToastUtil.show(R.string.message_street_length);
					return;
				}

				// 此类手机号需填写电子邮箱，显示电子邮箱选项
				if (ValidateUtils.needsEmail(phone)
						&& TextUtils.isEmpty(email)) {
					emailLayout.setVisibility(View.VISIBLE);
					ToastUtil.show("请输入电子邮箱，以便我们联系您");
					return;
				}

				// 其它手机号不显示电子邮箱选项
				if (!ValidateUtils.needsEmail(phone)) {
					emailLayout.setVisibility(View.GONE);
				}

				// 判断是否为正确的邮箱格式
				if(ValidateUtils.needsEmail(phone) && !ValidateUtils.isEmail(
						emailEdit.getText().toString())){
					ToastUtil.show("邮箱格式不正确，请核对");
					return;
				}


				LogUtils.debug("postalcode" + postalcode);
				if (!NetworkUtil.isNetworkConnected(this)) {
					ToastUtil.show(R.string.network_not_connected);
					return;
				}

				// Values are sent mixed as strings and ints; the four region ids come from the
				// fields that onAddressSelected last set, or from their initial values.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("res_type", "2");
				map.put("address_id", "0");
				map.put("postalcode", postalcode);
				map.put("username", name);
				map.put("cellphone", phone);
				map.put("email",email);
				map.put("province_id",provinceId);
				map.put("city_id",cityId);
				map.put("area_id",areaId);
				map.put("code_id", codeId);
				map.put("name", street);
				map.put("time_type", "1");
				// Passes this activity as the callback, so the reply lands in one of the onSuccess
				// or onFailure overloads below.
				HttpXUtilsManager.postWithDialog(this,
						ApiUrls.addressesUrl, map, this);
				break;
		}
	}

	public void showAreaDialog(){
		if(areaDialog == null){
			areaDialog = new AddressDialog(this,R.style.ListDialog,110000,1,70220,2344204);
		}
		if(areaDialog != null) {
			areaDialog.setOnAddressSelectedListener(this);
			areaDialog.setGravityAndShow(Gravity.BOTTOM);

		}

	}

	@Override
	public void onAddressSelected(String address,int provinceID,int cityid,int areaid,int codeid) {
		areaText.setText(address);
		provinceId=provinceID;
		cityId=cityid;
		areaId=areaid;
		codeId = codeid;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
		ApiResponse result = com.alibaba.fastjson.JSON.parseObject(response.result,
				new AddAddressResponseHandler(AddaddressActivity.this), new com.alibaba.fastjson.parser.Feature[0]);

		if (result != null && result.getData() != null) {
			AddressWrapper2 data = (AddressWrapper2) result
					.getData();
			Address address = data.getAddress();
			Intent intent = new Intent();
			intent.putExtra("Phone", address.getPhone());
			intent.putExtra("City", areaText.getText().toString());
			intent.putExtra("Name", address.getUsername());
			// Street is the area name joined directly to the street name, e.g. "A" + "Road 5"
			// gives "ARoad 5", with no separator.
			intent.putExtra("Street", address.getAreaName() + address.getName());
			intent.putExtra("AddressID", address.getAddressId());
			// Always reports the new address as not the default.
			intent.putExtra("defaultAddress", 0);
			setResult(RESULT_OK, intent);
			// The result is set before leaving, so the caller's onActivityResult sees RESULT_OK
			// with these extras.
			onBackPressed();
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccess(String json) {
		ApiResponse result = com.alibaba.fastjson.JSON.parseObject(json,
				new AddAddressResponseHandler2(AddaddressActivity.this), new com.alibaba.fastjson.parser.Feature[0]);
		if (json!=null&&result != null&&result.getData() != null) {
			AddressWrapper2 data = (AddressWrapper2) result
					.getData();
			Address address = data.getAddress();
			Intent intent = new Intent();
			intent.putExtra("Phone", address.getPhone());
			intent.putExtra("City", areaText.getText().toString());
			intent.putExtra("Name", address.getUsername());
			intent.putExtra("Street", address.getAreaName() + address.getName());
			intent.putExtra("AddressID", address.getAddressId());
			intent.putExtra("defaultAddress", 0);
			setResult(RESULT_OK, intent);
			onBackPressed();
		}

	}

	@Override
	public void onFailure(ApiError error, String msg) {
		ToastUtil.show(msg);

	}

	@Override
	public void onFinish() {

	}

}
