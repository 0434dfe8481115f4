package com.caltevex.ticketapp.palace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caltevex.ticketapp.R;

/**
 * Opens the dialer with the customer-service number. The dialog stays until its cancel button.
 */
class ContactDialogOkListener implements View.OnClickListener
{
    final PalaceOrderDetailActivity activity;

    ContactDialogOkListener(PalaceOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.getString(R.string.text_phone_number)));
        activity.startActivity(intent);
    }
}
