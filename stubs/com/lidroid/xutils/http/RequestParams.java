// Replacement for xUtils 2's RequestParams, written from its callers (net/HttpManager and the screens
// that build requests): body, query-string and header parameters, and file parts. The body is
// url-encoded UTF-8 form data, or multipart/form-data once a file is added; a GET carries the text
// body parameters in its query string.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Unlike xUtils 2's RequestParams, whose charset can be set in its constructor, this encodes every
 * query, form and multipart text as UTF-8.
 */
public class RequestParams {

    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> headers = new ArrayList<NameValuePair>();
    private final List<FilePart> fileParams = new ArrayList<FilePart>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        addBodyParameter(name, file, "application/octet-stream");
    }

    public void addBodyParameter(String name, File file, String contentType) {
        fileParams.add(new FilePart(name, file, contentType));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    /**
     * The url with the query-string parameters appended after '?' or '&'; with bodyInQuery (a GET,
     * which has no body) the text body parameters follow them.
     */
    public String appendQueryString(String url, boolean bodyInQuery) {
        List<NameValuePair> all = new ArrayList<NameValuePair>(queryParams);
        if (bodyInQuery) all.addAll(bodyParams);
        if (all.isEmpty()) return url;
        String query = URLEncodedUtils.format(all, StandardCharsets.UTF_8);
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /** The request body, or null when nothing goes in it. */
    public HttpEntity getEntity() {
        if (!fileParams.isEmpty()) return new MultipartEntity(bodyParams, fileParams);
        if (bodyParams.isEmpty()) return null;
        return new UrlEncodedFormEntity(bodyParams, StandardCharsets.UTF_8);
    }

    private static final class FilePart {
        final String name;
        final File file;
        final String contentType;

        FilePart(String name, File file, String contentType) {
            this.name = name;
            this.file = file;
            this.contentType = contentType != null ? contentType : "application/octet-stream";
        }
    }

    private static final class MultipartEntity extends AbstractHttpEntity {
        private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        private final List<NameValuePair> fields;
        private final List<FilePart> files;

        MultipartEntity(List<NameValuePair> fields, List<FilePart> files) {
            this.fields = new ArrayList<NameValuePair>(fields);
            this.files = new ArrayList<FilePart>(files);
            setContentType("multipart/form-data; boundary=" + boundary);
        }

        @Override
        public boolean isRepeatable() {
            return true;
        }

        @Override
        public long getContentLength() {
            return -1;
        }

        @Override
        public boolean isStreaming() {
            return false;
        }

        @Override
        public InputStream getContent() {
            throw new UnsupportedOperationException("written with writeTo");
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            for (NameValuePair field : fields) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getName()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                        + (field.getValue() == null ? "" : field.getValue()) + "\r\n");
            }
            for (FilePart part : files) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name
                        + "\"; filename=\"" + part.file.getName() + "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n");
                InputStream in = new FileInputStream(part.file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
            out.flush();
        }

        private static void write(OutputStream out, String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
