// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): its state in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Everything the server holds, seeded from data/seed.json and, for an area it does not hold, from data/AREA.json:
 * one JSON object per area ("core", "leave", ...), each holding that area's named lists of records. Files sent to the server are kept by path; GET serves them, or else
 * the file of that path under data/files/.
 */
public final class Store {
    private final JsonObject areas;
    private final Path filesDir;
    private final Path seedDir;
    private final Map<String, byte[]> files = new HashMap<>();

    Store() {
        Path seed = Path.of(System.getProperty("standin.seed", "stubs/server/data/seed.json"));
        try {
            areas = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seedDir = seed.toAbsolutePath().getParent();
        filesDir = seedDir.resolve("files");
    }

    /** The area's object, read from data/AREA.json where seed.json has none, else made empty. */
    public synchronized JsonObject area(String area) {
        if (!areas.has(area)) {
            Path own = seedDir.resolve(area + ".json");
            try {
                areas.add(area, Files.isRegularFile(own)
                        ? JsonParser.parseString(Files.readString(own)).getAsJsonObject() : new JsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return areas.getAsJsonObject(area);
    }

    /** The area's list of this name, made empty if absent. Changes to it are the server's state. */
    public synchronized JsonArray list(String area, String name) {
        JsonObject a = area(area);
        if (!a.has(name)) a.add(name, new JsonArray());
        return a.getAsJsonArray(name);
    }

    /** The employees (area "core", list "employees"). */
    public JsonArray employees() {
        return list("core", "employees");
    }

    /** The first record in list whose key has this value (compared as text), or null. */
    public static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    /** The text under key, or "" when the key is absent or null. */
    public static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The int under key, or 0 when the key is absent or null. */
    public static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** A new record holding these keys of from, those it has. */
    public static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }

    /** The employee with this EmployeeId, or null. */
    public JsonObject employee(int employeeId) {
        return find(employees(), "EmployeeId", employeeId);
    }

    /** One more than the largest int under key in list (1 for an empty list): the id of a new record. */
    public static int nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key)) max = Math.max(max, o.get(key).getAsInt());
        }
        return max + 1;
    }

    /** Keeps a file sent to the server so that GET path serves it. */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The file at this request path: a stored one, else one under data/files/, else null. */
    public synchronized byte[] file(String path) {
        if (files.containsKey(path)) return files.get(path);
        Path p = filesDir.resolve(path.replaceFirst("^/+", "")).normalize();
        try {
            return p.startsWith(filesDir) && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
