/*
 * Settings screen that sends each row tap to another screen, a dialog or an action, and shows a
 * version label and the combined size of two image caches. onCreate loads the layout and wires
 * every row to onClick through initViews, then measures the caches, so clearDirText must exist
 * before the size is written. onClick drops rapid repeat taps, logs an analytics event for most
 * rows and plays the right-slide transition after any tap it handles. Logging out goes through
 * showExitDialog, whose confirm listener is given this activity, and logout sends the request
 * whose response SettingResponseCallback handles.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UpdateManager;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.Notice;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.FileUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.TicketHelper;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;

import java.io.File;

/**
 * 设置界面
 */
@SuppressLint("ValidFragment") public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Application object, read for cached strings and for the city, coordinates and address
	 * values.
	 */
	private YongLeApplication app;
	/** 上下文 */
	Context context;
	/** 当前登入用于信息的share */
	SharedPreferences loginPrefs;
	private TextView clearDirText;
	/**
	 * Image cache directory from the application. Its size is shown when the screen opens, and the
	 * clear-cache row deletes it together with the image library's photo cache.
	 */
	private File cacheDir;
	/** 最新公告 */
	private TextView noticeText;
	SharedPreferences userPrefs, cachePrefs;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dash_board);
		userPrefs = getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		cachePrefs = getSharedPreferences("cache_info", Context.MODE_PRIVATE);
		context = this;
		app = (YongLeApplication) getApplication();
		loginPrefs = context.getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		// initViews must run first because it assigns clearDirText, which the size label below
		// writes to.
		initViews();
		cacheDir = YongLeApplication.getInstance().getImageCacheDir();
		try {
			// Adds the two folder sizes in bytes and formats the total, so 1,048,576 bytes in one
			// folder and 0 in the other are shown as a single figure. Any failure is only printed,
			// which leaves the layout's default text in place.
			clearDirText.setText(FileUtils.formatFileSize(FileUtils.getFolderSize(cacheDir)+FileUtils.getFolderSize(com.bumptech.glide.Glide.getPhotoCacheDir(context))));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Wires every tappable row to onClick, sets the title and version texts and decides whether
	 * the logout row is shown.
	 */
	private void initViews(){
		((TextView)findViewById(R.id.titleLeft)).setOnClickListener(this);
		((TextView)findViewById(R.id.titleText)).setText(R.string.title_activity_settings);
		findViewById(R.id.tv_action01).setOnClickListener(this);
		findViewById(R.id.tv_ip_setting).setOnClickListener(this);
		findViewById(R.id.tv_action02).setOnClickListener(this);//防伪码查询
		findViewById(R.id.tv_action03).setOnClickListener(this);
		findViewById(R.id.tv_action04).setOnClickListener(this);
		findViewById(R.id.tv_action05).setOnClickListener(this);
		findViewById(R.id.tv_action06).setOnClickListener(this);
		findViewById(R.id.tv_action07).setOnClickListener(this);//服务热线
		findViewById(R.id.tv_action12).setOnClickListener(this);//招商合作
		findViewById(R.id.tv_action13).setOnClickListener(this);//联系我们
		findViewById(R.id.tv_fapiaoshuoming).setOnClickListener(this);
		findViewById(R.id.tv_couponshuoming).setOnClickListener(this);
		TextView tv_action10 = (TextView) findViewById(R.id.tv_action10);
		tv_action10.setOnClickListener(this);
		findViewById(R.id.tv_action_didi).setOnClickListener(this);
		findViewById(R.id.tv_feedback).setOnClickListener(this);
		noticeText = (TextView) findViewById(R.id.tv_action_notice);
		noticeText.setOnClickListener(this);
		String versionName = HttpManager.getVersionName(this);
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		clearDirText = (TextView) findViewById(R.id.tv_clear_dir);
		tvVersion.setText("V" + versionName);
		// The logout row appears only when the custom id is nonzero. With id 0 it is set to GONE,
		// so it takes no space in the layout.
		if (YongLeApplication.getAppInstance().getUserCustomId() != 0) {
			tv_action10.setVisibility(View.VISIBLE);
		}else{
			tv_action10.setVisibility(View.GONE);
		}
	}

	/** 确认退出Dialog */
	private void showExitDialog() {
		// show() comes before setContentView because AlertDialog installs its own layout when it
		// is first shown; setting the window content afterwards replaces that layout with
		// delete_dialog.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.delete_dialog);
		TextView title = (MyFontTextView) window
				.findViewById(R.id.tv_title);
		// The close icon and the cancel text get separate listener classes, and each is given this
		// activity and the dialog instance.
		window.findViewById(R.id.iv_close_dialog).setOnClickListener(
				new SettingDismissListener(this, dialog));
		title.setText("确定要退出吗？");
		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new LogoutConfirmListener(this, dialog));
		window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new SettingCancelListener(this, dialog));
	}

	/**
	 * Sends the logout request with no parameters; the outcome is handled in
	 * SettingResponseCallback, which holds this activity.
	 */
	final void logout() {
		HttpManager.get(ApiUrls.logoutUrl, null, new SettingResponseCallback(this));
	}

	@Override public void onClick(View v) {
		//按钮的连续点击，添加限制
		if(!DialogUtils.isFastClick(this)){
			switch (v.getId()) {
				case R.id.titleLeft:
					this.finish();
					break;
				case R.id.tv_action01: // 验票
					MobclickAgent.onEvent(this, "shezhi_yanpiao");
					openActivity(CaptureActivity.class);
					break;
				case R.id.tv_action02: // 防伪码查询
					MobclickAgent.onEvent(this, "shezhi_fangweibianmachaxun");
					openActivity(QrCodesRequreActivity.class);
					break;
				case R.id.tv_feedback:// 意见反馈
					MobclickAgent.onEvent(this, "shezhi_yijianfankui");
					openActivity(FeedBackActivity.class);
					break;
				case R.id.tv_action03: // 清理缓存
					MobclickAgent.onEvent(this, "shezhi_qinglihuancun");
					// Both cache folders are deleted, and the label is set to 0B directly rather
					// than measured again.
					FileUtils.deleteFolder(com.bumptech.glide.Glide.getPhotoCacheDir(context));
					FileUtils.deleteFolder(cacheDir);
					clearDirText.setText("0B");
					break;
				case R.id.tv_fapiaoshuoming:// 发票说明
					MobclickAgent.onEvent(this, "shezhi_fapiaoshuoming");
					TicketHelper.showTicketInfo(this);
					break;
				case R.id.tv_couponshuoming:// 现金券说明
					MobclickAgent.onEvent(this, "shezhi_xianjinquanshuoming");
					startActivity(new Intent(this, CouponInfoActivity.class));
					break;
				case R.id.tv_action04: // 检查更新
					// Checking for updates needs a connection; offline, only a toast appears. This
					// row logs no analytics event.
					if(NetworkUtil.isNetworkConnected(this)){
						UpdateManager.getInstance().checkUpdate(this, true);
					}else{
						ToastUtil.showToast(R.string.checknetwork);
					}
	
					break;
				case R.id.tv_action05: // 关于
					MobclickAgent.onEvent(this, "shezhi_guanyuyongleapp");
					openActivity(AboutActivity.class);
					break;
				case R.id.tv_action12: // 招商合作
					MobclickAgent.onEvent(this, "shezhi_zhaoshanghezuo");
					openActivity(ChinaMerchantsActivity.class);
					break;
				case R.id.tv_action13: // 联系我们
					MobclickAgent.onEvent(this, "shezhi_lianxiwomen");
					openActivity(ContactUsActivity.class);
					break;
				case R.id.tv_action06: // 新手帮助
					MobclickAgent.onEvent(this, "shezhi_xinshouzhidao");
					openActivity(NewHelpActivity.class);
					break;
				case R.id.tv_action_notice:// 查看最新公告
					MobclickAgent.onEvent(this, "shezhi_gonggao");
					openNotice();
					break;
				case R.id.tv_action_didi:
					// The city and address are URL-encoded before being inserted into the URL;
					// the coordinates are inserted as returned by the application object. The
					// page is shown in PushActivity through its
					// "Title" and "URL" extras.
					String url = "http://pay.xiaojukeji.com/api/v2/webapp?city="+Uri.encode(app.getCity())+"&maptype=wgs84&fromlat="+app.getLatitude()
							+"&fromlng="+app.getLongitude()+"&fromaddr="+ Uri.encode(app.getFullAddress()) +"&channel=1309";
					// This row and the IP setting row log no analytics event. The intent uses the
					// application object as its context.
					Intent intent = new Intent(app, PushActivity.class);
					intent.putExtra("Title", "滴滴打车");
					intent.putExtra("URL", url);
					startActivity(intent);
					break;
				case R.id.tv_action07:
					MobclickAgent.onEvent(this, "shezhi_bodakefudianhua");
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
					break;
				case R.id.tv_ip_setting:
					openActivity(SettingIpActivity.class);
					break;
				case R.id.tv_action10: // 退出登入
					MobclickAgent.onEvent(this, "shezhi_tuichudenglu");
					showExitDialog();
					break;
				default:
					break;
			}
			// Runs after every branch that passed the fast-click check, including the back button
			// and the default case, so the slide animation also plays when finish() is called.
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
		}

	}

	/**
	 * Shows the cached newest notice. Empty cache text, or a parse that yields null, ends in the
	 * no-notice toast; otherwise the notice name and info go to NoticeActivity as notice_title and
	 * notice_info.
	 */
	private void openNotice() {
		String notice_value = app.getCachedString("notice_Cache_value");
		if (TextUtils.isEmpty(notice_value)) {
			ToastUtil.showToast(R.string.text_nonew_notice);
		}else{
			Notice notice = JSON.parseObject(notice_value, Notice.class);
			if (notice == null) {
				ToastUtil.showToast(R.string.text_nonew_notice);
			}else {
				Intent it = new Intent(this, NoticeActivity.class);
				it.putExtra("notice_title", notice.getName());
				it.putExtra("notice_info", notice.getInfo());
				startActivity(it);
			}
		}
	}
}
