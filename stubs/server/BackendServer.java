// Stand-in for the app's backend server, which can't be had: a small HTTP server (JDK com.sun.net.httpserver) on
// 127.0.0.1 that answers the app's calls from in-memory data seeded from seed.json. Each module's routes live in its
// own server.*Api class; they are found by name, so a module adds its class without editing this file.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class BackendServer {
    static final String[] APIS = {"server.CoreApi", "server.LoginApi", "server.FaultApi", "server.KnowledgeApi",
            "server.MeApi", "server.MsgApi", "server.LoginSideApi"};

    private final HttpServer http;
    private final Router router;
    private final Db db;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = Db.load();
        router = new Router(db);
        for (String name : APIS) {
            try {
                ((Api) Class.forName(name).getDeclaredConstructor().newInstance()).register(router);
            } catch (ClassNotFoundException e) {
                // that module has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        http.createContext("/", this::serve);
    }

    /** Starts the server on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            s.db.baseUrl = s.baseUrl();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Db db() {
        return db;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = new Req(ex, db);
            Handler h = router.find(req.method(), req.path());
            resp = h == null ? Resp.status(404, "no route " + req.method() + " " + req.path()) : Resp.of(h.handle(req));
        } catch (Resp.Fail f) {
            resp = f.resp;
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.err(String.valueOf(e));
            resp.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
    }

    /** Runs the stand-in alone: java ... server.BackendServer [port] (default 8080). */
    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + s.baseUrl());
    }
}
