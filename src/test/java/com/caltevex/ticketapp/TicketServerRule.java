package com.caltevex.ticketapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import ticketserver.TicketServer;

/**
 * Starts the stand-in ticket server once per run and points the app's HOST and CDNHOST settings at
 * it before each test, so ApiUrls (read once, when first used) names this machine; the manifest's
 * analytics address (appurl) is pointed at it too.
 */
public class TicketServerRule extends ExternalResource {

    private static TicketServer server;

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            server = new TicketServer().start();
        }
        server.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("host_ip", Context.MODE_PRIVATE).edit()
                .putString("HOST", server.getHost()).putString("CDNHOST", server.getHost()).commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
                .metaData.putString("appurl", "http://" + server.getHost() + "/appdata?");
    }

    public TicketServer server() {
        return server;
    }

    /**
     * Lets requests made on background threads come back: runs the main looper in small steps
     * (its clock moves on with them) for about a second of real time.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A body in the envelope that model.ApiResponse parses. */
    public static String ok(String data) {
        return "{\"result\":{\"code\":0,\"message\":\"\"},\"data\":" + data + "}";
    }

    /** An envelope whose code says the request failed, with the server's message. */
    public static String fail(int code, String message) {
        return "{\"result\":{\"code\":" + code + ",\"message\":\"" + message + "\"},\"data\":null}";
    }
}
