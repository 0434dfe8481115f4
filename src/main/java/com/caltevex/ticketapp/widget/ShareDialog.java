/*
 * Wraps a themed Dialog built from the dialog_pic_share layout. The constructor looks up the share
 * targets, save text, close icon and picture view, hides the save area, and sizes the content to
 * five sixths of the screen width. Callers attach click and dismiss listeners through the setters,
 * then show or dismiss the dialog. setPicture queues PicLayoutRunnable, and also
 * PicBackgroundRunnable when the bitmap is not null, on picView; posts run in the order they were
 * posted, so the picture is sized before its background is set.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

public class ShareDialog {

    private Dialog dialog; // 整个要显示的dialog

    private ScrollView saveScrollView; // 包含保存到手机的layout
    private LinearLayout shareLayout; // 包含分享的layout

    // 所有可用的分享
    private LinearLayout weiboLayout; // 新浪微博
    private LinearLayout weichatLayout; // 微信
    private LinearLayout pyqLayout; // 朋友圈
    private TextView savePicText; // 保存到手机
    private ImageView closeView;

    /**
     * Package-visible so that the two posted runnables can resize it and set its background.
     */
    ImageView picView;
    private ImageView saveImageView;

    Bitmap previewBitmap = null;
    private Bitmap bitmap = null; //传入的原图

    public ShareDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_pic_share, null);
        picView = (ImageView) v.findViewById(R.id.pic);

        weiboLayout = (LinearLayout) v.findViewById(R.id.weibo);
        weichatLayout = (LinearLayout) v.findViewById(R.id.weichat);
        pyqLayout = (LinearLayout) v.findViewById(R.id.pingyouquan);
        savePicText = (TextView) v.findViewById(R.id.save_pic);
        shareLayout = (LinearLayout) v.findViewById(R.id.show_ll);

        saveScrollView = (ScrollView) v.findViewById(R.id.save_ll);
        saveImageView = (ImageView) v.findViewById(R.id.save_image);

        // The save area starts hidden, so only the share area shows at first.
        saveScrollView.setVisibility(View.GONE);

        closeView = (ImageView) v.findViewById(R.id.iv_cancel);

        // dialog参数设置
        dialog = new Dialog(context, R.style.themeDialog); // 创建自定义样式dialog
        dialog.setContentView(v);

        // Read only after setContentView: the view was inflated with no parent and has no layout
        // params until the dialog's content frame adds it.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Five sixths of the screen width, so 1080 px gives 900 px; PicLayoutRunnable uses the
        // same fraction.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(layoutParams);
    }

    public void setPicture(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        // Posting defers both steps to the UI thread after the current work, with the layout step
        // running first.
        picView.post(new PicLayoutRunnable(this, bitmap, context));
        if (bitmap != null) {
            picView.post(new PicBackgroundRunnable(this, bitmap, context));
        }
    }

    public void show() {
        dialog.show();

    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setWeiboClickListener(View.OnClickListener listener) {
        weiboLayout.setOnClickListener(listener);
    }

    public void setWeichatClickListener(View.OnClickListener listener) {
        weichatLayout.setOnClickListener(listener);
    }

    public void setPyqClickListener(View.OnClickListener listener) {
        pyqLayout.setOnClickListener(listener);
    }

    public void setSaveClickListener(String pictureText, Context context, View.OnClickListener listener) {
        savePicText.setOnClickListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener clickListener) {
        closeView.setOnClickListener(clickListener);
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Caps the width at 300 px and the height at 1.5 times the resulting width, scaling each axis
     * on its own. For a 600x1200 bitmap the width scale is 0.5 and the display width 300; the
     * ratio 1200/300 = 4 exceeds 1.5, so the height scale is 300*1.5/1200 = 0.375, giving 300x450.
     * A 200x250 bitmap keeps scale 1 on both axes.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        float maxShowWidth = 300.0f; //图片的显示宽度最大为300

        float scaleWidth = 1;
        float scaleHeight = 1;

        final float RATE = 1.5f;
        Matrix matrix = new Matrix();

        float realWidth = bitmap.getWidth();
        float realHeigh = bitmap.getHeight();

        //首先根据图片宽度计算出宽度的缩放比例和显示宽度
        if (realWidth > maxShowWidth) {
            scaleWidth = maxShowWidth / realWidth;
        } else {
            maxShowWidth = realWidth;
            scaleWidth = 1;
        }

        //高宽比大于RATE时，将高度缩小到显示宽度的RATE倍
        float rateOfWH = realHeigh / maxShowWidth;
        if (rateOfWH > RATE) {
            scaleHeight = maxShowWidth * RATE / realHeigh;
        } else {
            scaleHeight = 1;
        }

        //初步缩放完成，只需要包括最后显示的图片就行
        matrix.postScale(scaleWidth, scaleHeight);
        // The full source rectangle is passed so that the matrix alone sets the output size; true
        // turns on filtering while scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

}
