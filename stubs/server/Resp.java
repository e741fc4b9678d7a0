// Stand-in backend (see BackendServer): a reply. ok/err build the JSON envelope the app reads
// ({"resCode":"0"|"1", "errorMsg":..., "data":...}); text, html, xml and bytes send other bodies.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Resp {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    int status = 200;
    String type;
    byte[] body;

    private Resp(String type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    public static Resp ok(Object data) {
        return envelope("0", "", data);
    }

    public static Resp err(String msg) {
        return envelope("1", msg, null);
    }

    public static Resp envelope(String resCode, String errorMsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", resCode);
        o.addProperty("errorMsg", errorMsg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    public static Resp json(Object o) {
        return text(o instanceof String ? (String) o : GSON.toJson(o), "application/json; charset=utf-8");
    }

    public static Resp text(String s) {
        return text(s, "text/plain; charset=utf-8");
    }

    public static Resp html(String s) {
        return text(s, "text/html; charset=utf-8");
    }

    public static Resp xml(String s) {
        return text(s, "text/xml; charset=utf-8");
    }

    public static Resp bytes(byte[] b, String type) {
        return new Resp(type, b);
    }

    static Resp status(int status, String msg) {
        Resp r = text(msg);
        r.status = status;
        return r;
    }

    private static Resp text(String s, String type) {
        return new Resp(type, s.getBytes(StandardCharsets.UTF_8));
    }

    static Resp of(Object o) {
        return o instanceof Resp ? (Resp) o : json(o == null ? new JsonObject() : o);
    }

    /** Thrown by a handler (e.g. through Req.user()) to answer with the given reply at once. */
    public static class Fail extends RuntimeException {
        final Resp resp;

        public Fail(Resp resp) {
            super(null, null, false, false);
            this.resp = resp;
        }
    }
}
