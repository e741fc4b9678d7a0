// Stand-in backend (see BackendServer): maps method + path to a Handler. A path ending in "*" matches every path
// that starts with the part before it; method "*" matches any method.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Router {
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Db db;

    Router(Db db) {
        this.db = db;
    }

    public Db db() {
        return db;
    }

    public void handle(String method, String path, Handler h) {
        routes.put(method.toUpperCase() + " " + path, h);
    }

    Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h == null) h = routes.get("* " + path);
        if (h != null) return h;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String m = e.getKey().substring(0, e.getKey().indexOf(' ')), p = e.getKey().substring(m.length() + 1);
            if (p.endsWith("*") && (m.equals(method) || m.equals("*"))
                    && path.startsWith(p.substring(0, p.length() - 1)) && p.length() > bestLen) {
                bestLen = p.length();
                h = e.getValue();
            }
        }
        return h;
    }
}
