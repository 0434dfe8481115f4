/*
 * Downloads one audio file over HTTP on a background thread, saves it under the configured audio
 * directory, then tells a listener on the UI thread. The caller passes the URL as the first
 * execute argument and the file name as the second. doInBackground streams the response body to
 * disk. onPostExecute hands off to handleResult, which calls onFinished whatever the Boolean
 * result was.
 */
package cn.xiaoneng.voice;

import android.os.AsyncTask;

import cn.xiaoneng.config.GlobalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 音频下载异步任务类
 * 
 */
public class AudioDownloadTask extends AsyncTask<String, Integer, Boolean> {
	public DownloadListener listener;

	public interface DownloadListener {
		void onFinished();
	}

	public AudioDownloadTask(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		InputStream is = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			URL url = new URL(params[0]);
			// 新建一个URL对象
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 打开一个HttpURLConnection连接
			conn.setConnectTimeout(6 * 1000);
			// 设置超时间为6秒
			conn.setRequestMethod("GET");
			// 设置请求方式为GET
			conn.setRequestProperty("Charset", "UTF-8");
			// 设置字符编码

			File dir = new File((String) GlobalConfig.getParams().get("xn_audio_dir"));
			if (!dir.exists()) {
				dir.mkdirs();
			}

			String fileName = params[1];
			file = new File(dir, fileName);

			// Only a 200 response writes the file; any other code skips the copy and still falls
			// through to return true.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 如果请求响应码是200，则表示成功
				fos = new FileOutputStream(file);
				is = conn.getInputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1) {
					// 将输入流写入到文件输出流中
					fos.write(buffer, 0, len);
				}
			}
			return true;
		} catch (Exception e) {
			// 下载失败
			e.printStackTrace();
			// The file is deleted only once its output stream was opened, so a failure before that
			// leaves any earlier file of that name untouched.
			if (fos != null && file != null) {
				file.delete();
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {

			}
		}
		return false;
	}

	protected void handleResult(Boolean aBoolean) {
		super.onPostExecute(aBoolean);
		if (listener != null) {
			listener.onFinished();
		}
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		handleResult(aBoolean);
	}
}
