/*
 * Shows the user's favourite products as list rows. Each row has a left content area and a
 * fixed-width right area whose click starts removal through FavoriteClickListener. Rows are added
 * with addItems and dropped with clear, and both refresh the list. getView binds the name, venue,
 * date range, price and poster, and hands the mark icon to DialogUtils. The context and listener
 * fields are package-visible so that FavoriteClickListener and FavoriteRemoveCallback can reach
 * them.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteListAdapter extends BaseAdapter {
    Context context = null;
    LayoutInflater inflater = null;
    /**
     * Public and mutable, so outside code can change the rows without triggering a refresh.
     */
    public List<ProductItem> items = new ArrayList<>();
    /**
     * Width of the right action area in pixels, since LayoutParams sizes are given in pixels.
     */
    private int itemWidth = 200;
    /**
     * May be null, so FavoriteClickListener checks it before calling.
     */
    OnItemClickListener listener = null;
    /**
     * Loading, empty-URI and failed images all fall back to the same default drawable. Loaded
     * images are cached in memory and on disk.
     */
    protected DisplayImageOptions imageOptions;

    public FavoriteListAdapter(Context context, int windowWidth, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_product_default_bg).showImageForEmptyUri(R.drawable.img_product_default_bg)
                .showImageOnFail(R.drawable.img_product_default_bg).cacheInMemory(true).cacheOnDisk(true).build();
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

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null array is ignored and causes no refresh.
     */
    public void addItems(ProductItem[] items) {
        if (items != null) {
            Collections.addAll(this.items, items);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        FavoriteViewHolder holder = new FavoriteViewHolder();
        // Views are found once per inflated row and cached in its tag. When a row is recycled, the
        // holder created above is replaced by the cached one.
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.favorite_item2, null);

            holder.name = (TextView) convertView.findViewById(R.id.product_name);
            holder.playTime = (TextView) convertView.findViewById(R.id.product_play_time);
            holder.venue = (TextView) convertView.findViewById(R.id.product_play_venue);
            holder.price = (TextView) convertView.findViewById(R.id.product_price);
            holder.image = (ImageView) convertView.findViewById(R.id.product_main_ad);
            holder.specialLayout = (LinearLayout) convertView.findViewById(R.id.pnlSpecial);
            holder.specialText = (TextView) convertView.findViewById(R.id.txtSpecial);
            holder.background = (LinearLayout) convertView.findViewById(R.id.bg);
            holder.markIcon = (ImageView) convertView.findViewById(R.id.img_mark); // 活动标识
            holder.leftItem = convertView.findViewById(R.id.item_left);
            holder.rightItem = convertView.findViewById(R.id.item_right);
            holder.bottomImage = (ImageView) convertView.findViewById(R.id.view_bottom);

            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }

        ProductItem item = items.get(position);

        // The params are set on every bind so recycled rows get the same layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.leftItem.setLayoutParams(params);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightItem.setLayoutParams(param);
        // A new listener is attached on every bind, so a recycled row reports its current position
        // and item rather than those of the row it used to show.
        holder.rightItem.setOnClickListener(new FavoriteClickListener(this, position, item));

        // Equal dates show once, otherwise "begin 至 end". A null date, venue or name clears that
        // text.
        if (item.getBeginDate() != null && item.getFinishDate() != null) {
            if (item.getBeginDate().equals(item.getFinishDate())) {
                holder.playTime.setText(Html.fromHtml(item.getBeginDate()));
            } else {
                holder.playTime.setText(Html.fromHtml(item.getBeginDate() + " 至 " + item.getFinishDate()));
            }
        } else {
            holder.playTime.setText("");
        }
        if (item.getVenueName() != null)
            holder.venue.setText(item.getVenueName());
        else
            holder.venue.setText("");
        if (item.getName() != null)
            holder.name.setText(item.getName());
        else
            holder.name.setText("");
        // A null or empty minimum price shows 待定 in red. Otherwise a price such as "80" becomes a
        // red "¥80" followed by a grey " 起".
        if (item.getMinPrice() == null || item.getMinPrice().equals("")) {
            holder.price.setText(Html.fromHtml("<font color=#ff4d5b>待定</font>"));
        } else {
            String sprice = item.getMinPrice();
            holder.price.setText(Html
                    .fromHtml("<font color=#ff4d5b>¥" + sprice + "</font><font color=#636363> 起</font>"));
        }

        // The image path is appended to the CDN base URL. The loader shows the default drawable
        // until the image loads, or if loading fails.
        ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl + item.getImgPath(), holder.image, imageOptions);
        DialogUtils.showProductMark(item.getPublishchannel(), item.getIsrobseat(), item.getPath(),
                item.getIsRobTicket(), item.getOnlineseat(), item.getStatus(), holder.markIcon, item.getProductMarkings());
        // 较小的水印标志
        holder.bottomImage.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(context),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.product_item_small_icon)));
        return convertView;
    }

    /**
     * Called for clicks on a row's right area, before the removal request is sent.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    class FavoriteViewHolder {
        TextView name, playTime, venue, price, specialText;
        LinearLayout background;
        ImageView image, markIcon, bottomImage;
        LinearLayout specialLayout;
        View leftItem, rightItem;
    }
}
