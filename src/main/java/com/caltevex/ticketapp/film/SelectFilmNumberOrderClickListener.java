/*
 * Handles a tap on a ticket item. When the app's user custom id is 0 it opens the login screen
 * with request code 7; otherwise it opens TongFilmOrderActivity with the item's ticket number,
 * price and name.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.TongFilmOrderActivity;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.model.Tdj;

/**
 * 票券Click事件
 */
class SelectFilmNumberOrderClickListener implements AdapterView.OnItemClickListener {

    final BDSelectFilmNumberActivity activity;

    SelectFilmNumberOrderClickListener(BDSelectFilmNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        int id = YongLeApplication.getAppInstance().getUserCustomId();
        if (id == 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 7);
        } else {
            // position is used directly on jointListView, so the listener must be attached to that
            // list.
            Tdj info = (Tdj) activity.jointListView.getItemAtPosition(position);
            Intent intent = new Intent(activity.getApplicationContext(), TongFilmOrderActivity.class);
            // The ticket number is sent twice, under productPlayId and under TicketNo.
            intent.putExtra("productPlayId", info.getTicketNo());
            intent.putExtra("SalePrice", info.getSalePrice());
            intent.putExtra("TicketName", info.getTicketName());
            intent.putExtra("TicketNo", info.getTicketNo());
            activity.startActivity(intent);
        }
    }
}
