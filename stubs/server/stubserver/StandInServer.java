// The stand-in backend server: serves the app's API paths from in-memory JSON data on 127.0.0.1.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    /** Computes the data of a code-1 reply; throws Fail for a failure reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final String LOGIN_PATH = "/api/v1/user/login";
    public static final String EXPIRED_MSG = "登录已过期，请重新登录";

    private final JSONObject data;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private boolean verbose;

    private StandInServer(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
    }

    /** Starts on port (0 = a free one) with the seed data, or the data of dataFile when not null. */
    public static StandInServer start(int port, String dataFile) {
        try {
            String json;
            if (dataFile == null) {
                try (InputStream in = StandInServer.class.getResourceAsStream("/stubserver/data.json")) {
                    if (in == null) {
                        throw new IOException("stubserver/data.json not on the class path");
                    }
                    json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else {
                json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
            }
            StandInServer s = new StandInServer(port, new JSONObject(json));
            s.route(LOGIN_PATH, s::login);
            // Area routes: one line each, e.g. DeviceRoutes.register(s);
            AccountRoutes.register(s);
            FeeRoutes.register(s);
            DeviceRoutes.register(s);
            ServiceRoutes.register(s);
            s.server.start();
            return s;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stand-in server could not start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address, e.g. http://127.0.0.1:8500 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** A path on this server made absolute ("/files/a.png" → url() + path); other values as they are. */
    public String abs(String path) {
        return path != null && path.startsWith("/") ? url() + path : path;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The in-memory data; handlers read and change it. */
    public JSONObject data() {
        return data;
    }

    /** The array data[key], created empty when missing. */
    public JSONArray list(String key) throws JSONException {
        JSONArray a = data.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            data.put(key, a);
        }
        return a;
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Serves bytes by GET at urlPath (no token needed); returns the absolute address. */
    public String serveFile(String urlPath, byte[] bytes) {
        files.put(urlPath, bytes);
        return url() + urlPath;
    }

    private Object login(Req r) throws JSONException {
        String username = r.param("username");
        JSONArray users = list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (!username.isEmpty() && username.equals(str(u, "username"))
                    && r.param("password").equals(str(u, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                JSONObject out = new JSONObject();
                out.put("token", token);
                out.put("nickName", str(u, "nickName"));
                out.put("headUrl", abs(str(u, "headUrl")));
                out.put("role", str(u, "role"));
                return out;
            }
        }
        throw new Fail("用户名或密码错误");
    }

    // ---- helpers for area routes ----

    /** {"total":N,"records":[…]} for page (1-based, default 1) and pageSize (default 10) of the filtered records. */
    public static JSONObject page(JSONArray records, Req r, Predicate<JSONObject> filter) throws JSONException {
        int page = Math.max(1, r.intParam("page", 1));
        int size = r.intParam("pageSize", 10);
        if (size <= 0) {
            size = 10;
        }
        JSONArray matched = new JSONArray();
        for (int i = 0; records != null && i < records.length(); i++) {
            JSONObject rec = records.optJSONObject(i);
            if (rec != null && (filter == null || filter.test(rec))) {
                matched.put(rec);
            }
        }
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * size; i < matched.length() && i < page * size; i++) {
            slice.put(matched.get(i));
        }
        JSONObject out = new JSONObject();
        out.put("total", matched.length());
        out.put("records", slice);
        return out;
    }

    /** True when text is empty or one of the fields' values contains it. */
    public static boolean contains(JSONObject rec, String text, String... fields) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (str(rec, f).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** True when value is empty or rec's field, as a string, equals it. */
    public static boolean equalsIf(JSONObject rec, String field, String value) {
        return value == null || value.isEmpty() || value.equals(str(rec, field));
    }

    /** rec's field as a string; "" when missing or null. */
    public static String str(JSONObject rec, String field) {
        Object v = rec.opt(field);
        return v == null || JSONObject.NULL.equals(v) ? "" : String.valueOf(v);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            byte[] file = files.get(path);
            if (file != null && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, contentType(path), file);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers,
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            JSONObject reply = new JSONObject();
            synchronized (this) {
                try {
                    if (!LOGIN_PATH.equals(path)) {
                        r.user = tokens.get(r.header("token"));
                        if (r.user == null) {
                            throw new Fail(-2, EXPIRED_MSG);
                        }
                    }
                    Object out = h.handle(r);
                    reply.put("code", 1);
                    reply.put("msg", "成功");
                    reply.put("data", out == null ? JSONObject.NULL : out);
                } catch (Fail f) {
                    reply.put("code", f.code);
                    reply.put("msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Args: [port] [dataFile]; port defaults to -Dcmsh.port or 8500, dataFile to -Dcmsh.data or the seed. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("cmsh.port", "8500"));
        String dataFile = args.length > 1 ? args[1] : System.getProperty("cmsh.data");
        StandInServer s = start(port, dataFile);
        s.verbose = true;
        System.out.println("Stand-in server running at " + s.url() + " (Ctrl+C stops it)");
        Thread.currentThread().join();
    }
}
