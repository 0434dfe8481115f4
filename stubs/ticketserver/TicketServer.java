/*
 * Stand-in for the ticket server (the app's API host and its image CDN), for the start run and the
 * tests. One loopback port answers plain HTTP and TLS (self-made certificate in server.p12, the same
 * one the app pins in assets/1__.228.cn_bundle.crt). Each API path answers with the JSON document
 * held for it; a path with none gets an envelope with a non-zero code. Image paths get a small
 * placeholder picture. Every request is recorded, and a JSESSIONID cookie is set when none comes.
 */
package ticketserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TicketServer {

    /** One request as the server saw it. */
    public static class Request {
        public final String method;
        public final String path;
        public final boolean secure;
        public final Map<String, String> query;
        public final Map<String, String> body;
        public final Map<String, String> headers;

        Request(String method, String path, boolean secure, Map<String, String> query,
                Map<String, String> body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.secure = secure;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** A parameter from the body, else from the query string. */
        public String param(String name) {
            return body.containsKey(name) ? body.get(name) : query.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " query=" + query + " body=" + body;
        }
    }

    public static final String KEYSTORE = "stubs/ticketserver/server.p12";
    public static final String PASSWORD = "standin";
    /** An 8x8 grey PNG, the placeholder for every image path. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mNYhQMwDC0JANGnf4Flh/pEAAAAAElFTkSuQmCC");

    private final Map<String, String> documents = new ConcurrentHashMap<String, String>();
    private final List<Request> requests = new CopyOnWriteArrayList<Request>();
    private ServerSocket serverSocket;
    private SSLSocketFactory tls;

    /** Starts on a free loopback port. */
    public TicketServer start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(KEYSTORE);
        try {
            keys.load(in, PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD.toCharArray());
        // The JDK's own provider: it can start a server handshake on bytes already read.
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        warmUp();
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "ticket-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    /**
     * Under Robolectric, Conscrypt stands first among the security providers, and the JDK's TLS code
     * can't build its table of curves through it: build that table once while Conscrypt is set aside.
     */
    private void warmUp() throws IOException {
        Provider[] providers = Security.getProviders();
        int position = 0;
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().equals("Conscrypt")) {
                position = i + 1;
            }
        }
        if (position > 0) {
            Security.removeProvider("Conscrypt");
        }
        try {
            tls.createSocket().close();
        } finally {
            if (position > 0) {
                Security.insertProviderAt(providers[position - 1], position);
            }
        }
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** host:port, what the app's HOST and CDNHOST settings take. */
    public String getHost() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /** Holds the whole response body for a path such as "products/query" (no leading slash). */
    public void put(String path, String json) {
        documents.put(trim(path), json);
    }

    /** Holds every *.json file under dir, the path being its name relative to dir without ".json". */
    public void putFolder(File dir) throws IOException {
        putFolder(dir, "");
    }

    private void putFolder(File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                putFolder(f, prefix + f.getName() + "/");
            } else if (f.getName().endsWith(".json")) {
                String name = f.getName().substring(0, f.getName().length() - 5);
                put(prefix + name, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
    }

    /** Drops every document and the request log. */
    public void clear() {
        documents.clear();
        requests.clear();
    }

    public List<Request> getRequests() {
        return Collections.unmodifiableList(requests);
    }

    /** The requests made to a path, oldest first. */
    public List<Request> requestsTo(String path) {
        List<Request> found = new ArrayList<Request>();
        for (Request r : requests) {
            if (r.path.equals(trim(path))) {
                found.add(r);
            }
        }
        return found;
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                }, "ticket-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            PushbackInputStream peek = new PushbackInputStream(socket.getInputStream(), 1);
            int first = peek.read();
            if (first < 0) {
                socket.close();
                return;
            }
            Socket conn = socket;
            InputStream in;
            boolean secure = first == 0x16; // a TLS handshake record
            if (secure) {
                SSLSocket ssl = (SSLSocket) tls.createSocket(socket,
                        new ByteArrayInputStream(new byte[]{(byte) first}), true);
                ssl.setUseClientMode(false);
                conn = ssl;
                in = ssl.getInputStream();
            } else {
                peek.unread(first);
                in = peek;
            }
            handle(in, conn.getOutputStream(), secure);
            conn.close();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(InputStream in, OutputStream out, boolean secure) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return;
        }
        String[] parts = requestLine.split(" ");
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        byte[] body = readBody(in, headers);
        String target = parts.length > 1 ? parts[1] : "/";
        int q = target.indexOf('?');
        String path = trim(q < 0 ? target : target.substring(0, q));
        Map<String, String> query = parseForm(q < 0 ? "" : target.substring(q + 1));
        Map<String, String> form = parseBody(body, headers.get("content-type"));
        requests.add(new Request(parts[0], path, secure, query, form, headers));

        String cookie = headers.get("cookie");
        String setCookie = cookie != null && cookie.contains("JSESSIONID=") ? null
                : "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/";
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            respond(out, "image/png", PLACEHOLDER_PNG, setCookie);
            return;
        }
        String doc = documents.get(path);
        if (doc == null) {
            doc = "{\"result\":{\"code\":404,\"message\":\"no document for /" + path.replace("\"", "")
                    + "\"},\"data\":null}";
        }
        respond(out, "application/json;charset=UTF-8", doc.getBytes(StandardCharsets.UTF_8), setCookie);
    }

    private static void respond(OutputStream out, String type, byte[] body, String setCookie) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
        head.append("Content-Type: ").append(type).append("\r\n");
        head.append("Content-Length: ").append(body.length).append("\r\n");
        if (setCookie != null) {
            head.append("Set-Cookie: ").append(setCookie).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c < 0 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                copy(in, body, size);
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream to, int count) throws IOException {
        byte[] buf = new byte[8192];
        while (count > 0) {
            int n = in.read(buf, 0, Math.min(buf.length, count));
            if (n < 0) {
                throw new IOException("body cut short");
            }
            to.write(buf, 0, n);
            count -= n;
        }
    }

    private static Map<String, String> parseBody(byte[] body, String type) {
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            return parseMultipart(new String(body, StandardCharsets.ISO_8859_1),
                    type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return parseForm(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                map.put(pair, "");
            }
        }
        return map;
    }

    /** Text parts by name; a file part is recorded as its file name. */
    private static Map<String, String> parseMultipart(String body, String boundary) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < split ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : new String(part.substring(split + 4).replaceAll("\r\n$", "")
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }
}
