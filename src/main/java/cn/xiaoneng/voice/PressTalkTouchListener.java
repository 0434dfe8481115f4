/*
 * Drives press-to-talk recording from touch events on the talk button. A press creates a new
 * AudioRecorder, starts it and starts the timer thread. A release or cancel posts message 0, so
 * DialogHandler stops the recorder and sends or drops the clip. Moves swap the dialog between the
 * volume view and the release-to-cancel hint, based on how far the finger rose. Every event is
 * consumed.
 */
package cn.xiaoneng.voice;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Toast;

import cn.xiaoneng.chat.ChatSession;
import cn.xiaoneng.chat.ConditionAdapter;
import cn.xiaoneng.util.Logger;
import com.chat.sdk.R;

import java.io.File;

/**
 * 录音处理相关的函数
 * 为录音按钮设置一个touch监听事件
 */
class PressTalkTouchListener implements OnTouchListener {
	final VoiceDialogManager owner;
	private final Context context;

	PressTalkTouchListener(VoiceDialogManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
    /* 语音功能不可用时，不处理录音 */
    if (!ConditionAdapter.getInstance().getSettings().voiceEnabled) {
      // With voice disabled every event is still consumed, so the button does nothing.
      return true;
    }
		
		switch (event.getAction()) {
		// 按下按钮
		case MotionEvent.ACTION_DOWN:
			owner.slidingCancel = false;
			owner.tickCount = 0;

      ChatSession.getInstance().listener.onRecordStart();

			if ((owner.dialog != null) && owner.dialog.isShowing()) {
				owner.dialog.dismiss();

				owner.talkButton.setText(context.getResources().getString(
						R.string.xn_sdk_presstalk));
				owner.talkButton.setBackgroundResource(R.drawable.record1);
			}
			owner.permissionDenied = 0;

			// 如果没有录音则开始录音
			if (owner.state != 1) {
				try {

					owner.createDialog();

					// 录音文件的名字
					final String fName = System.currentTimeMillis() + "as";
					// 创建录音的音频文件。
					owner.recorder = new AudioRecorder(fName);

					// 录音的时候，录音状态标记为1；并且记录录音的时长
					owner.state = 1;
					owner.duration = 0;

					// 录音文件的保存路径，并判断是否为空
					owner.audioPath = owner.recorder.start();

					// start returns null when external storage is not mounted or the directory
					// cannot be created.
					if (owner.audioPath == null
							|| owner.audioPath.trim().length() == 0) {
						Logger.error("start record failed!");

						owner.talkButton.setText(context.getResources()
								.getString(R.string.xn_sdk_presstalk));
						owner.state = 0;
						owner.finishRecording();
						break;
					}
					// 录音文件，然后记录录音的时间;
					owner.audioFile = new File(owner.audioPath);
					owner.startTimer(context);
					owner.touchDownY = event.getY();
				} catch (Exception e) {
					// state is already 1 here; the later message 0 from the release is what sets
					// it back to 0. Setting permissionDenied also stops move and release events
					// from updating touchCurrentY.
					owner.permissionDenied = 1;
					owner.finishRecording();
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.xn_toast_authority), Toast.LENGTH_SHORT)
							.show();
				}

			}
			break;
		// 触摸被取消
		case MotionEvent.ACTION_CANCEL:
			// Marks the gesture cancelled, so message 0 stops the recorder without sending.
			owner.slidingCancel = true;
			if (owner.permissionDenied == 0) {
				owner.touchCurrentY = event.getY();
			}
			if (owner.uiHandler != null) {
				owner.uiHandler.sendEmptyMessage(0);
			}

			owner.talkButton.setText(context.getResources().getString(
					R.string.xn_sdk_presstalk));
			owner.talkButton.setBackgroundResource(R.drawable.record1);
			break;
		// 手指放开区域
		case MotionEvent.ACTION_UP:
			owner.slidingCancel = false;
			if (owner.permissionDenied == 0) {
				owner.touchCurrentY = event.getY();
			}

			if (owner.uiHandler != null) {
				owner.uiHandler.sendEmptyMessage(0);
			}

			owner.talkButton.setText(context.getResources().getString(
					R.string.xn_sdk_presstalk));
			owner.talkButton.setBackgroundResource(R.drawable.record1);
			break;

		// 录音状态，滑动手指到指定位置的时候
		case MotionEvent.ACTION_MOVE:
			owner.slidingCancel = false;
			if (owner.permissionDenied == 0) {
				owner.touchCurrentY = event.getY();
				// Example: pressed at y 800 and now at 650 is 150 pixels up, past the 100 pixel
				// threshold, so releasing would drop the clip.
				if (owner.touchDownY - owner.touchCurrentY > 100) {
					owner.volumeImage.setVisibility(View.GONE);
					owner.slideCancelText.setText(owner.releaseHint);
					owner.slideCancelText.setVisibility(View.VISIBLE);
				} else if (owner.touchDownY - owner.touchCurrentY <= 100) {
					owner.slideCancelText.setVisibility(View.GONE);
					owner.volumeImage.setText(owner.slideHint);
					owner.volumeImage.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			owner.slidingCancel = false;
			// Any other action value ends the recording and closes the dialog.
			owner.finishRecording();
			break;
		}
		return true;
	}
}
