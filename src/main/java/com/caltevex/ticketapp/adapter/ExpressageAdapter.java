/*
 * Lists delivery tracking steps as a timeline. Steps are appended with addItems, which also
 * refreshes the list. getView binds each step's HTML text and its time. Row 0 gets the top circle
 * and the highlight colour, and every other row gets the bottom circle and black text.
 */
package com.caltevex.ticketapp.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ExpressItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 提货显示
 */
public class ExpressageAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<ExpressItem> items = new ArrayList<>();
    private int defaultColor;
    private int highlightColor;

    /**
     * The colours are parsed once here rather than on every bind. Row 0 uses #ff4d5b and all other
     * rows use #000000.
     */
    public ExpressageAdapter() {
        defaultColor = Color.parseColor("#000000");
        highlightColor = Color.parseColor("#ff4d5b");
    }

    @Override
    public int getCount() {
        // Returns 0 when the list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number rather than the stored ExpressItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends the steps in array order and redraws. Nothing in the shown code ever removes entries
     * from this list.
     */
    public void addItems(ExpressItem[] items) {
        Collections.addAll(this.items, items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View list_item, ViewGroup parent) {

        ExpressageViewHolder holder = new ExpressageViewHolder();
        if (list_item == null) {
            // The inflater comes from the parent's context, so the adapter needs no Context of its
            // own.
            inflater = LayoutInflater.from(parent.getContext());
            list_item = inflater.inflate(
                    R.layout.activity_expressage_item, null);

            holder.timelineView = list_item.findViewById(R.id.vertical_view_1);
            holder.topCircle = (TextView) list_item.findViewById(R.id.circle_view);
            holder.bottomCircle = (TextView) list_item.findViewById(R.id.circle_view2);
            holder.contentText = (TextView) list_item.findViewById(R.id.text_content);
            holder.timeText = (TextView) list_item.findViewById(R.id.text_time);

            list_item.setTag(holder);
        } else {
            holder = (ExpressageViewHolder) list_item.getTag();
        }

        ExpressItem item = items.get(position);
        String context = item.getContext();
        // Step text is parsed as HTML. Null or empty text clears the view, so a recycled row shows
        // nothing stale.
        if (!TextUtils.isEmpty(context)) {
            holder.contentText.setText(Html.fromHtml(context));
        } else {
            holder.contentText.setText("");
        }
        holder.timeText.setText(item.getTime());

        // Both branches set circle visibility and text colour, because a recycled row may come
        // from either case.
        if (position == 0) {
            holder.bottomCircle.setVisibility(View.GONE);
            holder.topCircle.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(highlightColor);
            holder.timeText.setTextColor(highlightColor);
        } else {
            holder.contentText.setTextColor(defaultColor);
            holder.timeText.setTextColor(defaultColor);
            holder.bottomCircle.setVisibility(View.VISIBLE);
            holder.topCircle.setVisibility(View.GONE);
        }
        return list_item;
    }

    class ExpressageViewHolder {
        View timelineView;
        TextView topCircle;
        TextView bottomCircle;
        TextView contentText;
        TextView timeText;
    }

}
