// Replacement part for xUtils 2 (and the xUtils 3 replacement, which hands its requests here), written
// from the callers: runs one Apache HttpClient request off the main thread and hands the outcome to
// the main thread. Also builds the DefaultHttpClient both replacements use.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Unlike xUtils 2, which reports progress through onLoading, this reads the whole body as UTF-8
 * text before it posts a single success or failure to the main thread.
 */
public abstract class HttpTask implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "http-task");
        thread.setDaemon(true);
        return thread;
    });

    private final HttpClient client;
    private final HttpUriRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    protected HttpTask(HttpClient client, HttpUriRequest request) {
        this.client = client;
        this.request = request;
    }

    /** A client whose https sockets come from sslFactory (the platform's default when null). */
    public static DefaultHttpClient newClient(int connectTimeout, int socketTimeout, SSLSocketFactory sslFactory) {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", 443, new TlsSocketFactory(
                sslFactory != null ? sslFactory : (SSLSocketFactory) SSLSocketFactory.getDefault())));
        PoolingClientConnectionManager manager = new PoolingClientConnectionManager(registry);
        manager.setDefaultMaxPerRoute(10);
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
        HttpConnectionParams.setSoTimeout(params, socketTimeout);
        return new DefaultHttpClient(manager, params);
    }

    protected void start() {
        mainHandler.post(() -> {
            if (!cancelled) onStarted();
        });
        EXECUTOR.execute(this);
    }

    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        request.abort();
        mainHandler.post(this::onCancelled);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        if (cancelled) return;
        try {
            HttpResponse response = client.execute(request);
            StatusLine status = response.getStatusLine();
            HttpEntity entity = response.getEntity();
            String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
            int code = status.getStatusCode();
            if (code < 300) {
                mainHandler.post(() -> {
                    if (!cancelled) onSucceeded(body);
                });
            } else {
                String reason = status.getReasonPhrase();
                fail(code, reason == null || reason.isEmpty() ? "HTTP " + code : reason, null);
            }
        } catch (IOException | RuntimeException e) {
            fail(0, e.getMessage() != null ? e.getMessage() : e.toString(), e);
        }
    }

    private void fail(int code, String message, Throwable cause) {
        mainHandler.post(() -> {
            if (!cancelled) onFailed(code, message, cause);
        });
    }

    protected abstract void onStarted();

    protected abstract void onSucceeded(String body);

    /** code is the HTTP status, or 0 when no response came back (cause then holds the error). */
    protected abstract void onFailed(int code, String message, Throwable cause);

    protected void onCancelled() {
    }

    /** Opens a plain socket and layers TLS over it with the host name, checked against the certificate. */
    private static final class TlsSocketFactory implements SchemeLayeredSocketFactory {
        private final SSLSocketFactory factory;

        TlsSocketFactory(SSLSocketFactory factory) {
            this.factory = factory;
        }

        @Override
        public Socket createSocket(HttpParams params) {
            return new Socket();
        }

        @Override
        public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local,
                                    HttpParams params) throws IOException {
            Socket plain = socket != null ? socket : new Socket();
            if (local != null) plain.bind(local);
            plain.connect(remote, HttpConnectionParams.getConnectionTimeout(params));
            plain.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
            String host = remote instanceof org.apache.http.conn.HttpInetSocketAddress
                    ? ((org.apache.http.conn.HttpInetSocketAddress) remote).getHttpHost().getHostName()
                    : remote.getHostString();
            return createLayeredSocket(plain, host, remote.getPort(), params);
        }

        @Override
        public boolean isSecure(Socket socket) {
            return socket instanceof SSLSocket;
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params) throws IOException {
            SSLSocket ssl = (SSLSocket) factory.createSocket(socket, target, port, true);
            SSLParameters sslParameters = ssl.getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(sslParameters);
            ssl.startHandshake();
            return ssl;
        }
    }
}
