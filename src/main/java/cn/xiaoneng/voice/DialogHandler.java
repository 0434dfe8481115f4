/*
 * Applies recording UI changes on the Handler's thread, driven by message codes from the timer
 * thread and the touch listener. Code 0 ends recording and sends or drops the clip, 1 redraws the
 * volume level, and 2 shows the final ten-second countdown. Code 3 shows the dialog and the
 * pressed-button look, 4 closes the dialog, and 5 shows the permission toast. It reads and writes
 * the shared fields of its VoiceDialogManager.
 */
package cn.xiaoneng.voice;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.xiaoneng.message.MessageSender;
import cn.xiaoneng.message.VoiceMessage;
import com.chat.sdk.R;

/**
 * 录音时UI显示的内部类
 * 
 */
class DialogHandler extends Handler {
	final VoiceDialogManager owner;

	DialogHandler(VoiceDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		VoiceMessage postRecord;
		int what = msg.what;
		switch (what) {
		case 0:
			// 1为录音状态，0为空闲状态
			if (owner.state == 1) {
				owner.state = 0;
				owner.duration = owner.recorder.stop();
				owner.resetTimer();
				// Only a release within 100 pixels above the press point is kept; this matches the
				// cancel threshold in the touch listener's move handling.
				if (owner.touchDownY - owner.touchCurrentY <= 100) {
					if (owner.duration < 1) {
						// 录制过短，提示时间太短
						owner.volumeImage.setVisibility(View.GONE);
						owner.tooShortText.setVisibility(View.VISIBLE);

						owner.state = 0;
						// Returning here leaves the dialog up with the too-short text. The timer
						// thread then sees state 0 and startTime reset, and sends message 4 about
						// 350 ms later to close it.
						return;
					} else if (owner.duration >= 1) {

						if (owner.dialog.isShowing()) {
							owner.dialog.dismiss();
						}

						if (owner.slidingCancel || !owner.audioFile.exists()
								|| owner.audioFile.length() == 0) {
							break;
						}

						postRecord = new VoiceMessage();
						postRecord.filePath = owner.audioPath;
						// Rounds to the nearest second and caps at 60: 12.6 s becomes 13.
						int sec = (int) (owner.duration + 0.5f);
						postRecord.duration = (sec > 60) ? 60 : sec;

						MessageSender.getInstance().sendVoice(owner.targetId,
								postRecord);
					}
				}
			}

			owner.talkButton.setText(owner.context.getResources().getString(
					R.string.xn_sdk_presstalk));
			owner.talkButton.setBackgroundResource(R.drawable.record1);

			break;
		case 1:
			owner.updateVolumeImage();
			break;
		case 2:
			// This works out to elapsed minus 50, clamped to 0..9. At 53.4 s it gives 3, which
			// selects countdownIcons[3].
			int countdownIndex = 10 - (60 - (int) owner.elapsedSeconds());
			if (countdownIndex < 0) {
				countdownIndex = 0;
			} else if (countdownIndex > 9) {
				countdownIndex = 9;
			}
			if (owner.lastCountdownIndex != countdownIndex) {
				owner.lastCountdownIndex = countdownIndex;
				owner.volumeImage
						.setText(owner.slideHint);
				owner.volumeImage
						.setBackgroundResource(owner.countdownIcons[owner.lastCountdownIndex]);
			}
			
			break;
		case 3:
			owner.talkButton.setText(owner.context.getResources().getString(
					R.string.xn_sdk_loosestop));
			owner.talkButton.setBackgroundResource(R.drawable.record2);
			owner.showDialog();
			break;
		case 4:
			if (owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			break;
		case 5:
			Toast.makeText(owner.context,
					owner.context.getResources().getString(R.string.xn_toast_authority), 
		 			Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
