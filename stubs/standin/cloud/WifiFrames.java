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
package standin.cloud;

import com.google.gson.JsonObject;

final class WifiFrames {
    private WifiFrames() {
    }

    /** The answer of a Wi-Fi humidifier or fan (by type) to a frame; null for other devices and frames. */
    static byte[] answer(String type, JsonObject s, byte[] cmd) {
        if (cmd.length < 5 || cmd[0] != 0x57 || cmd[1] != 0x0F) return null;
        if (type.equals("WoHumi")) return humidifier(s, cmd);
        if (type.equals("WoFan")) return fan(s, cmd);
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
