// Stand-in for the AWS IoT MQTT broker (part of the cloud stand-in): a minimal MQTT 3.1.1 broker
// over TLS with client certificates (CONNECT, PUBLISH QoS 0/1, SUBSCRIBE, UNSUBSCRIBE, PING,
// DISCONNECT; + and # filters). Every message a client publishes is also handed to the cloud.
package standin.cloud;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * Accepts loopback TLS connections that must present a client certificate, giving each one its own
 * thread whose Client decodes MQTT packets and passes them to handle. Clients are kept by client
 * id, and a CONNECT reusing an id closes the older connection. Each incoming PUBLISH goes through
 * publish to clients with a matching filter, then to onPublish.
 */
final class MqttBroker {
    private final SSLServerSocket server;
    private final BiConsumer<String, byte[]> onPublish;
    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    MqttBroker(Certs certs, int port, BiConsumer<String, byte[]> onPublish) throws Exception {
        this.onPublish = onPublish;
        server = (SSLServerSocket) certs.serverContext().getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server.setNeedClientAuth(true);
        Thread accept = new Thread(this::accept, "standin-mqtt");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    /** Sends a message to every client subscribed to a matching filter. */
    void publish(String topic, byte[] payload) {
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[2 + name.length + payload.length];
        body[0] = (byte) (name.length >> 8);
        body[1] = (byte) name.length;
        System.arraycopy(name, 0, body, 2, name.length);
        System.arraycopy(payload, 0, body, 2 + name.length, payload.length);
        for (Client client : clients.values()) {
            // Messages always go out as QoS 0 with no retain flag, and a retained PUBLISH is never
            // stored for later subscribers, unlike MQTT 3.1.1.
            if (client.filters.stream().anyMatch(f -> matches(f, topic))) client.send(0x30, body);
        }
    }

    /** Topics some client subscribed to (filters as given). */
    Set<String> subscriptions() {
        Set<String> all = ConcurrentHashMap.newKeySet();
        clients.values().forEach(c -> all.addAll(c.filters));
        return all;
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        clients.values().forEach(Client::close);
    }

    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1), t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) return false;
        }
        return f.length == t.length;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> new Client((SSLSocket) socket).run(), "standin-mqtt-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    private final class Client {
        final SSLSocket socket;
        final Set<String> filters = ConcurrentHashMap.newKeySet();
        String id = "";
        OutputStream out;

        Client(SSLSocket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                while (true) {
                    int header = in.read();
                    if (header < 0) return;
                    int length = 0;
                    for (int shift = 0; ; shift += 7) {
                        int b = in.readUnsignedByte();
                        length |= (b & 0x7F) << shift;
                        if ((b & 0x80) == 0) break;
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    if (!handle(header, body)) return;
                }
            } catch (IOException ignored) {
            } finally {
                clients.remove(id, this);
            }
        }

        private boolean handle(int header, byte[] body) {
            switch (header >> 4) {
                case 1: // CONNECT: protocol name, level, flags, keep alive, client id
                    int at = 2 + len(body, 0) + 4;
                    id = str(body, at);
                    Client old = clients.put(id, this);
                    if (old != null && old != this) old.close();
                    // CONNACK here always accepts, with return code 0, and checks no protocol
                    // level or credentials; keep-alive is never enforced either, unlike MQTT 3.1.1
                    // brokers, which may refuse a CONNECT and drop idle clients.
                    send(0x20, new byte[]{0, 0});
                    return true;
                case 3: // PUBLISH
                    int qos = (header >> 1) & 3;
                    String topic = str(body, 0);
                    int start = 2 + len(body, 0);
                    if (qos > 0) {
                        send(0x40, new byte[]{body[start], body[start + 1]});
                        start += 2;
                    }
                    byte[] payload = java.util.Arrays.copyOfRange(body, start, body.length);
                    publish(topic, payload);
                    onPublish.accept(topic, payload);
                    return true;
                case 8: // SUBSCRIBE: packet id, then (filter, qos) pairs; granted QoS 0
                case 10: { // UNSUBSCRIBE: packet id, then filters
                    boolean subscribe = header >> 4 == 8;
                    java.io.ByteArrayOutputStream ack = new java.io.ByteArrayOutputStream();
                    ack.write(body, 0, 2);
                    for (int i = 2; i < body.length; ) {
                        String filter = str(body, i);
                        i += 2 + len(body, i);
                        if (subscribe) {
                            filters.add(filter);
                            // Each filter gets QoS 0 whatever QoS was requested, where a full
                            // broker grants the requested level up to what it supports.
                            ack.write(0);
                            i++;
                        } else {
                            filters.remove(filter);
                        }
                    }
                    send(subscribe ? 0x90 : 0xB0, ack.toByteArray());
                    return true;
                }
                case 12: // PINGREQ
                    send(0xD0, new byte[0]);
                    return true;
                case 14: // DISCONNECT
                    return false;
                default: // PUBACK and others need no answer
                    return true;
            }
        }

        synchronized void send(int header, byte[] body) {
            try {
                OutputStream o = out;
                if (o == null) return;
                o.write(header);
                int length = body.length;
                do {
                    int b = length & 0x7F;
                    length >>= 7;
                    o.write(length > 0 ? b | 0x80 : b);
                } while (length > 0);
                o.write(body);
                o.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static int len(byte[] b, int at) {
        return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
    }

    private static String str(byte[] b, int at) {
        return new String(b, at + 2, len(b, at), StandardCharsets.UTF_8);
    }
}
