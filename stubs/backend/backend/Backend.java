package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (and the WeChat api host), for the tests and the start: an HTTP
 * server on a free loopback port that answers the HttpPostService paths from the seed data in
 * stubs/seed and its own in-memory state. Each route class registers its paths on one line of
 * the constructor. A handler gets the request's JSON (the JSON body or form fields of a POST, the
 * query parameters of a GET) and the user whose token the "token" header carries (null if none), and returns the
 * JSON answer. Also stands in for the SMS service: it keeps the last code sent to each phone, and for
 * the picture host: the seeds' picture addresses (PICTURES) are answered as its own /img/ ones, each
 * served as the one placeholder stubs/seed/picture.png, beside the pictures uploaded to UPLOAD, which
 * it keeps and serves back at the /img/ address it answers.
 */
public class Backend {
    public static final String APP = "/renren-fast/app/";
    /** The picture host the seeds name. */
    private static final String PICTURES = "http://img.example/";
    private static final String UPLOAD = APP + "oss/upload";

    public interface Handler {
        JsonObject handle(JsonObject request, JsonObject user);
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The users of stubs/seed/users.json and those created since; "id" and "userId" are equal. */
    public final JsonArray users;

    public Backend() throws IOException {
        for (File file : new File("stubs/seed").listFiles((dir, name) -> name.endsWith(".json"))) {
            seeds.put(file.getName().replace(".json", ""),
                    JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        users = seed("users").getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);

        LoginRoutes.register(this);
        PlayerRoutes.register(this);
        HomeRoutes.register(this);
        ListRoutes.register(this);
        MeRoutes.register(this);
        CommentRoutes.register(this);
        OrderRoutes.register(this);
        LegacyRoutes.register(this);
        WechatRoutes.register(this);
        VersionRoutes.register(this);
    }

    public Backend start() {
        server.start();
        return this;
    }

    /** The address for the edu.backend setting, e.g. http://127.0.0.1:43125 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers requests for path (e.g. APP + "loginOrRegister") with the handler; returns the one it replaces. */
    public Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    /** The content of stubs/seed/name.json, loaded afresh for this backend. */
    public JsonObject seed(String name) {
        return seeds.get(name);
    }

    /** Keeps a route class's instance so that tests can reach its state through area(). */
    public <T> T keep(T routes) {
        areas.put(routes.getClass(), routes);
        return routes;
    }

    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** The user with this id (or userId), or null. */
    public JsonObject user(int id) {
        return find("id", String.valueOf(id));
    }

    /** The first user whose field has this value, or null. */
    public JsonObject find(String field, String value) {
        for (JsonElement user : users) {
            JsonElement v = user.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** SMS stand-in: sends (keeps) a new random 6-digit code for the phone. */
    public void sendSms(String phone) {
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True, using the code up, when it is the last one sent to the phone. */
    public boolean checkSms(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    /** The array field of a user (or other object), created empty when absent; empty for no object. */
    public static JsonArray array(JsonObject o, String field) {
        if (o == null) return new JsonArray();
        if (!o.has(field)) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    public static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** {code 0, msg "success", field: value} */
    public static JsonObject ok(String field, JsonElement value) {
        JsonObject answer = answer(0, "success");
        answer.add(field, value);
        return answer;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            byte[] picture = uploads.containsKey(path) ? uploads.get(path) : Files.readAllBytes(new File("stubs/seed/picture.png").toPath());
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(picture));
            reply(exchange, 200, type == null ? "application/octet-stream" : type, picture);
            return;
        }
        Handler handler = routes.get(path);
        int status = 200;
        JsonObject answer;
        try {
            if (path.equals(UPLOAD)) {
                answer = upload(exchange);
            } else if (handler == null) {
                status = 404;
                answer = answer(404, "no such path");
            } else {
                String token = exchange.getRequestHeaders().getFirst("token");
                answer = handler.handle(request(exchange), token == null || token.isEmpty() ? null : find("token", token));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = answer(500, String.valueOf(e));
        }
        reply(exchange, status, "application/json; charset=utf-8",
                answer.toString().replace(PICTURES, url() + "/img/").getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the file of a multipart upload and answers the address it serves it at as "url". */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n") + 4;
        int end = body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        String path = "/img/upload/" + (uploads.size() + 1);
        uploads.put(path, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        JsonObject answer = answer(0, "上传成功");
        answer.addProperty("url", url() + path);
        return answer;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject request(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            addPairs(request, query);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(request, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return request;
        }
        try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(body);
            if (json.isJsonObject()) {
                request = json.getAsJsonObject();
            }
        }
        return request;
    }

    /** Adds the name=value pairs of a query or form body. */
    private static void addPairs(JsonObject request, String pairs) throws IOException {
        for (String pair : pairs.split("&")) {
            String[] kv = pair.split("=", 2);
            request.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }
}
