/*
 * Step four of the e-wallet setup, where the user picks two security questions and answers them.
 * Tapping a question row opens a shared QuestionDialog and records which row it is for in
 * selectedQuestionIndex. onQuestionSelected then fills that row and shows its custom-question
 * field only when the custom label is picked. The next-step click resolves each row to its preset
 * or custom text and rejects duplicates and empty answers. Only then, and only when the network is
 * up, does it post the pairs to walletSetSecurityUrl with StepFourCallback.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.QuestionDialog;

public class EWalletStepFourActivity extends StepLineActivity implements QuestionDialog.OnQuestionSelectedListener {

	@ViewInject(R.id.img_table_line)
	private ImageView lineImage;
	@ViewInject(R.id.tv_next_step)
	private TextView nextButton;
	@ViewInject(R.id.tv_question1)
	private TextView question1View;
	@ViewInject(R.id.et_my_answer1)
	private EditText answer1Edit;
	@ViewInject(R.id.tv_question2)
	private TextView question2View;
	@ViewInject(R.id.et_my_answer2)
	private EditText answer2Edit;
	@ViewInject(R.id.et_user_defined1)
	private EditText customQuestion1Edit;
	@ViewInject(R.id.et_user_defined2)
	private EditText customQuestion2Edit;
	/**
	 * Created on first use and reused; the starting index is passed only at creation.
	 */
	private QuestionDialog questionDialog;
	/**
	 * Either 1 or 2, naming the row that the next dialog pick fills.
	 */
	private int selectedQuestionIndex = 1;
	/**
	 * The resolved question text, preset or custom, set during the next-step click.
	 */
	private String question1 = null;
	private String question2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ewallet_stepfour);
		ViewUtils.inject(this);

		// 进度条
		setStepLineWidth(lineImage, 4);

		nextButton.setOnClickListener(this);
		question1View.setOnClickListener(this);
		question2View.setOnClickListener(this);

		// 顶部
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText(R.string.text_ewallet_stepfour);
		// Custom questions are capped at 20 characters while typing.
		customQuestion1Edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		customQuestion2Edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.tv_question1:
			showQuestionDialog(1);
			// Setting the index after showing works because onQuestionSelected runs only when the
			// user picks, which is later.
			selectedQuestionIndex = 1;
			break;
		case R.id.tv_question2:
			showQuestionDialog(2);
			selectedQuestionIndex = 2;
			break;
		case R.id.tv_next_step:
			String q1 = question1View.getText().toString();
			String q2 = question2View.getText().toString();
			String custom1 = customQuestion1Edit.getText().toString();
			String custom2 = customQuestion2Edit.getText().toString();
			String a1 = answer1Edit.getText().toString();
			String a2 = answer2Edit.getText().toString();
			
			// When a row uses the custom label, its typed text must be non-empty and free of
			// special characters; each failure shows a toast and break ends the click.
			if(q1.equals("自定义问题")){
				//判断用户输入合理性
				if(TextUtils.isEmpty(custom1)){
					ToastUtil.showResource(R.string.message_no_qusetion);
					break;
				}else{
					if(!ValidateUtils.containsNoSpecialChars(custom1)){
						ToastUtil.show("不能输入特殊字符");
						break;
					}
				}
				question1 = custom1;
			}else{
				question1 = q1;
			}
			
			if(q2.equals("自定义问题")){
				//判断用户输入合理性
				if(TextUtils.isEmpty(custom2)){
					ToastUtil.showResource(R.string.message_no_qusetion);
					break;
				}else{
					if(!ValidateUtils.containsNoSpecialChars(custom2)){
						ToastUtil.show("不能输入特殊字符");
						break;
					}
				}
				question2 = custom2;
			}else{
				question2 = q2;
			}
			
			// The comparison runs on resolved text, so a custom question typed identically to the
			// preset one is also rejected.
			if(question1.equals(question2)){
				ToastUtil.show("安全问题不允许相同");
				break;
			}
			
			// Answers are checked only after both questions pass, and an empty answer in either
			// row gives the same message.
			if(!TextUtils.isEmpty(a1) && !TextUtils.isEmpty(a2)){
				// 发送请求
				if (NetworkUtil.isNetworkConnected(this)) {
					requestSetQuestions(question1,a1,question2,a2);
				} else {
					ToastUtil.showResource(R.string.network_not_connected);
				}
			}else{
				ToastUtil.showResource(R.string.message_no_answer);
			}
		default:
			break;
		}
	}

	/**
	 * The index argument is unused; both rows share one dialog, and the listener is set again on
	 * every show.
	 */
	private void showQuestionDialog(int index) {
		if (questionDialog == null) {
			questionDialog = new QuestionDialog(this, R.style.ListDialog, selectedQuestionIndex);
		}
		if (questionDialog != null) {
			questionDialog.setOnQuestionSelectedListener(this);
			questionDialog.setGravityAndShow(Gravity.BOTTOM);
		}
	}

	@Override
	public void onQuestionSelected(String question) {
		// Hiding the custom field when a preset is picked keeps a stale custom entry out of view.
		if (selectedQuestionIndex == 1) {
			question1View.setText(question);
			if (question1View.getText().equals("自定义问题")) {
				customQuestion1Edit.setVisibility(View.VISIBLE);
			} else {
				customQuestion1Edit.setVisibility(View.GONE);
			}
		}
		if (selectedQuestionIndex == 2) {
			question2View.setText(question);
			if (question2View.getText().equals("自定义问题")) {
				customQuestion2Edit.setVisibility(View.VISIBLE);
			} else {
				customQuestion2Edit.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 提交问题答案
	 */
	private void requestSetQuestions(String questionA, String answerA, String questionB, String answerB) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("questionA", questionA);
		params.addBodyParameter("answerA", answerA);
		params.addBodyParameter("questionB", questionB);
		params.addBodyParameter("answerB", answerB);
		HttpManager.postWithDialog(this, ApiUrls.walletSetSecurityUrl, params, new StepFourCallback(this));
	}

}
