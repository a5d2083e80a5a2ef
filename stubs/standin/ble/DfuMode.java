// Part of the BLE device stand-in (BleDeviceStandIn): its bootloader. The app's OTA command (0x57 0x04,
// or 0x57 0x14 and the password's CRC; plain or under a key it holds, SecureFrames) is answered 0x01 and the device restarts in DFU mode: it
// advertises the update service of its chip set (the UUIDs the app's ChipSet reads) under its address + 1
// (as the app's OTAWorker.dfuAddress counts) and takes a firmware image there the way the app's worker
// for that chip set sends it:
// - Nordic (1, 4): the legacy DFU service; control point 0x1531 (start with the image sizes on the packet
//   characteristic 0x1532, receive the image, validate, activate and reset), each step answered
//   0x10, op code, 0x01 (success);
// - Telink (2): the command service; frames 01 FF (start), index (2 bytes) + 16 image bytes + CRC-16,
//   02 FF + last index and its inverse (end), each answered 0x01;
// - Realtek (3) and Freqchip (5): one writable characteristic (Realtek's in service d0ff) that takes the
//   image in chunks.
// An image the cloud stand-in made (first line "MileBex stand-in firmware <name> V<version> <length>") is
// installed once whole: its version becomes the device's firmware and the device restarts in normal mode.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DfuMode {
    public static final int NORDIC = 1, TELINK = 2, REALTEK = 3, NORDIC_52833 = 4, FREQ_CHIP = 5;
    private static final UUID NORDIC_DFU = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    private static final UUID CONTROL_POINT = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    private static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    private static final UUID REALTEK_OTA = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    private static final UUID FREQ_OTA = UUID.fromString("02f00000-0000-0000-0000-00000000fe00");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Pattern IMAGE = Pattern.compile("MileBex stand-in firmware \\S+ V(\\d+) (\\d+)\n.*", Pattern.DOTALL);

    /** The device's chip set (the app's ChipSet numbers); set before the update. */
    public int chip = NORDIC;
    /** True from the OTA command until the image is installed. */
    public boolean active;
    /** Run when DFU mode starts (a test joins the DFU address to its Bluetooth shadows then). */
    public Runnable started;

    private final BleDeviceStandIn device;
    private final BluetoothGattCharacteristic controlPoint = new BluetoothGattCharacteristic(CONTROL_POINT,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic packet = characteristic(PACKET);
    private final BluetoothGattCharacteristic realtekImage = characteristic(UUID.fromString("0000ffd1-3c17-d293-8e48-14fe2e4da212"));
    private final BluetoothGattCharacteristic freqImage = characteristic(UUID.fromString("02f00000-0000-0000-0000-00000000ff01"));
    private final BluetoothGattService nordicService = service(NORDIC_DFU, controlPoint, packet);
    private final BluetoothGattService realtekService = service(REALTEK_OTA, realtekImage);
    private final BluetoothGattService freqService = service(FREQ_OTA, freqImage);
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    /** Nordic: the op code whose data the packet characteristic takes next, and the image size announced. */
    private int receiving, size;

    DfuMode(BleDeviceStandIn device) {
        this.device = device;
        controlPoint.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** The address the device takes in DFU mode: its own with the last byte one up (FF wraps to 00). */
    public String address() {
        String a = device.address;
        return a.substring(0, a.length() - 2) + String.format(Locale.ROOT, "%02X", (Integer.parseInt(a.substring(a.length() - 2), 16) + 1) & 0xFF);
    }

    /** The services offered in DFU mode. */
    public List<BluetoothGattService> services() {
        switch (chip) {
            case TELINK:
                return Collections.singletonList(device.service());
            case REALTEK:
                return Collections.singletonList(realtekService);
            case FREQ_CHIP:
                return Collections.singletonList(freqService);
            default:
                return Collections.singletonList(nordicService);
        }
    }

    /** The characteristic whose notifications the app turns on in DFU mode. */
    public BluetoothGattCharacteristic notifying() {
        return chip == TELINK ? device.service().getCharacteristic(BleDeviceStandIn.TX) : controlPoint;
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) service.addCharacteristic(c);
        return service;
    }

    /** The DFU-mode scan record: the complete list of 128-bit service UUIDs, the chip set's update service. */
    public byte[] advertisement() {
        String uuid = chip == TELINK ? "00031530" : chip == REALTEK ? "00021530" : chip == FREQ_CHIP ? "00041530" : "00001530";
        UUID u = UUID.fromString(uuid + "-1212-efde-1523-785feabcd123");
        byte[] record = new byte[18];
        record[0] = 17;
        record[1] = 0x07;
        for (int i = 0; i < 8; i++) {
            record[2 + i] = (byte) (u.getLeastSignificantBits() >> (8 * i));
            record[10 + i] = (byte) (u.getMostSignificantBits() >> (8 * i));
        }
        return record;
    }

    /** The answer to a command frame on the command service when it is an OTA frame, else null. */
    byte[] answer(byte[] cmd) {
        // exactly the OTA frame: an encrypted frame of key id 4 also starts 0x57 0x04
        if (!active && (cmd.length == 2 || cmd.length == 6) && cmd[0] == 0x57 && cmd[1] == (cmd.length == 2 ? 0x04 : 0x14)) {
            active = true;
            image.reset();
            if (started != null) started.run();
            return new byte[]{0x01};
        }
        if (!active || chip != TELINK || cmd.length < 2) return null;
        if (cmd[0] == 0x01 && cmd[1] == (byte) 0xFF) {
            image.reset();
        } else if (cmd[0] == 0x02 && cmd[1] == (byte) 0xFF) {
            if (!install(image.toByteArray())) return new byte[]{0x05};
        } else if (cmd.length == 20) {
            int crc = (cmd[18] & 0xFF) | (cmd[19] & 0xFF) << 8;
            if (crc != crc16(cmd, 18) || ((cmd[0] & 0xFF) | (cmd[1] & 0xFF) << 8) * 16 != image.size()) return new byte[]{0x05};
            image.write(cmd, 2, 16);
        } else {
            return null;
        }
        return new byte[]{0x01};
    }

    /** A write to the DFU-mode characteristics (Nordic, Realtek, Freqchip). */
    void write(BluetoothGattCharacteristic c, byte[] value) {
        if (!active) return;
        if (c == realtekImage || c == freqImage) {
            image.write(value, 0, value.length);
            install(image.toByteArray());
        } else if (c == packet) {
            if (receiving == 0x01) {
                size = value.length >= 12 ? le(value, 8) : le(value, 0);
                receiving = 0;
                device.notifyApp(address(), controlPoint, new byte[]{0x10, 0x01, 0x01});
            } else if (receiving == 0x03) {
                image.write(value, 0, value.length);
                if (image.size() >= size) {
                    receiving = 0;
                    device.notifyApp(address(), controlPoint, new byte[]{0x10, 0x03, 0x01});
                }
            }
        } else if (c == controlPoint && value.length > 0) {
            switch (value[0]) {
                case 0x01: // start DFU: the image sizes follow
                case 0x03: // receive the image
                    receiving = value[0];
                    image.reset();
                    break;
                case 0x02: // init packet: none is kept
                    if (value.length > 1 && value[1] == 0x01) device.notifyApp(address(), controlPoint, new byte[]{0x10, 0x02, 0x01});
                    break;
                case 0x04: // validate
                    device.notifyApp(address(), controlPoint, new byte[]{0x10, 0x04, (byte) (parse(image.toByteArray()) != null ? 0x01 : 0x05)});
                    break;
                case 0x05: // activate and reset
                case 0x06: // reset
                    if (value[0] == 0x05) install(image.toByteArray());
                    active = false;
                    device.disconnectApp(address());
                    break;
                default:
            }
        }
    }

    /** Installs a whole image: its version becomes the firmware and DFU mode ends. False if it is not one. */
    private boolean install(byte[] bytes) {
        int[] parsed = parse(bytes);
        if (parsed == null) return false;
        device.firmware = parsed[0];
        active = false;
        return true;
    }

    /** Version and length of a whole image, or null. */
    private static int[] parse(byte[] bytes) {
        Matcher m = IMAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        if (!m.matches() || bytes.length < Integer.parseInt(m.group(2))) return null;
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }

    /** CRC-16 (polynomial 0xA001, start 0xFFFF) of the first length bytes, as the Telink frames carry it. */
    private static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }
}
