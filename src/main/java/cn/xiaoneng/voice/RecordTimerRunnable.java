/*
 * Polls the recording every 100 ms on its own thread and posts codes to the UI handler: volume
 * below 50 s, countdown until 60 s, then stop. The second tick, about 100 ms in, chooses between
 * showing the dialog and the permission toast by whether the file has data yet. Once state leaves
 * 1, it waits 350 ms and asks for the dialog to close.
 */
package cn.xiaoneng.voice;

import cn.xiaoneng.util.Logger;

/**
 * 录音计时线程，根据录音时长发送界面更新消息
 * 
 */
class RecordTimerRunnable implements Runnable {
	final VoiceDialogManager owner;

	RecordTimerRunnable(VoiceDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {

			owner.startTime = System.currentTimeMillis();
			// 1为录音状态
			while (owner.state == 1) {

				float seconds = owner.elapsedSeconds();
				if (seconds < 50) {
					owner.uiHandler.sendEmptyMessage(1);
				} else if ((seconds >= 50) && (seconds < 60)) {
					owner.uiHandler.sendEmptyMessage(2);
				} else if (seconds >= 60 || seconds < 0) {
					owner.uiHandler.sendEmptyMessage(0);
				}

				owner.tickCount++;

				if (owner.tickCount == 2) {
					// 判断录音是否已经开始写入文件
					if (owner.audioFile.exists()
							&& owner.audioFile.length() != 0) {
						owner.uiHandler.sendEmptyMessage(3);
					} else {
						owner.uiHandler.sendEmptyMessage(5);
					}
				}
				Thread.sleep(100);
			}

			Thread.sleep(350);
			owner.uiHandler.sendEmptyMessage(4);
		} catch (Exception e) {
			Logger.error(e.toString());
		}
	}
	
}
