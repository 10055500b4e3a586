/*
 * Part of the API stand-in (see ApiServer): the in-memory store, seeded from data.json. Each table
 * is a list of JSON objects whose keys are the ones the app's entity classes read; every row has
 * an "id".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** Seeded single values (version, sign-in rules ...): data.json's "values". */
    public final JsonObject values;
    /** Uploaded files by name, served at /files/{name}. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The SMS code last sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();

    private Store(JsonObject seed) {
        JsonObject seededTables = seed.getAsJsonObject("tables");
        for (Map.Entry<String, JsonElement> table : seededTables.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
                lastIds.merge(table.getKey(), row.getAsJsonObject().get("id").getAsInt(), Math::max);
            }
            tables.put(table.getKey(), rows);
        }
        values = seed.has("values") ? seed.getAsJsonObject("values") : new JsonObject();
    }

    static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("stubserver/data.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The rows of a table (a new, empty one when the seed has none); changes to the list are kept. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose key has the given text value. */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose key has the given text value, or null. */
    public JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row with that id; a failure answer when there is none. */
    public JsonObject require(String table, String id) throws ApiError {
        JsonObject row = find(table, "id", id);
        if (row == null) {
            throw ApiError.fail("no " + table + " " + id);
        }
        return row;
    }

    /** Adds the row under the next id of its table and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int id = lastIds.merge(table, 1, Integer::sum);
        row.addProperty("id", String.valueOf(id));
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, String id) {
        return table(table).removeIf(row -> row.get("id").getAsString().equals(id));
    }

    /** The user with this app_user_id, or null when the id names nobody. */
    public JsonObject loggedIn(String appUserId) {
        return appUserId == null || appUserId.isEmpty() ? null : find("users", "app_user_id", appUserId);
    }

    /** Keeps an uploaded file and answers the URL this server serves it at. */
    public String storeFile(String name, byte[] content, String baseUrl) {
        String stored = files.size() + 1 + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, content);
        return baseUrl + "files/" + stored;
    }

    /** A row's value as text, "" when the row or the key is missing or null. */
    public static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A copy of the row holding only those keys, a missing or null value as "". */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement value = row.get(key);
            out.add(key, value == null || value.isJsonNull() ? new JsonPrimitive("") : value.deepCopy());
        }
        return out;
    }

    /** The ids of a comma-joined list such as "5,9,". */
    public static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** A JSON array of the rows, for answers that are lists. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
