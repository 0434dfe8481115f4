/*
 * Login-choice listener for AskActivity that ignores the choice value. It submits the question
 * when the input text is non-empty and otherwise toasts a fixed prompt.
 */
package com.caltevex.ticketapp;

import android.text.TextUtils;

import com.caltevex.ticketapp.util.ToastUtil;

class AskSubmitDialogListener implements BaseActivity.OnLoginChoiceListener {

	final AskActivity activity;

	AskSubmitDialogListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoice(int choice) {
		if (!TextUtils.isEmpty(activity.inputText.getText().toString())) {

			activity.submitQuestion();

		} else {
			ToastUtil.showToast("\u8bf7\u8f93\u5165\u8981\u63d0\u95ee\u7684\u95ee\u9898");
		}
	}

}
