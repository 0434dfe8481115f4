/*
 * Shows the head bitmap held by the user center screen inside a crop layout, then either closes on
 * cancel or starts a ClipPictureTask on confirm. The bitmap is read once in initView, so
 * UserCenterActivity.getInstance() must already return a live instance when this screen opens.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.caltevex.ticketapp.view.clip.ClipImageLayout;

public class ClipPictureActivity extends Activity implements OnClickListener {

	ClipImageLayout clipImageLayout; // 裁剪框
	Bitmap clipBitmap; // 裁剪后的照片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip_picture);
		initView();
	}

	// 控件初始化
	private void initView() {
		clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_clip_picture);
		findViewById(R.id.tv_clip_picture_cancel).setOnClickListener(this);
		findViewById(R.id.tv_clip_picture_select).setOnClickListener(this);
		Bitmap bitmap = UserCenterActivity.getInstance().getHeadBitmap();
		clipImageLayout.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_clip_picture_cancel: // 取消按钮
			finish();
			break;

		case R.id.tv_clip_picture_select: // 确定按钮，提交裁剪后的照片
			submitClippedPicture();
			break;

		}
	}

	// 提交裁剪后的照片
	private void submitClippedPicture() {
		// Builds a new ClipPictureTask bound to this activity on each confirm press and starts it
		// with execute().
		new ClipPictureTask(this).execute();
	}

}
