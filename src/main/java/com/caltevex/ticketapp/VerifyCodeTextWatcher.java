/*
 * Watches the code input in VerifyCodeDialog and sets the action label. When the text is exactly
 * four characters and the code image is visible, the text goes into enteredCode and the label
 * becomes "提交". Otherwise it returns to "显示验证码", which VerifyImageClickListener reads to decide
 * what a tap does.
 */
package com.caltevex.ticketapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class VerifyCodeTextWatcher implements TextWatcher {
    final SubmitOrderNewActivity.VerifyCodeDialog owner;
    final EditText editText;
    final ImageView imageView;
    final TextView textView;

    VerifyCodeTextWatcher(SubmitOrderNewActivity.VerifyCodeDialog owner, EditText editText, ImageView imageView, TextView textView) {
        this.owner = owner;
        this.editText = editText;
        this.imageView = imageView;
        this.textView = textView;
    }

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The framework calls onTextChanged before afterTextChanged, so lastText is already set
        // when it is read below.
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        // Example: a fifth character makes the length 5, so the label reverts to "显示验证码".
        // enteredCode keeps its earlier four-character value, since it is written only on the
        // exact-length branch.
        if (lastText.length() == 4 && imageView.getVisibility() == View.VISIBLE) {
            owner.enteredCode = editText.getText().toString();
            textView.setText("提交");
        } else {
            textView.setText("显示验证码");
        }
    }
}
