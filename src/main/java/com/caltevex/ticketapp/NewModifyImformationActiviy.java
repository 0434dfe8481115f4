/*
 * Edits one field of the user profile, picked by the int extra "type": 0 nickname, 1 real name, 2
 * email, 3 ID number. onCreate shows the row for that type and sets the title from the extras. For
 * types 0, 1 and 3 it then pre-fills and focuses that row's input with the "Information" extra and
 * opens the keyboard after a delay. The save button calls submit, which trims and checks the input
 * for the current type. On failure submit shows a toast and stops; otherwise it posts the field
 * through HttpManager with a progress dialog. The back arrow just finishes.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.MyFontTextView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class NewModifyImformationActiviy extends BaseActivity implements View.OnClickListener{
    EditText idInput, nickNameInput;
    EditText nameInput;
    private MyFontTextView titleView, saveButton;
    // 修改用户中心数据
    private LinearLayout nickNameLayout, nameLayout, emailLayout, idLayout;
    private EditText emailInput;
    // 判断进入哪个模块
    int type;
    // 获取传进的值作为默认值
    private String information;

    /**
     * Order matters: readIntentExtras touches titleView and the layouts that bindViews fills, and
     * showFocusedInput needs the type and information that readIntentExtras sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_personal_imformation);
        bindViews();
        readIntentExtras();
        showFocusedInput();
    }

    /**
     * Only types 0, 1 and 3 get a pre-filled, focused input; any other value, including 2 and the
     * 1000 fallback, leaves every input untouched.
     */
    private void showFocusedInput() {
        switch (type) {
            case 0: {
                // Both focus flags are set before requestFocus, because requestFocus does nothing
                // on a view that cannot take focus.
                nickNameInput.setFocusable(true);
                nickNameInput.setFocusableInTouchMode(true);
                nickNameInput.requestFocus();
                nickNameInput.setText(information);
                focusEditText(nickNameInput);
            }
                break;
            case 1: {
                nameInput.setFocusable(true);
                nameInput.setFocusableInTouchMode(true);
                nameInput.requestFocus();
                nameInput.setText(information);
                focusEditText(nameInput);
            }
                break;
            case 3: {
                idInput.setFocusable(true);
                idInput.setFocusableInTouchMode(true);
                idInput.requestFocus();
                idInput.setText(information);
                focusEditText(idInput);
            }
                break;
            default:
                break;
        }

    }

    /**
     * The keyboard task runs once on the Timer's own thread 998 ms later, and cancelling the Timer
     * afterwards lets that thread end. The cursor moves at once to the end of the pre-filled text,
     * so after "Tom" it sits at index 3.
     */
    private void focusEditText(EditText view) {
        final Timer popupOpenTimer = new Timer();
        final ShowKeyboardTask3 keyboardTask = new ShowKeyboardTask3(this, view);
        popupOpenTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                keyboardTask.run();
                popupOpenTimer.cancel();
            }
        }, 998L);
        view.setSelection(view.getText().length());
    }

    private void bindViews() {
        titleView = (MyFontTextView) findViewById(R.id.titleText);
        nickNameInput = (EditText) findViewById(R.id.et_user_center_nick_name);
        emailInput = (EditText) findViewById(R.id.tv_user_center_email);
        idInput = (EditText) findViewById(R.id.et_user_center_id);
        nameInput = (EditText) findViewById(R.id.tv_user_center_name);
        nickNameLayout = (LinearLayout) findViewById(R.id.ll_nick_name);
        nameLayout = (LinearLayout) findViewById(R.id.ll_center_name);
        emailLayout = (LinearLayout) findViewById(R.id.ll_center_email);
        idLayout = (LinearLayout) findViewById(R.id.ll_center_id);
        saveButton = (MyFontTextView) findViewById(R.id.tv_save_address);
        ((MyFontTextView) findViewById(R.id.titleLeft)).setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * With no "type" extra the value is 1000, which matches no case in showLayoutForType or
     * showFocusedInput, so no row is revealed and nothing is focused. The title keeps its layout
     * text unless "textTitle" is non-empty.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        String titleText = intent.getStringExtra("textTitle");
        type = intent.getIntExtra("type", 1000);
        information = intent.getStringExtra("Information");
        showLayoutForType(type);
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    /**
     * Only the row for the given type is made visible; this method never hides any row.
     */
    private void showLayoutForType(int layoutType) {
        switch (layoutType) {
            case 0:
                nickNameLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                nameLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                emailLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                idLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_address: {
                submit();
            }
                break;
            case R.id.titleLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every type posts to the same updateCustomerMessageUrl; only the body parameter name differs
     * (nickName, trueName or ID).
     */
    private void postProfileUpdate(RequestParams params) {
        HttpManager.postWithDialog(NewModifyImformationActiviy.this, ApiUrls.updateCustomerMessageUrl,
                params, new NewModifyImformationResponseListener(this));
    }

    /**
     * The trimmed nickname read first is used only by case 0; cases 1 and 3 read their own inputs.
     * Every failed check shows a toast and returns before any request is built or sent.
     */
    private void submit() {
        RequestParams params = new RequestParams();
        String content = nickNameInput.getText().toString().trim();
        switch (type) {
            case 0: {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("昵称不能为空！");
                    return;
                }else if (!ValidateUtils.containsNoSpecialChars(content)) {
                    ToastUtil.showToast("昵称不能包含特殊字符！");
                    return;
                } else {
                    params.addBodyParameter("nickName", content);
                }
            }
                break;
            case 1: {
                String trueName = nameInput.getText().toString().trim();
                // Empty or whitespace-only input is rejected before the Chinese/English name
                // check. It is trimmed above, so "  " counts as empty.
                if (TextUtils.isEmpty(trueName)) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }else if (!TextUtils.isEmpty(trueName)) {
                    if (!ValidateUtils.isValidName(trueName)) {
                        ToastUtil.showToast("姓名只能填写中文或英文！");
                        return;
                    }
                }
                params.addBodyParameter("trueName", trueName);
            }
                break;
            case 3: {
                // The value is trimmed and then upper-cased with the default locale, so a
                // lowercase "x" typed by the user is checked and sent as "X".
                String trueCode = idInput.getText().toString().trim().toUpperCase(Locale.getDefault());
                if (TextUtils.isEmpty(trueCode)) {
                    ToastUtil.showToast("身份证证号不能为空");
                    return;
                }else if (!TextUtils.isEmpty(trueCode)) {
                    if (!ValidateUtils.isIdCard(trueCode)) {
                        ToastUtil.showToast("身份证号不合法");
                        return;
                    }
                }
                params.addBodyParameter("ID", trueCode);
            }
                break;
        }
        // Reached only after the current type's checks pass.
        postProfileUpdate(params);
    }
}
