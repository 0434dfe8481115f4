/*
 * Handles a tap on a row of AddressListActivity's address list by opening ModifyaddressActivity
 * for that Address and waiting for its result.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    AddressItemClickListener(AddressListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Casting to Address means every non-null item in the list must be an Address. Null items
        // fall through and the tap does nothing.
        Address address = (Address) activity.listView.getItemAtPosition(position);
        if (address != null) {

            MobclickAgent.onEvent(activity, "shouhuodizhi_bianjishouhuodizhi");
            Intent intent = new Intent(activity.getApplicationContext(), ModifyaddressActivity.class);

            Bundle bundle = new Bundle();
            // putSerializable compiles only because Address is Serializable, and the editor reads
            // it back under the key "Address".
            bundle.putSerializable("Address", address);
            intent.putExtras(bundle);

            // Request code 5 is the code this result comes back under in the activity.
            activity.startActivityForResult(intent, 5);

        }

    }

}
