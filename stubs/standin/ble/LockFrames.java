// Part of the BLE device stand-in (BleDeviceStandIn): a lock ('o') and a keypad ('k', 'y'), the frames
// they take once decrypted (see SecureFrames), answered from their own state.
// Lock: 0x57 0E 01 .. 01|02 notifies its state (single or pair layout; first a moment later, then each second
// while it is awake: until 5 s after the last frame or turn), 0E 00 stops; 0F 4F 81 01|02
// reads it: status byte (bit7 calibrated, bits 4-6 lock state, bits 2-3 door, bit1 direction), 0,
// angle / 2, battery, 6 zero bytes, lock type (bits 0-1); a pair: the master's status, 0, angle,
// battery, then the slave's (status bit0: online). 0F 4E 01 act flag dir.. moves it (bit7 of dir:
// unlock), notifies the turn (0x0F + the state: locking 2, unlocking 3) and, once turned, its end, and logs it;
// 4E 02 01 02 mac id pairs it with the lock at
// mac under group key id (paired when both hold that key: 4F 02 01 bit 0x10), 02 01 01 unpairs;
// 4E 03 calibration (01 start, 03 dev flags test turn: bit7 unlock, else lock; 04 .. flags save: bit7 unlocked,
// bit6 door open; 06 recover); the user turns it by hand (turnByHand: reported, not logged);
// 4E 04 settings and 4F 04 reads (01 light/sound/link flags, 02 auto lock, 03 auto lock pause,
// 04 forced lock, 08 type, 09 delay), 4E 05 type / 4F 05 type alerts (bit7 on + seconds, minutes);
// 0x57 00 14 01 time(4) starts reading its log at that time, 00 14 05 gives the next older entry
// (time(4), index, source, action, value; zeros at the end). A turn is logged as a device event (source 9)
// whose action is the command's source << 2 (success: bit7 clear; 14 the partner's turn of a pair) and
// whose value is the state it reached << 5 (a pair's: the master's << 5, the partner's << 2, bit1).
// Keypad: 0x57 02 its info (battery, firmware, hardware, fingerprint, lock button state and time,
// disabled, alarm, backlight state and level, sound, time penalty), which 0F 52 01 01..05 set, 06 01 id mac
// binds it to the lock at mac under link key id, 06 03 unbinds.
// Keypad credentials (0F 52 set, 0F 53 read; group 02 passcode, 03 NFC card, 04 fingerprint), kept by slot:
// 52 02 02 packs<<4|pack index, slot (FF new) type count digits.. stores a passcode (reply: pack byte, slot),
// 52 02 05 slot deletes it, 53 02 01 slot reads it (slot, type, count, digits; count 0: none);
// 52 03 01 type / 52 04 01 type 02 enhance waits for a card / a finger (reply: the slot it takes),
// which a test presents (presentCard, presentFinger: four presses; an enhance (01) takes a finger it
// holds again); 52 03 02 count index (type, length, data..) stores a copied card (reply: its slot); 53 01 06 reads the execution
// status (passcode: 0 none entered since the last one stored, 1 taken, 2 wrong (enterPasscode); card, finger: count<<4 | state; 0 idle 1 read 3 exists); 53 03 02 slot n reads
// the card's data (packet count, packet n, up to 16 bytes); 52 03 07 / 52 04 05 slot confirm it
// (slot, 1), 52 03 04 / 52 04 03 slot delete it, 53 03 01 / 53 04 01 slot: status 02 if it is
// empty; 52 04 06 ends the finger wait; validity times (52 02 03, 52 03 03, 52 04 02) are acknowledged.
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
    /** Lock state (LOCKED, UNLOCKED, ...), door (0 closed, 1 open), angle in degrees, lock type (1 standard, 2 night latch). */
    public int status = LOCKED, door, angle, type = 1;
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
    private long awakeUntil;
    private java.util.concurrent.ScheduledFuture<?> reporting;
    /** A keypad's info as 0x57 02 answers it: status, battery, firmware, hardware, then its settings (a new keypad's: lock button disabled (1)). */
    private final byte[] keypadInfo = {0x01, 0, 0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0};
    private int[] lastRead;

    LockFrames(BleDeviceStandIn device) {
        this.device = device;
        settings.put(0x01, new byte[]{(byte) 0xC0});
    }

    byte[] answer(byte[] cmd) {
        if (device.is('k') || device.is('y')) return keypad(cmd);
        if (!device.is('o') || cmd.length < 3 || cmd[0] != 0x57) return null;
        wake();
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
                    BleDeviceStandIn other = BleDeviceStandIn.at(partner);
                    boolean both = (cmd[5] & 0x0F) == 3 && other != null && paired();
                    move(to, at(cmd, 5) >> 4, both);
                    if (both) other.lock.move(to, 14, true);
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
                if (sub == 0x03 && cmd.length > 6) {
                    int to = (cmd[6] & 0x80) != 0 ? UNLOCKED : LOCKED;
                    BleDeviceStandIn other = BleDeviceStandIn.at(partner);
                    boolean both = at(cmd, 5) == 3 && other != null && paired();
                    move(to, 0, both);
                    if (both) other.lock.move(to, 14, true);
                }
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
                else if (cmd.length > (sub == 0x09 ? 5 : 6)) settings.put(sub, java.util.Arrays.copyOfRange(cmd, sub == 0x09 ? 5 : 6, cmd.length));
                return ok();
            case 0x05:
                if (cmd.length > 7) alerts.put(sub, java.util.Arrays.copyOfRange(cmd, 6, 8));
                return ok();
            default:
                return ok();
        }
    }

    /** The lock turns to [to] (LOCKED, UNLOCKED), moved by [source] (with its partner: [pair]): it notifies the turn, and its end (logged) once the bolt is there. */
    void move(int to, int source, boolean pair) {
        status = to == UNLOCKED ? 3 : 2;
        notifyState();
        TURNING.schedule(() -> {
            status = to;
            angle = to == UNLOCKED ? 90 : 0;
            int time = (int) (System.currentTimeMillis() / 1000);
            int index = 0;
            for (int[] entry : log) if (entry[0] == time) index++;
            log.add(new int[]{time, index, 9, source << 2, to << 5 | (pair ? to << 2 | 0x02 : 0)});
            wake();
            notifyState();
        }, turnMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The user turns the knob to [to] (LOCKED, UNLOCKED): the lock wakes and reports where the bolt is. */
    public void turnByHand(int to) {
        status = to;
        angle = to == UNLOCKED ? 90 : 0;
        wake();
        notifyState();
    }

    /** A frame or a turn keeps it awake 5 s more, reporting its state each second while it notifies. */
    private synchronized void wake() {
        awakeUntil = System.currentTimeMillis() + 5000;
        if (reporting == null || reporting.isDone()) reporting = TURNING.schedule(this::report, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private synchronized void report() {
        if (System.currentTimeMillis() > awakeUntil) return;
        notifyState();
        reporting = TURNING.schedule(this::report, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private void notifyState() {
        if (notifying) device.notifyApp(device.secure.seal(state(0x0F, groupNotify)));
    }

    /** The pair as its advertisement carries it: bit7 paired, bit0 the partner online. */
    int pairByte() {
        return paired() ? 0x81 : 0;
    }

    private boolean paired() {
        BleDeviceStandIn other = BleDeviceStandIn.at(partner);
        if (other == null || groupKey < 0) return false;
        byte[] mine = device.secure.keys.get(groupKey), theirs = other.secure.keys.get(groupKey);
        return mine != null && java.util.Arrays.equals(mine, theirs);
    }

    int statusByte() {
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
        if (cmd.length >= 5 && cmd[0] == 0x57 && cmd[1] == 0x0F && (cmd[2] == 0x52 || cmd[2] == 0x53) && cmd[3] != 0x01
                || cmd.length == 5 && cmd[0] == 0x57 && cmd[1] == 0x0F && cmd[2] == 0x53 && cmd[3] == 0x01 && cmd[4] == 0x06) return credential(cmd);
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

    /** A keypad's passcodes (type, count, digits), NFC cards (data) and fingerprints by slot. */
    public final Map<Integer, byte[]> passcodes = new ConcurrentHashMap<>(), cards = new ConcurrentHashMap<>();
    public final Map<Integer, String> fingers = new ConcurrentHashMap<>();
    /** The slot a card or finger being added goes to (-1: not waiting), the read's state, the finger's presses. */
    private int cardSlot = -1, fingerSlot = -1, cardState, fingerState, presses, passState;
    private boolean enhancing;
    private byte[] packs = new byte[0];

    /** A card held to the keypad: read into the slot it waits with, if it waits for one. */
    public void presentCard(byte[] data) {
        synchronized (device) {
            if (cardSlot < 0) return;
            cardState = cards.values().stream().anyMatch(c -> java.util.Arrays.equals(c, data)) ? 3 : 1;
            if (cardState == 1) cards.put(cardSlot, data.clone());
            cardSlot = -1;
        }
    }

    /** A finger pressed on the reader: the fourth press of a finger being added stores it. */
    public void presentFinger(String finger) {
        synchronized (device) {
            if (fingerSlot < 0) return;
            if (!enhancing && fingers.containsValue(finger)) {
                fingerState = 3;
                fingerSlot = -1;
            } else if (++presses == 4) {
                fingers.put(fingerSlot, finger);
                fingerState = 1;
                fingerSlot = -1;
            }
        }
    }

    /** Digits entered on the keypad: a passcode it holds turns its paired lock (a test passcode, type 5, locks it; another unlocks it). */
    public void enterPasscode(int... digits) {
        synchronized (device) {
            passState = 2;
            BleDeviceStandIn lock = BleDeviceStandIn.at(partner);
            byte[] entered = new byte[digits.length];
            for (int i = 0; i < digits.length; i++) entered[i] = (byte) digits[i];
            for (byte[] code : passcodes.values()) {
                if (lock == null || !paired() || !java.util.Arrays.equals(entered, java.util.Arrays.copyOfRange(code, 2, code.length))) continue;
                passState = 1;
                lock.lock.move(code[0] == 5 ? LOCKED : UNLOCKED, 15, false);
                return;
            }
        }
    }

    private byte[] credential(byte[] cmd) {
        int group = cmd[3], sub = cmd[4], slot = at(cmd, 5);
        if (cmd[2] == 0x53) {
            if (group == 0x01) return new byte[]{0x01, (byte) passState, (byte) cardState, (byte) (presses << 4 | fingerState), 0};
            if (group == 0x02) {
                byte[] code = passcodes.getOrDefault(slot, new byte[]{0, 0});
                byte[] read = new byte[code.length + 1];
                read[0] = (byte) slot;
                System.arraycopy(code, 0, read, 1, code.length);
                return reply(read);
            }
            if (group == 0x03 && sub == 0x02) {
                byte[] card = cards.getOrDefault(slot, new byte[0]);
                int n = at(cmd, 6), count = (card.length + 15) / 16, from = Math.min(card.length, n * 16);
                byte[] packet = java.util.Arrays.copyOfRange(card, from, Math.min(card.length, from + 16));
                byte[] head = {(byte) count, (byte) n};
                byte[] data = java.util.Arrays.copyOf(head, 2 + packet.length);
                System.arraycopy(packet, 0, data, 2, packet.length);
                return reply(data);
            }
            return (group == 0x03 ? cards : fingers).containsKey(slot) ? ok() : new byte[]{0x02};
        }
        if (group == 0x02 && sub == 0x02 && cmd.length > 5) { // a pack of (slot, type, count, digits)
            int count = (cmd[5] & 0xF0) >> 4, index = cmd[5] & 0x0F;
            if (index == 0) packs = new byte[0];
            byte[] all = java.util.Arrays.copyOf(packs, packs.length + cmd.length - 6);
            System.arraycopy(cmd, 6, all, packs.length, cmd.length - 6);
            packs = all;
            if (index < count - 1 || packs.length < 3) return new byte[]{0x01, cmd[5], 0};
            int at = packs[0] & 0xFF;
            if (at == 0xFF) for (at = 0; passcodes.containsKey(at); ) at++;
            passcodes.put(at, java.util.Arrays.copyOfRange(packs, 1, packs.length));
            passState = 0;
            return new byte[]{0x01, cmd[5], (byte) at};
        }
        if (group == 0x02 && sub == 0x05) passcodes.remove(slot);
        if (group == 0x03 && sub == 0x02 && cmd.length > 7) { // a copied card's packets: count, index, then type, length, data
            if (cmd[6] == 0) packs = new byte[0];
            byte[] all = java.util.Arrays.copyOf(packs, packs.length + cmd.length - 7);
            System.arraycopy(cmd, 7, all, packs.length, cmd.length - 7);
            packs = all;
            if (at(cmd, 6) < slot - 1 || packs.length < 2) return ok();
            int at = 0;
            while (cards.containsKey(at)) at++;
            cards.put(at, java.util.Arrays.copyOfRange(packs, 2, Math.min(packs.length, 2 + (packs[1] & 0xFF))));
            return new byte[]{0x01, (byte) at};
        }
        if (group == 0x03 && sub == 0x01) {
            for (cardSlot = 0; cards.containsKey(cardSlot); ) cardSlot++;
            cardState = 0;
            return new byte[]{0x01, (byte) cardSlot};
        }
        if (group == 0x04 && sub == 0x01) {
            for (fingerSlot = 0; fingers.containsKey(fingerSlot); ) fingerSlot++;
            fingerState = presses = 0;
            enhancing = at(cmd, 7) == 0x01;
            return new byte[]{0x01, (byte) fingerSlot};
        }
        if (group == 0x03 && sub == 0x04) cards.remove(slot);
        if (group == 0x04 && sub == 0x03) fingers.remove(slot);
        if (group == 0x04 && sub == 0x06) fingerSlot = -1;
        if (group == 0x03 && sub == 0x07 || group == 0x04 && sub == 0x05) return new byte[]{0x01, (byte) slot, 0x01};
        return ok();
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
