/*
 * Decodes a Base64 image held in a JSON field.
 */
package com.caltevex.ticketapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONObject;

/** The login captcha: the response's "data" holds the image as Base64. */
public class GetImage {

    public static Bitmap decodeImage(JSONObject json) throws Exception {
        String data = json.getString("data");
        int prefixIndex = data.indexOf("base64,");
        // A data-URI prefix such as one ending in "base64," is stripped. Plain Base64 is used as
        // it stands.
        if (prefixIndex >= 0) {
            data = data.substring(prefixIndex + "base64,".length());
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // If the bytes are not an image, decodeByteArray returns null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
