// Stand-in for a BLE device (devices are not rebuilt): the GATT side of one device, as the app's
// BLE client (common/ble/impl/WoBleClient) finds it. It offers the command service (write RX,
// notify TX), answers each command written to RX with a reply frame on TX in the layout the app's
// protocol code parses (status byte 0x01 then data; 0x57 0x02 basic info: battery, firmware,
// mode, hold time), a Bot's mode (0x57 0x03 0x64), keeps the last action and its timers (0x57 0x09 sets the count or one timer,
// 0x57 0x08 reads them back), a button's key actions (0x57 0x06 02 sets one packet by packet, 0x57 0x05
// reads each packet back), a Bot's password (0x57 0x07: 01, length, its CRC32; 00 clears it; advertised in bit7 of
// the model byte) and press sequences (0x57 0x0F 0x20 step by step, 0x21 reads a step back), and can push an
// unsolicited notification (0x0F ...). A Wi-Fi device
// reports its router/cloud status (0x57 0x0F 0x04) and runs a Wi-Fi OTA (0x0F 0x0A start, 0x0F 0x0B
// progress, +50 % a read; at 100 % it runs the target version).
// advertisement() is its scan record: service data of 0xFD3D led by the model byte of the chosen
// device type ('H' Bot, ...), then the device's state as its scan parser reads it (a Bot, and a device
// of no family below: state and battery; a curtain: pair master (bit7) and calibrated (bit6), battery,
// position, motors; a humidifier: power (bit7), 2 zero bytes, gear; a meter: its reading, MeterFrames), and a bulb's, strip's, ceiling light's,
// Plug Mini's or lock's maker data (0x0969): its address, a sequence byte, then its state (a light: on (bit7) and
// brightness, its mode; a ceiling light: brightness, colour temperature (2), on (bit7), type (bit6), channel (bit0);
// a Plug Mini: on (bit7), 0, 0, power (tenths of a watt); a lock: its status byte
// with the battery's level in bits 0-1, then its pair: bit7 paired, bit0 the partner online; a Lock Pro ('$'):
// calibrated (bit7) and its state (bits 3-6), then 4 zero bytes).
// A Wi-Fi device scans for networks: its SSIDs (networks) are read by count, then by index in
// 16-byte chunks (status, index, length, chunk number, bytes). It joins the network that pairing
// sends (0x0F 0x01: total length, chunk number, bytes) and then reaches the cloud; 0x0F 0x0F n reads that SSID's 16-byte chunk n
// (status, length, n, bytes).
// Its common frames (0x57 0x00 ..): hardware version (02), BLE and Wi-Fi version (03: status, BLE,
// Wi-Fi; 03 01 00: firmware build time), time set, reset; Wi-Fi IP (0x0F 0x13), serial (0x0F 0x09), a Hub Mini's
// low-voltage check (0x0F 0x15 start, 05 below hardware 5; 0x16 read), an Osc2k's mode (0x0F 0x18 set,
// 0x19 read); timers by the device's own slot type (low nibble: 3 Bot, 5 fan/humidifier, 6 curtain).
// Frames of one device family are answered by its part, from that part's state: secure (keys,
// random, encrypted frames: SecureFrames), curtain and blind tilt (CurtainFrames), lock and keypad
// (LockFrames), motion and contact sensor (SensorFrames), strip, ceiling light, Plug Mini (LightFrames),
// fan and humidifier (FanFrames), Meter and Meter Plus (MeterFrames).
// The OTA command restarts it in DFU mode (DfuMode), where it takes a firmware image.
// A test joins it to Robolectric's Bluetooth shadows: on a new GATT connection of its address it
// adds service() to the discoverable services, hands wrap(appCallback) in as the callback and
// reports the connection (in DFU mode it is at its DFU address alone); a scan result carrying advertisement() reaches the app's scanner.
package standin.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleDeviceStandIn {
    public static final UUID SERVICE = UUID.fromString("cba20d00-224d-11e6-9fb8-0002a5d5c51b");
    public static final UUID RX = UUID.fromString("cba20002-224d-11e6-9fb8-0002a5d5c51b");
    public static final UUID TX = UUID.fromString("cba20003-224d-11e6-9fb8-0002a5d5c51b");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String address;
    /** The model byte that leads the advertisement: the device type's letter. */
    public final byte model;
    /** The state byte of the advertisement (for a Bot: bit7 switch mode, bit6 off). */
    public int state = 0;
    /** Battery percent, firmware version, mode byte and hold time, as sent in the basic info; when the firmware was built. */
    public int battery = 90, firmware = 0x45, mode = 0, holdTime = 0;
    public long firmwareBuilt = 1_700_000_000_000L;
    /** The last action (0x57 0x01 payload byte), -1 before any. */
    public int lastAction = -1;
    /** A Bot's password as set (its CRC32), empty for none. */
    public byte[] password = {};
    /** Timers as set (total, index, repeat, hour, minute, action bytes), by index; timerCount of them count. */
    public final java.util.Map<Integer, byte[]> timers = new java.util.concurrent.ConcurrentHashMap<>();
    public int timerCount = 0;
    /** A Bot's press sequence steps as set (sequence, count, index, repeat, hold, interval, delay), by sequence << 8 | index. */
    public final java.util.Map<Integer, byte[]> steps = new java.util.concurrent.ConcurrentHashMap<>();
    /** A button's actions as set (57 06 02 packets), by key index << 4 | packet number. */
    public final java.util.Map<Integer, byte[]> buttonActions = new java.util.concurrent.ConcurrentHashMap<>();
    /** A Wi-Fi device's router (0x35 joined) and cloud (0x31 connected) status; its Wi-Fi OTA progress and target. */
    public int netStatus = 0x35, awsStatus = 0x31, wifiOtaProgress = -1, wifiOtaTarget = 0;
    /** The Wi-Fi networks (SSIDs) a Wi-Fi device's scan finds (0x57 0x0F 0x10 scan, 0x11 SSID by index and chunk). */
    public final List<String> networks = new CopyOnWriteArrayList<>();
    /** The network (SSID) a Wi-Fi device is on: the one pairing set (0x57 0x0F 0x01, chunk by chunk) or where it was installed. */
    public String wifi = "";
    private final java.io.ByteArrayOutputStream joining = new java.io.ByteArrayOutputStream();
    /** Every command written to RX, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** When false the device stays silent, as one out of range does. */
    public boolean answering = true;
    /** Hardware and Wi-Fi module versions, the IP its router gave it, a Hub Mini's low supply voltage. */
    public int hardware = 5, wifiVersion = 1;
    public byte[] ip = {(byte) 192, (byte) 168, 1, 20};
    public boolean lowVoltage;

    /** The stand-ins made so far, by address: the partner of a pair (curtains, dual lock) reaches the other. */
    static final java.util.Map<String, BleDeviceStandIn> BY_ADDRESS = new java.util.concurrent.ConcurrentHashMap<>();
    public final SecureFrames secure = new SecureFrames(this);
    public final CurtainFrames curtain = new CurtainFrames(this);
    public final LockFrames lock = new LockFrames(this);
    public final SensorFrames sensor = new SensorFrames(this);
    public final LightFrames light = new LightFrames(this);
    public final FanFrames fan = new FanFrames(this);
    public final MeterFrames meter = new MeterFrames(this);

    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The app's connection at each of its addresses (normal, DFU) and that connection's own callback. */
    private final java.util.Map<String, Object[]> connections = new java.util.concurrent.ConcurrentHashMap<>();
    /** Its bootloader: the OTA frames and DFU mode. */
    public final DfuMode dfu = new DfuMode(this);

    public BleDeviceStandIn(String address, char model) {
        this.address = address;
        this.model = (byte) model;
        secure.keys.put(SecureFrames.ORIGIN, SecureFrames.originKey(address)); // its own key, from its maker
        BY_ADDRESS.put(address.replace(":", "").toUpperCase(), this);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
    }

    public BluetoothGattService service() {
        return service;
    }

    /** The scan record: 16-bit service data of 0xFD3D and, for a light, Plug Mini, lock or Lock Pro, the maker's data of 0x0969. */
    public byte[] advertisement() {
        byte[] service = is('s') || is('d') ? sensor.advertisement() : is('t') || is('i') ? meter.advertisement()
                : is('c') || is('{') ? new byte[]{model, (byte) ((curtain.next.isEmpty() ? 0 : 0x80) | (curtain.calibrated ? 0x40 : 0)),
                (byte) battery, (byte) curtain.position[0], (byte) (curtain.next.isEmpty() ? 1 : 2)}
                : is('e') ? new byte[]{model, (byte) (fan.on ? 0x80 : 0), 0, 0, (byte) fan.gear}
                : new byte[]{(byte) (model | (password.length > 0 ? 0x80 : 0)), (byte) state, (byte) battery};
        byte[] own = is('u') || is('r') ? new byte[]{(byte) ((light.on ? 0x80 : 0) | light.level), (byte) light.mode}
                : is('q') || is('n') ? new byte[]{(byte) light.level, (byte) (light.cw >> 8), (byte) light.cw, (byte) ((light.on ? 0x80 : 0) | light.type << 6 | light.channel)}
                : is('g') || is('j') ? new byte[]{(byte) (light.on ? 0x80 : 0), 0, 0, (byte) (light.power >> 8 & 0x7F), (byte) light.power}
                : is('o') ? new byte[]{(byte) (lock.statusByte() | (battery >= 80 ? 3 : battery >= 35 ? 2 : battery >= 15 ? 1 : 0)), (byte) lock.pairByte()}
                : is('$') ? new byte[]{(byte) ((lock.calibrated ? 0x80 : 0) | lock.status << 3), 0, 0, 0, 0} : new byte[0];
        java.io.ByteArrayOutputStream record = new java.io.ByteArrayOutputStream();
        record.write(service.length + 3);
        record.write(0x16);
        record.writeBytes(new byte[]{0x3D, (byte) 0xFD});
        record.writeBytes(service);
        if (own.length > 0) {
            record.write(own.length + 10);
            record.writeBytes(new byte[]{(byte) 0xFF, 0x69, 0x09});
            for (String part : address.split(":")) record.write(Integer.parseInt(part, 16));
            record.write(0);
            record.writeBytes(own);
        }
        return record.toByteArray();
    }

    /** The device type's letter, either case (upper case: pair mode). */
    boolean is(char letter) {
        return (model | 0x20) == letter;
    }

    /** The stand-in of another device, by its address in any form; null if there is none. */
    public static BleDeviceStandIn at(String mac) {
        return mac == null ? null : BY_ADDRESS.get(mac.replace(":", "").toUpperCase());
    }

    /** The reply to one command frame: 0x01 (done) and the data the command asks for; one frame at a time, and not while a card or finger is
     *  presented (the app writes from its own threads, a test presents on the main one). */
    public synchronized byte[] answer(byte[] cmd) {
        byte[] own = secure.answer(cmd);
        if (own == null) own = curtain.answer(cmd);
        if (own == null) own = lock.answer(cmd);
        if (own == null) own = sensor.answer(cmd);
        if (own == null) own = light.answer(cmd);
        if (own == null) own = fan.answer(cmd);
        if (own == null) own = meter.answer(cmd);
        if (own != null) return own;
        if (cmd.length < 2 || cmd[0] != 0x57) return new byte[]{0x05};
        int header = cmd[1] & 0xFF;
        int at = (header & 0x10) != 0 ? 6 : 2; // a password adds its 4-byte CRC32 after the header
        switch (header & 0x0F) {
            case 0x00: // common: hardware (02), Wi-Fi/BLE versions (03) or build time (03 01 00)
                if (cmd.length == 3 && cmd[2] == 0x02) return new byte[]{0x01, 0x00, (byte) hardware};
                if (cmd.length == 3 && cmd[2] == 0x03) return new byte[]{0x01, (byte) firmware, (byte) wifiVersion};
                if (cmd.length == 5 && cmd[2] == 0x03) {
                    java.util.Calendar built = java.util.Calendar.getInstance();
                    built.setTimeInMillis(firmwareBuilt);
                    int year = built.get(java.util.Calendar.YEAR);
                    return new byte[]{0x01, 0x00, (byte) (year >> 8), (byte) year, (byte) (built.get(java.util.Calendar.MONTH) + 1),
                            (byte) built.get(java.util.Calendar.DAY_OF_MONTH), (byte) built.get(java.util.Calendar.HOUR_OF_DAY),
                            (byte) built.get(java.util.Calendar.MINUTE), (byte) built.get(java.util.Calendar.SECOND)};
                }
                return new byte[]{0x01};
            case 0x01:
                if (cmd.length > at) lastAction = cmd[at] & 0xFF;
                return new byte[]{0x01};
            case 0x02:
                return new byte[]{0x01, (byte) battery, (byte) firmware, (byte) mode, (byte) holdTime};
            case 0x03: // a Bot's mode (64, mode | inverse): read back in the basic info, switch or custom advertised in bit7 of the state
                if (cmd.length > at + 1 && cmd[at] == 0x64 && is('h')) {
                    mode = cmd[at + 1] & 0xFF;
                    state = state & 0x7F | ((mode & 0xF0) != 0 ? 0x80 : 0);
                }
                return new byte[]{0x01};
            case 0x05: // a button's action, packet by packet as it was set: 01 02 method index count|packet address chunk
                byte[] set = cmd.length > 3 && is('b') ? buttonActions.get((cmd[2] & 0x0F) << 4 | cmd[3] & 0x0F) : null;
                if (set == null) return new byte[]{0x01};
                byte[] action = java.util.Arrays.copyOfRange(set, 1, set.length);
                action[0] = 0x01;
                return action;
            case 0x06: // set a button's action (02 method index count|packet address chunk); a first packet replaces the key's action
                if (cmd.length > 5 && cmd[2] == 0x02 && is('b')) {
                    if ((cmd[5] & 0x0F) == 0) buttonActions.keySet().removeIf(k -> k >> 4 == (cmd[4] & 0x0F));
                    buttonActions.put((cmd[4] & 0x0F) << 4 | cmd[5] & 0x0F, cmd.clone());
                }
                return new byte[]{0x01};
            case 0x07: // a Bot's password: 01 length CRC32 sets it, 00 clears it
                if (cmd.length > at && is('h')) password = cmd[at] == 0x01 && cmd.length > at + 1 ? java.util.Arrays.copyOfRange(cmd, at + 2, cmd.length) : new byte[0];
                return new byte[]{0x01};
            case 0x08: // read timers: the count (x2) or timer i (i << 4 | slot type)
                if (cmd.length <= at) return new byte[]{0x05};
                if ((cmd[at] & 0x0F) == 0x02) return new byte[]{0x01, (byte) timerCount};
                byte[] timer = timers.get((cmd[at] & 0xF0) >> 4);
                if (timer == null) return new byte[]{0x05};
                byte[] reply = new byte[timer.length + 1];
                reply[0] = 0x01;
                System.arraycopy(timer, 0, reply, 1, timer.length);
                return reply;
            case 0x09: // set timers: the count (0x02, n) or one timer (i << 4 | 3, total, i, ...); 0x01 sets the time
                if (cmd.length <= at + 1) return new byte[]{0x05};
                if (cmd[at] == 0x02) {
                    timerCount = cmd[at + 1] & 0xFF;
                    timers.keySet().removeIf(i -> i >= timerCount);
                } else if ((cmd[at] & 0x0F) == 0x05 || (cmd[at] & 0x0F) == 0x06) { // a fan's, humidifier's or curtain's timer: flags, repeat, hour, minute, action
                    int index = (cmd[at] & 0xF0) >> 4;
                    timers.put(index, java.util.Arrays.copyOfRange(cmd, at + 1, cmd.length));
                    timerCount = Math.max(timerCount, index + 1);
                } else if ((cmd[at] & 0x0F) == 0x03 && cmd.length > at + 2) { // a Bot's timer; a time set (0x01, time) leaves them
                    timerCount = cmd[at + 1] & 0xFF;
                    timers.put(cmd[at + 2] & 0xFF, java.util.Arrays.copyOfRange(cmd, at + 1, cmd.length));
                }
                return new byte[]{0x01};
            case 0x0F: // extended: Wi-Fi status (04), Wi-Fi OTA start (0A, 1, version) and its progress (0B)
                if (cmd.length > at + 10 && cmd[at] == 0x20 && is('h')) { // a Bot's step; the first one starts the sequence anew
                    if (cmd[at + 3] == 0) steps.keySet().removeIf(k -> k >> 8 == (cmd[at + 1] & 0xFF));
                    steps.put((cmd[at + 1] & 0xFF) << 8 | cmd[at + 3] & 0xFF, java.util.Arrays.copyOfRange(cmd, at + 1, at + 11));
                }
                byte[] step = cmd.length > at + 2 && cmd[at] == 0x21 && is('h') ? steps.get((cmd[at + 1] & 0xFF) << 8 | cmd[at + 2] & 0xFF) : null;
                if (step != null) return java.nio.ByteBuffer.allocate(11).put((byte) 0x01).put(step).array();
                if (cmd.length > at && cmd[at] == 0x04) return new byte[]{0x01, (byte) netStatus, (byte) awsStatus};
                if (cmd.length > at && cmd[at] == 0x09) { // serial: the Wi-Fi device's name on the cloud
                    byte[] serial = address.replace(":", "").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
                    byte[] named = new byte[serial.length + 1];
                    named[0] = 0x01;
                    System.arraycopy(serial, 0, named, 1, serial.length);
                    return named;
                }
                if (cmd.length > at + 1 && cmd[at] == 0x13 && cmd[at + 1] == 0x02) return new byte[]{0x01, ip[0], ip[1], ip[2], ip[3]};
                if (cmd.length > at && cmd[at] == 0x15) return new byte[]{(byte) (hardware < 5 ? 0x05 : 0x01)}; // start the low-voltage check
                if (cmd.length > at && cmd[at] == 0x16) return new byte[]{0x01, (byte) (lowVoltage ? 1 : 0)};
                if (cmd.length > at + 1 && cmd[at] == 0x18) mode = cmd[at + 1] & 0xFF; // Osc2k mode (set 18, read 19)
                if (cmd.length > at && cmd[at] == 0x19) return new byte[]{0x01, (byte) mode};
                if (cmd.length > at + 2 && cmd[at] == 0x0A) {
                    wifiOtaProgress = 0;
                    wifiOtaTarget = cmd[at + 2] & 0xFF;
                }
                if (cmd.length > at && cmd[at] == 0x0B) {
                    wifiOtaProgress = Math.min(100, wifiOtaProgress + 50);
                    if (wifiOtaProgress == 100) wifiVersion = wifiOtaTarget; // it runs the new firmware
                    return new byte[]{0x01, (byte) wifiOtaProgress};
                }
                if (cmd.length > at + 2 && cmd[at] == 0x01) { // SSID to join: total length, chunk number, bytes
                    if (cmd[at + 2] == 0) joining.reset();
                    joining.write(cmd, at + 3, cmd.length - at - 3);
                    if (joining.size() >= (cmd[at + 1] & 0xFF)) {
                        wifi = joining.toString(java.nio.charset.StandardCharsets.UTF_8);
                        awsStatus = 0x31; // on the network, it reaches the cloud
                    }
                }
                if (cmd.length > at + 1 && cmd[at] == 0x0F) { // the SSID it is on, 16-byte chunk n
                    byte[] ssid = wifi.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    int from = Math.min(ssid.length, cmd[at + 1] * 16), to = Math.min(ssid.length, from + 16);
                    byte[] chunk = new byte[3 + to - from];
                    chunk[0] = 0x01;
                    chunk[1] = (byte) ssid.length;
                    chunk[2] = cmd[at + 1];
                    System.arraycopy(ssid, from, chunk, 3, to - from);
                    return chunk;
                }
                if (cmd.length > at + 1 && cmd[at] == 0x10) // Wi-Fi scan: start (01), done? (02: 0x33 done), count (03)
                    return new byte[]{0x01, cmd[at + 1] == 0x03 ? (byte) networks.size() : 0x33};
                if (cmd.length > at + 2 && cmd[at] == 0x11 && (cmd[at + 1] & 0xFF) < networks.size()) { // SSID i, 16-byte chunk n
                    byte[] ssid = networks.get(cmd[at + 1] & 0xFF).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    int from = Math.min(ssid.length, cmd[at + 2] * 16), to = Math.min(ssid.length, from + 16);
                    byte[] chunk = new byte[4 + to - from];
                    chunk[0] = 0x01;
                    chunk[1] = cmd[at + 1];
                    chunk[2] = (byte) ssid.length;
                    chunk[3] = cmd[at + 2];
                    System.arraycopy(ssid, from, chunk, 4, to - from);
                    return chunk;
                }
                return new byte[]{0x01};
            default:
                return new byte[]{0x01};
        }
    }

    /** A notification the device sends on its own. */
    public void notifyApp(byte[] value) {
        notifyApp(address, tx, value);
    }

    /** A notification to the app's connection at that address (its normal or its DFU address). */
    void notifyApp(String at, BluetoothGattCharacteristic c, byte[] value) {
        main.post(() -> {
            Object[] connection = connections.get(at.toUpperCase());
            if (connection == null) return;
            c.setValue(value);
            ((BluetoothGattCallback) connection[1]).onCharacteristicChanged((BluetoothGatt) connection[0], c, value);
        });
    }

    /** The device ends the connection at that address (it restarts). */
    void disconnectApp(String at) {
        main.post(() -> {
            Object[] connection = connections.get(at.toUpperCase());
            if (connection != null) ((BluetoothGattCallback) connection[1]).onConnectionStateChange((BluetoothGatt) connection[0],
                    BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        });
    }

    /** The callback the app's GATT connection gets: the app's own, with the device's answers added; each connection answered through its own. */
    public BluetoothGattCallback wrap(BluetoothGatt connection, BluetoothGattCallback app) {
        String at = connection.getDevice().getAddress().toUpperCase();
        connections.put(at, new Object[]{connection, app});
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                // answered once the write has been taken, as a device's answer comes: after the writing thread
                // waits for it (Nordic's DFU waits with no timeout and misses an earlier answer), on the main
                // thread after the task that wrote
                Thread writer = Thread.currentThread();
                Runnable answer = () -> main.post(() -> app.onDescriptorWrite(g, d, status));
                if (writer == main.getLooper().getThread()) answer.run();
                else new Thread(() -> {
                    while (writer.getState() == Thread.State.RUNNABLE || writer.getState() == Thread.State.BLOCKED)
                        java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
                    answer.run();
                }).start();
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // read before the app's callback writes its next value
                byte[] value = c.getValue() == null ? null : c.getValue().clone();
                if (status == BluetoothGatt.GATT_SUCCESS && value != null) dfu.write(c, value);
                app.onCharacteristicWrite(g, c, status);
                if (status != BluetoothGatt.GATT_SUCCESS || !RX.equals(c.getUuid()) || value == null) return;
                byte[] cmd = value;
                received.add(cmd);
                byte[] ota = dfu.answer(cmd);
                if (answering) notifyApp(at, tx, ota != null ? ota : answer(cmd));
            }
        };
    }
}
