/*
 * Builds a reusable prompt dialog from the dialog_base layout, sized to five sixths of the screen
 * width, whose close icon dismisses it. Callers set the message with setContent and then pick a
 * button layout. setLeftButton and setRightButton show the two-button row and hide the single
 * button, while setOneButton does the reverse, so whichever was called last decides which row is
 * visible. Nothing appears until show() is called.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltevex.ticketapp.R;

/**
 * 通用提示弹窗
 */
public class CommonDialog {
	private MyFontTextView leftButton, rightButton, oneButton, contentText;
	private LinearLayout twoButtonLayout, oneButtonLayout;
	private ImageView closeIcon;
	/**
	 * Package-visible so that CommonDialogCloseListener can dismiss it.
	 */
	Dialog dialog;

	public CommonDialog(Context context) {
		View dialog_parent = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
		leftButton = (MyFontTextView) dialog_parent.findViewById(R.id.left_tv);
		rightButton = (MyFontTextView) dialog_parent.findViewById(R.id.right_tv);
		contentText = (MyFontTextView) dialog_parent.findViewById(R.id.texttv);
		twoButtonLayout = (LinearLayout) dialog_parent.findViewById(R.id.twobutton);
		oneButtonLayout = (LinearLayout) dialog_parent.findViewById(R.id.onebutton_ll);
		oneButton = (MyFontTextView) dialog_parent.findViewById(R.id.one_button);
		closeIcon = (ImageView) dialog_parent.findViewById(R.id.iv_close_dialog);
		dialog = new Dialog(context, R.style.themeDialog);
		dialog.setContentView(dialog_parent);
		// The layout params are read only after setContentView, because a view inflated with a
		// null parent has none until it is added to the window.
		ViewGroup.LayoutParams layout = dialog_parent.getLayoutParams();
		// For example, a 1080 px wide screen gives 900 px; the integer arithmetic truncates.
		layout.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
		layout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog_parent.setLayoutParams(layout);
		closeIcon.setOnClickListener(new CommonDialogCloseListener(this));
	}

	/**
	 * 两个按钮的弹窗设置左按钮样式
	 * 
	 * @param l
	 */
	public void setLeftButton(View.OnClickListener l, String text, int left_bg) {
		twoButtonLayout.setVisibility(View.VISIBLE);
		oneButtonLayout.setVisibility(View.GONE);
		leftButton.setText(text);
		// A value of 0 keeps the layout's background; any other value is applied as a colour int.
		if (left_bg != 0)
			leftButton.setBackgroundColor(left_bg);
		leftButton.setOnClickListener(l);
	}

	/**
	 * 两个按钮的弹窗设置右按钮样式
	 * 
	 * @param l
	 */
	public void setRightButton(View.OnClickListener l, String text, int right_bg) {
		twoButtonLayout.setVisibility(View.VISIBLE);
		oneButtonLayout.setVisibility(View.GONE);
		rightButton.setText(text);
		if (right_bg != 0)
			rightButton.setBackgroundColor(right_bg);
		rightButton.setOnClickListener(l);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setContent(String content) {
		contentText.setText(content);
	}

	/**
	 * 设置一个按钮的弹窗
	 * 
	 * @param l
	 */
	public void setOneButton(View.OnClickListener l, String text) {
		twoButtonLayout.setVisibility(View.GONE);
		oneButtonLayout.setVisibility(View.VISIBLE);
		oneButton.setText(text);
		oneButton.setOnClickListener(l);
	}

}
