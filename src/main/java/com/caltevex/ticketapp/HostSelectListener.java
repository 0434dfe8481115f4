/*
 * Saves the tapped entry's host address, a CDN host and the position into preferences. It then
 * marks that position as selected and redraws the list.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;
import com.caltevex.ticketapp.util.ToastUtil;

class HostSelectListener implements AdapterView.OnItemClickListener {
    final SettingIpActivity activity;

    HostSelectListener(SettingIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ToastUtil.show("你选择了: " + activity.environmentNames[position] + activity.hostAddresses[position]);
        activity.prefsEditor.putString("HOST", activity.hostAddresses[position]);
        // Position 0 takes hostNames[0] and every other position takes hostNames[1]. With three
        // entries, positions 1 and 2 share a CDN host.
        if (position == 0) {
            activity.prefsEditor.putString("CDNHOST", activity.hostNames[0]);
        } else {
            activity.prefsEditor.putString("CDNHOST", activity.hostNames[1]);
        }
        activity.prefsEditor.putInt("position", position);
        activity.prefsEditor.commit();
        activity.selectedPosition = position;
        activity.ipAdapter.notifyDataSetChanged();
    }
}
