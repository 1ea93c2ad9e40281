package com.service.cmsh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.open.net.processor.Xutils3Processor;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * Test helpers: a fresh stand-in server per test that the app is pointed at, a login that saves
 * the token as the app does, and waiting for the HTTP callbacks on the main looper.
 */
public final class TestSupport {
    private static StandInServer server;

    /** Starts a new stand-in server with the seed data (or dataFile) and points the app at it. */
    public static StandInServer server(String dataFile) {
        if (server != null) {
            server.stop();
        }
        // FileProvider caches its roots statically, while Robolectric gives each test new folders
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server = StandInServer.start(0, dataFile);
        System.setProperty("cmsh.server", server.url());
        Xutils3Processor.clearToken();
        return server;
    }

    public static StandInServer server() {
        return server(null);
    }

    /** Logs in through the server and saves the token where the app reads it. */
    public static void login(String username, String password) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/api/v1/user/login").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String token = new JSONObject(body).getJSONObject("data").getString("token");
        SharedPreferencesUtil.putValString(RuntimeEnvironment.getApplication(), Constants.spLoginInfo, "token", token);
        Xutils3Processor.clearToken();
    }

    /**
     * With ten more copies of the table's first row, scrolling to the end appends page 2 (12 rows)
     * and returning to the screen shows page 1 (10 rows) again; gives the list.
     */
    public static RecyclerView returnReloadsPageOne(String table, Class<? extends Activity> screen) throws Exception {
        JSONArray rows = server().list(table);
        for (int i = 0; i < 10; i++) {
            rows.put(rows.get(0));
        }
        login("13800000001", "123456");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        RecyclerView rv = ((PullLoadMoreRecyclerView) controller.get().findViewById(R.id.device_recycler)).getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 10000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        controller.pause().stop().restart().start().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        return rv;
    }

    /** Idles the main looper until cond holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 10 s");
    }
}
