/*
 * Shows the notes text passed in the "attention" extra under a fixed title, and the left title
 * button closes the screen.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.View;

import com.caltevex.ticketapp.widget.MyFontTextView;

public class AttentionActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		String  attentionText = getIntent().getStringExtra("attention");
		// 标题栏
		findViewById(R.id.titleLeft).setOnClickListener(this);
		MyFontTextView titleText = (MyFontTextView)findViewById(R.id.titleText);
		// The title's clicks go to onClick, whose switch acts only on titleLeft, so tapping the
		// title does nothing.
		titleText.setOnClickListener(this);
		// 文字介绍
		MyFontTextView text_v = (MyFontTextView)findViewById(R.id.text_v);
		titleText.setText("注意事项");
		text_v.setText(attentionText);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		default:
			break;
		}
	}

}
