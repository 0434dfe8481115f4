/*
 * Opens the ticket order screen for a tapped row of the ticket list, sending the user to login
 * first, with request code 7, when the application's user id is 0. For a logged-in user it reads
 * the Tdj at the tapped position from ticketList. It passes that ticket's number twice, under
 * productPlayId and TicketNo, together with its sale price and name.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.Tdj;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFilmNumberActivity activity;

    TicketItemClickListener(SelectFilmNumberActivity selectfilmnumberactivity) {
        super();
        activity = selectfilmnumberactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent;
        if(YongLeApplication.getAppInstance().getUserCustomId() == 0) {
            intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 7);
        } else {
            Tdj ticket = (Tdj)activity.ticketList.getItemAtPosition(i);
            Intent tongFilmIntent = new Intent(activity.getApplicationContext(), TongFilmOrderActivity.class);
            tongFilmIntent.putExtra("productPlayId", ticket.getTicketNo());
            tongFilmIntent.putExtra("SalePrice", ticket.getSalePrice());
            tongFilmIntent.putExtra("TicketName", ticket.getTicketName());
            tongFilmIntent.putExtra("TicketNo", ticket.getTicketNo());
            activity.startActivity(tongFilmIntent);
        }
    }
}
