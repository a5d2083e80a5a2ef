// Part of the BLE device stand-in (BleDeviceStandIn): a Meter ('t') or Meter Plus ('i'), what it reads
// of the room it hangs in and the offsets it was calibrated by.
// 0x57 0F 31 reads the room: 01, temperature's whole degrees (bit7 set: not below zero), humidity,
// the temperature's tenths. 0x57 0F 37 reads the offsets: 01, temperature's whole degrees (bit7 set: not
// below zero), humidity (bit7 set: not below zero, bits 0-6 the size), temperature's tenths; 0x57 0F 36
// sets them in the same layout and answers 01. 0x57 0F 34 sets its alerts (flags, bit7 clear) or, flags bit7 set,
// its comfort range: flags, high temperature's whole degrees (bit7 set: above zero), high humidity, tenths (high
// bits 4-7, low bits 0-3), low temperature, low humidity; 0x57 0F 35 (35 00) reads the alerts, 35 01 the comfort
// range: 01 and those 6 bytes. It leaves the factory with no alert on and the comfort range 20-26 °C, 30-70 %.
// It advertises what it reads: model, state, battery, temperature's tenths, whole degrees (bit7 set: not
// below zero), humidity (bit7 clear: °C).
package standin.ble;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MeterFrames {
    /** The room a meter hangs in unless a test hangs it elsewhere; the cloud's hub-linked meters report it too. */
    public static final double ROOM_TEMPERATURE = 22.5;
    public static final int ROOM_HUMIDITY = 45;

    private final BleDeviceStandIn device;
    /** What it senses: °C and %. */
    public double temperature = ROOM_TEMPERATURE;
    public int humidity = ROOM_HUMIDITY;
    /** Its offsets: tenths of a degree, percent. */
    public int temperatureOffset, humidityOffset;
    /** Its alerts and comfort range as set (0x57 0F 34's 6 bytes). */
    public byte[] alerts = {0, (byte) 0x9A, 70, 0, (byte) 0x94, 30}, comfort = {(byte) 0x80, (byte) 0x9A, 70, 0, (byte) 0x94, 30};

    MeterFrames(BleDeviceStandIn device) {
        this.device = device;
    }

    byte[] answer(byte[] cmd) {
        if (!device.is('t') && !device.is('i') || cmd.length < 3 || cmd[0] != 0x57 || cmd[1] != 0x0F) return null;
        int tenths = (int) Math.round(temperature * 10);
        if (cmd[2] == 0x31) return new byte[]{0x01, signed(tenths, 10), (byte) humidity, (byte) (Math.abs(tenths) % 10)};
        if (cmd[2] == 0x37)
            return new byte[]{0x01, signed(temperatureOffset, 10), signed(humidityOffset, 1), (byte) (Math.abs(temperatureOffset) % 10)};
        if (cmd[2] == 0x35) return ByteBuffer.allocate(7).put((byte) 0x01).put(cmd.length > 3 && cmd[3] == 0x01 ? comfort : alerts).array();
        if (cmd[2] == 0x34 && cmd.length == 9) {
            if ((cmd[3] & 0x80) != 0) comfort = Arrays.copyOfRange(cmd, 3, 9);
            else alerts = Arrays.copyOfRange(cmd, 3, 9);
            return new byte[]{0x01};
        }
        if (cmd[2] == 0x36 && cmd.length >= 6) {
            int offset = (cmd[3] & 0x7F) * 10 + (cmd[5] & 0x0F);
            temperatureOffset = (cmd[3] & 0x80) != 0 ? offset : -offset;
            humidityOffset = (cmd[4] & 0x80) != 0 ? cmd[4] & 0x7F : -(cmd[4] & 0x7F);
            return new byte[]{0x01};
        }
        return null;
    }

    byte[] advertisement() {
        int tenths = (int) Math.round(temperature * 10);
        return new byte[]{device.model, (byte) device.state, (byte) device.battery, (byte) (Math.abs(tenths) % 10), signed(tenths, 10), (byte) humidity};
    }

    /** bit7 set when value is not below zero, then its size in units of one. */
    private static byte signed(int value, int one) {
        return (byte) ((value >= 0 ? 0x80 : 0) | Math.abs(value) / one & 0x7F);
    }
}
