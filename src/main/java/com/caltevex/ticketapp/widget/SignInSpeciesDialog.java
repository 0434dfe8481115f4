/*
 * Shows a sign-in activity's reward (points or coupon) with a receive button and a close button.
 * setData must run before the dialog is first shown, because onCreate reads the stored fields to
 * choose the badge background, the info text and the button's state. When there is no countdown,
 * requirementState is set to 1 and pressing receive only shows a "requirement not met" toast.
 * Otherwise a press calls the receive endpoint when the network is up, and a successful reply
 * shows a toast and marks the button as received.
 */
package com.caltevex.ticketapp.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ReceiveResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

@SuppressLint("ResourceAsColor")
public class SignInSpeciesDialog extends Dialog implements View.OnClickListener {
	Context context;
	private int activityId;
	private boolean received;
	private String info;
	private TextView infoView;
	private String title;
	TextView receiveButton;
	private TextView speciesView;
	private boolean hasCountdown; // 是否有倒计时
	private Drawable integralDrawable;
	private Drawable couponDrawable;
	int rewardType; // 1：积分，2：代金券
	String rewardValue; // 奖励的值
	/**
	 * Only the no-countdown path in onCreate sets this to 1; while it stays -1, receive presses go
	 * on to the network request.
	 */
	int requirementState = -1; // 活动要求完成情况，-1：初始状态，1：未完成
	
	public SignInSpeciesDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setCanceledOnTouchOutside(true);
	}


	/**
	 * 设定对话框为全屏。
	 */
	public void setFullWidth(){

		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 以一个固定gravity显示
	 */
	public void showWithGravity(int dialoggravity){
		Window window = getWindow();
		window.setGravity(dialoggravity);
		show();
	}

	/**
	 * type is stored as rewardType, where 1 means points and 2 means coupon; received is used only
	 * on the countdown path.
	 */
	public void setData(int activityId,String title, String info, boolean received, String rewardValue, int type, boolean hasCountdown) {
		this.activityId = activityId;
		this.title = title;
		this.info = info;
		this.received = received;
		this.rewardValue = rewardValue;
		this.rewardType = type;
		this.hasCountdown = hasCountdown;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sigin_species_dialog);
		setFullWidth();
		receiveButton = (TextView) findViewById(R.id.txtReceive);
		infoView = (TextView)findViewById(R.id.activity_species_info);
		speciesView = (TextView)findViewById(R.id.activity_species);
		receiveButton.setOnClickListener(this);
		findViewById(R.id.txtclean).setOnClickListener(this);
		integralDrawable = context.getResources().getDrawable(R.drawable.activity_species_integral);
		couponDrawable = context.getResources().getDrawable(R.drawable.activity_species_coupon);
		// Reward types other than 1 and 2 leave both the badge background and the info text at
		// their layout defaults.
		if(rewardType == 1) { // 奖励了积分
			speciesView.setBackground(integralDrawable);
			if(info != null) {
				infoView.setText(info);
			}
		} else if(rewardType == 2) { // 奖励了金券
			speciesView.setBackground(couponDrawable);
			if(info != null) {
				infoView.setText(info);
			}
		}
		// Without a countdown the button looks active, but requirementState 1 makes a press only
		// show a toast.
		if(!hasCountdown) { // 没有倒计时
			receiveButton.setTextColor(context.getResources().getColor(R.color.white));
			receiveButton.setBackgroundResource(R.drawable.activity_species_bg);
			receiveButton.setText("领取");
			requirementState = 1;
		} else {
			receiveButton.setTextColor(context.getResources().getColor(R.color.white));
			receiveButton.setBackgroundResource(R.drawable.priduct_countdown_bg);
			receiveButton.setText("领取");
			// With a countdown, the button's final look comes from the received flag.
			updateReceiveButton();
		}
	}

	/**
	 * 更新领取按钮的显示状态
	 */
	private void updateReceiveButton() {
		// Already received shows the done label on the activity background; otherwise the
		// countdown background with the receive label.
		if(received) {
			receiveButton.setTextColor(context.getResources().getColor(R.color.white));
			receiveButton.setBackgroundResource(R.drawable.activity_species_bg);
			receiveButton.setText("已领取");
		} else {
			receiveButton.setTextColor(context.getResources().getColor(R.color.white));
			receiveButton.setBackgroundResource(R.drawable.priduct_countdown_bg);
			receiveButton.setText("领取");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txtclean:
				cancel();
				break;
			case R.id.txtReceive:
				// Stops before the network check, so no request is sent while the requirement is
				// unmet.
				if(requirementState == 1) {
					ToastUtil.show("您未达到活动要求，请再接再厉");
					return;
				}
				if (NetworkUtil.isNetworkConnected(context)) {
					requestReceive();
				} else {
					ToastUtil.show(R.string.checknetwork);
				}
				break;
		}
	}

	/**
	 * 请求领取接口
	 */
	private void requestReceive() {
		// With activityId 0, nothing is sent and the user gets no feedback.
		if(activityId != 0) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("activityId", activityId + "");
			HttpManager.get(ApiUrls.receiveSignActivityUrl, params, new HttpCallback() {

				@Override
				public void onFailure2(ApiError mApiError, String responseStr) {
					// The raw response text is shown to the user as the error message.
					ToastUtil.show(responseStr);
				}

				@Override
				public void onFinish2() {

				}

				@Override
				public void onSuccess(ResponseInfo<String> response) {
					// The body is parsed as an ApiResponse envelope and its data taken as a
					// ReceiveResult; the result can be null.
					ReceiveResult result = JSON.parseObject(response.result, new TypeReference<ApiResponse<ReceiveResult>>(){}).getData();
					// With a null rewardValue, even a successful reply shows no toast and leaves
					// the button unchanged.
					if (result != null && result.getIsSuccess() && rewardValue != null ) {
						if(rewardType == 1) {
							ToastUtil.show("成功领取" + rewardValue + "积分");
						} else if(rewardType == 2) {
							ToastUtil.show("成功领取现金券");
						}
						// The button is switched to the received style directly; the received
						// field itself is not updated.
						receiveButton.setTextColor(context.getResources().getColor(R.color.white));
						receiveButton.setBackgroundResource(R.drawable.activity_species_bg);
						receiveButton.setText("已领取");
					}
				}
			});
		}
	}
}
