package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.Tourist;

import java.util.List;

/**
 * Lists tourists, each with two add-on icons whose prices depend on the ticket type. "老人票" and
 * "学生票" use seniorPrice and studentPrice; any other type uses ticketPrice and feePrice.
 */
public class PalaceExtraAdapter extends BaseAdapter {

    private Context context;
    private List<Tourist> tickets;
    private int ticketPrice;
    private int feePrice;
    private int seniorPrice = 0;
    private int studentPrice = 0;
    private boolean selectAll;
    OnCountChangeListener countListener;
    OnSelectChangeListener selectListener;
    int totalPrice = 0;
    int selectedIndex = -1;

    /**
     * oldManPrice is stored as seniorPrice.
     */
    public PalaceExtraAdapter(Context context, List<Tourist> tickets, int ticketPrice, int feePrice, int oldManPrice, int studentPrice, OnCountChangeListener countListener, OnSelectChangeListener selectListener) {
        this.context = context;
        this.tickets = tickets;
        this.ticketPrice = ticketPrice;
        this.feePrice = feePrice;
        this.countListener = countListener;
        this.seniorPrice = oldManPrice;
        this.studentPrice = studentPrice;
        this.selectListener = selectListener;
    }

    /**
     * Leaves tickets null, which gives 0 rows. It also leaves both listeners null.
     */
    public PalaceExtraAdapter() {
        super();
    }

    /**
     * Only sets a flag. Every rebind then marks both icons on every row; per-row taps live only in
     * holders and are replaced on the next bind.
     */
    public void selectAll() {
        selectAll = true;
        notifyDataSetChanged();
    }

    public void deselectAll() {
        selectAll = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tickets != null && tickets.size() > 0 ? tickets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Tourist ticket = tickets.get(position);
        final PalaceExtraViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_palace_extra_info, parent, false);
            holder = new PalaceExtraViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PalaceExtraViewHolder) convertView.getTag();
        }
        // Only the first row shows the title block and the divider.
        if (position == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        //判断门票类型
        int defaultPrice = 0;
        // Matching is exact and needs a non-null ticket type. Any other value falls into the
        // second price pair.
        if (ticket.getTicketType().equals("老人票") || ticket.getTicketType().equals("学生票")) {

            if (selectAll) {
                // With seniorPrice 20 and studentPrice 10, a fully selected row shows "￥30".
                defaultPrice = seniorPrice + studentPrice;
                holder.clockIcon.setImageResource(R.drawable.safe_selected_2);
                holder.treasureIcon.setImageResource(R.drawable.safe_selected_2);
                // The holder flags follow the icons, so the next tap toggles from the state that
                // is shown.
                holder.studentSelected = true;
                holder.adultSelected = true;
            } else {
                defaultPrice = 0;
                holder.clockIcon.setImageResource(R.drawable.safe_normal_2);
                holder.treasureIcon.setImageResource(R.drawable.safe_normal_2);
                holder.studentSelected = false;
                holder.adultSelected = false;

            }
        } else {
            if (selectAll) {
                defaultPrice = ticketPrice + feePrice;
                holder.clockIcon.setImageResource(R.drawable.safe_selected_2);
                holder.treasureIcon.setImageResource(R.drawable.safe_selected_2);
                holder.studentSelected = true;
                holder.adultSelected = true;

            } else {
                defaultPrice = 0;
                holder.clockIcon.setImageResource(R.drawable.safe_normal_2);
                holder.treasureIcon.setImageResource(R.drawable.safe_normal_2);
                holder.studentSelected = false;
                holder.adultSelected = false;

            }
        }

        //显示产品价格
        holder.priceText.setText("￥" + defaultPrice);
        //显示门票名字
        holder.nameText.setText(ticket.getName());
        //显示门票类型
        holder.ticketTypeText.setText(ticket.getTicketType());

        // Each bind attaches new listeners holding this holder and position, replacing those from
        // the row's previous item.
        bindListeners(holder, position);
        return convertView;
    }

    /**
     * adultSelected follows the treasure icon and studentSelected follows the clock icon.
     */
    class PalaceExtraViewHolder {
        private LinearLayout titleLayout;
        private TextView nameText, priceText;
        ImageView treasureIcon, clockIcon;
        private TextView ticketTypeText;
        boolean adultSelected = false, studentSelected = false;
        private View divider;

        public PalaceExtraViewHolder(View itemView) {
            titleLayout = (LinearLayout) itemView.findViewById(R.id.lLayout_palace_extra_title);
            nameText = (TextView) itemView.findViewById(R.id.tv_palace_extra_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_palace_extra_price);
            treasureIcon = (ImageView) itemView.findViewById(R.id.img_palace_extra_treasure);
            clockIcon = (ImageView) itemView.findViewById(R.id.img_palace_extra_clock);
            ticketTypeText = (TextView) itemView.findViewById(R.id.tv_ticketType);
            divider = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Computes one row's price into the shared totalPrice. With ticketPrice 50 and feePrice 5:
     * treasure only gives 50, clock only gives 5, both give 55, none gives 0.
     */
    final void updatePrice(PalaceExtraViewHolder holder, int position) {
        if (tickets.get(position).getTicketType().equals("老人票") || tickets.get(position).getTicketType().equals("学生票")) {
            if (holder.studentSelected) {
                if (holder.adultSelected) {
                    totalPrice = seniorPrice + studentPrice;
                } else {
                    totalPrice = studentPrice;
                }
            } else {
                if (holder.adultSelected) {
                    totalPrice = seniorPrice;
                } else {
                    totalPrice = 0;
                }
            }
            holder.priceText.setText("￥" + totalPrice);
        } else {
            if (holder.studentSelected) {
                if (holder.adultSelected) {
                    totalPrice = ticketPrice + feePrice;
                } else {
                    totalPrice = feePrice;
                }
            } else {
                if (holder.adultSelected) {
                    totalPrice = ticketPrice;
                } else {
                    totalPrice = 0;
                }
            }
            holder.priceText.setText("￥" + totalPrice);
        }
    }

    /**
     * Both listeners share this holder, so a tap on either icon sees the other icon's current
     * flag.
     */
    private void bindListeners(PalaceExtraViewHolder holder, int position) {
        holder.clockIcon.setOnClickListener(new ClockClickListener(this, holder, position));
        holder.treasureIcon.setOnClickListener(new TreasureClickListener(this, holder, position));
    }

    /**
     * type is 1 for the clock icon and 0 for the treasure icon. count is 1 when selected and 0
     * when cleared.
     */
    public static interface OnCountChangeListener {
        public void onCountChanged(int index, int type, int count);
    }

    /**
     * count carries the row's price total from updatePrice, not an item count.
     */
    public static interface OnSelectChangeListener {
        public void onSelectChanged(int index, int count);
    }
}
