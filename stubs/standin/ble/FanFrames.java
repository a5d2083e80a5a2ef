// Part of the BLE device stand-in (BleDeviceStandIn): a fan ('f') or humidifier ('e'), its status read
// and the frames that change it, answered from its own state.
// Fan: 0x57 0F 41 sets (01 01|02 power on|off, 02 01 1|2 oscillation on|off, 02 03 power-off angle,
// 02 05 1|2 power-off return, 03 01 1|2 wind mode, 03 02 speed, 05 02 0 9 brightness, 06 01 ring percent,
// 07 1|2 child lock on|off, 81 01 power mode speed oscillation angle 0: all at once, 04 01 end(4, s) sets its delay,
// 04 80 clears it); 42 81 01 reads it:
// 81 01, flags (bit0 on, bit1 child lock, bit2 ring, bit3 oscillating, bit4 light on, bit6 power-off
// return), timers << 4 | wind mode, speed, oscillation angle, centre angle, power-off angle, brightness,
// delay end (4, s; 0 none), 0.
// Humidifier: 0x57 0F 43 sets (81 01 on gear high low high-temperature low-temperature: all at once, 02 01
// gear high low high-temperature low-temperature, 04 01 light, 05 01 ring percent); 44 81 01 reads it: 81
// 01, flags (bit0 on, bit1 child lock, bit2 ring), timers, gear, light, high and low humidity, high and low
// temperature, the humidity it senses, the temperature it senses ((t + 20) x 10: bits 6-9 in byte 12's
// low nibble, bits 2-5 in byte 13's bits 2-5, as the app reads them; bit0 of byte 13: water error), Wi-Fi
// and cloud status.
package standin.ble;

import java.nio.ByteBuffer;

public class FanFrames {
    private final BleDeviceStandIn device;
    public boolean on, childLock, ring, oscillating, powerOffReturn;
    /** Fan: wind mode (1 direct, 2 natural), speed (1-100), oscillation, centre and power-off angles, light brightness, delay end (s). */
    public int windMode = 1, speed = 50, angle, centreAngle, powerOffAngle, brightness;
    public long delayEnd;
    /** Humidifier: gear (bit7 auto), light, its high and low humidity and temperature limits; what it senses. */
    public int gear = 101, light, highHumidity = 55, lowHumidity, highTemperature, lowTemperature, humidity = 45;
    public double temperature = 22;
    public boolean waterError;

    FanFrames(BleDeviceStandIn device) {
        this.device = device;
    }

    byte[] answer(byte[] cmd) {
        boolean fan = device.is('f'), humidifier = device.is('e');
        if (!fan && !humidifier || cmd.length < 5 || cmd[0] != 0x57 || cmd[1] != 0x0F) return null;
        int group = cmd[3] & 0xFF, sub = cmd[4] & 0xFF;
        if (fan && cmd[2] == 0x42 && group == 0x81)
            return ByteBuffer.allocate(15).put((byte) 0x01).put((byte) 0x81).put((byte) 0x01)
                    .put((byte) ((on ? 1 : 0) | (childLock ? 2 : 0) | (ring ? 4 : 0) | (oscillating ? 8 : 0) | (brightness > 0 ? 0x10 : 0)
                            | (powerOffReturn ? 0x40 : 0)))
                    .put((byte) (device.timerCount << 4 | windMode & 0x0F)).put((byte) speed).put((byte) angle).put((byte) centreAngle)
                    .put((byte) powerOffAngle).put((byte) brightness).putInt((int) delayEnd).array();
        if (humidifier && cmd[2] == 0x44 && group == 0x81) {
            int tenths = (int) Math.round((temperature + 20) * 10);
            return new byte[]{0x01, (byte) 0x81, 0x01, (byte) ((on ? 1 : 0) | (childLock ? 2 : 0) | (ring ? 4 : 0)),
                    (byte) (device.timerCount & 0x0F), (byte) gear, (byte) light, (byte) highHumidity, (byte) lowHumidity,
                    (byte) highTemperature, (byte) lowTemperature, (byte) humidity, (byte) (tenths >> 6 & 0x0F),
                    (byte) (tenths & 0x3C | (waterError ? 1 : 0)), (byte) device.netStatus, (byte) device.awsStatus};
        }
        if (fan && cmd[2] == 0x41) {
            int value = cmd.length > 5 ? cmd[5] & 0xFF : 0;
            if (group == 0x01) on = sub == 0x01;
            else if (group == 0x07) childLock = sub == 0x01;
            else if (group == 0x02 && sub == 0x01) oscillating = value == 1;
            else if (group == 0x02 && sub == 0x03) powerOffAngle = value;
            else if (group == 0x02 && sub == 0x05) powerOffReturn = value == 1;
            else if (group == 0x03 && sub == 0x01) windMode = value;
            else if (group == 0x03 && sub == 0x02) speed = value;
            else if (group == 0x05 && sub == 0x02 && cmd.length > 7) brightness = cmd[7] & 0xFF;
            else if (group == 0x06 && sub == 0x01) ring = value > 0;
            else if (group == 0x04 && sub == 0x80) delayEnd = 0;
            else if (group == 0x04 && sub == 0x01 && cmd.length >= 9) delayEnd = ByteBuffer.wrap(cmd, 5, 4).getInt() & 0xFFFFFFFFL;
            else if (group == 0x81 && cmd.length > 8) {
                on = value == 1;
                windMode = cmd[6] & 0x0F;
                speed = cmd[7] & 0xFF;
                angle = cmd[8] & 0xFF;
                oscillating = angle > 0;
            } else return null;
            return new byte[]{0x01};
        }
        if (humidifier && cmd[2] == 0x43) {
            int at = group == 0x81 ? 6 : 5;
            if ((group == 0x81 || group == 0x02) && cmd.length >= at + 5) {
                if (group == 0x81) on = cmd[5] == 1;
                gear = cmd[at] & 0xFF;
                highHumidity = cmd[at + 1] & 0xFF;
                lowHumidity = cmd[at + 2] & 0xFF;
                highTemperature = cmd[at + 3] & 0xFF;
                lowTemperature = cmd[at + 4] & 0xFF;
            } else if (group == 0x04 && sub == 0x01 && cmd.length > 5) light = cmd[5] & 0xFF;
            else if (group == 0x05 && sub == 0x01 && cmd.length > 5) ring = cmd[5] != 0;
            else return null;
            return new byte[]{0x01};
        }
        return null;
    }
}
