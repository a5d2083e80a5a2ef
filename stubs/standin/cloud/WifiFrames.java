// Part of the cloud stand-in's device stand-ins: the BLE frames that the app sends a Wi-Fi humidifier or fan
// through the cloud (BCD), answered from the device's state, which its status (Wo.Device.Status) reports.
// Humidifier: 57 0F 43 81 01 on gear high-humidity low-humidity high-temperature low-temperature sets it
// (gear: bit7 auto, the rest the mist level, 101-103 a fixed level), 43 04 01 light and 43 05 01 ring set those;
// 57 0F 44 81 01 reads its status: 01 81 01, flags (bit0 on, bit1 child lock, bit2 ring), timers, gear, light,
// high and low humidity, high and low temperature, humidity, temperature (2 bytes, 0.1 degree + 20, the first
// byte's low nibble over the second's upper six bits), Wi-Fi and cloud status. A set is answered 01.
// Fan: 57 0F 41 01 01|02 power, 41 03 01 01|02 wind mode, 41 03 02 speed, 41 05 02 00 09 light set it; every
// frame is answered with its status, as the fan answers through the cloud: 01 81 01, flags (bit0 on, bit1 child
// lock, bit4 light on), wind mode, speed, shake range, centre and stop angle, light, delay end (4), 0.
// Bulb: its dynamic presets (colour lists; two from the factory) and the loop it plays them in. 57 0F 48 04 00
// reads the counts (white, colour, dynamic presets); 48 04 03 02 <id> <from> two colours of a dynamic preset:
// 01 03 id, from << 4 | count, each colour as brightness r g b and a zero colour temperature (2); 48 04 03 01 <id>
// its speed and modes: 01 03 id speed, 1 mode; 48 04 04 the loop: 01 count ids. 57 0F 47 01 01 03 <id> plays a
// preset and 47 01 01 04 the loop (its presetMode "dynamic" or "dynamicGroup", presetIdx). 47 01 12|22 brightness r g b
// sets its colour, 47 01 13|23 brightness colour-temperature(2) its white (presetMode "color" or "white", brightness, color
// "r:g:b", colorTemperature) and lights it; 48 01 reads them: 01, on, mode (BULB_MODES), brightness, r g b, colour temperature (2),
// presetIdx, isDelay. The BLE stand-in's bulb (standin.ble.LightFrames) answers the same frames over BLE from its own state.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class WifiFrames {
    private WifiFrames() {
    }

    /** A bulb's modes by number, as its status frame gives them, and their presetMode. */
    public static final java.util.List<String> BULB_MODES = java.util.List.of("", "white", "color", "dynamic", "dynamicGroup", "", "music");

    /** The answer of a Wi-Fi humidifier, fan or bulb (by type) to a frame; null for other devices and frames. */
    public static byte[] answer(String type, JsonObject s, byte[] cmd) {
        if (cmd.length < (type.equals("WoBulb") ? 4 : 5) || cmd[0] != 0x57 || cmd[1] != 0x0F) return null; // a bulb's status read is 4 bytes
        if (type.equals("WoHumi")) return humidifier(s, cmd);
        if (type.equals("WoFan")) return fan(s, cmd);
        if (type.equals("WoBulb")) return bulb(s, cmd);
        return null;
    }

    private static int get(JsonObject s, String key, int otherwise) {
        if (!s.has(key)) s.addProperty(key, otherwise);
        return s.get(key).getAsInt();
    }

    private static byte[] humidifier(JsonObject s, byte[] cmd) {
        int on = "on".equals(CloudStandIn.str(s, "power")) ? 1 : 0;
        if (cmd[2] == 0x43 && (cmd[3] & 0xFF) == 0x81 && cmd.length >= 11) {
            s.addProperty("power", cmd[5] == 1 ? "on" : "off");
            s.addProperty("isAuto", (cmd[6] & 0x80) != 0);
            s.addProperty("gearValue", cmd[6] & 0x7F);
            s.addProperty("highHumidity", cmd[7]);
            s.addProperty("lowHumidity", cmd[8]);
            s.addProperty("highTemperature", cmd[9]);
            s.addProperty("lowTemperature", cmd[10]);
            return new byte[]{0x01};
        }
        if (cmd[2] == 0x43 && (cmd[3] == 0x04 || cmd[3] == 0x05) && cmd.length >= 6) {
            s.addProperty(cmd[3] == 0x04 ? "light" : "ring", cmd[5] & 0x7F);
            s.addProperty("isRing", get(s, "ring", 0) > 0);
            return new byte[]{0x01};
        }
        if (cmd[2] != 0x44 || (cmd[3] & 0xFF) != 0x81) return null;
        int gear = get(s, "gearValue", 101) | (s.has("isAuto") && s.get("isAuto").getAsBoolean() ? 0x80 : 0);
        int tenths = (int) Math.round((get(s, "temperature", 22) + 20) * 10.0);
        return new byte[]{0x01, (byte) 0x81, 0x01, (byte) (on | (get(s, "ring", 0) > 0 ? 4 : 0)), 0, (byte) gear,
                (byte) get(s, "light", 0), (byte) get(s, "highHumidity", 55), (byte) get(s, "lowHumidity", 40),
                (byte) get(s, "highTemperature", 30), (byte) get(s, "lowTemperature", 10), (byte) get(s, "humidity", 45),
                (byte) ((tenths >> 6) & 0x0F), (byte) (tenths & 0x3C), 0x35, 0x31};
    }

    private static byte[] bulb(JsonObject s, byte[] cmd) {
        if (!s.has("dynamicPresets")) {
            s.add("dynamicPresets", JsonParser.parseString("[[16711680,65280,255],[16744192,255]]"));
            s.add("dynamicLoop", JsonParser.parseString("[0,1]"));
        }
        JsonArray presets = s.getAsJsonArray("dynamicPresets"), loop = s.getAsJsonArray("dynamicLoop");
        if (cmd[2] == 0x47 && cmd[3] == 0x01 && cmd[4] == 0x01 && cmd.length > 5 && (cmd[5] == 0x04 || cmd[5] == 0x03 && cmd.length > 6)) {
            s.addProperty("presetMode", cmd[5] == 0x04 ? "dynamicGroup" : "dynamic");
            s.addProperty("presetIdx", cmd[5] == 0x04 ? 0 : cmd[6]);
            return new byte[]{0x01};
        }
        if (cmd[2] == 0x47 && cmd[3] == 0x01 && (cmd[4] == 0x12 || cmd[4] == 0x22 || cmd[4] == 0x13 || cmd[4] == 0x23) && cmd.length > 7) {
            boolean white = cmd[4] == 0x13 || cmd[4] == 0x23;
            s.addProperty("power", "on");
            s.addProperty("presetMode", white ? "white" : "color");
            s.addProperty("brightness", cmd[5] & 0xFF);
            if (white) s.addProperty("colorTemperature", (cmd[6] & 0xFF) << 8 | cmd[7] & 0xFF);
            else if (cmd.length > 8) s.addProperty("color", (cmd[6] & 0xFF) + ":" + (cmd[7] & 0xFF) + ":" + (cmd[8] & 0xFF));
            return new byte[]{0x01};
        }
        if (cmd[2] == 0x48 && cmd[3] == 0x01) {
            String[] rgb = (s.has("color") ? s.get("color").getAsString() : "255:255:255").split(":");
            int cw = get(s, "colorTemperature", 4000);
            return new byte[]{0x01, (byte) ("on".equals(CloudStandIn.str(s, "power")) ? 1 : 0), (byte) Math.max(0, BULB_MODES.indexOf(CloudStandIn.str(s, "presetMode"))),
                    (byte) get(s, "brightness", 100), (byte) Integer.parseInt(rgb[0]), (byte) Integer.parseInt(rgb[1]), (byte) Integer.parseInt(rgb[2]),
                    (byte) (cw >> 8), (byte) cw, (byte) get(s, "presetIdx", 0), (byte) (s.has("isDelay") && s.get("isDelay").getAsBoolean() ? 1 : 0)};
        }
        if (cmd[2] != 0x48 || cmd[3] != 0x04) return null;
        if (cmd[4] == 0x00) return new byte[]{0x01, 0, 0, (byte) presets.size()};
        if (cmd[4] == 0x04) {
            byte[] out = new byte[2 + loop.size()];
            out[0] = 0x01;
            out[1] = (byte) loop.size();
            for (int i = 0; i < loop.size(); i++) out[2 + i] = (byte) loop.get(i).getAsInt();
            return out;
        }
        int id = cmd.length > 6 ? cmd[6] : presets.size();
        if (cmd[4] != 0x03 || id >= presets.size()) return null;
        if (cmd[5] == 0x01) return new byte[]{0x01, 0x03, (byte) id, 50, 1, 1};
        JsonArray colours = presets.get(id).getAsJsonArray();
        int from = cmd.length > 7 ? cmd[7] : 0, n = Math.max(0, Math.min(2, colours.size() - from));
        byte[] out = new byte[4 + 6 * n];
        out[0] = 0x01;
        out[1] = 0x03;
        out[2] = (byte) id;
        out[3] = (byte) (from << 4 | colours.size());
        for (int i = 0; i < n; i++) {
            int rgb = colours.get(from + i).getAsInt();
            out[4 + 6 * i] = 100;
            out[5 + 6 * i] = (byte) (rgb >> 16);
            out[6 + 6 * i] = (byte) (rgb >> 8);
            out[7 + 6 * i] = (byte) rgb;
        }
        return out;
    }

    private static byte[] fan(JsonObject s, byte[] cmd) {
        if (cmd[2] == 0x41 && cmd[3] == 0x01) s.addProperty("power", cmd[4] == 1 ? "on" : "off");
        if (cmd[2] == 0x41 && cmd[3] == 0x03 && cmd.length > 5) s.addProperty(cmd[4] == 0x01 ? "windMode" : "speed", cmd[5] & 0x7F);
        if (cmd[2] == 0x41 && cmd[3] == 0x05 && cmd.length > 7) s.addProperty("light", cmd[7] & 0x7F);
        if (cmd[2] != 0x41 && (cmd[2] != 0x42 || (cmd[3] & 0xFF) != 0x81)) return null;
        int light = get(s, "light", 0);
        return new byte[]{0x01, (byte) 0x81, 0x01, (byte) (("on".equals(CloudStandIn.str(s, "power")) ? 1 : 0) | (light > 0 ? 0x10 : 0)),
                (byte) get(s, "windMode", 1), (byte) get(s, "speed", 30), 90, 45, 45, (byte) light, 0, 0, 0, 0, 0};
    }
}
