/*
 * Copies the text now shown in the order screen's address dialog to the system clipboard as plain
 * text and confirms with a toast.
 */
package com.caltevex.ticketapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.caltevex.ticketapp.util.ToastUtil;

class CopyAddressListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    CopyAddressListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, so the address currently shown is the one copied.
        String address = activity.dialogAddressText.getText().toString();
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the address is the pasted content.
        cmb.setPrimaryClip(ClipData.newPlainText("复制地址", address));
        ToastUtil.show("复制成功");
    }
}
