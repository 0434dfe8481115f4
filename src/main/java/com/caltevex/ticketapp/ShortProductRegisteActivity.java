/*
 * Registers a shortage request for a product, or edits an existing request, depending on the
 * "action" extra: 0 builds the form from separate product extras, and any other value builds it
 * from a serialized ShortProduct record. The user sets a count, a phone number and a note.
 * submit() checks the phone and the network, then sends the form as query parameters through
 * HttpManager.getWithDialog to the register URL or the edit URL. showSuccessDialog passes this
 * activity as the dialog's click listener, so the dialog buttons return to onClick, which closes
 * the dialog and finishes the activity.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ShortProduct;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

public class ShortProductRegisteActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * 0 means a new registration and any other value means editing a record; it is set once in
	 * initView and chooses the request in submit().
	 */
	private int action;
	/**
	 * Count shown in countView; the add and reduce buttons change it by one and stop at 30 and 1.
	 */
	private int productCount = 1; 
	private int productId;
	private int productPlayId;
	private String productName;
	private String productSession;
	private String productPrice;
	
	/**
	 * In edit mode, deleteStatus 1 or status 2 or 3 makes the whole form read-only.
	 */
	private int deleteStatus = 0;
	private int status = 0;
	
	//短货信息
	private ShortProduct shortProductItem;
	/**
	 * Record key sent as "shortagerecordId" by the edit request instead of the product ids.
	 */
	private int shortagerecordId;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	private TextView backView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	private TextView titleView;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_product_name)
	private TextView productNameView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_product_session)
	private TextView sessionView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_product_price)
	private TextView priceView;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.num_reduce)
	private ImageView reduceButton;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_count)
	private TextView countView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.num_add)
	private ImageView addButton;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_phone)
	private EditText phoneEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.et_postscript)
	private EditText postscriptEdit;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.view_bottom)
	private ImageView bottomImage;
	
	private AlertDialog successDialog;
	/**
	 * Original reduce-button background, saved so the add button can restore it after the greyed
	 * icon is shown.
	 */
	private Drawable reduceNormalBackground;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_product);
        // Fills the @ViewInject fields from the layout, so it must run after setContentView and
        // before initView uses any view.
        com.lidroid.xutils.ViewUtils.inject(this);
        
        initView();
	}
    
	private void initView() {
		backView.setOnClickListener(this);
		
		titleView.setText(R.string.text_short_product);
				
		//不同的情况分别处理，根据action来判断
		Intent intent = getIntent();
		// A missing extra defaults to 0, so the screen opens in register mode.
		action = intent.getIntExtra("action", 0);
		
		UserInfo userInfo = UserSession.getUser();
		// Prefills the logged-in user's phone; in edit mode the record's phone replaces it below.
		if (null != userInfo) { //如果用户已登录，显示登记的手机信息
			phoneEdit.setText(userInfo.getPhone());
		}
		if (action == 0){//登记
			//商品id
			productId = intent.getIntExtra("ProuctId", 0);
			productName = intent.getStringExtra("product_name");
			productPlayId = intent.getIntExtra("product_play_id", 0);
			productSession = intent.getStringExtra("product_session");
			productPrice = intent.getStringExtra("product_price");
			// "product_num" is a string extra that must hold an integer; null or non-numeric text
			// throws NumberFormatException here.
			productCount = Integer.parseInt(intent.getStringExtra("product_num"));
		}else{//修改
            // Edit mode expects a ShortProduct serialized under "shortproductitem".
            shortProductItem = (ShortProduct) intent.getSerializableExtra("shortproductitem");
			shortagerecordId = shortProductItem.getShortagerecordId();
			productName = shortProductItem.getProductName();
			productSession = shortProductItem.getMatch();
			productPrice = String.valueOf(shortProductItem.getPrice());
			productCount = shortProductItem.getNum();
			
			String postScript = shortProductItem.getInfo();
			postscriptEdit.setText(TextUtils.isEmpty(postScript)?"":postScript);
			
			phoneEdit.setText(shortProductItem.getPhone());
			
		    //短货删除状态
			deleteStatus = shortProductItem.getDeleteStatus();
			
			//登记状态
			status = shortProductItem.getStatus();
			
			// A deleted record, or one with status 2 or 3, hides the submit view and disables the
			// count buttons and both text fields.
			if(deleteStatus == 1 || status == 3 || status == 2){
				findViewById(R.id.tv_add).setVisibility(View.GONE);
				reduceButton.setEnabled(false);
				addButton.setEnabled(false);
				phoneEdit.setEnabled(false);
				postscriptEdit.setEnabled(false);
			}
		}
		
		setChoiceListener(new ShortProductRegisteDialogCallback(this));
		findViewById(R.id.tv_add).setOnClickListener(this);
		
		//商品信息显示
		productNameView.setText(productName);
		sessionView.setText(productSession);
		// Prefixes the price with the fullwidth yuan sign, so "80" shows as "￥80".
		priceView.setText("\uffe5" + productPrice);
		countView.setText(String.valueOf(productCount));
		// Captured before the greyed icon may replace it on the next line.
		reduceNormalBackground = reduceButton.getBackground();
		// At count 1 the reduce button starts with the greyed icon, because the count cannot go
		// lower.
		if (productCount == 1) {//初始值为1，不可点击 
			reduceButton.setBackground(getResources().getDrawable(R.drawable.icon_quehuodengji_not_jian));
		}
		reduceButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		
		//底部商标显示
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product_item_small_icon);
		int screenWidth = ScreenUtil.getScreenWidth(this);
		Bitmap scaleBitmap = BitmapUtil.scaleBitmap(screenWidth, bitmap);
		bottomImage.setImageBitmap(scaleBitmap);
	}
	
	final void submit() {
		// Order matters: input is checked before the network, and only then is the register or
		// edit request chosen.
		if(!validateInput()){
			return;
		}
		
		if(!NetworkUtil.isNetworkConnected(this)){
			ToastUtil.showToast(R.string.checknetwork);
			return;
		}
		
		if (action == 0) {
			registerProduct();
		}else{
			updateShortageRegistration();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;

		case R.id.num_reduce:
			// Going from 2 to 1 keeps the normal icon; the greyed icon and the toast appear only
			// on a tap made while the count is already 1.
			if (productCount > 1) {
				productCount--;
				countView.setText(String.valueOf(productCount));
			} else {//productCount 为1
				reduceButton.setBackground(getResources().getDrawable(R.drawable.icon_quehuodengji_not_jian));
				ToastUtil.showToast("亲 至少登记1张");
			}
			break;
		case R.id.num_add:
			// Below 30 the count rises and the normal reduce icon is restored; at 30 a toast is
			// shown and 30 is written back.
			if (productCount < 30) {
				productCount++;
				countView.setText("" + productCount);
				reduceButton.setBackground(reduceNormalBackground);
			} else {
				ToastUtil.showToast("亲 最多登记30张");
                productCount = 30;
                countView.setText(String.valueOf(productCount));
			}
			break;
		case R.id.tv_add:
			MobclickAgent.onEvent(this, "quehuodengji_dengji");
			submit();
			break;
		
		// Both dialog buttons reach here because showSuccessDialog passes this activity as the
		// listener; the dialog is dismissed, its field is cleared, and the screen closes.
		case R.id.tv_dialog_ok:
		case R.id.iv_close_dialog:
			successDialog.dismiss();
            successDialog = null;
			finish();
			break;
		default:
			break;
		}	
	}
	
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("com.caltevex.ticketapp.ShortProductRegisteActivity");
        MobclickAgent.onResume(this);
    }
	
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.ShortProductRegisteActivity");
    }
	
	private void registerProduct() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("productId", String.valueOf(productId));
		params.addQueryStringParameter("productPlayId", String.valueOf(productPlayId));
		// The count is read from countView text, which every button action keeps equal to
		// productCount.
		params.addQueryStringParameter("num", countView.getText().toString());
		
		params.addQueryStringParameter("telphone", phoneEdit.getText().toString());
		params.addQueryStringParameter("info", postscriptEdit.getText().toString());
		
		HttpManager.getWithDialog(this, ApiUrls.shortProductRegistrationUrl, params, new RegisteResponseCallback(this));
	}
	
	//修改短货登记
	private void updateShortageRegistration() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("shortagerecordId", String.valueOf(shortagerecordId));
		params.addQueryStringParameter("num", countView.getText().toString());
		
		params.addQueryStringParameter("telphone", phoneEdit.getText().toString());
		params.addQueryStringParameter("info", postscriptEdit.getText().toString());
		
		HttpManager.getWithDialog(this, ApiUrls.shortProductRegistrationAltUrl, params, new RegisteSubmitCallback(this));
	}
	
	final void showSuccessDialog() {
		successDialog = DialogUtils.showAlertDialog(this, getString(R.string.text_message_regist_success), getString(R.string.text_button_know), 0, this);
	}
	
	/**
	 * Returns true only when the phone field is non-empty and passes ValidateUtils.isValidPhone;
	 * otherwise it shows the matching toast and returns false.
	 */
	private boolean validateInput() {
		boolean inputValid = false;
		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			ToastUtil.showToast(R.string.text_empty_phone);
		} else if(!ValidateUtils.isValidPhone(phoneEdit.getText().toString())){
			ToastUtil.showToast(R.string.text_phone_number_error);
		} else {
			inputValid = true;
		}
		return inputValid;
	}
	
}
