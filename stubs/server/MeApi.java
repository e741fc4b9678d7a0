// Stand-in backend (see BackendServer): the "me" module. A user's profile with his counts, V-coin balance and daily
// sign-in, suggestions, machines and delivery addresses per user (one default), goods priced in V-coin and their
// exchange, the V-coin records (the balance is their sum), and the people and posts a user follows (read from the
// knowledge module's data, where SetConcern keeps the follows). Data: seed.json keys meMachines, meAddresses, meGoods,
// meConvertConfig, meVcoinRecords, meExchanges (meSuggestions is filled at run time).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Db.s;

public class MeApi implements Api {
    static final String MACHINES = "meMachines", ADDRESSES = "meAddresses", GOODS = "meGoods", CONFIG = "meConvertConfig",
            RECORDS = "meVcoinRecords", EXCHANGES = "meExchanges", SUGGESTIONS = "meSuggestions";
    /** V-coin earned by a daily sign-in; machines listed per page. */
    static final int SIGN_VCOIN = 5, MACHINE_PAGE = 5;

    private Db db;

    @Override
    public void register(Router r) {
        db = r.db();
        // a profile: the caller's own, or another user's by otherloginid (the user's id) / otherRecId (his IM id, userRecId)
        r.handle("GET", "/bods.svc/GetConcern", req -> {
            JsonObject me = req.user();
            String other = req.param("otherloginid"), rec = req.param("otherRecId");
            JsonObject u = rec != null ? db.find("users", "userRecId", rec) : other == null ? me : db.find("users", "id", other);
            return u == null ? Resp.err("用户不存在") : Resp.ok(info(u, me));
        });
        r.handle("POST", "/bods.svc/SignIn", req -> {
            JsonObject u = req.user();
            if (signDays(u).contains(day(new Date()))) return Resp.err("今天已经签到过了");
            record(u, "签到", SIGN_VCOIN);
            return Resp.ok(info(u, u));
        });
        r.handle("POST", "/bods.svc/AddSuggestion", req -> {
            JsonObject u = req.user();
            String content = s(req.json(), "content").trim();
            if (content.isEmpty()) return Resp.err("请输入您的建议");
            db.add(SUGGESTIONS, row("loginid", s(u, "id"), "content", content, "time", now()));
            return Resp.ok(new JsonObject());
        });

        // machines: the platform envelope {success, message, page}
        r.handle("GET", "/platform/api/v1/machine/getMachineList", req -> {
            JsonObject u = req.userByToken();
            if (u == null) return platform(false, "登录已失效，请重新登录");
            JsonArray datas = new JsonArray();
            for (JsonObject m : Db.page(db.where(MACHINES, "loginid", s(u, "id")), num(req.param("pageNum")), MACHINE_PAGE)) {
                JsonObject o = m.deepCopy();
                o.addProperty("rtspURL", "rtsp://" + s(m, "userName") + ":" + s(m, "passWord") + "@" + s(m, "ipAddress") + ":554/live");
                datas.add(o);
            }
            JsonObject o = platform(true, ""), page = new JsonObject();
            page.add("datas", datas);
            o.add("page", page);
            return o;
        });
        r.handle("POST", "/platform/api/v1/machine/addMachine", req -> {
            JsonObject u = req.userByToken(), b = req.json();
            if (u == null) return platform(false, "登录已失效，请重新登录");
            JsonObject m = new JsonObject();
            m.addProperty("id", Integer.parseInt(db.nextId()));
            m.addProperty("loginid", s(u, "id"));
            db.add(MACHINES, m);
            machine(m, b);
            return platform(true, "添加成功");
        });
        r.handle("POST", "/platform/api/v1/machine/editMachine", req -> {
            JsonObject b = req.json(), m = ownMachine(req, s(b, "id"));
            if (m == null) return platform(false, "设备不存在");
            machine(m, b);
            return platform(true, "修改成功");
        });
        r.handle("POST", "/platform/api/v1/machine/delMachine", req -> {
            JsonObject m = ownMachine(req, req.param("id"));
            if (m == null) return platform(false, "设备不存在");
            db.list(MACHINES).remove(m);
            return platform(true, "删除成功");
        });

        // delivery addresses; isDefault "0" marks the one default address of a user
        r.handle("GET", "/platform/api/v1/address/GetReceiveAddress", req -> {
            JsonObject data = new JsonObject();
            data.add("list", Resp.GSON.toJsonTree(db.where(ADDRESSES, "loginid", s(req.user(), "id"))));
            return Resp.ok(data);
        });
        r.handle("POST", "/bods.svc/AddReceiveAddress", req -> {
            JsonObject u = req.user(), a = new JsonObject();
            a.addProperty("recId", db.nextId());
            a.addProperty("loginid", s(u, "id"));
            a.addProperty("isDefault", db.where(ADDRESSES, "loginid", s(u, "id")).isEmpty() ? "0" : "1");
            address(a, req.json());
            db.add(ADDRESSES, a);
            return Resp.ok(new JsonObject());
        });
        r.handle("POST", "/bods.svc/EditReceiveAddress", req -> {
            JsonObject b = req.json();
            address(ownAddress(req, s(b, "recId")), b);
            return Resp.ok(new JsonObject());
        });
        r.handle("POST", "/bods.svc/EditDefaultAddress", req -> {
            JsonObject a = ownAddress(req, s(req.json(), "recId"));
            for (JsonObject o : db.where(ADDRESSES, "loginid", s(a, "loginid"))) o.addProperty("isDefault", o == a ? "0" : "1");
            return Resp.ok(new JsonObject());
        });
        r.handle("POST", "/bods.svc/DeleteReceiveAddress", req -> {
            JsonObject a = ownAddress(req, s(req.json(), "recId"));
            db.list(ADDRESSES).remove(a);
            List<JsonObject> rest = db.where(ADDRESSES, "loginid", s(a, "loginid"));
            if ("0".equals(s(a, "isDefault")) && !rest.isEmpty()) rest.get(0).addProperty("isDefault", "0");
            return Resp.ok(new JsonObject());
        });

        // goods priced in V-coin; count in the reply = number of pages
        r.handle("GET", "/bods.svc/GetGoods", req -> {
            req.user();
            List<JsonObject> goods = db.where(GOODS, null, null);
            int size = Math.max(1, num(req.param("pageSize")));
            JsonObject data = new JsonObject();
            data.addProperty("count", (goods.size() + size - 1) / size);
            data.add("infoList", Resp.GSON.toJsonTree(Db.page(goods, num(req.param("currentPage")), size)));
            return Resp.ok(data);
        });
        r.handle("GET", "/bods.svc/ConvertConfig", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where(CONFIG, "flag", req.param("flag"))) list.add(row("question", s(c, "question"), "answer", s(c, "answer")));
            return Resp.ok(list);
        });
        // the price is the good's own; the stock and the balance must cover it
        r.handle("POST", "/bods.svc/ConvertGoods", req -> {
            JsonObject u = req.user(), b = req.json(), g = db.find(GOODS, "recid", s(b, "goodsid"));
            if (g == null) return Resp.err("商品不存在");
            int price = g.get("vcoin").getAsInt(), stock = g.get("count").getAsInt();
            if (stock <= 0) return Resp.err("商品数量不足！");
            if (balance(u) < price) return Resp.err("维币不足！");
            g.addProperty("count", stock - 1);
            record(u, s(b, "operation") + s(g, "name"), -price);
            db.add(EXCHANGES, row("loginid", s(u, "id"), "goodsid", s(g, "recid"), "name", s(b, "name"), "phone", s(b, "phone"),
                    "address", s(b, "address"), "vcoin", String.valueOf(price), "time", now()));
            return Resp.ok(new JsonObject());
        });
        r.handle("GET", "/bods.svc/GetHistoryDetails", req -> {
            JsonObject u = req.user(), info = row("displyName", s(u, "userName"), "vcoin", String.valueOf(balance(u)), "headUrl", s(u, "headUrl"));
            List<JsonObject> list = db.where(RECORDS, "loginid", s(u, "id"));
            list.sort(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject o : list) rows.add(row("time", s(o, "time"), "operation", s(o, "operation"), "vcoin", s(o, "vcoin")));
            info.add("list", rows);
            JsonObject data = new JsonObject();
            data.add("info", info);
            return Resp.ok(data);
        });
        r.handle("GET", "/platform/api/v1/my/getHistoryConvert", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : db.where(EXCHANGES, "loginid", s(req.user(), "id"))) {
                JsonObject g = db.find(GOODS, "recid", s(e, "goodsid")), o = row("name", s(g, "name"), "vcoin", s(e, "vcoin"), "resource", s(g, "resource"));
                o.add("goodsInfo", g);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Resp.ok(data);
        });

        // the people (ICARE, CAREME) and posts (CKNOWLEDGE followed, QKNOWLEDGE asked, ANSWER answered, SKNOWLEDGE
        // shared) of the caller (PERSONNEL) or of otherloginid (OTHERS), 10 a page; count = number of pages
        r.handle("GET", "/bods.svc/GetConcernInfo", req -> {
            JsonObject me = req.user();
            String who = "OTHERS".equals(req.param("personneltype")) ? req.param("otherloginid") : s(me, "id");
            List<JsonObject> rows = new ArrayList<>();
            String pos = String.valueOf(req.param("positiontype"));
            if (pos.equals("ICARE") || pos.equals("CAREME")) {
                boolean icare = pos.equals("ICARE");
                for (JsonObject c : follows("1", icare ? "userId" : "targetId", who)) {
                    JsonObject p = db.find("users", "id", s(c, icare ? "targetId" : "userId"));
                    rows.add(row("loginid", s(p, "id"), "username", s(p, "userName"), "headurl", s(p, "headUrl"),
                            "signature", s(p, "signature"), "careflag", cares(me, s(p, "id")) ? "FOCUSED" : "UNFOCUSED"));
                }
            } else {
                List<JsonObject> posts = new ArrayList<>();
                if (pos.equals("CKNOWLEDGE")) {
                    for (JsonObject c : follows("0", "userId", who)) posts.add(db.find(KnowledgeApi.POSTS, "id", s(c, "targetId")));
                } else if (pos.equals("ANSWER")) {
                    for (JsonObject f : answers(who)) posts.add(db.find(KnowledgeApi.POSTS, "id", s(f, "parentId")));
                } else {
                    posts = posts(who, pos.equals("QKNOWLEDGE") ? "QUESTION" : "SHARE");
                }
                posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed());
                for (JsonObject p : posts) {
                    rows.add(row("type", "QUESTION".equals(s(p, "type")) ? "问答" : "分享", "knowleageid", s(p, "id"), "theme", s(p, "theme")));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", (rows.size() + 9) / 10);
            data.add("infolist", Resp.GSON.toJsonTree(Db.page(rows, num(req.param("currentPage")), 10)));
            return Resp.ok(data);
        });
    }

    /** MyInfo.data of user u as the caller me sees it. */
    private JsonObject info(JsonObject u, JsonObject me) {
        String id = s(u, "id"), today = day(new Date());
        Set<String> days = signDays(u);
        int signin = 0;
        Date d = new Date();
        if (!days.contains(today)) d = new Date(d.getTime() - 86400000L);
        while (days.contains(day(d))) {
            signin++;
            d = new Date(d.getTime() - 86400000L);
        }
        return row("recId", s(u, "userRecId"), "name", s(u, "userRecId"), "nname", s(u, "userName"), "head", s(u, "headUrl"), "signature", s(u, "signature"),
                "unitid", s(u, "unitId"), "unitname", s(u, "unitName"), "vcoin", String.valueOf(balance(u)),
                "icnumber", String.valueOf(follows("1", "userId", id).size()), "cnumber", String.valueOf(follows("1", "targetId", id).size()),
                "qnumber", String.valueOf(posts(id, "QUESTION").size()), "anumber", String.valueOf(answers(id).size()),
                "snumber", String.valueOf(posts(id, "SHARE").size()), "knumber", String.valueOf(follows("0", "userId", id).size()),
                "careflag", cares(me, id) ? "1" : "0", "signflag", days.contains(today) ? "1" : "0", "signin", String.valueOf(signin),
                "curdate", today);
    }

    private List<JsonObject> follows(String focusType, String field, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where(KnowledgeApi.CONCERNS, field, id)) if (focusType.equals(s(c, "focusType"))) out.add(c);
        return out;
    }

    private boolean cares(JsonObject me, String id) {
        for (JsonObject c : follows("1", "userId", s(me, "id"))) if (s(c, "targetId").equals(id)) return true;
        return false;
    }

    private List<JsonObject> posts(String id, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.where(KnowledgeApi.POSTS, "createBy", id)) if (type.equals(s(p, "type"))) out.add(p);
        return out;
    }

    private List<JsonObject> answers(String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.where(KnowledgeApi.FEEDBACK, "userId", id)) if ("ANSWER".equals(s(f, "kind"))) out.add(f);
        return out;
    }

    private Set<String> signDays(JsonObject u) {
        Set<String> days = new HashSet<>();
        for (JsonObject o : db.where(RECORDS, "loginid", s(u, "id"))) if ("签到".equals(s(o, "operation"))) days.add(s(o, "time").substring(0, 10));
        return days;
    }

    private int balance(JsonObject u) {
        int sum = 0;
        for (JsonObject o : db.where(RECORDS, "loginid", s(u, "id"))) sum += Integer.parseInt(s(o, "vcoin").replace("+", ""));
        return sum;
    }

    private void record(JsonObject u, String operation, int vcoin) {
        db.add(RECORDS, row("loginid", s(u, "id"), "time", now(), "operation", operation, "vcoin", (vcoin > 0 ? "+" : "") + vcoin));
    }

    private JsonObject ownMachine(Req req, String id) {
        JsonObject u = req.userByToken(), m = db.find(MACHINES, "id", String.valueOf(id));
        return u == null || m == null || !s(m, "loginid").equals(s(u, "id")) ? null : m;
    }

    private static void machine(JsonObject m, JsonObject b) {
        for (String f : new String[]{"serialNumber", "ipAddress", "userName", "passWord"}) m.addProperty(f, s(b, f));
    }

    private JsonObject ownAddress(Req req, String recId) {
        JsonObject a = db.find(ADDRESSES, "recId", recId);
        if (a == null || !s(a, "loginid").equals(s(req.user(), "id"))) throw new Resp.Fail(Resp.err("地址不存在"));
        return a;
    }

    private static void address(JsonObject a, JsonObject b) {
        for (String f : new String[]{"name", "phone", "address", "province", "city", "area"}) a.addProperty(f, s(b, f));
    }

    private static JsonObject platform(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }
}
