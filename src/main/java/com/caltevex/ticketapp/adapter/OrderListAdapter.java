/*
 * Shows a list of order summaries. Each row has a product image, names, play time, price, count,
 * pay status, and an icon shown only for one order type. Items live in a list the adapter owns:
 * setItems clears it and appends, addItems appends, and clearItems empties it, and each of these
 * ends in one notifyDataSetChanged. getView reuses recycled rows through the holder in their tag,
 * loads the product image with Glide from the CDN base URL plus the item's image path, and fills
 * the text fields from the summary.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.OrderSummary;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderListAdapter extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context = null;
    LayoutInflater inflater = null;
    ArrayList<OrderSummary> items = null;
    /**
     * Shared by all getView calls, so it holds the row bound last.
     */
    OrderViewHolder holder = null;
    protected DisplayImageOptions displayOptions;
    private String filterKey;

    public OrderListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        // Builds options that use the product placeholder while loading, for an empty URI and on
        // failure, and that cache in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_product_default_bg)
                .showImageForEmptyUri(R.drawable.img_product_default_bg)
                .showImageOnFail(R.drawable.img_product_default_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void setItems(OrderSummary[] orders, String key) {
        filterKey = key;
        // The list is cleared before appending, so notifyDataSetChanged runs once, from addItems.
        items.clear();
        addItems(orders, filterKey);
    }

    public void addItems(OrderSummary[] orders, String key) {
        filterKey = key;
        // orders must not be null. Arrays.asList wraps the array, and addAll copies its element
        // references into items.
        items.addAll(Arrays.asList(orders));
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.order_list_item2, null);
            holder = new OrderViewHolder();
            holder.productName = (TextView) convertView.findViewById(R.id.txtProductName);
            holder.showTime = (TextView) convertView.findViewById(R.id.txtShowTime);
            holder.venue = (TextView) convertView.findViewById(R.id.txtVenue);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.txtTotalPrice);
            holder.num = (TextView) convertView.findViewById(R.id.txtNum);
            holder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.lastTime = (TextView) convertView.findViewById(R.id.last_time);
            holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
            holder.payStatus = (TextView) convertView.findViewById(R.id.pay_status);
            holder.orderShared = (TextView) convertView.findViewById(R.id.order_shared);
            holder.orderLayout = (LinearLayout) convertView.findViewById(R.id.ll_order);
            holder.productImage = (ImageView) convertView.findViewById(R.id.imgProduct);
            holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.shareImage = (ImageView) convertView.findViewById(R.id.img_xfxq);
            holder.bottomImage = (ImageView) convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OrderSummary info = items.get(position);
        // Glide center-crops the image, caches all versions on disk, shows the placeholder while
        // loading and cross-fades when the image arrives.
        Glide.with(context).load(ApiUrls.cdnBaseUrl + info.getIMGPATH()).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_product_default_bg).crossFade().into(holder.productImage);
        // The id is written only when it is non-zero.
        if (info.getORDERSID() != 0) {
            holder.orderId.setText(info.getORDERSID() + "");
        }
        // A null name becomes empty text, so a recycled row does not keep the previous product's
        // name.
        if (info.getNAME() != null) {
            holder.productName.setText(info.getNAME());
        } else {
            holder.productName.setText("");
        }
        if (info.getVNAME() != null) {
            holder.venue.setText(info.getVNAME());
        } else {
            // A missing venue shows fixed placeholder text instead.
            holder.venue.setText("无");
        }
        String showTime = "";
        // With play date D and time T this gives "D T". With only a date it gives D. With no date
        // it stays empty even when a time exists.
        if (info.getPLAYDATE() != null && info.getTIME() != null) {
            showTime = info.getPLAYDATE() + " " + info.getTIME();
        } else if (info.getPLAYDATE() != null) {
            showTime = info.getPLAYDATE();
        }
        holder.showTime.setText(showTime);
        // Concatenating with "" turns the numbers into text; an int passed straight to setText
        // would be taken as a string resource id.
        holder.totalPrice.setText(info.getPRICE() + "");
        holder.num.setText(info.getNUM() + "");
        holder.payStatus.setText(info.getSTATUSSTR());
        int orderType = info.getTYPE();
        // Type 20 shows the share icon and every other type hides it; both branches set it, so
        // recycled rows are reset.
        if (orderType == 20) {
            holder.shareImage.setVisibility(convertView.VISIBLE);
        } else {
            holder.shareImage.setVisibility(convertView.GONE);
        }
        // The icon is decoded and scaled to the screen width on every bind.
        Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.product_item_small_icon);
        Bitmap zoomBitmap = BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(context), sourceBitmap);
        holder.bottomImage.setImageBitmap(zoomBitmap);

        return convertView;
    }

    class OrderViewHolder {
        TextView productName;
        TextView showTime;
        TextView venue;
        TextView totalPrice;
        TextView num;
        TextView orderId;
        TextView lastTime;
        TextView orderStatus;
        TextView payStatus;
        TextView orderShared;
        LinearLayout orderLayout;
        LinearLayout bgLayout;
        ImageView productImage;
        ImageView shareImage;
        ImageView bottomImage;
    }
}
