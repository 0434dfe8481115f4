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
 * "学生票" use treasureDiscountPrice and clockDiscountPrice; any other type uses treasurePrice
 * and clockPrice.
 */
public class PalaceExtraAdapter extends BaseAdapter {

    private Context context;
    private List<Tourist> tourists;
    private int treasurePrice;
    private int clockPrice;
    private int treasureDiscountPrice = 0;
    private int clockDiscountPrice = 0;
    private boolean selectAll;
    OnCountChangeListener countListener;
    OnSelectChangeListener selectListener;
    int rowPrice = 0;
    int selectedIndex = -1;

    public PalaceExtraAdapter(Context context, List<Tourist> tourists, int treasurePrice, int clockPrice, int treasureDiscountPrice, int clockDiscountPrice, OnCountChangeListener countListener, OnSelectChangeListener selectListener) {
        this.context = context;
        this.tourists = tourists;
        this.treasurePrice = treasurePrice;
        this.clockPrice = clockPrice;
        this.countListener = countListener;
        this.treasureDiscountPrice = treasureDiscountPrice;
        this.clockDiscountPrice = clockDiscountPrice;
        this.selectListener = selectListener;
    }

    /**
     * Leaves tourists null, which gives 0 rows. It also leaves both listeners null.
     */
    public PalaceExtraAdapter() {
        super();
    }

    /**
     * Only sets a flag and redraws; the rows show the tourists' choices, which the screen sets
     * before calling this.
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
        return tourists != null && tourists.size() > 0 ? tourists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tourists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Tourist tourist = tourists.get(position);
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
        // Each icon shows the tourist's own choice, which the screen records on a tap and on
        // select-all, so a rebound row keeps it. The holder flags follow the icons, so the next
        // tap toggles from the state that is shown.
        holder.clockSelected = tourist.getClock() == 1;
        holder.treasureSelected = tourist.getTreasure() == 1;
        holder.clockIcon.setImageResource(holder.clockSelected ? R.drawable.safe_selected_2 : R.drawable.safe_normal_2);
        holder.treasureIcon.setImageResource(holder.treasureSelected ? R.drawable.safe_selected_2 : R.drawable.safe_normal_2);

        //显示产品价格
        updatePrice(holder, position);
        //显示门票名字
        holder.nameText.setText(tourist.getName());
        //显示门票类型
        holder.ticketTypeText.setText(tourist.getTicketType());

        // Each bind attaches new listeners holding this holder and position, replacing those from
        // the row's previous item.
        bindListeners(holder, position);
        return convertView;
    }

    /**
     * treasureSelected follows the treasure icon and clockSelected follows the clock icon.
     */
    class PalaceExtraViewHolder {
        private LinearLayout titleLayout;
        private TextView nameText, priceText;
        ImageView treasureIcon, clockIcon;
        private TextView ticketTypeText;
        boolean treasureSelected = false, clockSelected = false;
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
     * Computes one row's price into the shared rowPrice. With treasurePrice 50 and clockPrice 5:
     * treasure only gives 50, clock only gives 5, both give 55, none gives 0.
     */
    final void updatePrice(PalaceExtraViewHolder holder, int position) {
        if (tourists.get(position).getTicketType().equals("老人票") || tourists.get(position).getTicketType().equals("学生票")) {
            if (holder.clockSelected) {
                if (holder.treasureSelected) {
                    rowPrice = treasureDiscountPrice + clockDiscountPrice;
                } else {
                    rowPrice = clockDiscountPrice;
                }
            } else {
                if (holder.treasureSelected) {
                    rowPrice = treasureDiscountPrice;
                } else {
                    rowPrice = 0;
                }
            }
            holder.priceText.setText("￥" + rowPrice);
        } else {
            if (holder.clockSelected) {
                if (holder.treasureSelected) {
                    rowPrice = treasurePrice + clockPrice;
                } else {
                    rowPrice = clockPrice;
                }
            } else {
                if (holder.treasureSelected) {
                    rowPrice = treasurePrice;
                } else {
                    rowPrice = 0;
                }
            }
            holder.priceText.setText("￥" + rowPrice);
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
     * rowPrice carries the row's price total from updatePrice, not an item count.
     */
    public static interface OnSelectChangeListener {
        public void onSelectChanged(int index, int rowPrice);
    }
}
