// Stand-in backend (see BackendServer): the start path and files. Service areas and their server entry, the user's
// personal info and sub-areas, the app version (JSON and XML) and its APK, uploads stored and served back, as are the
// seed's files.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Db.s;

public class CoreApi implements Api {
    @Override
    public void register(Router r) {
        final Db db = r.db();
        r.handle("GET", "/bods.svc/GetParentArea", req -> db.list("areas"));
        // the area's server entry: its servers are this stand-in itself
        r.handle("GET", "/bods.svc/GetIntroduction", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : db.where("introductions", "RECID", req.param("id"))) {
                JsonObject e = o.deepCopy();
                e.addProperty("SERVERIP", req.baseUrl());
                e.addProperty("InternalIP", req.baseUrl());
                out.add(e);
            }
            return out;
        });
        r.handle("GET", "/bods.svc/GetPersonal", req -> Resp.ok(personal(req.user())));
        r.handle("POST", "/bods.svc/EditPersonal", req -> {
            JsonObject u = req.user(), b = req.json();
            for (String f : new String[]{"userName", "unitId", "areaId", "phone", "signature", "headUrl"}) {
                String v = b.has(f) ? s(b, f) : b.has(f.toLowerCase()) ? s(b, f.toLowerCase()) : null;
                if (v != null) u.addProperty(f, v);
            }
            if (b.has("unitId")) u.addProperty("unitName", s(db.find("units", "id", s(u, "unitId")), "name"));
            if (b.has("areaId")) u.addProperty("areaName", s(db.find("subAreas", "areaId", s(u, "areaId")), "areaName"));
            return Resp.ok(personal(u));
        });
        r.handle("GET", "/bods.svc/GetSubArea", req -> {
            req.user();
            String parent = req.param("areaId");
            JsonArray list = new JsonArray();
            for (JsonObject a : db.where("subAreas", parent == null || parent.isEmpty() ? null : "parentId", parent)) {
                JsonObject e = new JsonObject();
                e.addProperty("areaId", s(a, "areaId"));
                e.addProperty("areaName", s(a, "areaName"));
                list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Resp.ok(data);
        });
        // version check: JSON for CheckAppVersionModel, XML element/AppUpdateInfo for the settings screen
        r.handle("GET", "/platform/api/v1/app/checkAppVersion", req -> {
            JsonObject v = db.obj("appVersion").deepCopy();
            v.addProperty("DownLoadURL", req.baseUrl() + "/download/" + s(v, "apk"));
            v.remove("apk");
            return v;
        });
        r.handle("GET", "/bods.svc/CheckAppVersion", req -> {
            JsonObject v = db.obj("appVersion"), info = new JsonObject();
            info.addProperty("versionName", s(v, "VersionName"));
            info.addProperty("versionId", s(v, "VersionId"));
            info.addProperty("updateDescription", s(v, "UpdateDescription"));
            info.addProperty("downLoadURL", req.baseUrl() + "/download/" + s(v, "apk"));
            info.addProperty("updateTime", s(v, "UpdateTime"));
            info.addProperty("forcedUpdating", v.get("ForcedUpdating").getAsInt());
            String text = Resp.GSON.toJson(info).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            return Resp.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><ArrayOfelement><element><AppUpdateInfo>" + text
                    + "</AppUpdateInfo></element></ArrayOfelement>");
        });
        // the update package: an archive holding the version record it was built for
        r.handle("GET", "/download/*", req -> {
            JsonObject v = db.obj("appVersion");
            if (!req.path().equals("/download/" + s(v, "apk"))) return Resp.status(404, "no such package");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.json"));
                zip.write(Resp.GSON.toJson(v).getBytes(StandardCharsets.UTF_8));
            }
            return Resp.bytes(out.toByteArray(), "application/vnd.android.package-archive");
        });
        Handler upload = req -> {
            Req.Part p = req.file(null);
            JsonObject o = new JsonObject();
            o.addProperty("flag", p != null);
            o.addProperty("path", p == null ? "" : db.storeFile(p.filename, p.bytes));
            return o;
        };
        r.handle("POST", "/upload/ImageUploadServlet", upload);
        r.handle("POST", "/upload/record", upload);
        r.handle("GET", "/upload/files/*", req -> {
            byte[] b = db.files.get(req.path());
            return b == null ? Resp.status(404, "no such file") : Resp.bytes(b, String.valueOf(URLConnection.guessContentTypeFromName(req.path())));
        });
    }

    /** The personal-info record (PersonalInfo.data) of a user. */
    public static JsonObject personal(JsonObject u) {
        JsonObject vo = new JsonObject();
        for (String f : new String[]{"userName", "unitId", "unitName", "areaId", "areaName", "phone", "headUrl", "signature"}) {
            vo.addProperty(f, s(u, f));
        }
        JsonObject data = new JsonObject();
        data.add("getPersonalVo", vo);
        return data;
    }
}
