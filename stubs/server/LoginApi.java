// Stand-in backend (see BackendServer): login. Checks the account's stored password hash (the app sends
// MD5Utils.encrypt(password, GlobalParam.key)) or a bound third-party identity, issues tokens, refreshes them daily.
package server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import static server.Db.s;

public class LoginApi implements Api {
    @Override
    public void register(Router r) {
        final Db db = r.db();
        r.handle("POST", "/platform/api/v1/user/login", req -> {
            JsonObject b = req.json();
            if (!s(b, "loginUnion").isEmpty()) {
                JsonObject u = byUnion(db, s(b, "type"), s(b, "loginUnion"));
                // an identity bound to no account answers an empty token: the app then asks to bind it
                return u == null ? Resp.ok(user(new JsonObject())) : Resp.ok(session(u, s(b, "mobileId")));
            }
            JsonObject u = db.find("users", "account", s(b, "account"));
            if (u == null || !s(u, "password").equals(s(b, "password"))) return Resp.err("账号或密码错误");
            return Resp.ok(session(u, s(b, "mobileId")));
        });
        // daily token: tokenRefresh must be MD5(mobileId of the last login + today's date)
        r.handle("POST", "/platform/api/v1/user/tokenRef", req -> {
            JsonObject b = req.json();
            JsonObject u = s(b, "loginUnion").isEmpty() ? db.find("users", "account", s(b, "account"))
                    : byUnion(db, s(b, "type"), s(b, "loginUnion"));
            if (u == null || !md5(s(u, "mobileId") + today()).equals(s(b, "tokenRefresh").toLowerCase())) {
                return Resp.err("刷新令牌无效，请重新登录");
            }
            return Resp.ok(session(u, s(u, "mobileId")));
        });
    }

    /** The user whose third-party identity of the type (QQ, WX, WB) is loginUnion, or null. */
    public static JsonObject byUnion(Db db, String type, String loginUnion) {
        for (JsonObject u : db.where("users", null, null)) {
            if (u.has("unions") && s(u.getAsJsonObject("unions"), type).equals(loginUnion)) return u;
        }
        return null;
    }

    /** Issues a new token to the user and answers LoginBean.data. */
    public static JsonObject session(JsonObject u, String mobileId) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("mobileId", mobileId);
        return user(u);
    }

    /** LoginBean.data: {"user": {token, rongtoken, rongUserId, roleName, userRecId, canCreateWorkOrder}}. */
    public static JsonObject user(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("token", s(u, "token"));
        // the IM token names the IM user (userRecId) before its ':'
        o.addProperty("rongtoken", u.has("userRecId") ? s(u, "userRecId") + ":" + md5(s(u, "token")) : "");
        o.addProperty("rongUserId", s(u, "id"));
        o.addProperty("roleName", s(u, "roleName"));
        o.addProperty("userRecId", s(u, "userRecId"));
        o.addProperty("canCreateWorkOrder", u.has("canCreateWorkOrder") && u.get("canCreateWorkOrder").getAsBoolean());
        JsonObject data = new JsonObject();
        data.add("user", o);
        return data;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
