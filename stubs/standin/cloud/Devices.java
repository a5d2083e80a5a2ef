// Stand-in for the devices behind the vendor cloud (part of the cloud stand-in): one small object
// per stored device, keyed by device type, that takes the commands the app sends through the
// cloud (MQTT topics, /cmd/api/v1/func/invoke, scene actions, shadow writes), answers them and
// publishes its status on the topics the app subscribes to.
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.cloud.CloudStandIn.array;
import static standin.cloud.CloudStandIn.mac;
import static standin.cloud.CloudStandIn.obj;
import static standin.cloud.CloudStandIn.str;

final class Devices {
    /** Types that reach the cloud themselves (hubs and Wi-Fi devices); the rest go through a hub. */
    static final Set<String> CONNECTED = Set.of("WoLink", "WoLinkMini", "WoLinkPlus", "WoHub2", "WoLinkMatter", "WoCeiling",
            "WoCeilingPro", "WoPlug", "WoPlugUS", "WoPlugJP", "WoHumi", "WoHumi2", "WoBulb", "WoFan", "WoStrip", "WoThermostat",
            "WoSweeperOrigin", "WoCamera", "WoPanTiltCam", "WoPanTiltCam3MP", "WoBatteryCam", "WoCamKvs", "WoCamKvs5mp");
    /** Types that hear the BLE devices in their reach and report them (hubs and ceiling lights). */
    private static final Set<String> HUBS = Set.of("WoLink", "WoLinkMini", "WoLinkPlus", "WoHub2", "WoLinkMatter", "WoCeiling", "WoCeilingPro");
    /** Types whose status carries power "on"/"off". */
    private static final Set<String> SWITCHES = Set.of("WoHand", "WoPlug", "WoPlugUS", "WoPlugJP", "WoBulb", "WoStrip",
            "WoCeiling", "WoCeilingPro", "WoHumi", "WoFan", "WoFan2", "WoHumi2");

    private final CloudStandIn c;
    /** deviceID -> status, as MqttDeviceStatusData.status */
    private final Map<String, JsonObject> status = new ConcurrentHashMap<>();
    /** deviceID -> property id -> {value, timestamp, seq} */
    final Map<String, JsonObject> shadows = new ConcurrentHashMap<>();
    /** hub id -> IR frames it sent, in order (control mode, remote type, code) */
    final Map<String, List<byte[]>> irSent = new ConcurrentHashMap<>();
    /** bulb id -> its delay as set (time, on, fade flag, fade) */
    private final Map<String, byte[]> bulbDelays = new ConcurrentHashMap<>();
    /** hub id -> its light as last set (SETL) */
    final Map<String, String> hubLights = new ConcurrentHashMap<>();
    /** hub id -> the learn request waiting for a key signal: {topic, header, base64, mode} */
    private final Map<String, Object[]> irLearning = new ConcurrentHashMap<>();
    /** Wi-Fi plug id -> its timers as the app writes them; its delay (action, end in epoch seconds). */
    private final Map<String, List<String>> plugTimers = new ConcurrentHashMap<>();
    private final Map<String, long[]> plugDelays = new ConcurrentHashMap<>();
    final KvsCameras kvsCameras;

    Devices(CloudStandIn c) {
        this.c = c;
        kvsCameras = new KvsCameras(c);
    }

    /** Gives a device that reaches the cloud its own topics, and its stand-in a status. */
    void attach(JsonObject device, String owner) {
        String id = mac(str(device, "device_mac"));
        if (!device.has("device_detail") || !device.get("device_detail").isJsonObject()) device.add("device_detail", new JsonObject());
        JsonObject detail = device.getAsJsonObject("device_detail");
        String pub = str(detail, "pubtopic");
        if (CONNECTED.contains(HomeApi.type(device)) && (pub.isEmpty() || pub.equals("no_data"))) {
            // the app reads the device's serial from the topic's second segment
            detail.addProperty("pubtopic", "switchlink/" + id + "/app_to_link");
            detail.addProperty("subtopic", "switchlink/" + id + "/link_to_app");
        }
        status.computeIfAbsent(id, k -> {
            JsonObject s = obj("online", true);
            // cameras on CameraStatusHandler report it as isOnline
            if (Set.of("WoCamera", "WoPanTiltCam", "WoPanTiltCam3MP", "WoBatteryCam").contains(HomeApi.type(device))) s.addProperty("isOnline", true);
            if (SWITCHES.contains(HomeApi.type(device))) s.addProperty("power", "off");
            if (CONNECTED.contains(HomeApi.type(device))) s.addProperty("lastConnectTime", System.currentTimeMillis());
            if (HomeApi.type(device).equals("WoHand")) {
                s.addProperty("battery", 100);
                s.addProperty("deviceMode", 0);
            }
            if (Set.of("WoMeter", "WoMeterPlus", "WoIOSensor").contains(HomeApi.type(device))) {
                // what its hub hears in the meter's broadcast: the room a meter measures (standin.ble.MeterFrames)
                s.addProperty("temperature", standin.ble.MeterFrames.ROOM_TEMPERATURE);
                s.addProperty("humidity", standin.ble.MeterFrames.ROOM_HUMIDITY);
                s.addProperty("battery", 90);
            }
            if (HomeApi.type(device).equals("WoPlug")) { // its firmware, and where it listens on the LAN
                s.addProperty("FWVersion", str(device, "wifi_version").matches("\\d+") ? Integer.parseInt(str(device, "wifi_version")) : 0);
                s.addProperty("ipAddr", PlugLan.listen(c, device, s));
            }
            return s;
        });
    }

    /** A message some client published on the broker (one at a time: the devices' status is read and written under this lock). */
    synchronized void onPublish(String topic, byte[] payload) {
        String text = new String(payload, StandardCharsets.UTF_8);
        String[] parts = topic.split("/");
        if (topic.endsWith("/appToKvsBack") && parts.length == 5) {
            kvsCameras.onOrder(topic, text);
            return;
        }
        if (topic.endsWith("/app_to_device_status") && parts.length == 3) {
            String group = "", device = "", request = "";
            try {
                JsonObject data = JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("messages").get(0)
                        .getAsJsonObject().getAsJsonObject("data");
                group = str(data, "groupID");
                device = mac(str(data, "deviceID")); // one device's status, answered under the request's id
                request = str(data, "requestID");
            } catch (RuntimeException ignored) {
            }
            reportStatus(parts[1], group, device, request);
            return;
        }
        // a device's own topic, or the partition topic v1_1/<uid>/appToLink/<type>/<device>/<sub>
        String target = topic.startsWith("v1_1/") && parts.length > 4 ? mac(parts[4]) : null;
        for (JsonObject d : c.devices.values()) {
            if (topic.equals(str(d.getAsJsonObject("device_detail"), "pubtopic")) || mac(str(d, "device_mac")).equals(target)) {
                if (!text.startsWith("CMD ") || !irCommand(d, topic, payload)) command(d, topic, text);
                return;
            }
        }
    }

    /**
     * Hub-style commands: "ACTH <session> <mac><hex>", "ACTM <session> <mac><hex>" (passed to the BLE device stand-in at mac),
     * "SETL <session> <light>", "BCD <session...> <type+mac><hex>" (each frame also goes to the BLE device stand-in at mac, if
     * there is one, which answers what neither WifiFrames nor the bulb's delay answers),
     * "CMD <session...> <data>", and a Wi-Fi plug's "TCD <session...> WIFI <command>".
     */
    private void command(JsonObject hub, String topic, String text) {
        String[] f = text.split(" ", 3);
        if (f.length < 3) return;
        String reply;
        JsonObject target = hub;
        if (f[0].equals("ACTH")) {
            target = c.devices.getOrDefault(mac(f[2].substring(0, Math.min(12, f[2].length()))), hub);
            boolean done = bleCommand(target, DeviceApi.unhex(f[2].substring(Math.min(12, f[2].length()))));
            reply = "ACTH " + f[1] + ":" + mac(str(target, "device_mac")) + (done ? "01" : "00") + "01";
        } else if (f[0].equals("ACTM")) {
            // a lock, keypad or button in the hub's reach: the hub hands it the frame over BLE and returns its answer
            String to = f[2].substring(0, Math.min(12, f[2].length()));
            standin.ble.BleDeviceStandIn device = standin.ble.BleDeviceStandIn.at(to);
            if (device == null) return;
            target = c.devices.getOrDefault(mac(to), hub);
            reply = "ACTM " + f[1] + ":" + mac(to) + DeviceApi.hex(device.answer(DeviceApi.unhex(f[2].substring(to.length()))));
            // the hub reports a lock's state as it hears it
            if (HomeApi.type(target).equals("WoLock")) status(target).addProperty("lockState",
                    new String[]{"locked", "unlocked", "locking", "unlocking", "lockingStop", "unlockingStop", "latchBoltLocked"}[device.lock.status]);
        } else if (f[0].equals("BCD")) {
            // third field: device type in hex (1 or 2 digits), its address, a length byte, the BLE command
            int at = f[2].length() > 14 && c.devices.containsKey(mac(f[2].substring(2, 14))) ? 2 : 1;
            target = f[2].length() > at + 12 ? c.devices.getOrDefault(mac(f[2].substring(at, at + 12)), hub) : hub;
            byte[] frame = DeviceApi.unhex(f[2].length() > at + 14 ? f[2].substring(at + 14) : "");
            bleCommand(target, frame);
            byte[] own = WifiFrames.answer(HomeApi.type(target), status(target), frame); // a Wi-Fi device's own answer
            String delay = bulbDelay(target, frame);
            // where it has a BLE stand-in, that device takes the frame too (one state on both paths) and answers the rest
            // as it answers them over BLE (its versions, a strip's delay)
            standin.ble.BleDeviceStandIn device = standin.ble.BleDeviceStandIn.at(mac(str(target, "device_mac")));
            byte[] overBle = device == null ? null : device.answer(frame);
            if (own == null && delay.isEmpty()) own = overBle;
            reply = "BCD " + f[1] + " " + String.format("%2s", f[2].substring(0, at)).replace(' ', '0') + mac(str(target, "device_mac"))
                    + (own == null ? "01" + delay : DeviceApi.hex(own));
        } else if (f[0].equals("CMD")) {
            // a Hub Mini's light read (AAAL0F) gives its mode last: 2A lit and on standby (white 16), 2D lit (white below 16), 00 off
            reply = "CMD " + f[1] + " 01" + (f[2].equals("AAAL0F") ? hubLightMode(hubLights.get(mac(str(hub, "device_mac")))) : "");
        } else if (f[0].equals("TCD")) {
            reply = "TCD " + f[1] + " " + plugCommand(hub, f[2]);
        } else if (f[0].equals("SETL")) {
            // the hub's light: its colours (8 x rrggbbww in hex) or a word that turns it off
            hubLights.put(mac(str(hub, "device_mac")), f[2]);
            reply = "SETL " + f[1] + " 01";
        } else {
            return;
        }
        String sub = str(hub.getAsJsonObject("device_detail"), "subtopic");
        c.publish(sub.isEmpty() || sub.equals("no_data") ? topic.replace("appToLink", "linkToApp") : sub, reply);
        reportDevice(target);
    }

    /**
     * A hub's IR command, "CMD <header> <frame>": the frame (00 00 mode type code...) comes as Base64
     * text with two hex checksum digits, or as bytes with a checksum byte and 00. Mode 10 sends a
     * code, 15 opens learning (answered 26), 16 and 9 wait for a key signal (see irKeyPressed).
     * Answers in the request's own form; false when the text is no IR frame.
     */
    private boolean irCommand(JsonObject hub, String topic, byte[] payload) {
        int first = 3, second = -1;
        for (int i = first + 1; i < payload.length; i++) {
            if (payload[i] == ' ') {
                second = i;
                break;
            }
        }
        if (second < 0 || payload.length < second + 4) return false;
        String header = new String(payload, first + 1, second - first - 1, StandardCharsets.ISO_8859_1);
        byte[] body = java.util.Arrays.copyOfRange(payload, second + 1, payload.length);
        boolean base64 = body[body.length - 1] != 0;
        byte[] frame;
        try {
            frame = base64 ? java.util.Base64.getDecoder().decode(new String(body, 0, body.length - 2, StandardCharsets.ISO_8859_1))
                    : java.util.Arrays.copyOf(body, body.length - 2);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (frame.length < 4) return false;
        int mode = frame[2] & 0xFF;
        String id = mac(str(hub, "device_mac"));
        if (mode == 10) {
            irSent.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(java.util.Arrays.copyOfRange(frame, 2, frame.length));
            irReply(hub, topic, header, base64, new byte[]{0, 0, 10, 1});
        } else if (mode == 15) {
            irReply(hub, topic, header, base64, new byte[]{0, 0, 26, 1});
        } else if (mode == 16 || mode == 9) {
            // the learn command asks for the signal with its time code (0x30) or as a hub without one sends it (0x00)
            irLearning.put(id, new Object[]{topic, header, base64, mode, frame.length > 4 && frame[4] == 0});
        } else {
            return false;
        }
        reportDevice(hub);
        return true;
    }

    /** The hub sends an IR code the cloud gave it (mode 10, as the app's send frames record it). */
    void irSend(JsonObject hub, int type, byte[] code) {
        byte[] frame = new byte[code.length + 2];
        frame[0] = 10;
        frame[1] = (byte) type;
        System.arraycopy(code, 0, frame, 2, code.length);
        irSent.computeIfAbsent(mac(str(hub, "device_mac")), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(frame);
        reportDevice(hub);
    }

    /**
     * A key of a physical remote (a library entry) is pressed in front of the hub: a hub that is
     * learning answers its learn request with the signal; a hub asked for it without its time code
     * sends a byte (0) ahead of it. False when the hub is not learning.
     */
    boolean irKeyPressed(String hubMac, String itemID, int key) {
        JsonObject hub = c.devices.get(mac(hubMac));
        Object[] learn = hub == null ? null : irLearning.remove(mac(hubMac));
        byte[] signal = c.irLibrary.signal(itemID, key);
        if (learn == null || signal == null) return false;
        int lead = (boolean) learn[4] ? 1 : 0;
        byte[] reply = new byte[signal.length + lead + 5];
        reply[2] = (byte) (int) learn[3];
        reply[3] = 1;
        System.arraycopy(signal, 0, reply, 4 + lead, signal.length);
        int sum = 0;
        for (int i = 0; i < reply.length - 1; i++) sum += reply[i] & 0xFF;
        reply[reply.length - 1] = (byte) sum;
        irReply(hub, (String) learn[0], (String) learn[1], (boolean) learn[2], reply);
        return true;
    }

    private void irReply(JsonObject hub, String topic, String header, boolean base64, byte[] frame) {
        int sum = 0;
        for (byte b : frame) sum += b & 0xFF;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] head = ("CMD " + header + " ").getBytes(StandardCharsets.ISO_8859_1);
        out.write(head, 0, head.length);
        if (base64) {
            byte[] text = (java.util.Base64.getEncoder().encodeToString(frame) + String.format("%02x", sum & 0xFF)).getBytes(StandardCharsets.ISO_8859_1);
            out.write(text, 0, text.length);
        } else {
            out.write(frame, 0, frame.length);
            out.write(sum);
            out.write(0);
        }
        String sub = str(hub.getAsJsonObject("device_detail"), "subtopic");
        c.mqtt.publish(sub.isEmpty() || sub.equals("no_data") ? topic.replace("app_to_link", "link_to_app") : sub, out.toByteArray());
    }

    /**
     * A Wi-Fi plug's command "WIFI <command words>", answered with the command and its result fields in
     * the places the app's parsers read: "set 1 on|off" switches the relay; "get state" gives the relay
     * (1 on, 0 off), today's energy, power, voltage (0.1 V), current, firmware, timers and delays running.
     * "timer set 1 <total> <index> <timer>" keeps one timer, "timer write 1 <n> / <timer> / ..." all of
     * them, "timer get 1" lists them ("1 <n> / <timer> / ..."; a timer: index, on, once, 7 days, hour,
     * minute, 0, action 1 on 2 off, 0 0 0 0). "delay set 1 1 0 1 <action> <hh> <mm>" starts the delay
     * (00 00 stops it), "delay read 1 0" gives "1 0 1 <action> <end, epoch seconds>"; at its end the
     * relay goes on (1) or off (2). "led set enable|disable B_R" turns its LED on or off (its status' lightEffect R_B
     * lit, off), answered "led set success"; "get ssid" gives 1 and the quoted name of the network it is on (0 when it
     * has none). Anything else is answered ERR.
     */
    private String plugCommand(JsonObject plug, String command) {
        JsonObject s = status(plug);
        String id = mac(str(plug, "device_mac"));
        List<String> timers = plugTimers.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        long[] delay = plugDelays.computeIfAbsent(id, k -> new long[2]);
        long now = System.currentTimeMillis() / 1000;
        if (delay[1] > 0 && delay[1] <= now) {
            s.addProperty("power", delay[0] == 1 ? "on" : "off");
            delay[1] = 0;
        }
        if (command.equals("WIFI set 1 on") || command.equals("WIFI set 1 off")) {
            s.addProperty("power", command.substring(command.lastIndexOf(' ') + 1));
            return command;
        }
        boolean on = "on".equals(str(s, "power"));
        if (command.equals("WIFI get state"))
            return command + " " + (on ? "1 on" : "0 off") + " 0 0 0 2200 0 " + str(s, "FWVersion") + " " + timers.size() + " " + (delay[1] > 0 ? 1 : 0);
        String[] f = command.trim().split(" +");
        if (command.startsWith("WIFI timer set ") && f.length > 6) {
            int index = Integer.parseInt(f[5]);
            String timer = String.join(" ", java.util.Arrays.copyOfRange(f, 5, f.length));
            if (index < timers.size()) timers.set(index, timer);
            else timers.add(timer);
            return command;
        }
        if (command.startsWith("WIFI timer write ")) {
            String[] parts = command.split("/");
            timers.clear();
            for (int i = 1; i < parts.length; i++) timers.add(parts[i].trim());
            return command;
        }
        if (command.equals("WIFI timer get 1")) {
            StringBuilder list = new StringBuilder(command + " 1 " + timers.size());
            timers.forEach(t -> list.append(" / ").append(t));
            return list.toString();
        }
        if (command.startsWith("WIFI delay set ") && f.length == 10) {
            long seconds = Long.parseLong(f[8]) * 3600 + Long.parseLong(f[9]) * 60;
            delay[0] = Long.parseLong(f[7]);
            delay[1] = seconds > 0 ? now + seconds : 0;
            return command;
        }
        if (command.equals("WIFI delay read 1 0")) return command + " 1 0 1 " + delay[0] + " " + delay[1];
        if (command.startsWith("WIFI led set enable ") || command.startsWith("WIFI led set disable ")) {
            s.addProperty("lightEffect", command.startsWith("WIFI led set enable ") ? "R_B" : "off");
            return "WIFI led set success";
        }
        if (command.equals("WIFI get ssid")) return command + (s.has("ssid") ? " 1 \"" + str(s, "ssid") + "\"" : " 0");
        return command + " ERR";
    }

    private static String hubLightMode(String light) {
        int white = light != null && light.matches("([0-9a-fA-F]{8})+") ? Integer.parseInt(light.substring(6, 8), 16) : 0;
        return white >= 16 ? "2A" : white > 0 ? "2D" : "00";
    }

    /** A BLE action packet (0x57, header with command 0x01, optional 4-byte password CRC, action). */
    private boolean bleCommand(JsonObject device, byte[] cmd) {
        if (cmd.length < 3 || (cmd[0] & 0xFF) != 0x57) return cmd.length > 0;
        if ((cmd[1] & 0x0F) == 0x01) {
            int action = cmd[cmd.length - 1];
            JsonObject s = status(device);
            if (action == 1) s.addProperty("power", "on");
            if (action == 2) s.addProperty("power", "off");
        }
        return true;
    }

    /**
     * A bulb's delay: 0x57 0F 47 05 time(4, s) on fade-flag fade(2) sets it (time 0 clears it; its status' isDelay tells
     * whether one is set), 0F 48 05 reads it: the data after the status (5 zero bytes, then as set). "" for any other frame.
     */
    private String bulbDelay(JsonObject bulb, byte[] cmd) {
        if (!HomeApi.type(bulb).equals("WoBulb") || cmd.length < 4 || cmd[0] != 0x57 || cmd[1] != 0x0F || cmd[3] != 0x05) return "";
        if (cmd[2] == 0x47 && cmd.length >= 12) {
            bulbDelays.put(mac(str(bulb, "device_mac")), java.util.Arrays.copyOfRange(cmd, 4, 12));
            status(bulb).addProperty("isDelay", cmd[4] != 0 || cmd[5] != 0 || cmd[6] != 0 || cmd[7] != 0);
        }
        return cmd[2] == 0x48 ? "0000000000" + DeviceApi.hex(bulbDelays.getOrDefault(mac(str(bulb, "device_mac")), new byte[8])) : "";
    }

    /** A scene or widget action: a device command by name ("turnOn", "turnOff", "press", ...). */
    synchronized boolean act(JsonObject device, JsonObject action) {
        String cmd = str(action, "deviceCmd").toLowerCase();
        JsonObject s = status(device);
        if (cmd.contains("on") && !cmd.contains("off")) s.addProperty("power", "on");
        else if (cmd.contains("off")) s.addProperty("power", "off");
        else if (cmd.equals("toggle")) s.addProperty("power", "on".equals(str(s, "power")) ? "off" : "on");
        s.addProperty("lastCommand", str(action, "deviceCmd"));
        reportDevice(device);
        return s.get("online").getAsBoolean();
    }

    /** A device service call (J2V8 device.js): answers on notify.url once the device ran it. */
    synchronized void invoke(JsonObject device, JsonObject req) {
        JsonObject params = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
        status(device).add("function" + str(req, "functionID"), params);
        JsonObject reply = obj("version", "1", "deviceID", mac(str(device, "device_mac")), "code", 0,
                "payload", obj("funcID", req.get("functionID"), "requestID", str(req, "requestID"),
                        "timestamp", System.currentTimeMillis(), "resultCode", 1, "params", obj("0", 1)));
        String topic = str(req.getAsJsonObject("notify"), "url");
        new Thread(() -> {
            try {
                Thread.sleep(200); // the device's own time to act; the app waits once the call is accepted
            } catch (InterruptedException ignored) {
            }
            c.publish(topic, reply.toString());
        }, "standin-device").start();
        reportDevice(device);
    }

    /** Stored shadow values changed: tell the app's clients of every member of the device's home. */
    void propertiesChanged(JsonObject device, JsonObject property, long timestamp, int seq) {
        String id = mac(str(device, "device_mac"));
        for (String uid : members(device)) {
            c.publish("v1_1/" + uid + "/" + id + "/propertyChanged", obj("deviceID", id, "deviceType", HomeApi.type(device),
                    "payload", obj("property", property, "timestamp", timestamp, "seq", seq)).toString());
        }
    }

    JsonObject status(JsonObject device) {
        attach(device, str(device, "ownerUserID"));
        return status.get(mac(str(device, "device_mac")));
    }

    /** Wo.Device.Status of the devices of one home (or all the user's homes) that reach the cloud. */
    private void reportStatus(String uid, String groupID, String deviceID, String requestID) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject d : HomeApi.userDevices(c, uid)) {
            if ((groupID.isEmpty() || groupID.equals(str(d, "groupID"))) && (deviceID.isEmpty() || deviceID.equals(mac(str(d, "device_mac"))))) {
                JsonObject m = message(d);
                if (m != null && !requestID.isEmpty()) m.addProperty("correlationID", requestID);
                if (m != null) messages.add(m);
            }
        }
        c.publish("switchlink/" + uid + "/link_to_device_status", pack(messages));
    }

    private void reportDevice(JsonObject device) {
        JsonObject m = message(device);
        if (m == null) return;
        for (String uid : members(device)) {
            c.publish("switchlink/" + uid + "/link_to_device_status", pack(List.of(m)));
        }
    }

    /** The device's status message, or null when it reaches the cloud neither itself nor through a hub. */
    private JsonObject message(JsonObject d) {
        String type = HomeApi.type(d);
        String parent = mac(str(d.getAsJsonObject("device_detail"), "parent_device"));
        boolean viaHub = !parent.isEmpty() && c.devices.containsKey(parent);
        // the hubs that report it: its own, or else every hub of its home, which all hear a BLE device (one with a stand-in)
        List<String> hubs = CONNECTED.contains(type) ? List.of() : viaHub ? List.of(parent)
                : standin.ble.BleDeviceStandIn.at(mac(str(d, "device_mac"))) == null ? List.of()
                : HomeApi.devicesIn(c, str(d, "groupID")).stream().filter(h -> HUBS.contains(HomeApi.type(h))).map(h -> mac(str(h, "device_mac"))).toList();
        if (!CONNECTED.contains(type) && hubs.isEmpty()) return null;
        standin.ble.BleDeviceStandIn bulb = type.equals("WoBulb") ? standin.ble.BleDeviceStandIn.at(mac(str(d, "device_mac"))) : null;
        if (bulb != null && bulb.answer(new byte[]{0x57, 0x0F, 0x48, 0x01}) != null) // what the bulb keeps: its power, mode, brightness, colour
            for (String key : new String[]{"power", "presetMode", "brightness", "color", "colorTemperature"}) status(d).add(key, bulb.light.scenes.get(key));
        JsonObject data = obj("deviceID", mac(str(d, "device_mac")), "deviceType", type, "bindType", 1, "status", status(d).deepCopy());
        if (bulb != null) { // the usage the bulb keeps (minutes lit and Wh today, this week, this month), as it answers 0F 48 06
            java.nio.ByteBuffer usage = java.nio.ByteBuffer.wrap(bulb.answer(new byte[]{0x57, 0x0F, 0x48, 0x06, 0x01}), 1, 12);
            for (String span : new String[]{"day", "week", "month"}) {
                data.getAsJsonObject("status").addProperty(span + "LightMin", usage.getShort() & 0xFFFF);
                data.getAsJsonObject("status").addProperty(span + "LightWh", usage.getShort() & 0xFFFF);
            }
        }
        data.add("hubList", array(hubs.stream().map(h -> obj("hubMac", h, "networkStatus", 1, "sn", "", "createTime", System.currentTimeMillis() / 1000)).toList()));
        return obj("id", c.id(), "createTime", System.currentTimeMillis() / 1000, "eventType", "Wo.Device.Status", "data", data);
    }

    private static String pack(List<JsonObject> messages) {
        return obj("count", messages.size(), "createTime", System.currentTimeMillis() / 1000, "protocolVersion", 1,
                "appVersion", "", "platform", "cloud", "messages", array(messages)).toString();
    }

    private List<String> members(JsonObject device) {
        List<String> out = new ArrayList<>();
        JsonObject g = c.groups.get(str(device, "groupID"));
        if (g != null) CloudStandIn.objects(g.get("members")).forEach(m -> {
            if (!str(m, "userID").isEmpty()) out.add(str(m, "userID"));
        });
        return out;
    }
}
