// Stand-in backend (see BackendServer): the fault module. Work orders with their statuses (1 待分派, 2 退回/待分派,
// 3 待响应, 4 待处理, 5 处理中, 6 待评价, 7 已评价), the reporter's and the engineer's views of them in pages, the
// actions that move an order on (respond / start, remind, finish or return, evaluate), each appending to the order's
// flow log; evaluations; fault categories searched by word; assets, their uses and filters, pickups recorded on the
// order; new orders. Replies use the fault module's own envelope {"success":..., "message":..., ...}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.Db.s;

public class FaultApi implements Api {
    static final int PAGE_SIZE = 10;
    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Router r) {
        final Db db = r.db();
        // a reporter (role 老师) sees the orders he created, anybody else the orders he handles
        r.handle("GET", "/bods.svc/getWorkOrderList", req -> {
            JsonObject me = me(req);
            int status = Integer.parseInt(req.param("status")), pageNum = Integer.parseInt(req.param("pageNum"));
            boolean reporter = s(me, "roleName").contains("老师");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.where("workOrders", reporter ? "createBy" : "currentHandleId", s(me, "id"))) {
                int st = o.get("status").getAsInt();
                // the 待分派 tab asks for 2; new (1) and returned (2) orders both wait for dispatch
                if (status == 0 || st == status || (status == 2 && st == 1)) rows.add(0, view(db, o));
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalRecord", rows.size());
            page.addProperty("pageSize", PAGE_SIZE);
            page.add("datas", Resp.GSON.toJsonTree(Db.page(rows, pageNum, PAGE_SIZE)));
            JsonObject out = result(true, "");
            out.add("page", page);
            return out;
        });
        r.handle("GET", "/bods.svc/getFaultDetails", req -> {
            JsonObject o = order(db, req.param("id"), me(req));
            JsonObject out = result(true, "");
            out.add("data", view(db, o));
            return out;
        });
        // the engineer answers an order (3 -> 4) and then starts on it (4 -> 5)
        r.handle("POST", "/bods.svc/ResponseFault", req -> {
            JsonObject me = me(req), o = order(db, req.param("id"), me);
            int st = o.get("status").getAsInt();
            if (!s(o, "currentHandleId").equals(s(me, "id")) || (st != 3 && st != 4)) return result(false, "工单当前状态不能进行此操作");
            o.addProperty("status", st + 1);
            o.addProperty(st == 3 ? "pointResponseTime" : "pointProcesseTime", now());
            log(db, o, me, st == 3 ? "响应故障" : "开始处理", st == 3 ? "工程师已响应" : "工程师开始处理");
            return result(true, "操作成功");
        });
        // the reporter reminds the service desk (1, 2) or the engineer (3)
        r.handle("GET", "/bods.svc/RemaindFault", req -> {
            JsonObject me = me(req), o = order(db, req.param("id"), me);
            int st = o.get("status").getAsInt();
            if (!s(o, "createBy").equals(s(me, "id")) || st > 3) return result(false, "工单当前状态不能提醒");
            o.addProperty(st == 3 ? "remindEngineer" : "remindDesk", now());
            log(db, o, me, st == 3 ? "提醒响应" : "提醒分派", st == 3 ? "报修人提醒工程师响应" : "报修人提醒服务台分派");
            return result(true, "提醒成功");
        });
        // the engineer finishes the order (5 -> 6, with steps, pictures and an asset pickup) or returns it (-> 2)
        r.handle("POST", "/bods.svc/SaveFault", req -> {
            JsonObject me = me(req), b = req.json(), o = order(db, s(b, "workOrderId"), me);
            if (!s(o, "currentHandleId").equals(s(me, "id")) || o.get("status").getAsInt() != 5) {
                return result(false, "工单当前状态不能提交处理结果");
            }
            if (!"1".equals(s(b, "isSolve"))) {
                o.addProperty("status", 2);
                o.addProperty("currentHandleId", "");
                log(db, o, me, "退回服务台", s(b, "resultsDesc"));
                return result(true, "已退回服务台");
            }
            String[] ids = s(b, "assetsids").isEmpty() ? new String[0] : s(b, "assetsids").split(",");
            String[] counts = s(b, "usecounts").split(",");
            JsonArray names = new JsonArray();
            for (int i = 0; i < ids.length; i++) {
                JsonObject a = db.find("assets", "id", ids[i]);
                int n = Integer.parseInt(counts[i]), left = a == null ? 0 : Integer.parseInt(s(a, "assetsAmount"));
                if (n <= 0 || n > left) return result(false, "资产库存不足：" + (a == null ? ids[i] : s(a, "assetsName")));
            }
            for (int i = 0; i < ids.length; i++) {
                JsonObject a = db.find("assets", "id", ids[i]);
                a.addProperty("assetsAmount", String.valueOf(Integer.parseInt(s(a, "assetsAmount")) - Integer.parseInt(counts[i])));
                names.add(s(a, "assetsName"));
            }
            for (String f : new String[]{"resultsDesc", "faultHandlePicture", "assetsuse", "assetsusename", "useunitid",
                    "useunitname", "usepeople", "usephone", "borrower", "noteinfo", "assetsids", "usecounts"}) {
                o.addProperty(f, s(b, f));
            }
            o.addProperty("useunit", s(b, "useunitname"));
            o.add("list", names);
            o.addProperty("status", 6);
            o.addProperty("pointSolveTime", now());
            log(db, o, me, "完成工单", s(b, "resultsDesc") + (names.size() == 0 ? "" : "；领用资产：" + names.size() + "种"));
            return result(true, "提交成功");
        });
        r.handle("GET", "/bods.svc/getWorkOrderLogList", req -> {
            JsonObject o = order(db, req.param("id"), me(req));
            JsonObject page = new JsonObject(), out = result(true, "");
            page.add("datas", o.has("flowLog") ? o.get("flowLog") : new JsonArray());
            out.add("page", page);
            return out;
        });
        // the reporter evaluates a finished order (6 -> 7); its score is the mean of the four marks
        r.handle("POST", "/bods.svc/SaveSatisfaction", req -> {
            JsonObject me = me(req), b = req.json(), o = order(db, s(b, "workOrderId"), me);
            if (!s(o, "createBy").equals(s(me, "id")) || o.get("status").getAsInt() != 6) {
                return result(false, "工单当前状态不能评价");
            }
            JsonObject e = new JsonObject();
            double sum = 0;
            for (String f : new String[]{"timeToService", "technologicalLevel", "failureDescription", "serviceAttribute"}) {
                e.addProperty(f, s(b, f));
                sum += Double.parseDouble(s(b, f));
            }
            e.addProperty("serviceSuggestions", s(b, "serviceSuggestions"));
            e.addProperty("workOrderId", s(o, "id"));
            db.add("evaluations", e);
            o.addProperty("status", 7);
            o.addProperty("score", String.valueOf(Math.round(sum / 4 * 10) / 10.0));
            log(db, o, me, "评价", s(b, "serviceSuggestions"));
            return result(true, "评价成功");
        });
        r.handle("GET", "/bods.svc/getEvaluationList", req -> {
            JsonObject o = order(db, req.param("id"), me(req));
            JsonObject out = result(true, "");
            out.add("data", Resp.GSON.toJsonTree(db.where("evaluations", "workOrderId", s(o, "id"))));
            return out;
        });
        // a new order from the reporter's form: it waits for dispatch (1)
        r.handle("POST", "/bods.svc/addWorkOrder", req -> {
            JsonObject me = me(req), b = req.json();
            JsonObject type = db.find("faultTypes", "recId", s(b, "systemTypeId"));
            if (type == null) return result(false, "故障类别不存在");
            if (s(b, "workOrderDesc").isEmpty()) return result(false, "故障描述未填写");
            JsonObject o = new JsonObject();
            for (String f : new String[]{"systemTypeId", "faultTheme", "workOrderDesc", "contactPhone", "address", "faultPicture"}) {
                o.addProperty(f, s(b, f));
            }
            o.addProperty("status", 1);
            o.addProperty("createBy", s(me, "id"));
            o.addProperty("currentHandleId", "");
            o.addProperty("faultSource", "APP报修");
            o.addProperty("createDateTime", now());
            db.add("workOrders", o);
            log(db, o, me, "创建工单", s(b, "workOrderDesc"));
            JsonObject out = result(true, "报修成功");
            out.addProperty("id", s(o, "id"));
            return out;
        });
        r.handle("GET", "/bods.svc/GetFalutList", req -> {
            req.user();
            String word = req.param("systemTypeName") == null ? "" : req.param("systemTypeName");
            JsonArray list = new JsonArray();
            for (JsonObject t : db.where("faultTypes", null, null)) if (s(t, "systemTypeName").contains(word)) list.add(t);
            JsonObject data = new JsonObject(), out = result(true, "");
            data.add("list", list);
            out.add("data", data);
            return out;
        });
        r.handle("GET", "/bods.svc/getCataUse", req -> {
            req.user();
            JsonObject out = result(true, "");
            out.add("data", db.list("assetUses"));
            return out;
        });
        r.handle("GET", "/bods.svc/getAssetsType", req -> {
            req.user();
            JsonObject out = result(true, "");
            out.add("data", db.obj("assetFilters"));
            return out;
        });
        r.handle("GET", "/bods.svc/GetAppAssetsList", req -> {
            req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.where("assets", null, null)) {
                String key = req.param("searchKey");
                if ((key == null || (s(a, "assetsName") + s(a, "assetsCode")).contains(key.trim()))
                        && same(req, a, "productTypeId") && same(req, a, "assetsBrandId") && same(req, a, "projectId")) {
                    rows.add(a);
                }
            }
            int size = Integer.parseInt(req.param("pageSize"));
            JsonObject page = new JsonObject(), out = result(true, "");
            page.addProperty("totalRecord", rows.size());
            page.addProperty("pageSize", size);
            page.add("datas", Resp.GSON.toJsonTree(Db.page(rows, Integer.parseInt(req.param("pageNum")), size)));
            out.add("page", page);
            return out;
        });
    }

    /** The caller: the token's user, who must also be the loginId the app sends. */
    static JsonObject me(Req req) {
        JsonObject u = req.userByToken();
        if (u == null || !s(u, "id").equals(req.param("loginId"))) throw new Resp.Fail(Resp.json(result(false, "用户身份无效")));
        return u;
    }

    /** The order of the id, which only its reporter and its handler may see. */
    static JsonObject order(Db db, String id, JsonObject me) {
        JsonObject o = db.find("workOrders", "id", id);
        if (o == null || !(s(o, "createBy").equals(s(me, "id")) || s(o, "currentHandleId").equals(s(me, "id")))) {
            throw new Resp.Fail(Resp.json(result(false, "工单不存在")));
        }
        return o;
    }

    static boolean same(Req req, JsonObject row, String field) {
        return req.param(field) == null || req.param(field).equals(s(row, field));
    }

    static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    static void log(Db db, JsonObject o, JsonObject who, String action, String content) {
        if (!o.has("flowLog")) o.add("flowLog", new JsonArray());
        JsonObject e = new JsonObject();
        e.addProperty("handleTime", now());
        e.addProperty("flowAction", action);
        e.addProperty("handler", s(who, "userName"));
        e.addProperty("content", content);
        e.addProperty("phone", s(who, "phone"));
        o.getAsJsonArray("flowLog").add(e);
    }

    /** An order as the lists and the details read it: names, unit and times filled in from the other records. */
    static JsonObject view(Db db, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("flowLog");
        JsonObject creator = db.find("users", "id", s(o, "createBy")), handler = db.find("users", "id", s(o, "currentHandleId"));
        JsonObject type = db.find("faultTypes", "recId", s(o, "systemTypeId"));
        v.addProperty("workOrderNumber", "GD" + s(o, "id"));
        v.addProperty("reportPeopleFault", s(creator, "userName"));
        if (s(o, "contactPhone").isEmpty()) v.addProperty("contactPhone", s(creator, "phone"));
        v.addProperty("faultSourceUnit", s(creator, "unitName"));
        v.addProperty("faultSourceUnitId", s(creator, "unitId"));
        v.addProperty("currentHandle", s(handler, "userName"));
        v.addProperty("phone", s(handler, "phone"));
        v.addProperty("headurl", s(handler, "headUrl"));
        v.addProperty("faultCategoryName", s(type, "systemTypeName"));
        int responseH = o.has("slaResponseHours") ? o.get("slaResponseHours").getAsInt() : 2;
        int solveH = o.has("slaSolveHours") ? o.get("slaSolveHours").getAsInt() : 8;
        if (!o.has("slaTimeLevelName")) v.addProperty("slaTimeLevelName", "普通(" + responseH + "小时响应/" + solveH + "小时解决)");
        v.addProperty("residueResponseTime", residue(s(o, "createDateTime"), responseH));
        v.addProperty("residueSolveTime", residue(s(o, s(o, "pointResponseTime").isEmpty() ? "createDateTime" : "pointResponseTime"), solveH));
        if (!o.has("workOrderDesc")) v.addProperty("workOrderDesc", "");
        return v;
    }

    /** Time left of a limit of hours counted from a moment, as the lists show it. */
    static String residue(String from, int hours) {
        try {
            long left = new SimpleDateFormat(DATE).parse(from).getTime() + hours * 3600000L - System.currentTimeMillis();
            return left <= 0 ? "已超时" : left / 3600000 + "小时" + left / 60000 % 60 + "分";
        } catch (Exception e) {
            return "";
        }
    }

    static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }
}
