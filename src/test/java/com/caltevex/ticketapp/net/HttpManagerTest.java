/*
 * Tests the app's HTTP helpers against the stub ticket server, recording each callback as a string
 * in calls so that both which callbacks fire and their order can be checked. The HttpManager cases
 * cover a code-zero success, a server error code, an unknown path, no network and an unreachable
 * port. They also check where the common fields go: into the body for POST and into the query for
 * GET. The last case sends a mixed map through HttpXUtilsManager over the secure base URL. The
 * token in the common fields comes from the login preferences, which are set before each test.
 */
package com.caltevex.ticketapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ApiError;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ticketserver.TicketServer;

/** net/HttpResponseHandler's rules through HttpManager.post and get, and HttpXUtilsManager over https. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /** What the app's callbacks were given, in order. */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Each callback appends one line such as "onFailure2 1000096 密码错误", made of the ApiError's
     * code followed by the message.
     */
    private final HttpCallback recorder = new HttpCallback() {
        public void onSuccess(ResponseInfo<String> responseInfo) {
            calls.add("onSuccess " + responseInfo.result);
        }

        public void onFinish2() {
            calls.add("onFinish2");
        }

        public void onFailure2(ApiError error, String errorInfo) {
            calls.add("onFailure2 " + error.getCode() + " " + errorInfo);
        }
    };

    @Before
    public void savedToken() {
        YongLeApplication.getInstance().loginPrefs.edit().putString("user_token", "tok-42").commit();
    }

    @Test
    public void codeZeroGivesSuccessAndCommonFieldsGoInBodyForPostAndInQueryForGet() throws Exception {
        String doc = TicketServerRule.ok("{\"n\":1}");
        server.server().put("index", doc);
        RequestParams params = new RequestParams();
        params.addBodyParameter("site_id", "7");
        HttpManager.post(ApiUrls.indexUrl, params, recorder);
        TicketServerRule.settle();
        // Success passes the whole reply document to onSuccess, followed by onFinish2.
        assertEquals(Arrays.asList("onSuccess " + doc, "onFinish2"), calls);
        TicketServer.Request post = server.server().requestsTo("index").get(0);
        assertEquals("POST", post.method);
        assertEquals("7", post.body.get("site_id"));
        assertCommonFields(post.body);
        // For a POST, the common fields and the caller's site_id all go in the body, and the query
        // stays empty.
        assertTrue(post.query.isEmpty());

        calls.clear();
        RequestParams query = new RequestParams();
        query.addQueryStringParameter("nc", "60");
        HttpManager.get(ApiUrls.indexUrl, query, recorder);
        // A URL with its own query string and null params is accepted too, and its site_id reaches
        // the server as a query field.
        HttpManager.get(ApiUrls.indexUrl + "?site_id=3", null, recorder);
        TicketServerRule.settle();
        assertEquals(Arrays.asList("onSuccess " + doc, "onFinish2", "onSuccess " + doc, "onFinish2"), calls);
        List<String> extra = new ArrayList<String>();
        // Requests 1 and 2 are the two GETs that follow the POST; each is recorded by its own
        // field and checked with contains, so the check does not depend on which arrived first.
        for (TicketServer.Request get : server.server().requestsTo("index").subList(1, 3)) {
            assertEquals("GET", get.method);
            assertCommonFields(get.query);
            assertFalse(get.body.containsKey("token"));
            extra.add(get.query.containsKey("nc") ? "nc=" + get.query.get("nc") : "site_id=" + get.query.get("site_id"));
        }
        assertTrue(extra.toString(), extra.contains("nc=60") && extra.contains("site_id=3"));
    }

    /**
     * Every request carries the phone type, the encoded version and the saved token, whether in
     * the body or in the query.
     */
    private static void assertCommonFields(Map<String, String> fields) {
        assertEquals("android", fields.get("access_phone_type"));
        // base64 of the manifest's versionName 1.0
        assertEquals("MS4w", fields.get("app_version"));
        assertEquals("tok-42", fields.get("token"));
    }

    @Test
    public void otherCodeAndUnknownPathGiveOnlyFailureWithServerMessage() throws Exception {
        server.server().put("index", TicketServerRule.fail(1000096, "密码错误"));
        HttpManager.post(ApiUrls.indexUrl, null, recorder);
        TicketServerRule.settle();
        // A non-zero code gives only onFailure2, with the server's code and message and no
        // onFinish2.
        assertEquals(Arrays.asList("onFailure2 1000096 密码错误"), calls);

        calls.clear();
        HttpManager.get(ApiUrls.baseUrl + "no/such/path", null, recorder);
        TicketServerRule.settle();
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("onFailure2 404 "));
        // An unknown path still reaches the stub once and comes back as a 404 failure.
        assertEquals(1, server.server().requestsTo("no/such/path").size());
    }

    @Test
    public void noNetworkGivesFinishThenFailureAndSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (NetworkInfo info : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            // Every network that the connectivity service lists is marked disconnected.
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        server.server().put("index", TicketServerRule.ok("{}"));
        assertNull(HttpManager.post(ApiUrls.indexUrl, null, recorder));
        TicketServerRule.settle();
        // Offline, post returns null and nothing is sent, and onFinish2 comes before onFailure2
        // with code 0, the reverse of the unreachable case; a toast also asks the user to check
        // the network.
        assertEquals(Arrays.asList("onFinish2", "onFailure2 0 网络连接失败，请重试"), calls);
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().getRequests().isEmpty());
    }

    @Test
    public void unreachableServerGivesFailureThenFinish() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        // Binding port 0 picks a free port, and closing it at once leaves a port that nothing
        // listens on, so the connection fails.
        closed.close();
        HttpManager.get("http://127.0.0.1:" + port + "/index", null, recorder);
        TicketServerRule.settle();
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("onFailure2 0 "));
        // Here onFailure2 comes first, with code 0, and onFinish2 follows it.
        assertEquals("onFinish2", calls.get(1));
    }

    @Test
    public void xUtilsManagerOverHttpsGetsDocumentAndSendsParameters() throws Exception {
        String doc = TicketServerRule.ok("{\"balance\":12}");
        server.server().put("ewallet/balance", doc);
        final List<String> got = new ArrayList<String>();
        XUtilsCallback listener = new XUtilsCallback() {
            public void onSuccess(String responseInfo) {
                got.add("onSuccess " + responseInfo);
            }

            public void onFinish() {
                got.add("onFinish");
            }

            public void onFailure(ApiError error, String errorInfo) {
                got.add("onFailure " + errorInfo);
            }
        };
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("name", "wang");
        params.put("count", 5);
        // The map mixes a String, an Integer and a Long; the Long-valued size is never sent, while
        // count goes out as "5".
        params.put("size", 2L);
        HttpXUtilsManager.post(ApiUrls.secureBaseUrl + "ewallet/balance", params, listener);
        HttpXUtilsManager.get(ApiUrls.secureBaseUrl + "ewallet/balance", params, listener);
        TicketServerRule.settle();
        assertEquals(Arrays.asList("onSuccess " + doc, "onFinish", "onSuccess " + doc, "onFinish"), got);
        List<TicketServer.Request> sent = server.server().requestsTo("ewallet/balance");
        // The POST and GET may arrive in either order, so each is picked by its method, taking the
        // body for the POST and the query for the GET.
        Map<String, String> post = sent.get(0).method.equals("POST") ? sent.get(0).body : sent.get(1).body;
        Map<String, String> get = sent.get(0).method.equals("GET") ? sent.get(0).query : sent.get(1).query;
        for (Map<String, String> fields : Arrays.asList(post, get)) {
            assertEquals("wang", fields.get("name"));
            assertEquals("5", fields.get("count"));
            assertFalse(fields.containsKey("size"));
            assertCommonFields(fields);
        }
        // Both requests reached the stub over the secure connection.
        assertTrue(sent.get(0).secure && sent.get(1).secure);
    }
}
