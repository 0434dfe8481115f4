/*
 * Static helpers for the app's dialogs and small view tasks. The AlertDialog builders first show a
 * non-cancelable dialog and then swap in the delete_dialog layout. They then look up its title,
 * ok, cancel and close views and wire either the given listeners or a dismissing one. The other
 * helpers guard against double clicks, convert and save bitmaps, and choose which status,
 * film-type or ticket icons a list row displays.
 */
package com.caltevex.ticketapp.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ClickGuard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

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
		wl.gravity = Gravity.CENTER;
		// The dialog is returned unshown; the caller decides when to show it.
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
		// Accepts null and dialogs that are already closed, so cleanup code can call it whether or
		// not the dialog was ever shown.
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
		dlg.setCancelable(false);
		// show() comes before setContentView so the custom layout replaces the AlertDialog's own
		// content, which is only built during show.
		dlg.show();
		dlg.setContentView(R.layout.delete_dialog);
		MyFontTextView textView = (MyFontTextView) dlg.findViewById(R.id.tv_title);
		textView.setText(message);
		// Flag 1 hides both buttons and leaves a message the user cannot close. Because the dialog
		// is not cancelable, the caller must dismiss it.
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
		dlg.setCancelable(false);
		dlg.show();
		dlg.setContentView(R.layout.delete_dialog);
		MyFontTextView textView = (MyFontTextView) dlg.findViewById(R.id.tv_title);
		MyFontTextView cancle = (MyFontTextView) dlg.findViewById(R.id.tv_dialog_cancle);
		MyFontTextView ok = (MyFontTextView) dlg.findViewById(R.id.tv_dialog_ok);
		cancle.setText(cancelText);
		ok.setText(okText);
		textView.setText(message);
		// Flag 1 hides cancel. Both buttons only dismiss, so the caller learns which one was
		// pressed only by replacing their listeners on the returned dialog.
		if (flag == 1) {
			cancle.setVisibility(View.GONE);
		}
		cancle.setOnClickListener(new CancelDismissListener(dlg));
		ok.setOnClickListener(new OkDismissListener(dlg));
		return dlg;
	}

	/** A second tap within 500 ms of the previous one counts as fast. */
	public static boolean isFastClick(Activity activity) {
		return ClickGuard.isFastDoubleClick();
	}

	public static boolean isFastClick(Activity activity, long interval) {
		// Same check, with a caller-chosen interval in ms instead of the default.
		return ClickGuard.isFastDoubleClick(interval);
	}

	public static boolean shouldIgnoreClick(Activity activity) {
		return isFastClick(activity);
	}

	/** Message with a single ok button that closes the dialog. */
	public static AlertDialog showAlertDialog(Activity activity, String message, String okText) {
		// Called with flag 1 and a null listener; the ok button then gets a dismiss listener in
		// place of that null.
		AlertDialog dlg = showAlertDialog(activity, message, okText, 1, null);
		dlg.findViewById(R.id.tv_dialog_ok).setOnClickListener(new OkDismissListener(dlg));
		return dlg;
	}

	/** Message with an ok button; flag 1 leaves only the ok button, as in createConfirmDialog. */
	public static AlertDialog showAlertDialog(Activity activity, String message, String okText, int flag,
			View.OnClickListener okListener) {
		AlertDialog dlg = showDeleteDialogLayout(activity, message);
		TextView ok = (TextView) dlg.findViewById(R.id.tv_dialog_ok);
		TextView cancel = (TextView) dlg.findViewById(R.id.tv_dialog_cancle);
		ok.setText(okText);
		// okListener may be null here; this overload sets no listener on the close icon.
		ok.setOnClickListener(okListener);
		cancel.setOnClickListener(new CancelDismissListener(dlg));
		if (flag == 1) {
			cancel.setVisibility(View.GONE);
		}
		return dlg;
	}

	/** Two buttons and the close icon, each with its own listener. */
	public static AlertDialog showAlertDialog(Activity activity, String message, String okText, String cancelText,
			View.OnClickListener okListener, View.OnClickListener cancelListener, View.OnClickListener closeListener) {
		AlertDialog dlg = showDeleteDialogLayout(activity, message);
		TextView ok = (TextView) dlg.findViewById(R.id.tv_dialog_ok);
		TextView cancel = (TextView) dlg.findViewById(R.id.tv_dialog_cancle);
		ok.setText(okText);
		cancel.setText(cancelText);
		ok.setOnClickListener(okListener);
		// Cancel does not dismiss by itself here; closing is left to the given listeners.
		cancel.setOnClickListener(cancelListener);
		dlg.findViewById(R.id.iv_close_dialog).setOnClickListener(closeListener);
		return dlg;
	}

	/** Confirm dialog: the ok button goes to the listener, cancel and the close icon dismiss. */
	public static AlertDialog showConfirmDialog(Activity activity, String message, View.OnClickListener okListener) {
		AlertDialog dlg = showDeleteDialogLayout(activity, message);
		dlg.findViewById(R.id.tv_dialog_ok).setOnClickListener(okListener);
		dlg.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new CancelDismissListener(dlg));
		dlg.findViewById(R.id.iv_close_dialog).setOnClickListener(new CancelDismissListener(dlg));
		return dlg;
	}

	/**
	 * Shared base: shows a non-cancelable AlertDialog, installs delete_dialog and sets the
	 * message. The callers wire the buttons.
	 */
	private static AlertDialog showDeleteDialogLayout(Activity activity, String message) {
		AlertDialog dlg = new AlertDialog.Builder(activity).create();
		dlg.setCancelable(false);
		dlg.show();
		dlg.setContentView(R.layout.delete_dialog);
		((TextView) dlg.findViewById(R.id.tv_title)).setText(message);
		return dlg;
	}

	/** PNG bytes of the bitmap, as the WeChat thumbData wants; recycles it when asked. */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG ignores the quality value of 100. Compression finishes before any recycle, so the
		// bytes are already in the stream.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** "android" followed by the system version, e.g. "android4.4.2". */
	public static String getEquipmentSystem(Context context) {
		return "android" + Build.VERSION.RELEASE;
	}

	public static boolean fileExists(String path) {
		// A null path reports false instead of throwing.
		return path != null && new File(path).exists();
	}

	public static Bitmap decodeBitmap(String path) {
		// Returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	/** Copies the image file into the pictures folder and the media store. */
	public static boolean saveImage(Activity activity, String path) {
		// A file that does not decode as an image returns false before anything is written.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			// The file is named after the current time in ms. The image is always re-encoded as
			// JPEG at quality 100, whatever its source format.
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			// Registers the written file with the media store. Any exception here or above returns
			// false, and the finally block closes the stream either way.
			MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Corner mark of a product: rob-seat first, then online seat selection, then the sale status
	 * (0 on sale, 1 presale, 3 undetermined, 4 as on the product page). Other cases hide the mark.
	 */
	public static void showProductMark(String publishchannel, int isrobseat, String onlineSeatPath, int isRobTicket,
			int onlineseat, int status, ImageView markView, int productMarkings) {
		// A value of 0 means no mark, and the first matching branch wins. For example, isrobseat
		// 0, isRobTicket 0 and onlineseat 1 with an empty path and status 1 give the presale mark,
		// while status 2 hides the view.
		int resId = 0;
		if (isrobseat == 1 || isRobTicket == 1) {
			resId = R.drawable.b_status_xfxq2;
		} else if (onlineseat == 1 && !TextUtils.isEmpty(onlineSeatPath)) {
			resId = R.drawable.b_status_seat2;
		} else if (status == 0) {
			resId = R.drawable.b_status_sale2;
		} else if (status == 1) {
			resId = R.drawable.b_status_presell2;
		} else if (status == 3) {
			resId = R.drawable.b_status_undeter2;
		} else if (status == 4) {
			resId = R.drawable.b_status_sw2;
		}
		if (resId == 0) {
			markView.setVisibility(View.GONE);
		} else {
			markView.setImageResource(resId);
			markView.setVisibility(View.VISIBLE);
		}
	}

	/** The film's show types ("2D", "3D", "4D", comma separated) as icons, in order; unused icons hide. */
	public static void showFilmTypeIcons(String showType, ImageView icon1, ImageView icon2, ImageView icon3,
			ImageView icon4) {
		ImageView[] icons = { icon1, icon2, icon3, icon4 };
		int count = 0;
		// The text is uppercased first so that "3d" matches, then split on an ASCII comma, a
		// full-width comma, a slash or a space. Null gives no tokens and hides every icon.
		String[] types = showType == null ? new String[0] : showType.toUpperCase().split("[,，/ ]");
		for (String type : types) {
			int resId = 0;
			// Each token gets at most one icon, tested as 2D, then 3D, then 4D. Tokens with no
			// icon, or past the fourth icon, are skipped. For example, "2d,3D IMAX" fills icons 1
			// and 2 and hides 3 and 4.
			if (type.contains("2D")) {
				resId = R.drawable.twod;
			} else if (type.contains("3D")) {
				resId = R.drawable.three_d;
			} else if (type.contains("4D")) {
				resId = R.drawable.four_d;
			}
			if (resId != 0 && count < icons.length) {
				icons[count].setImageResource(resId);
				icons[count].setVisibility(View.VISIBLE);
				count++;
			}
		}
		for (int i = count; i < icons.length; i++) {
			icons[i].setVisibility(View.GONE);
		}
	}

	/** Cinema tag: seat selection (sellFlag "1"), voucher tickets (hasTicket "1"), or both. */
	public static void setTicketTag(String sellFlag, String hasTicket, ImageView tagView) {
		// A null flag does not equal "1", so it counts as absent.
		boolean seat = "1".equals(sellFlag);
		boolean ticket = "1".equals(hasTicket);
		if (seat && ticket) {
			tagView.setImageResource(R.drawable.zuotong);
		} else if (seat) {
			tagView.setImageResource(R.drawable.zuo);
		} else if (ticket) {
			tagView.setImageResource(R.drawable.tong);
		} else {
			tagView.setVisibility(View.GONE);
			// Returns early so the shared VISIBLE below applies only when an image was set.
			return;
		}
		tagView.setVisibility(View.VISIBLE);
	}
}
