package cn.xiaoneng.voice;

/**
 * 释放录音资源类
 */
class RecorderReleaser implements Runnable {
	final AudioRecorder owner;

	RecorderReleaser(AudioRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// reset() comes before release(). Nulling the field makes getAmplitude return 0 and stops
		// this recorder from being used again. A release already done leaves nothing to do.
		if (owner.recorder == null) {
			return;
		}
		owner.recorder.reset();
		owner.recorder.release();
		owner.recorder = null;
	}
}
