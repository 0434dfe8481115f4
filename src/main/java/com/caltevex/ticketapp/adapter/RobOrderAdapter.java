/*
 * Lists seat-grabbing orders in three layouts, chosen per row by getItemViewType from the order's
 * flag and seat flag. The unstarted layout shows a countdown, the open layout has a clickable
 * control leading to seat selection, and the success layout shows only the order summary. setData
 * supplies the context, product detail, order list and a server timestamp. It must run before rows
 * are bound, since getView, the countdown and the click listener all read these fields.
 */
package com.caltevex.ticketapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.RobOrder;
import com.caltevex.ticketapp.util.TicketHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class RobOrderAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<RobOrder> orders = new ArrayList<RobOrder>();
    ProductDetail robInfo;
    /**
     * Reference time in milliseconds, compared against each order's start time to compute the
     * countdown.
     */
    private long serverTime;


   public void clear() {
        this.orders.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and does not notify observers, so the
     * caller triggers the redraw.
     */
    public void setData(Context context,ProductDetail robInfo,ArrayList<RobOrder> orders,long serverTime) {
        this.orders = orders;
        this.context = context;
        this.robInfo=robInfo;
        this.serverTime=serverTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RobOrder order = this.orders.get(position);
        // Dispatching on the view type keeps each recycled view matched to its own layout, so the
        // holder read from its tag has the fields that layout filled.
        switch(this.getItemViewType(position)) {
            case ItemType_Success:
                convertView=createSuccessView(position,convertView,parent,order);
                break;
            case ItemType_Immediately:
                convertView=createImmediateView(position,convertView,parent,order);
                break;
            case ItemType_UnStart:
                convertView=createUnstartView(position,convertView,parent,order);
                break;
            default:
                // Orders with no known type get an empty placeholder view.
                convertView=new View(parent.getContext());
                break;
        }
        return convertView;
    }


    /**
     * Values 0 to 2 match getViewTypeCount, which the list uses to keep one recycle pool per
     * layout.
     */
    private final static int ItemType_Success=0;
    private final static int ItemType_Immediately=1;
    private final static int ItemType_UnStart=2;
    private View createUnstartView(int i, View convertView, ViewGroup parent, RobOrder order) {
        RobOrderViewHolder holder = new RobOrderViewHolder();

        if (convertView == null) {
            // The inflater is taken from the parent's context whenever a fresh row is built, and
            // kept in the field for the inflate call.
            inflater = LayoutInflater.from(parent.getContext());
            convertView = this.inflater.inflate(R.layout.dialog_rab_unstart, null);
            holder.orderNumText = (TextView) convertView.findViewById(R.id.order_num_dialog_rab_unstart);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_dialog_rab_unstart);
            holder.numText = (TextView) convertView.findViewById(R.id.num_dialog_rab_unstart);
            holder.rowNumText = (TextView) convertView.findViewById(R.id.row_num_dialog_rab_unstart);
            holder.groupText = (TextView) convertView.findViewById(R.id.feizu_dialog_rab_unstart);
            holder.countdownText = (TextView) convertView.findViewById(R.id.countdown_dialog_rab_unstart);
            convertView.setTag(holder);
        } else {
            holder = (RobOrderViewHolder) convertView.getTag();
        }


        holder.orderNumText.setText(order.getOrdersid()+"");
        holder.groupText.setText("第"+order.getOrder()+"组");
        holder.priceText.setText("¥"+order.getPrice());
        holder.numText.setText(order.getNum()+" ");
        // Shown one higher than stored, so a stored 0 appears as "1号".
        holder.rowNumText.setText((order.getQznum() + 1) + "号");
        holder.countdownText.setClickable(false);
        // Start time minus the server time gives the wait. Because serverTime is fixed by setData,
        // the text reflects that moment and changes only when newer data is set and rows are bound
        // again. Once the start time is reached, the text is empty.
        long startTime=TicketHelper.parseDateTime(order.getStarttime());
        long leftTime=startTime-serverTime;
        if(leftTime>0) {
            holder.countdownText.setText(""+formatCountdown(leftTime));
        } else {
            holder.countdownText.setText("");
        }

        return convertView;
    }

    private View createImmediateView(int i, View convertView, ViewGroup parent,RobOrder order) {
        RobOrderViewHolder holder = new RobOrderViewHolder();
        inflater = LayoutInflater.from(parent.getContext());
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.dialog_rab_immediately, null);

            holder.orderNumText = (TextView) convertView.findViewById(R.id.order_num_dialog_rab_im);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_dialog_rab_im);
            holder.numText = (TextView) convertView.findViewById(R.id.num_dialog_rab_im);
            holder.rowNumText = (TextView) convertView.findViewById(R.id.row_num_dialog_rab_im);
            holder.groupText = (TextView) convertView.findViewById(R.id.feizu_dialog_rab_im);
            holder.countdownText = (TextView) convertView.findViewById(R.id.qiao_dialog_rab_im);
            convertView.setTag(holder);
        } else {
            holder = (RobOrderViewHolder) convertView.getTag();
        }


        holder.orderNumText.setText(order.getOrdersid()+"");
        holder.priceText.setText("¥"+order.getPrice());
        holder.numText.setText(order.getNum()+" ");
        holder.rowNumText.setText((order.getQznum() + 1) + "号");
        holder.groupText.setText("第"+order.getOrder()+"组");
        // In this layout the countdown slot is the grab control. Each bind attaches a fresh
        // listener that captures this row's order, so a recycled row opens the order it now shows.
        holder.countdownText.setClickable(true);
        holder.countdownText.setOnClickListener(new RobOrderClickListener(this,order));

        return convertView;
    }

    private View createSuccessView(int i, View convertView, ViewGroup parent,RobOrder order) {
        // This layout has only order number, price and quantity, so the other holder fields stay
        // null and are never touched.
        RobOrderViewHolder holder = new RobOrderViewHolder();

        if (convertView == null) {
            inflater = LayoutInflater.from(parent.getContext());
            convertView = this.inflater.inflate(R.layout.dialog_rab_suc, null);
            holder.orderNumText = (TextView)convertView.findViewById(R.id.order_num_dialog_rab_suc);
            holder.priceText = (TextView)convertView.findViewById(R.id.price_dialog_rab_suc);
            holder.numText = (TextView)convertView.findViewById(R.id.num_dialog_rab_suc);

            convertView.setTag(holder);
        } else {
            holder = (RobOrderViewHolder) convertView.getTag();
        }

        holder.orderNumText.setText(order.getOrdersid()+"");
        holder.priceText.setText("¥"+order.getPrice());
        holder.numText.setText(order.getNum()+" ");


        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        RobOrder order = this.orders.get(position);
        int ticketStatus = order.getFlag();
        int seatFlag = order.getSeatflag();
        // Flag 0 with seat flag 1 is unstarted, and with seat flag 2 is success; flag 1 with seat
        // flag 1 or 3 is open. Any other pair falls through to -1.
        switch(ticketStatus) {
            case 0:
                if(seatFlag==1){
                    return ItemType_UnStart;
                }else if(seatFlag==2){
                    return ItemType_Success;
                }
                break;
            case 1:
                if(seatFlag==1){
                    return ItemType_Immediately;
                }else if(seatFlag==3){
                    return ItemType_Immediately;
                }
                break;
        }

        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle these rows,
        // and getView builds a blank view for them.
        return -1;
    }



    // Formats the time left until seat grabbing starts as days, hours, minutes and seconds
    @SuppressLint("SimpleDateFormat")
    public String formatCountdown(long millis){
        // Whole days are counted separately because HH wraps every 24 hours.
        int days = (int) (millis/1000/60/60/24);
        String clockText;
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
        // Formatting the duration as an instant in GMT keeps the device time zone from shifting
        // the hours; e.g. 90,061,000 ms gives 1 day and "01:01:01", printed as 1天01小时01分01秒 after
        // the prefix.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        clockText=sdf.format(millis);
        String[] strs=clockText.split(":");
        StringBuffer sb= new StringBuffer();
        // With less than a day left, the day part is left out and only hours, minutes and seconds
        // follow the prefix.
        if(days>0) {
            sb.append("距您进场抢座开始还有:").append(days).append("天").append(strs[0])
                    .append("小时").append(strs[1]).append("分").append(strs[2]).append("秒") ;

        }else{
            sb.append("距您进场抢座开始还有:").append(strs[0])
                    .append("小时").append(strs[1]).append("分").append(strs[2]).append("秒") ;
        }
        return sb.toString();
    }
    public class RobOrderViewHolder {

        public TextView orderNumText;
        public TextView priceText;
        public TextView numText;
        public TextView rowNumText;
        public TextView groupText;
        public TextView countdownText;

    }
}
