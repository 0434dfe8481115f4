/*
 * Builds and controls a picture-sharing dialog whose width depends on the bitmap's shape and the
 * screen width. It also starts the image-loader flows that either capture and save a rendered long
 * image or only show it. The constructor inflates the layout, hides saveScroll and picks
 * widthDivisor. loadImage and showLoadedImage then hand saveImage and this dialog to listener
 * classes, which read its package-visible views, widthDivisor and resultBitmap. compressToLimit
 * and decodeScaled are standalone helpers that shrink a bitmap by JPEG quality and by sampling.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class PicShareDialog {
    private Dialog dialog;
    private ImageView cancelView;
    private ImageView picView;
    private LinearLayout weiboLayout;
    private LinearLayout weichatLayout;
    private LinearLayout pyqLayout;
    private TextView savePicText;
    private Bitmap picBitmap = null;
    /**
     * Package-visible so the load listeners and runnables can hide it before saveScroll is
     * captured.
     */
    LinearLayout showLayout;
    ScrollView saveScroll;
    ImageView saveImage;
    private LinearLayout tipLayout;
    /**
     * The dialog width is widthPixels * 5 / widthDivisor, with 16 as the default;
     * SizeAdjustLoadListener reuses it to size saveImage to the same width.
     */
    int widthDivisor = 16;
    /**
     * SaveBitmapRunnable fills this with the captured saveScroll image; it is null until then.
     */
    Bitmap resultBitmap = null;

    public interface OnLoadedListener{
        void onLoaded();
    }

    public interface OnBitmapReadyListener{
        void onBitmapReady(Bitmap bitmap);
    }

    public PicShareDialog(Context context, Bitmap bitmap) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_pic_share, null);
        picView = (ImageView) view.findViewById(R.id.pic);
        weiboLayout = (LinearLayout) view.findViewById(R.id.weibo);
        weichatLayout = (LinearLayout) view.findViewById(R.id.weichat);
        pyqLayout = (LinearLayout) view.findViewById(R.id.pingyouquan);
        savePicText = (TextView) view.findViewById(R.id.save_pic);
        showLayout = (LinearLayout) view.findViewById(R.id.show_ll);
        saveScroll = (ScrollView) view.findViewById(R.id.save_ll);
        saveImage = (ImageView) view.findViewById(R.id.save_image);
        ImageView image_1 = (ImageView) view.findViewById(R.id.iv_save_1);
        ImageView image_2 = (ImageView) view.findViewById(R.id.iv_save_2);
        tipLayout = (LinearLayout) view.findViewById(R.id.ll_tishi);
        // saveScroll starts hidden; only a completed loadImage load or a call to showLoadedImage
        // makes it visible.
        saveScroll.setVisibility(View.GONE);

        cancelView = (ImageView) view.findViewById(R.id.iv_cancel);
        TextView textView_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView textView_2 = (TextView) view.findViewById(R.id.tv_2);
        dialog = new Dialog(context, R.style.themeDialog);
        dialog.setContentView(view);
        // 设置宽度
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // The height-to-width ratio picks the layout. Below 1.5 (a 1080x1440 bitmap gives 1.33)
        // the divisor is 8, so a 1080 px screen gets a 675 px dialog with 40 dp side images.
        float dh = height / width;
        if (dh < 1.5) {
           widthDivisor = 8;
            textView_2.setTextSize(8);
            textView_1.setTextSize(8);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ScreenUtil.dip2px(context, 40);
            layoutParams.width = ScreenUtil.dip2px(context, 40);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(ScreenUtil.dip2px(context, 5),0,0,0);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.height = ScreenUtil.dip2px(context, 40);
            layoutParams2.width = ScreenUtil.dip2px(context, 40);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.setMargins(0,0,ScreenUtil.dip2px(context, 5),0);

            image_1.setLayoutParams(layoutParams);
            image_2.setLayoutParams(layoutParams2);
        }else if (widthPixels<1080){
             widthDivisor = 12;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ScreenUtil.dip2px(context, 25);
            layoutParams.width = ScreenUtil.dip2px(context, 25);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.height = ScreenUtil.dip2px(context, 25);
            layoutParams2.width = ScreenUtil.dip2px(context, 25);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            image_1.setLayoutParams(layoutParams);
            image_2.setLayoutParams(layoutParams2);
        }
        // Multiplying before dividing keeps the integer result from truncating 5/widthDivisor to
        // 0.
        params.width = widthPixels * 5 / widthDivisor;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    //加载并保存图片 返回bitmap文件
    public void loadImage(String url, Context context, OnBitmapReadyListener callback, int type){
        ImageLoader.getInstance().displayImage(url, saveImage, new ShareImageLoadListener(this,type,context,callback));

    }

    public void showLoadedImage(String url, Context context, OnLoadedListener callback){
        // Unlike loadImage, this shows saveScroll and hides showLayout at once, before the image
        // has loaded.
        ImageLoader.getInstance().displayImage(url, saveImage, new SizeAdjustLoadListener(this, context, callback));
        saveScroll.setVisibility(View.VISIBLE);
        showLayout.setVisibility(View.GONE);

    }
    /**
     * Re-encodes the image as JPEG, lowering quality by 10 from 100 until the data is at most 220
     * KB in whole KB or quality 0 has been tried, then decodes a new bitmap. The first loop pass
     * repeats quality 100, so a 300 KB image that fits at quality 80 is encoded at 100, 100, 90
     * and 80.
     */
    public Bitmap compressToLimit(Bitmap image){
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length/1024>220 && options >= 0){
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Encodes at quality 100, and at 50 when that exceeds 200 KB. It reads only the bounds,
     * decodes with a sample size of outWidth/700 rounded down, then passes the result through
     * compressToLimit.
     */
    public Bitmap decodeScaled(Bitmap image){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length/1024>200){
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50,baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only dimensions, and it uses up isBm, so a second stream is built
        // for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, options);
        options.inJustDecodeBounds = false;
        float outWidth = options.outWidth;
        int be = 1;
        if (outWidth > 700) {
            // For example, 2100 px gives 3 and 1500 gives 2, while widths from 701 to 1399
            // truncate to 1.
            be = (int) (options.outWidth / 700.0f);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        ByteArrayInputStream isBm2 = new ByteArrayInputStream(baos.toByteArray());
        Bitmap sampledBitmap = BitmapFactory.decodeStream(isBm2, null, options);

       return compressToLimit(sampledBitmap);
    }


}
