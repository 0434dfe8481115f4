/*
 * Edits one saved passenger's name and ID-card number, or deletes that passenger. onCreate takes
 * the Passenger from the "ContactsIdCard" extra and fills the two fields. The save button
 * validates both fields and posts them with the passenger's contactsIdCardId, while the delete
 * button opens a confirmation dialog whose listeners are given this activity. The activity
 * receives the update response through two callback interfaces. Both success handlers show a
 * toast, set RESULT_OK and leave the screen, so the caller can tell that an edit happened.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.Passenger;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑界面
 * 
 */

public class ModifyIdCardActivity extends BaseActivity implements View.OnClickListener, HttpCallback, XUtilsCallback {

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.et_name)
    EditText nameEdit;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.et_phone)
    EditText idCardEdit;

    /**
     * The passenger under edit. Its contactsIdCardId identifies the record in both the update
     * request and the delete request.
     */
    private Passenger contact;

    private YongLeApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_idcard);
        com.lidroid.xutils.ViewUtils.inject(this);
        app = (YongLeApplication) getApplicationContext();
        Intent intent = getIntent();
        // The extra must hold a Passenger, because its getters are called right afterwards with no
        // null check.
        contact = (Passenger) intent.getSerializableExtra("ContactsIdCard");

        initViews();
        nameEdit.setText(contact.getMemberName());
        // idCardEdit holds the ID card number on this screen, and its text is sent as memberIdCard.
        idCardEdit.setText(contact.getMemberIdCard());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts before the session resumes and ends after it pauses, so the page and
        // session records nest.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.AddIdCardActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.AddIdCardActivity");
    }

    private void initViews() {
        findViewById(R.id.titleLeft).setOnClickListener(this);
        ((TextView) findViewById(R.id.titleText)).setText("编辑证件");
        findViewById(R.id.tv_save_address).setOnClickListener(this);
        TextView deleteButton = (TextView) findViewById(R.id.tv_delete_address);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_save_address:
        	MobclickAgent.onEvent(this, "bianjigoupiaoren_baocun");
            String newName = nameEdit.getText().toString();
            String newIdCard = idCardEdit.getText().toString();
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.show(R.string.message_no_name);
                return;
            }
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.show("请输入姓名");
                return;
            }
            if (!StringUtils.hasNoSymbols(newName)) {
                ToastUtil.show("有非法字符");
                return;
            }
            if (!StringUtils.hasNoDigits(newName)) {
                ToastUtil.show("姓名不能包含数字");
                return;
            }
            // Any character that isChineseChar rejects counts as English, so the two flags record
            // whether the name is all Chinese, all non-Chinese, or a mix.
            boolean isChinese = false, isEnglich = false;
            for (int i = 0; i < newName.length(); i++) {
                if (StringUtils.isChineseChar(newName.charAt(i)))
                    isChinese = true;
                else
                    isEnglich = true;
            }
            // Length is counted in chars. "张三" is all Chinese with length 2 and passes; "A" is
            // non-Chinese with length 1 and fails the 2-20 check; a name with both kinds of
            // character is refused outright.
            if (isChinese && !isEnglich) {
                if (newName.length() < 2 || newName.length() > 10) {
                    ToastUtil.show("中文姓名在2-10位");
                    return;
                }
            } else {
                if (isEnglich && !isChinese) {
                    if (newName.length() < 2 || newName.length() > 20) {
                        ToastUtil.show("英文姓名在2-20位之间");
                        return;
                    }
                } else {
                    ToastUtil.show("中英文不能混合输入");
                    return;
                }
            }

            // The raw field text goes to ValidateUtils.isIdCard, and the same untrimmed text is
            // what gets sent.
            boolean idCard = ValidateUtils.isIdCard(newIdCard);
            if (idCard == false) {
                ToastUtil.show("身份证号有问题");
                return;
            }

            // Without a connection nothing is sent and the user only sees a toast.
            if (NetworkUtil.isNetworkConnected(this)) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("contactsIdCardId", contact.getContactsidcardId());
                params.put("memberName", newName);
                params.put("memberIdCard", newIdCard);

                // The activity itself receives the response through the callback interfaces it
                // implements.
                HttpXUtilsManager.postWithDialog(this, ApiUrls.updateContactUrl, params, this);

            } else {
                ToastUtil.show(R.string.network_not_connected);
            }
            break;
        case R.id.tv_delete_address:
        	MobclickAgent.onEvent(this, "bianjigoupiaoren_shanchu");
            // 删除联系人
            showDeleteDialog();
            break;
        case R.id.titleLeft:
            finish();
            overridePendingTransition(R.anim.activity_left_in,
                    R.anim.activity_left_out);
            break;

        default:
            break;
        }
    }

    // 显示删除联系人的对话框
    private void showDeleteDialog() {
        // show() comes before setContentView on the window because showing the dialog installs its
        // default content. The buttons are looked up in the custom layout afterwards.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.delete_dialog);

        View tvOk = dialogWindow
                .findViewById(R.id.tv_dialog_ok);
        // The confirm and cancel listeners are given this activity and the dialog, so they can act
        // on both.
        tvOk.setOnClickListener(new ModifyIdCardConfirmListener(this, dialog));
        View tvCancle = dialogWindow
                .findViewById(R.id.tv_dialog_cancle);
        tvCancle.setOnClickListener(new DismissClickListener3(this, dialog));

    }

    /**
     * Sends the stored contactsIdCardId through getWithDialog. The reply goes to a separate
     * ModifyIdCardCallback built on this activity rather than to the activity's own callback
     * methods.
     */
    public void deleteContact() {
        if (NetworkUtil.isNetworkConnected(this)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("contactsIdCardId", contact.getContactsidcardId());
            HttpXUtilsManager.getWithDialog(this, ApiUrls.deleteContactUrl, params, new
    				ModifyIdCardCallback(this));
        } else {
            ToastUtil.show(R.string.network_not_connected);
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        ToastUtil.show("修改成功");
        // RESULT_OK is set before onBackPressed so the calling screen receives it when this one
        // closes.
        setResult(Activity.RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
    	// A failure only surfaces the message text. The fields stay as typed, so the user can
    	// retry.
    	ToastUtil.show(msg);
    }

	@Override
	public void onFinish2() {
		
	}

	@Override
	public void onSuccess(String result) {
		ToastUtil.show("修改成功");
        setResult(Activity.RESULT_OK);
        onBackPressed();
		
	}

	@Override
	public void onFailure(ApiError error, String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void onFinish() {
		
	}

}
