// Part of the BLE device stand-in (BleDeviceStandIn): a Meter ('t') or Meter Plus ('i'), what it reads
// of the room it hangs in and the offsets it was calibrated by.
// 0x57 0F 31 reads the room: 01, temperature's whole degrees (bit7 set: not below zero), humidity,
// the temperature's tenths. 0x57 0F 37 reads the offsets: 01, temperature's whole degrees (bit7 set: not
// below zero), humidity (bit7 set: not below zero, bits 0-6 the size), temperature's tenths; 0x57 0F 36
// sets them in the same layout and answers 01.
package standin.ble;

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

    MeterFrames(BleDeviceStandIn device) {
        this.device = device;
    }

    byte[] answer(byte[] cmd) {
        if (!device.is('t') && !device.is('i') || cmd.length < 3 || cmd[0] != 0x57 || cmd[1] != 0x0F) return null;
        int tenths = (int) Math.round(temperature * 10);
        if (cmd[2] == 0x31) return new byte[]{0x01, signed(tenths, 10), (byte) humidity, (byte) (Math.abs(tenths) % 10)};
        if (cmd[2] == 0x37)
            return new byte[]{0x01, signed(temperatureOffset, 10), signed(humidityOffset, 1), (byte) (Math.abs(temperatureOffset) % 10)};
        if (cmd[2] == 0x36 && cmd.length >= 6) {
            int offset = (cmd[3] & 0x7F) * 10 + (cmd[5] & 0x0F);
            temperatureOffset = (cmd[3] & 0x80) != 0 ? offset : -offset;
            humidityOffset = (cmd[4] & 0x80) != 0 ? cmd[4] & 0x7F : -(cmd[4] & 0x7F);
            return new byte[]{0x01};
        }
        return null;
    }

    /** bit7 set when value is not below zero, then its size in units of one. */
    private static byte signed(int value, int one) {
        return (byte) ((value >= 0 ? 0x80 : 0) | Math.abs(value) / one & 0x7F);
    }
}
