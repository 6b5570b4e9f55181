package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BiConsumer;

/** The rooms' websocket (RFC 6455 text frames) on a loopback port of its own: members join a room and get what is relayed to it. */
final class RoomSocket {
    /** One open connection: the room and user it joined. */
    static final class Member {
        final Socket socket;
        String roomId;
        JsonObject user;

        Member(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(JsonObject message) {
            try {
                byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(0x81);
                if (data.length < 126) {
                    out.write(data.length);
                } else {
                    out.write(126);
                    out.write(data.length >> 8);
                    out.write(data.length & 0xff);
                }
                out.write(data);
                out.flush();
            } catch (IOException closed) {
                // the member is gone; its reader thread removes it
            }
        }
    }

    final List<Member> members = new ArrayList<>();
    private final ServerSocket server;

    RoomSocket(BiConsumer<Member, JsonObject> onMessage, java.util.function.Consumer<Member> onClose) throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread reader = new Thread(() -> serve(new Member(socket), onMessage, onClose));
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/";
    }

    synchronized List<Member> in(String roomId) {
        List<Member> found = new ArrayList<>();
        for (Member m : members) {
            if (roomId != null && roomId.equals(m.roomId)) {
                found.add(m);
            }
        }
        return found;
    }

    void broadcast(String roomId, JsonObject message) {
        for (Member m : in(roomId)) {
            m.send(message);
        }
    }

    void toUser(String userId, JsonObject message) {
        List<Member> all;
        synchronized (this) {
            all = new ArrayList<>(members);
        }
        for (Member m : all) {
            if (m.user != null && State.same(m.user, "id", userId)) {
                m.send(message);
            }
        }
    }

    private void serve(Member member, BiConsumer<Member, JsonObject> onMessage, java.util.function.Consumer<Member> onClose) {
        try {
            DataInputStream in = new DataInputStream(member.socket.getInputStream());
            String key = null;
            // A request without a Sec-WebSocket-Key header still gets the 101 answer, and neither
            // the Upgrade nor the Sec-WebSocket-Version header is checked, whereas RFC 6455 has
            // the server refuse such a handshake with an HTTP error.
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(18).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            member.socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            synchronized (this) {
                members.add(member);
            }
            while (true) {
                // The FIN bit is not read, and only text frames reach onMessage. A fragmented
                // message is therefore not reassembled, and a ping gets no pong, which RFC 6455
                // requires.
                int opcode = in.readUnsignedByte() & 0x0f;
                int len = in.readUnsignedByte() & 0x7f;
                long length = len == 126 ? in.readUnsignedShort() : len == 127 ? in.readLong() : len;
                byte[] mask = new byte[4];
                in.readFully(mask);
                byte[] data = new byte[(int) length];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                // A close frame ends the loop without a close frame sent back, which RFC 6455 asks
                // for; the socket is just closed below.
                if (opcode == 8) {
                    break;
                }
                if (opcode == 1) {
                    onMessage.accept(member, new JsonParser().parse(new String(data, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            // closed or not a websocket
        }
        synchronized (this) {
            members.remove(member);
        }
        onClose.accept(member);
        try {
            member.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
