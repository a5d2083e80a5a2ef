// Stand-in for a 360 pairing device (Wi-Fi AP / LAN), run on this machine: its socket on port 65360
// speaks the SDK's frames (4-byte header: type, state/flag, 16-bit length or value; type 0 JSON).
// It answers "info", takes the Wi-Fi config ("ap") or the LAN code ("lan") and then reports to the
// pairing cloud that it joined with that bind code, sends its log ("log"), and takes firmware
// ("ota", then a head frame, blocks, and its install state). With a LAN scan group it also answers
// the LAN probe. Near a home router (setHomeWifi) it joins only with the router's password. The
// device itself (radio, firmware) is not rebuilt.
package standin.fastconnect;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FcDeviceStandIn {
    private final String sn;
    private final String pk;
    private final String cloudUrl;
    private final ServerSocket server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;
    private volatile JsonObject lastConfig;
    private String log = "device log line 1\ndevice log line 2\n";
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private long firmwareSize;
    private MulticastSocket lanProbe;
    private volatile String[] homeWifi;

    /**
     * @param cloudUrl base address of the pairing cloud the device reports to, e.g.
     *                 http://127.0.0.1:8093
     */
    public FcDeviceStandIn(String sn, String pk, String cloudUrl, int port) throws IOException {
        this.sn = sn;
        this.pk = pk;
        this.cloudUrl = cloudUrl;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::acceptLoop, "fc-device-" + sn);
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** JSON requests and frame kinds the device got, in order. */
    public List<String> getReceived() {
        return received;
    }

    /** The last Wi-Fi / LAN config sent to the device. */
    public JsonObject getLastConfig() {
        return lastConfig;
    }

    /** The home router near the device: it joins (and reports online) only with the router's password. */
    public void setHomeWifi(String ssid, String psk) {
        homeWifi = new String[]{ssid, psk};
    }

    public void setLog(String log) {
        this.log = log;
    }

    public byte[] getFirmware() {
        return firmware.toByteArray();
    }

    /** Answers LAN probes for its product on group:sendPort with its socket port. */
    public void answerLanProbes(String group, int sendPort) throws IOException {
        lanProbe = new MulticastSocket(sendPort);
        lanProbe.joinGroup(InetAddress.getByName(group));
        lanProbe.setSoTimeout(500);
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (running) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    lanProbe.receive(packet);
                    JsonObject probe = JsonParser.parseString(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                    if ("probe".equals(string(probe, "event")) && pk.equals(string(probe, "pk"))) {
                        JsonObject reply = new JsonObject();
                        reply.addProperty("pk", pk);
                        reply.addProperty("sn", sn);
                        reply.addProperty("port", getPort());
                        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                        lanProbe.send(new DatagramPacket(bytes, bytes.length, packet.getAddress(), packet.getPort()));
                    }
                } catch (SocketTimeoutException ignored) {
                } catch (IOException | RuntimeException e) {
                    if (!running) {
                        return;
                    }
                }
            }
        }, "fc-device-lan");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        if (lanProbe != null) {
            lanProbe.close();
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                Thread client = new Thread(() -> serve(socket), "fc-device-client");
                client.setDaemon(true);
                client.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            // a resent block (same index, no reply seen in time) is acknowledged again, not stored twice
            int lastBlock = 0;
            while (running) {
                byte[] head = new byte[4];
                in.readFully(head);
                int length = ((head[2] & 0xff) << 8) | (head[3] & 0xff);
                byte[] payload = new byte[length];
                in.readFully(payload);
                if (head[0] == 0) {
                    onJson(JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject(), out);
                } else if (head[0] == 1) {
                    received.add("ota-head");
                    JsonObject facts = JsonParser.parseString(new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8)).getAsJsonObject();
                    firmware.reset();
                    lastBlock = 0;
                    firmwareSize = facts.get("size").getAsLong();
                    writeFrame(out, (byte) 1, (byte) 0, 0, null);
                } else if (head[0] == 2) {
                    int index = ((payload[0] & 0xff) << 8) | (payload[1] & 0xff);
                    if (index != lastBlock) {
                        firmware.write(payload, 2, payload.length - 2);
                        lastBlock = index;
                    }
                    writeFrame(out, (byte) 2, (byte) 0, index, null);
                    if (head[1] == 1) {
                        received.add("ota-end");
                        writeFrame(out, (byte) 3, (byte) (firmware.size() == firmwareSize ? 0 : 1), 0, null);
                    }
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private void onJson(JsonObject request, OutputStream out) throws IOException {
        String event = string(request, "event");
        received.add(event);
        JsonObject data = new JsonObject();
        data.addProperty("event", event);
        switch (String.valueOf(event)) {
            case "info":
                data.addProperty("sn", sn);
                data.addProperty("pk", pk);
                data.addProperty("version", "1.0.0");
                data.addProperty("ble_len", 20);
                reply(out, 0, data);
                break;
            case "ap":
            case "lan":
                lastConfig = request.getAsJsonObject("data");
                reply(out, 0, data);
                String code = lastConfig == null ? null : string(lastConfig, "code");
                String[] home = homeWifi;
                if (home == null || lastConfig != null && home[0].equals(string(lastConfig, "wifi_ssid")) && home[1].equals(string(lastConfig, "wifi_psk"))) {
                    new Thread(() -> reportOnline(code)).start();
                }
                break;
            case "log":
                byte[] bytes = log.getBytes(StandardCharsets.UTF_8);
                int parts = Math.max(1, (bytes.length + 31) / 32);
                for (int i = 0; i < parts; i++) {
                    JsonObject part = new JsonObject();
                    part.addProperty("event", "log");
                    part.addProperty("index", i + 1);
                    part.addProperty("total", parts);
                    part.addProperty("last", i == parts - 1 ? 1 : 0);
                    int from = i * 32;
                    int to = Math.min(bytes.length, from + 32);
                    part.addProperty("content", Base64.encodeToString(java.util.Arrays.copyOfRange(bytes, from, to), Base64.NO_WRAP));
                    reply(out, 0, part);
                }
                break;
            case "ota":
                JsonArray groups = new JsonArray();
                JsonElement files = request.get("data");
                if (files != null && files.isJsonArray()) {
                    for (JsonElement file : files.getAsJsonArray()) {
                        groups.add(file.getAsJsonObject().get("group").getAsString());
                    }
                }
                data.add("group", groups);
                data.addProperty("block_size", 1024);
                reply(out, 0, data);
                break;
            default:
                reply(out, 1, data);
        }
    }

    /** The device, now on the home network, tells the cloud it joined with the bind code. */
    private void reportOnline(String code) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(cloudUrl + "/v1/device/report").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("sn", sn);
            body.addProperty("pk", pk);
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            connection.getInputStream().close();
        } catch (IOException ignored) {
        }
    }

    private void reply(OutputStream out, int errcode, JsonObject data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", errcode);
        reply.add("data", data);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        writeFrame(out, (byte) 0, (byte) 0, body.length, body);
    }

    private static synchronized void writeFrame(OutputStream out, byte type, byte state, int value, byte[] body) throws IOException {
        byte[] frame = new byte[4 + (body == null ? 0 : body.length)];
        frame[0] = type;
        frame[1] = state;
        frame[2] = (byte) (value >> 8);
        frame[3] = (byte) value;
        if (body != null) {
            System.arraycopy(body, 0, frame, 4, body.length);
        }
        out.write(frame);
        out.flush();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
