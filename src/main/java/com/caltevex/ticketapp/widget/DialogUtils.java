package com.caltevex.ticketapp.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

/**
 * Dialog的工具类
 * 
 * 
 */
public class DialogUtils {

	/**
	 * 创建进度Dialog
	 * 
	 * @param context
	 *            上下文
	 * @return
	 */
	public static Dialog createProgressDialog(Context context) {
		Dialog progressDialog = new Dialog(context, R.style.CustomProgressDialog);
		progressDialog.setContentView(R.layout.progess);
		Window window = progressDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// getAttributes returns the window's own params object, so setting gravity before show
		// takes effect once the dialog is shown.
		wl.gravity = Gravity.CENTER;
		return progressDialog;
	}

	/**
	 * 创建进度Dialog
	 * 
	 * @param context
	 *            上下文
	 * @return
	 */
	public static Dialog createLoginProgressDialog(Context context) {
		Dialog progressDialog = new Dialog(context, R.style.CustomProgressDialog);
		progressDialog.setContentView(R.layout.login_progess);
		TextView tv = (TextView) progressDialog.findViewById(R.id.textView2);
		// This replaces whatever text login_progess sets in textView2.
		tv.setText("正在检测 请稍后...");
		Window window = progressDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		return progressDialog;
	}

	/**
	 * 等待框dismiss方法
	 * 
	 * @param dialog
	 */
	public static void dismissDialog(Dialog dialog) {
		// Null and already hidden dialogs are ignored, so this can be called without checks.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * 提示信息弹窗
	 * 
	 * @param context
	 *            上下文
	 * @param flag
	 *            标识
	 * @param message
	 *            提示内容
	 */
	public static AlertDialog createMessageDialog(Context context, int flag, String message) {
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		// Not cancelable: back and outside taps do not close it. With flag 1 both buttons are
		// hidden and no listeners are set, so the caller must dismiss it.
		dlg.setCancelable(false);
		dlg.show();
		// show() must come first: an AlertDialog installs its own content when first shown, which
		// would replace a view set before.
		dlg.setContentView(R.layout.delete_dialog);
		MyFontTextView textView = (MyFontTextView) dlg.findViewById(R.id.tv_title);
		textView.setText(message);
		if (flag == 1) {
			dlg.findViewById(R.id.tv_dialog_cancle).setVisibility(View.GONE);
			dlg.findViewById(R.id.tv_dialog_ok).setVisibility(View.GONE);
		}
		return dlg;
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            提示内容
	 * @param okText
	 *            确定按钮内容
	 * @param cancelText
	 *            取消按钮内容
	 */
	public static AlertDialog createConfirmDialog(Context context, int flag, String message, String okText, String cancelText) {
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		// Not cancelable, so only the buttons or code can close it; the returned dialog is already
		// showing.
		dlg.setCancelable(false);
		dlg.show();
		dlg.setContentView(R.layout.delete_dialog);
		MyFontTextView textView = (MyFontTextView) dlg.findViewById(R.id.tv_title);
		MyFontTextView cancle = (MyFontTextView) dlg.findViewById(R.id.tv_dialog_cancle);
		MyFontTextView ok = (MyFontTextView) dlg.findViewById(R.id.tv_dialog_ok);
		cancle.setText(cancelText);
		ok.setText(okText);
		textView.setText(message);
		// flag 1 leaves only the ok button.
		if (flag == 1) {
			cancle.setVisibility(View.GONE);
		}
		// Both buttons only dismiss; for an action, callers set new listeners on the returned
		// dialog's buttons.
		cancle.setOnClickListener(new CancelDismissListener(dlg));
		ok.setOnClickListener(new OkDismissListener(dlg));
		return dlg;
	}
}
