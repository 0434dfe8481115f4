/*
 * Opens a POST connection with the session cookie and a multipart content type. It writes one part
 * per text field, then one per file, then the closing boundary, and closes the output. It then
 * reads the whole response as UTF-8. The output must be finished and closed before getInputStream
 * is called, because that call completes the request.
 */
package com.caltevex.ticketapp.util;

import com.caltevex.ticketapp.config.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class RequestUtil {

    private static final String LINE_END = "\r\n";

    /**
     * POSTs the text fields and the files (each sent as a JPEG part named after its field) as
     * multipart/form-data with the session cookie, and returns the response body.
     */
    public static String postMultipart(String url, Map<String, String> params, Map<String, byte[]> files)
            throws Exception {
        // The boundary is made from the current time. No field value or file may contain it, or
        // the server would split the body there.
        String boundary = "----" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Cookie", UserSession.getCookie());
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each part is "--boundary", its headers, a blank line, the content and a
                    // CRLF.
                    out.write(("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
                            + entry.getValue() + LINE_END).getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (Map.Entry<String, byte[]> entry : files.entrySet()) {
                    // The file name is the field name plus ".jpg". For example, key "avatar" gives
                    // name "avatar" and filename "avatar.jpg". The raw bytes follow, with no
                    // encoding.
                    out.write(("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + entry.getKey() + ".jpg\"" + LINE_END
                            + "Content-Type: image/jpeg" + LINE_END + LINE_END).getBytes("UTF-8"));
                    out.write(entry.getValue());
                    out.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // The boundary followed by "--" marks the end of the multipart body.
            out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
            out.flush();
        } finally {
            out.close();
        }
        InputStream in = null;
        try {
            in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                body.write(buf, 0, len);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            if (in != null) {
                in.close();
            } else {
                InputStream err = conn.getErrorStream();
                if (err != null) {
                    err.close();
                }
            }
            conn.disconnect();
        }
    }
}
