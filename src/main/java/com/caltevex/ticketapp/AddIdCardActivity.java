/*
 * Collects a contact's name and ID card number, checks the name with isValidName and the number
 * with ValidateUtils, then posts both with a progress dialog through HttpXUtilsManager. The
 * activity is its own XUtilsCallback: onSuccess parses the answer, reports RESULT_OK and leaves;
 * onFailure shows the server message. Nothing is sent when a check fails or there is no network.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加常用购票人: the add form of ModifyIdCardActivity (same layout, no delete). A saved contact
 * returns RESULT_OK, on which CardIDListActivity reloads its list.
 */
public class AddIdCardActivity extends BaseActivity implements View.OnClickListener, XUtilsCallback {

    EditText nameEdit;

    // Holds the ID card number, as on the edit screen.
    EditText idCardEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_idcard);
        nameEdit = (EditText) findViewById(R.id.et_name);
        idCardEdit = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.titleLeft).setOnClickListener(this);
        ((TextView) findViewById(R.id.titleText)).setText("添加证件");
        findViewById(R.id.tv_save_address).setOnClickListener(this);
        // The shared layout carries a delete button that has no use when adding.
        findViewById(R.id.tv_delete_address).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("com.caltevex.ticketapp.AddIdCardActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.AddIdCardActivity");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_save_address:
            String name = nameEdit.getText().toString();
            String idCard = idCardEdit.getText().toString();
            // isValidName has already shown its toast, so this only stops the save.
            if (!isValidName(name)) {
                return;
            }
            if (!ValidateUtils.isIdCard(idCard)) {
                ToastUtil.show("身份证号有问题");
                return;
            }
            if (NetworkUtil.isNetworkConnected(this)) {
                // Sent as memberName and memberIdCard, the only two fields of the request.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("memberName", name);
                params.put("memberIdCard", idCard);
                HttpXUtilsManager.postWithDialog(this, ApiUrls.addContactUrl, params, this);
            } else {
                ToastUtil.show(R.string.network_not_connected);
            }
            break;
        case R.id.titleLeft:
            finish();
            // The slide animation is applied right after finish() so that it plays as this screen
            // closes.
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
            break;
        default:
            break;
        }
    }

    /**
     * The name rules of the edit screen: not empty, no symbols or digits, 2-10 Chinese or 2-20
     * other characters, not mixed.
     */
    private boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.message_no_name);
            return false;
        }
        if (!StringUtils.hasNoSymbols(name)) {
            ToastUtil.show("有非法字符");
            return false;
        }
        if (!StringUtils.hasNoDigits(name)) {
            ToastUtil.show("姓名不能包含数字");
            return false;
        }
        // After the symbol and digit checks, every character that isChineseChar rejects counts as
        // English. For example, "张三" sets only isChinese, while "张a" sets both flags and is
        // rejected below.
        boolean isChinese = false, isEnglish = false;
        for (int i = 0; i < name.length(); i++) {
            if (StringUtils.isChineseChar(name.charAt(i)))
                isChinese = true;
            else
                isEnglish = true;
        }
        if (isChinese && isEnglish) {
            ToastUtil.show("中英文不能混合输入");
            return false;
        }
        // The length is counted in Java chars. "王" (length 1) fails here, and an all-Chinese name
        // of 11 chars fails too.
        if (isChinese && (name.length() < 2 || name.length() > 10)) {
            ToastUtil.show("中文姓名在2-10位");
            return false;
        }
        // A name made only of non-Chinese characters may be up to 20 chars, so "Li" (length 2)
        // passes and a single letter fails.
        if (isEnglish && (name.length() < 2 || name.length() > 20)) {
            ToastUtil.show("英文姓名在2-20位之间");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(String json) {
        // The response is parsed with the AddIdCardTypeToken type. A null result gives no toast
        // and no result, so the screen stays open.
        ApiResponse result = JSON.parseObject(json, new AddIdCardTypeToken(this), new Feature[0]);
        if (result != null) {
            ToastUtil.show("添加成功");
            // setResult has to come before the screen closes, or the caller never receives
            // RESULT_OK.
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void onFailure(ApiError error, String msg) {
        // The message from the network layer is shown unchanged.
        ToastUtil.show(msg);
    }

    /**
     * The dialog and request cleanup are left to HttpXUtilsManager; nothing is needed here.
     */
    @Override
    public void onFinish() {
    }
}
