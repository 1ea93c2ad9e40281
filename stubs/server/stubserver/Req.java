// Part of the stand-in backend server: one parsed request (parameters, uploaded files, logged-in user).
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class Req {

    /** One uploaded file part of a multipart request. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    JSONObject user;

    Req(String method, String path, String rawQuery, Map<String, String> headers,
        String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        headers.forEach((k, v) -> this.headers.put(k.toLowerCase(), v));
        parseForm(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9)
                    .replace("\"", "").trim());
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A request parameter (query string or form field); "" if absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An uploaded file part by its field name, or null. */
    public Part file(String name) {
        return files.get(name);
    }

    /** A request header (case-insensitive), or "". */
    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    /** The logged-in user's record in the data (null on the login path). */
    public JSONObject user() {
        return user;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                params.put(decode(k), decode(v));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int end = indexOf(body, next, start);
            int headEnd = indexOf(body, blank, start);
            if (end < 0 || headEnd < 0 || headEnd > end) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = find(NAME, head);
            String fileName = find(FILE_NAME, head);
            if (fileName != null) {
                files.put(name, new Part(name, fileName, find(TYPE, head), content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
