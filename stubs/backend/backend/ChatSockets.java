package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain stand-in for the chat and RAS sockets of the organisation's backend ({@code chatServlet.do} and
 * {@code ras/chatServlet.do}, which can't be had here); Java-WebSocket does the framing, {@link Backend} pipes the
 * upgrades of its port here.
 * <ul>
 * <li>A connection whose cookies carry no live session (one login.do made) is closed; others get the first frame,
 * {@code {"socketId":n}} (no messageType); the user's older sockets on the same path then get a {@code sysInform}
 * naming their own socketId (signed in on another device).</li>
 * <li>Each frame is kept as a request of endpoint {@code chatServlet} or {@code ras/chatServlet}, with its
 * {@code messageType}, {@code type} and the frame as {@code json}.</li>
 * <li>A {@code message} frame comes back to its sender as the server sends it on, with a send date and a
 * conversation id; a query, update, add or delete is answered by a {@code result} of the same type and id, whose
 * payload is {@code data/socket/<type>.json} ({@code data/socket/ras/<type>.json} for RAS), or an empty list; a
 * data file holding an object gives the result's own fields instead; groupMessage answers the group's messages in
 * the asked range of conversation ids; revokeText answers the revoked message's conversation id (the one its from
 * names) as the payload's referCid.</li>
 * </ul>
 */
class ChatSockets extends WebSocketServer {

    private static final Path DATA = Path.of("stubs/backend/data/socket");

    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicInteger socketIds = new AtomicInteger();
    private final AtomicInteger conversationIds = new AtomicInteger(1000);
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final Map<WebSocket, Integer> socketIdOf = new ConcurrentHashMap<>();

    private ChatSockets(Backend backend) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0),
                List.of(new Draft_6455(List.of(), List.<IProtocol>of(new Protocol("direk-protocol"), new Protocol("")))));
        this.backend = backend;
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts on a free loopback port and returns once it listens. */
    static ChatSockets start(Backend backend) throws IOException {
        ChatSockets sockets = new ChatSockets(backend);
        sockets.start();
        try {
            sockets.started.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return sockets;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!backend.hasSession(List.of(handshake.getFieldValue("Cookie")))) {
            conn.close(1008, "SESSION_TIMEOUT");
            return;
        }
        JsonObject first = new JsonObject();
        first.addProperty("socketId", socketIds.incrementAndGet());
        // The account signs in on another device: each of its older sockets on this path hears so, by its socketId.
        String user = conn.getResourceDescriptor().split("\\?")[0] + " " + handshake.getFieldValue("direk-protocol");
        users.forEach((other, otherUser) -> {
            if (otherUser.equals(user)) {
                JsonObject from = new JsonObject();
                from.addProperty("socketId", socketIdOf.get(other));
                JsonObject inform = new JsonObject();
                inform.addProperty("messageType", "sysInform");
                inform.add("from", from);
                other.send(inform.toString());
            }
        });
        users.put(conn, user);
        socketIdOf.put(conn, first.get("socketId").getAsInt());
        conn.send(first.toString());
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String path = conn.getResourceDescriptor().substring(1).split("\\?")[0];
        Backend.Request request = new Backend.Request(path.substring(0, path.length() - 3));
        try {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            String messageType = string(frame, "messageType");
            String type = string(frame, "type");
            request.params.put("messageType", List.of(messageType));
            request.params.put("type", List.of(type));
            request.params.put("json", List.of(text));
            backend.record(request);
            if (messageType.equals("message")) {
                conn.send(echo(frame).toString());
            } else if (List.of("query", "update", "add", "delete").contains(messageType)) {
                conn.send(result(frame, path.startsWith("ras/") ? DATA.resolve("ras") : DATA, type).toString());
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The message as the server sends it on: dated, and numbered by the sender's conversation id. */
    private JsonObject echo(JsonObject frame) {
        JsonObject message = frame.deepCopy();
        message.addProperty("sendDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject from = message.has("from") ? message.getAsJsonObject("from") : new JsonObject();
        from.addProperty("conversationId", conversationIds.incrementAndGet());
        message.add("from", from);
        return message;
    }

    /** A result of the request's type and id, about its sender, members and group, with the type's data. */
    private static JsonObject result(JsonObject frame, Path dataDir, String type) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("messageType", "result");
        result.addProperty("type", type);
        for (String name : List.of("id", "from", "to", "groupId")) {
            if (frame.has(name)) {
                result.add(name, frame.get(name));
            }
        }
        Path data = dataDir.resolve(type + ".json");
        JsonElement answer = Files.exists(data) ? JsonParser.parseString(Files.readString(data)) : new JsonArray();
        if (type.equals("revokeText")) {
            JsonObject revoked = new JsonObject();
            revoked.add("referCid", frame.getAsJsonObject("from").get("conversationId"));
            result.add("payload", revoked);
        } else if (answer.isJsonObject()) {
            // The fields of the result itself (groupMember's members come in "to", without a payload).
            answer.getAsJsonObject().entrySet().forEach(field -> result.add(field.getKey(), field.getValue()));
        } else {
            result.add("payload", type.equals("groupMessage") ? messagesOf(frame, answer.getAsJsonArray()) : answer);
        }
        return result;
    }

    /** The group's messages whose conversation id is from.fromCid or later, or from.toCid or earlier. */
    private static JsonArray messagesOf(JsonObject frame, JsonArray messages) {
        JsonObject from = frame.has("from") ? frame.getAsJsonObject("from") : new JsonObject();
        JsonArray found = new JsonArray();
        for (JsonElement message : messages) {
            JsonObject m = message.getAsJsonObject();
            int cid = m.getAsJsonObject("from").get("conversationId").getAsInt();
            if (string(m, "groupId").equals(string(frame, "groupId"))
                    && (!from.has("fromCid") || cid >= from.get("fromCid").getAsInt())
                    && (!from.has("toCid") || cid <= from.get("toCid").getAsInt())) {
                found.add(m);
            }
        }
        return found;
    }

    private static String string(JsonObject frame, String name) {
        JsonElement value = frame.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
        socketIdOf.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        e.printStackTrace();
    }
}
