// Stand-in for the app's cloud server, which can't be had: see the class comment below and the README.
package com.rd.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's cloud server (the real one can't be reached): a small HTTP server on
 * 127.0.0.1 answering the endpoints of IMtrApi that the app calls and the screens' upload/download
 * URLs from what it keeps in memory (users, SMS codes, tokens, categories, labels, logos, fonts, app versions,
 * shares, suggestions, uploaded files), seeded from seed.json beside this class.
 * Replies use the app's envelope {code, msg, data}; code 200 is success.
 * Run: main [port (default 9091)] [seed file]; from a test: new CloudServer(0).start() gives the port.
 */
public class CloudServer {

    private static final String API = "cloud/print/v1/";
    private static final String ADMIN = "系统管理员";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final String seedPath;
    private HttpServer server;
    private String base;
    private int nextId = 1000;

    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> shares = new HashMap<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();

    public CloudServer(int port) {
        this(port, "stubs/com/rd/standin/seed.json");
    }

    public CloudServer(int port, String seedPath) {
        this.seedPath = seedPath;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    public static void main(String[] args) {
        CloudServer s = args.length > 1 ? new CloudServer(Integer.parseInt(args[0]), args[1])
                : new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 9091);
        System.out.println("cloud stand-in at http://127.0.0.1:" + s.start() + "/");
    }

    /** Loads the seed, starts serving and returns the bound port. */
    public int start() {
        int port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        seed();
        server.start();
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code "sent" to the phone (country code included), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The suggestions received, as JSON objects. */
    public synchronized List<JsonObject> suggestions() {
        return new ArrayList<>(suggestions);
    }

    private List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private void seed() {
        File seedFile = new File(seedPath);
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException("seed " + seedFile.getAbsolutePath(), e);
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                if (o.has("file")) {
                    File f = new File(o.remove("file").getAsString());
                    if (!f.isAbsolute()) f = new File(seedFile.getParentFile(), f.getPath());
                    String key = o.has("fileKey") ? o.get("fileKey").getAsString() : f.getName();
                    try {
                        files.put(key, Files.readAllBytes(f.toPath()));
                    } catch (IOException ex) {
                        System.err.println("seed file missing: " + f);
                    }
                    // fonts are fetched from ttf/<fileKey>, other files from files/<key>
                    if (e.getKey().equals("fonts")) o.addProperty("path", base + "ttf/" + key);
                    else o.addProperty(e.getKey().equals("apps") ? "path" : "picture", base + "files/" + key);
                }
                if (e.getKey().equals("users")) users.put(o.get("telephone").getAsString(), o);
                else list(e.getKey()).add(o);
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject user = auth == null ? null : users.get(tokens.get(auth));

        if (path.startsWith("files/") || path.startsWith("ttf/")) {
            byte[] data = files.get(path.substring(path.indexOf('/') + 1));
            if (data == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "application/octet-stream", data);
            return;
        }
        if (!path.startsWith(API)) {
            reply(ex, 404, "接口不存在", null);
            return;
        }
        String api = path.substring(API.length());
        String route = method + " " + api;
        JsonObject in = body.length > 0 && !api.startsWith("upload") && body[0] == '{'
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        String phone = str(in, "telephone");

        switch (route) {
            case "POST send/message":
                if (empty(phone)) {
                    reply(ex, 400, "手机号不能为空", null);
                    return;
                }
                // No SMS goes out here: the six-digit code (random 0..999999, zero-padded, so 4217
                // becomes "004217") is only kept in memory against the phone string. A later send
                // replaces the earlier code, checkCode uses it up, and a test reads it with
                // lastCode, whereas the real service would deliver it to the phone by SMS.
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                reply(ex, 200, "发送成功", null);
                return;
            case "POST user/register":
                if (!checkCode(ex, in)) return;
                if (users.containsKey(phone)) {
                    reply(ex, 400, "用户已存在", null);
                    return;
                }
                JsonObject u = new JsonObject();
                u.addProperty("telephone", phone);
                u.addProperty("password", str(in, "password"));
                users.put(phone, u);
                reply(ex, 200, "注册成功", null);
                return;
            case "POST user/login":
                JsonObject found = users.get(phone);
                if (found == null) reply(ex, 400, "用户不存在", null);
                else if (!found.has("password") || !str(in, "password").equals(str(found, "password"))) reply(ex, 400, "密码错误", null);
                else reply(ex, 200, "登录成功", session(found));
                return;
            case "POST user/mobile/login":
                if (!checkCode(ex, in)) return;
                users.computeIfAbsent(phone, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("telephone", k);
                    return n;
                });
                reply(ex, 200, "登录成功", session(users.get(phone)));
                return;
            case "POST user/modify":
                if (!users.containsKey(phone)) {
                    reply(ex, 400, "用户不存在", null);
                    return;
                }
                if (!checkCode(ex, in)) return;
                users.get(phone).addProperty("password", str(in, "password"));
                reply(ex, 200, "修改成功", null);
                return;
            case "POST user/logout":
                if (user == null) reply(ex, 401, "未登录", null);
                else {
                    tokens.remove(auth);
                    reply(ex, 200, "退出成功", null);
                }
                return;
            case "GET category":
                reply(ex, 200, "ok", wrap("categories", list("categories")));
                return;
            case "GET label/category":
                reply(ex, 200, "ok", wrap("categories", list("logoCategories")));
                return;
            case "GET logo/get":
                reply(ex, 200, "ok", wrap("logos", page(match(list("logos"), "categoryId", q.get("categoryId")), q)));
                return;
            case "GET label":
                reply(ex, 200, "ok", wrap("labels", page(match(match(list("labels"), "categoryId", q.get("categoryId")), "deviceType", q.get("deviceType")), q)));
                return;
            case "GET label/name":
                List<JsonObject> named = new ArrayList<>();
                for (JsonObject l : list("labels")) {
                    if (str(l, "labelName").contains(q.getOrDefault("name", ""))) named.add(l);
                }
                reply(ex, 200, "ok", wrap("labels", named));
                return;
            case "GET label/en13":
                JsonObject en13 = wrap("labels", list("labels").stream().filter(l -> str(l, "en13").equals(q.get("en13"))).collect(Collectors.toList()));
                en13.addProperty("totalCount", en13.getAsJsonArray("labels").size());
                reply(ex, 200, "ok", en13);
                return;
            case "POST label/app/add":
                if (user == null || !ADMIN.equals(str(user, "roleName"))) {
                    reply(ex, 403, "没有权限", null);
                    return;
                }
                list("labels").add(stamp(in, user));
                reply(ex, 200, "上传成功", null);
                return;
            case "POST suggestion":
                suggestions.add(in);
                reply(ex, 200, "提交成功", null);
                return;
            case "GET share":
                JsonObject share = shares.get(q.get("key"));
                reply(ex, share == null ? 404 : 200, share == null ? "分享不存在" : "ok", share);
                return;
            case "POST share":
                if (empty(str(in, "key"))) {
                    reply(ex, 400, "key不能为空", null);
                    return;
                }
                shares.put(str(in, "key"), in);
                reply(ex, 200, "分享成功", null);
                return;
            case "GET app":
                reply(ex, 200, "ok", wrap("apps", page(list("apps"), q)));
                return;
            case "GET font":
                reply(ex, 200, "ok", wrap("fonts", page(match(list("fonts"), "language", q.get("language")), q)));
                return;
            case "POST upload/files":
                JsonArray stored = new JsonArray();
                for (byte[] part : parts(ex.getRequestHeaders().getFirst("Content-Type"), body)) {
                    String key = q.getOrDefault("fileType", "file") + "/" + UUID.randomUUID().toString().replace("-", "");
                    files.put(key, part);
                    JsonObject f = new JsonObject();
                    f.addProperty("fileKey", key);
                    f.addProperty("url", base + "files/" + key);
                    stored.add(f);
                }
                JsonObject data = new JsonObject();
                data.add("fileUploadResponseList", stored);
                reply(ex, 200, "上传成功", data);
                return;
            default:
                reply(ex, 404, "接口不存在", null);
        }
    }

    /** Checks and uses up the SMS code sent to the phone. */
    private boolean checkCode(HttpExchange ex, JsonObject in) throws IOException {
        String code = codes.get(str(in, "telephone"));
        if (code == null || !code.equals(str(in, "code"))) {
            reply(ex, 400, "验证码错误", null);
            return false;
        }
        codes.remove(str(in, "telephone"));
        return true;
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "telephone"));
        JsonObject data = new JsonObject();
        data.addProperty("userName", user.has("userName") ? str(user, "userName") : str(user, "telephone"));
        data.addProperty("token", token);
        data.addProperty("roleName", user.has("roleName") ? str(user, "roleName") : "普通用户");
        return data;
    }

    private JsonObject stamp(JsonObject label, JsonObject user) {
        label.addProperty("id", nextId++);
        label.addProperty("userName", str(user, "telephone"));
        label.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return label;
    }

    /** Items whose field equals value; a null value or an item without the field matches. */
    private static List<JsonObject> match(List<JsonObject> items, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (value == null || !o.has(field) || str(o, field).equals(value)) out.add(o);
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        int size = Integer.parseInt(q.getOrDefault("size", "1000"));
        int from = Math.min(items.size(), page * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    private JsonObject wrap(String name, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.add(name, gson.toJsonTree(items));
        return o;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private void reply(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** The contents of the file parts of a multipart body, or the whole body when not multipart. */
    private static List<byte[]> parts(String contentType, byte[] body) {
        List<byte[]> out = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            if (body.length > 0) out.add(body);
            return out;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, Math.max(0, head - start), StandardCharsets.ISO_8859_1);
            if (head > 0 && head < next && headers.contains("filename=")) {
                byte[] part = new byte[next - 2 - (head + 4)];
                System.arraycopy(body, head + 4, part, 0, part.length);
                out.add(part);
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
