/*
 * Confirms the card type dialog. The chosen name is copied into the form's card type text unless
 * it is empty, and then the dialog closes.
 */
package com.caltevex.ticketapp;

import android.view.View;

class WriteInfoPopupConfirmListener implements View.OnClickListener {
    final WritteInformationActivity.CardTypeDialog holder;

    WriteInfoPopupConfirmListener(WritteInformationActivity.CardTypeDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!holder.selectedCardName.equals(""))
            holder.activity.idCardClassText.setText(holder.selectedCardName);
        holder.dismiss();
    }
}
