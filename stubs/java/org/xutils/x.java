// Stand-in for xUtils3 (org.xutils): entry point holding the app context and the managers.
package org.xutils;

import android.app.Application;
import android.content.Context;

public final class x {

    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static class Ext {
        private static Context app;

        public static void init(Application application) {
            app = application;
        }

        public static Context app() {
            return app;
        }
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }
}
