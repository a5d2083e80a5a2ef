// Stand-in for the KVS cameras' own side of their MQTT channel (part of the cloud stand-in): a
// camera takes the app's orders on switchlink/<uid>/<mac>/<type>/appToKvsBack and answers on
// .../kvsBackToApp, as the app's parsers read them, from the state those orders set: its status
// (updateDeviceStatus), its settings (motion detection, indicator, night vision and full colour,
// flip, privacy, cruise, area detection, ...: each kept in its status and answered with the value
// set; its detection alerts as the status's detectAlarm block), its detection day
// plan (alarmProgram set/get), auto-upgrade, the presets it saves and turns to (the cloud's preset
// records, which listPreset hands out), a firmware update (ota) that reports its progress to the
// end and then runs the new version, and, with a card in (CloudStandIn.kvsSdCard), the SD playback
// orders: the days and recordings on its card (each event it recorded) and the reading of one.
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import static standin.cloud.CloudStandIn.mac;
import static standin.cloud.CloudStandIn.obj;
import static standin.cloud.CloudStandIn.str;

final class KvsCameras {
    private static final String[] DAYS = {"day1", "day2", "day3", "day4", "day5", "day6", "day7"};
    /** Settings orders: order type -> the status field that the order's "open" or "level" sets. */
    private static final Map<String, String> SETTINGS = Map.ofEntries(Map.entry("setMoveDetect", "isOpenMotionDetection"),
            Map.entry("setIndicatorLight", "isOpenIndicatorLight"), Map.entry("setDarkFullColor", "isOpenDarkFullColor"),
            Map.entry("setFlipView", "isOpenFlipScreen"), Map.entry("setPrivacy", "isInPrivateMode"),
            Map.entry("setHumanFilter", "isOpenHumamFilter"), Map.entry("setTimeWatermark", "isOpenTimeWatermark"),
            Map.entry("isOpenMobileTracking", "isOpenMobileTracking"), Map.entry("soundAlarm", "soundAlarm"),
            Map.entry("muteRecord", "muteRecord"), Map.entry("setNightVision", "isOpenNightVision"),
            Map.entry("setIntercomWay", "isOpenSingleIntercom"), Map.entry("setVolumeLevel", "volumeLevel"),
            Map.entry("setAntiFlicker", "antiFlicker"), Map.entry("setSensitive", "sensitivityLevel"),
            Map.entry("setCruiseOpen", "isCruiseOpen"), Map.entry("setArea", "isOpenArea"));
    private final CloudStandIn c;
    /** camera id -> its settings, as its status carries them (a new camera's to begin with) */
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    /** camera id -> its detection day plan: open, and day1..day7 (bit n: hour n) */
    private final Map<String, JsonObject> plans = new ConcurrentHashMap<>();

    KvsCameras(CloudStandIn c) {
        this.c = c;
    }

    JsonObject settings(String id) {
        return settings.computeIfAbsent(id, k -> obj("deviceTimeZone", "GMT+00:00", "ipAddress", "127.0.0.1", "isHaveSdCard", false, "isInPrivateMode", false,
                    "isOpenArea", false, "isOpenCameraCalibration", false, "isOpenFlipScreen", false, "isOpenHumamFilter", false,
                    "isOpenIndicatorLight", true, "isOpenMobileTracking", false, "isOpenMotionDetection", false, "isOpenNightVision", "0",
                    "isOpenRecord", false, "isOpenCruise", false, "isOpenSingleIntercom", "1", "isOpenTimeWatermark", true, "recordMode", 2,
                    "sensitivityLevel", "1", "volumeLevel", "50", "wifiSignal", "100", "reslution", "0", "autoUpgrade", false,
                    "muteRecord", false, "antiFlicker", "0", "isCruiseOpen", false, "soundAlarm", false, "sdcardStatus", 0,
                    "sdcardFormateTime", 0, "isOpenDarkFullColor", false,
                    "detectAlarm", obj("open", false, "tone", 1, "volume", 5, "duration", 5)));
    }

    /** An order the app published on a camera's appToKvsBack topic. */
    void onOrder(String topic, String text) {
        JsonObject camera = c.devices.get(mac(topic.split("/")[2]));
        JsonObject order;
        try {
            order = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (camera == null) return;
        String id = mac(str(camera, "device_mac")), reply = topic.substring(0, topic.lastIndexOf('/')) + "/kvsBackToApp";
        JsonObject s = settings(id);
        switch (str(order, "type")) {
            case "updateDeviceStatus": {
                JsonObject status = s.deepCopy();
                status.addProperty("type", "status");
                status.addProperty("timestamp", System.currentTimeMillis() / 1000);
                status.addProperty("cpu_version", str(camera, "cpu_version").isEmpty() ? "0" : str(camera, "cpu_version"));
                status.addProperty("mcu_version", str(camera, "mcu_version").isEmpty() ? "0" : str(camera, "mcu_version"));
                c.publish(reply, status.toString());
                break;
            }
            case "alarmProgram": {
                JsonObject plan = plans.computeIfAbsent(id, k -> obj("open", false, "day1", 0, "day2", 0, "day3", 0, "day4", 0,
                        "day5", 0, "day6", 0, "day7", 0));
                if (str(order, "action").equals("set")) {
                    for (String day : DAYS) plan.add(day, order.get(day));
                    plan.add("open", order.get("open"));
                }
                JsonObject answer = plan.deepCopy();
                answer.addProperty("type", "alarmProgram");
                answer.addProperty("action", str(order, "action"));
                answer.addProperty("ack", 0);
                c.publish(reply, answer.toString());
                break;
            }
            case "detectAlarm": {
                JsonObject alarm = obj("open", order.get("open"), "tone", order.get("tone"), "volume", order.get("volume"),
                        "duration", order.get("duration"));
                s.add("detectAlarm", alarm);
                JsonObject answer = alarm.deepCopy();
                answer.addProperty("type", "detectAlarm");
                answer.addProperty("ack", 0);
                c.publish(reply, answer.toString());
                break;
            }
            case "autoUpgrade":
                s.add("autoUpgrade", order.get("open"));
                c.publish(reply, obj("type", "autoUpgrade", "open", order.get("open"), "ack", 0).toString());
                break;
            case "createPreset": {
                int last = 0;
                for (JsonObject p : c.find("preset", "deviceID", id)) last = Math.max(last, Integer.parseInt(str(p, "id")));
                JsonObject p = c.add("preset", obj("deviceID", id, "id", String.valueOf(last + 1), "name", str(order, "name"),
                        "previewUrl", "", "isFavorite", true, "position", new JsonObject()), null, null);
                c.publish(reply, obj("type", "createPresetAck", "resultCode", 200, "id", str(p, "id")).toString());
                break;
            }
            case "triggerPreset": {
                boolean known = !c.find("preset", "deviceID", id, "id", str(order, "target")).isEmpty();
                if (known) s.addProperty("preset", str(order, "target"));
                c.publish(reply, obj("type", "triggerPreset", "target", str(order, "target"), "ack", known ? 0 : 1).toString());
                break;
            }
            case "ota":
                new Thread(() -> update(camera, reply, str(order, "packageName")), "standin-kvs-ota").start();
                break;
            case "getRecordDays": {
                TreeSet<Integer> days = new TreeSet<>();
                for (long[] r : card(s, id)) {
                    int[] d = date(r[0]);
                    if (d[0] == order.get("year").getAsInt() && d[1] == order.get("month").getAsInt()) days.add(d[2]);
                }
                c.publish(reply, obj("type", "recordDays", "year", order.get("year"), "month", order.get("month"), "days", days,
                        "identifier", str(order, "identifier")).toString());
                break;
            }
            case "requestVideoList": {
                int[] day = Arrays.stream(str(order, "date").split("-")).mapToInt(Integer::parseInt).toArray();
                List<JsonObject> list = new ArrayList<>();
                for (long[] r : card(s, id)) if (Arrays.equals(date(r[0]), day)) list.add(obj("begin", r[0], "end", r[1]));
                c.publish(reply, obj("type", "videoList", "list", list, "timestamp", System.currentTimeMillis() / 1000, "currentPage", 1,
                        "totalPage", 1, "isComplete", true, "haveRecordFile", !list.isEmpty(), "identifier", str(order, "identifier")).toString());
                break;
            }
            case "read": {
                boolean found = card(s, id).stream().anyMatch(r -> (r[0] + ".mp4").equals(str(order, "file")));
                c.publish(reply, obj("type", "read", "date", str(order, "date"), "file", str(order, "file"), "offset", order.get("offset"),
                        "timestamp", order.get("timestamp"), "ack", found ? 0 : 1, "identifier", str(order, "identifier")).toString());
                break;
            }
            case "pausePlayBack":
            case "cancelPause":
            case "stopPlay":
                c.publish(reply, obj("type", str(order, "type"), "identifier", str(order, "identifier"), "ack", 0).toString());
                break;
            default: {
                String field = SETTINGS.get(str(order, "type")), value = order.has("open") ? "open" : "level";
                if (field == null || !order.has(value)) break;
                s.add(field, order.get(value));
                c.publish(reply, obj("type", str(order, "type"), value, order.get(value), "ack", 0).toString());
            }
        }
    }

    /** The recordings on its card while one is in, [start, end] in seconds: each event it recorded. */
    private List<long[]> card(JsonObject s, String id) {
        List<long[]> out = new ArrayList<>();
        if (!s.get("isHaveSdCard").getAsBoolean()) return out;
        for (JsonObject e : c.find("cameraEvent", "deviceID", id)) out.add(new long[]{e.get("startTimestamp").getAsLong(), e.get("endTimestamp").getAsLong()});
        return out;
    }

    /** Year, month (1-based) and day of a time in seconds, on this machine's calendar (as the cloud's event days). */
    private static int[] date(long seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000);
        return new int[]{day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
    }

    /** Takes the new firmware ("V<a>.<b>.<c>.<d>", one byte each) in steps, then runs it. */
    private void update(JsonObject camera, String reply, String packageName) {
        String[] v = packageName.replace("V", "").split("\\.");
        int version = 0;
        try {
            for (String part : v) version = version << 8 | Integer.parseInt(part);
        } catch (NumberFormatException e) {
            c.publish(reply, obj("type", "otaStatus", "status", -1).toString());
            return;
        }
        for (int progress = 0; progress <= 100; progress += 25) {
            c.publish(reply, obj("type", "otaStatus", "status", 0, "progress", progress).toString());
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        camera.addProperty("cpu_version", version);
        camera.addProperty("mcu_version", version);
        c.publish(reply, obj("type", "otaStatus", "status", 2).toString());
    }
}
