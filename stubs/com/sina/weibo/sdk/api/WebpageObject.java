// Stand-in for the Weibo SDK's WebpageObject: a web page link in a Weibo message.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject extends BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    private Bitmap thumbImage;

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
