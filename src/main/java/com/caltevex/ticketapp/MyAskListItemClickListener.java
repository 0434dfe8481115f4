/*
 * Opens ProductActivity for the tapped ask item, passing its product id under product_id and
 * sliding the new screen in from the right.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.Ask;

class MyAskListItemClickListener implements AdapterView.OnItemClickListener {

    final MyAskListActivity activity;

    MyAskListItemClickListener(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long arg3) {
        Ask ask = (Ask) activity.listView
                .getItemAtPosition(position);
        // A null item or a null product id ends the click with no navigation.
        if (ask == null) {
            return;
        }
        if (ask.getPRODUCTID() == null) {
            return;
        }
        Intent intent = new Intent(activity.context, ProductActivity.class);
        intent.putExtra("product_id", ask.getPRODUCTID());
        activity.startActivity(intent);
        // The transition is applied right after startActivity so that it governs this launch.
        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }

}
