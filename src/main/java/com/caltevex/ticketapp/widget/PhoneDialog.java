/*
 * Dialog asking whether to call a customer-service number. The constructor applies a style and
 * stops touches outside the dialog from cancelling it. onCreate sets the layout and then wires the
 * views, so the public view fields stay null until the dialog is created. The cancel and close
 * controls both cancel the dialog, while the confirm button gets its own listener.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

/**
 * 
 * 拨打电话
 *
 */
public class PhoneDialog extends Dialog {

	public Context context;

	public TextView titleView;
	public TextView bodyView;
	public TextView confirmButton;
	public TextView cancelButton;
	public ImageView closeButton;

	public PhoneDialog(Context ctx) {
		super(ctx, R.style.ListDialog2);
		context = ctx;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.phone_dialog);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_phone_title);
		bodyView = (TextView) findViewById(R.id.tv_phone_body);
		confirmButton = (TextView) findViewById(R.id.tv_phonedialog_ok);
		cancelButton = (TextView) findViewById(R.id.tv_phonedialog_cancle);

		closeButton = (ImageView) findViewById(R.id.iv_close_dialog);

		titleView.setText("是否拨打客服电话：");
		bodyView.setText("4000-000-000");

		confirmButton.setText("拨打");
		confirmButton.setOnClickListener(new DialClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));

	}

}
