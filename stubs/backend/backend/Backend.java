package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain stand-in for the organisation's backend, which can't be had here (a whole server: mail, chat, drive,
 * forms...). It is not a rebuild: it lets the app's code run against 127.0.0.1.
 * <ul>
 * <li>{@code <name>.do} answers {@code data/<name>/<value>.json} as {@code application/json} when the value of one of
 * its parameters names such a file (characters other than ASCII letters, digits, {@code .}, {@code -} and {@code _}
 * turned into {@code _}), and {@code data/<name>.json} otherwise; an action without a data file answers
 * {@code {"success":true}}. Other paths (file downloads), and a {@code .do} that has one, answer
 * {@code data/files/<last path segment>} as {@code application/octet-stream}.</li>
 * <li>{@code login.do} checks {@code muid}/{@code mpassword} against {@code data/users.json} and sets
 * {@code JSESSIONID}, as does the RAS re-login {@code ras/login.do} (password as SHA-256 hex); other endpoints, but
 * those in {@code data/public.json}, answer {@code {"success":false,"msg":"SESSION_TIMEOUT"}} without a known
 * session cookie ({@code RAS_SESSION_TIMEOUT} under {@code ras/}).</li>
 * <li>Form bodies (values may repeat and are sent as they are, not URL-encoded) and multipart bodies are parsed;
 * every request is kept in {@link #requests()} and appended to target/backend-requests.log.</li>
 * <li>The chat and RAS sockets ({@code chatServlet.do}, {@code ras/chatServlet.do}) are {@link ChatSockets}. The JDK
 * server can't hand a connection over to a WebSocket server, so the port is a small front that reads the request
 * head of each connection and pipes its bytes to the HTTP server or, for a WebSocket upgrade, to the socket server;
 * both listen on their own free loopback ports.</li>
 * </ul>
 */
public class Backend {

    /** One request as the stand-in saw it. */
    public static class Request {
        public final String endpoint;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        /** Each file part's bytes by its file name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The App-Locale header: the app's language. */
        public String locale;

        Request(String endpoint) {
            this.endpoint = endpoint;
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        @Override
        public String toString() {
            return endpoint + " " + params + (files.isEmpty() ? "" : " files=" + files.keySet());
        }
    }

    private static final Path DATA = Path.of("stubs/backend/data");
    private static final Path LOG = Path.of("target/backend-requests.log");

    private final ServerSocket front;
    private final ExecutorService pipes = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-pipe");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer server;
    private final ChatSockets sockets;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Starts on 127.0.0.1 at the given port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        sockets = ChatSockets.start(this);
        pipes.execute(this::accept);
    }

    public void stop() {
        try {
            front.close();
            sockets.stop();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            server.stop(0);
            pipes.shutdownNow();
        }
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pipes.execute(() -> pipe(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Sends a WebSocket upgrade to the socket server and anything else to the HTTP server, bytes as they come. */
    private void pipe(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            in.mark(65536);
            StringBuilder head = new StringBuilder();
            for (int b; head.indexOf("\r\n\r\n") < 0 && head.length() < 65536 && (b = in.read()) >= 0; ) {
                head.append((char) b);
            }
            in.reset();
            boolean upgrade = Pattern.compile("^Upgrade:\\s*websocket", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE)
                    .matcher(head).find();
            int port = upgrade ? sockets.getPort() : server.getAddress().getPort();
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), port)) {
                pipes.execute(() -> {
                    try {
                        in.transferTo(upstream.getOutputStream());
                        upstream.shutdownOutput();
                    } catch (IOException e) {
                        // either side closed
                    }
                });
                upstream.getInputStream().transferTo(client.getOutputStream());
            }
        } catch (IOException e) {
            // either side closed
        }
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests made to one endpoint (its name without ".do"). */
    public List<Request> requests(String endpoint) {
        return requests().stream().filter(r -> r.endpoint.equals(endpoint)).toList();
    }

    /** From now on answers the endpoint with this JSON instead of its data file, as the server does in some state. */
    public void reply(String endpoint, String json) {
        replies.put(endpoint, json);
    }

    /** Forgets every session, as the server does when they expire. */
    public void forgetSessions() {
        sessions.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // One request a connection, so the front reads the head of each (a client may send an upgrade on any).
        exchange.getResponseHeaders().set("Connection", "close");
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            boolean action = path.endsWith(".do");
            Request request = new Request(action ? path.substring(0, path.length() - 3) : path);
            parseQuery(exchange.getRequestURI().getRawQuery(), request);
            parseBody(exchange, request);
            request.locale = exchange.getRequestHeaders().getFirst("App-Locale");
            record(request);

            Path file = DATA.resolve("files").resolve(Path.of(path).getFileName().toString());
            if (!action) {
                send(exchange, "application/octet-stream", Files.exists(file) ? Files.readAllBytes(file) : new byte[0]);
            } else if (request.endpoint.equals("login") || request.endpoint.equals("ras/login")) {
                login(exchange, request);
            } else if (!isPublic(request.endpoint) && !hasSession(exchange.getRequestHeaders().get("Cookie"))) {
                // The RAS server names its own timeout, which the app answers with the RAS re-login.
                sendJson(exchange, "{\"success\":false,\"msg\":\"" + (path.startsWith("ras/") ? "RAS_" : "")
                        + "SESSION_TIMEOUT\"}");
            } else if (!replies.containsKey(request.endpoint) && Files.exists(file)) {
                send(exchange, "application/octet-stream", Files.readAllBytes(file));
            } else {
                Path data = request.params.values().stream().flatMap(List::stream)
                        .map(value -> DATA.resolve(request.endpoint)
                                .resolve(value.replaceAll("[^A-Za-z0-9._-]", "_") + ".json"))
                        .filter(Files::isRegularFile).findFirst().orElse(DATA.resolve(request.endpoint + ".json"));
                String reply = replies.get(request.endpoint);
                sendJson(exchange, reply != null ? reply
                        : Files.exists(data) ? Files.readString(data) : "{\"success\":true}");
            }
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            byte[] body = trace.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private void login(HttpExchange exchange, Request request) throws IOException {
        String userId = request.param("muid");
        for (JsonElement element : readJson("users.json").getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject();
            String password = user.get("password").getAsString();
            if (user.get("muid").getAsString().equalsIgnoreCase(userId) && (request.endpoint.equals("login")
                    ? password.equals(decrypt(request.param("mpassword"), userId.toLowerCase()))
                    : sha256Hex(password).equals(request.param("mpassword")))) {
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                JsonObject reply = user.getAsJsonObject("login").deepCopy();
                reply.addProperty("success", true);
                reply.addProperty("sessionId", session);
                sendJson(exchange, reply.toString());
                return;
            }
        }
        sendJson(exchange, "{\"success\":false,\"returnMsg\":\"密碼錯誤 (wrong user id or password)\"}");
    }

    /** The RAS re-login sends the password as SHA-256, in lower-case hex. */
    private static String sha256Hex(String text) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The app sends the password AES-encrypted under the first 16 bytes of SHA-256(key), as URL-safe Base64. */
    private static String decrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"));
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private boolean isPublic(String endpoint) throws IOException {
        for (JsonElement name : readJson("public.json").getAsJsonArray()) {
            if (name.getAsString().equals(endpoint)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps a request in the list and the log. */
    synchronized void record(Request request) throws IOException {
        requests.add(request);
        Files.createDirectories(LOG.getParent());
        Files.writeString(LOG, request + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** Whether one of the Cookie header values carries a live JSESSIONID. */
    boolean hasSession(List<String> cookieHeaders) {
        for (String header : cookieHeaders == null ? List.<String>of() : cookieHeaders) {
            for (String cookie : header.split(";\\s*")) {
                if (cookie.startsWith("JSESSIONID=") && sessions.contains(cookie.substring(11))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(Files.readString(DATA.resolve(name)));
    }

    private static void parseQuery(String query, Request request) {
        if (query != null) {
            parseForm(query, request);
        }
    }

    /** name=value pairs joined by '&', taken as they are: the app doesn't URL-encode its values. */
    private static void parseForm(String body, Request request) {
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int at = pair.indexOf('=');
                String name = at < 0 ? pair : pair.substring(0, at);
                request.add(name, at < 0 ? "" : pair.substring(at + 1));
            }
        }
    }

    private static void parseBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
    }

    /** Parts are separated by the boundary line; a part with a filename is a file, recorded by name with its bytes. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("\r\n" + Pattern.quote(boundary) + "|^" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                request.files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                request.add(name, fileName);
            } else if (name != null) {
                request.add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
