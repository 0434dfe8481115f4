/*
 * Holds the shared state of one press-to-talk session and the helpers around it. setup attaches a
 * PressTalkTouchListener to the button. That listener, the DialogHandler and the
 * RecordTimerRunnable thread all read and write the package-visible fields here, such as state,
 * startTime, the dialog views and the recorder. createDialog must run before finishRecording,
 * showDialog or updateVolumeImage use the dialog, and resetTimer must clear the thread before
 * startTimer runs again.
 */
package cn.xiaoneng.voice;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.xiaoneng.util.Logger;
import com.chat.sdk.R;

import java.io.File;

/**
 * 录音管理类
 * 
 */
public class VoiceDialogManager {
	private static VoiceDialogManager instance = null;
	
	// 空闲状态
	private final int stateIdle = 0;
	// 录制状态
	private final int stateRecording = 1;
	private final int stateWarning = 2;
	private final int stateCancel = 3;
	private final int stateFinish = 4;
	private final int stateError = 5;
	Context context;
	// 这是开始录音的按钮和声音的大小
	Dialog dialog;
	TextView volumeImage;
	TextView slideCancelText;
	TextView tooShortText;
	Button talkButton;
	// 录音的时候传递进来的坐标
	float touchDownY;
	float touchCurrentY;
	// 记录开始录音或者是取消录音的录音状态
	public int state = 0;
	/**
	 * Set by the timer thread when it starts and cleared by resetTimer; 0 makes elapsedSeconds
	 * return -1.
	 */
	public long startTime = 0;
	// 上一次显示的倒计时图片的下标
	int lastCountdownIndex = -1;
	// 判断是否是权限不足
	int permissionDenied = 0;

	// 录音封装类
	AudioRecorder recorder;
	// 录音文件的地址
	String audioPath = null;
	// 保存录音的文件
	File audioFile;

	// 是否取消发送
	boolean slidingCancel = false;
	// 录音保存的路径
	private String recordPath = null;
	// 录音的时间
	float duration = 0;
	// 更新界面的Handler
	Handler uiHandler = new DialogHandler(this);
	// 松开按钮取消录音的显示语句
	String releaseHint = null;
	// 滑动按钮取消录音的显示语句
	String slideHint = null;
	/**
	 * Counts timer ticks since the press; tick 2 triggers the check for written audio data.
	 */
	int tickCount = 0;
	// 录音线程
	private Thread recordThread;
	/**
	 * 根据录音开始的时间计时，进而更新录音的动态图片
	 */
	private Runnable timerTask = new RecordTimerRunnable(this);

	/**
	 * 录音快结束时倒计时显示的图片的Id
	 */
	int[] countdownIcons = { R.drawable.ll9, R.drawable.ll8, R.drawable.ll7,
			R.drawable.ll6, R.drawable.ll5, R.drawable.ll4, R.drawable.ll3, R.drawable.ll2,
			R.drawable.ll1, R.drawable.ll0 };


	public VoiceDialogManager() {}

	/**
	 * 录音管理类的单例模式
	 */
	public static VoiceDialogManager getInstance() {
		// Created lazily on the first call, with no locking.
		if (instance == null) {
			instance = new VoiceDialogManager();
		}
		return instance;
	}

	/**
	 * 设置录音的按钮和监听事件
	 */
	public void setup(Context context, Button talkButton, String targetId) {
		this.targetId = targetId;
		this.talkButton = talkButton;
		this.context = context;

		this.talkButton.setOnTouchListener(new PressTalkTouchListener(this,
				context));

	}

	String targetId = null;

	/**
	 * 结束录音
	 */
	final void finishRecording() {
		// Needs createDialog to have run, since dialog is dereferenced directly.
		if (dialog.isShowing()) {
			dialog.dismiss();

			talkButton.setText(context.getResources().getString(
					R.string.xn_sdk_presstalk));
			talkButton.setBackgroundResource(R.drawable.record1);
		}
		
		try {
			recorder.stop();
		} catch (Exception e) {
		}
	}

	/**
	 * 创建录音弹窗
	 */
	void createDialog() {
		dialog = new Dialog(context, R.style.DialogStyle);
		// requestWindowFeature must come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.xn_dialog_myvioce);
		volumeImage = (TextView) dialog.findViewById(R.id.dialog_img);
		slideCancelText = (TextView) dialog.findViewById(R.id.dialog_img2);
		tooShortText = (TextView) dialog.findViewById(R.id.dialog_img3);

		releaseHint = context.getResources().getString(R.string.xn_releasetotalk);
		slideHint = context.getResources().getString(
				R.string.xn_fingerslip_totalk);

		// The back key and outside taps cannot close the dialog; only code paths such as message 4
		// dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
	}

	/**
	 * 显示窗口
	 */
	void showDialog() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 根据音量大小不同改变音量显示
	 */
	void updateVolumeImage() {
		double recordAmplitude = 0;
		recordAmplitude = recorder.getAmplitude();
		Logger.debug("振幅展示", "setDialogImage=" + recordAmplitude);

		volumeImage.setText(slideHint);

		// Values exactly on a bound such as 1000 or 3200, or 10 and below, match no branch and
		// keep the previous image; 4000 picks sy5.
		if (recordAmplitude > 10 && recordAmplitude < 1000) {
			volumeImage.setBackgroundResource(R.drawable.sy7);
		} else if (recordAmplitude > 1000 && recordAmplitude < 3200) {
			volumeImage.setBackgroundResource(R.drawable.sy6);

		} else if (recordAmplitude > 3200 && recordAmplitude < 5000) {
			volumeImage.setBackgroundResource(R.drawable.sy5);
		} else if (recordAmplitude > 5000 && recordAmplitude < 8000) {
			volumeImage.setBackgroundResource(R.drawable.sy4);
		} else if (recordAmplitude > 8000 && recordAmplitude < 14000) {
			volumeImage.setBackgroundResource(R.drawable.sy3);
		} else if (recordAmplitude > 14000 && recordAmplitude < 20000) {
			volumeImage.setBackgroundResource(R.drawable.sy2);
		} else if (recordAmplitude > 20000) {
			volumeImage.setBackgroundResource(R.drawable.sy1);
		}
	}

	/**
	 * 
	 * 启动录音计时线程
	 */
	void startTimer(Context context) {
		this.context = context;
		// A Thread can be started only once, so resetTimer must null recordThread before the next
		// press, or start throws IllegalThreadStateException.
		if (recordThread == null) {
			recordThread = new Thread(timerTask);
		}
		recordThread.start();
	}

	/**
	 * 录音的停止
	 */
	void resetTimer() {
		startTime = 0;
		recordThread = null;
	}

	/**
	 * 计算录音的时间
	 * 
	 * @return 已录制的秒数，未开始时返回-1
	 */
	final float elapsedSeconds() {
		if (startTime <= 0)
			return -1;
		// Example: 12,345 ms after start this gives 12.345.
		return 1.0f * (System.currentTimeMillis() - startTime) / 1000;
	}

	public boolean isDialogShowing() {
		// False before the first createDialog.
		return dialog != null ? dialog.isShowing() : false;
	}
	
}
