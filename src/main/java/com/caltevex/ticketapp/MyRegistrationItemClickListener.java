/*
 * Opens SignUpActivity for a tapped registration row, passing the activity id as a string and
 * showStatus, which is first set to 2 on the host activity.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ActivityListItem;

class MyRegistrationItemClickListener implements AdapterView.OnItemClickListener {

    final MyRegistrationActivity activity;

    MyRegistrationItemClickListener(MyRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int index, long l) {
        // Rows that are not ActivityListItem, including null, end the click before showStatus
        // changes.
        if (!(activity.listView.getItemAtPosition(index) instanceof ActivityListItem)) {
            return;
        }
        //修改活动报名状态
        activity.showStatus = 2;
        ActivityListItem item = (ActivityListItem) activity.listView.getItemAtPosition(index);
        Intent intent = new Intent(activity, SignUpActivity.class);
        // Prefixing an empty string turns the id into a String extra, whatever its numeric type.
        intent.putExtra("activityId", "" + item.getActivityId());
        intent.putExtra("showStatus", activity.showStatus);
        activity.startActivity(intent);
    }

}
