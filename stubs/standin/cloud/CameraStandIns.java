// Stand-in for the cameras behind the cloud (part of the cloud stand-in; devices are not rebuilt):
// what a Tuya-based camera of the cloud stand-in holds (its data points, SD-card recordings, alarm
// messages with the picture it took of each, cloud-stored pieces, firmware, timers and the pan-tilt moves
// it made), which the Tuya SDK stand-in (stubs/com/tuya) answers the app from, the Tuya accounts, homes and pairing tokens, and a
// camera of either kind joining a home with the code the app's QR page shows (scanQr). A camera
// records when CloudStandIn.cameraEvent is called; its cloud storage is in service only while its
// owner has a contract (CloudStandIn.setContract); a newer firmware is offered once
// publishFirmware put one on the cloud. An alarm's picture (a JPEG of what the camera saw: its colour
// and light bar, as its video shows them) is kept encrypted as the Tuya cloud keeps it (AES/CBC/PKCS5
// under the bytes of the message's key, its IV ahead of it) at GET /tuya/pictures/<id>; the message
// names it "<url>@<key>".
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static standin.cloud.CloudStandIn.mac;
import static standin.cloud.CloudStandIn.obj;
import static standin.cloud.CloudStandIn.str;

public final class CameraStandIns {
    /** Tuya-based camera types and the product key each reports when it activates. */
    private static final Map<String, String> PRODUCTS = Map.of("WoCamera", "3iokwwi506raedrx", "WoPanTiltCam", "uu6ntqngl3nv5pzq",
            "WoBatteryCam", "1dvtxllry3lqxbtf", "WoPanTiltCam3MP", "lk1jlzre6uv3zatc", "WoOSC2", "apwpwgn3rhsparqd");
    private static volatile CameraStandIns running;

    private final CloudStandIn c;
    private final Map<String, TuyaCamera> tuya = new ConcurrentHashMap<>();
    /** Tuya accounts: uid -> password */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Tuya pairing tokens handed out: token -> home id */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** token -> the activator waiting for a camera to join with it */
    private final Map<String, Consumer<TuyaCamera>> activators = new ConcurrentHashMap<>();
    /** device type -> the newest firmware on the Tuya cloud {version, description} */
    private final Map<String, String[]> firmware = new ConcurrentHashMap<>();
    /** alarm message id -> its picture, encrypted */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    CameraStandIns(CloudStandIn c) {
        this.c = c;
        running = this;
        c.on("GET /tuya/pictures/*", call -> {
            byte[] picture = pictures.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            return new CloudStandIn.Raw(picture == null ? 404 : 200, picture == null ? new byte[0] : picture);
        });
    }

    /** The cameras of the cloud stand-in running in this JVM, null when none runs. */
    public static CameraStandIns running() {
        return running;
    }

    /** The Tuya-based camera with this id: one that joined through the Tuya cloud or that the cloud holds; null when unknown. */
    public TuyaCamera tuya(String devId) {
        if (devId == null) return null;
        String id = devId.replace(":", "").toLowerCase();
        TuyaCamera cam = tuya.get(id);
        if (cam != null) return cam;
        JsonObject d = c.devices.get(mac(devId));
        if (d == null || !PRODUCTS.containsKey(HomeApi.type(d))) return null;
        JsonObject g = c.groups.get(str(d, "groupID"));
        return tuya.computeIfAbsent(id, k -> new TuyaCamera(id, HomeApi.type(d), g == null ? 0 : g.get("homeID").getAsLong()));
    }

    /** Logs a Tuya account in, registering it on its first login; false for a wrong password. */
    public boolean login(String uid, String password) {
        return password != null && password.equals(accounts.computeIfAbsent(uid, k -> password));
    }

    /** The Tuya homes of an account: the homes of the cloud's user of that id (home id -> name). */
    public Map<Long, String> homes(String uid) {
        Map<Long, String> out = new LinkedHashMap<>();
        for (JsonObject g : HomeApi.groupsOf(c, uid)) out.put(g.get("homeID").getAsLong(), str(g, "groupName"));
        return out;
    }

    /** The Tuya-based cameras of a home. */
    public List<TuyaCamera> camerasIn(long homeId) {
        for (JsonObject d : c.devices.values()) tuya(str(d, "device_mac"));
        List<TuyaCamera> out = new ArrayList<>();
        for (TuyaCamera cam : tuya.values()) if (cam.home == homeId) out.add(cam);
        return out;
    }

    /** A pairing token for a home: a camera that joins with it is put in that home. */
    public String pairingToken(long homeId) {
        String token = c.id().substring(0, 14);
        tokens.put(token, homeId);
        return token;
    }

    /** Waits for a camera to join with this token (then is called with it), or stops waiting (then == null). */
    public void awaitActivation(String token, Consumer<TuyaCamera> then) {
        if (then == null) activators.remove(token);
        else activators.put(token, then);
    }

    /**
     * A camera of this type reads the code the app's QR page shows ({"s": network, "p": password,
     * "t": token, ...}), joins the network and presents the token: a Tuya-based camera to the Tuya
     * cloud, which puts it in the token's home and tells the waiting activator; a KVS camera to the
     * cloud, which holds it in the home the app gave the token to and answers the app "addAck".
     * Returns the camera's id, null when it could not join (no network, unknown token).
     */
    public String scanQr(String qr, String deviceType) {
        JsonObject code = JsonParser.parseString(qr).getAsJsonObject();
        String token = str(code, "t");
        if (str(code, "s").isEmpty()) return null;
        if (PRODUCTS.containsKey(deviceType)) {
            Long home = tokens.remove(token);
            if (home == null) return null;
            TuyaCamera cam = new TuyaCamera(c.id().substring(0, 20), deviceType, home);
            tuya.put(cam.devId, cam);
            Consumer<TuyaCamera> activator = activators.remove(token);
            if (activator != null) activator.accept(cam);
            return cam.devId;
        }
        JsonObject req = c.find("kvsToken", "token", token).stream().findFirst().orElse(null);
        JsonObject g = req == null ? null : c.groups.get(str(req, "groupID"));
        if (g == null) return null;
        String id = String.format("B0E9FE%06X", c.random.nextInt(1 << 24));
        String arn = "arn:aws:kinesisvideo:us-east-1:000000000000:channel/" + id + "/1";
        JsonObject d = obj("device_mac", id, "device_name", deviceType, "groupID", str(g, "groupID"), "groupName", str(g, "groupName"),
                "homeID", g.get("homeID"), "ownerUserID", str(g, "ownerUserID"), "userID", str(g, "ownerUserID"),
                "device_detail", obj("device_type", deviceType, "streamName", id, "channelARN", arn, "awsRegion", "us-east-1"));
        c.deviceStandIns.attach(d, str(g, "ownerUserID"));
        c.devices.put(id, d);
        c.publish("switchlink/" + str(req, "userID") + "/" + id + "/WoCamKvs/kvsBackToApp", obj("type", "addAck", "resultCode", 100,
                "deviceID", id, "deviceType", deviceType, "streamName", id, "channelARN", arn, "awsRegion", "us-east-1", "region", "us",
                "bucket", "", "mcuVersion", 1, "cpuVersion", 1).toString());
        return id;
    }

    /** Deletes the alarm messages of these ids; false when none was found. */
    public boolean deleteMessages(List<String> ids) {
        boolean found = false;
        for (TuyaCamera cam : tuya.values()) found |= cam.messages.removeIf(m -> ids.contains((String) m[0]));
        return found;
    }

    /** The vendor puts a firmware for a Tuya-based camera type on the Tuya cloud; cameras with an older one are offered it. */
    public void publishFirmware(String deviceType, String version, String description) {
        firmware.put(deviceType, new String[]{version, description});
    }

    /** A camera records an event (ms): on its SD card, as an alarm message with the picture it took, and in the cloud when it stores there. */
    void record(String deviceId, long start, long end, boolean cloud) {
        TuyaCamera cam = tuya(deviceId);
        if (cam == null) return;
        cam.records(start, end, cloud);
        String id = c.id(), key = c.id();
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            ByteArrayOutputStream sealed = new ByteArrayOutputStream();
            sealed.write(iv);
            sealed.write(cipher.doFinal(cam.picture(start)));
            pictures.put(id, sealed.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        cam.messages.add(new Object[]{id, start / 1000, "ipc_motion", c.base + "/tuya/pictures/" + id + "@" + key});
        if (cloud) cam.cloudEvents.add(new long[]{start / 1000, end / 1000});
    }

    public final class TuyaCamera {
        public final String devId;
        public final String type;
        final long home;
        final Map<String, Object> dps = new ConcurrentHashMap<>();
        /** The pan-tilt directions it moved in ("0" up .. "6" left), in order. */
        public final List<String> moves = new CopyOnWriteArrayList<>();
        /** Its preset positions: id -> name. */
        public final Map<String, String> presets = new ConcurrentHashMap<>();
        /** Its timers by id (1, 2, ... as they were added): {task name, time "HH:mm", loops, status (1 on), actions JSON}. */
        public final ConcurrentSkipListMap<Long, String[]> timers = new ConcurrentSkipListMap<>();
        /** SD-card recordings and cloud-stored pieces, [start, end] in seconds. */
        final List<long[]> sd = new CopyOnWriteArrayList<>();
        final List<long[]> cloud = new CopyOnWriteArrayList<>();
        /** cloud-stored events (motion), [start, end] in seconds */
        final List<long[]> cloudEvents = new CopyOnWriteArrayList<>();
        /** alarm messages {id, time in seconds, code, its picture "<url>@<key>"} */
        final List<Object[]> messages = new CopyOnWriteArrayList<>();
        final List<BiConsumer<String, Map<String, Object>>> reporters = new CopyOnWriteArrayList<>();
        /** The key its cloud pieces are encrypted with. */
        public final String cloudKey = c.id();
        public volatile String firmware = "1.0.0";
        public volatile int autoUpgrade;
        /** While it flashes a firmware: how far (0-100); -1 otherwise. */
        public volatile int upgradeProgress = -1;
        public final int wifiSignal = 80;

        TuyaCamera(String devId, String type, long home) {
            this.devId = devId;
            this.type = type;
            this.home = home;
            // what the camera reports when it starts: indicator, flip, time watermark, privacy,
            // sensitivity, night mode, SD card (total|used|free KB, status normal), recording and
            // its mode, motion detection, its region, volume, cruise
            dps.putAll(Map.of("101", true, "103", false, "104", true, "105", false, "106", "1", "108", "0",
                    "109", "30218240|0|30218240", "110", 1, "150", true, "151", "1"));
            dps.putAll(Map.of("134", false, "168", false, "169", "{\"num\":1,\"region0\":{\"x\":0,\"y\":0,\"xlen\":100,\"ylen\":100}}",
                    "160", 50, "174", false));
            // battery cameras: battery level, awake, work mode
            if (type.equals("WoBatteryCam") || type.equals("WoOSC2")) dps.putAll(Map.of("145", 100, "149", true, "189", "1"));
        }

        public String productKey() {
            return PRODUCTS.get(type);
        }

        /** What it saw at a time (ms), as a JPEG: its colour with a light bar (as its video shows them), the bar where that second puts it. */
        byte[] picture(long at) throws java.io.IOException {
            BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            int h = devId.hashCode();
            g.setColor(new Color(40 + (h & 0x7F), 40 + (h >> 8 & 0x7F), 40 + (h >> 16 & 0x7F)));
            g.fillRect(0, 0, 640, 360);
            g.setColor(new Color(255, 255, 255, 160));
            g.fillRect((int) (at / 1000 % 10) * 64, 0, 64, 360);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        }

        /** Online while the cloud reports it so (a camera that just joined is). */
        public boolean online() {
            JsonObject d = c.devices.get(mac(devId));
            synchronized (c.deviceStandIns) {
                return d == null || c.deviceStandIns.status(d).get("online").getAsBoolean();
            }
        }

        public Map<String, Object> dps() {
            return new HashMap<>(dps);
        }

        /** Data points the app set: kept, acted on (a pan-tilt move, an SD format), and reported to every listener. */
        public void publish(Map<String, Object> values) {
            Map<String, Object> report = new LinkedHashMap<>(values);
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e.getKey().equals("119")) moves.add(String.valueOf(e.getValue()));
                if (e.getKey().equals("111") && Boolean.TRUE.equals(e.getValue())) {
                    sd.clear();
                    new Thread(this::formatProgress, "standin-sd-format").start();
                }
            }
            dps.putAll(report);
            for (BiConsumer<String, Map<String, Object>> r : reporters) r.accept(devId, report);
        }

        /** Formatting its SD card, after it answered the order: reports the progress (117) in steps to 100, then the card's status (110). */
        private void formatProgress() {
            for (int progress = 50; progress <= 100; progress += 50) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                publish(Map.of("117", progress));
            }
            publish(Map.of("110", dps.get("110")));
        }

        /** Days of a month (1-based) with SD-card recordings. */
        public TreeSet<Integer> recordedDays(List<long[]> pieces, int year, int month) {
            TreeSet<Integer> days = new TreeSet<>();
            Calendar day = Calendar.getInstance();
            for (long[] p : pieces) {
                day.setTimeInMillis(p[0] * 1000);
                if (day.get(Calendar.YEAR) == year && day.get(Calendar.MONTH) + 1 == month) days.add(day.get(Calendar.DAY_OF_MONTH));
            }
            return days;
        }

        /** Pieces that start in [from, to) seconds, oldest first. */
        public List<long[]> pieces(List<long[]> of, long from, long to) {
            List<long[]> out = new ArrayList<>();
            for (long[] p : of) if (p[0] >= from && p[0] < to) out.add(p);
            out.sort((a, b) -> Long.compare(a[0], b[0]));
            return out;
        }

        /** It records from start to end (ms) without an alarm: on its SD card when one is in, and in the cloud when cloud. */
        public void records(long start, long end, boolean cloud) {
            long[] piece = {start / 1000, end / 1000};
            if (!Integer.valueOf(5).equals(dps.get("110"))) sd.add(piece);
            if (cloud) this.cloud.add(piece);
        }

        public List<long[]> sd() {
            return Integer.valueOf(5).equals(dps.get("110")) ? List.of() : sd;
        }

        /** Cloud-stored pieces and events, while the cloud storage is in service. */
        public List<long[]> cloud() {
            return cloudInService() ? cloud : List.of();
        }

        public List<long[]> cloudEvents() {
            return cloudInService() ? cloudEvents : List.of();
        }

        /** Alarm messages {id, time, code, picture}, newest first. */
        public List<Object[]> messages() {
            List<Object[]> out = new ArrayList<>(messages);
            out.sort((a, b) -> Long.compare((long) b[1], (long) a[1]));
            return out;
        }

        /** Whether the camera's owner holds a cloud-storage contract for it that has not expired. */
        public boolean cloudInService() {
            for (Map.Entry<String, JsonObject> e : c.contracts.entrySet()) {
                if (!mac(e.getKey().substring(e.getKey().indexOf('/') + 1)).equals(mac(devId))) continue;
                long expire = e.getValue().get("expireTime").getAsLong();
                if (expire > (expire > 100_000_000_000L ? System.currentTimeMillis() : System.currentTimeMillis() / 1000)) return true;
            }
            return false;
        }

        /** The firmware the Tuya cloud offers it {version, description}, null when it has the newest. */
        public String[] offeredFirmware() {
            String[] f = CameraStandIns.this.firmware.get(type);
            return f != null && newer(f[0], this.firmware) ? f : null;
        }

        /** It flashed the offered firmware and restarted. */
        public void upgraded() {
            String[] f = offeredFirmware();
            if (f != null) this.firmware = f[0];
            upgradeProgress = -1;
        }

        /** Listens to the data points the camera reports. */
        public void report(BiConsumer<String, Map<String, Object>> reporter, boolean listen) {
            if (listen) reporters.add(reporter);
            else reporters.remove(reporter);
        }
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
