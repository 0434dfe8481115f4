package com.caltevex.ticketapp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.model.ShadeMessage;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog of a "shade" (password-protected) product: it shows the product and its dates and
 * asks for the access password and the extra fields the product names. On confirm the product
 * page keeps the answers (setMaskPasswordInfo) and has them checked (reloadProduct).
 */
public class ShadeDialog extends Dialog {

	private final LinearLayout content;
	private final List<EditText> extraInputs = new ArrayList<EditText>();
	private Activity host;
	private EditText passwordInput;

	public ShadeDialog(Context context, int theme) {
		super(context, theme);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		setContentView(content);
	}

	public void setData(Activity host, int productId, int insured, String productName, boolean speciateEticket,
			int buyType, String beginDate, String endDate, ShadeMessage shadeMessage, String[] extraInfo) {
		this.host = host;
		content.removeAllViews();
		extraInputs.clear();
		addText(productName, 18);
		if (!TextUtils.isEmpty(beginDate) || !TextUtils.isEmpty(endDate)) {
			addText((beginDate == null ? "" : beginDate) + " - " + (endDate == null ? "" : endDate), 14);
		}
		passwordInput = addInput("请输入密码");
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		if (extraInfo != null) {
			for (String label : extraInfo) {
				extraInputs.add(addInput(label));
			}
		}
		Button confirm = new Button(getContext());
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void addText(String text, int sizeSp) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(sizeSp);
		view.setTextColor(Color.parseColor("#333333"));
		content.addView(view);
	}

	private EditText addInput(String hint) {
		EditText input = new EditText(getContext());
		input.setHint(hint);
		input.setSingleLine(true);
		content.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return input;
	}

	/** Every field is required; the extra answers are sent joined by commas. */
	private void submit() {
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show("请输入密码");
			return;
		}
		StringBuilder info = new StringBuilder();
		for (EditText input : extraInputs) {
			String value = input.getText().toString().trim();
			if (TextUtils.isEmpty(value)) {
				ToastUtil.show("请输入" + input.getHint());
				return;
			}
			if (info.length() > 0) {
				info.append(',');
			}
			info.append(value);
		}
		dismiss();
		if (host instanceof ProductActivity) {
			((ProductActivity) host).setMaskPasswordInfo(password, info.toString());
			((ProductActivity) host).reloadProduct();
		}
	}

	public void showWithGravity(int gravity) {
		Window window = getWindow();
		window.setGravity(gravity);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		show();
	}
}
