// Stand-in for the app's backend servers (app, auth, shop, forum, ai, vocab and stream .example), which can't be had here.
// A small HTTP server on loopback (the JDK's com.sun.net.httpserver) with only the endpoints that the app calls.
// Content comes from the readable seed files in stubs/standin/ (seed.json and one per area); what the app sends (accounts, logins, tokens, posts, ...)
// is kept in memory, so a later read shows it. Every answer uses the app's envelope {code, message, data}: 1 success, 99 not logged in.
// start() sets the system property kaoyan.server, which NetWorkUrl reads to point every host at this server under /<host>/,
// and kaoyan.chat, which RoomManger reads for the chat room's socket address.
package com.privetix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One endpoint: answers a request with the envelope to send. */
    interface Route {
        JsonObject handle(Request request) throws Exception;
    }

    /** What the app sent: method, path (host segment removed), query and form fields, headers. */
    static final class Request {
        String method;
        String host;
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        /** Contents of the file parts of a multipart body, by part name. */
        final Map<String, String> files = new HashMap<>();
        /** The bytes of the file parts of a multipart body, by part name. */
        final Map<String, byte[]> fileBytes = new HashMap<>();
        /** The body as text (a JSON body is read from here). */
        String body = "";

        String param(String name) {
            return params.get(name);
        }

        /** The parameter without its outer white space, or "" when it is not sent. */
        String text(String name) {
            return params.get(name) == null ? "" : params.get(name).trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private static StandInServer running;

    /** While false, every request is refused with HTTP 503, as when the phone can't reach the servers. */
    public static volatile boolean reachable = true;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final JsonObject seed;
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    private StandInServer(File seedDir, int port) throws IOException {
        // Every JSON file of the seed folder adds its sections (seed.json, then one file per area of the app).
        seed = new JsonObject();
        File[] files = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File f : files) {
            JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(section -> seed.add(section.getKey(), section.getValue()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        Endpoints.register(this);
        server.start();
    }

    /** Starts the server once per JVM (port from the property standin.port, else a free one) and points the app at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            File seedDir = new File(System.getProperty("standin.seed", "stubs/standin"));
            running = new StandInServer(seedDir, Integer.getInteger("standin.port", 0));
            System.setProperty("kaoyan.server", running.url());
            // The chat room's socket goes to the chat stand-in on this machine, never to the given address.
            System.setProperty("kaoyan.chat", ChatStandIn.start());
            System.out.println("[stand-in server] listening on " + running.url());
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return envelope(1, "success", data);
    }

    static JsonObject fail(int code, String message) {
        return envelope(code, message, null);
    }

    /** A copy of one seed section, so that changes made for one answer don't touch the seed. */
    JsonElement seed(String name) {
        JsonElement e = seed.get(name);
        return e == null ? new JsonArray() : e.deepCopy();
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!reachable) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        // Leading-slash paths in the app's services drop the /<host>/ prefix; both forms reach the same route.
        String[] parts = path.replaceFirst("^/+", "").split("/", 2);
        if (parts[0].contains(".")) {
            request.host = parts[0];
            path = parts.length > 1 ? parts[1].replaceFirst("^/+", "") : "";
        } else {
            path = path.replaceFirst("^/+", "");
        }
        request.path = path.trim();
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        request.body = new String(body, StandardCharsets.UTF_8);
        String type = request.headers.getOrDefault("content-type", "");
        if (type.contains("form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(body, type, request);
        }
        JsonObject answer;
        Route route = routes.get(request.path);
        if (route == null) {
            // A route under "<first segment>/*" serves every path below that segment (e.g. stored files).
            route = routes.get(request.path.replaceFirst("/.*", "") + "/*");
        }
        try {
            answer = route == null ? null : route.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(0, "服务器错误: " + e.getMessage());
        }
        byte[] out;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        if (answer != null && answer.has("bytes")) {
            // A stored file, sent as its bytes.
            out = java.util.Base64.getDecoder().decode(answer.get("bytes").getAsString());
            contentType = "application/octet-stream";
        } else if (answer == null) {
            status = 404;
            out = "{\"errMsg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8);
            System.out.println("[stand-in server] no route for " + request.method + " " + request.host + "/" + request.path);
        } else if (answer.has("html")) {
            out = answer.get("html").getAsString().getBytes(StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else {
            out = gson.toJson(answer.has("raw") ? answer.get("raw") : answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** An answer that is a file: its bytes are sent as they are. */
    static JsonObject bytes(byte[] content) {
        JsonObject o = new JsonObject();
        o.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(content));
        return o;
    }

    /** An answer that is sent as it is, without the envelope (a few endpoints return a bare bean or list). */
    static JsonObject raw(JsonElement body) {
        JsonObject o = new JsonObject();
        o.add("raw", body);
        return o;
    }

    /** A web page, sent as text/html. */
    static JsonObject html(String page) {
        JsonObject o = new JsonObject();
        o.addProperty("html", page);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            k = URLDecoder.decode(k, StandardCharsets.UTF_8);
            v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            if (k.endsWith("[]") && into.containsKey(k)) {
                // A list field (name[]) keeps every value, one a line.
                v = into.get(k) + "\n" + v;
            }
            into.put(k, v);
        }
    }

    /** Text fields of a multipart body; a file part is kept as its file name, and its content in files. */
    private static void parseMultipart(byte[] body, String type, Request into) {
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] raw = part.substring(headEnd + 4).replaceFirst("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
            String content = new String(raw, StandardCharsets.UTF_8);
            if (file.find()) {
                into.params.put(name.group(1), file.group(1));
                into.files.put(name.group(1), content);
                into.fileBytes.put(name.group(1), raw);
            } else {
                into.params.put(name.group(1), content);
            }
        }
    }

    /** Pages a list: page 1 is the first pageSize items. */
    static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
