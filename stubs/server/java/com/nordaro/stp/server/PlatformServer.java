/*
 * Stand-in for the community platform (and WeChat's sign-in service) that every screen of the app
 * talks to: a small HTTP server whose state lives in memory, seeded from platform.json.
 * Start it alone: see README.md; tests start it in-process with start(0) and stop().
 */
package com.nordaro.stp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlatformServer {

    /** Answers the requests of the paths it is registered for. */
    public interface Handler {
        JsonElement answer(Request request) throws Exception;
    }

    /** A code sent to the user (picture or SMS) and when it was made. */
    static class Code {
        final String value;
        final long time = System.currentTimeMillis();

        Code(String value) {
            this.value = value;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** How long picture and SMS codes stay valid, in milliseconds. */
    public long codeLifetime = 5 * 60 * 1000;

    private JsonObject state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> accountPaths = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, Code> picCodes = new HashMap<>();
    final Map<String, Code> smsCodes = new HashMap<>();
    final Map<String, List<Code>> smsOutbox = new HashMap<>();
    /** Files served as they are (downloads, pictures) by path. */
    final Map<String, byte[]> files = new HashMap<>();
    private int lastId = 1000;
    private HttpServer http;

    public PlatformServer() {
        reset();
        // each area registers its paths here, one line each
        new AccountPaths(this);
        new PedestrianPaths(this);
        new VisitorPaths(this);
        new HomePaths(this);
        new ChargingPaths(this);
        new CarPaths(this);
        new MinePaths(this);
    }

    /** Back to the seed state of platform.json: no tokens, no codes. */
    public synchronized void reset() {
        state = JsonParser.parseReader(new InputStreamReader(
                PlatformServer.class.getResourceAsStream("/platform.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        picCodes.clear();
        smsCodes.clear();
        smsOutbox.clear();
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8400);
        System.out.println("Platform stand-in listening on " + server.url() + " (Ctrl-C stops it)");
    }

    /** Starts serving on 127.0.0.1 at the port; 0 picks a free one. */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's stp.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Registers paths answered for anyone. */
    public void paths(Handler handler, String... paths) {
        for (String path : paths) {
            handlers.put(path, handler);
        }
    }

    /** Registers paths that need a known token: others get the "token404" answer. */
    public void accountPaths(Handler handler, String... paths) {
        paths(handler, paths);
        for (String path : paths) {
            accountPaths.add(path);
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        int status = 200;
        String body;
        try {
            Request request = new Request(exchange);
            Handler handler = handlers.get(request.path);
            request.account = account(request.token());
            if (files.containsKey(request.path)) {
                body = null;
            } else if (handler == null) {
                status = 404;
                body = GSON.toJson(fail("404 " + request.path));
            } else if (request.account == null && accountPaths.contains(request.path)) {
                body = GSON.toJson(token404());
            } else {
                body = GSON.toJson(handler.answer(request));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(fail(e.toString()));
        }
        byte[] bytes = body == null ? files.get(exchange.getRequestURI().getPath()) : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "application/octet-stream" : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- tokens and accounts

    /** Issues a new token for the account (what a login answers). */
    public synchronized String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(account, "id"));
        return token;
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** The account a token belongs to, or null. */
    public synchronized JsonObject account(String token) {
        return token == null || !tokens.containsKey(token) ? null : find("accounts", "id", tokens.get(token));
    }

    // ---- codes that tests read

    /** The picture code currently shown for the uuid, or null. */
    public synchronized String picCode(String uuid) {
        Code code = picCodes.get(uuid);
        return code == null ? null : code.value;
    }

    /** The SMS codes sent to the phone, oldest first. */
    public synchronized List<String> sms(String phone) {
        List<String> codes = new ArrayList<>();
        if (smsOutbox.containsKey(phone)) {
            for (Code code : smsOutbox.get(phone)) {
                codes.add(code.value);
            }
        }
        return codes;
    }

    synchronized void sendSms(String phone, String code) {
        if (!smsOutbox.containsKey(phone)) {
            smsOutbox.put(phone, new ArrayList<Code>());
        }
        smsOutbox.get(phone).add(new Code(code));
        smsCodes.put(phone, new Code(code));
        System.out.println("SMS to " + phone + ": 您的验证码为" + code + "，5分钟内有效。");
    }

    boolean expired(Code code) {
        return System.currentTimeMillis() - code.time > codeLifetime;
    }

    // ---- state

    /** The whole state, as loaded from platform.json and changed by the requests. */
    public JsonObject state() {
        return state;
    }

    /** A top-level list of the state; an absent one is created empty. */
    public JsonArray list(String section) {
        if (!state.has(section)) {
            state.add(section, new JsonArray());
        }
        return state.getAsJsonArray(section);
    }

    /** The first item of the list whose field has the value, or null. */
    public JsonObject find(String section, String field, String value) {
        for (JsonElement item : list(section)) {
            if (text(item.getAsJsonObject(), field).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of the list whose field has the value. */
    public JsonArray filter(String section, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : list(section)) {
            if (text(item.getAsJsonObject(), field).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** A new id, unique in this server: the prefix and a number. */
    public synchronized String newId(String prefix) {
        return prefix + (++lastId);
    }

    /** The field as text; "" when absent or null. */
    public static String text(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---- envelopes

    /** Platform paths: {success, errors, message, data}. */
    public static JsonObject ok(JsonElement data, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("errors", null);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    public static JsonObject ok(JsonElement data) {
        return ok(data, "操作成功");
    }

    public static JsonObject fail(String errors) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errors", errors);
        answer.addProperty("message", errors);
        answer.add("data", null);
        return answer;
    }

    /** Charging paths: {code:"1", message, data}. */
    public static JsonObject chargeOk(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("message", "成功");
        answer.add("data", data);
        return answer;
    }

    public static JsonObject chargeFail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("message", message);
        answer.add("data", null);
        return answer;
    }

    /** Charging paths of the anCh form: {anCh:{code, message, object, page:{list}}}; list may be null. */
    public static JsonObject anCh(String code, String message, JsonElement object, JsonArray list) {
        JsonObject anCh = new JsonObject();
        anCh.addProperty("code", code);
        anCh.addProperty("message", message);
        anCh.add("object", object);
        if (list != null) {
            JsonObject page = new JsonObject();
            page.addProperty("total", list.size());
            page.add("list", list);
            anCh.add("page", page);
        }
        JsonObject answer = new JsonObject();
        answer.add("anCh", anCh);
        return answer;
    }

    /** The answer to an unknown or missing token; the app's filters look for "token404". */
    public static JsonObject token404() {
        JsonObject answer = fail("token404");
        answer.addProperty("code", "token404");
        return answer;
    }
}
