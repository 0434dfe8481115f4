/*
 * Shows a growing list of ProductItem entries as cards with name, play dates, venue, starting
 * price, a main image loaded through Universal Image Loader and a marking image handed to
 * DialogUtils.showProductMark. The adapter owns its list: callers fill it with addProducts, which
 * appends in array order, and empty it with clearProducts, and each of these notifies the list to
 * redraw. Row views are recycled through a holder stored in the view tag.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;

import java.util.ArrayList;
import java.util.Collections;

public class ProductAdapter extends BaseAdapter {

    Context context = null;
    LayoutInflater inflater = null;
    /**
     * Starts empty and changes only through clearProducts and addProducts.
     */
    ArrayList<ProductItem> products = new ArrayList<ProductItem>();
    /**
     * Passed to every displayImage call for the main image.
     */
    protected DisplayImageOptions imageOptions;
    private boolean enabled = false;

    public ProductAdapter(Context context, boolean enabled, DisplayImageOptions options) {
        this.context = context;
        this.enabled = enabled;
        this.imageOptions = options;
    }

    public int getCount() {
        return products.size();
    }

    public Object getItem(int position) {
        return products.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void clearProducts() {
        products.clear();
        notifyDataSetChanged();
    }

    public void addProducts(ProductItem[] items) {
        // A null array is ignored without a redraw; an empty array still triggers
        // notifyDataSetChanged.
        if (items != null) {
            Collections.addAll(products, items);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder = new ProductViewHolder();

        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.product_list_item2, null);
            viewHolder.nameView = (MyFontTextView) convertView.findViewById(R.id.product_name);
            viewHolder.playTimeView = (MyFontTextView) convertView.findViewById(R.id.product_play_time);
            viewHolder.venueView = (MyFontTextView) convertView.findViewById(R.id.product_play_venue);
            viewHolder.priceView = (MyFontTextView) convertView.findViewById(R.id.product_price);
            viewHolder.priceUnitView = (MyFontTextView) convertView.findViewById(R.id.product_price_qi);
            viewHolder.mainImageView = (ImageView) convertView.findViewById(R.id.product_main_ad);
            viewHolder.markView = (ImageView) convertView.findViewById(R.id.img_mark);
            viewHolder.bottomView = (ImageView) convertView.findViewById(R.id.view_bottom);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        ProductItem product = products.get(position);
        if (product.getName() != null) {
            // The name goes through Html.fromHtml, so markup in it is rendered rather than shown
            // as text; a null name blanks the view so a recycled row keeps no old name.
            viewHolder.nameView.setText(Html.fromHtml(product.getName()));
        } else {
            viewHolder.nameView.setText("");
        }

        // Both dates are required; when begin equals finish the single date is shown, otherwise
        // begin "A" and finish "B" show as "A 至 B". Either date missing blanks the view.
        if (product.getBeginDate() != null && product.getFinishDate() != null) {
            if (product.getBeginDate().equals(product.getFinishDate()))
                viewHolder.playTimeView.setText(Html.fromHtml(product.getBeginDate()));
            else {
                String str = product.getBeginDate() + " 至 " + product.getFinishDate();
                viewHolder.playTimeView.setText(Html.fromHtml(str));
            }
        } else {
            viewHolder.playTimeView.setText("");
        }

        if (product.getVenueName() != null) {
            viewHolder.venueView.setText(product.getVenueName());
        } else {
            viewHolder.venueView.setText("");
        }

        // A minimum price such as "180" shows as a red "¥180" followed by the "起" unit; null or
        // empty shows "待定" in the same red and blanks the unit.
        if (product.getMinPrice() != null && !product.getMinPrice().equals("")) {
            String price = product.getMinPrice();
            String ticketprice = "<font color=#ff4d5b>" + "¥" + price
                    + "</font>";
            viewHolder.priceView.setText(Html.fromHtml(ticketprice));
            viewHolder.priceUnitView.setText("起");
        } else {
            viewHolder.priceUnitView.setText("");
            String ticketprice = "<font color=#ff4d5b>" + "待定"
                    + "</font>";
            viewHolder.priceView.setText(Html.fromHtml(ticketprice));
        }

        // Decodes the bundled drawable and scales it to the screen width on every bind, not once
        // per row view.
        viewHolder.bottomView.setImageBitmap(BitmapUtil.scaleToWidth(ScreenUtil.getScreenWidth(context),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.product_item_small_icon)));

        // The image URL is cdnBaseUrl followed directly by the product's image path, with no
        // separator added.
        ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl + product.getImgPath(), viewHolder.mainImageView, imageOptions);

        // The marking view is passed along with the product's channel, seat, path, ticket, status
        // and marking fields; what it shows is decided inside that call.
        DialogUtils.showProductMark(product.getPublishchannel(),
                product.getIsrobseat(),product.getPath(),product.getIsRobTicket(),product.getOnlineseat(), product.getStatus(),viewHolder.markView,product.getProductMarkings());

        return convertView;
    }

    class ProductViewHolder {
        MyFontTextView nameView, playTimeView, venueView, priceView, priceUnitView;
        ImageView mainImageView;
        ImageView bottomView;
        ImageView markView;
    }

}
