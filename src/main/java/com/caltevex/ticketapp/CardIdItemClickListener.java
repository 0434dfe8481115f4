/*
 * Handles taps in the passenger list in two modes. In picking mode (addCardMode) it toggles the
 * row's select flag, capped at needCardNum selected rows. Otherwise it opens the edit screen for
 * that passenger and waits for a result with request code 5.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.Passenger;
import com.caltevex.ticketapp.util.ToastUtil;

// 适配列表项点击事件处理类
class CardIdItemClickListener implements AdapterView.OnItemClickListener {
    final CardIDListActivity activity;

    CardIdItemClickListener(CardIDListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Passenger idCardInfo = (Passenger) this.activity.listView.getItemAtPosition(position);
        MobclickAgent.onEvent(this.activity, "changyonggoupiaoren_bianjigoupiaoren");
        if (this.activity.addCardMode) {
            // select is 0 for unselected and 1 for selected. The cap is checked only when
            // selecting, so a selected row can always be deselected.
            if (idCardInfo.getSelect() == 0) {
                // The count is taken before this row is marked. For example, with needCardNum 2
                // and two rows already selected, 2 >= 2 and the tap is refused.
                if (this.activity.collectSelected() >= this.activity.needCardNum) {
                    ToastUtil.show("你已达到最大购票数量");
                    return;
                } else {
                    idCardInfo.setSelect(1);
                    this.activity.adapter.notifyDataSetChanged();
                    return;
                }
            }
            idCardInfo.setSelect(0);
            this.activity.adapter.notifyDataSetChanged();
        } else if (idCardInfo != null) {
            Intent intent = new Intent(this.activity.getApplicationContext(), ModifyIdCardActivity.class);
            Bundle dataBundle = new Bundle();
            // The passenger is passed as a Serializable under the key "ContactsIdCard".
            dataBundle.putSerializable("ContactsIdCard", idCardInfo);
            intent.putExtras(dataBundle);
            this.activity.startActivityForResult(intent, 5);
        }
    }
}
