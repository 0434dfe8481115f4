/*
 * Drives the verification dialog's action button. On the show branch, it decodes
 * owner.codeImageBase64 from Base64 into a bitmap and displays it. On the other branch, it hands
 * enteredCode to validateCode.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class VerifyImageClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity.VerifyCodeDialog owner;
    final TextView textView;
    final ImageView imageView;

    VerifyImageClickListener(SubmitOrderNewActivity.VerifyCodeDialog owner, TextView textView, ImageView imageView) {
        this.owner = owner;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The button label holds the state. "显示验证码" reveals the image; any other label submits
        // enteredCode.
        if (textView.getText().toString().equals("显示验证码")) {
            // The image becomes visible before decoding. VerifyCodeTextWatcher requires this
            // visibility before it switches the label to "提交".
            imageView.setVisibility(View.VISIBLE);
            byte[] bytes = android.util.Base64.decode(owner.codeImageBase64, android.util.Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and setting a null
            // bitmap leaves the view blank.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imageView.setImageBitmap(bitmap);
        } else {
            owner.validateCode(owner.enteredCode);
        }
    }
}
