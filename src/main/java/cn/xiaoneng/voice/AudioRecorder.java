/*
 * Records microphone audio to an AMR-NB file in the configured audio directory and reports how
 * long it ran. The constructor fixes the path, and start configures and starts the MediaRecorder.
 * stop measures the duration and schedules a RecorderReleaser two seconds later to free the
 * recorder. getAmplitude reads the level while recording.
 */
package cn.xiaoneng.voice;

import android.media.MediaRecorder;
import android.os.Handler;

import cn.xiaoneng.config.GlobalConfig;
import cn.xiaoneng.util.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 音频录制
 * 
 */
public class AudioRecorder {
	MediaRecorder recorder = new MediaRecorder();
	private String filePath;
	private long startTime = 0;

	public AudioRecorder(String fileName) {
		filePath = resolvePath(fileName);
	}

	/**
	 * fileName是文件名，没有后缀时补上.amr，返回音频目录下的完整路径
	 */
	public String resolvePath(String fileName) {
		if (!fileName.contains(".")) {
			fileName += ".amr";
		}
		// The directory value is joined without a separator, so it must end with one; a name like
		// "12as" becomes the directory followed by "12as.amr".
		String filepath = GlobalConfig.getParams().get("xn_audio_dir") + fileName;
		return filepath;
	}

	/**
	 * 录制音频 首先判断sd卡是否挂载以及保存目录是否存在，再进行音频录制，初始化音频参数 （AudioSource，OutputFormat,AudioEncoder，采样率）
	 * ，并设置音频文件的保存位置
	 * 
	 * @return 返回音频文件保存地址，失败时返回null
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws Exception
	 */
	public String start() throws IllegalStateException, IOException, Exception {
		String state = android.os.Environment.getExternalStorageState();
		if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			Logger.error("SD Card is not mounted," + "It is  " + state + ".");
			return null;
		}
		// 保存目录是否存在
		File directory = new File(filePath).getParentFile();
		if (!directory.exists() && !directory.mkdirs()) {
			Logger.error("Path to file could not be created");
			return null;
		}

		// MediaRecorder needs the source set before the format, and the format before the encoder
		// and output file, then prepare before start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioSamplingRate(8000);
		recorder.setOutputFile(filePath);

		recorder.prepare();
		startTime = System.currentTimeMillis();
		recorder.start();
		return filePath;
	}

	/**
	 * 停止录音，两秒后释放录音占用的资源
	 * 
	 * @return 返回录音时长（秒）
	 */
	public float stop() {
		float amrTime = 0;
		
		try {
			recorder.stop();

			long currentTime = System.currentTimeMillis();
			// Example: started at 1,000 ms and stopped at 4,500 ms gives 3.5 seconds.
			amrTime = 1.0f * (currentTime - startTime) / 1000;

			// new Handler() binds to the calling thread's Looper, so stop must run on a thread
			// that has one; the release is scheduled on both the success and failure paths.
			new Handler().postDelayed(new RecorderReleaser(this), 2000);
		} catch (Exception e) {
			Logger.error("Exception ", e.toString());
			new Handler().postDelayed(new RecorderReleaser(this), 2000);
			return 0;
		}
		if(amrTime < 0 &&startTime <= 0) {
			return 0;
		}else {
			return amrTime;
		}
	}

	/**
	 * 取得录音音量（振幅）
	 */
	public double getAmplitude() {
		double amplitude = 0;
		if (recorder != null) {
			amplitude = recorder.getMaxAmplitude();
			Logger.debug("振幅展示", "AudioRecorder,thisAmplitude=" + amplitude);
		}

		return amplitude;
	}
}
