/*
 * Lists ticket groups, labelling each row with its group number and showing the hour and minute
 * taken from that row's item string. setItems replaces the items wholesale and redraws; until it
 * is called the list is empty.
 */
package com.caltevex.ticketapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

import java.util.ArrayList;

public class GroupTicketAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> items = new ArrayList<String>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call but dropped when a recycled view already carries one
        // in its tag.
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        if (convertView == null) {
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.dialog_group_ticket_item, null);
            groupViewHolder.timeText = (TextView) convertView.findViewById(R.id.time_dialog_group_tv);
            groupViewHolder.groupText = (TextView) convertView.findViewById(R.id.zu_tv);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Positions start at 0, so the first row is labelled group 1.
        int groupNum = position + 1;
        groupViewHolder.groupText.setText("第" + groupNum + "组");
        // Items are "date time" strings; only hour and minute of the time part are shown
        String timeStr = items.get(position);
        // An item with no space, or a time part with no colon, throws
        // ArrayIndexOutOfBoundsException here or two lines below.
        String[] split = timeStr.split(" ");
        String remText = split[1];
        String[] remTime = remText.split(":");
        // A time part of "14:30:00" gives "14 : 30"; the seconds are dropped.
        String timeSplitStr = remTime[0] + " : " + remTime[1];
        groupViewHolder.timeText.setText(timeSplitStr);
        return convertView;
    }

    class GroupViewHolder {
        TextView timeText;
        TextView groupText;
    }
}
