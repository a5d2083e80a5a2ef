// Stand-in for the vendor cloud (HTTP API), its AWS IoT MQTT broker and the cameras' Kinesis Video
// signaling (KvsSignaling), run on this machine: the
// cloud commands devices, so it is not rebuilt. One in-memory server answers the endpoints the app
// calls (the NetResponse envelope: statusCode, message, body) from what the app stored; unknown
// paths get 404. Start: java -cp <test class path> standin.cloud.CloudStandIn, or start() in a test.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class CloudStandIn {
    static final Gson GSON = new Gson();
    static final int OK = 100;
    final SecureRandom random = new SecureRandom();

    private final HttpServer http;
    private final WebHosts web;
    private final MailHost mail;
    final MqttBroker mqtt;
    final KvsSignaling kvs;
    final Certs certs;
    final String base;
    final String mqttHost;
    final Path trustStore;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> patterns = new ArrayList<>();

    // state
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> emails = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The codes of the e-mail pages, by address, until a mail from that address brings its code. */
    final Map<String, String> mailCodes = new ConcurrentHashMap<>();
    final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, JsonObject> groups = new ConcurrentHashMap<>();
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, JsonObject> contracts = new ConcurrentHashMap<>();
    /** The firmware versions released, by the profile's targetVersion key. */
    final JsonObject targetVersions = new JsonObject();
    final Devices deviceStandIns;
    final IrLibrary irLibrary;
    final CameraStandIns cameras;
    long tokenLifeMillis = Long.getLong("standin.tokenSeconds", 24 * 3600L) * 1000;

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply outside the envelope (files, widget calls). */
    static final class Raw {
        final int status;
        final byte[] bytes;

        Raw(int status, byte[] bytes) {
            this.status = status;
            this.bytes = bytes;
        }
    }

    /** A business failure: the envelope with this statusCode. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Unauthorized extends RuntimeException {
    }

    /**
     * Reads the "dev" section of the app's config (standin.config, default
     * src/main/assets/milebex_config.json): the HTTP port from WonderLabsAPI, the broker's host
     * and port from "mqtt". standin.httpPort / standin.mqttPort override the ports (0 = any free).
     */
    public static CloudStandIn start() throws Exception {
        JsonObject dev = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(System.getProperty("standin.config", "src/main/assets/milebex_config.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(System.getProperty("standin.env", "dev"))
                .getAsJsonObject("endPoint");
        URI api = URI.create(dev.get("WonderLabsAPI").getAsString());
        String[] mqtt = dev.get("mqtt").getAsString().split(":");
        return new CloudStandIn(Integer.getInteger("standin.httpPort", api.getPort()), mqtt[0],
                Integer.getInteger("standin.mqttPort", Integer.parseInt(mqtt[1])));
    }

    private static CloudStandIn shared;

    /** One stand-in per JVM, started on first use (tests share it: its ports are fixed by the config). */
    public static synchronized CloudStandIn shared() throws Exception {
        if (shared == null) shared = start();
        return shared;
    }

    public static void main(String[] args) throws Exception {
        CloudStandIn cloud = start();
        System.out.println("cloud stand-in: " + cloud.base + ", MQTT broker " + cloud.mqttHost + ":" + cloud.mqtt.port()
                + ", trust store " + cloud.trustStore + " (password " + Certs.trustStorePassword() + ")");
    }

    CloudStandIn(int httpPort, String mqttHost, int mqttPort) throws Exception {
        this.mqttHost = mqttHost;
        certs = new Certs(WebHosts.names(mqttHost));
        // The app's MQTT client trusts the JVM's default trust store: add this CA to it.
        trustStore = certs.writeTrustStore(Paths.get(System.getProperty("standin.dir", "target/standin"), "truststore.p12"));
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore.toAbsolutePath().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", Certs.trustStorePassword());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        irLibrary = new IrLibrary();
        deviceStandIns = new Devices(this);
        cameras = new CameraStandIns(this);
        kvs = new KvsSignaling(this, certs);
        mqtt = new MqttBroker(certs, mqttPort, deviceStandIns::onPublish);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        Executor executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        AccountApi.register(this);
        HomeApi.register(this);
        DeviceApi.register(this);
        web = new WebHosts(this, this::serve, certs.serverContext(), executor);
        mail = new MailHost(this);
        http.start();
    }

    public void stop() {
        http.stop(0);
        web.stop();
        mail.stop();
        mqtt.close();
        kvs.close();
    }

    public String baseUrl() {
        return base;
    }

    public int mqttPort() {
        return mqtt.port();
    }

    // ---- calls a test makes (not reachable over HTTP) ----

    /** The last verification code sent to this e-mail address, or null. */
    public String verifyCode(String email) {
        return codes.get(email.toLowerCase());
    }

    /** Gives the user of this e-mail address a camera cloud-storage contract for a device. */
    public void setContract(String email, String deviceId, String productId, long expireTime) {
        JsonObject contract = new JsonObject();
        contract.addProperty("deviceID", deviceId);
        contract.addProperty("productID", productId);
        contract.addProperty("expireTime", expireTime);
        contracts.put(emails.get(email.toLowerCase()) + "/" + deviceId, contract);
    }

    /**
     * A camera records an event from start to end (ms); with cloud storage its clip is uploaded
     * and stays at clipUrl (null: the cloud's own copy, an HLS clip of the event's length, WebHosts /clips).
     * Returns the event's id. The cloud keeps and answers its times in seconds.
     */
    public String cameraEvent(String deviceId, long start, long end, boolean cloud, String clipUrl) {
        JsonObject e = obj("deviceID", mac(deviceId), "startTimestamp", start / 1000, "endTimestamp", end / 1000, "eventType", "motion",
                "hdPicPosition", "", "streamName", mac(deviceId), "version", 1, "cloud", cloud);
        if (clipUrl != null) e.addProperty("url", clipUrl);
        cameras.record(deviceId, start, end, cloud);
        JsonObject kept = add("cameraEvent", e, "eventId", null);
        kept.addProperty("shortcut", mac(deviceId) + "/" + str(kept, "eventId") + ".jpg");
        if (clipUrl == null && cloud) kept.addProperty("url", base + "/clips/" + str(kept, "eventId") + "_" + Math.max(1, (end - start) / 1000) + ".m3u8");
        return str(kept, "eventId");
    }

    /** The cameras behind the cloud: Tuya-based cameras' state, a camera joining through the app's QR code. */
    public CameraStandIns cameras() {
        return cameras;
    }

    /** A card is put into a KVS camera: its status reports it, and the recordings of its events on it play back. */
    public void kvsSdCard(String deviceId) {
        deviceStandIns.kvsCameras.settings(mac(deviceId)).addProperty("isHaveSdCard", true);
    }

    /** What viewers sent on the cameras' signaling channels, in order: "clientId action". */
    public List<String> kvsSignalingReceived() {
        return kvs.received;
    }

    /**
     * A key of a physical IR remote (an entry of the IR library) is pressed in front of a hub: the
     * hub, when learning, answers with its signal. False when the hub is not learning.
     */
    public boolean irKeyPressed(String hubMac, String itemID, int key) {
        return deviceStandIns.irKeyPressed(hubMac, itemID, key);
    }

    /** The IR frames a hub sent (control mode, remote type, code), in order. */
    public List<byte[]> irSent(String hubMac) {
        return deviceStandIns.irSent.getOrDefault(mac(hubMac), Collections.emptyList());
    }

    /**
     * The vendor asks this account to rate the app: its profile enables the app's own prompt,
     * which shows this text for the server language lang (e.g. "en").
     */
    public void askToRate(String email, String lang, String text) {
        JsonObject user = users.get(emails.get(email.toLowerCase()));
        JsonObject data = user.getAsJsonObject("profile").getAsJsonObject("userData");
        data.addProperty("scoreEnable", true);
        data.addProperty("customScore", true);
        if (!user.has("scorePrompt")) user.add("scorePrompt", new JsonObject());
        user.getAsJsonObject("scorePrompt").addProperty(lang, text);
    }

    /**
     * The vendor puts a suggested scene on the server for sceneType ("scene" or "automation"), with
     * its guide's colour (#RRGGBB) and the devices it needs; /scene/v1/suggest/getList hands it out.
     * Returns its id.
     */
    public String suggestScene(String sceneType, String title, String subTitle, String backColor, String... needDevices) {
        List<JsonObject> devices = new ArrayList<>();
        for (String name : needDevices) devices.add(obj("deviceName", name, "deviceIcon", ""));
        JsonObject s = obj("sceneType", sceneType, "title", title, "subTitle", subTitle, "description", subTitle,
                "icon", obj("css", "", "color", ""), "needDevices", array(devices), "background", "", "backColor", backColor);
        return str(add("sceneSuggest", s, "suggestID", null), "suggestID");
    }

    /**
     * A Plug Mini or Wi-Fi plug uploads a day's energy (dataTime in seconds, devicePower in watt-minutes, onTime in
     * minutes); getplugdata hands it out, getdata and getmonthdata by month.
     */
    public void plugMiniDay(String deviceId, long dataTime, int devicePower, int onTime) {
        add("plugData", obj("deviceID", mac(deviceId), "dataTime", dataTime, "devicePower", devicePower, "onTime", onTime), null, null);
    }

    /**
     * The vendor puts a help section on its server: its id ("other" for the help page's own list), its
     * title and its entries as name, link pairs; /developStage/user/faqLink hands the sections out.
     */
    public void faqSection(String id, String menuName, String... nameAndLink) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i + 1 < nameAndLink.length; i += 2) items.add(obj("name", nameAndLink[i], "faqLink", nameAndLink[i + 1]));
        add("faqSection", obj("id", id, "menuName", menuName, "deviceItems", array(items)), null, null);
    }

    /**
     * The vendor puts the choices of one of the feedback form's lists on its server ("applicationAttribute":
     * the app's features, "orderTrackType": order questions, "purchaseChannel"); /developStage/user/feedback hands them out.
     */
    public void feedbackOptions(String list, String... options) {
        for (String o : options) add("feedbackOption", obj("list", list, "name", o), null, null);
    }

    /** The vendor lists a customer-service line: region, days, hours from start to end, phone number. */
    public void supportLine(String region, String week, String start, String end, String phone) {
        add("supportLine", obj("region", region, "week", week, "time", obj("start", start, "end", end), "iphoneNumber", phone), null, null);
    }

    /** The account of this e-mail address is one from before the e-mail check: its address is not verified. */
    public void unverified(String email) {
        users.get(emails.get(email.toLowerCase())).addProperty("isVerified", false);
    }

    /** Ends every access token, so the next call answers 401 and the app refreshes. */
    public void expireAccessTokens() {
        tokens.clear();
    }

    /** A hub's light as the app last set it (SETL: its colours, all zero when off), null before. */
    public String hubLight(String hubMac) {
        return deviceStandIns.hubLights.get(mac(hubMac));
    }

    /** The device (already on the cloud) loses its connection, unplugged or out of its network: what the cloud sends it fails. */
    public void offline(String deviceMac) {
        synchronized (deviceStandIns) {
            JsonObject status = deviceStandIns.status(devices.get(mac(deviceMac)));
            status.addProperty("online", false);
            status.addProperty("lastDisconnectTime", System.currentTimeMillis());
        }
    }

    /** The Wi-Fi network a plug is on (the one it joined when it was paired), which it names when asked (get ssid). */
    public void plugNetwork(String plugMac, String ssid) {
        synchronized (deviceStandIns) {
            deviceStandIns.status(devices.get(mac(plugMac))).addProperty("ssid", ssid);
        }
    }

    /** A new Wi-Fi plug in pairing mode: its access point (PlugLan.ap) at the app's plug address, seeing those networks. */
    public boolean plugInPairMode(String plugMac, int firmware, String... networks) {
        return PlugLan.ap(plugMac, firmware, networks);
    }

    /** A device's state as it reports it through the cloud (its Wo.Device.Status), null for a device the cloud lacks. */
    public JsonObject deviceStatus(String mac) {
        JsonObject d = devices.get(mac(mac));
        synchronized (deviceStandIns) {
            return d == null ? null : deviceStandIns.status(d).deepCopy();
        }
    }

    /** Publishes on the broker, as the cloud or a device would. */
    public void publish(String topic, String payload) {
        mqtt.publish(topic, payload.getBytes(StandardCharsets.UTF_8));
    }

    /** Publishes a React Native bundle (zip) that the hot-update check then offers. */
    public void publishPlugin(String name, String version, int upgradeType, byte[] zip) {
        String file = "/files/rn/" + name + "-" + version + ".zip";
        files.put(file, zip);
        JsonObject plugin = new JsonObject();
        plugin.addProperty("rnPluginID", records("rnPlugin").size() + 1);
        plugin.addProperty("rnPluginName", name);
        plugin.addProperty("upgradeType", upgradeType);
        plugin.addProperty("rnPluginVersion", version);
        plugin.addProperty("size", String.valueOf(zip.length));
        plugin.addProperty("description", name + " " + version);
        plugin.addProperty("downloadUrl", base + file);
        records("rnPlugin").removeIf(p -> name.equals(str(p, "rnPluginName")));
        records("rnPlugin").add(plugin);
    }

    /**
     * The vendor releases version of a device type's firmware part ("Ble" or "Wifi"): the profile's
     * targetVersion offers it (key <deviceType><part>Version), the OTA address map (GET /ota) gives each
     * chip's file prefix on the firmware host (key <deviceType><chip>_<part>_base_url, lower case; a motion
     * sensor's and a Button's without _<part>, as the app reads them), to
     * which the app appends "<version><extension>", and the host serves the files the cloud makes
     * (WebHosts.firmware).
     */
    public void publishFirmware(String deviceType, String part, int version) {
        for (String chip : new String[]{"", "_rtl", "_freq", "_52833"}) {
            String key = (deviceType + chip + (deviceType.equals("WoPresence") || deviceType.equals("WoButton") ? "" : "_" + part) + "_base_url").toLowerCase();
            records("firmware").removeIf(f -> key.equals(str(f, "key")));
            records("firmware").add(obj("key", key, "url", "https://firmware.example/firmware/" + deviceType + "/" + deviceType + chip + "_app_V"));
        }
        targetVersions.addProperty(deviceType + part + "Version", version);
    }

    /** The maker boxes these devices (MACs, the lock first) as one kit of the type ("lockKit", "lockProKit"). */
    public void kit(String type, String... macs) {
        List<String> devices = new ArrayList<>();
        for (String m : macs) devices.add(mac(m));
        add("deviceKit", obj("type", type, "kitDevices", array(devices)), null, null);
    }

    /** The released version under a targetVersion key, 0 when none. */
    int releasedVersion(String key) {
        return targetVersions.has(key) ? targetVersions.get(key).getAsInt() : 0;
    }

    // ---- routing ----

    /** Registers a handler for "METHOD /path [/path ...]"; a path segment "*" matches any one. */
    void on(String methodAndPaths, Handler handler) {
        String[] parts = methodAndPaths.trim().split("\\s+");
        for (int i = 1; i < parts.length; i++) {
            String key = parts[0] + " " + normalize(parts[i]);
            routes.put(key, handler);
            if (key.contains("*")) patterns.add(key);
        }
    }

    private static String normalize(String path) {
        return ("/" + path).replaceAll("/+", "/");
    }

    private Handler route(String method, String path) {
        Handler h = routes.get(method + " " + path);
        // With every endpoint on one host, the app's ProdUrlInterceptor puts /prod before paths of
        // the account, userCore, generalServer, camKvsApi and payServer domains alike.
        if (h == null && path.startsWith("/prod/")) h = routes.get(method + " " + path.substring(5));
        if (h == null) {
            for (String p : patterns) {
                String[] want = p.split(" ", 2);
                if (want[0].equals(method) && (path.matches(want[1].replace("*", "[^/]+"))
                        || path.startsWith("/prod/") && path.substring(5).matches(want[1].replace("*", "[^/]+")))) {
                    return routes.get(p);
                }
            }
        }
        // files: uploads to the signed URLs handed out (anything before /files/ is the bucket)
        String file = path.contains("/files/") ? path.substring(path.indexOf("/files/")) : null;
        if (h == null && method.equals("GET") && file != null && files.containsKey(file)) h = c -> new Raw(200, files.get(file));
        if (h == null && method.equals("PUT") && file != null) h = c -> {
            files.put(file, c.raw);
            return new Raw(200, new byte[0]);
        };
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = normalize(ex.getRequestURI().getRawPath());
        int status = 200;
        byte[] out;
        try {
            Handler h = route(ex.getRequestMethod(), path);
            if (h == null) {
                status = 404;
                out = new byte[0];
            } else {
                Call call = new Call(this, ex, path);
                Object result;
                try {
                    result = h.handle(call);
                } catch (Fail f) {
                    result = f;
                }
                if (result instanceof Raw) {
                    status = ((Raw) result).status;
                    out = ((Raw) result).bytes;
                } else {
                    JsonObject envelope = new JsonObject();
                    boolean failed = result instanceof Fail;
                    envelope.addProperty("statusCode", failed ? ((Fail) result).code : OK);
                    envelope.addProperty("message", failed ? ((Fail) result).getMessage() : "success");
                    envelope.add("body", failed ? JsonNull.INSTANCE : result == null ? new JsonObject() : GSON.toJsonTree(result));
                    out = envelope.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Unauthorized e) {
            status = 401;
            out = new byte[0];
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (Boolean.getBoolean("standin.log")) System.out.println("standin " + ex.getRequestMethod() + " " + path + " -> " + status);
        if (!ex.getResponseHeaders().containsKey("Content-Type")) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: its JSON body, query and caller. */
    static final class Call {
        final CloudStandIn cloud;
        final HttpExchange ex;
        final String path;
        final byte[] raw;
        final JsonElement json;
        final Map<String, String> query = new HashMap<>();

        Call(CloudStandIn cloud, HttpExchange ex, String path) throws IOException {
            this.cloud = cloud;
            this.ex = ex;
            this.path = path;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(buffer);
            }
            raw = buffer.toByteArray();
            JsonElement parsed;
            try {
                parsed = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                parsed = new JsonObject();
            }
            json = parsed.isJsonNull() ? new JsonObject() : parsed;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }

        JsonObject body() {
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        String s(String key) {
            return str(body(), key);
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** Path segment i (0 = first). */
        String segment(int i) {
            return path.replaceFirst("^/prod/", "/").split("/")[i + 1];
        }

        /** The signed-in user's id; an unknown or expired token answers 401. */
        String uid() {
            String[] t = cloud.tokens.get(header("authorization"));
            if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) throw new Unauthorized();
            return t[0];
        }

        JsonObject user() {
            return cloud.users.get(uid());
        }
    }

    // ---- in-memory records and JSON helpers ----

    List<JsonObject> records(String kind) {
        return records.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    /** Records of a kind whose fields equal the given field values. */
    List<JsonObject> find(String kind, Object... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records(kind)) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                all &= String.valueOf(fieldValues[i + 1]).equals(str(r, (String) fieldValues[i]));
            }
            if (all) out.add(r);
        }
        return out;
    }

    /** Stores a copy of item under kind with a new id in idField (unless it has one) and the owner. */
    JsonObject add(String kind, JsonObject item, String idField, String uid) {
        JsonObject r = item.deepCopy();
        if (idField != null && str(r, idField).isEmpty()) r.addProperty(idField, id());
        if (uid != null) r.addProperty("userID", uid);
        if (!r.has("createTime")) r.addProperty("createTime", System.currentTimeMillis());
        records(kind).add(r);
        return r;
    }

    /** Merges the fields of changes into the records of kind whose idField matches; returns how many. */
    int update(String kind, String idField, JsonObject changes) {
        int n = 0;
        for (JsonObject r : find(kind, idField, str(changes, idField))) {
            changes.entrySet().forEach(e -> r.add(e.getKey(), e.getValue().deepCopy()));
            n++;
        }
        return n;
    }

    int remove(String kind, Predicate<JsonObject> which) {
        List<JsonObject> list = records(kind);
        int before = list.size();
        list.removeIf(which);
        return before - list.size();
    }

    String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
        else if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        return a;
    }

    /** A JSON object of key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Upper-case MAC without colons, the device id the cloud keys devices by. */
    static String mac(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase();
    }

    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> {
            if (x.isJsonObject()) out.add(x.getAsJsonObject());
        });
        return out;
    }

    static <T> List<T> sorted(List<T> list, java.util.Comparator<T> by) {
        List<T> copy = new ArrayList<>(list);
        Collections.sort(copy, by);
        return copy;
    }
}
