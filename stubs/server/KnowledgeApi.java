// Stand-in backend (see BackendServer): the knowledge base. Labels per user, questions and shares with their
// pictures, answers and comments (content kept as the app sends it, URL-encoded), thumbs (once per user), follows
// per user, browse counts, deletes by owners, and the HTML page of a post. Data: seed.json keys knowledgeLabels,
// knowledgeUserLabels, knowledgePosts, knowledgeFeedback, knowledgeThumbs, knowledgeConcerns.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.Db.s;

public class KnowledgeApi implements Api {
    static final String LABELS = "knowledgeLabels", USER_LABELS = "knowledgeUserLabels", POSTS = "knowledgePosts",
            FEEDBACK = "knowledgeFeedback", THUMBS = "knowledgeThumbs", CONCERNS = "knowledgeConcerns";

    private Db db;

    @Override
    public void register(Router r) {
        db = r.db();
        r.handle("GET", "/bods.svc/GetMyLabel", req -> {
            List<String> mine = myLabelIds(req.user());
            JsonArray my = new JsonArray(), others = new JsonArray();
            for (String id : mine) my.add(label(id));
            for (JsonObject l : db.where(LABELS, null, null)) if (!mine.contains(s(l, "labelId"))) others.add(l);
            JsonObject data = new JsonObject();
            data.add("myLabel", my);
            data.add("labels", others);
            return Resp.ok(data);
        });
        // labelIds: the user's labels in his order, comma-joined
        r.handle("POST", "/bods.svc/UpdateMyLabel", req -> {
            JsonObject u = req.user();
            JsonArray ids = new JsonArray();
            for (String id : s(req.json(), "labelIds").split(",")) {
                if (id.isEmpty()) continue;
                if (label(id) == null) return Resp.err("标签不存在");
                ids.add(id);
            }
            db.remove(USER_LABELS, "userId", s(u, "id"));
            JsonObject row = new JsonObject();
            row.addProperty("userId", s(u, "id"));
            row.add("labelIds", ids);
            db.add(USER_LABELS, row);
            return Resp.ok(new JsonObject());
        });
        // type (query) QUESTION | SHARE; knowledgeType = label id; keyWord searches theme and text, and when nothing
        // matches the most read posts of that type are recommended (FLAG false). count = number of pages.
        r.handle("POST", "/bods.svc/GetDiffKnowledgeList", req -> {
            JsonObject u = req.user(), b = req.json();
            String type = req.query("type"), word = s(b, "keyWord").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : db.where(POSTS, "type", type)) {
                if (s(p, "labelId").equals(s(b, "knowledgeType")) && (s(p, "theme") + s(p, "text")).toLowerCase().contains(word)) {
                    rows.add(p);
                }
            }
            boolean found = !rows.isEmpty() || word.isEmpty();
            if (found) {
                rows.sort(NEWEST);
            } else {
                rows = db.where(POSTS, "type", type);
                rows.sort(Comparator.comparingInt((JsonObject p) -> num(p, "viewNumber")).reversed());
            }
            int size = Math.max(1, num(b, "pageSize"));
            JsonArray list = new JsonArray();
            for (JsonObject p : Db.page(rows, num(b, "currentPage"), size)) {
                JsonObject o = vo(p, u);
                List<JsonObject> answers = "QUESTION".equals(type) ? children(p, "PRAISE", u) : new ArrayList<JsonObject>();
                JsonArray top = new JsonArray();
                if (!answers.isEmpty()) top.add(answers.get(0));
                o.add("commentVoList", top);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", (rows.size() + size - 1) / size);
            data.addProperty("FLAG", found);
            data.add("infoList", list);
            return Resp.ok(data);
        });
        r.handle("POST", "/bods.svc/AddQaOrShare", req -> {
            JsonObject u = req.user(), b = req.json();
            String type = s(b, "new_type");
            if (!"QUESTION".equals(type) && !"SHARE".equals(type)) return Resp.err("发布类型错误");
            if (s(b, "theme").trim().isEmpty()) return Resp.err("请填写标题");
            if (label(s(b, "knowledgeType")) == null) return Resp.err("标签不存在");
            boolean q = "QUESTION".equals(type);
            JsonObject p = new JsonObject();
            p.addProperty("type", type);
            p.addProperty("theme", s(b, "theme"));
            p.addProperty("text", s(b, q ? "phenomeno" : "solvingSteps"));
            p.addProperty("textContent", s(b, "textContent"));
            p.addProperty("images", s(b, q ? "faultImg" : "solutionImage"));
            p.addProperty("labelId", s(b, "knowledgeType"));
            p.addProperty("createBy", s(u, "id"));
            p.addProperty("createTime", System.currentTimeMillis());
            p.addProperty("viewNumber", 0);
            db.add(POSTS, p);
            JsonObject data = new JsonObject();
            data.addProperty("knowledgeId", s(p, "id"));
            return Resp.ok(data);
        });
        // a question with a page of its answers, sorted DATETIME (newest first) or PRAISE (most thumbs first)
        r.handle("POST", "/bods.svc/GetKnowledgeDetails", req -> {
            JsonObject u = req.user(), b = req.json(), p = post(s(b, "knowledgeId"), "QUESTION");
            List<JsonObject> answers = children(p, s(b, "sort"), u);
            int size = Math.max(1, num(b, "pageSize"));
            JsonObject info = vo(p, u);
            info.addProperty("phenomeno", s(p, "text"));
            info.addProperty("faultImage", s(p, "images"));
            info.addProperty("canOperate", yes(s(p, "createBy").equals(s(u, "id"))));
            info.add("commentVoList", Resp.GSON.toJsonTree(Db.page(answers, num(b, "currentPage"), size)));
            JsonObject data = new JsonObject();
            data.addProperty("count", (answers.size() + size - 1) / size);
            data.add("infoList", info);
            return Resp.ok(data);
        });
        r.handle("POST", "/bods.svc/GetShareDetails", req -> {
            JsonObject u = req.user(), p = post(s(req.json(), "knowledgeId"), "SHARE");
            JsonObject o = vo(p, u);
            o.addProperty("solutionUrl", s(p, "images"));
            o.addProperty("isOperate", yes(s(p, "createBy").equals(s(u, "id"))));
            return Resp.ok(o);
        });
        r.handle("POST", "/bods.svc/UpdateBrowserNum", req -> {
            req.user();
            JsonObject p = post(s(req.json(), "s_id"), null);
            p.addProperty("viewNumber", num(p, "viewNumber") + 1);
            return Resp.ok(new JsonObject());
        });
        r.handle("POST", "/bods.svc/DeleteQaOrShare", req -> {
            JsonObject p = post(s(req.json(), "s_id"), null);
            own(req.user(), s(p, "createBy"));
            for (JsonObject a : db.where(FEEDBACK, "parentId", s(p, "id"))) deleteFeedback(a);
            db.remove(POSTS, "id", s(p, "id"));
            db.remove(THUMBS, "targetId", s(p, "id"));
            db.remove(CONCERNS, "targetId", s(p, "id"));
            return Resp.ok(new JsonObject());
        });
        r.handle("POST", "/bods.svc/DeleteAnsOrCom", req -> {
            JsonObject f = feedback(s(req.json(), "s_id"));
            own(req.user(), s(f, "userId"));
            deleteFeedback(f);
            return Resp.ok(new JsonObject());
        });
        // answerOrCom ANSWER: s_id is a question; COMMENT: s_id is an answer or a share
        r.handle("POST", "/bods.svc/AddFeedback", req -> {
            JsonObject u = req.user(), b = req.json();
            boolean answer = "ANSWER".equals(s(b, "answerOrCom"));
            JsonObject parent = answer ? post(s(b, "s_id"), "QUESTION") : commentParent(s(b, "s_id"));
            if (s(b, "content").trim().isEmpty()) return Resp.err("请填写内容");
            JsonObject f = new JsonObject();
            f.addProperty("kind", answer ? "ANSWER" : "COMMENT");
            f.addProperty("parentId", s(parent, "id"));
            f.addProperty("content", s(b, "content"));
            f.addProperty("userId", s(u, "id"));
            f.addProperty("createTime", System.currentTimeMillis());
            db.add(FEEDBACK, f);
            JsonObject data = new JsonObject();
            data.addProperty("commentId", s(f, "id"));
            return Resp.ok(data);
        });
        r.handle("POST", "/bods.svc/EditFeedback", req -> {
            JsonObject b = req.json(), f = feedback(s(b, "s_id"));
            own(req.user(), s(f, "userId"));
            if (s(b, "content").trim().isEmpty()) return Resp.err("请填写内容");
            f.addProperty("content", s(b, "content"));
            return Resp.ok(new JsonObject());
        });
        // comments of an answer (isShare "false") or a share ("true"), newest first
        r.handle("POST", "/bods.svc/GetComments", req -> {
            JsonObject u = req.user(), b = req.json(), parent = commentParent(s(b, "s_id"));
            if (!s(b, "isShare").equals(String.valueOf("SHARE".equals(s(parent, "type"))))) return Resp.err("评论对象不存在");
            List<JsonObject> rows = children(parent, "DATETIME", u);
            int size = Math.max(1, num(b, "pageSize"));
            JsonObject data = new JsonObject();
            data.addProperty("count", (rows.size() + size - 1) / size);
            data.add("infoList", Resp.GSON.toJsonTree(Db.page(rows, num(b, "currentPage"), size)));
            return Resp.ok(data);
        });
        // position SHARE | ANSWER | COMMENT; one thumb per user and item
        r.handle("POST", "/bods.svc/ThumbUp", req -> {
            JsonObject u = req.user(), b = req.json();
            String pos = s(b, "position"), id = s(b, "s_id");
            JsonObject t = "SHARE".equals(pos) ? post(id, "SHARE") : feedback(id);
            if (!"SHARE".equals(pos) && !s(t, "kind").equals(pos)) return Resp.err("点赞对象不存在");
            if (thumbed(u, id)) return Resp.err("您已经赞过了");
            JsonObject row = new JsonObject();
            row.addProperty("userId", s(u, "id"));
            row.addProperty("targetId", id);
            db.add(THUMBS, row);
            return Resp.ok(new JsonObject());
        });
        // operationType "0" follow / "1" unfollow; focusType "0" a post (knowledgeId), "1" a person (otherloginId)
        r.handle("POST", "/bods.svc/SetConcern", req -> {
            JsonObject u = req.user(), b = req.json();
            boolean person = "1".equals(s(b, "focusType"));
            String target = person ? s(b, "otherloginId") : s(post(s(b, "knowledgeId"), null), "id");
            if (target.isEmpty()) return Resp.err("关注对象不存在");
            for (JsonObject c : db.where(CONCERNS, "userId", s(u, "id"))) {
                if (s(c, "targetId").equals(target)) db.list(CONCERNS).remove(c);
            }
            if ("0".equals(s(b, "operationType"))) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", s(u, "id"));
                row.addProperty("focusType", person ? "1" : "0");
                row.addProperty("targetId", target);
                db.add(CONCERNS, row);
            }
            return Resp.ok(new JsonObject());
        });
        // the page the details screens show: the post's rich text (or its plain text) and its pictures
        r.handle("GET", "/test/*", req -> {
            JsonObject p = db.find(POSTS, "id", req.path().substring("/test/".length()));
            if (p == null) return Resp.status(404, "no such post");
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(s(p, "theme"))).append("</title></head><body>");
            h.append(s(p, "textContent").isEmpty() ? "<p>" + esc(s(p, "text")) + "</p>" : s(p, "textContent"));
            for (String img : s(p, "images").split(",")) {
                if (!img.isEmpty()) h.append("<img src=\"").append(req.baseUrl()).append(esc(img)).append("\">");
            }
            return Resp.html(h.append("</body></html>").toString());
        });
    }

    private static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed();

    private List<String> myLabelIds(JsonObject u) {
        List<String> ids = new ArrayList<>();
        JsonObject row = db.find(USER_LABELS, "userId", s(u, "id"));
        if (row != null) for (JsonElement e : row.getAsJsonArray("labelIds")) ids.add(e.getAsString());
        return ids;
    }

    private JsonObject label(String id) {
        return db.find(LABELS, "labelId", id);
    }

    /** The post of the id (of the type, when not null), else the request fails. */
    private JsonObject post(String id, String type) {
        JsonObject p = db.find(POSTS, "id", id);
        if (p == null || type != null && !type.equals(s(p, "type"))) throw new Resp.Fail(Resp.err("该内容已被删除"));
        return p;
    }

    private JsonObject feedback(String id) {
        JsonObject f = db.find(FEEDBACK, "id", id);
        if (f == null) throw new Resp.Fail(Resp.err("该内容已被删除"));
        return f;
    }

    /** What a comment hangs on: an answer or a share. */
    private JsonObject commentParent(String id) {
        JsonObject f = db.find(FEEDBACK, "id", id);
        return f != null && "ANSWER".equals(s(f, "kind")) ? f : post(id, "SHARE");
    }

    private static void own(JsonObject u, String owner) {
        if (!owner.equals(s(u, "id"))) throw new Resp.Fail(Resp.err("只能删除或修改自己发布的内容"));
    }

    private void deleteFeedback(JsonObject f) {
        for (JsonObject c : db.where(FEEDBACK, "parentId", s(f, "id"))) deleteFeedback(c);
        db.remove(FEEDBACK, "id", s(f, "id"));
        db.remove(THUMBS, "targetId", s(f, "id"));
    }

    private boolean thumbed(JsonObject u, String id) {
        for (JsonObject t : db.where(THUMBS, "targetId", id)) if (s(t, "userId").equals(s(u, "id"))) return true;
        return false;
    }

    /** A post as the lists and details show it, seen by user u. */
    private JsonObject vo(JsonObject p, JsonObject u) {
        JsonObject by = db.find("users", "id", s(p, "createBy")), o = new JsonObject();
        boolean cared = false;
        for (JsonObject c : db.where(CONCERNS, "targetId", s(p, "id"))) cared |= s(c, "userId").equals(s(u, "id"));
        o.addProperty("id", s(p, "id"));
        o.addProperty("theme", s(p, "theme"));
        o.addProperty("solution", s(p, "text"));
        o.addProperty("textContent", s(p, "textContent"));
        o.addProperty("knowledgeType", s(label(s(p, "labelId")), "labelName"));
        o.addProperty("createBy", s(p, "createBy"));
        o.addProperty("createName", s(by, "userName"));
        o.addProperty("headUrl", s(by, "headUrl"));
        o.addProperty("createTime", time(p));
        o.addProperty("releasedHours", ago(p));
        o.addProperty("viewNumber", String.valueOf(num(p, "viewNumber")));
        o.addProperty("praiseNumber", String.valueOf(db.where(THUMBS, "targetId", s(p, "id")).size()));
        o.addProperty("commentsNumber", String.valueOf(db.where(FEEDBACK, "parentId", s(p, "id")).size()));
        o.addProperty("isThumb", yes(thumbed(u, s(p, "id"))));
        o.addProperty("careFlag", yes(cared));
        return o;
    }

    /** The answers or comments under a post or an answer, as the app shows them to user u, sorted. */
    private List<JsonObject> children(JsonObject parent, String sort, JsonObject u) {
        List<JsonObject> rows = db.where(FEEDBACK, "parentId", s(parent, "id"));
        rows.sort(NEWEST);
        if ("PRAISE".equals(sort)) rows.sort(Comparator.comparingInt((JsonObject f) -> db.where(THUMBS, "targetId", s(f, "id")).size()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows) {
            JsonObject by = db.find("users", "id", s(f, "userId")), o = new JsonObject();
            o.addProperty("commentId", s(f, "id"));
            o.addProperty("parentId", s(f, "parentId"));
            o.addProperty("content", s(f, "content"));
            o.addProperty("loginId", s(f, "userId"));
            o.addProperty("answeredName", s(by, "userName"));
            o.addProperty("answeredHeadUrl", s(by, "headUrl"));
            o.addProperty("createTime", time(f));
            o.addProperty("hasAnsweredTime", ago(f));
            o.addProperty("praiseNumber", String.valueOf(db.where(THUMBS, "targetId", s(f, "id")).size()));
            o.addProperty("commentsNumber", String.valueOf(db.where(FEEDBACK, "parentId", s(f, "id")).size()));
            o.addProperty("isthumb", yes(thumbed(u, s(f, "id"))));
            o.addProperty("canOperate", yes(s(f, "userId").equals(s(u, "id"))));
            out.add(o);
        }
        return out;
    }

    private static String yes(boolean b) {
        return b ? "YES" : "NO";
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(s(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String time(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.get("createTime").getAsLong()));
    }

    private static String ago(JsonObject o) {
        long h = (System.currentTimeMillis() - o.get("createTime").getAsLong()) / 3600000L;
        return h < 1 ? "刚刚" : h < 24 ? h + "小时前" : h / 24 + "天前";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
