// Replacement for xUtils 3's HttpManager, written from its caller (net/HttpXUtilsManager): request()
// hands the work to the xUtils 2 replacement's HttpTask with a client built for the request's
// SSLSocketFactory and connect timeout; cookies are shared between requests.
package org.xutils;

import com.lidroid.xutils.http.HttpTask;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public final class HttpManager {

    private static final CookieStore COOKIE_STORE = new BasicCookieStore();

    HttpManager() {
    }

    public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        DefaultHttpClient client = HttpTask.newClient(params.getConnectTimeout(), params.getConnectTimeout(),
                params.getSslSocketFactory());
        // Cookies stay in this in-memory store for the process only, whereas xUtils 3 keeps them
        // in its database-backed cookie store.
        client.setCookieStore(COOKIE_STORE);
        com.lidroid.xutils.http.client.HttpRequest request = new com.lidroid.xutils.http.client.HttpRequest(
                method == HttpMethod.POST ? com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST
                        : com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET,
                params.getParams().appendQueryString(params.getUri(), method == HttpMethod.GET));
        for (NameValuePair header : params.getParams().getHeaders()) {
            request.addHeader(header.getName(), header.getValue());
        }
        HttpEntity entity = params.getParams().getEntity();
        if (entity != null && method == HttpMethod.POST) request.setEntity(entity);
        Task<T> task = new Task<T>(client, request, callback);
        task.begin();
        return task;
    }

    private static final class Task<T> extends HttpTask implements Callback.Cancelable {
        private final Callback.CommonCallback<T> callback;

        Task(DefaultHttpClient client, com.lidroid.xutils.http.client.HttpRequest request,
             Callback.CommonCallback<T> callback) {
            super(client, request);
            this.callback = callback;
        }

        void begin() {
            start();
        }

        @Override
        protected void onStarted() {
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onSucceeded(String body) {
            try {
                // Passes the raw String for any T, whereas xUtils 3 parses the response into the
                // callback's result type; a type mismatch here ends in onError with isOnCallback
                // true.
                callback.onSuccess((T) body);
            } catch (Throwable e) {
                callback.onError(e, true);
            }
            callback.onFinished();
        }

        @Override
        protected void onFailed(int code, String message, Throwable cause) {
            Throwable error = cause != null ? cause : new HttpException(code, message);
            callback.onError(error, false);
            callback.onFinished();
        }

        @Override
        protected void onCancelled() {
            callback.onCancelled(new Callback.CancelledException("cancelled by user"));
            callback.onFinished();
        }
    }
}
