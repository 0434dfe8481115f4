/*
 * Collects a feedback message with a name and phone number and posts it to the report endpoint.
 * initViews prefills the phone from the logged-in user and builds a prompt whose trailing phone
 * number is tappable. On submit, the three trimmed fields must pass validateInput; then the button
 * is disabled and relabelled, and submitFeedback posts the fields with device and channel details,
 * handing the reply to FeedbackCallback. Analytics page tracking is paired in onResume and
 * onPause.
 */
package com.caltevex.ticketapp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.titleLeft)
	private TextView backButton;
	@ViewInject(R.id.titleText)
	private TextView titleText;
	
	@ViewInject(R.id.et_phone)
	EditText phoneEdit;
	@ViewInject(R.id.et_opinion)
	EditText opinionEdit;
	@ViewInject(R.id.et_name)
	EditText nameEdit;
	@ViewInject(R.id.tv_submit)
	TextView submitButton;
	@ViewInject(R.id.txt_prompt)
	private TextView promptText;
	
	private FeedbackAgent feedbackAgent;
	private Conversation conversation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ViewUtils.inject(this);
		
		feedbackAgent = new FeedbackAgent(this);
		conversation = new FeedbackAgent(this).getDefaultConversation();
		
		initViews();
	}

	private void initViews(){
		backButton.setOnClickListener(this);
		titleText.setText(R.string.text_feedback);
		UserInfo user = UserSession.getUser();
		// The phone field is filled only when a user is logged in and has a non-empty phone;
		// otherwise it stays as the layout set it.
		if(user!=null && !TextUtils.isEmpty(user.getPhone())){
			phoneEdit.setText(user.getPhone());
		}
		submitButton.setOnClickListener(this);
		showPrompt();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.titleLeft:
			this.finish();
			break;
		case R.id.tv_submit:
			MobclickAgent.onEvent(this, "yijianfankui_tijiaofankui");
			String opinion = opinionEdit.getText().toString().trim();
			String name = nameEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			
			if(validateInput(opinion,name,phone)){
				// The button is disabled only after validation passes, so a second tap cannot send
				// the same feedback again while the request runs.
				submitButton.setEnabled(false);
				submitButton.setText(R.string.text_submitting);
				submitFeedback(opinion,name,phone);
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The checks run in a fixed order and stop at the first failure, each with its own toast:
	 * opinion, name, phone, then network. With an empty opinion, the user sees only the opinion
	 * message.
	 */
	private boolean validateInput(String opinion,String name,String phone){
		if(TextUtils.isEmpty(opinion)){
			ToastUtil.showToast(R.string.text_no_opinion);
			return false;
		}
		if(TextUtils.isEmpty(name)){
			ToastUtil.showToast(R.string.text_no_name);
			return false;
		}else {
			try {
				// The name must encode to at least 4 GBK bytes: two Chinese characters give 4
				// bytes and pass, while "abc" gives 3 and fails. If GBK is unsupported, this check
				// is skipped and only the length test below applies.
				if(name.getBytes("GBK").length<4){
					ToastUtil.showToast(R.string.text_error_name);
					return false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The name also needs at least 2 characters, so "abcd" passes both tests.
			if(name.length()<2){
				ToastUtil.showToast(R.string.text_error_name);
				return false;
			}
		}
		
		if(TextUtils.isEmpty(phone)){
			ToastUtil.showToast(R.string.text_no_phone);
			return false;
		}else{
			// The phone must be exactly 11 characters long and must also pass
			// ValidateUtils.isValidPhone.
			if (phone.length()!=11 || !ValidateUtils.isValidPhone(phone)) {
				ToastUtil.showToast(R.string.text_wrong_phone);
				return false;
			}
		}

		// The network is checked last, so field errors still show while offline.
		if(!NetworkUtil.isNetworkConnected(this)){
			ToastUtil.showToast(R.string.checknetwork);
			return false;
		}
		
		return true;
	}
	
	private void submitFeedback(String opinion,String name,String phone){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("name", name);
		params.put("phone", phone);
		params.put("description", opinion);
		params.put("phoneModel", Build.MODEL);
		// No space is added, so Android release "9" is sent as "Android9".
		params.put("phoneVersion", "Android" + android.os.Build.VERSION.RELEASE);
		params.put("channelName", ChannelUtil.getChannel(this, "yongle"));
		
		HttpXUtilsManager.postWithDialog(this, ApiUrls.reportAddUrl, params, new FeedbackCallback(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.FeedBackActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.FeedBackActivity");
		MobclickAgent.onPause(this);
	}
	
	private void showPrompt(){
		PhoneClickListener phoneClick = new PhoneClickListener(FeedBackActivity.this);
		String textPrompt = getString(R.string.text_feedback_prompt);
		String phoneNumberText = getString(R.string.text_phone_number);
		// The phone number is appended after the prompt, and start and end cover just the number.
		// For example, a 10-character prompt and a 12-character number give a span from 10 to 22.
		Spannable spn = new SpannableString(textPrompt+phoneNumberText);
		int start = textPrompt.length();
		int end = spn.length();
		spn.setSpan(new ListenerSpan(phoneClick), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spn.setSpan(new ForegroundColorSpan(Color.parseColor("#ee4e5c")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		promptText.setText(spn);
		// LinkMovementMethod is needed for the TextView to pass taps on to the ClickableSpan.
		promptText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Wraps a plain click listener as a ClickableSpan so PhoneClickListener handles taps on the
	 * number. updateDrawState draws the span in red with no underline.
	 */
	private class ListenerSpan extends ClickableSpan implements View.OnClickListener{
		
		private final View.OnClickListener listener;

		public ListenerSpan(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			listener.onClick(view);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(Color.RED);
			ds.setUnderlineText(false);
		}
		
	}
}
