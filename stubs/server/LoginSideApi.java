// Stand-in backend (see BackendServer): the login side jobs. SMS codes it issues (kept in "smsCodes", one per phone
// and purpose: type "0" register, "1" password reset) and checks, accounts it creates, passwords it changes,
// third-party identities it binds to accounts, units per sub-area, and WeChat's sign-in server (code -> token ->
// user info), reached through the app's "wxApiHost" setting.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static server.Db.s;

public class LoginSideApi implements Api {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router r) {
        final Db db = r.db();
        r.handle("POST", "/bods.svc/CheckUserPhone", req ->
                byPhone(db, req.param("phone")) == null ? Resp.ok(null) : Resp.err("该手机号已注册"));
        r.handle("POST", "/bods.svc/SendMessage", req -> {
            String phone = req.param("phone"), type = req.param("type");
            boolean known = byPhone(db, phone) != null;
            if ("0".equals(type) && known) return Resp.err("该手机号已注册");
            if ("1".equals(type) && !known) return Resp.err("该手机号未注册");
            db.remove("smsCodes", "key", type + ":" + phone);
            JsonObject c = new JsonObject();
            c.addProperty("key", type + ":" + phone);
            c.addProperty("phone", phone);
            c.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            db.add("smsCodes", c);
            return Resp.ok(null);
        });
        r.handle("POST", "/bods.svc/RegisterUser", req -> {
            String phone = req.param("account");
            if (byPhone(db, phone) != null) return Resp.err("该手机号已注册");
            if (!useCode(db, "0", phone, req.param("msgCode"))) return Resp.err("验证码错误");
            JsonObject u = new JsonObject();
            u.addProperty("account", phone);
            u.addProperty("password", req.param("password"));
            u.addProperty("phone", phone);
            // who registers is a teacher: the login then asks for the unit and area
            u.addProperty("roleName", "老师");
            u.addProperty("canCreateWorkOrder", true);
            u.addProperty("userRecId", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            db.add("users", u);
            return Resp.ok(null);
        });
        r.handle("POST", "/bods.svc/ChangePwd", req -> {
            JsonObject u = byPhone(db, req.param("account"));
            if (u == null) return Resp.err("该手机号未注册");
            if (!useCode(db, "1", req.param("account"), req.param("msgCode"))) return Resp.err("验证码错误");
            u.addProperty("password", req.param("password"));
            return Resp.ok(null);
        });
        // links the third-party identity (type QQ/WX/WB, loginUnion) to the account, then logs it in
        r.handle("POST", "/platform/api/v1/user/bindQuickLogin", req -> {
            JsonObject b = req.json(), u = byPhone(db, s(b, "account"));
            if (u == null || !s(u, "password").equals(s(b, "password"))) return Resp.err("账号或密码错误");
            if (!s(b, "type").isEmpty() && !s(b, "loginUnion").isEmpty()) {
                if (!u.has("unions")) u.add("unions", new JsonObject());
                u.getAsJsonObject("unions").addProperty(s(b, "type"), s(b, "loginUnion"));
            }
            return Resp.ok(LoginApi.session(u, b.has("mobileId") ? s(b, "mobileId") : s(u, "mobileId")));
        });
        r.handle("GET", "/bods.svc/GetAppUnitInfo", req -> {
            req.user();
            String area = req.param("areaId");
            JsonArray list = new JsonArray();
            for (JsonObject o : db.where("units", area == null || area.isEmpty() ? null : "areaId", area)) {
                JsonObject e = new JsonObject();
                for (String f : new String[]{"id", "name", "principal", "principalPhone"}) e.addProperty(f, s(o, f));
                list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("unitList", list);
            return Resp.ok(data);
        });
        // WeChat's sign-in server: the code names the WeChat user; tokens issued are kept in "wxTokens"
        r.handle("GET", "/sns/oauth2/access_token", req -> {
            String code = req.param("code");
            JsonObject o = new JsonObject();
            if (code == null || code.isEmpty()) {
                o.addProperty("errcode", 40029);
                o.addProperty("errmsg", "invalid code");
                return o;
            }
            JsonObject t = new JsonObject();
            t.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("openid", "o" + LoginApi.md5(req.param("appid") + "/" + code));
            t.addProperty("unionid", "u" + LoginApi.md5(code));
            db.add("wxTokens", t);
            o.addProperty("access_token", s(t, "access_token"));
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", s(t, "openid"));
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        });
        r.handle("GET", "/sns/userinfo", req -> {
            JsonObject t = db.find("wxTokens", "access_token", String.valueOf(req.param("access_token"))), o = new JsonObject();
            if (t == null || !s(t, "openid").equals(req.param("openid"))) {
                o.addProperty("errcode", 40003);
                o.addProperty("errmsg", "invalid openid");
                return o;
            }
            o.addProperty("openid", s(t, "openid"));
            o.addProperty("nickname", "微信用户");
            o.addProperty("unionid", s(t, "unionid"));
            return o;
        });
    }

    /** The user whose account or phone is the given one, or null. */
    static JsonObject byPhone(Db db, String phone) {
        for (JsonObject u : db.where("users", null, null)) {
            if (!s(u, "account").isEmpty() && s(u, "account").equals(phone) || !s(u, "phone").isEmpty() && s(u, "phone").equals(phone)) return u;
        }
        return null;
    }

    /** Whether code is the one last sent to the phone for the purpose; a right code is used up. */
    static boolean useCode(Db db, String type, String phone, String code) {
        JsonObject c = db.find("smsCodes", "key", type + ":" + phone);
        return c != null && s(c, "code").equals(code) && db.remove("smsCodes", "key", type + ":" + phone) > 0;
    }
}
