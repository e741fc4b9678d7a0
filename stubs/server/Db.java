// Stand-in backend (see BackendServer): the server's data, in memory, seeded from the one data file seed.json (read
// from stubs/server/seed.json under the working directory, else from the class path). Each module keeps its own
// top-level keys there: arrays of records (rows are JSON objects) or single objects. Uploaded files live here too, with
// the seed's own files (the goods' pictures), which seed.json holds under "files" as base64 by their path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Db {
    public final JsonObject data;
    /** Stored uploads and the seed's files by their relative path ("/upload/files/..."). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    String baseUrl;

    Db(JsonObject data) {
        this.data = data;
        for (Map.Entry<String, JsonElement> f : obj("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
    }

    static Db load() {
        try {
            File f = new File("stubs/server/seed.json");
            InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : Db.class.getResourceAsStream("/server/seed.json");
            if (in == null) throw new IllegalStateException("seed.json not found");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Db(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The array under a top-level key (created empty when missing). */
    public synchronized JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The object under a top-level key (created empty when missing). */
    public synchronized JsonObject obj(String key) {
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    /** The first row of list(key) whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        List<JsonObject> rows = where(key, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows of list(key) whose field equals value (all rows when field is null). */
    public synchronized List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (field == null || s(e.getAsJsonObject(), field).equals(value)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** Appends a row, giving it a new "id" when it has none. */
    public synchronized JsonObject add(String key, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId());
        list(key).add(row);
        return row;
    }

    /** Removes the rows whose field equals value; returns how many went. */
    public synchronized int remove(String key, String field, String value) {
        int n = 0;
        for (Iterator<JsonElement> it = list(key).iterator(); it.hasNext(); ) {
            if (s(it.next().getAsJsonObject(), field).equals(value)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Stores an uploaded file and returns its relative path, which a GET of the same path serves back. */
    public String storeFile(String filename, byte[] bytes) {
        String name = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/files/" + nextId() + "_" + name;
        files.put(path, bytes);
        return path;
    }

    /** A field as text ("" when absent or null). */
    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Page pageNum (from 1) of pageSize rows. */
    public static <T> List<T> page(List<T> rows, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
