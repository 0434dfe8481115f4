/*
 * Renders an array of PlayPriceInfo ticket prices as selectable rows, styling each by status,
 * remaining count, open-seat flag and whether seat selection has begun relative to the server time
 * passed in. getView applies styles in three layers that overwrite each other in order: the base
 * look from the status switch, then the selected look for the row named by setFocus, then a
 * default selected look for selectedPosition used only while no focus has been set and the focus
 * mode is 0. Callers change focus with setFocus or setFocusMode and must trigger the redraw
 * themselves, since neither method notifies observers.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.PlayPriceInfo;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.widget.MarqueesTextView;

/**
 * 门票class
 *
 */
public class PriceAdapter extends BaseAdapter {
    private Context context;
    private PlayPriceInfo[] prices;
    /**
     * Row chosen through setFocus; -1 means nothing has been chosen yet, which is what lets the
     * default selection in getView apply.
     */
    private int focusPosition = -1;
    /**
     * Only the value 0 is tested, and only together with focusPosition -1, to enable the default
     * selection of selectedPosition.
     */
    private int focusMode = -1;
    /**
     * Server clock reading compared against each price's seat-selection start time; both must use
     * the same unit and epoch for the comparison to mean anything.
     */
    long serverTime;
    /**
     * Row drawn as selected on entry, until setFocus moves focusPosition off -1 or focusMode
     * leaves 0.
     */
    int selectedPosition =-1;
    public PriceAdapter(Context context, PlayPriceInfo[] prices,int selectedPosition,long serverTime) {
        this.context = context;
        this.prices = prices;
        this.selectedPosition = selectedPosition;
        this.serverTime = serverTime;
    }

    /**
     * Only stores the values; the list shows the change only after the caller triggers a redraw,
     * for example with notifyDataSetChanged.
     */
    public void setFocus(int position, int focusMode) {
        this.focusPosition = position;
        this.focusMode = focusMode;
    }
    /**
     * Changes the mode without moving focus; any value other than 0 turns off the default
     * selection while focusPosition is still -1.
     */
    public void setFocusMode(int focusMode){
        this.focusMode=focusMode;
    }

    @Override
    public int getCount() {
        // prices must be non-null; an empty array gives an empty list.
        return prices.length;
    }

    @Override
    public Object getItem(int position) {
        return prices[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceViewHolder viewHolder = null;
        // First use of this row view: inflate it and cache every child lookup in a holder kept in
        // the view tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_price, null);
            viewHolder = new PriceViewHolder();
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.tvPrice);
            viewHolder.instructionsView = (MarqueesTextView) convertView
                    .findViewById(R.id.tvInstructions);
            viewHolder.stateView = (TextView) convertView
                    .findViewById(R.id.tvState);
            viewHolder.priceStatusView = (TextView) convertView
                    .findViewById(R.id.tvPriceStatus);
            viewHolder.backgroundLayout = (RelativeLayout) convertView
                    .findViewById(R.id.llPrice);
            viewHolder.pricesLayout = (LinearLayout) convertView
                    .findViewById(R.id.llPrices);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceViewHolder) convertView.getTag();
        }
        // The status switch and the selection blocks each set all three text colors and the
        // background, so no style from a recycled row's earlier binding survives into this one.
        PlayPriceInfo playInfo = prices[position];
        // The price is concatenated into a string before formatting, so non-string values work
        // too; an empty price hides the view instead of showing a bare currency sign.
        if (!"".equals(playInfo.getPrice())) {
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.priceView
                    .setText("￥" + StringUtils.formatPrice("" + playInfo.getPrice()));
        } else {
            viewHolder.priceView.setVisibility(View.GONE);
        }
        // Empty and null both hide the instructions; otherwise the text is wrapped in parentheses,
        // for example "VIP" becomes "(VIP)".
        if ("".equals(playInfo.getPlayInfoString()) || playInfo.getPlayInfoString()==null) {
            viewHolder.instructionsView.setVisibility(View.GONE);
        } else {
            viewHolder.instructionsView.setVisibility(View.VISIBLE);
            viewHolder.instructionsView
                    .setText("(" + playInfo.getPlayInfoString() + ")");
        }
        // 设置描述
        if (!"".equals(playInfo.getDesc())&&playInfo.getDesc()!=null) {
            viewHolder.priceStatusView.setVisibility(View.VISIBLE);
            viewHolder.priceStatusView.setText(playInfo.getDesc());
        } else {
            viewHolder.priceStatusView.setVisibility(View.GONE);
        }

        // 选座时间判断
        long timeDiff = playInfo.getBegin_ticketti_time() - serverTime;  //选座 - 服务器(若时间差小于0，则选座已开始，否则未开始）
        // 设置是否可以选择
        switch (playInfo.getStatus()) {
            // Statuses 1 and 4 share identical styling, and status 2 is always drawn unavailable.
            // Any other status is drawn unavailable, the same as status 2.
            case 1:
                // Only a count of exactly 0 is treated as sold out; any other count, negative
                // included, goes on to the open-ticket and time checks.
                if (playInfo.getNum()!=0) { // 场次有票
                    // Only a null open-ticket value counts as not open; any non-null value leads
                    // into the time check, whatever it holds.
                    if (playInfo.getIsOpenTicket()!=null){  //场次可开放选座
                        // With a start time of 5000 and serverTime 6000, timeDiff is -1000 and
                        // this available look applies; at equal times timeDiff is 0 and the row
                        // takes the not-started look.
                        if (timeDiff <0 )  {//选座已开始
                            viewHolder.priceView
                                    .setTextColor(context.getResources().getColor(R.color.coupon_black));
                            viewHolder.priceStatusView
                                    .setTextColor(context.getResources().getColor(R.color.select_text_film_order));
                            viewHolder.instructionsView
                                    .setTextColor(context.getResources().getColor(R.color.new_text_color03));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.select_bg_un_selected);
                        }else { //选座未开始
                            // Selection not yet started: calender_bg text on
                            // select_bg_un_wei_selected, identical to the sold-out look below.
                            viewHolder.priceView
                                    .setTextColor(context.getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.priceStatusView
                                    .setTextColor(context.getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.instructionsView
                                    .setTextColor(context.getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.select_bg_un_wei_selected);
                        }
                    }else {  //场次不可开放选座
                        // Without the open-ticket flag the start time is ignored and the row gets
                        // the same look as a started selection.
                        viewHolder.priceView
                                .setTextColor(context.getResources().getColor(R.color.coupon_black));
                        viewHolder.priceStatusView
                                .setTextColor(context.getResources().getColor(R.color.select_text_film_order));
                        viewHolder.instructionsView
                                .setTextColor(context.getResources().getColor(R.color.new_text_color03));
                        viewHolder.backgroundLayout
                                .setBackgroundResource(R.drawable.select_bg_un_selected);
                    }



                } else {//场次无票
                    // Sold out: the same look as a not-yet-started selection and as status 2.
                    viewHolder.priceView
                            .setTextColor(context.getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.priceStatusView
                            .setTextColor(context.getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.instructionsView
                            .setTextColor(context.getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.backgroundLayout
                            .setBackgroundResource(R.drawable.select_bg_un_wei_selected);
                }
                break;
            case 2:
            // Writing default between cases does not change matching: Java still tries case 4
            // before falling back here.
            default:
                viewHolder.priceView
                        .setTextColor(context.getResources().getColor(
                                R.color.calender_bg));
                viewHolder.priceStatusView
                        .setTextColor(context.getResources().getColor(
                                R.color.calender_bg));
                viewHolder.instructionsView
                        .setTextColor(context.getResources().getColor(
                                R.color.calender_bg));
                viewHolder.backgroundLayout
                        .setBackgroundResource(R.drawable.select_bg_un_wei_selected);
                break;
            // Repeats case 1 branch for branch; a styling change to one of the two statuses has to
            // be made in both for them to stay identical.
            case 4:
                if (playInfo.getNum()!=0) { // 场次有票
                    if (playInfo.getIsOpenTicket()!=null){  //场次可开放选座
                        if (timeDiff <0 )  {//选座已开始
                            viewHolder.priceView
                                    .setTextColor(context.getResources().getColor(R.color.coupon_black));
                            viewHolder.priceStatusView
                                    .setTextColor(context.getResources().getColor(R.color.select_text_film_order));
                            viewHolder.instructionsView
                                    .setTextColor(context.getResources().getColor(R.color.new_text_color03));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.select_bg_un_selected);
                        }else { //选座未开始
                            viewHolder.priceView
                                    .setTextColor(context.getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.priceStatusView
                                    .setTextColor(context.getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.instructionsView
                                    .setTextColor(context.getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.select_bg_un_wei_selected);
                        }
                    }else {  //场次不可开放选座
                        viewHolder.priceView
                                .setTextColor(context.getResources().getColor(R.color.coupon_black));
                        viewHolder.priceStatusView
                                .setTextColor(context.getResources().getColor(R.color.select_text_film_order));
                        viewHolder.instructionsView
                                .setTextColor(context.getResources().getColor(R.color.new_text_color03));
                        viewHolder.backgroundLayout
                                .setBackgroundResource(R.drawable.select_bg_un_selected);
                    }
                } else {//场次无票
                    viewHolder.priceView
                            .setTextColor(context.getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.priceStatusView
                            .setTextColor(context.getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.instructionsView
                            .setTextColor(context.getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.backgroundLayout
                            .setBackgroundResource(R.drawable.select_bg_un_wei_selected);
                }
                break;

        }
        // 设置选中效果

        if (focusPosition == position) {
            // Makes the focused row's instructions focusable and requests focus for them, then
            // sets single-pass horizontal marquee scrolling so long text can scroll once instead
            // of being cut off.
            viewHolder.instructionsView.setFocusable(true);
            viewHolder.instructionsView.setFocusableInTouchMode(true);
            viewHolder.instructionsView.requestFocus();
            viewHolder.instructionsView.setHorizontallyScrolling(true);
            viewHolder.instructionsView.setMarqueeRepeatLimit(1);
            viewHolder.instructionsView
                    .setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // The selected look follows the base decision tree: rows that would look available get
            // new_title_bg text on bg_select_seat_selected, rows that would look unavailable get
            // calender_bg text on bg_xuanzhong_shouwan.
            if (playInfo.getStatus() == 1||playInfo.getStatus()==4) { // 选中状态
                // 场次有票
                if (playInfo.getNum()!=0){
                    //场次可开放选座
                    if (playInfo.getIsOpenTicket()!=null){
                        // timeDiff is the value computed before the switch, so the base and
                        // selected looks always agree on whether selection has started.
                        if (timeDiff <0 )  {//选座已开始
                            viewHolder.priceView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.new_title_bg));
                            viewHolder.priceStatusView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.new_title_bg));
                            viewHolder.instructionsView.setTextColor(context
                                    .getResources().getColor(

                                            R.color.new_title_bg));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.bg_select_seat_selected);
                        }else { //选座未开始
                            viewHolder.priceView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.priceStatusView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.instructionsView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.bg_xuanzhong_shouwan);
                        }
                    }else { //场次不可开放选座
                        // A row not open for seat selection still gets the selectable highlight
                        // here, matching its base look.
                        viewHolder.priceView.setTextColor(context
                                .getResources().getColor(
                                        R.color.new_title_bg));
                        viewHolder.priceStatusView.setTextColor(context
                                .getResources().getColor(
                                        R.color.new_title_bg));
                        viewHolder.instructionsView.setTextColor(context
                                .getResources().getColor(
                                        R.color.new_title_bg));
                        viewHolder.backgroundLayout
                                .setBackgroundResource(R.drawable.bg_select_seat_selected);
                    }

                }else {   // 场次无票
                    // Sold out while focused: the unavailable highlight, whatever the open-ticket
                    // flag or time.
                    viewHolder.priceView.setTextColor(context
                            .getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.priceStatusView.setTextColor(context
                            .getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.instructionsView.setTextColor(context
                            .getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.backgroundLayout
                            .setBackgroundResource(R.drawable.bg_xuanzhong_shouwan);
                }



            } else { // 其他状态 选中
                // Statuses other than 1 and 4, status 2 included, get the unavailable highlight
                // whatever their count.
                viewHolder.priceView.setTextColor(context.getResources()
                        .getColor(R.color.calender_bg));
                viewHolder.priceStatusView.setTextColor(context.getResources()
                        .getColor(R.color.calender_bg));
                viewHolder.instructionsView.setTextColor(context.getResources()
                        .getColor(R.color.calender_bg));
                viewHolder.backgroundLayout
                        .setBackgroundResource(R.drawable.bg_xuanzhong_shouwan);
            }
        } else { // 取消选中状态
            // Unfocused rows give up focusability so only the focused row's instructions can hold
            // focus.
            viewHolder.instructionsView.setFocusable(false);
            viewHolder.instructionsView.requestFocus();
        }

//创建进入页面后的默认选中值
        if (focusPosition == -1 && focusMode == 0 && selectedPosition==position) {

            // Runs only before any row has been focused; because focusPosition is -1 here it never
            // overlaps the focus block above. Example: selectedPosition 2, focusMode 0 and no
            // setFocus call draw row 2 as selected; after setFocus(3, m) row 3 takes over and this
            // block stops matching.
            if (playInfo.getStatus() == 1 || playInfo.getStatus() == 4) {      // 选中状态
                // 场次有票
                if (playInfo.getNum() != 0) {
                    //场次可开放选座
                    if (playInfo.getIsOpenTicket()!=null) {
                        // Same branching and resources as the focus block, so the default
                        // selection looks exactly like a selection made through setFocus.
                        if (timeDiff <0 )  {//选座已开始
                            viewHolder.priceView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.new_title_bg));
                            viewHolder.priceStatusView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.new_title_bg));
                            viewHolder.instructionsView.setTextColor(context
                                    .getResources().getColor(

                                            R.color.new_title_bg));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.bg_select_seat_selected);
                        }else {
                            viewHolder.priceView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.priceStatusView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.instructionsView.setTextColor(context
                                    .getResources().getColor(
                                            R.color.calender_bg));
                            viewHolder.backgroundLayout
                                    .setBackgroundResource(R.drawable.bg_xuanzhong_shouwan);
                        }

                    } else {//场次不可开放选座
                        viewHolder.priceView.setTextColor(context.getResources()
                                .getColor(R.color.new_title_bg));
                        viewHolder.priceStatusView.setTextColor(context.getResources()
                                .getColor(R.color.new_title_bg));
                        viewHolder.instructionsView.setTextColor(context.getResources()
                                .getColor(R.color.new_title_bg));

                        viewHolder.backgroundLayout
                                .setBackgroundResource(R.drawable.bg_select_seat_selected);
                    }

                } else {// 场次无票
                    // Sold out on entry: the unavailable highlight, the same as in the focus
                    // block.
                    viewHolder.priceView.setTextColor(context
                            .getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.priceStatusView.setTextColor(context
                            .getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.instructionsView.setTextColor(context
                            .getResources().getColor(
                                    R.color.calender_bg));
                    viewHolder.backgroundLayout
                            .setBackgroundResource(R.drawable.bg_xuanzhong_shouwan);
                }





            } else {     // 其他状态 选中
                // Statuses other than 1 and 4 get the unavailable highlight, as in the focus
                // block.
                viewHolder.priceView.setTextColor(context.getResources()
                        .getColor(R.color.calender_bg));
                viewHolder.priceStatusView.setTextColor(context.getResources()
                        .getColor(R.color.calender_bg));
                viewHolder.instructionsView.setTextColor(context.getResources()
                        .getColor(R.color.calender_bg));
                viewHolder.backgroundLayout
                        .setBackgroundResource(R.drawable.bg_xuanzhong_shouwan);
            }
            // Focus and marquee are set after the colors here, the reverse of the focus block; the
            // order does not change the result because the two steps touch different properties.
            viewHolder.instructionsView.setFocusable(true);
            viewHolder.instructionsView.setFocusableInTouchMode(true);
            viewHolder.instructionsView.requestFocus();
            viewHolder.instructionsView.setHorizontallyScrolling(true);
            viewHolder.instructionsView.setMarqueeRepeatLimit(1);

            viewHolder.instructionsView
                    .setEllipsize(TextUtils.TruncateAt.MARQUEE);

        }


        return convertView;
    }

    /**
     * Child views of one price row, looked up once at inflation and stored as the row view's tag.
     */
    class PriceViewHolder {
        TextView priceView, stateView, priceStatusView;
        MarqueesTextView instructionsView;
        RelativeLayout backgroundLayout;
        LinearLayout pricesLayout;
    }
}
