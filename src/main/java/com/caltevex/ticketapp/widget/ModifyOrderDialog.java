/*
 * Lets the user edit an order's pickup name and phone, plus an ID-card number when idCard is set,
 * and posts the change to the update-order endpoint. onCreate fills the inputs from customerName,
 * customerPhone and idCard. An empty idCard hides the ID input and picks the pickup title, and the
 * same check later decides what validateInput requires and what submitOrder sends. Pressing OK
 * trims all three inputs and validates them, showing a toast for the first rule broken and
 * submitting only when all pass; ModifyOrderCallback handles the reply.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.OrderDetailActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

/**
 * 修改姓名电话身份证
 * 
 */
public class ModifyOrderDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText idCardInput;
	private String customerName;
	private String customerPhone;
	private int orderId;
	private String idCard = "";
	/**
	 * Package-visible so ModifyOrderCallback can reach the activity; when null, a successful
	 * update reloads nothing.
	 */
	OrderDetailActivity orderActivity;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getContext();
		this.setContentView(R.layout.modify_order_dialog);
		nameInput = (EditText) findViewById(R.id.et_input_name);
		titleView = (TextView) findViewById(R.id.tv_title);
		phoneInput = (EditText) findViewById(R.id.et_input_phone);
		idCardInput = (EditText) findViewById(R.id.et_input_card);

		findViewById(R.id.tv_dialog_ok).setOnClickListener(this);
		findViewById(R.id.tv_dialog_cancle).setOnClickListener(this);

		nameInput.setText(customerName);
		phoneInput.setText(customerPhone);

		if (idCard.equals("")) {
			idCardInput.setVisibility(View.GONE);
			titleView.setText("更改自取信息");
		} else {
			titleView.setText("更改身份信息");
			idCardInput.setText(idCard);
		}
		ScreenUtil.init(context);
	}

	private void validateInput(String name, String phone, String credId) {
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show("请输入上门自取姓名");
		} else if (!StringUtils.hasNoSymbols(name)) {
			ToastUtil.show("有非法字符");
		} else if (!StringUtils.hasNoDigits(name)) {
			ToastUtil.show("姓名不能包含数字");
		} else {
			// Every character the Chinese check rejects counts as alphabetic, so "张三" is all
			// Chinese (2 chars, allowed), "Tom" is all alphabetic (3 chars, allowed), and "张Tom"
			// sets both flags and is rejected as mixed.
			boolean isHasAlphabet = false;
			boolean isHasChinese = false;
			for (int i = 0; i < name.length(); i++) {
				if (StringUtils.isChineseChar(name.charAt(i))) {
					isHasChinese = true;
				} else {
					isHasAlphabet = true;
				}
			}
			// Length limits depend on script: 2–10 characters for all-Chinese names, 2–20 for
			// all-alphabetic ones; the final else also catches neither flag, which cannot happen
			// because empty names were rejected above.
			if (isHasChinese && !isHasAlphabet) {
				if (name.length() < 2 || name.length() > 10) {
					ToastUtil.show("中文姓名在2-10位");
					return;
				}
			} else if (isHasAlphabet && !isHasChinese) {
				if (name.length() < 2 || name.length() > 20) {
					ToastUtil.show("英文姓名在2-20位之间");
					return;
				}
			} else {
				ToastUtil.show("中英文不能混合输入");
				return;
			}

			// The phone is checked only for being non-empty.
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.show("请输入注册的手机号");
			} else {
				if (!idCard.equals("")) {
					if (TextUtils.isEmpty(credId)) {
						ToastUtil.show("请输入取票人身份证号");
					} else {
						if (!ValidateUtils.isIdCard(credId)) {
							ToastUtil.show("取票人身份证号不合法");
							return;
						}
						// In ID mode, submission needs a non-empty ID that passes
						// ValidateUtils.isIdCard.
						submitOrder(orderId, name, phone, credId);
					}
				} else {
					// In pickup mode credId is passed along, but submitOrder does not send it.
					submitOrder(orderId, name, phone, credId);
				}
			}
		}
	}

	private void submitOrder(int orderId, String name, String phone, String credId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderid", "" + orderId);
		params.addBodyParameter("customerName", "" + name);
		params.addBodyParameter("customerPhone", "" + phone);
		// ID mode sends idCard with delivery "4"; pickup mode sends delivery "2" and omits idCard.
		if (!idCard.equals("")) {
			params.addBodyParameter("idCard", credId);
			params.addBodyParameter("delivery", "4");
		} else {
			params.addBodyParameter("delivery", "2");
		}

		HttpManager.postWithDialog(context, ApiUrls.updateOrderUrl, params, new ModifyOrderCallback(ModifyOrderDialog.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_ok:
			validateInput(nameInput.getText().toString().trim(), phoneInput.getText().toString().trim(), idCardInput.getText().toString().trim());
			break;
		case R.id.tv_dialog_cancle:
			dismiss();
			break;
		default:
			break;
		}
	}

	protected ModifyOrderDialog() {
		super(null);
	}

}
