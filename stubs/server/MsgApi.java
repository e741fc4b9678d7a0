// Stand-in backend (see BackendServer): the messages module. Friendships are kept both ways (one msgContacts row per
// owner), friend requests in msgRequests (status "1" waiting, "2" accepted), notices in msgTopics (their page is
// /topic/<id>). Suggested people come a batch at a time, each call starting one person further.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Db.s;

public class MsgApi implements Api {
    static final String CONTACTS = "msgContacts", REQUESTS = "msgRequests", TOPICS = "msgTopics";
    /** Suggested people per call. */
    static final int SUGGEST = 5;

    private final Map<String, Integer> suggestCalls = new HashMap<>();
    private Db db;

    @Override
    public void register(Router r) {
        db = r.db();
        r.handle("GET", "/bods.svc/GetContacts", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where(CONTACTS, "ownerId", s(req.user(), "id"))) {
                JsonObject f = db.find("users", "id", s(c, "friendId"));
                list.add(row("contactsId", s(c, "id"), "friendId", s(f, "id"), "friendRecId", s(f, "userRecId"),
                        "friendName", s(f, "userName"), "headurl", s(f, "headUrl")));
            }
            return Resp.ok(data("contactsList", list));
        });
        r.handle("GET", "/bods.svc/GetContactsNew", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : db.where(REQUESTS, "toId", s(req.user(), "id"))) {
                JsonObject f = db.find("users", "id", s(q, "fromId"));
                list.add(row("contactsId", s(q, "id"), "friendId", s(f, "id"), "friendName", s(f, "userName"),
                        "headurl", s(f, "headUrl"), "content", s(q, "content"), "status", s(q, "status")));
            }
            return Resp.ok(data("contactsnewsList", list));
        });
        // accept the waiting request of friendId: both become friends
        r.handle("POST", "/bods.svc/ConfirmContactsNew", req -> {
            JsonObject me = req.user(), q = request(s(req.json(), "friendId"), s(me, "id"));
            if (q == null || !"1".equals(s(q, "status"))) return Resp.err("好友请求不存在");
            q.addProperty("status", "2");
            befriend(s(me, "id"), s(q, "fromId"));
            befriend(s(q, "fromId"), s(me, "id"));
            return Resp.ok(new JsonObject());
        });
        r.handle("POST", "/bods.svc/DeleteContactsNew", req -> {
            JsonObject me = req.user(), q = db.find(REQUESTS, "id", s(req.json(), "contactId"));
            if (q == null || !s(q, "toId").equals(s(me, "id"))) return Resp.err("记录不存在");
            db.remove(REQUESTS, "id", s(q, "id"));
            return Resp.ok(new JsonObject());
        });
        // delete the friendship (contactId, and friendId = the friend's IM id friendRecId) on both sides
        r.handle("POST", "/bods.svc/DeleteContacts", req -> {
            JsonObject me = req.user(), b = req.json(), c = db.find(CONTACTS, "id", s(b, "contactId"));
            JsonObject f = db.find("users", "userRecId", s(b, "friendId"));
            if (c == null || f == null || !s(c, "ownerId").equals(s(me, "id")) || !s(c, "friendId").equals(s(f, "id"))) {
                return Resp.err("联系人不存在");
            }
            db.remove(CONTACTS, "id", s(c, "id"));
            for (JsonObject back : db.where(CONTACTS, "ownerId", s(f, "id"))) {
                if (s(back, "friendId").equals(s(me, "id"))) db.remove(CONTACTS, "id", s(back, "id"));
            }
            return Resp.ok(new JsonObject());
        });
        r.handle("GET", "/bods.svc/GetInterested", req -> {
            JsonObject me = req.user();
            List<JsonObject> others = db.where("users", null, null);
            others.remove(me);
            int n = others.size(), calls = suggestCalls.merge(s(me, "id"), 1, Integer::sum) - 1;
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(SUGGEST, n); i++) list.add(person(others.get((calls + i) % n), me));
            return Resp.ok(data("userList", list));
        });
        r.handle("GET", "/bods.svc/GetFindFriends", req -> {
            JsonObject me = req.user();
            String name = String.valueOf(req.param("friendName"));
            JsonArray list = new JsonArray();
            for (JsonObject u : db.where("users", null, null)) if (s(u, "userName").contains(name)) list.add(person(u, me));
            return Resp.ok(data("userList", list));
        });
        // a request to friendId with a message; asking again while it waits only replaces the message
        r.handle("POST", "/bods.svc/AddContactsNew", req -> {
            JsonObject me = req.user(), b = req.json(), to = db.find("users", "id", s(b, "friendId"));
            if (to == null) return Resp.err("用户不存在");
            JsonObject q = request(s(me, "id"), s(to, "id"));
            if (q == null || !"1".equals(s(q, "status"))) {
                q = db.add(REQUESTS, row("fromId", s(me, "id"), "toId", s(to, "id"), "status", "1"));
            }
            q.addProperty("content", s(b, "content"));
            q.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return Resp.ok(row("status", "0"));
        });
        r.handle("GET", "/topic/*", req -> {
            JsonObject t = db.find(TOPICS, "id", req.path().substring("/topic/".length()));
            if (t == null) return Resp.status(404, "no such notice");
            return Resp.html("<html><head><meta charset=\"utf-8\"><title>" + s(t, "title") + "</title></head><body><h3>"
                    + s(t, "title") + "</h3><p>" + s(t, "content") + "</p></body></html>");
        });
    }

    /** A person as GetInterested lists him: status "2" a friend, "0" the caller's request waits, else "". */
    private JsonObject person(JsonObject u, JsonObject me) {
        String status = friends(s(me, "id"), s(u, "id")) ? "2" : "1".equals(s(request(s(me, "id"), s(u, "id")), "status")) ? "0" : "";
        return row("frinendId", s(u, "id"), "frinendName", s(u, "userName"), "frinendUrl", s(u, "headUrl"),
                "companyName", s(u, "unitName"), "status", status);
    }

    private boolean friends(String owner, String friend) {
        for (JsonObject c : db.where(CONTACTS, "ownerId", owner)) if (s(c, "friendId").equals(friend)) return true;
        return false;
    }

    private void befriend(String owner, String friend) {
        if (!friends(owner, friend)) db.add(CONTACTS, row("ownerId", owner, "friendId", friend));
    }

    /** The latest request from one user to another, or null. */
    private JsonObject request(String from, String to) {
        JsonObject last = null;
        for (JsonObject q : db.where(REQUESTS, "fromId", from)) if (s(q, "toId").equals(to)) last = q;
        return last;
    }

    private static JsonObject data(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
