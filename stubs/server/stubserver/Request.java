/*
 * Part of the API stand-in (see ApiServer): one request, its form fields and uploaded files.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Request {

    public final String module;
    public final String action;
    final String sign;
    /** Form fields in the order they came. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** Uploaded files: part name -> bytes, and part name -> file name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    final ApiServer server;

    private Request(String module, String action, String sign, ApiServer server) {
        this.module = module;
        this.action = action;
        this.sign = sign;
        this.server = server;
    }

    static Request parse(HttpExchange exchange, ApiServer server) throws IOException, ApiError {
        // /api/{module}/{action}.html
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        int slash = path.indexOf('/');
        if (slash < 0 || !path.endsWith(".html")) {
            throw new ApiError(404, "bad path: " + path);
        }
        Map<String, String> query = decodeForm(exchange.getRequestURI().getRawQuery());
        Request request = new Request(path.substring(0, slash),
                path.substring(slash + 1, path.length() - ".html".length()), query.get("sign"), server);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            request.parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else {
            request.fields.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
        }
        return request;
    }

    static Map<String, String> decodeForm(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i + delimiter.length <= body.length; i++) {
            if (matches(body, i, delimiter)) {
                starts.add(i);
                i += delimiter.length - 1;
            }
        }
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + delimiter.length + 2;   // past the CRLF
            int to = starts.get(k + 1) - 2;                     // before the CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headerEnd < 0 || headerEnd > to) {
                continue;
            }
            String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, to);
            if (fileName != null) {
                files.put(name, content);
                fileNames.put(name, fileName);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        int at = headers.indexOf("; " + marker);
        if (at < 0) {
            return null;
        }
        int start = at + 2 + marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static boolean matches(byte[] body, int at, byte[] what) {
        for (int j = 0; j < what.length; j++) {
            if (body[at + j] != what[j]) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] body, byte[] what, int from) {
        for (int i = from; i + what.length <= body.length; i++) {
            if (matches(body, i, what)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The app signs its fields together with f=android and v=its version code, sorted by name,
     * joined as name=value with '&', followed by "&token=" and the token, as an MD5 hex digest.
     */
    void checkSign(String token, String versionCode) throws ApiError {
        Map<String, String> signed = new TreeMap<>(fields);
        signed.put("f", "android");
        signed.put("v", versionCode);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        String expected = md5(text + "&token=" + token);
        if (!expected.equals(sign)) {
            ApiServer.LOG.warning("bad sign for " + module + "/" + action + " " + fields.keySet());
            throw new ApiError(403, "sign does not match");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field's value, or "" when it was not sent. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** A required field; a request without it gets a failure answer. */
    public String require(String name) throws ApiError {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw ApiError.fail("missing " + name);
        }
        return value;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The logged-in user that app_user_id names; code 2 (log in again) when there is none. */
    public JsonObject user() throws ApiError {
        JsonObject user = server.store.loggedIn(get("app_user_id"));
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "please log in");
        }
        return user;
    }

    /** The user that app_user_id names, null when the request carries none (browsing logged out). */
    public JsonObject viewer() throws ApiError {
        return get("app_user_id").isEmpty() ? null : user();
    }

    /** The page of a list that page_no (from 1) and page_size ask for; the whole list without them. */
    public <T> List<T> page(List<T> all) {
        int size = getInt("page_size", 0);
        if (size <= 0) {
            return all;
        }
        int from = Math.max(getInt("page_no", 1) - 1, 0) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
