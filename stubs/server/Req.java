// Stand-in backend (see BackendServer): one request. Query parameters, the body parsed as JSON whatever its content
// type, form fields and multipart parts, and the caller's token.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    private final HttpExchange ex;
    private final Db db;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final byte[] body;
    private JsonObject json;
    private List<Part> parts;

    Req(HttpExchange ex, Db db) throws IOException {
        this.ex = ex;
        this.db = db;
        parseForm(ex.getRequestURI().getRawQuery(), query);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        body = out.toByteArray();
    }

    public String method() {
        return ex.getRequestMethod().toUpperCase();
    }

    public String path() {
        return ex.getRequestURI().getPath();
    }

    public Db db() {
        return db;
    }

    public String baseUrl() {
        return db.baseUrl;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public byte[] body() {
        return body;
    }

    /** The body as a JSON object whatever the content type; form fields or multipart text parts become members. */
    public JsonObject json() {
        if (json != null) return json;
        json = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (isMultipart()) {
            for (Part p : parts()) if (p.filename == null) json.addProperty(p.name, new String(p.bytes, StandardCharsets.UTF_8));
        } else if (text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
        } else if (text.contains("=")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(text, form);
            for (Map.Entry<String, String> e : form.entrySet()) json.addProperty(e.getKey(), e.getValue());
        }
        return json;
    }

    /** A parameter from the query, else from the body; null when absent. */
    public String param(String name) {
        String v = query(name);
        JsonElement e = json().get(name);
        return v != null ? v : e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The user whose token the request carries (query, body or header "token"), or null. */
    public JsonObject userByToken() {
        String token = param("token");
        if (token == null) token = header("token");
        return token == null || token.isEmpty() ? null : db.find("users", "token", token);
    }

    /** As userByToken(), but answers the request with an error envelope when no user matches. */
    public JsonObject user() {
        JsonObject u = userByToken();
        if (u == null) throw new Resp.Fail(Resp.err("登录已失效，请重新登录"));
        return u;
    }

    /** The uploaded file of a multipart part (the first file part when name is null), or null. */
    public Part file(String name) {
        for (Part p : parts()) if (p.filename != null && (name == null || name.equals(p.name))) return p;
        return null;
    }

    public List<Part> parts() {
        if (parts == null) parts = isMultipart() ? parseMultipart() : new ArrayList<Part>();
        return parts;
    }

    private boolean isMultipart() {
        String t = header("Content-Type");
        return t != null && t.toLowerCase().startsWith("multipart/");
    }

    private List<Part> parseMultipart() {
        String t = header("Content-Type");
        String boundary = t.substring(t.indexOf("boundary=") + 9).replace("\"", "");
        if (boundary.contains(";")) boundary = boundary.substring(0, boundary.indexOf(';'));
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> list = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(head, "name");
            p.filename = attr(head, "filename");
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) p.contentType = line.substring(13).trim();
            }
            p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            list.add(p);
            pos = next;
        }
        return list;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** One multipart part: form field name, file name (null for a plain field), content type, bytes. */
    public static class Part {
        public String name, filename, contentType;
        public byte[] bytes;
    }
}
