// Part of the BLE device stand-in (BleDeviceStandIn): a strip light ('r'), ceiling light ('q', Pro 'n') or
// Plug Mini ('g', 'j'), its status read and the frames that change it, answered from its own state.
// Strip: 0x57 01 1|2 and 0F 49 01 01|02 switch it, 49 01 12 level r g b flag index and 49 01 14 level
// set it, 49 01 03 toggles it; 0F 4A 01 and each of those frames are answered with its status: on (bit7),
// level, r, g, b, 3 zero bytes, colour mode index, mode; 0F 4A 07 00 with its basic status (on, mode, colour mode
// index, level, 0, music sensitivity, 0, firmware), 49 08 02 flag 4 level 4 sensitivity plays music (mode 4).
// 49 05 end(4, s) switch fade fade-seconds(2) sets its delay (end 0: none), which 4A 05 reads: 5 zero bytes,
// end(4), switch, fade, fade seconds(2) (a bulb's: 47 05 and 48 05); once the end passed it switches as set. Ceiling light: 0F 54 01 switch (1 on, 2 off, 3 toggle)
// type channel brightness cw(2) (0xFF.. keeps it) sets it; 0F 55 81 reads on (bit7), type (bit6),
// channel (bit0), brightness, cw(2); 0F 54 02 04 01 end(4, s) switch (1 on, 2 off) sets its delay, which
// 0F 55 02 04 reads: 0, end(4), switch; once the end passed it switches as set. Plug Mini: 0x57 01 1|2 and
// 0F 50 01 01 state (bit7) switch it; 0F 51 81 reads on (bit7), 2 zero bytes, delay action and set times (4 each), delay on (bit7),
// power (bit15 overload, W x 10); 0F 50 05 end(4, s) 01 01 on (bit7) sets its delay (end 0: none), which 0F 51 05
// reads: end, set time (4 each), 01 01, on (bit7); once the end passed it switches as set; 0F 51 06 reads
// energy (today and yesterday 0, minutes on 0, volts, milliamps, power; x 10 each). 0F 50 02 1|2 sets its LED (1 on), which 0F 51 02 reads; 0F 50 04 i<<4|2 enable
// repeat hour minute weeks picks action sets schedule i (its timers), 0F 50 04 01 n keeps the first n;
// 0F 51 04 01 reads their count, 0F 51 04 02 i schedule i as set. A Wi-Fi bulb ('u') near the phone: 0x57 01 1|2
// switch it, 0F 47 02 (a strip's 0F 49 02) sets its power-loss choice (0 previous, 1 on, 2 off), which
// 0F 48 02 (4A 02) reads; 0F 48 06 01 reads its usage: minutes lit and Wh (2 each) today, this week and this month, from the time it was on and what
// it draws at its brightness (its time here is shorter than a day). It answers its colour, white, status and
// dynamic-scene frames as it does through the cloud (WifiFrames), on its power, mode, level, colour and the scenes it keeps.
package standin.ble;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;

import standin.cloud.WifiFrames;

public class LightFrames {
    private final BleDeviceStandIn device;
    public boolean on;
    /** Strip and bulb: brightness, colour, colour mode index (0xFF none), mode (a bulb's: WifiFrames.BULB_MODES); ceiling light and bulb: brightness, colour temperature; ceiling light: type, channel. */
    public int level = 100, red = 255, green = 255, blue = 255, modeIndex = 0xFF, mode = 2, cw = 4000, type, channel;
    /** Strip, bulb, ceiling light and Plug Mini: its delay's end and when it was set (s, 0 none), the switch it then sets (1 on); a strip's or bulb's fade flag and fade seconds. */
    public long delayEnd, delaySet;
    public int delaySwitch, delayFade, delayFadeSeconds;
    /** A strip's music sensitivity (%). */
    public int sensitivity = 100;
    /** What the Plug Mini's load (a bulb at full brightness) draws, in tenths of a watt, at its mains voltage (tenths of a volt). */
    public int power, volts = 1200;
    /** A Plug Mini's LED (1 on, 2 off); a bulb's or strip's power-loss choice (0 previous, 1 on, 2 off). */
    public int led = 1, powerLoss;
    /** A bulb: the minutes it was lit before it was last switched on, and when that was (ms). */
    public long litMinutes, litSince;
    /** A Wi-Fi bulb's dynamic scenes, their loop and what it plays, kept as the cloud's bulb keeps them (WifiFrames). */
    public final JsonObject scenes = new JsonObject();

    LightFrames(BleDeviceStandIn device) {
        this.device = device;
    }

    byte[] answer(byte[] cmd) {
        boolean strip = device.is('r'), ceiling = device.is('q') || device.is('n'), plug = device.is('g') || device.is('j'), bulb = device.is('u');
        if (!strip && !ceiling && !plug && !bulb || cmd.length < 3 || cmd[0] != 0x57) return null;
        if ((strip || ceiling || plug || bulb) && delayEnd != 0 && delayEnd <= System.currentTimeMillis() / 1000) { // the delay ran out: it switched
            on = delaySwitch == 1;
            delayEnd = 0;
        }
        if ((strip || plug || bulb) && cmd.length == 3 && cmd[1] == 0x01) {
            device.lastAction = cmd[2] & 0xFF;
            boolean was = on;
            on = cmd[2] == 0x01 || cmd[2] == 0x03 && !on;
            if (bulb && on && !was) litSince = System.currentTimeMillis();
            if (bulb && !on && was) litMinutes += (System.currentTimeMillis() - litSince) / 60000;
            return strip ? stripStatus() : new byte[]{0x01};
        }
        if (cmd.length < 4 || cmd[1] != 0x0F) return null;
        if ((bulb && cmd[2] == 0x47 || strip && cmd[2] == 0x49) && cmd[3] == 0x02 && cmd.length > 4) {
            powerLoss = cmd[4];
            return new byte[]{0x01};
        }
        if ((bulb && cmd[2] == 0x48 || strip && cmd[2] == 0x4A) && cmd[3] == 0x02) return new byte[]{0x01, (byte) powerLoss};
        if (bulb && cmd[2] == 0x48 && cmd[3] == 0x06) { // usage: minutes lit and Wh today, this week, this month
            long minutes = litMinutes + (on && litSince > 0 ? (System.currentTimeMillis() - litSince) / 60000 : 0);
            ByteBuffer usage = ByteBuffer.allocate(13).put((byte) 0x01);
            for (int i = 0; i < 3; i++) usage.putShort((short) minutes).putShort((short) (minutes * power * level / 60000));
            return usage.array();
        }
        if ((strip && cmd[2] == 0x49 || bulb && cmd[2] == 0x47) && cmd[3] == 0x05 && cmd.length >= 12) {
            ByteBuffer delay = ByteBuffer.wrap(cmd, 4, 8);
            delayEnd = delay.getInt() & 0xFFFFFFFFL;
            delaySwitch = delay.get() & 0xFF;
            delayFade = delay.get() & 0xFF;
            delayFadeSeconds = delay.getShort() & 0xFFFF;
            return new byte[]{0x01};
        }
        if ((strip && cmd[2] == 0x4A || bulb && cmd[2] == 0x48) && cmd[3] == 0x05)
            return ByteBuffer.allocate(14).put((byte) 0x01).position(6).putInt((int) delayEnd).put((byte) delaySwitch)
                    .put((byte) delayFade).putShort((short) delayFadeSeconds).array();
        if (bulb) { // the same frames as through the cloud, on what it keeps (and advertises)
            scenes.addProperty("power", on ? "on" : "off");
            scenes.addProperty("presetMode", WifiFrames.BULB_MODES.get(mode));
            scenes.addProperty("brightness", level);
            scenes.addProperty("color", red + ":" + green + ":" + blue);
            scenes.addProperty("colorTemperature", cw);
            byte[] answer = WifiFrames.answer("WoBulb", scenes, cmd);
            on = scenes.get("power").getAsString().equals("on");
            mode = Math.max(0, WifiFrames.BULB_MODES.indexOf(scenes.get("presetMode").getAsString()));
            level = scenes.get("brightness").getAsInt();
            String[] rgb = scenes.get("color").getAsString().split(":");
            red = Integer.parseInt(rgb[0]);
            green = Integer.parseInt(rgb[1]);
            blue = Integer.parseInt(rgb[2]);
            cw = scenes.get("colorTemperature").getAsInt();
            return answer;
        }
        if (strip && cmd[2] == 0x4A && cmd[3] == 0x01) return stripStatus();
        if (strip && cmd.length == 5 && cmd[2] == 0x49 && cmd[3] == 0x01 && cmd[4] == 0x03) {
            on = !on;
            return stripStatus();
        }
        if (strip && cmd[2] == 0x4A && cmd[3] == 0x07) // basic status: on, mode, colour mode index, level, rate, music sensitivity, 0, firmware
            return new byte[]{0x01, (byte) (on ? 1 : 0), (byte) mode, (byte) modeIndex, (byte) level, 0, (byte) sensitivity, 0, (byte) device.firmware};
        if (strip && cmd[2] == 0x49 && cmd[3] == 0x08 && cmd.length > 9 && cmd[4] == 0x02) { // music: single|more, 4, level, 4, sensitivity
            on = true;
            mode = 4;
            level = cmd[7] & 0xFF;
            sensitivity = cmd[9] & 0xFF;
            return new byte[]{0x01};
        }
        if (strip && cmd[2] == 0x49 && cmd[3] == 0x01 && cmd.length > 5) {
            if (cmd[4] == 0x01 || cmd[4] == 0x02) on = cmd[4] == 0x01;
            if (cmd[4] == 0x14 || cmd[4] == 0x12) {
                on = true;
                level = cmd[5] & 0xFF;
            }
            if (cmd[4] == 0x12 && cmd.length > 10) {
                red = cmd[6] & 0xFF;
                green = cmd[7] & 0xFF;
                blue = cmd[8] & 0xFF;
                modeIndex = cmd[10] & 0xFF;
                mode = 2;
            }
            return stripStatus();
        }
        if (ceiling && cmd[2] == 0x55 && cmd[3] == (byte) 0x81)
            return new byte[]{0x01, (byte) ((on ? 0x80 : 0) | type << 6 | channel), (byte) level, (byte) (cw >> 8), (byte) cw};
        if (ceiling && cmd[2] == 0x54 && cmd[3] == 0x01 && cmd.length >= 10) {
            on = cmd[4] == 0x01 || cmd[4] == 0x03 && !on;
            if (cmd[5] != -1) type = cmd[5] & 1;
            channel = cmd[6] & 1;
            if (cmd[7] != -1) level = cmd[7] & 0xFF;
            int temperature = (cmd[8] & 0xFF) << 8 | cmd[9] & 0xFF;
            if (temperature != 0xFFFF) cw = temperature;
            return new byte[]{0x01};
        }
        if (ceiling && cmd[2] == 0x54 && cmd[3] == 0x02 && cmd.length == 11 && cmd[4] == 0x04) {
            delayEnd = ByteBuffer.wrap(cmd, 6, 4).getInt() & 0xFFFFFFFFL;
            delaySwitch = cmd[10];
            return new byte[]{0x01};
        }
        if (ceiling && cmd[2] == 0x55 && cmd[3] == 0x02 && cmd.length == 5 && cmd[4] == 0x04)
            return ByteBuffer.allocate(7).put((byte) 0x01).put((byte) 0).putInt((int) delayEnd).put((byte) delaySwitch).array();
        if (plug && cmd[2] == 0x51 && cmd[3] == (byte) 0x81)
            return ByteBuffer.allocate(15).put((byte) 0x01).put((byte) (on ? 0x80 : 0)).position(4).putInt((int) delayEnd).putInt((int) delaySet)
                    .put((byte) (delaySwitch == 1 ? 0x80 : 0)).putShort((short) (on ? power : 0)).array();
        if (plug && cmd[2] == 0x51 && cmd[3] == 0x06) { // energy: today, yesterday (3 each), minutes on, volts, milliamps, power
            int drawn = on ? power : 0;
            return ByteBuffer.allocate(15).put((byte) 0x01).put(new byte[6]).putShort((short) 0).putShort((short) volts)
                    .putShort((short) (drawn * 1000 / Math.max(1, volts))).putShort((short) drawn).array();
        }
        if (plug && cmd[2] == 0x50 && cmd.length >= 6 && cmd[3] == 0x01 && cmd[4] == 0x01) {
            on = (cmd[5] & 0x80) != 0;
            return new byte[]{0x01};
        }
        if (plug && cmd[2] == 0x50 && cmd[3] == 0x02 && cmd.length > 4) {
            led = cmd[4];
            return new byte[]{0x01};
        }
        if (plug && cmd[2] == 0x50 && cmd[3] == 0x05 && cmd.length == 11) {
            delayEnd = ByteBuffer.wrap(cmd, 4, 4).getInt() & 0xFFFFFFFFL;
            delaySet = System.currentTimeMillis() / 1000;
            delaySwitch = (cmd[10] & 0x80) != 0 ? 1 : 2;
            return new byte[]{0x01};
        }
        if (plug && cmd[2] == 0x51 && cmd[3] == 0x05)
            return ByteBuffer.allocate(12).put((byte) 0x01).putInt((int) delayEnd).putInt((int) delaySet).put((byte) 1).put((byte) 1)
                    .put((byte) (delaySwitch == 1 ? 0x80 : 0)).array();
        if (plug && cmd[2] == 0x51 && cmd[3] == 0x02) return new byte[]{0x01, (byte) led};
        if (plug && cmd[2] == 0x50 && cmd[3] == 0x04 && cmd.length == 6 && cmd[4] == 0x01) { // keep the first n schedules
            device.timerCount = cmd[5] & 0xFF;
            device.timers.keySet().removeIf(i -> i >= device.timerCount);
            return new byte[]{0x01};
        }
        if (plug && cmd[2] == 0x50 && cmd[3] == 0x04 && cmd.length == 12) { // schedule i: enable repeat hour minute weeks picks action
            int index = (cmd[4] & 0xF0) >> 4;
            device.timers.put(index, java.util.Arrays.copyOfRange(cmd, 5, 12));
            device.timerCount = Math.max(device.timerCount, index + 1);
            return new byte[]{0x01};
        }
        if (plug && cmd[2] == 0x51 && cmd[3] == 0x04 && cmd.length > 4 && cmd[4] == 0x01) return new byte[]{0x01, (byte) device.timerCount};
        if (plug && cmd[2] == 0x51 && cmd[3] == 0x04 && cmd.length > 5 && device.timers.containsKey(cmd[5] & 0xFF)) {
            byte[] set = device.timers.get(cmd[5] & 0xFF);
            return ByteBuffer.allocate(1 + set.length).put((byte) 0x01).put(set).array();
        }
        return null;
    }

    private byte[] stripStatus() {
        return new byte[]{0x01, (byte) (on ? 0x80 : 0), (byte) level, (byte) red, (byte) green, (byte) blue, 0, 0, 0, (byte) modeIndex, (byte) mode};
    }
}
