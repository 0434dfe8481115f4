package com.caltevex.ticketapp;

import android.content.Context;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import ticketserver.TicketServer;

/**
 * Starts the stand-in ticket server once per run and points the app's HOST and CDNHOST settings at
 * it before each test, so ApiUrls (read once, when first used) names this machine.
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
    }

    public TicketServer server() {
        return server;
    }

    /** A body in the envelope that model.ApiResponse parses. */
    public static String ok(String data) {
        return "{\"result\":{\"code\":0,\"message\":\"\"},\"data\":" + data + "}";
    }
}
