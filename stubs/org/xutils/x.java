// Replacement for xUtils 3's entry class x, written from its callers (YongLeApplication,
// net/HttpXUtilsManager): Ext.init keeps the application, http() gives the request sender.
package org.xutils;

import android.app.Application;

public final class x {

    private static final HttpManager HTTP_MANAGER = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP_MANAGER;
    }

    public static class Ext {
        static Application application;
        static boolean debug;

        private Ext() {
        }

        public static void init(Application app) {
            application = app;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
