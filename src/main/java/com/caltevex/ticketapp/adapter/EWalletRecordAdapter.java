/*
 * Shows e-wallet transaction records as a vertical timeline list. The caller fills the adapter
 * with setItems and must then call notifyDataSetChanged itself, because setItems does not. getView
 * binds each record's fields and draws the timeline. The first row's top circle carries that row's
 * own flag, and each row's bottom circle carries the flag of the record below it, so one circle
 * sits between every pair of rows. applyFlag turns a flag into a label and a circle background.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.EWalletRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** E钱包记录适配器 */

public class EWalletRecordAdapter extends BaseAdapter {
    /**
     * Backing list. getItems hands out this same object, so edits made through it change what the
     * adapter shows.
     */
    private List<EWalletRecord> items = new ArrayList<>();
    /**
     * Labels are indexed by flag: 0 recharge, 1 refund, 2 consume. They match the drawables chosen
     * in applyFlag.
     */
    private String[] typeLabels = new String[] { "充值", "退款", "消费" };
    /**
     * Always prints two decimals and at least one integer digit, so 5 becomes "5.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat balanceFormat = new DecimalFormat("#0.00");
    private Context context;

    public EWalletRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<EWalletRecord> getItems() {
        return items;
    }

    /**
     * With replace true the list is swapped for a fresh copy, so a list fetched earlier from
     * getItems stops tracking the adapter. Otherwise the records are appended in array order.
     * Neither branch refreshes the view.
     */
    public void setItems(EWalletRecord[] items,boolean replace) {
    	if(replace==true){
    		this.items=new ArrayList<>(Arrays.asList(items));
    	}
    	else{
            this.items.addAll(new ArrayList<>(Arrays.asList(items)));
    	}
    }

    @Override
    public View getView(int position, View list_item, ViewGroup parent) {
        EWalletViewHolder holder;
        // Views are looked up once per inflated row and cached in its tag. Recycled rows reuse
        // that holder.
        if (list_item == null) {
            holder = new EWalletViewHolder();
            list_item = View.inflate(context,
                    R.layout.e_wallet_record_list_item, null);
            holder.topCircle = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_top_circle);
            holder.bottomCircle = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_bottom_circle);
            holder.horizontalLine = (ImageView) list_item
                    .findViewById(R.id.iv_e_wallet_horizontal_line);
            holder.typeText = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_type);
            holder.tradeNoText = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_num);
            holder.timeText = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_time);
            holder.moneyText = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_money);
            holder.orderIdText = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_order_id);
            holder.balanceText = (TextView) list_item
                    .findViewById(R.id.tv_e_wallet_surplus);
            list_item.setTag(holder);
        } else {
            holder = (EWalletViewHolder) list_item.getTag();
        }
        EWalletRecord eWalletRecord = items.get(position);
        // Only the first row draws a top circle. Other rows hide it and blank its text, because a
        // recycled row may have been row 0.
        if (position == 0) {
            holder.topCircle.setVisibility(View.VISIBLE);
            applyFlag(holder.topCircle, eWalletRecord.getFlag());
        } else {
            holder.topCircle.setVisibility(View.GONE);
            holder.topCircle.setText("");
        }
        // A row that has a successor shows the connecting line and a bottom circle styled by the
        // next record's flag. With flags [0, 2], row 0's bottom circle gets the consume label and
        // drawable. The last row hides the line and gets an empty circle with the consume
        // background.
        if (position < items.size() - 1) {
            applyFlag(holder.bottomCircle, items.get(position + 1).getFlag());
            holder.horizontalLine.setVisibility(View.VISIBLE);
        } else {
            holder.horizontalLine.setVisibility(View.GONE);
            holder.bottomCircle.setText("");
            holder.bottomCircle
                    .setBackgroundResource(R.drawable.e_wallet_consume);
        }
        holder.typeText.setText(eWalletRecord.getType());
        holder.tradeNoText.setText(eWalletRecord.getTradeNo());
        holder.timeText.setText(eWalletRecord.getTime());
        holder.moneyText.setText(eWalletRecord.getTradeMoney());
        holder.orderIdText.setText(eWalletRecord.getOrderId());
        holder.balanceText
                .setText(balanceFormat.format(eWalletRecord.getBalance()));
        return list_item;
    }

    /**
     * Flags outside 0 to 2 leave the view's text and background as they were, so a recycled row
     * keeps its previous look.
     */
    private void applyFlag(TextView textView, int flag) {
        switch (flag) {
		case 0:
			textView.setText(typeLabels[0]);
			textView.setBackgroundResource(R.drawable.e_wallet_recharge);
			break;
		case 1:
			textView.setText(typeLabels[1]);
			textView.setBackgroundResource(R.drawable.e_wallet_refund);
			break;
		case 2:
			textView.setText(typeLabels[2]);
			textView.setBackgroundResource(R.drawable.e_wallet_consume);
			break;
		default:
			break;
		}
    }

    /** 避免反复生成相同对象，提升界面响应速度 */
    class EWalletViewHolder {
        TextView topCircle;
        TextView bottomCircle;
        ImageView horizontalLine;
        TextView typeText;
        TextView tradeNoText;
        TextView timeText;
        TextView moneyText;
        TextView orderIdText;
        TextView  balanceText;
    }
}
