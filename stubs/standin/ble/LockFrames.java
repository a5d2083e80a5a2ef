// Part of the BLE device stand-in (BleDeviceStandIn): a lock ('o') and a keypad ('k', 'y'), the frames
// they take once decrypted (see SecureFrames), answered from their own state.
// Lock: 0x57 0E 01 .. 01|02 notifies its state (single or pair layout; first a moment later), 0E 00 stops; 0F 4F 81 01|02
// reads it: status byte (bit7 calibrated, bits 4-6 lock state, bits 2-3 door, bit1 direction), 0,
// angle / 2, battery, 6 zero bytes, lock type (bits 0-1); a pair: the master's status, 0, angle,
// battery, then the slave's (status bit0: online). 0F 4E 01 act flag dir.. moves it (bit7 of dir:
// unlock), notifies the turn (0x0F + the state: locking 2, unlocking 3) and, once turned, its end, and logs it;
// 4E 02 01 02 mac id pairs it with the lock at
// mac under group key id (paired when both hold that key: 4F 02 01 bit 0x10), 02 01 01 unpairs;
// 4E 03 calibration (01 start, 04 .. flags save: bit7 unlocked, bit6 door open; 06 recover);
// 4E 04 settings and 4F 04 reads (01 light/sound/link flags, 02 auto lock, 03 auto lock pause,
// 04 forced lock, 08 type, 09 delay), 4E 05 type / 4F 05 type alerts (bit7 on + seconds, minutes);
// 0x57 00 14 01 time(4) starts reading its log at that time, 00 14 05 gives the next older entry
// (time(4), index, source, action, value; zeros at the end).
// Keypad: 0x57 02 its info (battery, firmware, hardware, fingerprint, lock button state and time,
// disabled, alarm, backlight state and level, sound, time penalty), which 0F 52 01 01..05 set, 06 01 id mac
// binds it to the lock at mac under link key id, 06 03 unbinds.
package standin.ble;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LockFrames {
    public static final int LOCKED = 0, UNLOCKED = 1;
    private final BleDeviceStandIn device;
    public boolean calibrated = true, notifying;
    /** Lock state (LOCKED, UNLOCKED, ...), door (0 closed, 1 open), angle in degrees, lock type (0 standard). */
    public int status = LOCKED, door, angle, type;
    /** Settings by sub-command of 4E 04 (01 flags, 02 auto lock, 03 pause, 04 forced lock, 08 type, 09 delay), alerts by type. */
    public final Map<Integer, byte[]> settings = new ConcurrentHashMap<>(), alerts = new ConcurrentHashMap<>();
    /** The log: time (s), index within the second, source, action, value. */
    public final List<int[]> log = new CopyOnWriteArrayList<>();
    /** The other lock of a dual lock and the group key id; a keypad's lock and link key id. */
    public String partner = "";
    public int groupKey = -1;
    private boolean groupNotify;
    /** How long the bolt takes to turn (wall clock, as the app times a lock's reports). */
    public long turnMillis = 1200;
    private static final java.util.concurrent.ScheduledExecutorService TURNING = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "lock stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<int[]> reading = new ArrayList<>();
    /** A keypad's info as 0x57 02 answers it: status, battery, firmware, hardware, then its settings. */
    private final byte[] keypadInfo = {0x01, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 1, 0};
    private int[] lastRead;

    LockFrames(BleDeviceStandIn device) {
        this.device = device;
        settings.put(0x01, new byte[]{(byte) 0xC0});
    }

    byte[] answer(byte[] cmd) {
        if (device.is('k') || device.is('y')) return keypad(cmd);
        if (!device.is('o') || cmd.length < 3 || cmd[0] != 0x57) return null;
        if (cmd[1] == 0x0E) { // a moment after it's asked to notify, the lock reports its state
            notifying = cmd[2] == 0x01;
            groupNotify = cmd[cmd.length - 1] == 0x02;
            if (notifying) TURNING.schedule(this::notifyState, 500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return ok();
        }
        if (cmd[1] == 0x00 && cmd[2] == 0x14) return log(cmd);
        if (cmd.length < 5 || cmd[1] != 0x0F) return null;
        int sub = at(cmd, 4);
        if (cmd[2] == 0x4F) {
            if (cmd[3] == (byte) 0x81) return state(0x01, cmd[4] == 0x02);
            if (cmd[3] == 0x02) return new byte[]{0x01, (byte) (paired() ? 0x10 : 0)};
            if (cmd[3] == 0x04) return reply(settings.getOrDefault(sub, new byte[]{0, 0}));
            if (cmd[3] == 0x05) return reply(alerts.getOrDefault(sub, new byte[]{0, 0}));
            return ok();
        }
        if (cmd[2] != 0x4E) return null;
        switch (cmd[3]) {
            case 0x01:
                if (sub == 0x01 && cmd.length > 6) {
                    int to = (cmd[6] & 0x80) != 0 ? UNLOCKED : LOCKED;
                    move(to, at(cmd, 5) >> 4);
                    BleDeviceStandIn other = BleDeviceStandIn.at(partner);
                    if ((cmd[5] & 0x0F) == 3 && other != null && paired()) other.lock.move(to, 14);
                }
                return ok();
            case 0x02:
                if (sub == 0x01 && at(cmd, 5) == 0x02 && cmd.length >= 13) {
                    StringBuilder mac = new StringBuilder();
                    for (int i = 6; i < 12; i++) mac.append(String.format("%02X", cmd[i]));
                    partner = mac.toString();
                    groupKey = at(cmd, 12);
                } else if (sub == 0x01) {
                    partner = "";
                    groupKey = -1;
                }
                return ok();
            case 0x03:
                if (sub == 0x01) calibrated = false;
                if (sub == 0x04 && cmd.length > 7) {
                    calibrated = true;
                    status = (cmd[7] & 0x80) != 0 ? UNLOCKED : LOCKED;
                    door = (cmd[7] & 0x40) != 0 ? 1 : 0;
                }
                if (sub == 0x06) calibrated = true;
                return ok();
            case 0x04:
                if (sub == 0x01 && cmd.length > 7) settings.put(sub, new byte[]{cmd[7]});
                else if (sub == 0x08 && cmd.length > 5) type = at(cmd, 5);
                else if (cmd.length > 6) settings.put(sub, java.util.Arrays.copyOfRange(cmd, sub == 0x09 ? 5 : 6, cmd.length));
                return ok();
            case 0x05:
                if (cmd.length > 7) alerts.put(sub, java.util.Arrays.copyOfRange(cmd, 6, 8));
                return ok();
            default:
                return ok();
        }
    }

    /** The lock turns to [to] (LOCKED, UNLOCKED), moved by [source]: it notifies the turn, and its end (logged) once the bolt is there. */
    void move(int to, int source) {
        status = to == UNLOCKED ? 3 : 2;
        notifyState();
        TURNING.schedule(() -> {
            status = to;
            angle = to == UNLOCKED ? 90 : 0;
            int time = (int) (System.currentTimeMillis() / 1000);
            int index = 0;
            for (int[] entry : log) if (entry[0] == time) index++;
            log.add(new int[]{time, index, source, to, 0});
            notifyState();
        }, turnMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private void notifyState() {
        if (notifying) device.notifyApp(device.secure.seal(state(0x0F, groupNotify)));
    }

    private boolean paired() {
        BleDeviceStandIn other = BleDeviceStandIn.at(partner);
        if (other == null || groupKey < 0) return false;
        byte[] mine = device.secure.keys.get(groupKey), theirs = other.secure.keys.get(groupKey);
        return mine != null && java.util.Arrays.equals(mine, theirs);
    }

    private int statusByte() {
        return (calibrated ? 0x80 : 0) | (status << 4) | (door << 2);
    }

    private byte[] state(int first, boolean pair) {
        BleDeviceStandIn other = BleDeviceStandIn.at(partner);
        if (pair) return new byte[]{(byte) first, (byte) statusByte(), 0, (byte) (angle / 2), (byte) device.battery,
                (byte) (other == null ? 0 : other.lock.statusByte() | 1), 0, (byte) (other == null ? 0 : other.lock.angle / 2),
                (byte) (other == null ? 0 : other.battery)};
        return new byte[]{(byte) first, (byte) statusByte(), 0, (byte) (angle / 2), (byte) device.battery, 0, 0, 0, 0, 0, 0, (byte) type};
    }

    private byte[] log(byte[] cmd) {
        if (cmd.length >= 8 && cmd[3] == 0x01) { // newest first from the base time, after the entry read last at that time
            long base = ByteBuffer.wrap(cmd, 4, 4).getInt() & 0xFFFFFFFFL;
            reading.clear();
            for (int i = log.size() - 1; i >= 0; i--) if ((log.get(i)[0] & 0xFFFFFFFFL) <= base) reading.add(log.get(i));
            if (lastRead != null && (lastRead[0] & 0xFFFFFFFFL) == base) reading.subList(0, reading.indexOf(lastRead) + 1).clear();
            return ok();
        }
        if (cmd.length >= 4 && cmd[3] == 0x05) {
            if (reading.isEmpty()) return ByteBuffer.allocate(10).put((byte) 0x01).array();
            int[] entry = lastRead = reading.remove(0);
            return ByteBuffer.allocate(10).put((byte) 0x01).putInt(entry[0]).put((byte) entry[1]).put((byte) entry[2])
                    .put((byte) entry[3]).put((byte) entry[4]).array();
        }
        return ok();
    }

    private byte[] keypad(byte[] cmd) {
        if (cmd.length == 2 && cmd[0] == 0x57 && cmd[1] == 0x02) {
            keypadInfo[1] = (byte) device.battery;
            keypadInfo[2] = (byte) device.firmware;
            keypadInfo[3] = (byte) device.hardware;
            return keypadInfo.clone();
        }
        if (cmd.length > 5 && cmd[0] == 0x57 && cmd[1] == 0x0F && cmd[2] == 0x52 && cmd[3] == 0x01 && cmd[4] >= 1 && cmd[4] <= 5) {
            // a setting takes its place in the info (01 lock button, 02 keyboard, 03 alarm, 04 light and sound, 05 time
            // penalty); light (state, level) and sound come in one frame, a 0 state leaving that part as it is
            if (cmd[4] == 0x04) {
                if (at(cmd, 5) != 0) System.arraycopy(cmd, 5, keypadInfo, 10, 2);
                if (at(cmd, 7) != 0) keypadInfo[12] = cmd[7];
            } else {
                int to = new int[]{5, 8, 9, 0, 13}[cmd[4] - 1];
                System.arraycopy(cmd, 5, keypadInfo, to, Math.min(cmd.length - 5, keypadInfo.length - to));
            }
            return ok();
        }
        if (cmd.length < 3 || cmd[0] != 0x57 || cmd[1] != 0x06) return null;
        if (cmd[2] == 0x01 && cmd.length >= 10) {
            groupKey = at(cmd, 3);
            StringBuilder mac = new StringBuilder();
            for (int i = 4; i < 10; i++) mac.append(String.format("%02X", cmd[i]));
            partner = mac.toString();
            return ok();
        }
        if (cmd[2] == 0x03) {
            partner = "";
            groupKey = -1;
            return ok();
        }
        return null;
    }

    private static byte[] reply(byte[] data) {
        byte[] reply = new byte[data.length + 1];
        reply[0] = 0x01;
        System.arraycopy(data, 0, reply, 1, data.length);
        return reply;
    }

    private static byte[] ok() {
        return new byte[]{0x01};
    }

    private static int at(byte[] cmd, int i) {
        return i < cmd.length ? cmd[i] & 0xFF : 0;
    }
}
